/*
 * Binds a phone number to the account through two server calls. The send-code button posts the
 * typed mobile to sendVerificationCode and then locks itself behind a 60-second countdown. Next
 * posts the mobile plus the typed code to checkVerificationCode, and it is enabled only while the
 * phone text passes RegexUtils.isMobileSimple, rechecked on every edit. On a 200 reply the stored
 * session keys and the static ApiUrls session state are cleared, the screen finishes, and the
 * password login screen opens with the mobile filled in.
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
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OldBindPhone extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verifcode)
    EditText etVerifCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_send_verifcode)
    TextView tvSendVeriCode;
    /**
     * Holds the timer from the latest send-code click so onDestroy can cancel it. It is null until
     * the first click, and the send button stays disabled while a countdown runs, so a new timer
     * is stored only after the previous one has finished.
     */
    private CountDownTimer countDownTimer;

    /**
     * Sends the current phone text with codeType and funcType both set to "14", the same pair
     * bindPhone sends when checking the code. A 200 reply shows nothing, while network errors are
     * only logged.
     */
    private void requestVerifyCode() {
        ApplyApi api = new ApplyApi();
        StringCallback callback = new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Only failures are shown, as the server's msg text. A reply that is not JSON,
                    // or lacks "code" or "msg", throws JSONException and is only printed.
                    if (json.getInt("code") != 200) {
                        ToastUtils.showShort(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Map<String, String> parameters = new HashMap<>();
        parameters.put("mobile", etPhone.getText().toString());
        parameters.put("codeType", "14");
        parameters.put("funcType", "14");
        api.sendVerificationCode(callback, parameters);
    }

    /**
     * Posts the phone and code as they read at click time. The user sees the outcome only through
     * toasts and, on success, the logout-and-relogin sequence below.
     */
    private void bindPhone() {
        ApplyApi api = new ApplyApi();
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                ToastUtils.showShort("绑定失败");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                try {
                    JSONObject json = new JSONObject(response);
                    // On success the existing session is torn down. The persisted token and broker
                    // keys are removed and the in-memory ApiUrls.token is emptied, so later
                    // requests carry no old session, and login state is reset.
                    if (json.getInt("code") == 200) {
                        ToastUtils.showShort("绑定成功");
                        SPUtils.getInstance().remove("token");
                        SPUtils.getInstance().remove("brokerId");
                        SPUtils.getInstance().remove("brokerRoleCode");
                        SPUtils.getInstance().remove("game");
                        ApiUrls.token = "";
                        // Removes the push alias registered for this device; the 1 is the
                        // request's sequence id.
                        JPushInterface.deleteAlias(OldBindPhone.this, 1);
                        ApiUrls.loggedIn = false;
                        ApiUrls.logEnabled = true;
                        ToastUtils.showShort("已退出");
                        // setResult must come before finish() so the calling screen receives
                        // RESULT_OK.
                        setResult(RESULT_OK);
                        SPUtils.getInstance().put("isRefresh", true);
                        finish();
                        // The phone text is still readable here because finish() only schedules
                        // destruction. PwdLoginActivity gets the just-bound number as its "mobile"
                        // extra.
                        ActivityUtils.startActivity(new Intent(OldBindPhone.this, PwdLoginActivity.class).putExtra("mobile", etPhone.getText().toString()));
                    } else {
                        ToastUtils.showShort(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("绑定失败");
                }
            }
        };
        Map<String, String> parameter = new HashMap<>();
        parameter.put("mobile", etPhone.getText().toString());
        parameter.put("verificationCode", etVerifCode.getText().toString());
        parameter.put("codeType", "14");
        parameter.put("funcType", "14");
        api.checkVerificationCode(callback, parameter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView2() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        tvTitle.setText("绑定手机号");
        // Next starts with the default colour. It turns to the active colour only after the phone
        // text passes the RegexUtils.isMobileSimple check.
        tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.next_default), getResources().getColor(R.color.next_default), 15));
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs with the full current text on every change. For example, deleting one
                // digit from a valid 11-digit number fails the check and disables Next again.
                if (RegexUtils.isMobileSimple(s.toString())) {
                    tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.next), getResources().getColor(R.color.next), 15));
                    tvNext.setEnabled(true);
                } else {
                    tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.next_default), getResources().getColor(R.color.next_default), 15));
                    tvNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_next, R.id.tv_send_verifcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                bindPhone();
                break;
            // The countdown starts as soon as the request is queued rather than after its reply,
            // so a failed send still locks the button for 60 seconds.
            case R.id.tv_send_verifcode:
                requestVerifyCode();
                countDownTimer = startCountDown(tvSendVeriCode);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the button after the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Disables the given view and starts a 60-second timer that ticks once per second, returning
     * the started timer for the caller to keep. With 45,000 ms left, a tick shows 45 followed by
     * the seconds suffix. onFinish re-enables the view and shows the resend label.
     */
    public CountDownTimer startCountDown(final TextView textView) {
        CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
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
        textView.setEnabled(false);
        return timer.start();
    }
}
