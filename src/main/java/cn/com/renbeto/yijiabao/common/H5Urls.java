package cn.com.renbeto.yijiabao.common;

/** Base of the app's H5 pages (produceList.html, ...), the same as ApiUrls.appUrl. */
public class H5Urls {
    public static final String BASE_URL = ApiUrls.appUrl;
}
