// Stand-in for pdfviewpager's DownloadFile and its Listener: fetches a url to a file with OkHttp, reporting on the main thread.
package es.voghdev.pdfviewpager.library.remote;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadFile {
    public interface Listener {
        /** Download finished: the url and the file it was saved to. */
        void onSuccess(String url, String destinationPath);

        /** Download failed. */
        void onFailure(Exception e);

        /** Bytes received so far of the total (-1 when unknown). */
        void onProgressUpdate(int progress, int total);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * This stub uses a class with a static download over a shared OkHttp client. In pdfviewpager,
     * DownloadFile is an interface, and download(url, destinationPath) is an instance method of
     * its implementations.
     */
    public static void download(final String url, final File dest, final Listener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + url);
                    final int total = (int) response.body().contentLength();
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(dest);
                    try {
                        byte[] buf = new byte[8192];
                        int done = 0;
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            final int sofar = done += n;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgressUpdate(sofar, total);
                                }
                            });
                        }
                    } finally {
                        out.close();
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(url, dest.getAbsolutePath());
                        }
                    });
                } catch (final IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
