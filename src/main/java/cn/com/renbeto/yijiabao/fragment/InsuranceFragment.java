/*
 * Hosts a ViewPager of insurance product pages. initView finds the pager and asks the presenter to
 * load insurance types. showInsuranceTypes then stores that list in InsuranceTypeEntity's static
 * list field, builds the pages and installs the adapter. Page changes write the selected index
 * into the static InsuranceTypeEntity.currentID.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.TabFragmentPagerAdapter;
import cn.com.renbeto.yijiabao.entity.InsuranceTypeEntity;
import cn.com.renbeto.yijiabao.presenter.InsurancePresenter;
import cn.com.renbeto.yijiabao.view.InsuranceTypeView;

import java.util.ArrayList;
import java.util.List;

public class InsuranceFragment extends XFragment<InsurancePresenter>  implements InsuranceTypeView{
    private ViewPager viewPager;
    private RelativeLayout actionBar;
    private TabFragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private View headerLeftView,headerCenterView,headerRightView;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_insurance;
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.viewPager);
        actionBar = findViewById(R.id.action_bar);


        // The pager has no adapter until showInsuranceTypes runs.
        getP().loadInsuranceTypes();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showToast() {

    }

    @Override
    public InsurancePresenter newP() {
        return new InsurancePresenter();
    }


    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int currentID) {
            // The selected index is kept in a static field, so it outlives this fragment.
            InsuranceTypeEntity.currentID = currentID;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }


    @Override
    public void showInsuranceTypes(List<InsuranceTypeEntity> list) {

        InsuranceTypeEntity.list = list;
        ArrayList<String> linkList = new ArrayList<>();
        List<Fragment> pageFragments = new ArrayList<Fragment>();
        Fragment fragment;
        // The loop runs once, so the pager holds a single InsuranceListFragment whose "type"
        // argument is empty. linkList stays empty.
        for (int i = 0; i < 1; i++) {
            fragment = new InsuranceListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "");
            fragment.setArguments(bundle);
            pageFragments.add(fragment);
        }
        viewPager.addOnPageChangeListener(new MyPagerChangeListener());
        // The child fragment manager makes the pages children of this fragment.
        pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), pageFragments, linkList);
        viewPager.setAdapter(pagerAdapter);
    }
}
