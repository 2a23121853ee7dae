/*
 * Shakes a View with a TranslateAnimation between two pixel offsets, makes it oscillate through a
 * CycleInterpolator when the cycle count is positive, and can block clicks while it runs. Every
 * overload calls the eight-argument shake. The shakeX overloads fix the Y offsets at 0, and the
 * ones that omit the values default to offsets 0 to 10, 7 cycles and 700 ms.
 */
package cn.com.renbeto.yijiabao.common;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

public final class ViewShakeUtils {

    private ViewShakeUtils() {
        // Throwing here means that even reflective construction fails.
        throw new Error("Do not need instantiate!");
    }

    public static void shake(final View view, final float shakeXFrom, final float shakeXTo,
                             final float shakeYFrom, final float shakeYTo, final float cycles,
                             final long durationMillis, final boolean disableClick) {
        // This four-float constructor treats the offsets as absolute pixels relative to the view's
        // position.
        TranslateAnimation shakeAnimation = new TranslateAnimation(shakeXFrom, shakeXTo,
                shakeYFrom, shakeYTo);
        shakeAnimation.setFillEnabled(true);
        // Fill-after keeps the view at the final interpolated offset. With a whole number of
        // cycles, sin(2π·cycles) is 0, so the view ends back at the "from" offset; without the
        // interpolator it stays at "to".
        shakeAnimation.setFillAfter(true);
        shakeAnimation.setDuration(durationMillis);
        if (cycles > 0) {
            // The interpolator outputs values from -1 to 1, so offsets 0 to 10 swing the view
            // between -10 and +10 px. When cycles is 0 or less, the animation keeps its default
            // interpolator and moves once from "from" to "to".
            shakeAnimation.setInterpolator(new CycleInterpolator(cycles));
        }
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (disableClick) {
                    view.setClickable(false);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (disableClick) {
                    // Sets clickable to true at the end whatever its state was before the shake.
                    view.setClickable(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(shakeAnimation);
    }

    public static void shake(View view, float shakeXFrom, float shakeXTo,
                             float shakeYFrom, float shakeYTo, float cycles,
                             long durationMillis) {
        // Same as the full shake with click blocking turned off.
        shake(view, shakeXFrom, shakeXTo, shakeYFrom, shakeYTo, cycles, durationMillis, false);
    }

    public static void shakeX(View view, float shakeFrom, float shakeTo, float cycles,
                              long durationMillis, boolean disableClick) {
        shake(view, shakeFrom, shakeTo, 0, 0, cycles, durationMillis, disableClick);
    }

    public static void shakeX(View view, float shakeFrom, float shakeTo, float cycles,
                              long durationMillis) {
        shake(view, shakeFrom, shakeTo, 0, 0, cycles, durationMillis, false);
    }

    public static void shakeX(View view, float cycles,
                              long durationMillis, boolean disableClick) {
        // The offsets default to 0 to 10 px and the caller sets cycles and duration.
        shake(view, 0, 10, 0, 0, cycles, durationMillis, disableClick);
    }

    public static void shakeX(View view, float cycles,
                              boolean disableClick) {
        shake(view, 0, 10, 0, 0, cycles, 700, disableClick);
    }

    public static void shakeX(View view, float cycles,
                              long durationMillis) {
        shake(view, 0, 10, 0, 0, cycles, durationMillis, false);
    }

    public static void shakeX(View view, long durationMillis,
                              boolean disableClick) {
        // The cycles default to 7; the caller sets the duration.
        shake(view, 0, 10, 0, 0, 7, durationMillis, disableClick);
    }

    /**
     * A plain int such as shakeX(v, 5) picks the long duration overload below, because long is
     * more specific than float, so pass 5f to mean cycles.
     */
    public static void shakeX(View view, float cycles) {
        shake(view, 0, 10, 0, 0, cycles, 700, false);
    }

    public static void shakeX(View view, long durationMillis) {
        shake(view, 0, 10, 0, 0, 7, durationMillis, false);
    }

    public static void shakeX(View view, boolean disableClick) {
        shake(view, 0, 10, 0, 0, 7, 700, disableClick);
    }

    public static void shakeX(View view) {
        // All defaults: offsets 0 to 10 px, 7 cycles, 700 ms, clicks left enabled.
        shake(view, 0, 10, 0, 0, 7, 700, false);
    }

}
