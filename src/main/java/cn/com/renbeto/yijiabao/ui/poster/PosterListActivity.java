/*
 * Shows poster categories as ViewPager tabs, one PosterListFragment per type, with its code passed
 * as the type argument. initViews wires the views and the menu, then asks the presenter for the
 * types, which come back through showPosterTypes. A satellite menu opens the my-posters or
 * create-poster screens and sends the user to LoginActivity while the stored token is empty. The
 * bianan overlay is visible only while that menu is open.
 */
package cn.com.renbeto.yijiabao.ui.poster;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.TabFragmentPagerAdapter;
import cn.com.renbeto.yijiabao.presenter.PosterPresenter;
import cn.com.renbeto.yijiabao.entity.Poster.PosterTypeEntity;
import cn.com.renbeto.yijiabao.view.PosterViews;
import cn.com.renbeto.yijiabao.fragment.PosterListFragment;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.login.LoginActivity;
import cn.com.renbeto.yijiabao.widget.satellitemenu.SatelliteMenu;
import cn.com.renbeto.yijiabao.widget.tablayout.XTabLayout;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class PosterListActivity extends XActivity<PosterPresenter> implements PosterViews.PosterTypeView, View.OnClickListener, FragmentConsumer {

    private TabFragmentPagerAdapter adapter;
    private List<Fragment> fragments;
    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private TextView tabViewFirst;
    private TextView tabViewSecond;
    private TextView tabViewThird;
    private View bianan;

    @Override
    public int getLayoutId() {
        return R.layout.activity_poster_list;
    }

    private void setupSatelliteMenu() {
        SatelliteMenu mSatelliteMenuLeftTop = findViewById(R.id.mSatelliteMenuLeftTop);

        // A tap on the overlay goes to the menu's own click handler as if its R.id.ivAdd view had
        // been tapped, using a throwaway View that only carries that id.
        bianan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View click = new View(PosterListActivity.this);
                click.setId(R.id.ivAdd);
                mSatelliteMenuLeftTop.onClick(click);
            }
        });
        mSatelliteMenuLeftTop.setOnMenuOpenListener(new SatelliteMenu.OnMenuOpenListener() {
            @Override
            public void onMenuOpenClick(boolean isOpen) {
                if (isOpen) {
                    bianan.setVisibility(View.VISIBLE);
                } else {
                    bianan.setVisibility(View.GONE);
                }
            }
        });

        // The two lists are parallel, and their order sets the indexes used below: 0 for my
        // posters, 1 for create poster.
        List<Integer> rList = new ArrayList<>();
        rList.add(R.mipmap.poster_my);
        rList.add(R.mipmap.poster_create);
        List<String> textList = new ArrayList<>();
        textList.add("我的海报");
        textList.add("创建海报");

        mSatelliteMenuLeftTop.getmBuilder()
                .setMenuImage(R.mipmap.iocn_add)
                .setMenuItemNameTexts(textList)
                .setMenuItemImageResource(rList)
                .setOnMenuItemClickListener(new SatelliteMenu.OnMenuItemClickListener() {
            @Override
            public void onClick(View view, int index) {
                // An empty stored token sends the user to log in, and the chosen item is skipped.
                if (SPUtils.getInstance().getString("token").equals("")) {
                    Intent intent = new Intent(PosterListActivity.this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                if (index == 0) {
                    //我的海报
                    Intent intent = new Intent(PosterListActivity.this, MyPosterListActivity.class);
                    startActivity(intent);
                } else if (index == 1) {
                    Intent intent = new Intent(PosterListActivity.this, PosterCreateActivity.class);
                    startActivity(intent);
                }
            }
        }).creat();
    }

    @Override
    public void showPosterTypes(List<PosterTypeEntity> types) {
        List<String> tabNames = new ArrayList<>();
        fragments = new ArrayList<>();

        for (int i = 0; i < types.size(); i++) {
            tabNames.add(types.get(i).getName());

            Fragment fragment = new PosterListFragment();

            Bundle bundle = new Bundle();
            // The category code goes into the fragment's arguments under the key type.
            bundle.putString("type", types.get(i).getCode());
            fragment.setArguments(bundle);

            fragments.add(fragment);
            adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabNames);
            viewPager.setAdapter(adapter);
        }
    }

    @Override
    public void initViews() {
        tabLayout = findViewById(R.id.tl_tab);
        viewPager = findViewById(R.id.viewPager);
        bianan = findViewById(R.id.bianan);
        tabLayout.setupWithViewPager(viewPager);

        setupSatelliteMenu();


        // Requested only after viewPager is assigned, since showPosterTypes sets its adapter.
        getPresenter().loadPosterTypes();
    }

    @Override
    public PosterPresenter newP() {
        return new PosterPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myPoster:
                startActivity(new Intent(this, MyPosterListActivity.class));
                break;
        }
    }

    public void highlightTab(int index) {
        TextView[] views = {tabViewFirst, tabViewSecond, tabViewThird,};

        for (int i = 0; i < views.length; i++) {
            views[i].getId();
        }
    }

    @Override
    public void accept(XFragment fragment) {

    }
}
