package cn.com.renbeto.yijiabao.widget;

import android.os.Handler;
import android.os.Looper;

import cn.com.renbeto.yijiabao.common.ServerConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the update check's version file with OkHttp and answers on the main thread.
 */
public class UpdateAppHttpUtil {
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onResponse(String result);

        void onError(Exception e);
    }

    public void asyncGet(String url, final Callback callback) {
        client.newCall(new Request.Builder().url(ServerConfig.onServer(url)).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final String body = response.body().string();
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body);
                        }
                    });
                } catch (IOException e) {
                    error(callback, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void error(final Callback callback, final Exception e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(e);
            }
        });
    }
}
