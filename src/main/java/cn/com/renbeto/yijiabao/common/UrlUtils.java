package cn.com.renbeto.yijiabao.common;

public class UrlUtils {
    /**
     * 删除地址参数
     *
     * @param url         网址
     * @param paramsNames 参数名
     * @return 新网址
     */
    public static String removeParams(String url, String... paramsNames) {
        for (String paramsName : paramsNames) {
            // Drops name=value together with a preceding '&'. Removing b from "?a=1&b=2" gives
            // "?a=1".
            String regex = "(&|(?<![^?&]))" + paramsName + "=[^&]*";
            url = url.replaceAll(regex, "");
        }
        return url;
    }
}
