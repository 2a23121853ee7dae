/*
 * Serves two flows chosen by the "type" extra: "phone" shows a change-phone screen with a fixed,
 * read-only number, and any other value is the password-recovery entry. In recovery mode, a
 * watcher keeps the next button in step with RegexUtils.isMobileSimple and shows the delete icon
 * while text is present. When the field is emptied, it also makes the field focusable again. The
 * next button passes the current field text as "mobile" to ResetPhone or ResetPwd; only the
 * ResetPwd route also finishes this screen.
 */
package cn.com.renbeto.yijiabao.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;

public class ForgetPwd extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    private String mobile;
    /**
     * Compared with "phone" at setup and on each next click, so the mode cannot change while the
     * screen is open.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView2() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.next_default), getResources().getColor(R.color.next_default), 15));

        mobile = getIntent().getStringExtra("mobile");
        type = getIntent().getStringExtra("type");
        // The text is set before any watcher is attached, so the watcher does not see the prefill
        // and the length check below handles it instead.
        etPhone.setText(mobile);
        if ("phone".equals(type)) {
            tvTitle.setText("修改手机号");
            tvNext.setText("修改手机号");
            tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.next), getResources().getColor(R.color.next), 15));
            tvNext.setEnabled(true);
            // Making the field unfocusable keeps the prefilled number from being edited in
            // change-phone mode.
            etPhone.setFocusable(false);
        } else {
            // A prefilled number enables the button and locks the field without the regex check
            // that the watcher applies to typed text.
            if (etPhone.getText().length() > 0) {
                tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.next), getResources().getColor(R.color.next), 15));
                tvNext.setEnabled(true);
                etPhone.setFocusable(false);
            }
            tvTitle.setText("找回密码");
            etPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (RegexUtils.isMobileSimple(s.toString())) {
                        tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.next), getResources().getColor(R.color.next), 15));
                        tvNext.setEnabled(true);
                    } else {
                        tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.next_default), getResources().getColor(R.color.next_default), 15));
                        tvNext.setEnabled(false);
                    }
                    // Clearing the text, either by hand or with the delete icon, hides the icon
                    // and restores focus and touch-focus. This is the only path that unlocks a
                    // field locked at setup.
                    if (s.toString().length() > 0) {
                        ivDelete.setVisibility(View.VISIBLE);
                    } else {
                        ivDelete.setVisibility(View.GONE);
                        etPhone.setFocusable(true);
                        etPhone.setFocusableInTouchMode(true);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

    }


    @OnClick({R.id.iv_back, R.id.iv_delete, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                // In recovery mode this empty text reaches the watcher, which disables the button
                // and unlocks the field. In phone mode no watcher is attached, so only the text
                // changes.
                etPhone.setText("");
                break;
            case R.id.tv_next:
                if ("phone".equals(type)) {
                    // This screen stays open under ResetPhone, while the recovery route below
                    // finishes it after starting ResetPwd.
                    ActivityUtils.startActivity(new Intent(this, ResetPhone.class).putExtra("mobile", etPhone.getText().toString()));
                } else {
                    ActivityUtils.startActivity(new Intent(this, ResetPwd.class).putExtra("mobile", etPhone.getText().toString()));
                    finish();
                }
                break;
        }
    }
}
