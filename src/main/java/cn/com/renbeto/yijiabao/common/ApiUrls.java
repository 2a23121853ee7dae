/*
 * Builds the app's server and web-page addresses once, as static strings, when the class is first
 * loaded. Static initializers run in the order written, so the block on the next line replaces
 * apiBaseUrl before BASE_URL copies it, and each derived address is joined from the base values
 * held at that moment. Changing a base field later does not update any address already built from
 * it.
 */
package cn.com.renbeto.yijiabao.common;

import com.blankj.utilcode.util.SPUtils;

public class ApiUrls {

    public static boolean loggedIn = false;
    public static boolean logEnabled = false;

    public static String apiBaseUrl = "https://api.insurer.example/";
    static { apiBaseUrl = ServerConfig.apiBaseUrl; } // a system property may point the app elsewhere
    public static String h5BaseUrl = "https://h5.insurer.example/";
    public static String riskUrl =  h5BaseUrl + "risk/";
    public static String productUrl = h5BaseUrl + "product/";
    public static String appUrl = h5BaseUrl + "app/";

    public static String botLoginUrl = "https://bot.partner.example/common/login/";
    public static String customerServiceUrl = "https://cschat-ccs.aliyun.com/index.htm?tntInstId=YOUR_TENANT_ID&scene=YOUR_SCENE_ID";
    public static String imageBaseUrl = "https://img.insurer.example/";
    public static String mediaBaseUrl = "https://media.insurer.example/";

    public static String token = "";
    /**
     * Read from SPUtils only once, at class load, and then copied into indexUrl and capacityUrl,
     * so a broker id saved after that is not seen by these strings.
     */
    public static String brokerQuery = "?brokerId=" + SPUtils.getInstance().getString("brokerId")+"&platCode=Android&type=app";

    //h5页面
    public static String indexUrl = riskUrl + "index.html" + brokerQuery;
    public static String capacityUrl = appUrl + "capacity.html" + brokerQuery;

    public static String BASE_URL = apiBaseUrl;
    public static String baseUrl = appUrl;
    public static String APP_BASE_URL = appUrl;
    public static String cardBaseUrl = appUrl;
    public static String webBaseUrl = h5BaseUrl;
    public static String advisorBaseUrl = riskUrl;
    public static String robotAuthUrl = ServerConfig.onServer(botLoginUrl);
}
