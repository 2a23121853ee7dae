/*
 * Sends requests through HttpHelper and passes the results to a DetailView. loadInfo and
 * loadDetail both call parseResponse, which writes code, msg and result into the instance fields
 * that the callback reads right after, so those fields always hold the latest parsed response.
 * recognizeBankCard sends through HttpHelper.recognize and checks the response's "success" flag
 * instead of a code. The leading isViewAttached() calls ignore their result; only the checks
 * inside the callbacks gate view access.
 */
package cn.com.renbeto.yijiabao.presenter;

import cn.com.renbeto.yijiabao.newbase.HttpHelper;
import cn.com.renbeto.yijiabao.newbase.presenter.BasePresenter;
import cn.com.renbeto.yijiabao.newbase.DataView.DetailView;
import cn.com.renbeto.yijiabao.ui.xsrs.BaseInforThreeActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

public class InfoThreePresenter extends BasePresenter<DetailView> {
    private HttpHelper httpClient = new HttpHelper();
    private String resultMsg;
    private String resultData;
    private int resultCode;

    /**
     * On code 200 the view's title gets msg, not the result field.
     */
    public void loadInfo(String url, Map<String, String> params) {
        isViewAttached();
        httpClient.post(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                if (isViewAttached())
                    getView().showEmpty();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                parseResponse(response);
                // Only code 200 reaches the view, and then only if it is still attached. Any other
                // code passes msg to ToastUtils.showShort.
                if (resultCode == 200) {
                    if (isViewAttached())
                        getView().showTitle(resultMsg);
                } else {
                    ToastUtils.showShort(resultMsg);
                }

            }
        }, params);
    }

    //银行卡图片识别
    public void recognizeBankCard(String url, Map<String, String> params) {
        // Recognizes a bank card image. A failure closes the activity's upload popup and shows a
        // retry-or-type-by-hand toast.
        isViewAttached();
        httpClient.recognize(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                if (isViewAttached())
                    getView().showEmpty();
                // The activity's static uploadPopup is null once its screen is destroyed.
                if (BaseInforThreeActivity.uploadPopup != null)
                    BaseInforThreeActivity.uploadPopup.dismiss();
                ToastUtils.showShort("银行卡号识别失败，请重试或手动输入卡号");

            }

            @Override
            public void onResponse(String response) {

                LogUtils.d(response);
                if (isViewAttached()) {
                    // Parsed only when a view is attached. fastjson's getString turns a boolean
                    // true into "true", so both a boolean and a string flag pass, and the whole
                    // raw response goes to showSubtitle.
                    JSONObject jsonObject = JSON.parseObject(response);
                    String success = jsonObject.getString("success");
                    if ("true".equals(success)) {
                        getView().showSubtitle(response);
                    }
                }
            }
        }, params);
    }

    /**
     * On code 200 the result field goes to showContent; other codes pass msg to
     * ToastUtils.showShort.
     */
    public void loadDetail(String url, Map<String, String> params) {
        isViewAttached();
        httpClient.post(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                if (isViewAttached())
                    getView().showEmpty();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                parseResponse(response);
                if (resultCode == 200) {
                    if (isViewAttached())
                        getView().showContent(resultData);
                } else {
                    ToastUtils.showShort(resultMsg);
                }

            }
        }, params);
    }

    //-解析返回参数
    private void parseResponse(String response) {
        // getIntValue gives 0 for a missing code, so such a response takes the non-200 branch; a
        // missing msg or result becomes null.
        JSONObject jsonObject = JSON.parseObject(response);
        resultCode = jsonObject.getIntValue("code");
        resultMsg = jsonObject.getString("msg");
        resultData = jsonObject.getString("result");
    }
}
