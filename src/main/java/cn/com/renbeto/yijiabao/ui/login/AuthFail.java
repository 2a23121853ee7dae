/*
 * Screen that offers to retry real-name verification. The confirm button closes it and opens
 * Authentication with the same "mobile" extra, while back and the decline button only close it.
 * Button backgrounds are built in initData2, after the views are bound.
 */
package cn.com.renbeto.yijiabao.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 实名认证
 */

public class AuthFail extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_next_no)
    TextView tvNextNo;

    private String mobile;

    @Override
    protected void initView2() {
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // Kept only to pass on to Authentication; it is null if the starter set no such extra, and
        // is forwarded as null.
        mobile = getIntent().getStringExtra("mobile");
        // The confirm button uses the same color for both colour arguments, while the decline
        // button below starts from white.
        tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.next), getResources().getColor(R.color.next), 15));
        tvNextNo.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.next), 15));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_fail;
    }

    @OnClick({R.id.iv_back, R.id.tv_next, R.id.tv_next_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // finish() only marks this screen for closing, so the startActivity call still
                // runs and the user lands on Authentication without this screen left behind it.
                finish();
                ActivityUtils.startActivity(new Intent(this, Authentication.class).putExtra("mobile", mobile));
                break;
            case R.id.tv_next_no:
                finish();
                break;
        }
    }

}
