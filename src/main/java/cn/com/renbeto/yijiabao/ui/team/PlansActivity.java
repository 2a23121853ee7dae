/*
 * Builds a tabbed plan-detail screen: initViews binds an XTabLayout to a ViewPager, creates a
 * HealthInsuranceFragment for each code in tabCodes, and passes the fragments and the tab titles
 * together to a TabFragmentPagerAdapter. The page listener and the FragmentConsumer callback have
 * empty bodies, so switching pages or attaching fragments changes no state here.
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
import cn.com.renbeto.yijiabao.fragment.plans.HealthInsuranceFragment;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.presenter.PlanPresenter;
import cn.com.renbeto.yijiabao.widget.tablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

public class PlansActivity extends XActivity<PlanPresenter> implements FragmentConsumer {

    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private TabFragmentPagerAdapter pagerAdapter;

    @Override
    public void initViews() {
        tabLayout = findViewById(R.id.tl_tab);
        viewPager = findViewById(R.id.viewPager);
        ((TextView) findViewById(R.id.title)).setText("计划书明细");
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("全部");
        tabTitles.add("被查看");
        tabTitles.add("时间");
        // Tab titles come from tabTitles through the adapter set below, and pages come from
        // tabCodes, one fragment per entry.
        tabLayout.setupWithViewPager(viewPager);
        // The listener added here adds no behaviour on page change; all three of its callbacks are
        // empty.
        viewPager.addOnPageChangeListener(new MyPagerChangeListener());
        String[] tabCodes = new String[]{"0", "1"};
        fragments = new ArrayList<>();
        // Each fragment gets its own new Bundle, with its code stored under the key "type"; the
        // loop bound is tabCodes.length, so the number of pages follows the codes array.
        for (int i = 0; i < tabCodes.length; i++) {
            HealthInsuranceFragment fragment = new HealthInsuranceFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", tabCodes[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // The adapter is built after the loop, so it receives the finished fragment list together
        // with the title list.
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // fixed tab mode
        tabLayout.setTabMode(1);
    }

    /**
     * FragmentConsumer callback; this activity keeps no reference to the fragment it is given.
     */
    @Override
    public void accept(XFragment fragment) {

    }

    @Override
    public int getLayoutId() {
        // This layout must contain the tl_tab, viewPager and title ids looked up in initViews, or
        // findViewById returns null and the calls on it fail.
        return R.layout.activity_plans;
    }

    @Override
    public PlanPresenter newP() {
        // Supplies the PlanPresenter instance for the XActivity base class.
        return new PlanPresenter();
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
