// Stand-in for the recorder library's shrunk AudioChunk: one pull of the recording, carrying its peak amplitude (c()).
package f;

public class b_2 {
    private final int amplitude;

    public b_2(int amplitude) {
        this.amplitude = amplitude;
    }

    /** The highest amplitude since the previous chunk. */
    public int c() {
        return amplitude;
    }
}
