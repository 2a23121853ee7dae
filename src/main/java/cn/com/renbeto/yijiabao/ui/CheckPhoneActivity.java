/*
 * Verifies a phone number with a texted code before a password reset. Pressing the captcha button
 * asks AccountPresenter.sendRegisterCode for a code, and submitting checks the entered code with
 * checkVerificationCode. Both calls carry checkCodeType, taken from the intent. reload, the
 * DetailView callback, then opens ResetPassPassActivity with the entered number.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ButtonStateUtil;
import cn.com.renbeto.yijiabao.presenter.AccountPresenter;
import cn.com.renbeto.yijiabao.view.ProgressView;
import cn.com.renbeto.yijiabao.view.DetailView;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.widget.CAPTCHAButton;

/**
 * 验证手机号码
 * 根据验证码类型判断具体是哪种情况的验证
 */

public class CheckPhoneActivity extends XActivity<AccountPresenter> implements ProgressView, DetailView, View.OnClickListener {

    /**
     * The default "11" is overwritten in initViews by the intent extra, which is null when the
     * caller did not supply one.
     */
    private String checkCodeType = "11";
    private EditText userNameInput;
    private EditText checkCodeInput;
    private Button submitButton;
    CAPTCHAButton captchaButton;

    @Override
    public AccountPresenter newP() {
        return new AccountPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_phone;
    }

    @Override
    public void initViews() {
        checkCodeType = getIntent().getStringExtra("checkCodeType");
        //手机号获取验证码
        captchaButton = (CAPTCHAButton) findViewById(R.id.captchaButton);
        //手机号码输入框
        userNameInput = (EditText) findViewById(R.id.userName);
        //验证码输入框
        checkCodeInput = (EditText) findViewById(R.id.checkCode);
        //下一步
        submitButton = (Button) findViewById(R.id.submitButton);
        //添加事件
        captchaButton.setOnButtonClickListener(this, userNameInput);
        ButtonStateUtil.bindButtonToInputs(submitButton, userNameInput, checkCodeInput);
        //返回
        findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 跳转到重置密码页面
     */
    @Override
    public void reload() {
        // The phone number is passed exactly as typed, so the reset screen works on the number
        // that was verified.
        Intent intent = new Intent(this, ResetPassPassActivity.class);
        intent.putExtra("phone", userNameInput.getText().toString());
        startActivity(intent);
    }

    @Override
    public void showMessage(String msg) {
        // Messages from the presenter are shown as short toasts.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The captcha case sends a code to the typed number, and the submit
        // case checks the typed code against it. Both pass the same checkCodeType.
        switch (v.getId()) {
            case R.id.captchaButton:
                //验证码
                getPresenter().sendRegisterCode(userNameInput.getText().toString(), checkCodeType);
                break;
            case R.id.submitButton:
                //下一步
                getPresenter().checkVerificationCode(userNameInput.getText().toString(), checkCodeInput.getText().toString(), checkCodeType);
                break;
            default:
                break;
        }
    }
}
