/*
 * Builds the broker's personal page: each time the fragment starts, initData requests the account
 * summary, fills the header views, saves profile fields into SPUtils, and reshapes four label
 * lists that feed four four-column grids. The lists mainMenu, teamMenu, insuranceMenu and
 * communityMenu are created in initView. initData edits them in place from response flags and the
 * stored brokerType and brokerRoleCode values, then hands them back to their adapters. Most taps
 * open another screen when a token is stored and otherwise send the user to PwdLoginActivity.
 * Screens started with request code 1 rerun initData when they finish with RESULT_OK, so logging
 * in or changing settings refreshes the page.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.api.ApiRequests;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.MyEntity;
import cn.com.renbeto.yijiabao.ui.H5Activity;
import cn.com.renbeto.yijiabao.ui.InternetInsurPoliActivity;
import cn.com.renbeto.yijiabao.ui.MyArticleActivity;
import cn.com.renbeto.yijiabao.ui.MyInsurPoliActivity;
import cn.com.renbeto.yijiabao.ui.PersonalInfoActivity;
import cn.com.renbeto.yijiabao.ui.PlanStatisticsActivity;
import cn.com.renbeto.yijiabao.ui.SettingActivity;
import cn.com.renbeto.yijiabao.ui.TBGZSActivity;
import cn.com.renbeto.yijiabao.ui.TeamMembersActivity;
import cn.com.renbeto.yijiabao.ui.audio.InterviewAssistantActivity;
import cn.com.renbeto.yijiabao.ui.customer.CustomerManaNewActivity;
import cn.com.renbeto.yijiabao.ui.customer.MyAddPersonActivity;
import cn.com.renbeto.yijiabao.ui.customer.PaySlipActivity;
import cn.com.renbeto.yijiabao.ui.customer.WelfareVoucherActivity;
import cn.com.renbeto.yijiabao.ui.eva.DynamicActivity;
import cn.com.renbeto.yijiabao.ui.eva.MessageActivity2;
import cn.com.renbeto.yijiabao.ui.eva.SetPlannerActivity;
import cn.com.renbeto.yijiabao.ui.hb.HBListActivity;
import cn.com.renbeto.yijiabao.ui.hb.MyYSActivity;
import cn.com.renbeto.yijiabao.ui.login.Authentication;
import cn.com.renbeto.yijiabao.ui.login.BrokerAuther;
import cn.com.renbeto.yijiabao.ui.login.PwdLoginActivity;
import cn.com.renbeto.yijiabao.ui.poster.MyPosterListActivity;
import cn.com.renbeto.yijiabao.ui.team.MyTeamNewActivity;
import cn.com.renbeto.yijiabao.ui.team.NewBelongTeamActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;
import cn.com.renbeto.yijiabao.ui.xsrs.IdentityCheck;
import cn.com.renbeto.yijiabao.ui.xsrs.IdentityCheckResultActivity;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.sample.notificatonlibrary.notification.NotificationCenter;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * Screen fragment whose views are bound by ButterKnife, with the layout given by getLayoutId; the
 * label strings are the shared keys between list building, icon choice and click routing.
 */
public class MyFragment5 extends XFragment {

    @BindView(R.id.iv_headimage)
    ImageView ivHeadimage;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.tv_yongjin)
    TextView tvYongjin;
    @BindView(R.id.tv_watched)
    TextView tvWatched;
    @BindView(R.id.tv_gzt)
    TextView tv_gzt;//关注堂
    @BindView(R.id.v_gzt_view)
    View v_gzt_view;
    Unbinder unbinder;
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;
    @BindView(R.id.tv_flq)
    TextView tv_flq;//福利券
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerview_customer)
    RecyclerView mRecyclerView2;//客户管理
    @BindView(R.id.recyclerview_bdgl)
    RecyclerView mRecyclerView3;//保单管理
    @BindView(R.id.recyclerview_evaJob)
    RecyclerView mRecyclerView4;//关注堂功能
    @BindView(R.id.tv_my_invite)
    TextView tv_my_invite;
    /**
     * One adapter class serves all four grids with the same item layout; each adapter pairs with
     * one RecyclerView and one label list, and its own click switch decides what a label opens.
     */
    QuestionDetailAdapter mainAdapter;
    QuestionDetailAdapter teamAdapter;
    QuestionDetailAdapter insuranceAdapter;
    QuestionDetailAdapter communityAdapter;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_red)
    ImageView ivRed;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipeLayout)
    RelativeLayout mSwipeRefreshLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.rl_watched)
    RelativeLayout rlWatched;
    @BindView(R.id.ll_auth_no)
    TextView llAuthNo;
    @BindView(R.id.rl_flq)
    RelativeLayout rlFlq;
    @BindView(R.id.iv_auth_status)
    ImageView ivAuthStatus;

    @BindView(R.id.rl_unlogin)
    TextView rlUnlogin;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.tv_qiandao)
    ImageView tvQiandao;
    @BindView(R.id.rl_jf)
    RelativeLayout rl_jf;

    @BindView(R.id.ll_shop_car)
    LinearLayout llShopCar;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.ll_shopstore)
    LinearLayout llShopstore;
    @BindView(R.id.ll_flq)
    LinearLayout ll_flq;
    /**
     * Mobile number taken from the last successful summary; handed to the settings screen and the
     * broker authentication screen.
     */
    private String mobile;
    /**
     * Default main grid labels. Index 4 holds "在线入司", the slot where initData puts it back after
     * the brokerType "99" branch has removed it.
     */
    String[] defaultMainItems = {"我的计划书", "我的海报", "我的头条", "我的名片", "在线入司"};
    /**
     * Mutable copy of defaultMainItems made in initView; initData adds and removes labels here and
     * then passes this same list to mainAdapter.setNewData.
     */
    private List<String> mainMenu;

    /**
     * Team grid defaults; when the summary request fails, teamMenu is cleared and refilled from
     * this array so role-based items disappear.
     */
    String[] defaultTeamItems = {"客户管理", "面谈记录"};
    private List<String> teamMenu;

    /**
     * The insurance grid starts with this single item; the broker-type and flag-dependent
     * insurance labels are layered on top by initData.
     */
    String[] defaultInsuranceItems = {"互联网保单"};
    private List<String> insuranceMenu;

    /**
     * Starts empty, so the community grid shows nothing until initData finds isEvaExpert equal to
     * "Y" in SPUtils.
     */
    private List<String> communityMenu;
    /**
     * Filled from the same getMobile field as mobile; passed as the "phone" extra to
     * PersonalInfoActivity.
     */
    private String phone;

    ApiRequests brokerRequest;
    /**
     * Read when the "问题件" item is tapped; if it is empty, a short toast is shown instead of
     * opening a page.
     */
    String questionUrl;//问题件地址

    /**
     * Asks the server which step of online entry applies, then routes: code 200 with intoPage 0
     * opens IdentityCheck, and any other intoPage opens IdentityCheckResultActivity. A non-200
     * code does nothing, and a network error is only logged.
     */
    private void checkIdentityStatus() {
        RequestUtil.postTo(ApiPaths.AccUrls.enterApplyIntoPageUrl, new StringCallback() {
            @Override
            public void onError(
                    Call call, Exception e
            ) {
                LogUtils.e(new Object[]{e.getMessage()});
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                JSONObject object = JSON.parseObject(response);
                // The "result" field is itself a JSON string, so it is parsed a second time to
                // reach applyId and intoPage.
                if (200 == object.getIntValue("code")) {
                    String result = object.getString("result");
                    String applyId = JSON.parseObject(result).getString("applyId");
                    // applyId is kept in SPUtils under "applyId" so later entry screens can read
                    // it without receiving it as an extra.
                    SPUtils.getInstance().put("applyId", applyId);
                    intoPage = JSON.parseObject(result).getIntValue("intoPage");
                    // intoPage 0 means the check flow starts fresh; any other value, for example
                    // 2, is forwarded unchanged as the "intoPage" extra.
                    if (intoPage == 0)
                        ActivityUtils.startActivity(IdentityCheck.class);
                    else {
                        ActivityUtils.startActivity(new Intent(getActivity(), IdentityCheckResultActivity.class).putExtra("intoPage", intoPage));
                    }
                }
            }
        });
    }

    /**
     * Holds the intoPage from the latest checkIdentityStatus response; it is written only there
     * and read right after.
     */
    private int intoPage;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my5;
    }

    /**
     * Requests the account summary and, on code 200, fills the logged-in header and grows the
     * menus; any other code resets the page to the logged-out look and trims the menus back toward
     * their defaults. Both paths end by pushing all four lists into their adapters. The callbacks
     * use the lists and adapters created in initView, so initView must have run before a response
     * arrives.
     */
    public void initData() {
        new ApiRequests().getAccIndex(new StringCallback() {
            @Override
            public void onError(
                    Call call, Exception e
            ) {
                LogUtils.e(new Object[]{e.getMessage()});
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d("myfragment5" + response);
                // Gson maps the whole body onto MyEntity; getResult is dereferenced only in the
                // code-200 branch.
                MyEntity obj = new Gson().fromJson(response, MyEntity.class);
                if (obj.getCode() == 200) {
                    // brokerSign and brokerSignUrl are stored for use outside this fragment; they
                    // are not shown here.
                    SPUtils.getInstance().put("brokerSign", obj.getResult().getBrokerSign());
                    SPUtils.getInstance().put("brokerSignUrl", obj.getResult().getBrokerSignUrl());

                    // Every menu addition is guarded by contains, because initData runs on each
                    // onStart and after each code-1 result; without the guard, repeated refreshes
                    // would add the same label again.
                    if (obj.getResult().getIsShowApplyList() == 1 && !mainMenu.contains("入司审核"))
                        mainMenu.add("入司审核");
                    // brokerRoleCode is read here before this response updates it further down, so
                    // these role checks use the value saved by an earlier summary. Role 2 gets
                    // both "我的团队" and "所属团队", role 3 only the first, and role 1 only the second.
                    if ((2 == SPUtils.getInstance().getInt("brokerRoleCode") || 3 == SPUtils.getInstance().getInt("brokerRoleCode")) && !teamMenu.contains("我的团队"))
                        teamMenu.add("我的团队");
                    if ((2 == SPUtils.getInstance().getInt("brokerRoleCode") || 1 == SPUtils.getInstance().getInt("brokerRoleCode")) && !teamMenu.contains("所属团队"))
                        teamMenu.add("所属团队");
                    if (obj.getResult().getIsEstimateInputShow() == 1 && !insuranceMenu.contains("预收录单"))
                        insuranceMenu.add("预收录单");
                    // brokerType "1" unlocks three insurance items. For example, with
                    // isEstimateInputShow 1 the list goes [互联网保单] to [互联网保单, 预收录单], then to [个险保单,
                    // 互联网保单, 预收录单], then ends with 投保告知书 and 工号管理, five items in all.
                    if ("1".equals(SPUtils.getInstance().getString("brokerType"))) {
                        if (!insuranceMenu.contains("个险保单"))
                            insuranceMenu.add(0, "个险保单");

                        if (!insuranceMenu.contains("投保告知书"))
                            insuranceMenu.add("投保告知书");
                        if (!insuranceMenu.contains("工号管理"))
                            insuranceMenu.add("工号管理");
                    }

                    // Both of these flags add to the team grid, not the insurance grid, even
                    // though the estimate-input flag above feeds insuranceMenu.
                    if (obj.getResult().getIsCongratShow() == 1 && !teamMenu.contains("贺报广场"))
                        teamMenu.add("贺报广场");
                    if (obj.getResult().getIsEstimateReportShow() == 1 && !teamMenu.contains("预收报表"))
                        teamMenu.add("预收报表");
                    // Concatenating with "" makes the argument a String, so TextView takes it as
                    // text rather than calling setText(int) and looking it up as a resource id.
                    tv_flq.setText(obj.getResult().getCouponSum() + "");
                    // The grade text is matched by substring in this fixed order, so the first
                    // matching branch wins; a non-empty grade that matches none of them leaves the
                    // level icon visible with its previous image.
                    if (!StringUtils.isEmpty(obj.getResult().getBrokeGrade())) {//等级
                        ivLevel.setVisibility(View.VISIBLE);
                        if (obj.getResult().getBrokeGrade().contains("销售经理")) {
                            ivLevel.setImageResource(R.mipmap.icon_level);
                            // Only these three grades store brokerRoleCode (1, 2 or 3). "创始人" and
                            // "管理师" change the icon but keep whatever code was stored before, and
                            // that stored value drives the team items on the next refresh.
                            SPUtils.getInstance().put("brokerRoleCode", 1);
                        } else if (obj.getResult().getBrokeGrade().contains("业务经理")) {
                            ivLevel.setImageResource(R.mipmap.icon_level_hhr);
                            SPUtils.getInstance().put("brokerRoleCode", 2);
                        } else if (obj.getResult().getBrokeGrade().contains("业务总监")) {
                            ivLevel.setImageResource(R.mipmap.icon_level_zj);
                            SPUtils.getInstance().put("brokerRoleCode", 3);
                        } else if (obj.getResult().getBrokeGrade().contains("创始人")) {
                            ivLevel.setImageResource(R.mipmap.icon_level_csr);
                        } else if (obj.getResult().getBrokeGrade().contains("管理师"))
                            ivLevel.setImageResource(R.mipmap.icon_level_fxgls);
                    } else
                        ivLevel.setVisibility(View.GONE);

                    // brokerType "99" replaces the level icon with a fixed auth icon, adds "团队统计"
                    // and drops "在线入司" from the main grid; every other type goes through the
                    // auth-status branch below.
                    if ("99".equals(SPUtils.getInstance().getString("brokerType"))) {
                        ivLevel.setVisibility(View.GONE);
                        ivAuthStatus.setVisibility(View.VISIBLE);
                        ivAuthStatus.setImageResource(R.drawable.icon_nqry);
                        if (!teamMenu.contains("团队统计"))
                            teamMenu.add("团队统计");
                        // remove(Object) drops the label only if present, so running this on every
                        // refresh is harmless.
                        mainMenu.remove("在线入司");
                    } else {
                        // Index 4 is valid because the four other default main labels are never
                        // removed in this fragment, so the list holds at least four items whenever
                        // this runs.
                        if (!mainMenu.contains("在线入司"))
                            mainMenu.add(4, "在线入司");
                        // CommonUtils decides whether the default auth icon appears; the "B" and
                        // "C" checks below then force it visible with their own image regardless
                        // of that decision.
                        if (CommonUtils.shouldHideAuthStatus())
                            ivAuthStatus.setVisibility(View.GONE);
                        else {
                            ivAuthStatus.setVisibility(View.VISIBLE);
                            ivAuthStatus.setImageResource(R.drawable.icon_auther_my);
                        }

                        if ("B".equals(obj.getResult().getAuth())) {//失败
                            ivAuthStatus.setImageResource(R.drawable.icon_auther_my_no);
                            ivAuthStatus.setVisibility(View.VISIBLE);
                        }

                        // Auth "C" also hides llAuthNo, the prompt that opens Authentication;
                        // other auth values leave its visibility unchanged.
                        if ("C".equals(obj.getResult().getAuth())) {//成功
                            ivAuthStatus.setImageResource(R.drawable.icon_auther_my);
                            ivAuthStatus.setVisibility(View.VISIBLE);
                            llAuthNo.setVisibility(View.GONE);

                        }
                    }

                    // For brokerType other than "99" with a non-empty grade, the grade text is
                    // shown and ivAuthStatus is hidden, which overrides the auth icon chosen
                    // above, including the "B" and "C" cases. With an empty grade neither view is
                    // touched here.
                    if ("99".equals(SPUtils.getInstance().getString("brokerType")))
                        tvLevelName.setVisibility(View.GONE);
                    else
                    if (!StringUtils.isEmpty(obj.getResult().getBrokeGrade())) {
                        tvLevelName.setVisibility(View.VISIBLE);
                        tvLevelName.setText(obj.getResult().getBrokeGrade());
                        ivAuthStatus.setVisibility(View.GONE);
                    }


                    // The red dot reflects the unread count; any non-zero value, for example 3,
                    // shows it.
                    if (obj.getResult().getUnread() == 0)
                        ivRed.setVisibility(View.GONE);
                    else
                        ivRed.setVisibility(View.VISIBLE);

                    tvWatched.setText(obj.getResult().getLook() + "");
                    String name = obj.getResult().getBrokerName();
                    mobile = obj.getResult().getMobile();
                    // The real name takes precedence; the nickname is the fallback display when
                    // the name is empty.
                    if (StringUtils.isEmpty(name))
                        tvName.setText(obj.getResult().getNickName());
                    else
                        tvName.setText(name);
                    phone = obj.getResult().getMobile();

                    tvJifen.setVisibility(View.VISIBLE);
                    tvJifen.setText(obj.getResult().getScore() + "");
                    // Picasso loads the avatar asynchronously and crops it with CircleTransform
                    // before it reaches ivHeadimage.
                    Picasso.get().load(obj.getResult().getImg()).transform(new CircleTransform()).into(ivHeadimage);
                    // brokerName is stored even when empty, so readers of this key can receive an
                    // empty value while the screen shows the nickname.
                    SPUtils.getInstance().put("brokerName", name);
                    SPUtils.getInstance().put("photoUrl", obj.getResult().getImg());
                    SPUtils.getInstance().put("nickName", obj.getResult().getNickName());
                    // Switching these two views is what flips the header between its logged-out
                    // and logged-in forms; the failure branch reverses both.
                    rlUnlogin.setVisibility(View.GONE);
                    rlLogin.setVisibility(View.VISIBLE);

                    // The "Y" check alone decides expert status; the preceding isEmpty check does
                    // not change the result.
                    String isEvaExpert = SPUtils.getInstance().getString("isEvaExpert");
                    if (!StringUtils.isEmpty(isEvaExpert) && "Y".equals(isEvaExpert)) {//是关注堂专家
                        v_gzt_view.setVisibility(View.VISIBLE);
                        tv_gzt.setVisibility(View.VISIBLE);
                        mRecyclerView4.setVisibility(View.VISIBLE);
                        // The three community labels are added or removed together, so "动态" stands
                        // for the whole group; once it is present, later refreshes skip the block.
                        if (!communityMenu.contains("动态")) {
                            communityMenu.add("动态");
                            communityMenu.add("个人主页");
                            communityMenu.add("消息中心");
                        }
                    } else {
                        v_gzt_view.setVisibility(View.GONE);
                        tv_gzt.setVisibility(View.GONE);
                        mRecyclerView4.setVisibility(View.GONE);
                    }

                    // Called on each successful refresh with the argument "1"; whether a dialog
                    // appears is decided inside CommonUtils.
                    CommonUtils.showWabaoDialog(getActivity(), "1");

                } else {
                    // Messages containing "登录" are not toasted, so a logged-out response silently
                    // shows the logged-out page while other errors are reported.
                    if (!obj.getMsg().contains("登录"))
                        ToastUtils.showShort(obj.getMsg());
                    // Resets the header to its logged-out defaults: default avatar, zero counters,
                    // no red dot, no auth views and an empty grade text.
                    ivHeadimage.setImageResource(R.mipmap.head_default);
                    tvWatched.setText("0");
                    ivRed.setVisibility(View.GONE);
                    rlUnlogin.setVisibility(View.VISIBLE);
                    rlLogin.setVisibility(View.GONE);
                    ivAuthStatus.setVisibility(View.GONE);
                    llAuthNo.setVisibility(View.GONE);

                    tvLevelName.setText("");
                    tvJifen.setText("0");
                    tv_flq.setText("0");
                    // The team list is rebuilt from defaults rather than edited item by item,
                    // which drops every role-based and flag-based team label in one step.
                    teamMenu.clear();
                    Collections.addAll(teamMenu, defaultTeamItems);
                    teamAdapter.setNewData(teamMenu);
                    // Restores the main grid to its defaults. For example, after a "99" session
                    // the list is [我的计划书, 我的海报, 我的头条, 我的名片, 入司审核]; "在线入司" goes back in at index 4,
                    // the size becomes 6, and the last item, "入司审核", is removed.
                    if (!mainMenu.contains("在线入司"))
                        mainMenu.add(4, "在线入司");
                    if (mainMenu.size() > 5)
                        mainMenu.remove(mainMenu.size() - 1);
                    // Strips every insurance label that initData can add, leaving the single
                    // default item.
                    if (insuranceMenu.contains("个险保单"))
                        insuranceMenu.remove("个险保单");
                    if (insuranceMenu.contains("投保告知书"))
                        insuranceMenu.remove("投保告知书");
                    if (insuranceMenu.contains("工号管理"))
                        insuranceMenu.remove("工号管理");
                    if (insuranceMenu.contains("预收录单"))
                        insuranceMenu.remove("预收录单");

                    // The expert section is hidden only when its labels were present; if they were
                    // absent, the views keep whatever visibility they already had.
                    if (communityMenu.contains("动态")) {
                        communityMenu.remove("动态");
                        communityMenu.remove("个人主页");
                        communityMenu.remove("消息中心");
                        v_gzt_view.setVisibility(View.GONE);
                        tv_gzt.setVisibility(View.GONE);
                        mRecyclerView4.setVisibility(View.GONE);

                    }

                }

                // Runs after both branches so each grid redraws from its edited list.
                mainAdapter.setNewData(mainMenu);
                teamAdapter.setNewData(teamMenu);
                insuranceAdapter.setNewData(insuranceMenu);
                communityAdapter.setNewData(communityMenu);

            }
        });

        // Runs as soon as the request is queued and does not depend on the summary result.
        CommonUtils.checkAppNotice();
    }

    /**
     * Binds one grid cell per label: the label text goes into tv_desc and the icon is chosen by an
     * exact string match.
     */
    public class QuestionDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public QuestionDetailAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_desc, item);
            // Each label that this fragment adds to a menu has a case here; a label without a case
            // would keep whatever icon the reused cell already showed.
            switch (item) {
                case "我的计划书":
                    helper.setImageResource(R.id.iv_icon, R.mipmap.icon_plan_my);
                    break;
                case "我的头条":
                    helper.setImageResource(R.id.iv_icon, R.mipmap.icon_news_my);
                    break;
                case "我的名片":
                    helper.setImageResource(R.id.iv_icon, R.mipmap.icon_card_my);
                    break;
                case "我的海报":
                    helper.setImageResource(R.id.iv_icon, R.mipmap.icon_haibao_my);
                    break;
                case "贺报广场":
                    helper.setImageResource(R.id.iv_icon, R.drawable.icon_hbgc);
                    break;
                case "在线入司":
                    helper.setImageResource(R.id.iv_icon, R.drawable.icon_zxrs);
                    break;
                case "入司审核":
                    helper.setImageResource(R.id.iv_icon, R.drawable.icon_rssh);
                    break;
                case "我的团队":
                    helper.setImageResource(R.id.iv_icon, R.mipmap.icon_team_my);
                    break;
                case "所属团队":
                    helper.setImageResource(R.id.iv_icon, R.drawable.ic_belong_team);
                    break;
                case "客户管理":
                    helper.setImageResource(R.id.iv_icon, R.mipmap.icon_cusman_my);
                    break;
                case "面谈记录":
                    helper.setImageResource(R.id.iv_icon, R.mipmap.icon_record_my);
                    break;
                case "互联网保单":
                    helper.setImageResource(R.id.iv_icon, R.mipmap.icon_interinsur_my);
                    break;
                case "预收录单":
                    helper.setImageResource(R.id.iv_icon, R.drawable.icon_ysld);
                    break;
                case "投保告知书":
                    helper.setImageResource(R.id.iv_icon, R.drawable.icon_tbgzs);
                    break;
                case "工号管理":
                    helper.setImageResource(R.id.iv_icon, R.mipmap.icon_my_ghgl);
                    break;
                case "个险保单":
                    helper.setImageResource(R.id.iv_icon, R.mipmap.icon_insur_my);
                    break;
                case "预收报表":
                    helper.setImageResource(R.id.iv_icon, R.drawable.icon_ysbb);
                    break;
                case "问题件":
                    helper.setImageResource(R.id.iv_icon, R.mipmap.icon_my_problem);
                    break;
                case "动态":
                    helper.setImageResource(R.id.iv_icon, R.drawable.icon_dynamic);
                    break;
                case "消息中心":
                    helper.setImageResource(R.id.iv_icon, R.drawable.icon_message_new);
                    break;
                case "团队统计":
                    helper.setImageResource(R.id.iv_icon, R.mipmap.my_team_tj);
                    break;
                case "个人主页":
                    helper.setImageResource(R.id.iv_icon, R.drawable.icon_brokerman);
                    break;
            }
        }
    }

    /**
     * Sets up the four grids in the same way and seeds their label lists; initData later edits
     * these lists and the click listeners route by label text.
     */
    @Override
    protected void initView() {
        // Four columns per row, so the five default main items fill one full row plus one cell of
        // a second row.
        GridLayoutManager manager = new GridLayoutManager(
                this.getContext(), 4
        );
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(manager);
        // The grids sit inside the outer NestedScrollView, which does the scrolling, so each grid
        // only sizes itself to its rows.
        mRecyclerView.setHasFixedSize(true);
        // 列表嵌套在 NestedScrollView 中，由外层负责滑动
        mRecyclerView.setNestedScrollingEnabled(false);
        mainAdapter = new QuestionDetailAdapter(
                R.layout.item_my_zygj
        );
        mRecyclerView.setAdapter(mainAdapter);

        // ArrayList wraps the array copy so labels can be added and removed; the fixed-size list
        // from Arrays.asList alone would reject add and remove.
        mainMenu = new ArrayList<>(Arrays.asList(defaultMainItems));
        mainAdapter.setNewData(mainMenu);
        // Item clicks dispatch on the label text, not on position, because initData inserts and
        // removes labels and positions shift; labels with no case here do nothing.
        mainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(
                    BaseQuickAdapter adapter, View view, int position
            ) {
                switch ((String) adapter.getItem(position)) {
                    case "入司审核":
                        // Each case checks the stored token first; an empty token sends the user
                        // to the password login screen instead of the feature.
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token")))
                            ActivityUtils.startActivity(new Intent(getActivity(), TeamMembersActivity.class).putExtra("index", "2"));
                        else {
                            // This login start expects no result, so returning from it does not
                            // run initData through onActivityResult, unlike the code-1 starts used
                            // by most other items.
                            startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                        }
                        break;
                    case "我的头条":
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token")))
                            ActivityUtils.startActivity(MyArticleActivity.class);
                        else {
                            startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                        }
                        break;
                    case "我的海报":
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token")))
                            ActivityUtils.startActivity(MyPosterListActivity.class);
                        else
                            startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                        break;
                    case "在线入司":
                        // Logged-in users do not go straight to a screen here; checkIdentityStatus
                        // asks the server first and picks the screen from its answer.
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token")))
                            checkIdentityStatus();
                        else {
                            startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                        }
                        break;
                    case "我的计划书":
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token")))
                            startActivity(new Intent(getActivity(), PlanStatisticsActivity.class)
                                    .putExtra("type", "0"));
                        else
                            startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                        break;
                    case "我的名片":
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token")))
                        {
                            Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
                            // The card page gets the stored brokerId and a fixed platform marker
                            // in its query, and "title" and "share" extras for the web screen.
                            intent.putExtra("url", ApiUrls.appUrl + "ourCards.html?brokerId="
                                    + SPUtils.getInstance().getString("brokerId") + "&platCode=Android");
                            intent.putExtra("title", "个人名片");
                            intent.putExtra("share", "个人名片");
                            startActivity(intent);
                        } else
                            startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                        break;
                }
            }
        });

        GridLayoutManager manager2 = new GridLayoutManager(
                this.getContext(), 4
        );
        manager2.setSmoothScrollbarEnabled(true);
        manager2.setAutoMeasureEnabled(true);
        mRecyclerView2.setLayoutManager(manager2);
        mRecyclerView2.setHasFixedSize(true);
        mRecyclerView2.setNestedScrollingEnabled(false);
        teamAdapter = new QuestionDetailAdapter(
                R.layout.item_my_zygj
        );
        mRecyclerView2.setAdapter(teamAdapter);
        // Seeded with "客户管理" and "面谈记录"; initData appends the role-based and flag-based team
        // items.
        teamMenu = new ArrayList<>(Arrays.asList(defaultTeamItems));
        teamAdapter.setNewData(teamMenu);
        teamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(
                    BaseQuickAdapter adapter, View view, int position
            ) {
                switch ((String) adapter.getItem(position)) {
                    case "贺报广场":
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token")))
                            ActivityUtils.startActivity(HBListActivity.class);
                        else
                            startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                        break;
                    case "我的团队":
                        // Being shown the item is not enough: opening the team screen also needs
                        // brokerType "1", otherwise a no-permission notice appears.
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token")))
                            if ("1".equals(SPUtils.getInstance().getString("brokerType")))
                                ActivityUtils.startActivity(MyTeamNewActivity.class);
                            else
                                CommonUtils.showNoPermission(getActivity());
                        else
                            startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                        break;
                    case "所属团队":
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token")))
                            if ("1".equals(SPUtils.getInstance().getString("brokerType")))
                                ActivityUtils.startActivity(NewBelongTeamActivity.class);
                            else
                                CommonUtils.showNoPermission(getActivity());
                        else
                            startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                        break;
                    case "客户管理":
                        // Started with request code 1, so a RESULT_OK return from customer
                        // management triggers initData.
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token")))
                            startActivityForResult(new Intent(getActivity(), CustomerManaNewActivity.class), 1);
                        else
                            startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                        break;
                    case "面谈记录":
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token")))
                            ActivityUtils.startActivity(InterviewAssistantActivity.class);
                        else
                            startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                        break;

                    case "预收报表":
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                            Intent intent = new Intent(ActivityUtils.getTopActivity(), NewWebViewActivity.class);
                            // The web page receives the stored token as a query parameter.
                            String preUrl = ApiUrls.appUrl + "advanceStatement.html?token=" + SPUtils.getInstance().getString("token");
                            intent.putExtra("url", preUrl);
                            startActivity(intent);
                        } else
                            startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                        break;
                    case "团队统计":
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                            // Only brokerType "99" opens team statistics, matching the branch in
                            // initData that adds this label for that type.
                            if ("99".equals(SPUtils.getInstance().getString("brokerType"))) {
                                String qnryUrl = ApiUrls.appUrl + "teamDetails.html?brokerId=" + SPUtils.getInstance().getString("brokerId");
                                ActivityUtils.startActivity(new Intent(getActivity(), H5Activity.class).putExtra("url", qnryUrl));
                            } else
                                CommonUtils.showNoPermission(getActivity());
                        } else
                            startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                        break;
                }

            }
        });

        GridLayoutManager manager3 = new GridLayoutManager(
                this.getContext(), 4
        );
        manager3.setSmoothScrollbarEnabled(true);
        manager3.setAutoMeasureEnabled(true);
        mRecyclerView3.setLayoutManager(manager3);
        mRecyclerView3.setHasFixedSize(true);
        mRecyclerView3.setNestedScrollingEnabled(false);
        insuranceAdapter = new QuestionDetailAdapter(
                R.layout.item_my_zygj
        );
        mRecyclerView3.setAdapter(insuranceAdapter);
        // Seeded with "互联网保单" only; the remaining insurance items come from initData.
        insuranceMenu = new ArrayList<>(Arrays.asList(defaultInsuranceItems));
        insuranceAdapter.setNewData(insuranceMenu);
        insuranceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(
                    BaseQuickAdapter adapter, View view, int position
            ) {
                switch ((String) adapter.getItem(position)) {
                    case "互联网保单":
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token")))
                            ActivityUtils.startActivity(InternetInsurPoliActivity.class);
                        else
                            startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                        break;
                    case "个险保单":
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token")))
                            ActivityUtils.startActivity(MyInsurPoliActivity.class);
                        else
                            startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                        break;
                    case "投保告知书":
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token")))
                            ActivityUtils.startActivity(TBGZSActivity.class);
                        else
                            startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                        break;
                    case "工号管理":
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                            Intent intent = new Intent(ActivityUtils.getTopActivity(), NewWebViewActivity.class);
                            String companyNoUrl = ApiUrls.appUrl + "insCompanyNo.html?token=" + SPUtils.getInstance().getString("token");
                            intent.putExtra("url", companyNoUrl);
                            startActivity(intent);
                        } else
                            startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                        break;
                    case "预收录单":
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token")))
                            ActivityUtils.startActivity(MyYSActivity.class);
                        else
                            startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                        break;
                    case "问题件":
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                            // questionUrl is the only source for this page; with no URL the user
                            // sees a short toast and stays here.
                            if (!StringUtils.isEmpty(questionUrl)) {
                                ActivityUtils.startActivity(new Intent(getActivity(), H5Activity.class).putExtra("url", questionUrl)
                                        .putExtra("title", "问题件"));
                            } else {
                                ToastUtils.showShort("暂未开放");
                            }
                        } else
                            startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                        break;
                }
            }
        });

        GridLayoutManager manager4 = new GridLayoutManager(
                this.getContext(), 4
        );
        manager4.setSmoothScrollbarEnabled(true);
        manager4.setAutoMeasureEnabled(true);
        mRecyclerView4.setLayoutManager(manager4);
        mRecyclerView4.setHasFixedSize(true);
        mRecyclerView4.setNestedScrollingEnabled(false);
        communityAdapter = new QuestionDetailAdapter(
                R.layout.item_my_zygj
        );
        mRecyclerView4.setAdapter(communityAdapter);
        // Left empty on purpose: the community grid only fills once initData confirms expert
        // status.
        communityMenu = new ArrayList<>();
        communityAdapter.setNewData(communityMenu);
        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(
                    BaseQuickAdapter adapter, View view, int position
            ) {
                switch ((String) adapter.getItem(position)) {
                    case "动态":
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token")))
                            ActivityUtils.startActivity(DynamicActivity.class);
                        else
                            startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                        break;
                    case "个人主页":
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token")))
                            ActivityUtils.startActivity(SetPlannerActivity.class);
                        else
                            startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                        break;
                    case "消息中心":
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token")))
                            ActivityUtils.startActivity(MessageActivity2.class);
                        else
                            startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                        break;

                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showToast() {

    }

    /**
     * Handles two request codes and acts only on RESULT_OK. Code 0 comes from PersonalInfoActivity
     * and updates the header locally; code 1 comes from login, settings, authentication or
     * customer management and reloads everything through initData.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // The new avatar is read from a static field on PersonalInfoActivity, not from
                    // the result intent; a null bitmap leaves the current image.
                    Bitmap bitmap = PersonalInfoActivity.selectedBitmap;
                    if (bitmap != null)
                        ivHeadimage.setImageBitmap(bitmap);
                    // The name is replaced from the "nickName" extra whenever data is present,
                    // even if that extra is missing and the text becomes empty.
                    if (data != null)
                        tvName.setText(data.getStringExtra("nickName"));
                    break;
                case 1:
                    initData();
                    break;
            }
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Refreshing on every start keeps the header and menus in line with login changes made on
        // other screens.
        initData();
    }

    /**
     * One handler serves all listed header and shortcut views and branches on the clicked view's
     * id.
     */
    @OnClick({R.id.iv_headimage, R.id.iv_auth_status, R.id.iv_setting, R.id.ll_auth_no, R.id.tv_watched,
            R.id.tv_yongjin, R.id.rl_unlogin, R.id.tv_qiandao, R.id.rl_jf, R.id.ll_shop_car, R.id.ll_order,
            R.id.ll_shopstore, R.id.rl_flq, R.id.ll_flq, R.id.tv_my_invite, R.id.rl_watched
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_my_invite:
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token")))
                    ActivityUtils.startActivity(MyAddPersonActivity.class);
                else
                    startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                break;

            // Opens the message page, then hides the red dot immediately without waiting for a new
            // summary.
            case R.id.rl_watched://消息
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
                    intent.putExtra("url", ApiUrls.appUrl + "message.html?brokerId="
                            + SPUtils.getInstance().getString("brokerId"));
                    intent.putExtra("title", "消息提醒");
                    startActivity(intent);
                    ivRed.setVisibility(View.GONE);
                    // 判断开启通知权限
                    if (!NotificationManagerCompat.from(Utils.getApp()).areNotificationsEnabled()) { //未开通
                        // "isRemindOpwer" defaults to true, so the prompt fires until something
                        // stores false under that key.
                        boolean isRemindOpwer = SPUtils.getInstance().getBoolean("isRemindOpwer", true);
                        if (isRemindOpwer) {
                            //延时两秒后发通知
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    NotificationCenter.getInstance().postNotification("openPower", null);
                                }
                            }, 2000);
                        }
                    }
                } else
                    startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                break;

            case R.id.tv_qiandao:
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    Intent intent = new Intent(ActivityUtils.getTopActivity(), H5Activity.class);
                    // The page gets both brokerId and token in its query string.
                    String preUrl = ApiUrls.appUrl + "calendar.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token");
                    intent.putExtra("url", preUrl);
                    startActivity(intent);
                } else
                    startActivity(new Intent(getActivity(), PwdLoginActivity.class).putExtra("type", "qiandao"));
                break;
            case R.id.tv_yongjin:
                // Commission details need a token and brokerType "1"; other types see the
                // no-permission notice.
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token")))
                if ("1".equals(SPUtils.getInstance().getString("brokerType")))
                    ActivityUtils.startActivity(PaySlipActivity.class);
                else
                    CommonUtils.showNoPermission(getActivity());
                else
                    startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                break;
            case R.id.ll_shop_car:
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    Intent intent = new Intent(ActivityUtils.getTopActivity(), H5Activity.class);
                    // The shop cart, order and store pages each get the stored token as a query
                    // parameter; their login fallbacks expect no result.
                    String cartUrl = "https://shop.example/Partner/Cart/listAll.html?token=" + SPUtils.getInstance().getString("token");
                    intent.putExtra("url", cartUrl);
                    startActivity(intent);
                } else
                    startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                break;
            case R.id.ll_order:
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    Intent intent = new Intent(ActivityUtils.getTopActivity(), H5Activity.class);
                    String orderUrl = "https://shop.example/Partner/User/index.html?token=" + SPUtils.getInstance().getString("token");
                    intent.putExtra("url", orderUrl);
                    startActivity(intent);
                } else
                    startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                break;
            case R.id.ll_shopstore:
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    Intent intent = new Intent(ActivityUtils.getTopActivity(), NewWebViewActivity.class);
                    String storeUrl = "https://shop.example/Partner/Index/index.html?token=" + SPUtils.getInstance().getString("token");
                    intent.putExtra("url", storeUrl);
                    startActivity(intent);
                } else
                    startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                break;
            case R.id.iv_setting:
                // Settings is started with code 1 and the current mobile number, so a RESULT_OK
                // return reloads the page.
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token")))
                    startActivityForResult(new Intent(getActivity(), SettingActivity.class)
                            .putExtra("mobile", mobile), 1);
                else
                    startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                break;
            case R.id.ll_flq: {
                // This URL is built from ApiUrls.baseUrl rather than appUrl, and it is built
                // before the token check, so an empty brokerId is simply embedded when the user is
                // logged out.
                String redAccountUrl = ApiUrls.baseUrl + "wx_dev/partnerManager/redAccount.html?brokerId="
                        + SPUtils.getInstance().getString("brokerId") + "&app=true";
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token")))
                    ActivityUtils.startActivity(new Intent(mContext, H5Activity.class).putExtra("url", redAccountUrl));
                else
                    startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                break;
            }
            case R.id.rl_flq:
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token")))
                    ActivityUtils.startActivity(WelfareVoucherActivity.class);
                else
                    startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                break;
            case R.id.iv_headimage:
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
                    intent.putExtra("phone", phone);
                    // Request code 0 routes the return to the avatar and name update in
                    // onActivityResult rather than a full reload.
                    startActivityForResult(intent, 0);

                } else
                    startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                break;
            case R.id.iv_auth_status:
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    // The auth status icon opens BrokerAuther with the stored mobile and code 1,
                    // so a completed authentication reloads the header.
                    Intent intent = new Intent(getActivity(), BrokerAuther.class);
                    intent.putExtra("mobile", mobile);
                    startActivityForResult(intent, 1);
                } else
                    startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                break;
            case R.id.rl_jf:
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        Intent intent = new Intent(ActivityUtils.getTopActivity(), H5Activity.class);
                        String preUrl = ApiUrls.appUrl + "integralList.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token");
                        intent.putExtra("url", preUrl);
                        startActivity(intent);
                    } else
                        startActivity(new Intent(getActivity(), PwdLoginActivity.class).putExtra("type", "qiandao"));
                } else
                    startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                break;
            case R.id.rl_unlogin:
                // The logged-out header opens login directly with code 1, so a successful login
                // triggers initData.
                startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                break;
            case R.id.ll_auth_no:
                // Opens Authentication with the mobile number stored in SPUtils, not the mobile
                // field of this fragment, and with no token check.
                startActivityForResult(new Intent(getActivity(), Authentication.class)
                        .putExtra("mobile", SPUtils.getInstance().getString("mobile")), 1);
                break;

        }
    }

}
