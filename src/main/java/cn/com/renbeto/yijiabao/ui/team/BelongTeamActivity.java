/*
 * Shows one broker's team page: a header with photo, name, rank and grade badge, a row of active
 * brokers, a list of team dynamics, and two switchable statistics panels. initViews reads brokerId
 * and title from the launching Intent and asks the presenter for data. The presenter answers
 * through showBelongTeam, which fills the header and calls bindTeamInfo to build both panel
 * fragments. The fragments list is shared with onClick, which swaps the child container between
 * fragments.get(0) and fragments.get(1); until data has arrived that list is null and tab clicks
 * are ignored.
 */
package cn.com.renbeto.yijiabao.ui.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.BelongTeamAdapter;
import cn.com.renbeto.yijiabao.adapter.TabFragmentPagerAdapter;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.common.ImageLoader2;
import cn.com.renbeto.yijiabao.presenter.TeamHomePresenter;
import cn.com.renbeto.yijiabao.entity.team.BelongTeam2Entity;
import cn.com.renbeto.yijiabao.view.TeamViews;
import cn.com.renbeto.yijiabao.fragment.BelongTeamFragment;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;
import cn.com.renbeto.yijiabao.widget.transform.FrameCircleTransform;

import com.blankj.utilcode.util.StringUtils;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BelongTeamActivity extends XActivity<TeamHomePresenter> implements View.OnClickListener, FragmentConsumer, TeamViews.BelongTeamView {
    private ViewPager viewPager;
    private TextView titleView, teamInfoTab, teamGetTab,
            teamNameView, teamRankingView, userRealNameView, relationshipView;
    private ImageView rightIcon, honorView, leftIcon, authIcon;
    private HorizontalScrollView scrollView;

    private ImageView photoView;
    private BelongTeamAdapter teamAdapter;
    /**
     * Stays null until bindTeamInfo runs; afterwards index 0 is the team panel and index 1 the
     * guest panel, the order onClick depends on.
     */
    private List<Fragment> fragments;
    private LinearLayout noDataLayout, activeBrokersLayout;
    /**
     * Taken from the "brokerId" Intent extra and passed unchanged to the presenter; it is null
     * when the extra is absent.
     */
    private String brokerId;
    private TabFragmentPagerAdapter pagerAdapter;
    private RecyclerView recyclerView;
    private RelativeLayout dlrLayout;

    /**
     * Each call builds two fresh panel fragments, so a repeated response replaces the panels
     * instead of adding to them. Each list holds seven InfoEntity rows: three totals, three
     * figures for today, then one row whose label is the panel heading.
     */
    protected void bindTeamInfo(BelongTeam2Entity.ResultBean bean) {
        this.fragments = new ArrayList<>();
        List<BelongTeamFragment.InfoEntity> teamInfos = new ArrayList<>();
        // Appending "" turns the numeric getter results into text for InfoEntity.
        teamInfos.add(new BelongTeamFragment.InfoEntity(bean.getTotalBrokerNum() + "", "增员"));
        teamInfos.add(new BelongTeamFragment.InfoEntity(bean.getTotalPremium(), "保费"));
        teamInfos.add(new BelongTeamFragment.InfoEntity(bean.getTotalSales() + "", "销量"));

        teamInfos.add(new BelongTeamFragment.InfoEntity(bean.getTodayBrokerNum() + "", "增员"));
        teamInfos.add(new BelongTeamFragment.InfoEntity(bean.getTodayPremium() + "", "保费"));
        teamInfos.add(new BelongTeamFragment.InfoEntity(bean.getTodaySales() + "", "出单"));
        teamInfos.add(new BelongTeamFragment.InfoEntity(bean.getTodaySales() + "", "团队详情"));

        List<BelongTeamFragment.InfoEntity> guestInfos = new ArrayList<>();
        guestInfos.add(new BelongTeamFragment.InfoEntity(bean.getTotalHeadlineGuests(), "头条"));
        guestInfos.add(new BelongTeamFragment.InfoEntity(bean.getTotalPlanGuests() + "", "计划书"));
        guestInfos.add(new BelongTeamFragment.InfoEntity(bean.getTotalPosterGuests(), "海报"));

        guestInfos.add(new BelongTeamFragment.InfoEntity(bean.getTodayHeadlineGuests(), "头条"));
        guestInfos.add(new BelongTeamFragment.InfoEntity(bean.getTodayPlanGuests(), "计划书"));
        guestInfos.add(new BelongTeamFragment.InfoEntity(bean.getTodayPosterGuests(), "海报"));
        guestInfos.add(new BelongTeamFragment.InfoEntity(bean.getTodayPosterGuests(), "获客详情 "));

        // Pass i = 0 builds the team panel and pass i = 1 the guest panel; "position" carries that
        // same index into the fragment.
        for (int i = 0; i < 2; i++) {
            Fragment fragment = new BelongTeamFragment();
            Bundle args = new Bundle();
            args.putInt("position", i);
            args.putInt("isShow", 1);

            if (i == 0) {
                // The cast holds because ArrayList implements Serializable, which Bundle needs for
                // putSerializable.
                args.putSerializable("list", (Serializable) teamInfos);
                args.putString("title", "团队详情");
            } else {
                args.putSerializable("list", (Serializable) guestInfos);
                args.putString("title", "获客详情");
            }
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        // The team panel is shown first under tag "tab_team_one". Because replace swaps out
        // whatever the container holds, a second response does not stack fragments.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        Fragment fragment = fragments.get(0);
        fragmentTransaction.replace(R.id.fragment_container_child, fragment, "tab_team_one");
        fragmentTransaction.commit();

        noDataLayout.setVisibility(View.GONE);
        // A null or empty dynamics list shows the no-data layout. Otherwise a new adapter over
        // that list is set on the RecyclerView together with a vertical LinearLayoutManager.
        if (bean.getTeamDynamics() == null || bean.getTeamDynamics().size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            teamAdapter = new BelongTeamAdapter(bean.getTeamDynamics(), this);
            teamAdapter.setMode(0);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(teamAdapter);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_belong_team2;
    }

    @Override
    public void accept(XFragment child) {

    }


    @Override
    public TeamHomePresenter newP() {
        return new TeamHomePresenter();
    }


    /**
     * Runs once the layout is set. It binds views, reads the two Intent extras and starts the
     * load; the data comes back later through showBelongTeam.
     */
    @Override
    public void initViews() {
        leftIcon = findViewById(R.id.iv_left);
        rightIcon = findViewById(R.id.iv_right);
        authIcon = findViewById(R.id.iv_auth);
        titleView = findViewById(R.id.tv_center);
        viewPager = findViewById(R.id.viewPager);
        recyclerView = findViewById(R.id.listView);
        teamNameView = findViewById(R.id.teamName);
        teamRankingView = findViewById(R.id.teamRanking);
        userRealNameView = findViewById(R.id.userRealName);
        relationshipView = findViewById(R.id.relationship);
        photoView = findViewById(R.id.imagePhoto);
        honorView = findViewById(R.id.honor);
        recyclerView.setNestedScrollingEnabled(false);

        brokerId = getIntent().getStringExtra("brokerId");
        titleView.setText(getIntent().getStringExtra("title"));

        scrollView = findViewById(R.id.sv);
        dlrLayout = findViewById(R.id.rl_dlr);
        noDataLayout = findViewById(R.id.ll_no_data);
        activeBrokersLayout = findViewById(R.id.ll_lxr);

        teamInfoTab = findViewById(R.id.teamInfo);
        teamInfoTab.setOnClickListener(this);
        teamGetTab = findViewById(R.id.teamGet);
        teamGetTab.setOnClickListener(this);
        // The tab listeners are attached above, but a tab click is ignored by onClick until the
        // response has filled fragments.
        getPresenter().loadHomeInfo("99", brokerId);

        rightIcon.setVisibility(View.GONE);
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BelongTeamActivity.this.finish();
            }
        });
    }

    /**
     * Handles the two tab views and the addUser view. Tab clicks need fragments, so they return
     * early while it is null; addUser works at any time because it does not touch the list.
     */
    @Override
    public void onClick(View v) {
        if (fragments == null && v.getId() != R.id.addUser) return;
        switch (v.getId()) {
            // Marks the guest tab pressed and the team tab normal, then puts fragments.get(1) in
            // the container under tag "tab_team_two".
            case R.id.teamGet:
                teamGetTab.setBackgroundResource(R.mipmap.icon_team_press);
                teamInfoTab.setBackgroundResource(R.mipmap.icon_team_normal);
                FragmentTransaction guestTransaction = getSupportFragmentManager().beginTransaction();
                guestTransaction.replace(R.id.fragment_container_child, fragments.get(1), "tab_team_two");
                guestTransaction.commit();
                break;
            // Mirror of the guest case: the team tab is marked pressed and fragments.get(0) goes
            // back in under "tab_team_one".
            case R.id.teamInfo:
                teamGetTab.setBackgroundResource(R.mipmap.icon_team_normal);
                teamInfoTab.setBackgroundResource(R.mipmap.icon_team_press);
                FragmentTransaction teamTransaction = getSupportFragmentManager().beginTransaction();
                teamTransaction.replace(R.id.fragment_container_child, fragments.get(0), "tab_team_one");
                teamTransaction.commit();
                break;
            case R.id.addUser:
                startActivity(new Intent(this, NewMyTeamActivity.class));
                break;
        }
    }


    /**
     * Presenter callback with the loaded team data. It calls bindTeamInfo before it fills the
     * header texts, badges and the active-broker row.
     */
    @Override
    public void showBelongTeam(BelongTeam2Entity entity) {
        BelongTeam2Entity.ResultBean bean = entity.getResult();

        ImageLoader2.loadImageWithTransform(bean.getHeadImg(), photoView, new FrameCircleTransform());
        ImageLoader2.loadCircleImageSlim("", honorView);
        bindTeamInfo(bean);
        teamNameView.setText(bean.getMkServiceName());
        // The second branch runs for rank 0 and hides "shangban" while showing "noList"; any other
        // rank has its number written into teamRankingView.
        if (StringUtils.isEmpty(bean.getRank() + "")) {
            findViewById(R.id.shangban).setVisibility(View.GONE);
            findViewById(R.id.noList).setVisibility(View.GONE);
        } else if (bean.getRank() == 0) {
            findViewById(R.id.shangban).setVisibility(View.GONE);
            findViewById(R.id.noList).setVisibility(View.VISIBLE);
        } else {
            teamRankingView.setText(String.valueOf(bean.getRank()));
        }
        userRealNameView.setText(bean.getBrokerName());
        relationshipView.setText(bean.getBrokeGrade());
        // The auth icon depends on the current app user through CommonUtils, not on the broker
        // being viewed.
        if (CommonUtils.isBrokerUser()) {
            authIcon.setVisibility(View.VISIBLE);
            authIcon.setImageResource(R.mipmap.icon_sure);
        } else {
            authIcon.setVisibility(View.GONE);
        }

        // The grade text is matched by substring in a fixed order, and the first match sets the
        // badge; any other grade leaves honorView as it was after the load just above.
        if (bean.getBrokeGrade() != null) {
            if (bean.getBrokeGrade().contains("销售经理")) {
                honorView.setImageResource(R.mipmap.icon_level);
            } else if (bean.getBrokeGrade().contains("业务经理")) {
                honorView.setImageResource(R.mipmap.icon_level_hhr);
            } else if (bean.getBrokeGrade().contains("业务总监")) {
                honorView.setImageResource(R.mipmap.icon_level_zj);
            }
        }

        final List<BelongTeam2Entity.ResultBean.ActiveBrokersBean> activeBrokers = bean.getActiveBrokers();
        // Old rows are removed first, so each response rebuilds the row instead of appending to
        // it; the loop condition also covers a null list.
        activeBrokersLayout.removeAllViews();
        for (int i = 0; activeBrokers != null && i < activeBrokers.size(); i++) {
            LayoutInflater mInflater = getLayoutInflater();
            View itemView = mInflater.inflate(R.layout.item_team_dlr, activeBrokersLayout, false);
            ImageView mImage = itemView.findViewById(R.id.iv_headimage);
            TextView mName = itemView.findViewById(R.id.tv_name);
            mName.setText(activeBrokers.get(i).getName());
            // The index is copied into a final local so that each row's click listener opens
            // TeamPersonInfoActivity with its own broker's id.
            final int index = i;
            mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BelongTeamActivity.this, TeamPersonInfoActivity.class);
                    intent.putExtra("brokerId", activeBrokers.get(index).getBrokerId());
                    startActivity(intent);
                }
            });

            // Picasso loads the head image in the background and crops it to a circle before
            // setting it on this row's image view.
            Picasso
                    .get()
                    .load(activeBrokers.get(i).getHeadImg())
                    .transform(new CircleTransform())
                    .into(mImage);

            activeBrokersLayout.addView(itemView);// 手动添加布局

        }

        // The active-broker section stays visible only when at least one row was added.
        if (activeBrokers == null || activeBrokers.size() < 1) {
            dlrLayout.setVisibility(View.GONE);
        } else {
            dlrLayout.setVisibility(View.VISIBLE);

        }

        // The dynamics are bound again here after bindTeamInfo has bound them, and each pass
        // builds a new adapter over the same list.
        noDataLayout.setVisibility(View.GONE);
        if (bean.getTeamDynamics() == null || bean.getTeamDynamics().size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            teamAdapter = new BelongTeamAdapter(bean.getTeamDynamics(), this);
            teamAdapter.setMode(0);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(teamAdapter);
        }
    }

}
