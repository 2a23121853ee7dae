// Stand-in for update_app's UpdateAppBean: the update offer read from the version file (JSON keys as in entity.UpdateInfo).
package com.vector.update_app;

import java.io.Serializable;

public class UpdateAppBean implements Serializable {
    private String update;
    private String new_version;
    private String apk_file_url;
    private String update_log;
    private String target_size;
    private boolean constraint;

    /** True when the file offers an update ("Yes"). */
    public boolean isUpdate() {
        return "Yes".equalsIgnoreCase(update);
    }

    public String getNewVersion() {
        return new_version;
    }

    public String getApkFileUrl() {
        return apk_file_url;
    }

    public String getUpdateLog() {
        return update_log;
    }

    public String getTargetSize() {
        return target_size;
    }

    public boolean isConstraint() {
        return constraint;
    }
}
