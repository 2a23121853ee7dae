/*
 * Shows the signed-in broker's team home screen. bindViews wires the views and click handlers,
 * then asks the TeamHomePresenter from getP() to load home info for the stored brokerId. The
 * presenter answers through showBelongTeam, which fills the header, applies role-based visibility,
 * builds the active-broker avatars and the dynamics list, and calls bindTeamData to create two
 * BelongTeamFragment children. The two tab views swap those children inside
 * fragment_container_child. isGetTabSelected is shared by the tab clicks, bindTeamData and the
 * goDet handler, so goDet always opens the detail screen for the tab on display.
 */
package cn.com.renbeto.yijiabao.fragment.team;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.BelongTeamAdapter;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.ImageLoader2;
import cn.com.renbeto.yijiabao.presenter.TeamHomePresenter;
import cn.com.renbeto.yijiabao.entity.team.BelongTeam2Entity;
import cn.com.renbeto.yijiabao.view.TeamViews;
import cn.com.renbeto.yijiabao.fragment.BelongTeamFragment;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.ui.team.ReceiveGuestsActivity;
import cn.com.renbeto.yijiabao.ui.team.TeamDetailsActivity;
import cn.com.renbeto.yijiabao.ui.team.TeamPersonInfoActivity;
import cn.com.renbeto.yijiabao.ui.team.TrainingTeamActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;
import cn.com.renbeto.yijiabao.widget.transform.FrameCircleTransform;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the BelongTeamView that TeamHomePresenter (created in newP) reports to, and as the
 * single click listener for goMyTeam, completeTeam and the two tab views.
 */
public class TeamNewMyTeamFragment extends XFragment<TeamHomePresenter> implements View.OnClickListener, TeamViews.BelongTeamView {
    SwipeRefreshLayout swipeLayout;
    private RecyclerView dynamicsList;
    private BelongTeamAdapter dynamicsAdapter;
    private ImageView photo;
    private ImageView honor;
    private LinearLayout contactsLayout;
    private TextView teamName;
    private TextView teamRanking;
    private TextView userRealName;
    private TextView relationship;
    private RelativeLayout dlrLayout;
    private LinearLayout noDataLayout;
    private ImageView authIcon;
    private TextView hydlrText;
    private HorizontalScrollView scrollView;

    /**
     * Stays null until bindTeamData runs, so tab clicks before the first load leave the child
     * container alone. Index 0 is the team-detail child and index 1 is the guest-detail child.
     */
    private List<Fragment> fragments;// 一个tab页面对应一个Fragment
    private TextView infoTab, getTab;
    /**
     * Records which child tab is showing, and goDet uses it to pick the detail screen. The tab
     * clicks and bindTeamData set it; it starts false, matching the first tab that bindTeamData
     * shows by default.
     */
    private boolean isGetTabSelected = false;
    /**
     * These are the tab TextViews' own paints, captured once in bindViews. Changing their
     * fake-bold flag changes how the tab text is drawn, so onClick and bindTeamData rely on
     * bindViews having run first.
     */
    TextPaint infoPaint;
    TextPaint getPaint;

    @Override
    protected void initView() {
        bindViews();
    }

    /**
     * Every field used later by showBelongTeam, bindTeamData and onClick is assigned here. This
     * must finish before the presenter calls back, which is why the load request is sent only
     * after the views are found.
     */
    public void bindViews() {
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);
        hydlrText = (TextView) findViewById(R.id.tv_hydlr);
        authIcon = (ImageView) findViewById(R.id.iv_auth);
        dynamicsList = (RecyclerView) findViewById(R.id.listView);
        teamName = (TextView) findViewById(R.id.teamName);
        teamRanking = (TextView) findViewById(R.id.teamRanking);
        scrollView = (HorizontalScrollView) findViewById(R.id.sv);
        dlrLayout = (RelativeLayout) findViewById(R.id.rl_dlr);
        contactsLayout = (LinearLayout) findViewById(R.id.ll_lxr);
        userRealName = (TextView) findViewById(R.id.userRealName);
        relationship = (TextView) findViewById(R.id.relationship);
        photo = (ImageView) findViewById(R.id.imagePhoto);
        honor = (ImageView) findViewById(R.id.honor);

        // Turns off nested scrolling on the dynamics list, so the list does not run a nested
        // scroll of its own.
        dynamicsList.setNestedScrollingEnabled(false);
        findViewById(R.id.action_bar).setVisibility(View.GONE);
        findViewById(R.id.goMyTeam).setOnClickListener(this);
        findViewById(R.id.completeTeam).setOnClickListener(this);
        infoTab = (TextView) findViewById(R.id.teamInfo);
        infoTab.setOnClickListener(this);
        getTab = (TextView) findViewById(R.id.teamGet);
        getTab.setOnClickListener(this);
        infoPaint = infoTab.getPaint();
        getPaint = getTab.getPaint();
        SPUtils.getInstance().getString("brokerType").equals("99");
        // The first load passes "1" and the stored brokerId. Its result arrives later through
        // showBelongTeam, not as a return value.
        getP().loadHomeInfo("1", SPUtils.getInstance().getString("brokerId"));
        findViewById(R.id.tv_hydlr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TeamDetailsActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
        findViewById(R.id.teamMoment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ReceiveGuestsActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });

        // Opens a different screen depending on the selected tab. On the first tab it opens
        // TeamDetailsActivity with type "2", like tv_hydlr. On the second tab it opens
        // ReceiveGuestsActivity with type "1", like teamMoment.
        findViewById(R.id.goDet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isGetTabSelected) {
                    Intent intent = new Intent(getActivity(), TeamDetailsActivity.class);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ReceiveGuestsActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
            }
        });

        // A one-element array, so the refresh spinner uses a single colour.
        int[] colors = new int[1];
        colors[0] = Color.rgb(0x2f, 0xdf, 0xbd);
        swipeLayout.setColorSchemeColors(colors);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeLayout.setRefreshing(true);
                // Unlike the first load, a pull-to-refresh sends an empty broker id. The spinner
                // turned on here is switched off only at the end of showBelongTeam.
                getP().loadHomeInfo("1", "");
            }
        });
    }

    @Override
    public void onClick(View view) {
        // goMyTeam and completeTeam share one branch and both open TrainingTeamActivity. The two
        // tab cases update isGetTabSelected, the backgrounds and the bold text before they try to
        // swap the child fragment.
        switch (view.getId()) {
            case R.id.goMyTeam:
            case R.id.completeTeam:
                startActivity(new Intent(getContext(), TrainingTeamActivity.class));
                break;
            case R.id.teamInfo:
                isGetTabSelected = false;
                getTab.setBackgroundResource(R.mipmap.icon_team_normal);
                infoTab.setBackgroundResource(R.mipmap.icon_team_press);
                infoPaint.setFakeBoldText(true);
                getPaint.setFakeBoldText(false);

                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                // The highlight changes even when fragments is still null. In that case no child
                // fragment is swapped in.
                if (fragments != null) {
                    ft.replace(R.id.fragment_container_child, fragments.get(0), "tab_team_one");
                    ft.commit();
                }
                break;

            case R.id.teamGet:
                isGetTabSelected = true;
                getPaint.setFakeBoldText(true);
                infoPaint.setFakeBoldText(false);
                getTab.setBackgroundResource(R.mipmap.icon_team_press);
                infoTab.setBackgroundResource(R.mipmap.icon_team_normal);

                // The second tab switches only once bindTeamData has built both child fragments.
                // Otherwise ToastUtils.showShort is called with the empty-data message and the container keeps its
                // current fragment.
                if (fragments != null && fragments.size() > 1) {
                    // Reuses the ft variable declared in the teamInfo case, because both cases
                    // share one switch scope.
                    ft = getChildFragmentManager().beginTransaction();
                    ft.replace(R.id.fragment_container_child, fragments.get(1), "tab_team_two");
                    ft.commit();
                } else {
                    ToastUtils.showShort("获客详情数据为空");
                }
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Each call builds a fresh pair of child fragments and throws away the previous list, so every
     * load or refresh returns the screen to the first tab. Numeric getters are turned into text
     * with "" + value, while getters passed without that are handed over as they are.
     */
    protected void bindTeamData(BelongTeam2Entity.ResultBean result) {

        fragments = new ArrayList<>();
        List<BelongTeamFragment.InfoEntity> infoEntities = new ArrayList<BelongTeamFragment.InfoEntity>();
        // Seven entries: three totals, three daily figures, then a last entry that reuses
        // getTodaySales under the tab's title label.
        infoEntities.add(new BelongTeamFragment.InfoEntity("" + result.getTotalBrokerNum(), "增员"));
        infoEntities.add(new BelongTeamFragment.InfoEntity(result.getTotalPremium(), "保费"));
        infoEntities.add(new BelongTeamFragment.InfoEntity("" + result.getTotalSales(), "销量"));
        infoEntities.add(new BelongTeamFragment.InfoEntity("" + result.getTodayBrokerNum(), "增员"));
        infoEntities.add(new BelongTeamFragment.InfoEntity("" + result.getTodayPremium(), "保费"));
        infoEntities.add(new BelongTeamFragment.InfoEntity("" + result.getTodaySales(), "出单"));
        infoEntities.add(new BelongTeamFragment.InfoEntity("" + result.getTodaySales(), "团队详情"));

        List<BelongTeamFragment.InfoEntity> guestEntities = new ArrayList<BelongTeamFragment.InfoEntity>();
        // The same seven-entry pattern for guests. The last entry reuses getTodayPosterGuests
        // under the guest-detail title.
        guestEntities.add(new BelongTeamFragment.InfoEntity(result.getTotalHeadlineGuests(), "头条"));
        guestEntities.add(new BelongTeamFragment.InfoEntity("" + result.getTotalPlanGuests(), "计划书"));
        guestEntities.add(new BelongTeamFragment.InfoEntity(result.getTotalPosterGuests(), "海报"));
        guestEntities.add(new BelongTeamFragment.InfoEntity(result.getTodayHeadlineGuests(), "头条"));
        guestEntities.add(new BelongTeamFragment.InfoEntity(result.getTodayPlanGuests(), "计划书"));
        guestEntities.add(new BelongTeamFragment.InfoEntity(result.getTodayPosterGuests(), "海报"));
        guestEntities.add(new BelongTeamFragment.InfoEntity(result.getTodayPosterGuests(), "获客详情 "));

        // 初始化两个Fragment并添加到列表中
        for (int i = 0; i < 2; i++) {
            Fragment fragment = new BelongTeamFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("position", i);
            arguments.putInt("isShow", 0);
            if (i == 0) {
                // The cast works because infoEntities was created as an ArrayList. putSerializable
                // needs that concrete Serializable type.
                arguments.putSerializable("list", (ArrayList<BelongTeamFragment.InfoEntity>) infoEntities);
                arguments.putString("title", "团队详情");
            } else {
                arguments.putSerializable("list", (ArrayList<BelongTeamFragment.InfoEntity>) guestEntities);
                arguments.putString("title", "获客详情");
            }
            fragment.setArguments(arguments);
            fragments.add(fragment);
        }

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        // 添加默认的第一个fragment
        ft.replace(R.id.fragment_container_child, fragments.get(0), "tab_team_one");
        ft.commit();
        // Puts the tab state back to the first tab so that it matches the fragment just committed.
        // goDet then opens the team-detail screen again.
        isGetTabSelected = false;
        getTab.setBackgroundResource(R.mipmap.icon_team_normal);
        infoTab.setBackgroundResource(R.mipmap.icon_team_press);
        infoPaint.setFakeBoldText(true);
        getPaint.setFakeBoldText(false);

        // A null or empty dynamics list shows the no-data layout. Otherwise a new adapter and
        // layout manager are attached. showBelongTeam repeats this block after calling this
        // method.
        noDataLayout.setVisibility(View.GONE);
        if (result.getTeamDynamics() == null || result.getTeamDynamics().size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            dynamicsAdapter = new BelongTeamAdapter(result.getTeamDynamics(), getContext());
            dynamicsList.setLayoutManager(new LinearLayoutManager(getContext()));
            dynamicsList.setAdapter(dynamicsAdapter);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_my_team;
    }


    @Override
    public TeamHomePresenter newP() {
        return new TeamHomePresenter();
    }


    @Override
    public void showBelongTeam(BelongTeam2Entity teamEntity) {
        BelongTeam2Entity.ResultBean result = teamEntity.getResult();
        ImageLoader2.loadImageWithTransform(result.getHeadImg(), photo, new FrameCircleTransform());
        ImageLoader2.loadCircleImageSlim("", honor);
        // Runs before the header text and role handling, so the child fragments and tab state are
        // reset first.
        bindTeamData(result);
        teamName.setText(result.getMkServiceName());
        teamRanking.setText(result.getRank() + "");

        // The listener is set again on every load. It builds the ranking page URL from
        // ApiUrls.appUrl, the stored brokerId and isSuper=false.
        findViewById(R.id.shangban).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = ApiUrls.appUrl + "teamRank.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&isSuper=false";

                ActivityUtils.startActivity(new Intent(getActivity(), NewWebViewActivity.class).putExtra("url",
                        url).putExtra("title", "团队排名"));
            }
        });
        userRealName.setText(result.getBrokerName());
        relationship.setText(result.getBrokeGrade());
        // Branches on the stored brokerRoleCode. Code 2 calls updateTeamCount(false, ...), sets
        // the hhr badge and hides goMyTeam. Code 3 sets the zj badge, shows shangban and calls
        // updateTeamCount(true, ...). Code 1 only hides goMyTeam. Any other code changes none of
        // these views.
        if (SPUtils.getInstance().getInt("brokerRoleCode") == 2) {
            updateTeamCount(false, result.getCountMyGroup() + "");
            honor.setImageResource(R.mipmap.icon_level_hhr);
            findViewById(R.id.goMyTeam).setVisibility(View.GONE);
        } else if (SPUtils.getInstance().getInt("brokerRoleCode") == 3) {
            honor.setImageResource(R.mipmap.icon_level_zj);
            findViewById(R.id.shangban).setVisibility(View.VISIBLE);
            updateTeamCount(true, result.getCountMyGroup() + "");
        } else if (SPUtils.getInstance().getInt("brokerRoleCode") == 1) {
            findViewById(R.id.goMyTeam).setVisibility(View.GONE);
        }

        List<BelongTeam2Entity.ResultBean.ActiveBrokersBean> activeBrokers = result.getActiveBrokers();
        // Clears the avatars from the last load so that a refresh does not add duplicates.
        contactsLayout.removeAllViews();
        // The null check is part of the loop condition, so a null list runs zero times.
        for (int index = 0; activeBrokers != null && index < activeBrokers.size(); index++) {
            View view = getLayoutInflater().inflate(R.layout.item_team_dlr, contactsLayout, false);
            ImageView headImage = view.findViewById(R.id.iv_headimage);
            // The click listener needs a final copy of the index. It also captures activeBrokers,
            // which is never reassigned.
            final int position = index;
            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, TeamPersonInfoActivity.class);
                    intent.putExtra("brokerId", activeBrokers.get(position).getBrokerId());
                    mContext.startActivity(intent);
                }
            });
            TextView name = view.findViewById(R.id.tv_name);
            name.setText(activeBrokers.get(index).getName());
            Picasso.get().load(activeBrokers.get(index).getHeadImg())
                    .transform(new CircleTransform()).into(headImage);
            contactsLayout.addView(view);
        }

        // The active-broker section is shown only when at least one avatar was added.
        if (activeBrokers == null || activeBrokers.size() < 1) {
            dlrLayout.setVisibility(View.GONE);
        } else {
            dlrLayout.setVisibility(View.VISIBLE);
        }

        // Calling equals on the literal avoids a NullPointerException if the stored brokerType
        // were null.
        if ("1".equals(SPUtils.getInstance().getString("brokerType"))) {
            authIcon.setVisibility(View.VISIBLE);
            authIcon.setImageResource(R.mipmap.icon_sure2);
        } else {
            authIcon.setVisibility(View.GONE);
        }
        noDataLayout.setVisibility(View.GONE);
        if (result.getTeamDynamics() == null || result.getTeamDynamics().size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            dynamicsAdapter = new BelongTeamAdapter(result.getTeamDynamics(), getContext());
            dynamicsList.setLayoutManager(new LinearLayoutManager(getContext()));
            dynamicsList.setAdapter(dynamicsAdapter);
        }
        // Ends the refresh spinner started by onRefresh. It is harmless after the first load, when
        // no refresh is running.
        swipeLayout.setRefreshing(false);

    }

    /**
     * Both branches hide completeTeam and addTeamManagementCosts. Only the false branch also hides
     * goMyTeam.
     */
    public void updateTeamCount(boolean hasOwnTeam, String teamCount) {
        TextView countView = (TextView) findViewById(R.id.completeTeam);
        if (hasOwnTeam) {
            countView.setVisibility(View.GONE);
            findViewById(R.id.addTeamManagementCosts).setVisibility(View.GONE);
        } else {
            countView.setVisibility(View.GONE);
            findViewById(R.id.addTeamManagementCosts).setVisibility(View.GONE);
            findViewById(R.id.goMyTeam).setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast() {

    }
}
