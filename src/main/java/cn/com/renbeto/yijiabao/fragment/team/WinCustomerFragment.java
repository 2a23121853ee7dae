/*
 * Builds a tab per team dynamic type for one customer type. initArguments reads the "type"
 * argument and asks DataPresenter to load the dynamic types, and showList turns each returned type
 * into a ReceiveGuestsFragment page with a tab title. initData3 ties the XTabLayout to the
 * ViewPager, so the tabs follow the adapter that showList sets.
 */
package cn.com.renbeto.yijiabao.fragment.team;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.TabFragmentPagerAdapter;
import cn.com.renbeto.yijiabao.entity.DynamictTypesEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.DataPresenter;
import cn.com.renbeto.yijiabao.newbase.DataView;
import cn.com.renbeto.yijiabao.newbase.base.BaseFragment;
import cn.com.renbeto.yijiabao.newbase.mvp.Presenter;
import cn.com.renbeto.yijiabao.widget.tablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

@Presenter(presenter = DataPresenter.class)
public class WinCustomerFragment extends BaseFragment<DataPresenter> implements DataView {


    private String customerType;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private TabFragmentPagerAdapter pagerAdapter;
    @BindView(R.id.tl_tab)
    XTabLayout tlTab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;


    /**
     * The type is stored in the arguments Bundle, which the framework keeps when it recreates the
     * fragment, and initArguments reads it back.
     */
    public static WinCustomerFragment newInstance(String type) {

        WinCustomerFragment fragment = new WinCustomerFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_win_customer;
    }

    @Override
    protected void initData3(Bundle savedInstanceState) {

        tlTab.setupWithViewPager(viewPager);
        tlTab.setTabMode(1);
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        super.initArguments(savedInstanceState);
        customerType = getArguments().getString("type");
        //获取动态类型请求
        getPresenter().loadList(ApiUrls.TeamApi.teamDynamicTypes, DynamictTypesEntity.class);

    }



    @Override
    public void showResult(String response) {



    }

    @Override
    public void showList(List<?> list) {
        for (int i = 0; i < list.size(); i++) {

            titles.add(((DynamictTypesEntity) list.get(i)).getName());
            Fragment fragment = new ReceiveGuestsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("action", ((DynamictTypesEntity) list.get(i)).getAction());
            bundle.putString("type", customerType);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
    }
}
