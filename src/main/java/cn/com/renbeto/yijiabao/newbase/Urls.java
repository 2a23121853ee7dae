package cn.com.renbeto.yijiabao.newbase;

/** Another name some screens use for the endpoint groups of ApiUrls (CustomerApi, EnterApplyApi, ...). */
public class Urls extends ApiUrls {
}
