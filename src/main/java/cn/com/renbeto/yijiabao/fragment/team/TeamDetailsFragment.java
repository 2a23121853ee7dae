/*
 * Hosts two tabbed pages for a team, a member list and a sales list, paged by a ViewPager under a
 * tab strip. initArguments reads the type argument, builds both child fragments with it and
 * attaches the pager adapter, and initData3 links the tab strip to the pager.
 */
package cn.com.renbeto.yijiabao.fragment.team;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.TabFragmentPagerAdapter;
import cn.com.renbeto.yijiabao.newbase.DataPresenter;
import cn.com.renbeto.yijiabao.newbase.DataView;
import cn.com.renbeto.yijiabao.newbase.base.BaseFragment;
import cn.com.renbeto.yijiabao.widget.tablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *  团队功能     团队   成员列表页面      销售列表
 */
public class TeamDetailsFragment extends BaseFragment<DataPresenter> implements DataView {

    @BindView(R.id.tl_tab)
    XTabLayout tlTab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private String type;//类型

    /**
     * Factory that stores type in the arguments, where initArguments reads it back.
     */
    public static TeamDetailsFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        TeamDetailsFragment fragment = new TeamDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private List<Fragment> fragments;
    private TabFragmentPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_details;
    }

    @Override
    protected void initData3(Bundle savedInstanceState) {
        tlTab.setupWithViewPager(viewPager);
        //固定模式
        tlTab.setTabMode(1);
    }


    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // The pager adapter is set in this method, so viewPager must already be bound when
        // initArguments runs.
        type = getArguments().getString("type");

        List<String> titles = new ArrayList<>();

        titles.add("成员列表");
        titles.add("销售列表");

        fragments = new ArrayList<>();

        //设置参数
        Fragment fragmentTeam = new TeamDetailsLeftFragment();
        // One Bundle instance is handed to both child fragments, so both receive the same type.
        Bundle args = new Bundle();
        args.putString("type",type);
        fragmentTeam.setArguments(args);
        fragments.add(fragmentTeam);//成员列表

        Fragment fragmentSale = new TeamDetailsRightFragment();
        fragmentSale.setArguments(args);
        fragments.add(fragmentSale);//销售列表
        // Titles are matched to fragments by position: index 0 is the member list, index 1 the
        // sales list.
        pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);

    }

    @Override
    public void showResult(String string) {

    }

    @Override
    public void showList(List<?> list) {

    }
}
