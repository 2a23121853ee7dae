/*
 * Lets a user bind a mobile number to a login identified by the "openid" intent extra, then
 * finishes the sign-in. The phone field's watcher turns the next button on only while the text
 * passes RegexUtils.isMobileSimple. The send-code click starts a verification-code request and a
 * 60 s countdown at the same moment. The next click posts mobile, code and openid to quickLogin. A
 * 200 reply fills the static ApiUrls login state and many SPUtils keys, closes any LoginActivity,
 * and finishes with RESULT_OK. The countdown timer is kept in a field so that onDestroy can cancel
 * it.
 */
package cn.com.renbeto.yijiabao.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApplyApi;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.LoginEntity;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhone extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verifcode)
    EditText etVerifCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_send_verifcode)
    TextView tvSendVeriCode;

    /**
     * Read once from the launching intent and sent unchanged as the "openid" parameter of the bind
     * request.
     */
    String openid;
    /**
     * Holds the timer returned by startCountDown, so that onDestroy can stop it; it stays null
     * until the send-code button is first pressed.
     */
    private CountDownTimer verifyCountDown;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone2;
    }

    @Override
    protected void initView2() {
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // getStringExtra gives null when the intent has no such extra, and bindPhone then puts
        // that null into its parameter map.
        openid = getIntent().getStringExtra("openid");
        // The button starts in the inactive colours. The watcher below switches them once the
        // input passes RegexUtils.isMobileSimple.
        tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.next_default), getResources().getColor(R.color.next_default), 15));
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every edit, so the button follows the current text; for example,
                // deleting one digit of a valid number disables it again.
                if (RegexUtils.isMobileSimple(s.toString())) {
                    tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.next), getResources().getColor(R.color.next), 15));
                    tvNext.setEnabled(true);
                    tvNext.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.next_default), getResources().getColor(R.color.next_default), 15));
                    tvNext.setEnabled(false);
                    tvNext.setTextColor(getResources().getColor(R.color.login_text));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_next,R.id.tv_send_verifcode})
    public void onViewClicked(View view) {
        // The three ids here are the ones the view binding wires to this method, so a new
        // clickable view needs both a case here and a listener there.
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                bindPhone();
                break;
            case R.id.tv_send_verifcode:
                // The countdown starts right after the request is queued and does not wait for its
                // reply, so it runs even when sending fails.
                sendVerifyCode();
                verifyCountDown = startCountDown(tvSendVeriCode);
                break;
        }
    }

    private void sendVerifyCode() {

        ApplyApi applyApi = new ApplyApi();
        Map<String, String> params = new HashMap<>();
        params.put("mobile",etPhone.getText().toString());
        // bindPhone sends the same codeType and funcType pair, so the values used for the code
        // request and for the bind request stay in step.
        params.put("codeType","99");
        params.put("funcType","16");
        applyApi.sendVerificationCode(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A 200 reply needs no action here, while any other code shows the server's
                    // "msg". A body that is not JSON is only printed.
                    if (jsonObject.getInt("code")==200){
                    }else{
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        },params);
    }

    private void bindPhone() {
        String mobile = etPhone.getText().toString();
        String verifcode = etVerifCode.getText().toString();
        // The mobile is written to preferences before the empty check, so it is saved even when
        // the early return below skips the request.
        SPUtils.getInstance().put("mobile",mobile);
        // Only empty strings stop the request. A number that failed the watcher cannot reach here
        // anyway, since the button is then disabled.
        if("".equals(mobile) ||"".equals(verifcode)){
            return;
        }
        ApplyApi applyApi = new ApplyApi();
        Map<String, String> params = new HashMap<>();
        params.put("mobile",mobile);
        params.put("verificationCode",verifcode);
        params.put("codeType","99");
        params.put("funcType","16");
        params.put("openid",openid);
        applyApi.quickLogin(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                // getResult is read before the code check, but it is only dereferenced inside the
                // 200 branch.
                LoginEntity myEntity = new Gson().fromJson(response, LoginEntity.class);
                LoginEntity.ResultBean resultBean = myEntity.getResult();
                if (200 == (myEntity.getCode())) {
                    ApiUrls.loggedIn = true;
                    ApiUrls.token = resultBean.getToken();
                    ApiUrls.logEnabled = true;
                    SPUtils.getInstance().put("token", resultBean.getToken());
                    // The stored expiry is an absolute time in epoch seconds. For example, a
                    // server expire of 7200 at a current time of 1,000,000 s gives 1,007,200.
                    SPUtils.getInstance().put("expire", resultBean.getExpire() + System.currentTimeMillis() / 1000);
                    SPUtils.getInstance().put("brokerId", resultBean.getBrokerId());
                    SPUtils.getInstance().put("brokerCode", resultBean.getBrokerCode());
                    SPUtils.getInstance().put("brokerType", resultBean.getBrokerType());
                    SPUtils.getInstance().put("photoUrl", resultBean.getHeadImg());
                    SPUtils.getInstance().put("teamName", resultBean.getName());
                    SPUtils.getInstance().put("phone", resultBean.getRegMobile());
                    // Registers the returned registered mobile as the push alias; the 1 is passed
                    // as the sequence argument of setAlias.
                    JPushInterface.setAlias(BindPhone.this,1,resultBean.getRegMobile());
                    SPUtils.getInstance().put("user_name", resultBean.getName());
                    SPUtils.getInstance().put("pinCodes", resultBean.getPinCodes());
                    SPUtils.getInstance().put("brokeGrade", resultBean.getBrokeGrade());
                    SPUtils.getInstance().put("cardUrl", resultBean.getCardUrl());
                    SPUtils.getInstance().put("nickName", resultBean.getNickName());
                    SPUtils.getInstance().put("isBinding", resultBean.getIsBinding());
                    // map the broker grade name to a role code
                    if(resultBean.getBrokeGrade()!=null){
                        if (resultBean.getBrokeGrade().contains("销售经理")) {
                            SPUtils.getInstance().put("brokerRoleCode",1);
                        } else if (resultBean.getBrokeGrade().contains("业务经理")) {
                            SPUtils.getInstance().put("brokerRoleCode",2);
                        } else if (resultBean.getBrokeGrade().contains("业务总监")) {
                            SPUtils.getInstance().put("brokerRoleCode",3);
                        }
                    }
                    // This is stored whether or not a role code matched, and it is stored even
                    // when the grade is null.
                    SPUtils.getInstance().put("brokerRoleName",resultBean.getBrokeGrade());

                    // This overwrites the user_name put above with the nickname when the name is
                    // null or empty.
                    if(resultBean.getName()==null||resultBean.getName().equals("")){
                        SPUtils.getInstance().put("user_name", resultBean.getNickName());
                    }
                    setResult(RESULT_OK);
                    // The login screen is closed here too, so that after binding the user does not
                    // return to it.
                    if (ActivityUtils.isActivityExistsInStack(LoginActivity.class)) {
                        ActivityUtils.finishActivity(LoginActivity.class, true);
                    }
                    // Sets a preference flag for screens that read isRefresh.
                    SPUtils.getInstance().put("isRefresh",true);

                    finish();
                } else {
                    ToastUtils.showShort(myEntity.getMsg());
                }

            }


        }, params);
    }


    @Override
    protected void onDestroy() {
        // Cancelling here stops later ticks from writing to the view of a destroyed activity; the
        // null check covers the case where the countdown was never started.
        if (verifyCountDown != null) {
            verifyCountDown.cancel();
            verifyCountDown = null;
        }
        super.onDestroy();
    }

    /**
     * Disables textView and runs a 60 s countdown (3 * 1000 * 20 ms) with 1 s ticks, then enables
     * it again. The caller keeps the returned timer so it can be cancelled at destroy.
     */
    public CountDownTimer startCountDown(final TextView textView) {
        CountDownTimer countDownTimer = new CountDownTimer(3 * 1000 * 20, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Integer division truncates; for example, 59,400 ms left shows "59s".
                textView.setText("重新获取" + "（" + millisUntilFinished / 1000 + "s)");

            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText("重新获取");
            }
        };
        // The button stays disabled until onFinish, so a second countdown cannot start while one
        // is running.
        textView.setEnabled(false);
        return countDownTimer.start();
    }
}
