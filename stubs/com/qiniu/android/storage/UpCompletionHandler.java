// Stand-in for Qiniu's UpCompletionHandler: the end of an upload, with its key, status and the reply
// {"key","hash"}. The app overrides it; UploadManager calls it.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    default void complete(String key, ResponseInfo info, JSONObject response) {
    }
}
