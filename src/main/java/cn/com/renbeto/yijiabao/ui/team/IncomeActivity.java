/*
 * Shows the team's issued policies as tabs, one tab per risk type. initViews links the tab strip
 * to the pager and asks the presenter for risk types, sending "T" and the stored brokerCode. The
 * presenter answers through showJsonArray, which makes one TeamIncomeListFragment per JSON entry
 * and puts them in the pager, or through onLoaded, which shows the empty view in place of both.
 */
package cn.com.renbeto.yijiabao.ui.team;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.TabFragmentPagerAdapter;
import cn.com.renbeto.yijiabao.presenter.TeamHomePresenter;
import cn.com.renbeto.yijiabao.view.JsonListView;
import cn.com.renbeto.yijiabao.fragment.TeamIncomeListFragment;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.widget.tablayout.XTabLayout;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IncomeActivity extends XActivity<TeamHomePresenter> implements FragmentConsumer, JsonListView {

    private XTabLayout tabLayout;
    private TabFragmentPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private List<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_plans;
    }

    @Override
    public void accept(XFragment child) {

    }

    @Override
    public TeamHomePresenter newP() {
        return new TeamHomePresenter();
    }

    @Override
    public void initViews() {
        TextView titleView = findViewById(R.id.title);
        titleView.setText("团队出单");

        tabLayout = findViewById(R.id.tl_tab);
        viewPager = findViewById(R.id.viewPager);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(1);
        // SPUtils reads brokerCode from the app's stored preferences.
        getPresenter().loadRiskTypes("T", SPUtils.getInstance().getString("brokerCode"));
    }

    @Override
    public void showJsonArray(JSONArray entities) {
        List<String> titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Entry i gives tab title i from "riskTypeName" and fragment i with a "type" argument from
        // "riskType"; a missing key becomes an empty string through optString.
        for (int i = 0; i < entities.length(); i++) {
            JSONObject e = entities.optJSONObject(i);
            titles.add(e.optString("riskTypeName"));
            Fragment fragment = new TeamIncomeListFragment();
            Bundle b = new Bundle();
            b.putString("type", e.optString("riskType"));
            fragment.setArguments(b);
            fragments.add(fragment);
        }

        // Titles and fragments were filled in the same loop, so tab positions line up with pager
        // pages.
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);

        viewPager.setAdapter(pagerAdapter);

    }

    @Override
    public void onLoaded() {
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
    }
}
