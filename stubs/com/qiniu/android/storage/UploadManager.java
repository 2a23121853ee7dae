// Stand-in for Qiniu's UploadManager: "uploads" a file by copying its bytes into a folder on this machine
// (the system property qiniu.dir, else qiniu-uploads under java.io.tmpdir), stored under its key (the
// SHA-1 of the bytes when the key is null), then answers the handler with the key on the main looper.
// An upload without a token or with an unreadable file fails with status 401 or 400.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;

public class UploadManager {
    public final Configuration config;

    public UploadManager(Configuration config) {
        this.config = config;
    }

    /** The folder that uploads are stored in. */
    public static File folder() {
        return new File(System.getProperty("qiniu.dir", new File(System.getProperty("java.io.tmpdir"), "qiniu-uploads").getPath()));
    }

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        put(new File(filePath), key, token, handler, options);
    }

    public void put(File file, String key, String token, final UpCompletionHandler handler, final UploadOptions options) {
        ResponseInfo info;
        JSONObject reply = null;
        String storedKey = key;
        try {
            if (token == null || token.isEmpty()) {
                info = new ResponseInfo(401, "no upload token");
            } else if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                info = new ResponseInfo(-2, "cancelled by user");
            } else {
                byte[] data = Files.readAllBytes(file.toPath());
                StringBuilder hash = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                    hash.append(String.format("%02x", b));
                }
                if (storedKey == null) {
                    storedKey = hash.toString();
                }
                File target = new File(folder(), storedKey);
                target.getParentFile().mkdirs();
                Files.write(target.toPath(), data);
                reply = new JSONObject();
                reply.put("key", storedKey);
                reply.put("hash", hash.toString());
                info = new ResponseInfo(200, null);
            }
        } catch (IOException e) {
            info = new ResponseInfo(400, "file not readable: " + e.getMessage());
        } catch (Exception e) {
            info = new ResponseInfo(500, e.toString());
        }
        final ResponseInfo result = info;
        final JSONObject response = reply;
        final String answerKey = storedKey;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result.isOK() && options != null && options.progressHandler != null) {
                    options.progressHandler.progress(answerKey, 1.0);
                }
                handler.complete(answerKey, result, response);
            }
        });
    }
}
