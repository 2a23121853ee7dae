/*
 * Lists one person's policies, with one tab per risk type. initViews reads the person id from the
 * "id" extra, links the tab layout to the pager and asks TeamHomePresenter to load risk types with
 * "P". The presenter answers through showJsonArray, which creates an IncomeListFragment per array
 * entry, or through onLoaded, which replaces the tabs and pager with the empty view.
 */
package cn.com.renbeto.yijiabao.ui.team;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.TabFragmentPagerAdapter;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.fragment.plans.IncomeListFragment;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.presenter.TeamHomePresenter;
import cn.com.renbeto.yijiabao.view.JsonListView;
import cn.com.renbeto.yijiabao.widget.tablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonIncomeActivity extends XActivity<TeamHomePresenter> implements FragmentConsumer, JsonListView {
    private TabFragmentPagerAdapter pagerAdapter;
    private String personId;
    private XTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Replaced on each showJsonArray call; its order matches the tab titles.
     */
    private List<Fragment> fragments;

    @Override
    public void accept(XFragment value) {
    }

    @Override
    public void showJsonArray(JSONArray fs) {
        List<String> titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Each entry yields one tab titled by riskTypeName and a fragment whose args carry
        // riskType and personId. optJSONObject returns null for an entry that is not an object,
        // and the next line then throws.
        for (int i = 0; i < fs.length(); i++) {
            JSONObject item = fs.optJSONObject(i);
            titles.add(item.optString("riskTypeName"));
            Fragment incomeListFragment = new IncomeListFragment();
            Bundle args = new Bundle();
            args.putString("type", item.optString("riskType"));
            args.putString("personId", personId);
            incomeListFragment.setArguments(args);
            fragments.add(incomeListFragment);
            // The adapter is rebuilt and set on every pass, so only the last one, which holds all
            // n fragments and titles, remains. An empty array sets no adapter.
            pagerAdapter = new TabFragmentPagerAdapter(
                    getSupportFragmentManager(), fragments, titles
            );
            viewPager.setAdapter(pagerAdapter);
        }
    }

    @Override
    public void onLoaded() {
        // Hides both the tabs and the pager so only emptyView is visible.
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews() {
        // May be null if the extra is absent; the same value goes to the presenter and to every
        // fragment.
        personId = getIntent().getStringExtra("id");
        TextView tv = findViewById(R.id.title);
        tv.setText("个人出单");
        tabLayout = findViewById(R.id.tl_tab);
        viewPager = findViewById(R.id.viewPager);
        tabLayout.setupWithViewPager(viewPager);
        getPresenter().loadRiskTypes("P", personId);
        tabLayout.setTabMode(1);
    }

    @Override
    public TeamHomePresenter newP() {
        return new TeamHomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plans;
    }
}
