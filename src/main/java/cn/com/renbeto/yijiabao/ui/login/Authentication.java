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

import com.blankj.utilcode.util.c1;
import com.blankj.utilcode.util.g0;
import com.blankj.utilcode.util.o0;
import com.blankj.utilcode.util.t0;
import com.blankj.utilcode.util.z0;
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

    /**
     * Sent as "mobile" in the auth request; it is null if the intent had no extra.
     */
    private String mobile;

    @Override
    protected void initView2() {
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        mobile = getIntent().getStringExtra("mobile");
        tvCenter.setText("实名认证");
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
                // The empty check comes first and the ID format check second. Either failure shows
                // a message and returns before any request is sent.
                if (z0.a((CharSequence) etIdcard.getText().toString()) || z0.a((CharSequence) etName.getText().toString())) {
                    c1.a("请输入认证信息");
                    return;
                }
                if (!o0.e(etIdcard.getText().toString().trim())) {
                    c1.a("身份证号格式不正确");
                    return;
                }
                requestAuth();
                break;
            case R.id.tv_next2:
                finish();
                break;
        }
    }

    /**
     * practicecode is always sent as an empty string. Name and ID are read from the fields again
     * here.
     */
    private void requestAuth() {
        ApplyApi api = new ApplyApi();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("practicecode", "");
        params.put("name", etName.getText().toString());
        params.put("idCard", etIdcard.getText().toString().trim());
        api.authenticate(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                g0.c(new Object[]{e.getMessage()});
                c1.a("网络连接失败，请重试");
            }

            @Override
            public void onResponse(String response) {
                g0.e(response);
                try {
                    int code = new JSONObject(response).getInt("code");
                    // Only code 200 counts as success: RESULT_OK is set and the screen closes. Any
                    // other code shows the server's "msg". A malformed response shows a message,
                    // and the screen stays open.
                    if (code == 200) {
                        c1.a("认证成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        c1.a(new JSONObject(response).getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    c1.a("认证失败，请重试");
                }
            }
        }, params);
    }

    private void login(){
        ApplyApi api = new ApplyApi();
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", t0.c().f("pwd"));
        api.login(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                g0.c(new Object[]{e.getMessage()});
            }

            @Override
            public void onResponse(String response) {
                g0.e(response);
                // The response is parsed without a guard, and the result is read before the code
                // is checked.
                LoginEntity entity = new Gson().fromJson(response, LoginEntity.class);
                final LoginEntity.ResultBean resultBean = entity.getResult();
                if (entity.getCode() == 200) { //登录成功
                    ApiUrls.debugEnabled = true;
                    ApiUrls.defaultUrl = resultBean.getToken();
                    ApiUrls.logEnabled = true;
                    t0.c().b("token", resultBean.getToken());
                    // The stored expiry is absolute seconds: for example, 7200 returned at epoch
                    // 1700000000 stores 1700007200.
                    t0.c().b("expire", resultBean.getExpire() + System.currentTimeMillis() / 1000);
                    t0.c().b("brokerId", resultBean.getBrokerId());
                    t0.c().b("brokerCode", resultBean.getBrokerCode());
                    t0.c().b("photoUrl", resultBean.getHeadImg());
                    t0.c().b("teamName", resultBean.getName());
                    t0.c().b("phone", resultBean.getRegMobile());
                    // The grades are tested in order and the first match wins. With no match or a
                    // null grade, brokerRoleCode keeps whatever was stored before.
                    if (resultBean.getBrokeGrade() != null) {
                        if (resultBean.getBrokeGrade().contains("销售经理"))
                            t0.c().b("brokerRoleCode", 1);
                        else if (resultBean.getBrokeGrade().contains("业务经理"))
                            t0.c().b("brokerRoleCode", 2);
                        else if (resultBean.getBrokeGrade().contains("业务总监"))
                            t0.c().b("brokerRoleCode", 3);
                    }
                    setResult(RESULT_OK);
                    finish();
                } else {
                    c1.a(entity.getMsg());
                }
            }
        }, map);
    }

}
