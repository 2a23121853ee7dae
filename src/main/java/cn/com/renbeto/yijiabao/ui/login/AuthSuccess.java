/*
 * Shows the verified name and ID number passed in as the "name" and "idCard" extras. The confirm
 * button sends a broadcast with action "com.yxinsur.selecttab" and closes the screen; back only
 * closes it.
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

/**
 * 实名认证
 */

public class AuthSuccess extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;

    private String idCard;
    private String name;

    @Override
    protected void initView2() {
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // Either extra may be missing; the matching TextView then shows empty text, since setText
        // treats null as empty.
        idCard = getIntent().getStringExtra("idCard");
        name = getIntent().getStringExtra("name");
        tvTitle.setText("实名认证");
        tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.next), getResources().getColor(R.color.next), 15));
        tvName.setText(name);
        tvIdcard.setText(idCard);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authsuccess;
    }

    @OnClick({R.id.iv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                Intent intent = new Intent();
                // An implicit broadcast with no extras, delivered only to receivers registered for
                // this action. The screen closes right after sending, whether or not any receiver
                // exists.
                intent.setAction("com.yxinsur.selecttab");
                sendBroadcast(intent);
                finish();
                break;
        }
    }

}
