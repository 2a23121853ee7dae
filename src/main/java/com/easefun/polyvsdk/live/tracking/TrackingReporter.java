/*
 * Sends each event of a channel as a GET request whose query carries the channel name and the
 * URL-encoded event, one request per list entry. reportEvents builds each address and passes it to
 * sendRequest, which queues the request on one shared worker thread. Requests therefore run one at
 * a time in queue order, and reportEvents returns without waiting. Outcomes are only logged.
 */
package com.easefun.polyvsdk.live.tracking;

import android.util.Log;

import com.easefun.polyvsdk.live.PolyvLiveSDKUtil;
import com.easefun.polyvsdk.live.util.UserAgentUtil;

import cn.com.renbeto.yijiabao.common.ServerConfig;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 上报信息，已经不再使用
 */
@Deprecated
public class TrackingReporter {
    public static final String TAG = "a";
    /**
     * The single worker is shared by all calls and never shut down here, so queued requests run
     * strictly in submission order.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void reportEvents(String channelName, List<String> events) {
        for (String event : events) {
            // If UTF-8 encoding throws, this placeholder is kept and the request is still sent
            // with it as desc.
            String encodedEvent = "url encoder error";
            try {
                encodedEvent = URLEncoder.encode(event, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                //ignore
            }
            // An empty list sends nothing.
            sendRequest(ServerConfig.onServer("http://report.tracking.example/··?pid=" + channelName + "&desc=" + encodedEvent));
        }
    }

    /**
     * 在单线程中用HttpURLConnection发送GET请求，并记录响应码
     *
     * @param url 上报信息的链接
     */
    private static void sendRequest(final String url) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url)
                            .openConnection();
                    // Both timeouts are 5 * 1000 = 5000 ms, which bounds how long one request can
                    // hold the only worker.
                    connection.setConnectTimeout(5 * 1000);
                    connection.setReadTimeout(5 * 1000);
                    connection.setRequestMethod("GET");
                    connection.addRequestProperty("User-Agent", UserAgentUtil.getUserAgent());
                    connection.connect();

                    int responseCode = connection.getResponseCode();
                    Log.d(TAG, url + " responseCode = " + responseCode);
                } catch (Exception e) {
                    Log.e(TAG, PolyvLiveSDKUtil.getExceptionFullMessage(e, -1));
                } finally {
                    // The connection is null when URL parsing or openConnection failed, so there
                    // is nothing to release.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
