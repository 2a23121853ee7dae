package cn.com.renbeto.yijiabao.common;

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
}
