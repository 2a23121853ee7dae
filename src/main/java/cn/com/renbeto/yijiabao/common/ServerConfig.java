package cn.com.renbeto.yijiabao.common;

/**
 * Where the app's HTTP API lives. The system property "yijiabao.apiBaseUrl" (ending in "/")
 * points the app at another server, e.g. a local one; without it the host named in ApiUrls is used.
 */
public class ServerConfig {
    public static final String apiBaseUrl = System.getProperty("yijiabao.apiBaseUrl", "https://api.insurer.example/");
}
