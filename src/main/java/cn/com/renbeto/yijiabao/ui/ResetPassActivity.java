/*
 * Collects a new password twice and, when both fields are filled and match, calls
 * AccountPresenter.register with the phone and code received through the intent and "10" as the
 * last argument. The presenter reports back through ProgressView: showMessage shows a toast and
 * hideProgress moves on to AuthenticationActivity with the phone number.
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

public class ResetPassActivity extends XActivity<AccountPresenter> implements ProgressView {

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
    public void initViews() {
        // Both values come from the previous screen's extras and are null if it did not send them.
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        newPassInput = (EditText) findViewById(R.id.newPass);
        confirmPassInput = (EditText) findViewById(R.id.confirmPass);
        submitButton = (Button) findViewById(R.id.submitButton);
        findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.submitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: either field empty first, then a mismatch; register runs
                // only when both pass.
                if (newPassInput.getText().toString().equals("") || confirmPassInput.getText().toString().equals("")) {
                    Toast.makeText(ResetPassActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();

                } else if (!newPassInput.getText().toString().equals(confirmPassInput.getText().toString())) {
                    Toast.makeText(ResetPassActivity.this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();

                } else {

                    // The confirm field's text is sent; it equals the first field because of the
                    // mismatch check.
                    getPresenter().register(phone, confirmPassInput.getText().toString(), code, "10");
                }
            }
        });
        ButtonStateUtil.bindInputs(submitButton, newPassInput, confirmPassInput);
        // Runs after bindInputs so the button starts out not clickable.
        submitButton.setClickable(false);

    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Used as the success signal: it opens AuthenticationActivity with the phone as "mobile" and
     * leaves this activity on the back stack.
     */
    @Override
    public void hideProgress() {
        Intent intent = new Intent(ResetPassActivity.this, AuthenticationActivity.class);
        intent.putExtra("mobile", phone);
        startActivity(intent);
    }


    @Override
    public AccountPresenter newP() {
        return new AccountPresenter();
    }

}
