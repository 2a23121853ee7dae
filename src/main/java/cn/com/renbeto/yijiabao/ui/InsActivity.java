/*
 * Builds a four-tab pager with one InsListFragment page per title, under an XTabLayout linked to
 * the ViewPager. The presenter comes from newP, and accept does nothing.
 */
package cn.com.renbeto.yijiabao.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.TabFragmentPagerAdapter;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.fragment.InsListFragment;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.presenter.InsurancePresenter;
import cn.com.renbeto.yijiabao.widget.tablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

public class InsActivity extends XActivity<InsurancePresenter> implements FragmentConsumer {

    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private TabFragmentPagerAdapter pagerAdapter;

    @Override
    public void initViews() {
        tabLayout = (XTabLayout) findViewById(R.id.tl_tab);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(1);
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("成人");
        titles.add("老人");
        titles.add("少儿");

        fragments = new ArrayList<>();
        // Each fragment gets its list index as a string under the type key, so the first title
        // maps to "0" and the fourth to "3"; reordering titles changes which type each tab
        // requests.
        for (int i = 0; i < titles.size(); i++) {
            Fragment fragment = new InsListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type",i+"");
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Both lists are built in step, one fragment per title, so their sizes always match.
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(),
                fragments, titles);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public InsurancePresenter newP() {
        return new InsurancePresenter();
    }

    @Override
    public void accept(XFragment fragment) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ins_list;
    }
}
