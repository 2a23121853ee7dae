/*
 * Collects a broker's name, id-card number and practice code, and submits them for authentication
 * for the mobile passed in the intent. The confirm button first requires a non-empty name and id
 * card, and an id card that passes RegexUtils.isIDCard18Exact. Only then does submitAuth post the
 * fields. A 200 reply stores brokerType "1" and finishes with RESULT_OK. loginWithPassword logs in
 * with the mobile and the "pwd" preference, and stores a smaller set of session keys than
 * BindPhone does.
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
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BrokerAuther extends BaseActivity {
    /**
     * Taken from the "mobile" intent extra and sent with both the authentication and the
     * password-login requests.
     */
    private String mobile;

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.tv_right)
    TextView tvRight;


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.et_zycode)
    EditText etZycode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_next2)
    TextView tvNext2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_broker_auther;
    }

    @Override
    protected void initView2() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        mobile = getIntent().getStringExtra("mobile");
        // The title, the hidden right icon and the button colours are all set in code, over
        // whatever the layout defines.
        tvCenter.setText("代理人认证");
        ivRight.setVisibility(View.GONE);
        tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.colorAccentNew), getResources().getColor(R.color.colorAccentNew), 15));
        tvNext2.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.record), getResources().getColor(R.color.record), 15));
    }


    @OnClick({R.id.iv_left, R.id.tv_next,R.id.tv_next2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back icon and the second button do the same thing: they finish without setting a
            // result.
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_next:
                // The practice code is not checked, so it may be sent empty.
                if (StringUtils.isEmpty(etIdcard.getText().toString()) || StringUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.showShort("请输入认证信息");
                    return;
                }
                // The trimmed id card is checked here, and submitAuth sends the same trimmed
                // text.
                if (!RegexUtils.isIDCard18Exact(etIdcard.getText().toString().trim())) {
                    ToastUtils.showShort("身份证号格式不正确");
                    return;
                }
                submitAuth();
                break;
            case R.id.tv_next2:
                finish();
                break;
        }
    }

    private void submitAuth() {
        ApplyApi applyApi = new ApplyApi();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("name", etName.getText().toString());
        // The name and the practice code are sent untrimmed, while the id card is trimmed.
        params.put("practicecode", etZycode.getText().toString());
        params.put("idCard", etIdcard.getText().toString().trim());
        LogUtils.e();
        applyApi.authenticate(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                ToastUtils.showShort("网络连接失败，请重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 200 counts as success; any other code shows the server's "msg" and
                    // keeps the screen open.
                    if (jsonObject.getInt("code") == 200) {
                        // Marks the broker type as authenticated locally, so that later screens
                        // reading brokerType see "1" without another request.
                        SPUtils.getInstance().put("brokerType", "1");
                        ToastUtils.showShort("认证成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {

                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON is printed and the user sees a message.
                    e.printStackTrace();
                    ToastUtils.showShort("认证失败，请重试");
                }

            }
        }, params);
    }

    private void loginWithPassword() {
        ApplyApi applyApi = new ApplyApi();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The password comes from the "pwd" preference rather than from this screen, so it depends
        // on an earlier step having stored it.
        params.put("password", SPUtils.getInstance().getString("pwd"));
        applyApi.login(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // Parses the same LoginEntity as BindPhone. Unlike there, brokerType, the profile
                // fields and the push alias are not written on success.
                LoginEntity myEntity = new Gson().fromJson(response, LoginEntity.class);
                LoginEntity.ResultBean resultBean = myEntity.getResult();
                if (200 == myEntity.getCode()) {
                    ApiUrls.loggedIn = true;
                    ApiUrls.token = resultBean.getToken();
                    ApiUrls.logEnabled = true;
                    SPUtils.getInstance().put("token", resultBean.getToken());
                    // Uses the same conversion to absolute epoch seconds as BindPhone; for
                    // example, an expire of 3600 at a current time of 2,000,000 s stores
                    // 2,003,600.
                    SPUtils.getInstance().put("expire", resultBean.getExpire() + System.currentTimeMillis() / 1000);
                    SPUtils.getInstance().put("brokerId", resultBean.getBrokerId());
                    SPUtils.getInstance().put("brokerCode", resultBean.getBrokerCode());
                    SPUtils.getInstance().put("photoUrl", resultBean.getHeadImg());
                    SPUtils.getInstance().put("teamName", resultBean.getName());
                    SPUtils.getInstance().put("phone", resultBean.getRegMobile());
                    // map the broker grade name to a role code
                    if (resultBean.getBrokeGrade() != null) {
                        if (resultBean.getBrokeGrade().contains("销售经理")) {
                            SPUtils.getInstance().put("brokerRoleCode", 1);
                        } else if (resultBean.getBrokeGrade().contains("业务经理")) {
                            SPUtils.getInstance().put("brokerRoleCode", 2);
                        } else if (resultBean.getBrokeGrade().contains("业务总监")) {
                            SPUtils.getInstance().put("brokerRoleCode", 3);
                        }
                    }
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(myEntity.getMsg());
                }
            }


        }, params);
    }
}
