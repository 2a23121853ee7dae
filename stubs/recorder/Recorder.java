// Stand-in for the recorder library's Recorder: start and stop hand on to the shrunk f.i, which records to an AAC file.
package recorder;

import f.i;

import java.io.File;

public class Recorder extends i {
    Recorder(PermissionHelper.Source source, File file) {
        super(source, file);
    }

    public void start() {
        b();
    }

    public void stop() {
        a();
    }
}
