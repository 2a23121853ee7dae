/*
 * Shows a two-tab team detail screen: initViews reads the "type" extra, binds the tabs to the
 * pager and calls setupFragments, which places a left (member list) fragment and a right (sales
 * list) fragment behind the two titles. Child fragments report themselves through accept, which
 * stores the latest one in currentFragment. onBackPressed offers the back press to that fragment
 * first and falls back to the default only when the fragment returns false.
 */
package cn.com.renbeto.yijiabao.ui.team;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.TabFragmentPagerAdapter;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.fragment.team.TeamDetailsLeftFragment;
import cn.com.renbeto.yijiabao.fragment.team.TeamDetailsRightFragment;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.presenter.TeamHomePresenter;
import cn.com.renbeto.yijiabao.widget.tablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

public class TeamDetailsActivity extends XActivity<TeamHomePresenter> implements FragmentConsumer {

    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private TabFragmentPagerAdapter pagerAdapter;
    /**
     * Set only in accept and read by onBackPressed; it holds whichever fragment reported itself
     * last.
     */
    private XFragment currentFragment;
    private String type;

    @Override
    public void accept(XFragment fragment) {
        currentFragment = fragment;
    }

    @Override
    public void initViews() {
        // Read before setupFragments runs, because the fragment bundle carries this value.
        type = getIntent().getStringExtra("type");
        tabLayout = findViewById(R.id.tl_tab);
        viewPager = findViewById(R.id.viewPager);
        tabLayout.setupWithViewPager(viewPager);
        // fixed tab mode
        tabLayout.setTabMode(1);
        setupFragments();
    }

    public void setupFragments(){
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("成员列表");
        tabTitles.add("销售列表");
        fragments = new ArrayList<>();
        // The single Bundle built here is set as the arguments of both fragments, so both get the
        // same "type" value.
        TeamDetailsLeftFragment fragment = new TeamDetailsLeftFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        TeamDetailsRightFragment teamDetailsRightFragment = new TeamDetailsRightFragment();
        teamDetailsRightFragment.setArguments(bundle);
        fragments.add(teamDetailsRightFragment);
        // The fragment order here, left then right, matches the order of the two titles.
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onBackPressed() {
        // A true result means the fragment handled the back press itself, so the activity stays
        // open.
        boolean consumed = currentFragment.onBackPressed();
        if (consumed){
            return;
        }
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_details;
    }

    @Override
    public TeamHomePresenter newP() {
        return null;
    }
}
