/*
 * Settings screen. initViews fills in the title, the app version and the WeChat binding state read
 * from SPUtils; for an unbound account it makes the bind row start a Umeng WeChat authorization,
 * and bindWechatAccount posts the returned profile to the server. onViewClicked dispatches clicks
 * by view id to password or phone changes (or login when no token is stored), feedback, update
 * checking, web pages, contact and logout. Logout clears the stored token and broker data, resets
 * the ApiUrls login state, removes the JPush alias and returns RESULT_OK. initViews and
 * bindWechatAccount share the stored isBinding flag and the same three status views.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.api.ApiRequests;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.UpdateInfo;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.login.ForgetPwd;
import cn.com.renbeto.yijiabao.ui.login.LoginActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;
import cn.com.renbeto.yijiabao.widget.IUpdateDialogFragmentListener;
import cn.com.renbeto.yijiabao.widget.UpdateAppHttpUtil;
import cn.com.renbeto.yijiabao.widget.UpdateAppManager;
import cn.com.renbeto.yijiabao.widget.UpdateHelper;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.listener.ExceptionHandler;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

public class SettingActivity extends XActivity {
    /**
     * These fields are assigned by SettingActivity_ViewBinding and set back to null by its unbind,
     * so they must not be used after unbinding.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.tv_bind_status)
    TextView tvBindStatus;
    @BindView(R.id.iv_bind_arrow)
    ImageView iv_bind_arrow;
    @BindView(R.id.rl_bind)
    RelativeLayout rlBind;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.rl_update)
    RelativeLayout rlUpdate;
    @BindView(R.id.rl_tell)
    RelativeLayout rlTell;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rl_reset_phone)
    RelativeLayout rlResetPhone;
    @BindView(R.id.rl_reset_pwd)
    RelativeLayout rlResetPwd;
    @BindView(R.id.rl_contact)
    RelativeLayout rlContact;

    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.tv_yinsi)
    TextView tv_yinsi;

    /**
     * Phone number from the launching intent's mobile extra, or null when the extra is absent; it
     * is passed unchanged to the password, phone and feedback screens.
     */
    private String mobile;

    /**
     * Built during field initialization with this activity; checkUpdate is the only method here
     * that calls it.
     */
    UpdateHelper updateHelper = new UpdateHelper(this);
    private int titleClickCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
        super.initViews();
        RelativeLayout contactLayout = findViewById(R.id.rl_contact);
        // Read here rather than in a field initializer, because the intent is only attached once
        // the activity is running.
        mobile = getIntent().getStringExtra("mobile");
        tvTitle.setText("设置");
        tvVersion.setText("当前版本为：" + AppUtils.getAppVersionName());

        // The stored value Y means bindWechatAccount has succeeded before; any other stored value
        // is treated as unbound and installs the WeChat authorization listener.
        if (SPUtils.getInstance().getString("isBinding").equals("Y")) {
            tvBindStatus.setText("已绑定");
            tvBindStatus.setTextColor(getResources().getColor(R.color.tabTextColor));
            // INVISIBLE rather than GONE keeps the arrow's space, so the status text does not
            // shift.
            iv_bind_arrow.setVisibility(View.INVISIBLE);
        } else {
            tvBindStatus.setText("未绑定");
            // A View holds a single click listener, so whichever of this listener and the
            // binding's forwarding listener is set later is the one that fires. onViewClicked has
            // no rl_bind case, so the forwarding listener alone does nothing.
            rlBind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks Umeng to authorize with WeChat and hand the user's profile map to
                    // onComplete.
                    UMShareAPI.get(SettingActivity.this).getPlatformInfo(SettingActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        /**
                         * @param platform 平台名称
                         * @desc 授权开始的回调
                         */
                        @Override
                        public void onStart(SHARE_MEDIA platform) {
                            Log.e("wren", "onStart授权开始: ");
                        }

                        /**
                         * @param platform 平台名称
                         * @param action   行为序号
                         * @param data     用户资料返回
                         * @desc 授权成功的回调
                         */
                        @Override
                        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                            Log.e("wren", "onComplete授权成功: ");
                            // Logs only the keys of the profile map, not its values.
                            Set<Map.Entry<String, String>> entries = data.entrySet();
                            for (Map.Entry<String, String> entry : entries) {
                                LogUtils.e("wren", "key= " + entry.getKey());
                            }

                            // Map.get returns null for any missing key, and such nulls are passed
                            // on unchanged into the request parameters.
                            String city = data.get("city");
                            String country = data.get("country");
                            String headImgUrl = data.get("profile_image_url");
                            String openid = data.get("openid");
                            String province = data.get("province");
                            String sex = data.get("gender");
                            String unionid = data.get("unionid");
                            String nickname = data.get("name");

                            // nickname is passed before openid here to match bindWechatAccount's
                            // parameter order, which is not the order of the reads above.
                            bindWechatAccount(city, country, headImgUrl, nickname, openid, province, sex, unionid);
                        }

                        /**
                         * @param platform 平台名称
                         * @param action   行为序号
                         * @param t        错误原因
                         * @desc 授权失败的回调
                         */
                        @Override
                        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                            // Error and cancel only log; the status stays unbound and the row can
                            // be tapped again.
                            Log.e("wren", "onError授权异常: " + t.getMessage());
                        }

                        /**
                         * @param platform 平台名称
                         * @desc 授权取消的回调
                         */
                        @Override
                        public void onCancel(SHARE_MEDIA platform, int action) {
                            Log.e("wren", "onCancel授权取消: ");
                        }
                    });
                }
            });
        }
    }

    @Override
    public Object newP() {
        // This screen has no presenter object; its network calls are made directly from the
        // activity.
        return null;
    }

    @OnClick({R.id.iv_back, R.id.rl_reset_pwd, R.id.rl_reset_phone, R.id.rl_feedback, R.id.rl_tell, R.id.rl_update, R.id.tv_exit, R.id.rl_share, R.id.rl_about, R.id.tv_title, R.id.rl_contact, R.id.rl_bind, R.id.tv_xieyi, R.id.tv_yinsi})
    public void onViewClicked(View view) {
        // Dispatches on the view id; any id in the @OnClick list without a case here, such as
        // rl_bind, falls through with no action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_reset_pwd:
                // A non-empty stored token counts as logged in.
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    Intent intent = new Intent(SettingActivity.this, ForgetPwd.class);
                    intent.putExtra("type", "resetPwd");
                    intent.putExtra("mobile", mobile);
                    startActivity(intent);
                } else {
                    // Without a token, login is started for a result with request code 1.
                    startActivityForResult(new Intent(this, LoginActivity.class).putExtra("mobile", mobile), 1);
                }
                // This finish runs after both branches, so the settings screen closes whichever
                // screen was started.
                finish();
                break;
            case R.id.rl_reset_phone:
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    // Unlike the password row, this case keeps the settings screen open, and when
                    // logged out it opens login without a request code.
                    startActivityForResult(new Intent(SettingActivity.this, ForgetPwd.class).putExtra("mobile", mobile).putExtra("type", "phone"), 1);
                } else {
                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                }
                break;
            case R.id.rl_feedback:
                ActivityUtils.startActivity(new Intent(this, FeedBackTwoActivity.class).putExtra("mobile", mobile));
                break;
            case R.id.rl_tell:
                // The cache row only shows a toast; nothing is cleared.
                ToastUtils.showShort("当前无缓存数据");
                break;
            case R.id.rl_update:
                // The pattern yields a 14-digit stamp down to the second, sent as the v parameter,
                // so checks made in different seconds request different URLs.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                // isUpdate defaults to true, so the check runs unless the flag was stored as
                // false; in that case only the latest-version toast appears.
                if (SPUtils.getInstance().getBoolean("isUpdate", true)) {
                    // The update manager fetches the version JSON through UpdateAppHttpUtil and
                    // shows its dialog; exceptions are only printed, and cancelling the notify
                    // dialog does nothing.
                    new UpdateAppManager
                            .Builder()
                            .setActivity(this)
                            .setUpdateUrl("https://img.app-host.example/version.json?v=" + sdf.format(new Date()))
                            .handleException(new ExceptionHandler() {
                                @Override
                                public void onException(Exception e) {
                                    e.printStackTrace();
                                }
                            })
                            .setHttpManager(new UpdateAppHttpUtil())
                            .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                                @Override
                                public void onUpdateNotifyDialogCancel(UpdateAppBean updateAppBean) {
                                }
                            })
                            .build()
                            .update();
                } else {
                    ToastUtils.showShort("当前为最新版本");
                }
                break;
            case R.id.rl_share:
                // The device manufacturer string becomes the market value, so a manufacturer M
                // gives download.html?market=M.
                String url = ApiUrls.appUrl + "download.html?market=" + DeviceUtils.getManufacturer();
                startActivity(new Intent(this, NewWebViewActivity.class).putExtra("url", url).putExtra("title", "分享APP"));
                break;
            case R.id.rl_about:
                String aboutUrl = ApiUrls.appUrl + "about.html";
                // About opens in H5Activity, while share, agreement and privacy open in
                // NewWebViewActivity; all of them pass the url and title extras.
                startActivity(new Intent(SettingActivity.this, H5Activity.class).putExtra("url", aboutUrl).putExtra("title", "关于壹佳保"));
                break;
            case R.id.rl_contact:
                CommonUtils.contactUs(SettingActivity.this);
                break;
            case R.id.tv_exit:
                // Removes the stored login data first, then clears the in-memory token and
                // logged-in flag in ApiUrls, so both the stored and the in-memory state read as
                // logged out.
                SPUtils.getInstance().remove("token");
                SPUtils.getInstance().remove("brokerId");
                SPUtils.getInstance().remove("brokerRoleCode");
                SPUtils.getInstance().remove("game");
                ApiUrls.token = "";
                // JPush's deleteAlias takes a sequence number, here 1, that identifies this
                // request in its result callback.
                JPushInterface.deleteAlias(this, 1);
                ApiUrls.loggedIn = false;
                ApiUrls.logEnabled = true;
                ToastUtils.showShort("已退出");
                // The result and the isRefresh flag are both set before finish, so they are in
                // place when the previous screen resumes.
                setResult(RESULT_OK);
                SPUtils.getInstance().put("isRefresh", true);
                finish();
                break;
            case R.id.tv_title:
                titleClickCount++;
                break;
            case R.id.tv_xieyi:
                String agreementUrl = ApiUrls.appUrl + "agreement.html";
                startActivity(new Intent(this, NewWebViewActivity.class).putExtra("url", agreementUrl).putExtra("title", "服务协议"));
                break;
            case R.id.tv_yinsi:
                String privacyUrl = ApiUrls.appUrl + "secret.html";
                startActivity(new Intent(this, NewWebViewActivity.class).putExtra("url", privacyUrl).putExtra("title", "隐私政策"));
                break;
        }
    }


    /**
     * 检查版本更新
     */
    public void checkUpdate(final Boolean showDialog) {
        // If the package name is not found, the exception is printed and versionName stays null.
        PackageManager manager = null;
        String versionName = null;
        try {
            manager = getPackageManager();
            PackageInfo info = null;
            info = manager.getPackageInfo("cn.com.renbeto.yijiabao", 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The response is parsed into UpdateInfo. Only the exact string Yes in result.update shows
        // the update UI; any other value reports the app as current.
        new ApiRequests().checkVersion(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d("log", response);
                UpdateInfo updateInfo = new Gson().fromJson(response, UpdateInfo.class);
                if (updateInfo.getResult().getUpdate().equals("Yes")) {
                    updateHelper.showUpdateUI(updateInfo);
                } else {
                    ToastUtils.showShort("当前已是最新版本");
                }
            }
        });
    }

    /**
     * Posts the WeChat profile as a form map to the binding endpoint; the request names, such as
     * headimgurl and sex, differ from the Umeng keys read in onComplete.
     */
    private void bindWechatAccount(String city, String country, String headImgUrl, String nickname,
                                   String openid, String province, String sex, String unionid) {
        Map<String, String> params = new HashMap<>();
        params.put("city", city);
        params.put("country", country);
        params.put("headimgurl", headImgUrl);
        params.put("nickname", nickname);
        params.put("openid", openid);
        params.put("province", province);
        params.put("sex", sex);
        params.put("unionid", unionid);
        RequestUtil.postMapTo(ApiPaths.AccUrls.wechatBindingUrl, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                JSONObject result = JSON.parseObject(response);
                // Only code 200 counts as success. The views switch to bound, and storing
                // isBinding as Y makes the next initViews show the bound state without installing
                // the listener.
                if (result.getIntValue("code") == 200) {
                    ToastUtils.showShort("绑定成功");
                    tvBindStatus.setText("已绑定");
                    tvBindStatus.setTextColor(getResources().getColor(R.color.tabTextColor));
                    iv_bind_arrow.setVisibility(View.INVISIBLE);
                    SPUtils.getInstance().put("isBinding", "Y");
                } else {
                    // On any other code the server's msg is shown and nothing else changes, so the
                    // user can try again.
                    ToastUtils.showShort(result.getString("msg"));
                }
            }

        }, params);
    }
}
