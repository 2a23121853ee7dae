/*
 * Shows the team the current broker belongs to: team name and rank, the broker's own photo, name,
 * grade and honor badge, two switchable summary tabs, a team activity list and a horizontal strip
 * of active brokers. bindViews looks up the views, wires the tab and add-user clicks, and asks the
 * TeamHomePresenter for the home info both at start and on pull-to-refresh. The result arrives in
 * showBelongTeam, which fills the header and strip and calls renderTeamInfo to rebuild the two tab
 * fragments and the activity list. The fragments list stays null until that first result, and
 * onClick depends on it.
 */
package cn.com.renbeto.yijiabao.fragment.team;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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
import cn.com.renbeto.yijiabao.entity.team.BelongTeam2Entity;
import cn.com.renbeto.yijiabao.fragment.BelongTeamFragment;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.presenter.TeamHomePresenter;
import cn.com.renbeto.yijiabao.ui.team.NewMyTeamActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;
import cn.com.renbeto.yijiabao.view.TeamViews;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;
import cn.com.renbeto.yijiabao.widget.transform.FrameCircleTransform;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TeamBelongFragment extends XFragment<TeamHomePresenter>
        implements  TeamViews.BelongTeamView, View.OnClickListener {

    private TextView teamInfoTab;
    private TextView teamGetTab;
    /**
     * Two BelongTeamFragment tabs, index 0 for team details and index 1 for guest counts; null
     * until renderTeamInfo first runs, and replaced on every load.
     */
    private List<Fragment> fragments;
    private RecyclerView recyclerView;//团队动态列表
    private BelongTeamAdapter teamAdapter;//团队动态适配器
    private TextView teamNameView, teamRankingView;
    private TextView userRealNameView, relationshipView;//名字
    private ImageView photoView, honorView;//照片

    private RelativeLayout rl_dlr;
    private LinearLayout ll_lxr;
    private HorizontalScrollView sv_lxr;//水平滚动
    private LinearLayout ll_no_data;
    /**
     * Used by onClick for each tab switch; renderTeamInfo opens its own local transaction instead.
     */
    FragmentTransaction transaction;
    SwipeRefreshLayout swipeLayout;




    @Override
    protected void initView() {
        bindViews();
    }

    //绑定布局
    public void bindViews() {

        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);

        sv_lxr = (HorizontalScrollView) findViewById(R.id.sv);
        rl_dlr = (RelativeLayout) findViewById(R.id.rl_dlr);//代理人
        recyclerView = (RecyclerView) findViewById(R.id.listView);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);//没有数据
        ll_lxr = (LinearLayout) findViewById(R.id.ll_lxr);//联系人
        teamNameView = (TextView) findViewById(R.id.teamName);
        teamRankingView = (TextView) findViewById(R.id.teamRanking);
        userRealNameView = (TextView) findViewById(R.id.userRealName);
        relationshipView = (TextView) findViewById(R.id.relationship);
        photoView = (ImageView) findViewById(R.id.imagePhoto);
        honorView = (ImageView) findViewById(R.id.honor);
        findViewById(R.id.action_bar).setVisibility(View.GONE);//不要了
        findViewById(R.id.goMyTeam).setVisibility(View.GONE);//不要添加了
        findViewById(R.id.addUser).setOnClickListener(this);//添加用户
        recyclerView.setNestedScrollingEnabled(false);
        teamInfoTab = (TextView) findViewById(R.id.teamInfo);
        teamInfoTab.setOnClickListener(this);
        teamGetTab = (TextView) findViewById(R.id.teamGet);
        teamGetTab.setOnClickListener(this);
        //网络接口取数据
        getP().loadHomeInfo("2", "");

       // Both the initial load and a pull-to-refresh end in showBelongTeam, which is where the
       // spinner is turned off.
       swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
       swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

           @Override
           public void onRefresh() {
               // Keeps the spinner showing until showBelongTeam calls setRefreshing(false), the
               // only place in this class that clears it.
               swipeLayout.setRefreshing(true);

               //下拉刷新时重新获取数据
               getP().loadHomeInfo("2", "");
           }
       });
    }

    //单击触发方法
    @Override
    public void onClick(View view) {
        // Add-user works at any time, but tab taps are ignored until renderTeamInfo has built the
        // fragments, because both tab cases index into that list.
        if (fragments == null && view.getId() != R.id.addUser) return;
        switch (view.getId()){
            case R.id.addUser:startActivity(new Intent(getContext(), NewMyTeamActivity.class));
                break;
            case R.id.teamInfo://团队详情
                // Pressed and normal backgrounds are swapped so only the chosen tab looks pressed,
                // then the child container is switched to the first fragment under the tag
                // tab_team_one.
                teamInfoTab.setBackgroundResource(R.mipmap.icon_team_press);
                teamGetTab.setBackgroundResource(R.mipmap.icon_team_normal);
                transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container_child, fragments.get(0), "tab_team_one");
                transaction.commit();
                break;
            case R.id.teamGet:
                teamInfoTab.setBackgroundResource(R.mipmap.icon_team_normal);
                teamGetTab.setBackgroundResource(R.mipmap.icon_team_press);
                transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container_child, fragments.get(1), "tab_team_two");
                transaction.commit();
                break;


        }
    }
    /**
     * Rebuilds both tab fragments from the latest result, so each refresh discards the previous
     * ones, and it must have run once before onClick can switch tabs. Afterwards it selects the
     * first tab again and either fills the activity list or shows the no-data view.
     */
    protected void renderTeamInfo(final BelongTeam2Entity.ResultBean resultBean) {
        fragments = new ArrayList<>();
        ArrayList<BelongTeamFragment.InfoEntity> teamInfoList = new ArrayList<>();

        //团队详情
        teamInfoList.add(new BelongTeamFragment.InfoEntity("" + resultBean.getTotalBrokerNum(), "增员"));
        // Counts become strings by prefixing "". Each list holds seven entries in a fixed order:
        // three totals, three figures for today, then one entry whose label is the tab title.
        teamInfoList.add(new BelongTeamFragment.InfoEntity("" + resultBean.getTotalPremium(), "保费"));
        teamInfoList.add(new BelongTeamFragment.InfoEntity("" + resultBean.getTotalSales(), "销量"));
        teamInfoList.add(new BelongTeamFragment.InfoEntity("" + resultBean.getTodayBrokerNum(), "增员"));
        teamInfoList.add(new BelongTeamFragment.InfoEntity("" + resultBean.getTodayPremium(), "保费"));
        teamInfoList.add(new BelongTeamFragment.InfoEntity("" + resultBean.getTodaySales(), "出单"));
        teamInfoList.add(new BelongTeamFragment.InfoEntity("" + resultBean.getTodaySales(), "团队详情"));
        //获客量
        ArrayList<BelongTeamFragment.InfoEntity> guestInfoList = new ArrayList<>();
        // Guest counts go in as returned, except the plan count, which is turned into a string
        // with +"".
        guestInfoList.add(new BelongTeamFragment.InfoEntity(resultBean.getTotalHeadlineGuests(),"头条"));
        guestInfoList.add(new BelongTeamFragment.InfoEntity(resultBean.getTotalPlanGuests()+"","计划书"));
        guestInfoList.add(new BelongTeamFragment.InfoEntity(resultBean.getTotalPosterGuests(),"海报"));
        guestInfoList.add(new BelongTeamFragment.InfoEntity(resultBean.getTodayHeadlineGuests(),"头条"));
        guestInfoList.add(new BelongTeamFragment.InfoEntity(resultBean.getTodayPlanGuests(),"计划书"));
        guestInfoList.add(new BelongTeamFragment.InfoEntity(resultBean .getTodayPosterGuests(),"海报"));
        guestInfoList.add(new BelongTeamFragment.InfoEntity(resultBean.getTodayPosterGuests(),"获客详情 "));



        //传递到Fragment
        List<String> titles = new ArrayList<>();
        // Exactly two tabs: position 0 gets teamInfoList and "团队详情", position 1 gets
        // guestInfoList and "获客详情".
        for (int i = 0; i < 2; i++) {
            BelongTeamFragment fragment = new BelongTeamFragment();
            Bundle args = new Bundle();
            args.putInt("position", i);
            args.putInt("isShow", 1);
            if (0 == i) {//团队详情
                args.putSerializable("list", teamInfoList);
                args.putString("title", "团队详情");
            } else {//获客量
                args.putSerializable("list", guestInfoList);
                args.putString("title", "获客详情");
            }
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        // Whichever tab was showing before a refresh, the first tab is selected again and its new
        // fragment replaces whatever the container held.
        teamInfoTab.setBackgroundResource(R.mipmap.icon_team_press);
        teamGetTab.setBackgroundResource(R.mipmap.icon_team_normal);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container_child, fragments.get(0), "tab_team_one");
        transaction.commit();

        // The adapter and layout manager are created anew on each load that has dynamics; when
        // there are none, only the no-data view is made visible.
        if (resultBean.getTeamDynamics() != null && resultBean.getTeamDynamics().size() != 0) {
            ll_no_data.setVisibility(View.GONE);
            teamAdapter = new BelongTeamAdapter(resultBean.getTeamDynamics(),getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(teamAdapter);
            teamAdapter.setMode(1);

        } else {//没有动态时显示空视图
            ll_no_data.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public TeamHomePresenter newP() {
        return new TeamHomePresenter();
    }

    @Override
    public void showToast() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_belong_team;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showBelongTeam(final BelongTeam2Entity belongTeamEntity) {
        // Fills the header first, then calls renderTeamInfo, then sets the rank link, identity,
        // badge and active-broker strip, and finally stops the spinner started by pull-to-refresh.
        final BelongTeam2Entity.ResultBean resultBean = belongTeamEntity.getResult();
        ImageLoader2.loadImageWithTransform(resultBean.getHeadImg(), photoView, new FrameCircleTransform());
        // The honor view is first loaded with an empty address; role codes 2 and 1 below overwrite
        // it with a fixed badge, and any other role code leaves what this call shows.
        ImageLoader2.loadCircleImageSlim("", honorView);//荣誉勋章
        renderTeamInfo(resultBean);//刷新数据
        teamNameView.setText(resultBean.getMkServiceName());//归属团队
        teamRankingView.setText(resultBean.getRank() + "");//归属团队排名

        //团队排名
        findViewById(R.id.shangban).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = ApiUrls.appUrl + "teamRank.html?brokerId="+SPUtils.getInstance().getString("brokerId")+ "&isSuper=false";
                ActivityUtils.startActivity(new Intent(getActivity(), NewWebViewActivity.class)
                        .putExtra("url", url)
                        .putExtra("title", "团队排名"));
            }
        });




        userRealNameView.setText(resultBean.getBrokerName());//设置名字
        relationshipView.setText(resultBean.getBrokeGrade());//设置身份
        // Role code 2 gets the partner badge; role code 1 gets the plain level badge and also has
        // the my-team entry hidden.
        if (SPUtils.getInstance().getInt("brokerRoleCode") == 2) {
            honorView.setImageResource(R.mipmap.icon_level_hhr);//荣誉身份
        } else if (SPUtils.getInstance().getInt("brokerRoleCode") == 1) {
            honorView.setImageResource(R.mipmap.icon_level);//荣誉身份
            findViewById(R.id.goMyTeam).setVisibility(View.GONE);//隐藏我的团队入口
        }

        //渲染水平滚动的活跃代理人头像
        final List<BelongTeam2Entity.ResultBean.ActiveBrokersBean> activeBrokersBeanList = resultBean.getActiveBrokers();
        // Cleared first so that a refresh does not append a second copy of the strip.
        ll_lxr.removeAllViews();//移除所有的视图
        // The null check sits in the loop condition, so a null list adds no views.
        for (int i = 0; activeBrokersBeanList != null && i < activeBrokersBeanList.size(); i++) {
            // Inflated without attaching, then added to ll_lxr at the end of the iteration, so its
            // layout params come from ll_lxr.
            View view = getLayoutInflater().inflate(R.layout.item_team_dlr, ll_lxr, false);
            ImageView teamImageView = (ImageView) view.findViewById(R.id.iv_headimage);//设置我们头像
            TextView nameView = (TextView) view.findViewById(R.id.tv_name);
            nameView.setText(activeBrokersBeanList.get(i).getName());//设置名字
            // Copied into a final local so each click handler opens the card of its own broker;
            // for example, the third avatar always uses index 2.
            final int index = i;//取得索引
            teamImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
                    // Opens the tapped broker's card page with isSelf=false, reading the list
                    // captured for this load at click time.
                    intent.putExtra("url", ApiUrls.appUrl + "ourCards.html?brokerId=" + activeBrokersBeanList.get(index).getBrokerId() + "&isSelf=false");
                    intent.putExtra("title", "个人名片");
                    startActivity(intent);
                }
            });
            //加载头像
            Picasso.get().load(activeBrokersBeanList.get(i).getHeadImg()).transform(new CircleTransform()).into(teamImageView);
            ll_lxr.addView(view);//添加

        }
        // The whole active-broker block is hidden when the list is null or empty and shown
        // otherwise, so a later non-empty load brings it back.
        if (activeBrokersBeanList == null || activeBrokersBeanList.size() < 1)
            rl_dlr.setVisibility(View.GONE);//没有活跃代理人时隐藏
        else rl_dlr.setVisibility(View.VISIBLE);
        swipeLayout.setRefreshing(false);
    }

}
