/*
 * Runs a screen that confirms the current phone number with an SMS code before moving on to
 * OldBindPhone. The number arrives as the mobile extra, and a code request goes out as soon as the
 * view is set up, while a 60-second countdown locks the resend button. Typing exactly six
 * characters enables the next button, and its click submits mobile and the code. A 200 reply
 * closes this screen and opens OldBindPhone with the same number; any other reply shows the
 * server's msg.
 */
package cn.com.renbeto.yijiabao.ui.login;

import android.content.Intent;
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
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPhone extends BaseActivity {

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

    /**
     * Phone number taken from the launching intent and sent with every request on this screen. It
     * is null if the extra was absent.
     */
    private String mobile;
    /**
     * The most recent countdown, kept so onDestroy can cancel it before its ticks touch the views.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_phone;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        mobile = getIntent().getStringExtra("mobile");
        tvPhone.setText(mobile);
        tvTitle.setText("解绑手机号");
        // The next button starts in the grey default color, and the watcher below swaps the color
        // as the code length changes.
        tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.next_default), getResources().getColor(R.color.next_default), 15));
        etVerifCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Only a length of exactly six enables the button: "12345" and "1234567" both
                // leave it grey and disabled, while "123456" turns it to the next color.
                if (text.length() == 6) {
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
        // Relies on mobile having been set by initData2, because the request reads that field.
        sendVerifCode();
        startCountDown(tvSendVeriCode);
    }

    /** 发送验证码 */
    private void sendVerifCode() {
        ApplyApi applyApi = new ApplyApi();
        Map<String, String> auditMap = new HashMap<>();
        auditMap.put("mobile", mobile);
        auditMap.put("codeType", "13");
        auditMap.put("funcType", "13");
        applyApi.sendVerificationCode(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed send is only logged and the user sees nothing, although the countdown
                // started by the caller still runs.
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String s) {
                LogUtils.d(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only a code other than 200 sends msg to ToastUtils.showShort. Success passes silently.
                    if (jsonObject.getInt("code") != 200) {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, auditMap);
    }

    /** 提交验证码 */
    private void submitVerifCode() {
        ApplyApi applyApi = new ApplyApi();
        Map<String, String> auditMap = new HashMap<>();
        auditMap.put("mobile", mobile);
        // The code is read when the button is clicked, so it has six characters, given the rule
        // that enables the button.
        auditMap.put("verificationCode", etVerifCode.getText().toString());
        auditMap.put("codeType", "13");
        auditMap.put("funcType", "13");
        applyApi.checkVerificationCode(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String s) {
                LogUtils.d(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 200) {
                        // Finishing first takes this screen off the back stack, so pressing back
                        // from OldBindPhone does not return to the code step.
                        finish();
                        ActivityUtils.startActivity(new Intent(ResetPhone.this, OldBindPhone.class).putExtra("mobile", mobile));
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("提交失败，请稍后重试");
                }
            }
        }, auditMap);
    }

    /**
     * ResetPhone_ViewBinding calls this for each of the three listed views, and the switch picks
     * the action by id.
     */
    @OnClick({R.id.iv_back, R.id.tv_next, R.id.tv_send_verifcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                submitVerifCode();
                break;
            case R.id.tv_send_verifcode:
                // Resending restarts the countdown, which disables this button again until the
                // count finishes.
                sendVerifCode();
                startCountDown(tvSendVeriCode);
                break;
        }
    }

    // cd倒计时
    public CountDownTimer startCountDown(TextView tvTime) {
        // The timer runs 60,000 ms in total and ticks every 1,000 ms. Each tick shows the whole
        // seconds left, so 59,987 ms reads as 59 because integer division drops the remainder.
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
        // A disabled view takes no clicks, so the resend button stays locked until onFinish
        // enables it again.
        tvTime.setEnabled(false);
        return countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // The timer exists only after startCountDown has run, hence the null check.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
