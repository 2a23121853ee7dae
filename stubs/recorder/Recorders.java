// Stand-in for the recorder library's Recorders: makes a Recorder for a source and output file.
package recorder;

import java.io.File;

public class Recorders {
    public static Recorder create(PermissionHelper.Source source, File file) {
        return new Recorder(source, file);
    }
}
