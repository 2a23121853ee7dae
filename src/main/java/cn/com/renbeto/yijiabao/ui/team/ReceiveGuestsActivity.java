/*
 * Shows a four-tab guest list: initViews reads the "type" extra from the launching Intent, then
 * setupPages builds one ReceiveGuestsFragment per tab, giving each its own action code plus the
 * shared type. A ReceiveGuestPopWindow opened from the view with id image is shown below the
 * action bar. While that popup is showing, both onClick and onBackPressed dismiss it instead of
 * doing their other work.
 */
package cn.com.renbeto.yijiabao.ui.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.TabFragmentPagerAdapter;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.fragment.team.ReceiveGuestsFragment;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.presenter.TeamHomePresenter;
import cn.com.renbeto.yijiabao.widget.pop.ReceiveGuestPopWindow;
import cn.com.renbeto.yijiabao.widget.tablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ReceiveGuestsActivity extends XActivity<TeamHomePresenter> implements View.OnClickListener, FragmentConsumer {

    private ReceiveGuestsFragment guestsFragment;
    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private TabFragmentPagerAdapter pagerAdapter;
    private View actionBar;
    private ReceiveGuestPopWindow popWindow;
    private String type;

    @Override
    public void accept(XFragment fragment) {

    }

    @Override
    public void initViews() {
        actionBar = findViewById(R.id.action_bar);
        tabLayout = findViewById(R.id.tl_tab);
        viewPager = findViewById(R.id.viewPager);
        tabLayout.setupWithViewPager(viewPager);
        // fixed tab mode
        tabLayout.setTabMode(1);
        // type must be read before setupPages, because every fragment bundle gets it; if the extra
        // is absent, getStringExtra returns null and null is stored under "type".
        type = getIntent().getStringExtra("type");
        setupPages();
    }

    public void setupPages(){
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("计划书");
        tabTitles.add("海报");
        tabTitles.add("头条");
        tabTitles.add("全部");
        // actions lines up with tabTitles by index: page i gets actions.get(i), so tab 3 ("全部")
        // gets "99". The loop runs over tabTitles.size(), so both lists must keep the same length
        // and order.
        List<String> actions = new ArrayList<>();
        actions.add("10");
        actions.add("12");
        actions.add("13");
        actions.add("99");

        // Each call builds a new fragment list and a new adapter rather than adding to the old
        // ones.
        fragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.size(); i++) {
            ReceiveGuestsFragment fragment = new ReceiveGuestsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("action", actions.get(i));
            bundle.putString("type", type);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // The adapter receives fragments and titles in the same order, so page i shows title i.
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onBackPressed() {
        // An open popup is closed and the method returns, so the activity stays; the default back
        // handling runs only when no popup is showing.
        if (popWindow != null && popWindow.isShowing()){
            popWindow.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Clicks on the image view toggle the popup: a showing popup is dismissed, otherwise a new
        // one is created and shown.
        if (v.getId() == R.id.image){
            if (popWindow != null && popWindow.isShowing()){
                popWindow.dismiss();
                return;
            }
            // A new layout and popup are built on every open, and the new popup replaces the
            // previous popWindow reference.
            View customView = LayoutInflater.from(this).inflate(R.layout.pop_receive_guests, null);
            popWindow = new ReceiveGuestPopWindow(customView);
            // showAsDropDown places the popup directly under the action bar view found in
            // initViews.
            popWindow.showAsDropDown(actionBar);
            // The type listener is attached after the popup is shown, and its body is empty, so
            // choosing a type has no effect here.
            popWindow.setOnTypeClickListener(new ReceiveGuestPopWindow.OnTypeClickListener() {
                @Override
                public void onType(String type) {

                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must provide the action_bar, tl_tab and viewPager ids used in initViews.
        return R.layout.activity_receive_guests;
    }

    @Override
    public TeamHomePresenter newP() {
        return null;
    }
}
