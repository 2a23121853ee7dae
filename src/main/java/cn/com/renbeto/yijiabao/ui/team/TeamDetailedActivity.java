/*
 * Lists team members by grade across eight tabs: initViews sets the screen title, binds the tab
 * layout to the pager, creates a TeamListFragment for each grade code with that code under "type",
 * and passes the fragments and titles to a TabFragmentPagerAdapter. It reuses the activity_plans
 * layout and PlanPresenter, and its page listener and fragment callback both do nothing.
 */
package cn.com.renbeto.yijiabao.ui.team;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.TabFragmentPagerAdapter;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.fragment.plans.TeamListFragment;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.presenter.PlanPresenter;
import cn.com.renbeto.yijiabao.widget.tablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

public class TeamDetailedActivity extends XActivity implements FragmentConsumer {

    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private TabFragmentPagerAdapter pagerAdapter;

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.title)).setText("团队成员");
        tabLayout = findViewById(R.id.tl_tab);
        viewPager = findViewById(R.id.viewPager);
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("全部");
        tabTitles.add("业务销售经理");
        tabTitles.add("资深业务销售经理");
        tabTitles.add("初级业务经理");
        tabTitles.add("高级业务经理");
        tabTitles.add("区域业务总监");
        tabTitles.add("高级区域业务总监");
        tabTitles.add("资深区域业务总监");
        tabLayout.setupWithViewPager(viewPager);
        // The listener added here has empty callbacks, so page changes trigger no extra work.
        viewPager.addOnPageChangeListener(new MyPagerChangeListener());
        // These codes line up with tabTitles by index: page 0 ("全部") gets "0", page 1 gets "L10",
        // and the last title gets "L32". Adding a tab means inserting a title and a code at the
        // same position.
        String[] tabCodes = new String[]{"0", "L10", "L11", "L20", "L21", "L22", "L31", "L32"};
        fragments = new ArrayList<>();
        // The loop bound is tabCodes.length, so the page count follows the codes array; with eight
        // codes and eight titles, page i pairs with title i.
        for (int i = 0; i < tabCodes.length; i++) {
            TeamListFragment fragment = new TeamListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", tabCodes[i]);
            // Each fragment gets its own Bundle, so every page keeps its own grade code.
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Fragments and titles go to the adapter in the same order they were built.
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public int getLayoutId() {
        // This screen shares activity_plans with PlansActivity, so that layout must keep the
        // tl_tab, viewPager and title ids for both.
        return R.layout.activity_plans;
    }

    @Override
    public PlanPresenter newP() {
        // Returns a new PlanPresenter for the XActivity base class.
        return new PlanPresenter();
    }

    @Override
    public void accept(XFragment fragment) {

    }

    /**
     * Page change listener whose callbacks are all empty.
     */
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
