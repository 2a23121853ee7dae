/*
 * Runs a screen that sets a new password for a phone number using an SMS code. A code is requested
 * as soon as the view is set up, and a 60-second countdown locks the resend button. The next
 * button is enabled only while the password matches the allowed pattern. Submitting sends mobile,
 * the new password and the code; on a 200 reply the stored session is cleared, the screen closes
 * with RESULT_OK and the password login screen opens with the same number. The eye switch flips
 * the password field between plain and masked text.
 */
package cn.com.renbeto.yijiabao.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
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
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPwd extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_verifcode)
    EditText etVerifCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_send_verifcode)
    TextView tvSendVeriCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;

    /**
     * Phone number taken from the launching intent, shown in tvPhone and sent with both requests.
     * It is null when the extra is absent.
     */
    private String mobile;
    private CountDownTimer countDownTimer;
    /**
     * False at the start, so the first tap on the switch takes the show branch.
     */
    private boolean passwordVisible;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        mobile = getIntent().getStringExtra("mobile");
        tvPhone.setText(mobile);
        tvTitle.setText("修改密码");
        tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.next_default), getResources().getColor(R.color.next_default), 15));
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Accepts 6 to 12 letters or digits that are neither all digits nor all letters.
                // "abc123" passes, "123456" and "abcdef" fail the lookaheads, "ab1" is too short,
                // and "abc_123" contains a character outside the set. Only the password controls
                // the button; the code field is not checked here.
                if (RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$", text)) {
                    tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.next), getResources().getColor(R.color.next), 15));
                    tvNext.setEnabled(true);
                } else {
                    tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.next_default), getResources().getColor(R.color.next_default), 15));
                    tvNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initView2() {
        // Relies on mobile having been set by initData2, because this request reads that field.
        sendVerifCode();
        startCountDown(tvSendVeriCode);
    }

    /** 发送验证码 */
    private void sendVerifCode() {
        ApplyApi applyApi = new ApplyApi();
        Map<String, String> auditMap = new HashMap<>();
        auditMap.put("mobile", mobile);
        auditMap.put("codeType", "11");
        auditMap.put("funcType", "11");
        applyApi.sendVerificationCode(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request is only logged, and the countdown started by the caller keeps
                // running.
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // On both branches msg goes to ToastUtils.showShort.
                    if (jsonObject.getInt("code") == 200) {
                        jsonObject.getString("result");
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing key ends up here and is only printed, so no
                    // toast appears.
                    e.printStackTrace();
                }
            }
        }, auditMap);
    }

    /** 重置密码 */
    private void resetPassword() {
        ApplyApi applyApi = new ApplyApi();
        Map<String, String> auditMap = new HashMap<>();
        auditMap.put("mobile", mobile);
        // Both fields are read at click time. The password has already passed the pattern, while
        // the code is sent exactly as typed.
        auditMap.put("newPassword", etPwd.getText().toString());
        auditMap.put("verificationCode", etVerifCode.getText().toString());
        applyApi.resetPassword(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure is logged without telling the user.
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String s) {
                LogUtils.d(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 200) {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                        // A changed password ends the session. These four keys go to SPUtils.getInstance().remove, the
                        // push alias with sequence 1 is removed, and the ApiUrls fields are reset
                        // before leaving.
                        SPUtils.getInstance().remove("token");
                        SPUtils.getInstance().remove("brokerId");
                        SPUtils.getInstance().remove("brokerRoleCode");
                        SPUtils.getInstance().remove("game");
                        ApiUrls.token = "";
                        JPushInterface.deleteAlias(ResetPwd.this, 1);
                        ApiUrls.loggedIn = false;
                        ApiUrls.logEnabled = true;
                        ToastUtils.showShort("已退出");
                        // Set before finish, so an activity that started this one for a result
                        // receives RESULT_OK.
                        setResult(Activity.RESULT_OK);
                        SPUtils.getInstance().put("isRefresh", true);
                        finish();
                        // Finishing first keeps this screen off the back stack, and the login
                        // screen receives the same number as its mobile extra.
                        ActivityUtils.startActivity(new Intent(ResetPwd.this, PwdLoginActivity.class).putExtra("mobile", mobile));
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, auditMap);
    }

    /**
     * Receives clicks for the four listed ids; any other id falls through the switch and nothing
     * happens.
     */
    @OnClick({R.id.iv_back, R.id.tv_next, R.id.tv_send_verifcode, R.id.iv_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                resetPassword();
                break;
            case R.id.tv_send_verifcode:
                sendVerifCode();
                // Restarting the countdown disables this button again until the count runs out.
                startCountDown(tvSendVeriCode);
                break;
            case R.id.iv_switch:
                togglePasswordVisible(ivSwitch, etPwd);
                break;
        }
    }

    // cd倒计时
    public CountDownTimer startCountDown(TextView tvTime) {
        // The timer runs 60,000 ms in 1,000 ms steps. With 30,400 ms left the label reads 30
        // seconds, because the division drops the remainder.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                tvTime.setEnabled(true);
                tvTime.setText("重新发送");
            }
        };
        // A disabled view takes no clicks, so this button cannot start another timer while one is
        // counting.
        tvTime.setEnabled(false);
        return countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // The timer is null until startCountDown first runs. Cancelling it stops ticks from
        // updating views after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Both views come in as arguments, and onViewClicked always passes the bound ivSwitch and
     * etPwd.
     */
    public void togglePasswordVisible(ImageView ivSwitch, EditText etPwd) {
        if (!passwordVisible) {
            ivSwitch.setImageResource(R.mipmap.register_show);
            // The switch either shows or masks the characters.
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT);
            passwordVisible = true;
        } else {
            ivSwitch.setImageResource(R.mipmap.register_hide);
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordVisible = false;
        }
        // Changing the input type can move the cursor, so it is put back after the last character.
        etPwd.setSelection(etPwd.getText().length());
    }
}
