/*
 * Sends form POST requests through HttpHelper and turns each JSON reply into calls on the attached
 * DataView. Every reply goes through parseResponse, which stores code, msg and result in fields
 * that the same callback reads right after. A code of 200 sends result to the view, as a list of
 * clss objects from loadList or as raw text from loadResult. Any other code shows msg as a toast
 * instead. The request, requestData and requestList methods only delegate to these loaders.
 */
package cn.com.renbeto.yijiabao.newbase;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

import cn.com.renbeto.yijiabao.newbase.mvp.BasePresenter;

public class DataPresenter extends BasePresenter<DataView> {
    private DataView view;
    private HttpHelper http;
    /**
     * code, msg and result are overwritten by each parseResponse call and then read by the
     * callback that made that call.
     */
    private int code;
    private String msg;
    private String result;

    public DataPresenter() {
        http = new HttpHelper();
    }

    /**
     * Reads the reply as a JSON object. fastjson's getIntValue gives 0 when code is absent, which
     * the callers treat as failure, and getString on an array value returns its JSON text.
     * Example: {"code":200,"msg":"ok","result":[{"id":1}]} gives code 200, msg "ok" and result
     * "[{\"id\":1}]".
     */
    private void parseResponse(String response) {
        JSONObject json = com.alibaba.fastjson.JSON.parseObject(response);
        code = json.getIntValue("code");
        msg = json.getString("msg");
        result = json.getString("result");
    }

    /**
     * Posts params as a form body. On success the result text becomes a list of clss for showList,
     * and on a network error the view shows its empty state.
     */
    public void loadList(String url, Map<String, String> params, final Class<?> clss) {
        isViewAttached();
        http.postFormWithBody(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
                // The view is held weakly and may be gone by the time the callback runs, so every
                // view call is checked first.
                if (isViewAttached()) {
                    getView().showEmpty();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                parseResponse(response);
                // The list is built only for code 200; otherwise it stays null and is never used.
                List<?> items = code == 200 ? com.alibaba.fastjson.JSON.parseArray(result, clss) : null;
                // Only code 200 counts as success. Any other code passes msg to ToastUtils.showShort, and the view
                // is left alone.
                if (code == 200) {
                    if (isViewAttached()) {
                        getView().showList(items);
                    }
                } else ToastUtils.showShort(msg);
            }
        }, params);
    }

    /**
     * Same flow as the overload above, but sends the request with postForm and no params.
     */
    public void loadList(String url, final Class<?> clss) {
        isViewAttached();
        http.postForm(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
                if (isViewAttached()) {
                    getView().showEmpty();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                parseResponse(response);
                List<?> items = code == 200 ? com.alibaba.fastjson.JSON.parseArray(result, clss) : null;
                if (code == 200) {
                    if (isViewAttached()) {
                        getView().showList(items);
                    }
                } else ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Posts params and passes result to showResult unparsed. Unlike the other loaders, a network
     * error here is only logged and the view's state is left as it was.
     */
    public void loadResult(String url, Map<String, String> params) {
        isViewAttached();
        http.postFormWithBody(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                parseResponse(response);
                if (code == 200) {
                    if (isViewAttached()) {
                        getView().showResult(result);
                    }
                } else ToastUtils.showShort(msg);
            }
        }, params);
    }

    /**
     * No-params form of loadResult; on a network error it also switches the view to its empty
     * state.
     */
    public void loadResult(String url) {
        isViewAttached();
        http.postForm(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
                if (isViewAttached()) {
                    getView().showEmpty();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                parseResponse(response);
                if (code == 200) {
                    if (isViewAttached()) {
                        getView().showResult(result);
                    }
                } else ToastUtils.showShort(msg);
            }
        });
    }

    /** Posts params and hands the raw result to showResult, as loadResult does. */
    public void request(String url, Map<String, String> params) {
        loadResult(url, params);
    }

    /**
     * Behaves exactly like request: both delegate to loadResult with no extra step.
     */
    public void requestData(String url, Map<String, String> params) {
        loadResult(url, params);
    }

    /** Posts params and hands the parsed list to showList, as loadList does. */
    public void requestList(String url, Map<String, String> params, Class<?> clss) {
        loadList(url, params, clss);
    }
}
