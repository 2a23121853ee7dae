/*
 * Result screen for a failed authentication. It reads the mobile number from the launching intent
 * and offers two buttons: one returns to LoginActivity, and the other reopens
 * AuthenticationActivity with that number. Both use CLEAR_TOP with SINGLE_TOP, so an instance of
 * the target already lower in the task is reused and the activities above it, this one included,
 * are finished; otherwise a new instance is started.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.view.View;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.presenter.AccountPresenter;
import cn.com.renbeto.yijiabao.ui.login.LoginActivity;

public class AuthFailedActivity extends XActivity<AccountPresenter> {
    private String mobile;
    @Override
    public void initViews() {
        super.initViews();
        mobile = getIntent().getStringExtra("mobile");
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AuthFailedActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);


            }
        });
        findViewById(R.id.reButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AuthFailedActivity.this, AuthenticationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Passes the mobile extra on unchanged; it is null if the launcher sent none.
                intent.putExtra("mobile",mobile);
                startActivity(intent);


            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_failed;
    }

    @Override
    public AccountPresenter newP() {
        return null;
    }
}
