/*
 * Shows two tabbed pages, birthday reminders and customer follow-up, in a ViewPager with a
 * MagicIndicator tab strip. It opens on the tab chosen by the "type" intent extra. initViews()
 * builds the pager adapter, the matching tab titles and the indicator, and then selects the
 * starting page.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.ViewPagerAdapter;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.fragment.BirthdayRemindFragment;
import cn.com.renbeto.yijiabao.fragment.CustomerFollowFragment;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PendingIssuesActivity extends XActivity implements FragmentConsumer {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.magic_indicator7)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Filled in the same order as the fragments are added to the pager adapter, so title 0 and
     * page 0 are both the birthday tab.
     */
    private List<String> tabTitles = new ArrayList<>();
    private int selectedTab;

    @Override
    public int getLayoutId() {
        return R.layout.pending_issues_activity;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        tvTitle.setText("待处理事项");
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragmentWithTitle(new BirthdayRemindFragment(), "生日提醒");
        adapter.addFragmentWithTitle(new CustomerFollowFragment(), "客户跟进");
        viewpager.setAdapter(adapter);
        tabTitles.add("生日提醒");
        tabTitles.add("客户跟进");
        CommonUtils.initScrollTabIndicator(getApplicationContext(), magicIndicator, tabTitles, viewpager);
        Intent intent = getIntent();
        // A missing extra gives 0, the birthday tab.
        selectedTab = intent.getIntExtra("type", 0);
        selectTab(selectedTab);
    }

    /**
     * Only 0 and 1 move the pager; any other value leaves it where setAdapter put it, e.g. type 5
     * stays on the first page.
     */
    private void selectTab(int selectedTab) {
        switch (selectedTab) {
            case 0:
                viewpager.setCurrentItem(0);
                break;
            case 1:
                viewpager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void accept(XFragment xFragment) {
    }
}
