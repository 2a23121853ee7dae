package cn.com.renbeto.yijiabao.common;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

/**
 * Where the app's HTTP API lives. The system property "yijiabao.apiBaseUrl" (ending in "/")
 * points the app at another server, e.g. a local one; without it the host named in ApiUrls is used.
 */
public class ServerConfig {
    public static final String apiBaseUrl = System.getProperty("yijiabao.apiBaseUrl", "https://api.insurer.example/");

    /** A URL that the code names on another of the app's hosts: with the setting, its path on that server. */
    public static String onServer(String url) {
        String base = System.getProperty("yijiabao.apiBaseUrl");
        return base == null ? url : base + url.replaceFirst("^https?://[^/]+/", "");
    }

    /** Whether url is on the app's own hosts (its H5 pages or its API server): only these get the login token as a cookie. */
    public static boolean isAppUrl(String url) {
        return url != null && (url.startsWith(ApiUrls.h5BaseUrl) || url.startsWith(ApiUrls.apiBaseUrl));
    }

    /** Gives a page that a web screen opened on openedUrl goes to the page bridge as "mobile_obj" only on the app's own hosts and on openedUrl's host. */
    public static void setBridge(WebView view, String url, String openedUrl, Object bridge) {
        if (isAppUrl(url) || TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(String.valueOf(openedUrl)).getHost())) view.addJavascriptInterface(bridge, "mobile_obj");
        else view.removeJavascriptInterface("mobile_obj");
    }
}
