package cn.com.renbeto.yijiabao.newbase;

/** The endpoints of ApiUrls.EnterApplyApi, under the name some screens import. */
public class EnterApplyApi extends ApiUrls.EnterApplyApi {
}
