/*
 * Shows a welfare task screen with the user's avatar, name, points and membership, followed by
 * four task rows: real-name verification, inviting, reading headlines and sharing products.
 * loadWelfareInfo posts to the invite index endpoint. On a 200 response it stores each task flag
 * and styles each row either as done (grey, outlined, not clickable) or as to do (accent fill,
 * white text). It runs from initViews and again on every onResume, so the rows refresh after the
 * user returns from a task screen. Clicking a row opens that task's screen, passing the brokerId
 * and token stored in SPUtils in the URL.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.login.Authentication;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.coorchice.library.SuperTextView;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class WelfareActivity extends XActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_headimage)
    ImageView ivHeadimage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_jf)
    TextView tvJf;
    @BindView(R.id.iv_pm)
    ImageView ivPm;
    @BindView(R.id.tv_watch)
    SuperTextView tvWatch;
    @BindView(R.id.rl_rz)
    RelativeLayout rlRz;
    @BindView(R.id.iv_rz)
    ImageView ivRz;
    @BindView(R.id.tv_rz)
    SuperTextView tvRz;
    @BindView(R.id.rl_yq)
    RelativeLayout rlYq;
    @BindView(R.id.iv_yq)
    ImageView ivYq;
    @BindView(R.id.tv_yq)
    SuperTextView tvYq;
    @BindView(R.id.rl_tt)
    RelativeLayout rlTt;
    @BindView(R.id.iv_tt)
    ImageView ivTt;
    @BindView(R.id.tv_tt)
    TextView tvTt;
    @BindView(R.id.tv_tt_ok)
    SuperTextView tvTtOk;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.iv_fx)
    ImageView ivFx;
    @BindView(R.id.tv_share)
    SuperTextView tvShare;
    @BindView(R.id.tv_zz)
    TextView tvZz;
    @BindView(R.id.tv_hydq)
    TextView tvHydq;
    @BindView(R.id.iv_vip)
    ImageView ivVip;

    /**
     * The styling below treats only the value 1 as not done, so any other value from the server is
     * drawn as done.
     */
    int authentiFlag;//实名认证，0：已认证。1：未认证
    int inviteFlag;//邀请入司，0：已完成。1：未完成
    /**
     * Shown against a target of two while inviting is not done; for example, an inviteCount of 1
     * is displayed as "1/2去完成".
     */
    int inviteCount;//邀请人数
    int headlineFlag;//阅读头条，0：已完成。1：未完成
    int shareProdFlag;//分享产品，0：已完成。1：未完成

    @OnClick({R.id.iv_left, R.id.rl_rz, R.id.rl_yq, R.id.rl_tt, R.id.rl_share, R.id.tv_watch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_rz://实名认证
                com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(WelfareActivity.this, Authentication.class)
                        .putExtra("mobile", SPUtils.getInstance().getString("mobile")));
                break;
            case R.id.rl_yq://邀请入司
                // brokerType "99" only gets a toast and "2" gets the broker verification dialog;
                // any other value, including a missing one, opens the invite page.
                if ("99".equals(SPUtils.getInstance().getString("brokerType"))) {
                    ToastUtils.showShort("内勤人员暂不开放");
                } else if ("2".equals(SPUtils.getInstance().getString("brokerType"))) {
                    CommonUtils.showBrokerAuthDialog(this);
                } else {
                    // The query string is built by simple concatenation without URL encoding; for
                    // example, brokerId 42 and token abc give appUrl +
                    // "addCode.html?brokerId=42&token=abc".
                    startActivity(new Intent(WelfareActivity.this, NewWebViewActivity.class)
                            .putExtra("url", ApiUrls.appUrl + "addCode.html?brokerId=" + SPUtils.getInstance().getString("brokerId")
                                    + "&token=" + SPUtils.getInstance().getString("token"))
                            .putExtra("isShare", true).putExtra("title", "邀请入司"));
                }
                break;
            case R.id.rl_tt://阅读头条
                // Reading headlines opens StudyActivity with no extras.
                com.blankj.utilcode.util.ActivityUtils.startActivity(StudyActivity.class);
                break;
            case R.id.rl_share://分享产品
                com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(WelfareActivity.this, H5Activity.class)
                        .putExtra("url", ApiUrls.productUrl + "CXB/index.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&token="
                                + SPUtils.getInstance().getString("token")));
                break;
            case R.id.tv_watch:
                com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(WelfareActivity.this, H5Activity.class)
                        .putExtra("url", ApiUrls.appUrl + "welfare.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&token="
                                + SPUtils.getInstance().getString("token")));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welfare;
    }

    @Override
    public Object newP() {
        // This screen has no presenter, so it makes its network request itself in loadWelfareInfo.
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Only the centre title is used in the shared title bar; the right-hand icon is hidden.
        ivRight.setVisibility(View.GONE);
        tvCenter.setText("福利社");
        loadWelfareInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume lets a task finished on another screen show as done when the user
        // comes back.
        loadWelfareInfo();
    }

    /**
     * 获取个人信息
     */
    private void loadWelfareInfo() {
        //请求参数，成员属性（字段/值）

        Map<String, String> params = new HashMap<String, String>();
        // The request body carries only this code field.
        params.put("code", "E-Invite");

        RequestUtil.postMapTo(ApiPaths.PageInviteUrls.inviteIndexUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Failures are only logged, so the views keep whatever they showed before.
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                // code and msg are read from the top level; result is read as text and parsed a
                // second time, which works whether the server sends it as a nested object or as a
                // JSON string.
                JSONObject object = JSON.parseObject(response);
                int code = object.getIntValue("code");
                String msg = object.getString("msg");
                if (code == 200) {
                    JSONObject result = JSON.parseObject(object.getString("result"));

                    String name = result.getString("name");
                    String vip = result.getString("vip");
                    String headImg = result.getString("headImg");
                    // getIntValue returns 0 for a missing key, so a flag that is absent from the
                    // response reads as 0, which means done.
                    int integral = result.getIntValue("integral");
                    authentiFlag = result.getIntValue("authentiFlag");
                    inviteFlag = result.getIntValue("inviteFlag");
                    inviteCount = result.getIntValue("inviteCount");
                    headlineFlag = result.getIntValue("headlineFlag");
                    shareProdFlag = result.getIntValue("shareProdFlag");

                    // The avatar is cropped to a circle by CircleTransform before it is shown.
                    Picasso.get().load(headImg).transform(new CircleTransform()).into(ivHeadimage);
                    // A null name is shown as an empty string rather than the text "null".
                    tvName.setText(StringUtils.null2Length0(name));
                    tvJf.setText("我的积分：" + integral);
                    tvRz.setText(authentiFlag == 0 ? "已完成" : "去完成");
                    tvYq.setText(inviteFlag == 0 ? "已完成" : inviteCount + "/2去完成");
                    tvTtOk.setText(headlineFlag == 0 ? "已完成" : "去完成");
                    tvShare.setText(shareProdFlag == 0 ? "已完成" : "去完成");


                    // Verification counts as done unless the flag is exactly 1, and for brokerType
                    // "99" it is always shown as done; in that branch the text is forced to done,
                    // overriding the text set above.
                    if (authentiFlag != 1 || "99".equals(SPUtils.getInstance().getString("brokerType"))) {
                        // Turning off clickability stops a finished row from opening its task
                        // again; none of these branches turns it back on.
                        rlRz.setClickable(false);
                        tvRz.setText("已完成");
                        tvRz.setTextColor(getResources().getColor(R.color.cancel));
                        // The 1dp outline is converted to pixels for the current screen density
                        // before it is applied.
                        tvRz.setStrokeWidth((float) ConvertUtils.dp2px(1.0F));
                        tvRz.setSolid(getResources().getColor(R.color.white));
                    } else {
                        tvRz.setSolid(getResources().getColor(R.color.colorAccentNew));
                        tvRz.setTextColor(getResources().getColor(R.color.white));
                        tvRz.setStrokeWidth(0.0F);
                    }
                    if (inviteFlag == 1) {
                        tvYq.setSolid(getResources().getColor(R.color.colorAccentNew));
                        tvYq.setTextColor(getResources().getColor(R.color.white));
                        tvYq.setStrokeWidth(0.0F);
                    } else {
                        rlYq.setClickable(false);
                        tvYq.setTextColor(getResources().getColor(R.color.cancel));
                        tvYq.setStrokeWidth((float) ConvertUtils.dp2px(1.0F));
                        tvYq.setSolid(getResources().getColor(R.color.white));
                    }
                    if (headlineFlag == 1) {
                        tvTtOk.setSolid(getResources().getColor(R.color.colorAccentNew));
                        tvTtOk.setTextColor(getResources().getColor(R.color.white));
                        tvTtOk.setStrokeWidth(0.0F);
                    } else {
                        rlTt.setClickable(false);
                        tvTtOk.setTextColor(getResources().getColor(R.color.cancel));
                        tvTtOk.setStrokeWidth((float) ConvertUtils.dp2px(1.0F));
                        tvTtOk.setSolid(getResources().getColor(R.color.white));
                    }
                    if (shareProdFlag == 1) {
                        tvShare.setSolid(getResources().getColor(R.color.colorAccentNew));
                        tvShare.setTextColor(getResources().getColor(R.color.white));
                        tvShare.setStrokeWidth(0.0F);
                    } else {
                        rlShare.setClickable(false);
                        tvShare.setTextColor(getResources().getColor(R.color.cancel));
                        tvShare.setStrokeWidth((float) ConvertUtils.dp2px(1.0F));
                        tvShare.setSolid(getResources().getColor(R.color.white));
                    }
                    // The expiry text and the VIP icon change only when vip is non-empty;
                    // otherwise they keep what the layout or an earlier response set.
                    if (!StringUtils.isEmpty(vip)) {
                        tvHydq.setText("会员到期" + vip);
                        ivVip.setImageResource(R.mipmap.icon_welfare_hg);
                    }
                } else {
                    // For any code other than 200, the server's msg is shown as a toast and no
                    // views change.
                    ToastUtils.showShort(msg);
                }
            }
        }, params);
    }
}
