package com.taldato.bailingvideo.http;

import bailingquic.HttpClient;
import bailingquic.IHttpCallback;

import com.taldato.bailingvideo.stack.core.util.Logger;
import com.taldato.bailingvideo.stack.core.util.Utf8Codec;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * {@code BinHttpClient} 用于HTTP请求的客户端
 *
 */
public class BinHttpClient {

    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
	private static final String HEADER_CONTENT_LENGTH = "Content-Length";
    /**
     * The parse state below belongs to one object: getInstance resets the shared instance's, and
     * each async request parses its reply into a new object of its own.
     */
    public static BinHttpClient instance = null;

	private StringBuffer responseBuffer = new StringBuffer();

	private long expectedLength;

	private long receivedLength;

	private boolean headersParsed;


    private String defaultText = "";

	private String logTag = "BlinkHttpClient";

    private HttpClient client = null;

    /**
     * {@code BinHttpClient} 实例化
     */
    private BinHttpClient() {
    }

    /**
     * {@code getInstance} 获取实例
     *
     * @return 实例
     */
    public static synchronized BinHttpClient getInstance() {
        if (null == instance) {
            instance = new BinHttpClient();
        }

		// Initialize members
		instance.expectedLength = 0;
		instance.receivedLength = 0;
		instance.responseBuffer = new StringBuffer();
		instance.headersParsed = false;

        return instance;
    }

    /**
     * {@code get} 同步发起GET请求
     *
     * @param urlString 请求URL
     * @return 响应结果
     */
    public String get(String urlString) {
        return doRequest(METHOD_GET, urlString, defaultText);
    }

    /**
     * {@code post} 同步发起POST请求
     *
     * @param urlString 请求URL
     * @param data 请求数据
     * @return 响应结果
     */
    public String post(String urlString, String data) {
        return doRequest(METHOD_POST, urlString, data);
    }

    /**
     * {@code getAsync} 异步发起GET请求
     *
     * @param urlString 请求URL
     * @param callback 回调接口
     */
    public void getAsync(final String urlString, final HttpCallback callback) {
        sendRequest(METHOD_GET, urlString, defaultText, callback);
    }

    /**
     * {@code postAsync} 异步发起POST请求
     *
     * @param urlString
     * @param data
     * @param callback
     */
    public void postAsync(final String urlString, final String data,
            final HttpCallback callback) {
        sendRequest(METHOD_POST, urlString, data, callback);
    }

    /**
     * {@code sendRequest} 发送请求
     *
     * @param method
     *            请求方法
     * @param urlString
     *            请求URL
     * @param data
     *            请求数据
     */
    private void sendRequest(final String method, final String urlString, final String data,
            final HttpCallback callback) {
        // The reply's chunks are gathered in this request's own buffer and counters.
        final BinHttpClient request = new BinHttpClient();
        try {
            // Each request replaces client, so disconnect() closes only the most recent one.
            this.client = request.client = new HttpClient();
            if (method.equals(METHOD_GET)) {
                this.client.get(urlString, new IHttpCallback() {

                    @Override
                    public void onResponseReceived(byte[] result, Exception e) {
                        request.onResponse(result, e, callback);
                    }
                });
            } else if (method.equals(METHOD_POST)) {
                this.client.post(data, urlString, new IHttpCallback() {

                    @Override
                    public void onResponseReceived(byte[] result, Exception e) {
                        request.onResponse(result, e, callback);
                    }
                });
            }

        } catch (Exception e) {
            // Failures while starting the request reach the callback as an empty result with the
            // exception.
            callback.onResult("", e);
            e.printStackTrace();
            // 断开连接
            this.disconnect();
        }
    }

    /**
     * <pre>
     * {@code openConnection} 打开url连接，支持打开http和https连接
     * </pre>
     *
     * @param urlString
     * @return HttpURLConnection
     */
    private HttpURLConnection openConnection(String urlString) {
        URL url;
        try {
            url = new URL(urlString);
            // The https test is case-sensitive on the prefix; any failure returns null, which
            // doRequest turns into an empty result.
            return (!urlString.startsWith("https")) ? ((HttpURLConnection) url.openConnection())
                    : ((HttpsURLConnection) url.openConnection());

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * <pre>
     * {@code disconnect} 断开连接
     * </pre>
     *
     */
    private void disconnect() {
        // 断开连接
        if (null != this.client) {
            try {
                this.client.disconnect();
                Logger.info(logTag, "-------disconnect-------");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * <pre>
     * {@code doRequest} 执行http请求
     * </pre>
     *
     * @param method
     *            请求请求方法
     * @param urlString
     *            请求URL
     * @param data
     *            请求数据
     * @return
     */
    private String doRequest(String method, String urlString, String data) {
        Logger.info(logTag, "Do request: " + method + " : " + urlString);
        String result = "";
        HttpURLConnection con = null;
        try {
            con = openConnection(urlString);
            if (null == con) {
                return result;
            }
            con.setRequestMethod(method);
            if (method.equals(METHOD_POST)){
                con.setDoOutput(true);
            }

            con.setDoInput(true);
            con.setConnectTimeout(5000);// 连接超时时间
            con.setReadTimeout(5000);// 读取超时时间
            con.setRequestProperty("Charset", "UTF-8");
            // 取得连接
            // 建立实际的连接
            con.connect();
            if (method.equals(METHOD_POST)) {
                // 传数据
                PrintWriter pw = new PrintWriter(con.getOutputStream());
                pw.write(data);// 输入提交的参数
                pw.flush();
                pw.close();
            }
            // 读取响应 得到反馈数据
            InputStreamReader isr = new InputStreamReader(con.getInputStream());
            BufferedReader reader = new BufferedReader(isr);
            char[] buffer = new char[1024];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                result += new String(buffer, 0, count);
            }
            isr.close();
            Logger.info(logTag, "result: " + result);

        } catch (Exception e) {
        	// Errors are only printed; the caller gets whatever was read before the failure, or an
        	// empty string.
        	e.printStackTrace();
        } finally {
            // 关闭链接并测试链接情况
            if (null != con) {
                con.disconnect();
            }
        }
        return result;
    }

	public void onResponse(final byte[] result, final Exception e, final HttpCallback callback) {
		// A null chunk without an error is dropped; a null chunk with an error is reported.
		if (result == null) {
			if (e != null) {
				callback.onResult("", e);
				this.disconnect();
			}
			return;
		}
		try {
			String rep = Utf8Codec.decode(result);
			if (rep.indexOf(HEADER_CONTENT_LENGTH) == -1) {
				// Chunks without the header add their full byte length to the running count.
				receivedLength += rep.getBytes().length;
			} else {
				// A chunk holding Content-Length is taken as the first one: the count restarts at
				// the bytes after the blank line. "...Content-Length: 5\r\n\r\nhello" gives 5.
				receivedLength = rep.substring(rep.indexOf("\r\n\r\n") + 4, rep.length()).getBytes().length;
			}
			String[] lines = rep.split("\n", -1);

			if (rep.indexOf(HEADER_CONTENT_LENGTH) != -1) {
				headersParsed = true;

				StringBuffer accessResponse = new StringBuffer();

				for (int i = 0, l = lines.length; i < l; ++i) {
					String line = lines[i];
					// Splitting on "\n" leaves "\r" as the blank line ending the headers; the
					// lines after it are joined back with their "\n".
					if (line.equals("\r")) {
						for (int j = ++i; j < l; ++j) {
							if (j > i) {
								accessResponse.append("\n");
							}
							accessResponse.append(lines[j]);
						}
						responseBuffer.append(accessResponse.toString());

						break;
					}

					if (line.indexOf(HEADER_CONTENT_LENGTH) != -1) {
						// substring(15) skips the 15 characters of "Content-Length:", so the
						// header must start the line: "Content-Length: 42\r" gives 42. A bad
						// number ends in the catch below.
						expectedLength = Long.valueOf(line.substring(15).trim());
					}
				}
			} else {
				StringBuffer accessResponse = new StringBuffer();
				for (int i = 0, l = lines.length; i < l; ++i) {
					if (i > 0) {
						accessResponse.append("\n");
					}
					accessResponse.append(lines[i]);
				}
				responseBuffer.append(accessResponse.toString());

			}

			// Once a length is known, the callback fires only when the count matches it exactly;
			// otherwise it waits for more chunks. With no length, each chunk is reported at once.
			if (headersParsed || expectedLength != 0) {
				if (expectedLength == receivedLength) {
					callback.onResult(responseBuffer.toString(), e);
					this.disconnect();
				}
			} else {
				callback.onResult(responseBuffer.toString(), e);
				this.disconnect();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// Parse errors report an empty result and close the client.
			callback.onResult("", ex);
			this.disconnect();
		}
	}
}
