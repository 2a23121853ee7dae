/*
 * First step of phone registration: the user enters a phone number, requests a code with the
 * CAPTCHA button, then submits phone and code to AccountPresenter.checkVerificationCode. Both
 * presenter calls pass "10" as their last argument. The activity is the click listener for the
 * CAPTCHA button, and its reload callback from DetailView only shows a toast.
 */
package cn.com.renbeto.yijiabao.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ButtonStateUtil;
import cn.com.renbeto.yijiabao.presenter.AccountPresenter;
import cn.com.renbeto.yijiabao.view.DetailView;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.widget.CAPTCHAButton;

public class RegisterActivity extends XActivity<AccountPresenter> implements DetailView, View.OnClickListener {

    private EditText userNameInput;
    private EditText checkCodeInput;
    private Button submitButton;
    CAPTCHAButton captchaButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_phone;
    }

    @Override
    public void reload() {
        // DetailView callback; here its only effect is a toast reporting that the code was sent.
        Toast.makeText(this, "获取验证码成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initViews() {
        captchaButton = (CAPTCHAButton) findViewById(R.id.captchaButton);
        userNameInput = (EditText) findViewById(R.id.userName);
        checkCodeInput = (EditText) findViewById(R.id.checkCode);
        submitButton = (Button) findViewById(R.id.submitButton);
        // Passing this activity as the listener is why onClick handles R.id.captchaButton; the
        // phone input is handed to the button along with it.
        captchaButton.setOnButtonClickListener(this, userNameInput);
        findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.goLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Ties the submit button's state to the phone and code inputs.
        ButtonStateUtil.bindInputs(submitButton, userNameInput, checkCodeInput);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, so any view given this listener with another id does nothing.
        switch (v.getId()) {
            case R.id.captchaButton:
                // The phone text is sent as typed; no format check happens here.
                getPresenter().sendRegisterCode(userNameInput.getText().toString(), "10");
                break;
            case R.id.submitButton:
                // Only exact empty strings are rejected, so whitespace-only input reaches the
                // presenter.
                if (userNameInput.getText().toString().equals("") || checkCodeInput.getText().toString().equals("")) {
                    Toast.makeText(RegisterActivity.this, "请输入手机号和验证码", Toast.LENGTH_SHORT).show();
                } else {
                    getPresenter().checkVerificationCode(userNameInput.getText().toString(), checkCodeInput.getText().toString(), "10");
                }
                break;
        }
    }



    @Override
    public AccountPresenter newP() {
        return new AccountPresenter();
    }


}
