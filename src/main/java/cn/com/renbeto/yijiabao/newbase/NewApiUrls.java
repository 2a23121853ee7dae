package cn.com.renbeto.yijiabao.newbase;

/** The endpoint groups of ApiUrls, with the red-packet names CommonUtils uses. */
public class NewApiUrls extends ApiUrls {
    public static class RedBagApi extends ApiUrls.RedBagApi {
        public static final String got_redbagShow = redbagShow;
    }
}
