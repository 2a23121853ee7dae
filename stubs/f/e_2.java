// Stand-in for the recorder library's shrunk Recorders (plain name recorder.Recorders): makes a recorder for a source and output file.
package f;

import java.io.File;

public final class e_2 {
    private e_2() {
    }

    public static i b(g_2.b_2 source, File file) {
        return new i(source, file);
    }
}
