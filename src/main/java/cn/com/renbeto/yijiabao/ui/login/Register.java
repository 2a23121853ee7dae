/*
 * Second step of registering by phone. It reads the number from the launching intent, requests an
 * SMS code for it at once, and lets the user enter that code and a new password. Each code
 * request, whether at start or from the resend tap, locks the resend label for a 60-second
 * countdown. The timer is kept in a field so onDestroy can cancel it. Tapping next checks the
 * password pattern, then register() posts the form; a 200 reply chains into login(). login()
 * stores the session in ApiUrls and SPUtils and moves on to the Authentication screen.
 */
package cn.com.renbeto.yijiabao.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.SpanUtils;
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

public class Register extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_verif_desc)
    TextView tvVerifDesc;
    @BindView(R.id.tv_send_verifcode)
    TextView tvSendVeriCode;
    @BindView(R.id.et_verifcode)
    EditText etVerifCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_xieyi)
    TextView tvXieYi;
    /**
     * Starts false, so the first toggle reveals the password; only togglePasswordVisibility flips
     * it.
     */
    private boolean passwordVisible;

    /**
     * Set in initData2 from the 'mobile' intent extra, and null if that extra is absent. It is
     * sent by all three requests and shown in the sent-code message.
     */
    private String mobile;

    /**
     * The most recent timer from startCountDown, kept only so onDestroy can cancel it. A later
     * countdown replaces the reference.
     */
    private CountDownTimer verifCountDown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView2() {
        // The countdown starts without waiting for the send reply, so the resend label is locked
        // even when sending fails. The request uses the mobile field that initData2 fills.
        sendVerifCode();
        startCountDown(tvSendVeriCode);
    }

    /**
     * Posts the number with fixed codeType and funcType values. A 200 reply writes the number into
     * the description line, and any other code toasts the server's msg. A reply that is not JSON,
     * or has no int code, is only printed, and network errors are only logged.
     */
    private void sendVerifCode() {
        ApplyApi applyApi = new ApplyApi();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("codeType", "10");
        map.put("funcType", "10");
        applyApi.sendVerificationCode(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200) {
                        tvVerifDesc.setText("验证码已发送到" + mobile + "手机");
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, map);
    }

    @OnClick({R.id.iv_back, R.id.iv_switch, R.id.tv_next, R.id.tv_send_verifcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_switch:
                togglePasswordVisibility(ivSwitch, etPwd);
                break;
            case R.id.tv_next:
                // The same rule as the text watcher: 6 to 12 ASCII letters or digits, neither all
                // digits nor all letters. For example 'abc123' passes and calls register(), while
                // '123456', 'abcdef' or 'ab1' fall to the toast.
                if (RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$", etPwd.getText())) {
                    register();
                } else {
                    ToastUtils.showShort("请输入6-12位新密码, 包含数字字母");
                    // Each failed tap flips the visibility. The first failed tap shows the typed
                    // password, and a second one masks it again.
                    togglePasswordVisibility(ivSwitch, etPwd);
                }
                break;
            case R.id.tv_send_verifcode:
                // Reachable only after a countdown ends, since startCountDown disables this label
                // until onFinish enables it again.
                sendVerifCode();
                startCountDown(tvSendVeriCode);
                break;
        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        mobile = getIntent().getStringExtra("mobile");
        // The next button starts in the default colour, and the text watcher below switches it as
        // the password changes.
        tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.next_default), getResources().getColor(R.color.next_default), 15));
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. A match switches to the 'next' colour and enables the
                // button; otherwise only the default colour is set back.
                if (RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$", s)) {
                    tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.next), getResources().getColor(R.color.next), 15));
                    tvNext.setEnabled(true);
                } else {
                    tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.next_default), getResources().getColor(R.color.next_default), 15));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Builds the agreement line as one span string: a plain lead-in, then two blue clickable
        // titles. Each title opens the web view on its own page under ApiUrls.appUrl with a
        // matching title extra.
        tvXieYi.setText(new SpanUtils()
                .append("注册代表您已阅读并同意")
                .append("《示例应用服务协议》")
                .setForegroundColor(getResources().getColor(R.color.blue))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        String url = ApiUrls.appUrl + "agreement.html";
                        startActivity(new Intent(Register.this, NewWebViewActivity.class).putExtra("url", url).putExtra("title", "示例应用服务协议"));

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Drops the default link underline, so the links stand out only by colour.
                        ds.setUnderlineText(false);
                    }
                })
                .append("《示例应用隐私政策》")
                .setForegroundColor(getResources().getColor(R.color.blue))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        String url = ApiUrls.appUrl + "secret.html";
                        startActivity(new Intent(Register.this, NewWebViewActivity.class).putExtra("url", url).putExtra("title", "示例应用隐私政策"));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                })
                .create());
        // Without LinkMovementMethod the ClickableSpans get no taps. The transparent highlight
        // hides the tint shown while a link is pressed.
        tvXieYi.setMovementMethod(LinkMovementMethod.getInstance());
        tvXieYi.setHighlightColor(getResources().getColor(android.R.color.transparent));

    }

    /**
     * 倒计时进度创建
     */
    public CountDownTimer startCountDown(TextView textView) {
        // 60 000 ms in 1 000 ms ticks. Integer division truncates, so 59 400 ms left shows as
        // '59秒'.
        int millisInTotal = 1 * 60 * 1000;
        int interval = 1 * 1000;
        CountDownTimer countDownTimer = new CountDownTimer(millisInTotal, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText("重新发送");
            }
        };
        // Disabled before the start so the resend tap cannot fire mid-countdown; onFinish enables
        // it again with the resend text.
        textView.setEnabled(false);

        verifCountDown = countDownTimer;
        return countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from writing to the label after the screen is gone. The null
        // check covers a destroy before any timer was stored.
        if (verifCountDown != null) {
            verifCountDown.cancel();
        }
        super.onDestroy();
    }


    /**
     * Sends the number, the typed password, the entered code and the same codeType and funcType as
     * the code request. A 200 reply calls login() with the same number and password, and any other
     * code toasts msg. Network and parse failures are only logged or printed, and the user stays
     * on this screen.
     */
    private void register() {
        ApplyApi applyApi = new ApplyApi();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", etPwd.getText().toString());
        map.put("verificationCode", etVerifCode.getText().toString());
        map.put("codeType", "10");
        map.put("funcType", "10");
        applyApi.updateApply(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200) {
                        login();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }

    private void login() {
        ApplyApi applyApi = new ApplyApi();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", etPwd.getText().toString());
        applyApi.login(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // the response carries the login token, so it is not logged
                Gson gson = new Gson();
                // Gson parses the whole reply. result is read before the code check, but its
                // fields are used only when the code is 200.
                LoginEntity loginEntity = gson.fromJson(response, LoginEntity.class);
                LoginEntity.ResultBean resultBean = loginEntity.getResult();
                if (loginEntity.getCode() == 200) {
                    // Publishes the session through static ApiUrls fields, then saves the same
                    // token and the profile values in SPUtils.
                    ApiUrls.loggedIn = true;
                    ApiUrls.token = resultBean.getToken();
                    ApiUrls.logEnabled = true;

                    SPUtils.getInstance().put("token", resultBean.getToken());
                    // Saves an absolute expiry in epoch seconds. An expire of 7200 received at 1
                    // 000 000 s is stored as 1 007 200.
                    SPUtils.getInstance().put("expire", resultBean.getExpire() + System.currentTimeMillis() / 1000);//添加时间
                    SPUtils.getInstance().put("brokerId", resultBean.getBrokerId());
                    SPUtils.getInstance().put("brokerCode", resultBean.getBrokerCode());
                    SPUtils.getInstance().put("photoUrl", resultBean.getHeadImg());
                    SPUtils.getInstance().put("teamName", resultBean.getName());
                    SPUtils.getInstance().put("phone", resultBean.getRegMobile());

                    setResult(RESULT_OK);
                } else {
                    ToastUtils.showShort(loginEntity.getMsg());
                }
                //跳转到身份认证
                ActivityUtils.startActivity(new Intent(Register.this, Authentication.class).putExtra("mobile", mobile));
                // This step, and the Authentication start above it, run after either branch, so a
                // non-200 login reply still moves on with the number. finishToActivity with true
                // also closes LoginActivity itself and everything above it, and finish() then
                // closes this screen.
                if (ActivityUtils.isActivityExistsInStack(LoginActivity.class)) {
                    ActivityUtils.finishToActivity(LoginActivity.class, true);
                }
                finish();
            }
        }, map);
    }

    /**
     * 设置密码的显示与隐藏
     */
    public void togglePasswordVisibility(ImageView iv, EditText et) {
        // The plain text class shows the characters; adding the password variation masks them
        // again.
        if (!passwordVisible) {
            iv.setImageResource(R.mipmap.register_show);
            et.setInputType(InputType.TYPE_CLASS_TEXT);
            passwordVisible = true;
        } else {
            iv.setImageResource(R.mipmap.register_hide);
            et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordVisible = false;
        }
        // Changing the input type can move the cursor, so it is put back after the last character.
        et.setSelection(et.getText().length());
    }

}
