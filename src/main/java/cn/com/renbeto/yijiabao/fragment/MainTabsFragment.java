/*
 * Drives a six-tab bottom bar. Each tab layout's click calls the static selectTab, which greys
 * every tab and hides every tab fragment in one transaction. It then highlights the chosen tab and
 * shows its fragment, or adds it to R.id.fragment_container on first use. Views, fragments and the
 * FragmentManager sit in static fields, so selectTab, startCartBlink and stopCartBlink can be
 * called without an instance, but only after bindViews has filled them and before onDestroyView
 * clears the views. Tab three's fragment, icon and title follow the stored "brokerType" value, and
 * the cart badge blinks on every tab but four once the IM layer reports it is initialized.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.renbeto.yijiabao.MyApp;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.fragment.team.WebViewFragment2;
import cn.com.renbeto.yijiabao.ui.login.PwdLoginActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

/*****************************
 * 功    能：主页tab选择按钮
 */
public class MainTabsFragment extends Fragment {

    /**
     * Holds whichever tab-three fragment was last added; its concrete type depends on brokerType,
     * hence the plain Fragment type.
     */
    public static Fragment tabThreeFragment;
    public static HomeFragment4 homeFragment;
    public static ProductH5Fragment productFragment;
    public static FindFragment2 findFragment;
    public static MyFragment5 myFragment;
    public static QuestionH5Fragment questionFragment;
    /**
     * Set in bindViews from getFragmentManager(); selectTab begins every transaction on it, so it
     * must be set before any selection.
     */
    static FragmentManager fragmentManager;
    /**
     * Reassigned on every selectTab call and committed at the end of that same call.
     */
    public static FragmentTransaction transaction;
    /**
     * Both tab-three icon fields and the title are overwritten by resetTabs on every selection, so
     * these starting values only last until the first selectTab.
     */
    public static int tabThreeSelectedIcon = R.mipmap.icon_team_pre;
    public static int tabThreeIconRes = R.mipmap.icon_team_pre;
    public static String tabThreeTitle ="";
    /**
     * These tags name the tab fragments in the FragmentManager and are the only values selectTab's
     * switch acts on.
     */
    public static final String tabOneTag = "tab_one";
    public static final String tabTwoTag = "tab_two";
    public static final String tabThreeTag = "tab_three";
    public static final String tabFourTag = "tab_four";
    public static final String tabFiveTag = "tab_five";
    public static final String tabSixTag = "tab_six";
    static ImageView tabOneImage;
    static ImageView tabTwoImage;
    static ImageView tabThreeImage;
    static ImageView tabFourImage;
    static ImageView tabFiveImage;
    static ImageView tabSixImage;
    static TextView tabOneText;
    static TextView tabTwoText;
    static TextView tabThreeText;
    static TextView tabFourText;
    static TextView tabFiveText;
    static TextView tabSixText;
    private static int selectedColor = Color.parseColor("#FFA419");
    LinearLayout tabOneLayout;
    LinearLayout tabTwoLayout;
    LinearLayout tabThreeLayout;
    LinearLayout tabFourLayout;
    LinearLayout tabFiveLayout;
    LinearLayout tabSixLayout;
    private int unselectedColor = Color.parseColor("#C1C1C1");
    /**
     * Time in milliseconds of the last accepted tab-three click; starting at 0 lets the first
     * click through.
     */
    private long lastClickTime = 0;
    private TabSwitchReceiver tabSwitchReceiver;

    /**
     * Callers pass one of the tab tags. Any other string still greys all tabs and hides all
     * fragments but selects nothing, and null throws from the switch.
     */
    public static void selectTab(String tab) {
        resetTabs();
        transaction = fragmentManager.beginTransaction();
        // Hiding everything first means only the fragment shown or added below stays visible after
        // the commit.
        hideAllFragments(transaction);
        switch (tab) {
            case tabOneTag:
                tabOneImage.setImageResource(R.mipmap.icon_home_pre);
                tabOneText.setTextColor(selectedColor);
                if (homeFragment == null) {
                    homeFragment = new HomeFragment4();
                    transaction.add(R.id.fragment_container, homeFragment, tabOneTag);
                } else {
                    // Reselecting tab one refreshes the existing fragment through initData before
                    // showing it. Tab five also calls initData, tabs two and six call initView,
                    // and tab four is shown unchanged.
                    homeFragment.initData();
                    transaction.show(homeFragment);
                }
                break;
            case tabTwoTag:
                tabTwoImage.setImageResource(R.mipmap.icon_training_pre);
                tabTwoText.setTextColor(selectedColor);
                if (productFragment == null) {
                    productFragment = new ProductH5Fragment();
                    transaction.add(R.id.fragment_container, productFragment, tabTwoTag);
                } else {
                    productFragment.initView();
                    transaction.show(productFragment);
                }
                break;
            case tabThreeTag:
                tabThreeImage.setImageResource(tabThreeSelectedIcon);
                tabThreeText.setTextColor(selectedColor);
                tabThreeText.setText(tabThreeTitle);
                // A new fragment is created every time this tab is selected; the previous one is
                // removed.
                if (tabThreeFragment != null) {
                    transaction.remove(tabThreeFragment);
                }
                // SPUtils returns an empty string for a missing key, so an unset brokerType leads
                // to TeamMainFragment.
                if (SPUtils.getInstance().getString("brokerType").equals("99")) {
                    tabThreeFragment = new WebViewFragment2();
                } else {
                    tabThreeFragment = new TeamMainFragment();
                }
                transaction.add(R.id.fragment_container, tabThreeFragment, tabThreeTag);
                break;
            case tabFourTag:
                tabFourImage.setImageResource(R.mipmap.icon_open_pre);
                tabFourText.setTextColor(selectedColor);
                if (findFragment == null) {
                    findFragment = new FindFragment2();
                    transaction.add(R.id.fragment_container, findFragment, tabFourTag);
                } else {
                    transaction.show(findFragment);
                }
                break;
            case tabFiveTag:
                tabFiveImage.setImageResource(R.mipmap.icon_my_pre);
                tabFiveText.setTextColor(selectedColor);
                if (myFragment == null) {
                    myFragment = new MyFragment5();
                    transaction.add(R.id.fragment_container, myFragment, tabFiveTag);
                } else {
                    myFragment.initData();
                    transaction.show(myFragment);
                }
                break;
            case tabSixTag:
                tabSixImage.setImageResource(R.mipmap.icon_question_tab_select);
                tabSixText.setTextColor(selectedColor);
                if (questionFragment == null) {
                    questionFragment = new QuestionH5Fragment();
                    transaction.add(R.id.fragment_container, questionFragment, tabSixTag);
                } else {
                    questionFragment.initView();
                    transaction.show(questionFragment);
                }
                break;
        }
        // Commits even after the host has saved its state, so a selection made then may be lost on
        // restore instead of throwing.
        transaction.commitAllowingStateLoss();
        // The blink state is decided after the commit. Tab four always stops it; on other tabs it
        // blinks only once MyApp reports the IM layer initialized.
        if(tab.equals(tabFourTag)) {
            stopCartBlink();
        } else {
            if(MyApp.getInstance().isImInitialized()) {
                startCartBlink();
            } else {
                stopCartBlink();
            }
        }
    }

    private static void resetTabs() {
        // The tab-three icon and title are recomputed on each selection, so a change to the stored
        // brokerType shows the next time any tab is selected.
        if (SPUtils.getInstance().getString("brokerType").equals("99")) {
            tabThreeIconRes = R.mipmap.icon_statistics;
            tabThreeSelectedIcon = R.mipmap.icon_statistics_pre;
            tabThreeTitle = "统计";
        } else {
            tabThreeIconRes = R.mipmap.icon_team;
            tabThreeSelectedIcon = R.mipmap.icon_team_pre;
            tabThreeTitle = "团队";
        }
        // Every tab is set to its unselected icon and grey text here; the switch in selectTab then
        // recolours just the chosen tab.
        tabOneImage.setImageResource(R.mipmap.icon_home);
        tabOneText.setTextColor(Color.parseColor("#82858b"));

        tabTwoImage.setImageResource(R.mipmap.icon_training);
        tabTwoText.setTextColor(Color.parseColor("#82858b"));

        tabThreeImage.setImageResource(tabThreeIconRes);
        tabThreeText.setTextColor(Color.parseColor("#82858b"));

        tabFourImage.setImageResource(R.mipmap.icon_open);
        tabFourText.setTextColor(Color.parseColor("#82858b"));

        tabFiveImage.setImageResource(R.mipmap.icon_my);
        tabFiveText.setTextColor(Color.parseColor("#82858b"));

        tabSixImage.setImageResource(R.mipmap.icon_question_tab_detault);
        tabSixText.setTextColor(Color.parseColor("#82858b"));
    }

    /**
     * Badge driven by startCartBlink and stopCartBlink; it is static so those methods work without
     * an instance.
     */
    private static ImageView cartNumView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 with RESULT_OK reselects tab three, which builds a fresh tab-three
        // fragment.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            selectTab(tabThreeTag);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding happens inside onCreateView, so the first tab selections and the receiver
        // registration run before the view is returned.
        View rootView = inflater.inflate(R.layout.fragment_main_toolbar_subview, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in bindViews; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        getContext().unregisterReceiver(tabSwitchReceiver);
        // A newer main screen may have bound its own views; only this view's ones are cleared.
        if (getView() == null || getView().findViewById(R.id.toolbar_tabone) != tabOneImage) {
            return;
        }
        cartNumView = null;
        tabOneImage = null;
        tabTwoImage = null;
        tabThreeImage = null;
        tabFourImage = null;
        tabFiveImage = null;
        tabSixImage = null;
        tabOneText = null;
        tabTwoText = null;
        tabThreeText = null;
        tabFourText = null;
        tabFiveText = null;
        tabSixText = null;
    }

    /**
     * Order matters: views are bound before the FragmentManager lookups, and both come before the
     * two selectTab calls that use them.
     */
    public void bindViews(View rootView) {
        cartNumView = rootView.findViewById(R.id.shopping_cart_num);
        tabOneImage = rootView.findViewById(R.id.toolbar_tabone);
        tabOneText = rootView.findViewById(R.id.toolbar_tabone_text);
        tabOneLayout = rootView.findViewById(R.id.tab_linear_one);
        tabOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(tabOneTag);
            }
        });
        tabTwoImage = rootView.findViewById(R.id.toolbar_tabtwo);
        tabTwoText = rootView.findViewById(R.id.toolbar_tabtwo_text);
        tabTwoLayout = rootView.findViewById(R.id.tab_linear_two);
        tabTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(tabTwoTag);
            }
        });
        tabThreeImage = rootView.findViewById(R.id.toolbar_tabthree);
        tabThreeText = rootView.findViewById(R.id.toolbar_tabthree_text);
        tabThreeLayout = rootView.findViewById(R.id.tab_linear_three);
        tabThreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are debounced at two seconds. With an accepted click at 10000 ms, one at
                // 11500 ms is ignored (1500 is not over 2000) and one at 12001 ms is accepted. The
                // time is recorded before the token check, so a click that opens login also starts
                // the window.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 2000) {
                    lastClickTime = currentTime;
                    // With an empty "token" value the tab is not selected; PwdLoginActivity is
                    // passed to ActivityUtils.startActivity instead.
                    if (SPUtils.getInstance().getString("token").equals("")) {
                        ActivityUtils.startActivity(PwdLoginActivity.class);
                    } else {
                        selectTab(tabThreeTag);
                    }
                }
            }
        });
        tabFourImage = rootView.findViewById(R.id.toolbar_tabfour);
        tabFourText = rootView.findViewById(R.id.toolbar_tabfour_text);
        tabFourLayout = rootView.findViewById(R.id.tab_linear_four);
        tabFourLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(tabFourTag);
            }
        });
        tabFiveImage = rootView.findViewById(R.id.toolbar_tabfive);
        tabFiveText = rootView.findViewById(R.id.toolbar_tabfive_text);
        tabFiveLayout = rootView.findViewById(R.id.tab_linear_five);
        tabFiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(tabFiveTag);
            }
        });
        tabSixImage = rootView.findViewById(R.id.toolbar_tabsix);
        tabSixText = rootView.findViewById(R.id.toolbar_tabsix_text);
        tabSixLayout = rootView.findViewById(R.id.tab_linear_six);
        tabSixLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(tabSixTag);
            }
        });
        fragmentManager = getFragmentManager();
        // A re-created host restores the tab fragments itself; the fields take those, not the old host's.
        homeFragment = (HomeFragment4) fragmentManager.findFragmentByTag(tabOneTag);
        productFragment = (ProductH5Fragment) fragmentManager.findFragmentByTag(tabTwoTag);
        tabThreeFragment = fragmentManager.findFragmentByTag(tabThreeTag);
        findFragment = (FindFragment2) fragmentManager.findFragmentByTag(tabFourTag);
        myFragment = (MyFragment5) fragmentManager.findFragmentByTag(tabFiveTag);
        questionFragment = (QuestionH5Fragment) fragmentManager.findFragmentByTag(tabSixTag);
        // Selecting tab four first creates its fragment, and selecting tab one next hides it
        // again. The screen therefore opens on tab one with tab four already added; each call
        // commits its own transaction.
        selectTab(tabFourTag);
        selectTab(tabOneTag);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.yxinsur.selecttab");//选择tab
        tabSwitchReceiver = new TabSwitchReceiver();
        // A broadcast with action "com.yxinsur.selecttab" switches to tab four; a new receiver is
        // registered on every bindViews call and unregistered in onDestroyView.
        getContext().registerReceiver(tabSwitchReceiver, intentFilter);
    }

    public static void startCartBlink() {
        // Alpha runs from 1 to 0.4 over 300 ms and reverses endlessly, so one fade out and back
        // takes 600 ms.
        Animation alphaAnimation = new AlphaAnimation(1, 0.4f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        // The badge is made visible here and hidden in stopCartBlink, so its visibility follows
        // the blink state.
        cartNumView.setVisibility(View.VISIBLE);
        cartNumView.startAnimation(alphaAnimation);
    }
    public static void stopCartBlink() {
        // clearAnimation is needed because the animation repeats forever; INVISIBLE keeps the
        // badge's space in the layout.
        cartNumView.clearAnimation();
        cartNumView.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides each tab fragment that exists. The tab-three fragment is hidden even when selectTab
     * removes it in the same transaction.
     */
    private static void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (productFragment != null) {
            transaction.hide(productFragment);
        }

        if (tabThreeFragment != null) {
            transaction.hide(tabThreeFragment);
        }

        if (findFragment != null) {
            transaction.hide(findFragment);
        }

        if (myFragment != null) {
            transaction.hide(myFragment);
        }

        if (questionFragment != null) {
            transaction.hide(questionFragment);
        }
    }

    /**
     * An inner class, so each receiver keeps a reference to the fragment that created it, though
     * selectTab itself is static.
     */
    class TabSwitchReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again although the filter registered in bindViews carries only
            // this action.
            if ("com.yxinsur.selecttab".equals(intent.getAction())) {
                selectTab(tabFourTag);//选择tab
            }
        }
    }
}
