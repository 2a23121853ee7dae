package it.tellalio.elasticprogressbar;

/**
 * All fields and methods are static, so every progress bar in the process shares one set of
 * values. A setter called for one bar changes what every other bar reads.
 */
public class ProgressState {
    /**
     * The fields are not volatile and the setters are not synchronized. A value written on one
     * thread is not guaranteed to be visible to a getter on another.
     */
    private static int duration;
    private static int delay;
    private static int elasticity;
    private static int offset;
    private static int progress;
    private static int maxValue;
    private static int radius;

    /**
     * Each flag turns true on the first call to its setter, and nothing here turns it back to
     * false. It records that a value was supplied, even when that value was 0.
     */
    public static boolean progressSet;
    public static boolean maxValueSet;
    public static boolean radiusSet;
    public static boolean offsetSet;
    public static boolean elasticitySet;
    public static boolean delaySet;
    public static boolean durationSet;
    public static boolean unusedFlagH;
    public static boolean unusedFlagI;

    /**
     * Set Progress State for Progress Bar
     *
     * @param progressState of the progress bar
     */
    public static void setProgress(int progressState) {
        // Stored as given, with no check against maxValue and no check for negatives.
        progress = progressState;
        progressSet = true;
    }

    /**
     * Set Progress Duration for Progress Bar
     *
     * @param progressDuration of the progress bar
     */
    public static void setDuration(int progressDuration) {
        duration = progressDuration;
        durationSet = true;
    }

    /**
     * Set Progress Radius for Progress Bar
     *
     * @param progressRadius of the progress bar
     */
    public static void setRadius(int progressRadius) {
        radius = progressRadius;
        radiusSet = true;
    }

    /**
     * Set Progress Offset for Progress Bar
     *
     * @param progressOffset of the progress bar
     */
    public static void setOffset(int progressOffset) {
        offset = progressOffset;
        offsetSet = true;
    }

    /**
     * Set Progress Delay for Progress Bar
     *
     * @param progressDelay of the progress bar
     */
    public static void setDelay(int progressDelay) {
        delay = progressDelay;
        delaySet = true;
    }

    /**
     * Set Progress Elasticity for Progress Bar
     *
     * @param progressElasticity of the progress bar
     */
    public static void setElasticity(int progressElasticity) {
        elasticity = progressElasticity;
        elasticitySet = true;
    }

    /**
     * Set MaxValue of Progress Bar
     *
     * @param maxValueV of the progress bar
     */
    public static void setMaxValue(int maxValueV) {
        maxValue = maxValueV;
        maxValueSet = true;
    }

    /**
     * Get Progress State for Progress Bar
     *
     * @return progress state of the progress bar
     */
    public static int getProgress() {
        // Returns 0 until setProgress is called. Check progressSet to tell that default apart from
        // an explicit 0. The other getters follow the same rule with their own flags.
        return progress;
    }

    /**
     * Get Progress Duration for Progress Bar
     *
     * @return progress duration of the progress bar
     */
    public static int getDuration() {
        return duration;
    }

    /**
     * Get Progress Radius for Progress Bar
     *
     * @return progress radius of the progress bar
     */
    public static int getRadius() {
        return radius;
    }

    /**
     * Get Progress Offset for Progress Bar
     *
     * @return progress offset of the progress bar
     */
    public static int getOffset() {
        return offset;
    }

    /**
     * Get Progress Delay for Progress Bar
     *
     * @return progress delay of the progress bar
     */
    public static int getDelay() {
        return delay;
    }

    /**
     * Get Progress Elasticity for Progress Bar
     *
     * @return progress elasticity of the progress bar
     */
    public static int getElasticity() {
        return elasticity;
    }

    /**
     * Get Progress MaxValue for Progress Bar
     *
     * @return progress maxValue of the progress bar
     */
    public static int getMaxValue() {
        return maxValue;
    }
}
