// Stand-in for the video engine's QUIC HTTP client: makes the request over plain HTTP(S) on a background
// thread and answers the callback once with the raw response (status line, Content-Length header, blank
// line, body), or with the error.
package bailingquic;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Each call starts its own thread with 5-second connect and read timeouts; a status of 400 or
 * above is read from the error stream, a failure answers with an empty byte array, and disconnect
 * reaches only the latest connection.
 */
public class HttpClient {
    private volatile HttpURLConnection connection;

    public void get(String url, IHttpCallback callback) {
        request("GET", url, null, callback);
    }

    public void post(String data, String url, IHttpCallback callback) {
        request("POST", url, data, callback);
    }

    public void disconnect() {
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    private void request(final String method, final String url, final String data, final IHttpCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    connection = c;
                    c.setRequestMethod(method);
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    if (data != null) {
                        c.setDoOutput(true);
                        OutputStream out = c.getOutputStream();
                        out.write(data.getBytes(StandardCharsets.UTF_8));
                        out.close();
                    }
                    int code = c.getResponseCode();
                    InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; in != null && (n = in.read(buf)) > 0; ) {
                        body.write(buf, 0, n);
                    }
                    String head = "HTTP/1.1 " + code + "\r\nContent-Length: " + body.size() + "\r\n\r\n";
                    ByteArrayOutputStream all = new ByteArrayOutputStream();
                    all.write(head.getBytes(StandardCharsets.UTF_8));
                    body.writeTo(all);
                    callback.onResponseReceived(all.toByteArray(), null);
                } catch (Exception e) {
                    callback.onResponseReceived(new byte[0], e);
                }
            }
        }, "bailingquic").start();
    }
}
