/*
 * Password login screen for a phone number and password, with a WeChat sign-in path through the
 * Umeng share SDK. Tapping submit goes through autoFillPassword into login(), which posts the
 * credentials through ApplyApi. WeChat sign-in collects the profile map and passes it to
 * loginByWechat, which posts to the WeChat login endpoint. On a 200 response both paths write the
 * session and profile into SPUtils and the static ApiUrls fields, return RESULT_OK and close the
 * login screens. They may then open a calendar page or a game page, and both read the brokerId and
 * token they just stored.
 */
package cn.com.renbeto.yijiabao.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.api.ApplyApi;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.entity.LoginEntity;
import cn.com.renbeto.yijiabao.fragment.MainTabsFragment;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.H5Activity;
import cn.com.renbeto.yijiabao.ui.im.RongConnectionManager;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.manager.InternalModuleManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PwdLoginActivity extends XActivity implements View.OnClickListener {
    private EditText phoneInput;
    private EditText passwordInput;
    private TextView submitButton;
    /**
     * Flipped only by togglePasswordVisibility; while false the next toggle shows the text, while
     * true it hides it.
     */
    private boolean passwordVisible = false;
    public static int loginRequestCode = 1343;

    /**
     * Read from the "type" intent extra; after a successful login only the value "qiandao" changes
     * behaviour, by opening the calendar page.
     */
    private String loginType;//登录跳转类型
    TextView agreementView;
    TextView privacyView;
    /**
     * Read from the "mobile" intent extra in initViews; when non-empty it pre-fills the phone
     * field.
     */
    private String presetMobile;//预设置的号码

    private TextView wxLoginView;

    private ScrollView scrollView;


    /**
     * Defers the scroll by 100 ms on a Handler bound to the calling thread's Looper, so the scroll
     * runs after the work already queued there. It must therefore be called on the UI thread.
     */
    private void scrollForm() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 300);
            }
        }, 100);

    }


    /**
     * Four fixed phone numbers get the password field filled from the setting
     * "yijiabao.testAccountPassword" before login runs; no password ships in the app, so without
     * the setting they, like any other input, go to login with whatever was typed.
     */
    private void autoFillPassword() {
        // -1 marks input that matches none of the fixed numbers, and that case takes the default
        // branch.
        int eventFlag = -1;

        String input = phoneInput.getText().toString();
        switch (input){
            case "10000000001":
                eventFlag = 1;
                break;
            case "10000000000":
                eventFlag = 0;
                break;
            case "10000000002":
                eventFlag = 2;
                break;
            case "10000000003":
                eventFlag = 3;
                break;

        }

        // All four numbered branches run the same two steps. If the system property is unset,
        // getProperty returns the current password text, so the field is reset to what was typed
        // and login() proceeds as usual.
        switch (eventFlag) {
            case 0:
                this.passwordInput.setText(System.getProperty("yijiabao.testAccountPassword", passwordInput.getText().toString()));
                this.login();
                break;
            case 1:
                this.passwordInput.setText(System.getProperty("yijiabao.testAccountPassword", passwordInput.getText().toString()));
                this.login();
                break;
            case 2:
                this.passwordInput.setText(System.getProperty("yijiabao.testAccountPassword", passwordInput.getText().toString()));
                this.login();
                break;
            case 3:
                this.passwordInput.setText(System.getProperty("yijiabao.testAccountPassword", passwordInput.getText().toString()));
                this.login();
                break;
            // Any other phone number goes to login() with the typed password unchanged.
            default:
                this.login();
        }

    }


    @Override
    public Object newP() {
        return null;
    }

    @SuppressLint({"MissingPermission", "NewApi"})
    @Override
    public void initViews() {
        phoneInput = findViewById(R.id.phone);

        agreementView = findViewById(R.id.tv_xieyi);
        privacyView = findViewById(R.id.tv_yinsi);


        passwordInput = findViewById(R.id.pass);
        submitButton = findViewById(R.id.submit);
        scrollView = findViewById(R.id.scroll_view);

        wxLoginView = findViewById(R.id.tv_login_wx);

        loginType = getIntent().getStringExtra("type");

        presetMobile = getIntent().getStringExtra("mobile");
        if (!StringUtils.isEmpty(presetMobile)) {
            phoneInput.setText(presetMobile);
            passwordInput.requestFocus();
        }

        // The watcher sits on the password field only, so the button style is recomputed when the
        // password changes; editing just the phone number does not restyle it. The button is never
        // disabled; login() itself ignores empty input.
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //监听，这里我们暂时什么也不做
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //手机号密码都输入时激活按钮
                if (phoneInput.getText().toString().length() > 0 && s.toString().length() > 0) {
                    // The Lollipop check guards Context.getDrawable(int), which exists only from
                    // API 21. On older devices the button keeps its layout style.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        submitButton.setBackgroundDrawable(getDrawable(R.drawable.border_login_button));
                        submitButton.setTextColor(getResources().getColor(R.color.white));
                    }
                } else {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        submitButton.setBackgroundDrawable(getDrawable(R.drawable.default_login_button));
                        submitButton.setTextColor(getResources().getColor(R.color.login_text));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //监听，这里我们暂时什么也不做
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_normal;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.isShow:
                togglePasswordVisibility(findViewById(R.id.isShow), passwordInput);
                break;

            case R.id.tv_forget://忘记密码
                startActivity(new Intent(PwdLoginActivity.this, ResetPwdLoginActivity.class));
                finish();
                break;

            case R.id.submit:
                autoFillPassword();
                break;
            case R.id.register://注册
                startActivity(new Intent(PwdLoginActivity.this, RegisterLoginActivity.class));
                finish();
                break;
            case R.id.checkCodeLogin:
                //验证码登录
                startActivity(new Intent(PwdLoginActivity.this, LoginActivity.class));
                finish();
                break;
            case R.id.tv_login_wx:

                // getPlatformInfo runs WeChat authorization and then fetches the user profile.
                // Only onComplete continues the login; errors and cancels are just logged.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Log.e("wxlogin", "onStart授权开始: ");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        Log.e("wxlogin", "onComplete授权成功: ");

                        // Only the keys are logged; the values include access tokens
                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            LogUtils.e("wxlogin", "key= " + entry.getKey());
                        }

                        // Each value is whatever the map holds under that key, possibly null.
                        // HashMap in loginByWechat accepts nulls, so missing fields are sent as
                        // null parameters.
                        String city = map.get("city");
                        String country = map.get("country");
                        String headimgurl = map.get("profile_image_url");//用户头像
                        String openid = map.get("openid");
                        String province = map.get("province");
                        String sex = map.get("gender");
                        String unionid = map.get("unionid");
                        String nickname = map.get("name");


                        loginByWechat(city, country, headimgurl, nickname, openid, province, sex, unionid);


                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        Log.e("wxlogin", "onError授权异常: " + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        Log.e("wxlogin", "onCancel授权取消: ");
                    }
                });

                break;

            case R.id.tv_xieyi://服务协议
                // Both legal pages are built from ApiUrls.appUrl and shown in NewWebViewActivity
                // with a fixed title.
                String xieyi = ApiUrls.appUrl + "agreement.html";
                startActivity(new Intent(this, NewWebViewActivity.class).putExtra("url", xieyi)
                        .putExtra("title", "服务协议"));
                break;

            case R.id.tv_yinsi://隐私政策
                String yinsiUrl = ApiUrls.appUrl + "secret.html";
                startActivity(new Intent(this, NewWebViewActivity.class).putExtra("url", yinsiUrl)
                        .putExtra("title", "隐私政策"));
                break;

        }
    }

    /**
     * Switches between plain text and the password variation and swaps the eye icon to match.
     * Moving the selection to the end keeps the cursor after the last character once the input
     * type has changed.
     */
    public void togglePasswordVisibility(ImageView imageView, EditText edittext) {
        if (!passwordVisible) {
            // Show the password
            imageView.setImageResource(R.mipmap.icons_show_on);
            edittext.setInputType(InputType.TYPE_CLASS_TEXT);
            passwordVisible = true;
        } else {
            // Hide the password
            imageView.setImageResource(R.mipmap.icons_show_off);
            edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordVisible = false;
        }
        edittext.setSelection(edittext.getText().length());
    }

    /**
     * 登录
     */
    private void login() {
        // The typed mobile is saved before the empty check, so even an empty string overwrites the
        // stored "mobile". On success it is replaced by the registered mobile from the server.
        String mobile = phoneInput.getText().toString();
        String pass = passwordInput.getText().toString();
        SPUtils.getInstance().put("mobile", mobile);
        // If either field is empty, nothing is sent and no message is shown.
        if (!mobile.equals("") && !pass.equals("")) {
            ApplyApi api = new ApplyApi();
            Map<String, String> params = new HashMap<>();
            params.put("mobile", mobile);
            params.put("password", pass);
            api.login(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.e(new Object[]{e.getMessage()});
                    ToastUtils.showShort("网络异常，请稍后重试");
                }

                @Override
                public void onResponse(String s) {
                    LogUtils.d(s);
                    Gson gson = new Gson();
                    // The result bean is read before the code check. Only the 200 branch uses it;
                    // other codes just toast the server message.
                    LoginEntity loginEntity = gson.fromJson(s, LoginEntity.class);
                    LoginEntity.ResultBean resultBean = loginEntity.getResult();
                    if (loginEntity.getCode() == 200) {
                        // The static ApiUrls flags and token are set first, so other code reading
                        // ApiUrls sees the session right away, before the SPUtils writes finish.
                        ApiUrls.loggedIn = true;
                        ApiUrls.token = resultBean.getToken();
                        ApiUrls.logEnabled = true;
                        SPUtils.getInstance().put("token", resultBean.getToken());
                        // The server's expire is treated as seconds relative to now and stored as
                        // an absolute epoch second. For example, expire 7200 received when the
                        // clock reads 1000 s stores 8200.
                        SPUtils.getInstance().put("expire", resultBean.getExpire() + System.currentTimeMillis() / 1000);
                        SPUtils.getInstance().put("brokerId", resultBean.getBrokerId());
                        SPUtils.getInstance().put("brokerCode", resultBean.getBrokerCode());
                        SPUtils.getInstance().put("brokerType", resultBean.getBrokerType());
                        SPUtils.getInstance().put("photoUrl", resultBean.getHeadImg());
                        SPUtils.getInstance().put("teamName", resultBean.getName());
                        SPUtils.getInstance().put("phone", resultBean.getRegMobile());
                        // The push alias is the registered mobile, with 1 as the sequence number
                        // passed to JPush.
                        JPushInterface.setAlias(PwdLoginActivity.this, 1, resultBean.getRegMobile());
                        SPUtils.getInstance().put("user_name", resultBean.getName());
                        SPUtils.getInstance().put("pinCodes", resultBean.getPinCodes());
                        SPUtils.getInstance().put("brokeGrade", resultBean.getBrokeGrade());
                        SPUtils.getInstance().put("cardUrl", resultBean.getCardUrl());
                        SPUtils.getInstance().put("nickName", resultBean.getNickName());
                        SPUtils.getInstance().put("isBinding", resultBean.getIsBinding());
                        SPUtils.getInstance().put("isOfficial", resultBean.getIsOfficial());
                        SPUtils.getInstance().put("dataSource", resultBean.getDataSource());
                        SPUtils.getInstance().put("isEvaExpert", resultBean.getIsEvaExpert());
                        SPUtils.getInstance().put("evaUserid", resultBean.getEvaUserid());

                        // The IM token refresh and module load come after the SPUtils writes, so
                        // they can read the newly stored session.
                        RongConnectionManager.getInstance(PwdLoginActivity.this).refreshToken();
                        InternalModuleManager.getInstance().onLoaded();

                        // The grade text is tested in the order 1, 2, 3, and the first match wins.
                        // If no label matches, or the grade is null, any brokerRoleCode stored
                        // earlier stays unchanged, while brokerRoleName is always overwritten.
                        if (resultBean.getBrokeGrade() != null) {
                            if (resultBean.getBrokeGrade().contains("销售经理")) {
                                SPUtils.getInstance().put("brokerRoleCode", 1);
                            } else if (resultBean.getBrokeGrade().contains("业务经理")) {
                                SPUtils.getInstance().put("brokerRoleCode", 2);
                            } else if (resultBean.getBrokeGrade().contains("业务总监")) {
                                SPUtils.getInstance().put("brokerRoleCode", 3);
                            }
                        }
                        SPUtils.getInstance().put("brokerRoleName", resultBean.getBrokeGrade());

                        // When the server name is null or empty, user_name falls back to the
                        // nickname written just above.
                        if (resultBean.getName() == null || resultBean.getName().equals("")) {
                            SPUtils.getInstance().put("user_name", resultBean.getNickName());
                        }

                        // The result is set before any finish call so the caller that started this
                        // screen receives RESULT_OK. If LoginActivity is in the stack,
                        // finishToActivity with true closes it and every activity above it.
                        setResult(Activity.RESULT_OK);
                        if (ActivityUtils.isActivityExistsInStack(LoginActivity.class)) {
                            ActivityUtils.finishToActivity(LoginActivity.class, true);
                        }
                        SPUtils.getInstance().put("mobile", resultBean.getRegMobile());
                        SPUtils.getInstance().put("isRefresh", true);
                        finish();
                        // selectTab is a static call that runs after finish(), so the main tabs
                        // show the first tab once the login screens close.
                        MainTabsFragment.selectTab("tab_one");

                        // The calendar URL reads brokerId and token back from SPUtils, which is
                        // why they must be stored first. The top activity is used as the intent's
                        // context because this one is finishing.
                        if (!StringUtils.isEmpty(loginType) && loginType.equals("qiandao")) {
                            Intent h5Intent = new Intent(ActivityUtils.getTopActivity(), H5Activity.class);
                            h5Intent.putExtra("url", ApiUrls.appUrl + "calendar.html?brokerId=" +
                                    SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token"));
                            startActivity(h5Intent);
                        }

                        // The stored "game" flag opens the game page with the same brokerId and
                        // token query parameters, and with sharing disabled.
                        if (SPUtils.getInstance().getBoolean("game", false)) {
                            ActivityUtils.startActivity(new Intent(PwdLoginActivity.this, NewWebViewActivity.class)
                                    .putExtra("url", ApiUrls.appUrl + "game.html?brokerId=" +
                                            SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token")).putExtra("isShare", false)
                                    .putExtra("title", "塔罗牌"));
                        }
                    } else {
                        ToastUtils.showShort(loginEntity.getMsg());
                    }
                }
            }, params);
        }
    }


    /**
     * 微信登录
     *
     * @param city
     * @param country
     * @param headimgurl
     * @param nickname
     * @param openid
     * @param province
     * @param unionid
     */
    private void loginByWechat(String city, String country, String headimgurl, String nickname, String openid, String province, String sex, String unionid) {
        Map<String, String> params = new HashMap<>();
        params.put("city", city);
        params.put("country", country);
        params.put("headimgurl", headimgurl);
        params.put("nickname", nickname);
        params.put("openid", openid);
        params.put("province", province);
        params.put("sex", sex);
        params.put("unionid", unionid);

        RequestUtil.postMapTo(ApiPaths.AccUrls.wechatLoginUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
            }

            @Override
            public void onResponse(String s) {
                LogUtils.d(s);
                // The body is parsed twice: fastjson only to test whether "result" is empty, then
                // Gson into LoginEntity for the real fields.
                JSONObject jsonObject = JSON.parseObject(s);
                String resultString = jsonObject.getString("result");
                if (StringUtils.isEmpty(resultString)) {
                    ActivityUtils.startActivity(new Intent(PwdLoginActivity.this, BindPhone.class).putExtra("openid", openid));
                    finish();

                } else {
                    Gson gson = new Gson();
                    LoginEntity loginEntity = gson.fromJson(s, LoginEntity.class);
                    LoginEntity.ResultBean resultBean = loginEntity.getResult();
                    // A non-200 code that still carries a result shows no toast on this path, and
                    // the user stays on this screen.
                    if (loginEntity.getCode() == 200) {
                        ApiUrls.loggedIn = true;
                        ApiUrls.token = resultBean.getToken();
                        ApiUrls.logEnabled = true;
                        SPUtils.getInstance().put("token", resultBean.getToken());
                        // Same conversion as in login(): relative expire seconds plus the current
                        // epoch second gives an absolute expiry.
                        SPUtils.getInstance().put("expire", resultBean.getExpire() + System.currentTimeMillis() / 1000);
                        SPUtils.getInstance().put("brokerId", resultBean.getBrokerId());
                        SPUtils.getInstance().put("brokerCode", resultBean.getBrokerCode());
                        SPUtils.getInstance().put("brokerType", resultBean.getBrokerType());
                        SPUtils.getInstance().put("photoUrl", resultBean.getHeadImg());
                        SPUtils.getInstance().put("teamName", resultBean.getName());
                        SPUtils.getInstance().put("phone", resultBean.getRegMobile());
                        JPushInterface.setAlias(PwdLoginActivity.this, 1, resultBean.getRegMobile());
                        SPUtils.getInstance().put("user_name", resultBean.getName());
                        SPUtils.getInstance().put("pinCodes", resultBean.getPinCodes());
                        SPUtils.getInstance().put("brokeGrade", resultBean.getBrokeGrade());
                        SPUtils.getInstance().put("cardUrl", resultBean.getCardUrl());
                        SPUtils.getInstance().put("nickName", resultBean.getNickName());
                        // Unlike login(), this path does not store isOfficial, dataSource,
                        // isEvaExpert or evaUserid. Values saved by an earlier login remain in
                        // SPUtils.
                        SPUtils.getInstance().put("isBinding", resultBean.getIsBinding());

                        // Same grade mapping as login(): first match wins, and with no match the
                        // previous brokerRoleCode is kept.
                        if (resultBean.getBrokeGrade() != null) {
                            if (resultBean.getBrokeGrade().contains("销售经理")) {
                                SPUtils.getInstance().put("brokerRoleCode", 1);

                            } else if (resultBean.getBrokeGrade().contains("业务经理")) {
                                SPUtils.getInstance().put("brokerRoleCode", 2);

                            } else if (resultBean.getBrokeGrade().contains("业务总监")) {
                                SPUtils.getInstance().put("brokerRoleCode", 3);

                            }
                        }
                        SPUtils.getInstance().put("brokerRoleName", resultBean.getBrokeGrade());

                        if (resultBean.getName() == null || resultBean.getName().equals("")) {
                            SPUtils.getInstance().put("user_name", resultBean.getNickName());
                        }

                        // Same closing order as login(): set the result, unwind to LoginActivity
                        // if present, store the registered mobile and the refresh flag, then
                        // finish and select the first tab.
                        setResult(Activity.RESULT_OK);
                        if (ActivityUtils.isActivityExistsInStack(LoginActivity.class)) {
                            ActivityUtils.finishToActivity(LoginActivity.class, true);
                        }
                        SPUtils.getInstance().put("mobile", resultBean.getRegMobile());
                        SPUtils.getInstance().put("isRefresh", true);
                        finish();
                        MainTabsFragment.selectTab("tab_one");
                        // The follow-up pages read brokerId and token back from SPUtils, so they
                        // depend on the writes above having already happened.
                        if (!StringUtils.isEmpty(loginType) && loginType.equals("qiandao")) {
                            Intent h5Intent = new Intent(ActivityUtils.getTopActivity(), H5Activity.class);
                            h5Intent.putExtra("url", ApiUrls.appUrl + "calendar.html?brokerId=" +
                                    SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token"));
                            startActivity(h5Intent);
                        }

                        if (SPUtils.getInstance().getBoolean("game", false)) {
                            ActivityUtils.startActivity(new Intent(PwdLoginActivity.this, NewWebViewActivity.class)
                                    .putExtra("url", ApiUrls.appUrl + "game.html?brokerId=" +
                                            SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token")).putExtra("isShare", false)
                                    .putExtra("title", "塔罗牌"));
                        }
                    }
                }
            }
        }, params);
    }
}
