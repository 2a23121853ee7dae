/*
 * Shows the name and ID card number passed in the launching intent after a successful
 * authentication and leads back to LoginActivity from either the button or the back key. Both
 * paths use CLEAR_TOP with SINGLE_TOP, so a login screen already in the task is reused and the
 * screens above it are closed.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.presenter.AccountPresenter;
import cn.com.renbeto.yijiabao.ui.login.LoginActivity;

public class AuthSuccessActivity extends XActivity<AccountPresenter> {

    /**
     * Overwritten in initViews from the isLogin extra, which defaults to false when absent.
     */
    boolean isLogin = true;

    @Override
    public void initViews() {
        super.initViews();
        TextView name = findViewById(R.id.realname);
        String realname = getIntent().getStringExtra("name");
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        // Concatenating with an empty string makes a missing extra show as the literal text null.
        name.setText("" + realname);

        TextView idCard = findViewById(R.id.idcard);
        idCard.setText("" + getIntent().getStringExtra("idCard"));

        // 返回登录
        findViewById(R.id.buttonBackSuccess).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AuthSuccessActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Runs the inherited back handling first, then starts LoginActivity with the same flags
        // the button uses.
        super.onBackPressed();

        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_success;
    }

    @Override
    public AccountPresenter newP() {
        return null;
    }
}
