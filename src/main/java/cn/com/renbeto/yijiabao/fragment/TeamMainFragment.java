/*
 * Shows the team screen. initView binds the header views and then calls initData. On a code-200
 * reply, initData maps the account's grade text to a role code, stores it in shared preferences
 * and calls setupTabs. setupTabs reads that stored code back and builds the pager tabs from it,
 * chooses which of two layouts is visible and wires the add-member button. Returning from the
 * authentication screen runs initData again, so the role code and the tabs are rebuilt.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.ViewPagerAdapter;
import cn.com.renbeto.yijiabao.api.ApiRequests;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.MyEntity;
import cn.com.renbeto.yijiabao.fragment.team.TeamBelongFragment;
import cn.com.renbeto.yijiabao.fragment.team.TeamNewMyTeamFragment;
import cn.com.renbeto.yijiabao.ui.login.Authentication;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;
import cn.com.renbeto.yijiabao.widget.tablayout.XTabLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TeamMainFragment extends XFragment implements View.OnClickListener {
    private ViewPager teamViewPager;
    private XTabLayout tabLayout;
    private TextView bottomTitle;
    private TextView topTitle;
    private ImageView goAuthIcon;
    private AppBarLayout appBarLayout;
    /**
     * After setupTabs, only one of scrollContainer and teamLayout is visible. Which one depends on
     * CommonUtils.isBrokerUser().
     */
    private CoordinatorLayout scrollContainer;
    private LinearLayout teamLayout;

    public void initData() {
        // On a transport error only the message is logged. The role code and the existing tabs
        // stay as they were.
        new ApiRequests().getAccIndex(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                MyEntity myEntity = new Gson().fromJson(response, MyEntity.class);
                // A reply code other than 200 skips both the role update and setupTabs.
                if (myEntity.getCode() == 200) {
                    // The checks run in order, so the first keyword found wins. Text containing
                    // '经理' gets 1 before '合伙人' (2) or '总监' (3) is tested. A null grade, or text
                    // with none of the three keywords, leaves any earlier stored brokerRoleCode
                    // unchanged.
                    if (myEntity.getResult().getBrokeGrade() != null) {
                        if (myEntity.getResult().getBrokeGrade().contains("经理")) {
                            SPUtils.getInstance().put("brokerRoleCode", 1);
                        } else if (myEntity.getResult().getBrokeGrade().contains("合伙人")) {
                            SPUtils.getInstance().put("brokerRoleCode", 2);
                        } else if (myEntity.getResult().getBrokeGrade().contains("总监")) {
                            SPUtils.getInstance().put("brokerRoleCode", 3);
                        }
                    }
                    // setupTabs reads brokerRoleCode back from preferences, so it sees the value
                    // just stored.
                    setupTabs();
                }
            }
        });
        // This sits outside the callback, so it runs whether or not the request succeeds.
        CommonUtils.saveLoginInfo();
    }

    @Override
    protected void initView() {
        scrollContainer = (CoordinatorLayout) findViewById(R.id.scrollview);
        appBarLayout = (AppBarLayout) findViewById(R.id.id_appbarlayout);
        bottomTitle = (TextView) findViewById(R.id.bottomTitle);
        topTitle = (TextView) findViewById(R.id.topTitle);
        goAuthIcon = (ImageView) findViewById(R.id.iv_go_auth);
        teamLayout = (LinearLayout) findViewById(R.id.ll_tuandui);
        tabLayout = (XTabLayout) findViewById(R.id.tl_tab);
        teamViewPager = (ViewPager) findViewById(R.id.teamViewPager);
        tabLayout.setTabMode(0);
        tabLayout.setupWithViewPager(teamViewPager);
        // This adapter is never attached to the pager. setupTabs builds its own adapter and
        // attaches that one.
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
                // collapses. An offset of -40 hides the top title, while -95 or -120 shows it.
                if (-95 < verticalOffset) {
                    topTitle.setVisibility(View.INVISIBLE);
                } else {
                    topTitle.setVisibility(View.VISIBLE);
                }
            }
        });
        goAuthIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 is never checked on return. onActivityResult reruns initData for
                // any result.
                startActivityForResult(new Intent(getActivity(), Authentication.class).putExtra("mobile", SPUtils.getInstance().getString("mobile")), 1);
            }
        });
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_main;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Called only from the successful account callback, so every rebuild of the tabs follows a
     * fresh account response.
     */
    public void setupTabs() {
        if (CommonUtils.isBrokerUser()) {
            scrollContainer.setVisibility(View.VISIBLE);
            teamLayout.setVisibility(View.GONE);
        } else {
            scrollContainer.setVisibility(View.GONE);
            teamLayout.setVisibility(View.VISIBLE);
        }


        // The add-member click is wired here rather than in initView, so the button only responds
        // after the first successful account response.
        findViewById(R.id.addUser).setOnClickListener(this);
        List<String> titles;
        titles = new ArrayList<>();

        // Codes 1 and 2 give two tabs, '所属团队' then '我的团队'. Code 3 gives only '我的团队'. Any other
        // stored value adds no titles, and the pager is left with an empty adapter.
        if (SPUtils.getInstance().getInt("brokerRoleCode") == 2) {
            titles.add("所属团队");
            titles.add("我的团队");
        } else if (SPUtils.getInstance().getInt("brokerRoleCode") == 3) {
            titles.add("我的团队");
        } else if (SPUtils.getInstance().getInt("brokerRoleCode") == 1) {
            titles.add("所属团队");
            titles.add("我的团队");
        }
        // The tab strip is only hidden here. Nothing in this method makes it visible again.
        if (titles.size() == 1) {
            findViewById(R.id.tl_tab).setVisibility(View.GONE);
        }
        fragments = new ArrayList<>();
        // A new adapter is built on every call, so the pages from an earlier rebuild are replaced
        // rather than added to.
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < titles.size(); i++) {
            if (titles.get(i).equals("我的团队")) {
                TeamNewMyTeamFragment fragment = new TeamNewMyTeamFragment();
                Bundle bundle = new Bundle();
                // The "type" argument is the page's 1-based position. With role 1 or 2, '所属团队'
                // gets 1 and '我的团队' gets 2. With role 3, '我的团队' alone gets 1.
                bundle.putInt("type", i + 1);
                fragment.setArguments(bundle);
                pagerAdapter.addFragmentWithTitle(fragment, "我的团队");
            } else {
                TeamBelongFragment teamBelongFragment = new TeamBelongFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", i + 1);
                teamBelongFragment.setArguments(bundle);
                pagerAdapter.addFragmentWithTitle(teamBelongFragment, "所属团队");
            }
        }
        teamViewPager.setAdapter(pagerAdapter);
    }

    private List<Fragment> fragments;
    ViewPagerAdapter pagerAdapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request and result code, including a cancelled authentication, so the
        // account request is always repeated.
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addUser:
                Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
                // The link carries the stored brokerId plus fixed platCode and isSuper values.
                // With a brokerId of 42, for example, the query is
                // brokerId=42&platCode=Android&isSuper=true.
                intent.putExtra("url", ApiUrls.APP_BASE_URL + "addCode.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&platCode=Android&isSuper=true");
                intent.putExtra("title", "入伙");
                intent.putExtra("share", "入伙");
                startActivity(intent);
                break;
        }
    }


    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the host.
        return false;
    }

    @Override
    public void showToast() {

    }
}
