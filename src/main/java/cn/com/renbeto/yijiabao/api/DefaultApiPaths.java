package cn.com.renbeto.yijiabao.api;

import java.util.Map;

/** Posts a params map (its "URL" entry naming the path) and hands the reply's result on as a string. */
public class DefaultApiPaths extends BaseApi {
    public void postBody(Map<String, String> params, ResultCallback<String> callback) {
        postString(params, callback);
    }
}
