// Stand-in for Qiniu's UpCompletionHandler: the end of an upload, with its key, status and the reply
// {"key","hash"}. The app overrides one of the two forms; UploadManager calls the org.json.h_2 form, which
// hands on to the JSONObject form unless overridden.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;
import org.json.h_2;

public interface UpCompletionHandler {
    default void complete(String key, ResponseInfo info, JSONObject response) {
    }

    default void complete(String key, ResponseInfo info, h_2 response) {
        complete(key, info, (JSONObject) response);
    }
}
