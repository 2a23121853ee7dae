/*
 * Collects a name and an 18-digit ID number for real-name verification and submits them with the
 * "mobile" extra through ApplyApi.authenticate. A tap on submit is validated first. Both fields
 * must be non-empty and the trimmed ID must pass RegexUtils.isIDCard18Exact; otherwise a toast
 * explains and nothing is sent. On a code-200 reply the screen sets RESULT_OK and closes, while
 * back and the second button close it without a result. A separate login method stores the session
 * returned by ApplyApi.login in ApiUrls and SPUtils.
 */
package cn.com.renbeto.yijiabao.ui.login;

import android.os.Bundle;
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
import cn.com.renbeto.yijiabao.entity.LoginEntity;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证
 */

public class Authentication extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_next2)
    TextView tvNext2;

    private String mobile;

    @Override
    protected void initView2() {
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // Supplied by the starter (AuthFail passes it on) and sent as-is in both requests, even
        // when null.
        mobile = getIntent().getStringExtra("mobile");
        tvCenter.setText("实名认证");
        // The shared title bar's right icon is hidden; tvRight is bound but left as the layout
        // defines it.
        ivRight.setVisibility(View.GONE);
        tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.colorAccentNew), getResources().getColor(R.color.colorAccentNew), 15));
        tvNext2.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.record), getResources().getColor(R.color.record), 15));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @OnClick({R.id.iv_left, R.id.tv_next, R.id.tv_next2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_next:
                // Checks the raw text, so a field holding only spaces passes here. The ID is
                // trimmed for the format check, but the name is not.
                if (StringUtils.isEmpty(etIdcard.getText().toString()) || StringUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.showShort("请输入认证信息");
                    return;
                }
                // Only the 18-character form is accepted, so a 15-digit number shows the format
                // toast.
                if (!RegexUtils.isIDCard18Exact(etIdcard.getText().toString().trim())) {
                    ToastUtils.showShort("身份证号格式不正确");
                    return;
                }
                requestAuth();
                break;
            case R.id.tv_next2:
                finish();
                break;
        }
    }

    private void requestAuth() {
        ApplyApi api = new ApplyApi();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // Sent as an empty string rather than left out.
        params.put("practicecode", "");
        params.put("name", etName.getText().toString());
        // The trimmed ID is sent, matching the value that passed validation, while the name goes
        // untrimmed.
        params.put("idCard", etIdcard.getText().toString().trim());
        api.authenticate(new StringCallback() {
            // Network or HTTP failure only shows a retry toast; the screen stays open and can
            // submit again.
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
                ToastUtils.showShort("网络连接失败，请重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                try {
                    int code = new JSONObject(response).getInt("code");
                    // Only code 200 counts as success: RESULT_OK is set and the screen closes. Any
                    // other code shows the server's "msg". A malformed response shows a message,
                    // and the screen stays open.
                    if (code == 200) {
                        ToastUtils.showShort("认证成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // If "msg" is absent, getString throws and the catch below shows the
                        // generic failure toast instead.
                        ToastUtils.showShort(new JSONObject(response).getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("认证失败，请重试");
                }
            }
        }, params);
    }

    /**
     * Logs in again with the stored "pwd" and this screen's mobile. On code 200 it marks ApiUrls
     * as logged in with the new token, saves the session fields to SPUtils and closes with
     * RESULT_OK. Any other code shows the server's msg.
     */
    private void login(){
        ApplyApi api = new ApplyApi();
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", SPUtils.getInstance().getString("pwd"));
        api.login(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                LoginEntity entity = new Gson().fromJson(response, LoginEntity.class);
                final LoginEntity.ResultBean resultBean = entity.getResult();
                if (entity.getCode() == 200) { //登录成功
                    ApiUrls.loggedIn = true;
                    ApiUrls.token = resultBean.getToken();
                    ApiUrls.logEnabled = true;
                    SPUtils.getInstance().put("token", resultBean.getToken());
                    // expire is stored as an absolute epoch second: the reply's value plus the
                    // current second. For example, 7200 returned at second 1000 stores 8200.
                    SPUtils.getInstance().put("expire", resultBean.getExpire() + System.currentTimeMillis() / 1000);
                    SPUtils.getInstance().put("brokerId", resultBean.getBrokerId());
                    SPUtils.getInstance().put("brokerCode", resultBean.getBrokerCode());
                    SPUtils.getInstance().put("photoUrl", resultBean.getHeadImg());
                    SPUtils.getInstance().put("teamName", resultBean.getName());
                    SPUtils.getInstance().put("phone", resultBean.getRegMobile());
                    // Grades are tested in order and the first matching substring wins, giving
                    // role code 1, 2 or 3. A null or unmatched grade leaves any earlier stored
                    // brokerRoleCode in place.
                    if (resultBean.getBrokeGrade() != null) {
                        if (resultBean.getBrokeGrade().contains("销售经理"))
                            SPUtils.getInstance().put("brokerRoleCode", 1);
                        else if (resultBean.getBrokeGrade().contains("业务经理"))
                            SPUtils.getInstance().put("brokerRoleCode", 2);
                        else if (resultBean.getBrokeGrade().contains("业务总监"))
                            SPUtils.getInstance().put("brokerRoleCode", 3);
                    }
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }, map);
    }

}
