/*
 * Registration on one screen. The user types a phone number, requests an SMS code, enters that
 * code and a password, and taps next. A code request needs at least 11 characters in the number,
 * and the 60-second resend countdown starts only when the server answers with code 200. register()
 * saves the number, posts the form and, on success, starts login() and moves on to Authentication2
 * in the same step. login()'s reply later writes the token, the profile and a role code to ApiUrls
 * and SPUtils.
 */
package cn.com.renbeto.yijiabao.ui.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApplyApi;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.entity.LoginEntity;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.ui.Authentication2;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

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

public class RegisterLoginActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_send_verifcode)
    TextView tv_send_verifcode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_verifcode)
    EditText etVerifCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_xieyi)
    TextView tvXieYi;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    /**
     * The phone number input. Every request reads the current text from this field at call time.
     */
    @BindView(R.id.phone)
    EditText mobile;
    /**
     * Starts false, so the first toggle shows the password.
     */
    private boolean passwordVisible;
    /**
     * Set only when a send succeeds; onDestroy checks for null before cancelling.
     */
    private CountDownTimer verifCodeTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_register2;
    }

    /**
     * Nothing is requested on open; the first code is sent only when the user taps send.
     */
    @Override
    protected void initView2() {

    }

    /**
     * A 200 reply toasts the server msg and starts the countdown. Any other code only toasts msg,
     * so the send label stays enabled.
     */
    private void sendVerifCode() {
        ApplyApi applyApi = new ApplyApi();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile.getText().toString());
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
                        ToastUtils.showShort(jsonObject.getString("msg"));
                        // Keeps the started timer so onDestroy can cancel it.
                        verifCodeTimer = startCountDown(tv_send_verifcode);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }

    @OnClick({R.id.iv_back, R.id.iv_switch, R.id.tv_next, R.id.tv_send_verifcode, R.id.tv_xieyi, R.id.tv_yinsi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_switch:
                togglePasswordVisibility(ivSwitch, etPwd);
                break;
            case R.id.tv_next:
                // Password rule: 6 to 12 ASCII letters and digits, with at least one of each. For
                // example 'a1b2c3' passes, while '12345678' and 'abcdefg' fail.
                if (RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$", etPwd.getText())) {
                    register();
                } else {
                    ToastUtils.showShort("请输入6-12位新密码, 包含数字字母");
                    // Every rejected tap flips the visibility, showing the password on the first
                    // rejection and masking it on the next.
                    togglePasswordVisibility(ivSwitch, etPwd);
                }
                break;
            case R.id.tv_send_verifcode:
                // Only the length is checked, so any text of 11 or more characters reaches the
                // request. Shorter input is refused here without calling the server.
                if (mobile.getText().toString().length() < 11) {
                    ToastUtils.showShort("输入手机号不合法");
                    return;
                }
                sendVerifCode();

                break;
            case R.id.tv_xieyi:
                // The two agreement labels open the same web view, with different page names under
                // ApiUrls.appUrl and different titles.
                String url = ApiUrls.appUrl + "agreement.html";
                startActivity(new Intent(this, NewWebViewActivity.class).putExtra("url", url).putExtra("title", "服务协议"));
                break;
            case R.id.tv_yinsi:
                String yinsi = ApiUrls.appUrl + "secret.html";
                startActivity(new Intent(this, NewWebViewActivity.class).putExtra("url", yinsi).putExtra("title", "隐私政策"));
                break;
        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Context.getDrawable(int), used in this callback, needs API 21, hence the annotation.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A match gives the active drawable, white text and an enabled button. Otherwise
                // only the inactive drawable and the default text colour are applied.
                if (RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$", s)) {
                    tvNext.setEnabled(true);
                    tvNext.setBackgroundDrawable(getDrawable(R.drawable.border_login_button));
                    tvNext.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvNext.setBackgroundDrawable(getDrawable(R.drawable.default_login_button));
                    tvNext.setTextColor(getResources().getColor(R.color.login_text));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 倒计时进度创建
     */
    public CountDownTimer startCountDown(TextView textView) {
        // 60 s in 1 s steps. With 42 500 ms left, integer division shows 42 in the label.
        int millisInTotal = 1 * 60 * 1000;
        int interval = 1 * 1000;
        CountDownTimer countDownTimer = new CountDownTimer(millisInTotal, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText("重新获取（" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText("重新获取");
            }
        };
        // Disabled before the start so repeat taps are ignored until onFinish enables the label
        // again.
        textView.setEnabled(false);

        // Returns the running timer. The caller has to keep it for onDestroy to cancel, as
        // sendVerifCode does.
        return countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Stops ticks from writing to the label after the screen is destroyed.
        if (verifCodeTimer != null) {
            verifCodeTimer.cancel();
        }
        super.onDestroy();
    }


    private void register() {
        // The number is saved before the request, so it is stored whatever the registration
        // outcome.
        SPUtils.getInstance().put("mobile", mobile.getText().toString());
        ApplyApi applyApi = new ApplyApi();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile.getText().toString());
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
                    // On 200, login() only starts its own request. The navigation, setResult and
                    // finish below follow from the registration reply alone and do not use the
                    // login result.
                    if (jsonObject.getInt("code") == 200) {
                        ToastUtils.showShort("注册成功");
                        login();
                        //跳转到身份认证
                        ActivityUtils.startActivity(new Intent(RegisterLoginActivity.this, Authentication2.class).putExtra("mobile", mobile.getText().toString()));
                        // If LoginActivity is in the stack, it and every activity above it are
                        // closed; this screen is then finished explicitly.
                        if (ActivityUtils.isActivityExistsInStack(LoginActivity.class)) {
                            ActivityUtils.finishToActivity(LoginActivity.class, true);
                        }
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    // A reply that is not JSON, or has no int code, is shown as a failed
                    // registration.
                    e.printStackTrace();
                    ToastUtils.showShort("注册失败");
                }
            }
        }, map);
    }

    private void login() {
        // The password is saved in SPUtils before the login request is sent.
        SPUtils.getInstance().put("pwd", etPwd.getText().toString());
        ApplyApi applyApi = new ApplyApi();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile.getText().toString());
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
                // result is read before the code check; its fields are used only on 200.
                LoginEntity loginEntity = gson.fromJson(response, LoginEntity.class);
                LoginEntity.ResultBean resultBean = loginEntity.getResult();
                if (loginEntity.getCode() == 200) {
                    ApiUrls.loggedIn = true;
                    ApiUrls.token = resultBean.getToken();
                    ApiUrls.logEnabled = true;

                    SPUtils.getInstance().put("token", resultBean.getToken());
                    // Epoch-second expiry, as in Register: 7200 received at 1 000 000 s is stored
                    // as 1 007 200.
                    SPUtils.getInstance().put("expire", resultBean.getExpire() + System.currentTimeMillis() / 1000);//添加时间
                    SPUtils.getInstance().put("brokerId", resultBean.getBrokerId());
                    SPUtils.getInstance().put("brokerCode", resultBean.getBrokerCode());
                    SPUtils.getInstance().put("photoUrl", resultBean.getHeadImg());
                    SPUtils.getInstance().put("teamName", resultBean.getName());
                    SPUtils.getInstance().put("phone", resultBean.getRegMobile());
                    // Maps the grade text to a role code by the first contained title, checked in
                    // order and giving 1, 2 or 3. A null grade, or text with none of the titles,
                    // writes nothing and leaves any earlier brokerRoleCode in place.
                    if (resultBean.getBrokeGrade() != null){
                        if (resultBean.getBrokeGrade().contains("销售经理")){
                            SPUtils.getInstance().put("brokerRoleCode",1);
                        }else if(resultBean.getBrokeGrade().contains("业务经理")){
                            SPUtils.getInstance().put("brokerRoleCode",2);
                        }else if(resultBean.getBrokeGrade().contains("业务总监")){
                            SPUtils.getInstance().put("brokerRoleCode",3);
                        }
                    }

                    setResult(RESULT_OK);
                } else {
                    ToastUtils.showShort(loginEntity.getMsg());
                }
            }
        }, map);
    }

    /**
     * 设置密码的显示与隐藏
     */
    public void togglePasswordVisibility(ImageView iv, EditText et) {
        // The plain text class reveals the characters; the password variation masks them again.
        if (!passwordVisible) {
            iv.setImageResource(R.mipmap.icons_show_on);
            et.setInputType(InputType.TYPE_CLASS_TEXT);
            passwordVisible = true;
        } else {
            iv.setImageResource(R.mipmap.icons_show_off);
            et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordVisible = false;
        }
        // Changing the input type can move the cursor, so it is placed after the last character.
        et.setSelection(et.getText().length());
    }
}
