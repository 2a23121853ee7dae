package cn.com.renbeto.yijiabao.newbase;

/** The endpoints of ApiUrls.CongratsApi, under the name some screens import. */
public class CongratsApi extends ApiUrls.CongratsApi {
}
