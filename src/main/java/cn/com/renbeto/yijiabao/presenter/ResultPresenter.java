/*
 * Sends requests through HttpHelper and passes the results to an EditView. loadList, loadDetail
 * and checkToken each call parseResponse, which stores code, msg and result in shared instance
 * fields that the callback reads right away. loadInfo only forwards to checkToken. In every method
 * a transport error calls showEmpty on the view, and a successful response reaches the view only
 * while it is still attached.
 */
package cn.com.renbeto.yijiabao.presenter;

import cn.com.renbeto.yijiabao.newbase.HttpHelper;
import cn.com.renbeto.yijiabao.newbase.presenter.BasePresenter;
import cn.com.renbeto.yijiabao.newbase.DataView.EditView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

public class ResultPresenter extends BasePresenter<EditView> {
    private HttpHelper httpClient = new HttpHelper();
    private String resultMsg;
    private String resultData;
    private int resultCode;

    /**
     * Posts params to url, and on code 200 hands msg to showStatus.
     */
    public void loadList(String url, Map<String, String> params) {
        isViewAttached();
        httpClient.post(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                getView().showEmpty();

            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                parseResponse(response);
                // On success showStatus receives msg, not result. Other codes pass msg to ToastUtils.showShort.
                if (resultCode == 200) {
                    if (isViewAttached())
                        getView().showStatus(resultMsg);
                } else {
                    ToastUtils.showShort(resultMsg);
                }

            }
        }, params);
    }

    /**
     * Posts params to url, and on code 200 hands the result field to showWarning.
     */
    public void loadDetail(String url, Map<String, String> params) {
        isViewAttached();
        httpClient.post(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                getView().showEmpty();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                parseResponse(response);
                // On success showWarning receives the result field. Other codes pass msg to ToastUtils.showShort.
                if (resultCode == 200) {
                    if (isViewAttached())
                        getView().showWarning(resultData);
                } else {
                    ToastUtils.showShort(resultMsg);
                }

            }
        }, params);
    }

    //-解析返回参数
    private void parseResponse(String response) {
        JSONObject jsonObject = JSON.parseObject(response);
        // getIntValue returns 0 when code is absent, which sends such responses down the toast
        // branch; a missing msg or result becomes null.
        resultCode = jsonObject.getIntValue("code");
        resultMsg = jsonObject.getString("msg");
        resultData = jsonObject.getString("result");
    }

    /**
     * Sends no params. On failure, the text passed to ToastUtils.showShort is msg, then the word "token", then the
     * value of SPUtils.getInstance().getString("token").
     */
    public void checkToken(String url) {
        isViewAttached();
        // For example, msg "expired" with stored token "abc" shows "expiredtokenabc".
        httpClient.postWithoutParams(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                getView().showEmpty();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                parseResponse(response);
                if (resultCode == 200) {
                    if (isViewAttached())
                        getView().showSuccess(resultData);
                } else {
                    ToastUtils.showShort(resultMsg + "token" + SPUtils.getInstance().getString("token"));
                }
            }
        });
    }

    /** Posts no params; on success the result reaches showSuccess, as checkToken does. */
    public void loadInfo(String url) {
        checkToken(url);
    }
}
