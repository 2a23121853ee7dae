package cn.com.renbeto.yijiabao.api;

/** The account endpoints of ApiPaths.AccUrls, under the name CommonUtils imports. */
public class AccUrls extends ApiPaths.AccUrls {
}
