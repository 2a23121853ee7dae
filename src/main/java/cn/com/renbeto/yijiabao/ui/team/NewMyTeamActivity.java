/*
 * Team home screen. initViews finds the views, registers click handling and asks TeamHomePresenter
 * to load team info. The presenter answers through showBelongTeam, which fills the header, builds
 * the two tab fragments and the team dynamics list, and picks the action buttons from the stored
 * brokerRoleCode. The fragments list stays null until showBelongTeam has run, which is why tab
 * clicks are ignored before then. Both tabs share fragment_container_child and are swapped with
 * replace.
 */
package cn.com.renbeto.yijiabao.ui.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.BelongTeamAdapter;
import cn.com.renbeto.yijiabao.common.ImageLoader2;
import cn.com.renbeto.yijiabao.entity.team.BelongTeam2Entity;
import cn.com.renbeto.yijiabao.fragment.BelongTeamFragment;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.presenter.TeamHomePresenter;
import cn.com.renbeto.yijiabao.view.TeamViews;
import cn.com.renbeto.yijiabao.widget.transform.FrameCircleTransform;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewMyTeamActivity extends XActivity<TeamHomePresenter> implements FragmentConsumer, View.OnClickListener, TeamViews.BelongTeamView {
    private BelongTeamAdapter adapter;
    /**
     * Index 0 holds the team-details fragment and index 1 the customer-acquisition fragment; null
     * until initFragments runs.
     */
    private List<Fragment> fragments;
    private RecyclerView recyclerView;
    private TextView teamInfoTab;
    private TextView teamGetTab;
    private TextView teamName;
    private TextView teamRanking;
    private TextView userRealName;
    private TextView relationship;
    private ImageView imagePhoto;
    private ImageView honorImage;
    private ImageView ivLeftBack;
    private TextView teamCenterTitle;
    private ImageView ivRight;
    private LinearLayout llLxr;

    @Override
    public void accept(XFragment value) {
    }

    @Override
    public void showBelongTeam(BelongTeam2Entity team) {
        // getResult() must be non-null; every later line dereferences data.
        BelongTeam2Entity.ResultBean data = team.getResult();
        ImageLoader2.loadImageWithTransform(data.getHeadImg(), imagePhoto, new FrameCircleTransform());
        // For role codes 2 and 3 this image is then overwritten with a fixed resource; other roles
        // keep whatever this load leaves.
        ImageLoader2.loadCircleImageSlim("", honorImage);
        initFragments(team);
        teamName.setText(data.getMkServiceName());
        // A rank of 0 hides the shangban banner and shows noList; any other rank is written into
        // teamRanking.
        if (StringUtils.isEmpty("" + data.getRank())) {
            findViewById(R.id.shangban).setVisibility(View.GONE);
            findViewById(R.id.noList).setVisibility(View.GONE);
        } else if (data.getRank() == 0) {
            findViewById(R.id.shangban).setVisibility(View.GONE);
            findViewById(R.id.noList).setVisibility(View.VISIBLE);
        } else {
            teamRanking.setText("" + data.getRank());
        }
        userRealName.setText(data.getBrokerName());
        relationship.setText(data.getBrokeGrade());
        // Role 2 hides completeTeam and shows goMyTeam; role 3 shows completeTeam with the group
        // count and hides goMyTeam; any other code leaves the buttons as the layout defines them.
        if (SPUtils.getInstance().getInt("brokerRoleCode") == 2) {
            updateActionButtons(false, "" + data.getCountMyGroup());
            honorImage.setImageResource(R.mipmap.icon_team_level_mid);
        } else if (SPUtils.getInstance().getInt("brokerRoleCode") == 3) {
            honorImage.setImageResource(R.mipmap.icon_team_level_up);
            findViewById(R.id.goMyTeam).setVisibility(View.GONE);
            updateActionButtons(true, "" + data.getCountMyGroup());
        }

    }

    /**
     * Each list has seven entries: three totals, three figures for today, and a seventh that
     * repeats today's sales or today's poster guests under a section label.
     */
    protected void initFragments(BelongTeam2Entity data) {
        BelongTeam2Entity.ResultBean team = data.getResult();
        fragments = new ArrayList<>();
        List<BelongTeamFragment.InfoEntity> infos = new ArrayList();
        infos.add(new BelongTeamFragment.InfoEntity("" + team.getTotalBrokerNum(), "增员"));
        infos.add(new BelongTeamFragment.InfoEntity("" + team.getTotalPremium(), "保费"));
        infos.add(new BelongTeamFragment.InfoEntity("" + team.getTotalSales(), "销量"));
        infos.add(new BelongTeamFragment.InfoEntity("" + team.getTodayBrokerNum(), "增员"));
        infos.add(new BelongTeamFragment.InfoEntity("" + team.getTodayPremium(), "保费"));
        infos.add(new BelongTeamFragment.InfoEntity("" + team.getTodaySales(), "出单"));
        infos.add(new BelongTeamFragment.InfoEntity("" + team.getTodaySales(), "团队详情"));

        List<BelongTeamFragment.InfoEntity> infoClients = new ArrayList();
        infoClients.add(new BelongTeamFragment.InfoEntity(team.getTotalHeadlineGuests(), "头条"));
        infoClients.add(new BelongTeamFragment.InfoEntity("" + team.getTotalPlanGuests(), "计划书"));
        infoClients.add(new BelongTeamFragment.InfoEntity(team.getTotalPosterGuests(), "海报"));
        infoClients.add(new BelongTeamFragment.InfoEntity(team.getTodayHeadlineGuests(), "头条"));
        infoClients.add(new BelongTeamFragment.InfoEntity(team.getTodayPlanGuests(), "计划书"));
        infoClients.add(new BelongTeamFragment.InfoEntity(team.getTodayPosterGuests(), "海报"));
        infoClients.add(new BelongTeamFragment.InfoEntity(team.getTodayPosterGuests(), "获客详情 "));

        List<BelongTeamFragment.InfoEntity> selected = new ArrayList<>();
        // Two fragments: position 0 gets infos titled "team details", position 1 gets infoClients
        // titled "customer acquisition details"; both get isShow 0.
        for (int i = 0; i < 2; i++) {
            Fragment fragment = new BelongTeamFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putInt("isShow", 0);
            if (i == 0) {
                // The cast relies on ArrayList being Serializable; the InfoEntity elements must be
                // serializable too for the bundle to be saved.
                bundle.putSerializable("list", (Serializable) infos);
                bundle.putString("title", "团队详情");
            } else {
                bundle.putSerializable("list", (Serializable) infoClients);
                bundle.putString("title", "获客详情");
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Shows tab 0 on each load. commit() must run before the activity's state is saved, or
        // FragmentTransaction throws IllegalStateException.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container_child, fragments.get(0), "tab_team_one");
        transaction.commit();

        // The adapter is rebuilt on each load from the team dynamics in the response.
        adapter = new BelongTeamAdapter(team.getTeamDynamics(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initViews() {
        ivLeftBack = findViewById(R.id.iv_left);
        ivRight = findViewById(R.id.iv_right);
        teamCenterTitle = findViewById(R.id.tv_center);
        recyclerView = findViewById(R.id.listView);
        teamName = findViewById(R.id.teamName);
        teamRanking = findViewById(R.id.teamRanking);
        llLxr = findViewById(R.id.ll_lxr);
        userRealName = findViewById(R.id.userRealName);
        relationship = findViewById(R.id.relationship);
        imagePhoto = findViewById(R.id.imagePhoto);
        honorImage = findViewById(R.id.honor);
        teamInfoTab = findViewById(R.id.teamInfo);
        teamInfoTab.setOnClickListener(this);
        teamGetTab = findViewById(R.id.teamGet);
        teamGetTab.setOnClickListener(this);
        findViewById(R.id.goMyTeam).setOnClickListener(this);
        findViewById(R.id.completeTeam).setOnClickListener(this);
        // Lets an enclosing scrolling parent handle the list's scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        String id = getIntent().getStringExtra("brokerId");
        String type;
        // Type "99" is sent only when the stored brokerType is "99" and the intent carries
        // brokerId, e.g. ("99", "123"); otherwise type is "1", and a missing extra becomes the
        // text "null" through id + "".
        if (SPUtils.getInstance().getString("brokerType").equals("99") && (id != null)) {
            type = "99";
            id = getIntent().getStringExtra("brokerId");
        } else {
            type = "1";
        }
        getPresenter().loadHomeInfo(type, id + "");
        // teamMoment is handled here instead of in onClick, and always opens
        // ReceiveGuestsActivity.
        findViewById(R.id.teamMoment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewMyTeamActivity.this, ReceiveGuestsActivity.class);
                startActivity(intent);
            }
        });
        teamCenterTitle.setText("团队");
        ivRight.setVisibility(View.GONE);
        ivLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        FragmentTransaction transaction;
        if (fragments == null && (v.getId() == R.id.teamInfo || v.getId() == R.id.teamGet)) return;
        switch (v.getId()) {
            // Swaps the two tab backgrounds and shows fragments.get(0). Before initFragments has
            // run, the tabs do nothing.
            case R.id.teamInfo:
                // The press and normal images are swapped to mark the selected tab.
                teamGetTab.setBackgroundResource(R.mipmap.icon_team_normal);
                teamInfoTab.setBackgroundResource(R.mipmap.icon_team_press);
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container_child, fragments.get(0), "tab_team_one");
                transaction.commit();
                break;
            case R.id.teamGet:
                teamGetTab.setBackgroundResource(R.mipmap.icon_team_press);
                teamInfoTab.setBackgroundResource(R.mipmap.icon_team_normal);
                transaction = getSupportFragmentManager().beginTransaction();
                // The existing instances from fragments are reused, so switching tabs back and
                // forth does not create new fragments.
                transaction.replace(R.id.fragment_container_child, fragments.get(1), "tab_team_two");
                transaction.commit();
                break;
            case R.id.completeTeam:
                Intent trainingIntent = new Intent(this, TrainingTeamActivity.class);
                startActivity(trainingIntent);
                break;
            case R.id.goMyTeam:
                Intent belongTeamIntent = new Intent(this, BelongTeamActivity.class);
                // If a BelongTeamActivity is already in the task, the activities above it are
                // finished and that instance gets the intent through onNewIntent instead of being
                // recreated.
                belongTeamIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                belongTeamIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(belongTeamIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public TeamHomePresenter newP() {
        return new TeamHomePresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_my_team2;
    }

    /**
     * For true with groupCount "5", completeTeam shows "育成团队(5)" and goMyTeam is hidden; for
     * false, completeTeam is hidden and goMyTeam shown. addTeamManagementCosts is hidden in both
     * cases.
     */
    public void updateActionButtons(boolean isOpenGroup, String groupCount) {
        TextView completeTeamButton = findViewById(R.id.completeTeam);
        if (isOpenGroup) {
            completeTeamButton.setVisibility(View.VISIBLE);
            completeTeamButton.setText("育成团队" + "(" + groupCount + ")");
            findViewById(R.id.addTeamManagementCosts).setVisibility(View.GONE);
            findViewById(R.id.goMyTeam).setVisibility(View.GONE);
        } else {
            completeTeamButton.setVisibility(View.GONE);
            findViewById(R.id.addTeamManagementCosts).setVisibility(View.GONE);
            findViewById(R.id.goMyTeam).setVisibility(View.VISIBLE);
        }
    }


}
