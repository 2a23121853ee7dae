/*
 * Resets the password for the phone number received through the intent: the submit handler checks
 * that both entries match and then calls AccountPresenter.resetPassword. Through ProgressView,
 * showMessage shows a toast and hideProgress returns to LoginActivity. It reuses the layout of
 * ResetPassActivity.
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
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.login.LoginActivity;

public class ResetPassPassActivity extends XActivity<AccountPresenter> implements ProgressView {

    private EditText newPassInput;
    private EditText confirmPassInput;
    private Button submitButton;
    private String phone;
    private String code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pass;
    }

    @Override
    public void hideProgress() {
        Intent intent = new Intent(ResetPassPassActivity.this, LoginActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing LoginActivity to the front, finishing the
        // activities above it, instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void initViews() {
        phone = getIntent().getStringExtra("phone");
        newPassInput = (EditText) findViewById(R.id.newPass);
        confirmPassInput = (EditText) findViewById(R.id.confirmPass);
        submitButton = (Button) findViewById(R.id.submitButton);
        // Ties the submit button's state to the two password inputs.
        ButtonStateUtil.bindInputs(submitButton, newPassInput, confirmPassInput);
        findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.submitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only equality is checked in this handler, so two empty fields count as matching.
                if (!newPassInput.getText().toString().equals(confirmPassInput.getText().toString())) {
                    showMessage("两次输入密码不一致");
                    return;
                }
                // Unlike ResetPassActivity, no code is sent; the code field is never read from the
                // intent here.
                getPresenter().resetPassword(phone, confirmPassInput.getText().toString());
            }
        });
        // Runs after bindInputs so the button starts out not clickable.
        submitButton.setClickable(false);

    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public AccountPresenter newP() {
        return new AccountPresenter();
    }

}
