/*
 * Wraps okhttputils GET requests for the update flow. Each method passes the url through
 * ServerConfig.onServer, starts the request and returns at once. The result comes later through
 * the matching okhttputils callback, which forwards it unchanged to this class's own Callback or
 * FileCallback.
 */
package cn.com.renbeto.yijiabao.widget;

import cn.com.renbeto.yijiabao.common.ServerConfig;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

/**
 * Fetches the update check's version file, and downloads the new package, through okhttputils
 * (answers on the main thread).
 */
public class UpdateAppHttpUtil {

    /**
     * Gets either the response body as text or the failure, never both, for one request.
     */
    public interface Callback {
        void onResponse(String result);

        void onError(Exception e);
    }

    /**
     * Same shape as Callback, but the success value is the saved file.
     */
    public interface FileCallback {
        void onResponse(File file);

        void onError(Exception e);
    }

    public void asyncGet(String url, final Callback callback) {
        // The caller's url is not requested as given; it goes through ServerConfig.onServer first.
        OkHttpUtils.get().url(ServerConfig.onServer(url)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Network and status failures reach the caller as the exception okhttputils
                // reports.
                callback.onError(e);
            }

            @Override
            public void onResponse(String response) {
                callback.onResponse(response);
            }
        });
    }

    /** Saves the file at url as dir/name through okhttputils' FileCallBack. */
    public void download(String url, String dir, String name, final FileCallback callback) {
        // FileCallBack writes the response body to the given folder under the given name and then
        // hands back that file.
        OkHttpUtils.get().url(ServerConfig.onServer(url)).build().execute(new FileCallBack(dir, name) {
            @Override
            public void onError(Call call, Exception e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(File file) {
                callback.onResponse(file);
            }
        });
    }
}
