/*
 * Hosts two tabs, answered and unanswered questions, in a ViewPager with a MagicIndicator tab
 * strip. initViews fills the pager adapter and the title list in the same order, because the
 * indicator maps titles to pages by position.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.ViewPagerAdapter;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QuestionAskActivity extends XActivity implements FragmentConsumer {


    private List<String> tabTitles = new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.magic_indicator7)
    MagicIndicator magicIndicator;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    ViewPagerAdapter pagerAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.friends_activity;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initViews() {
        // The superclass initViews runs first, before this class touches the bound title and pager
        // views.
        super.initViews();

        tvTitle.setText("问答");

        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        // Page 0 is AnswerFragment and page 1 is UnAnswerFragment; tabTitles below must keep this
        // order.
        pagerAdapter.addFragmentWithTitle(new AnswerFragment(), "已回答");
        pagerAdapter.addFragmentWithTitle(new UnAnswerFragment(), "待回答");

        tabTitles.add("已回答");
        tabTitles.add("待回答");

        viewpager.setAdapter(pagerAdapter);
        // The indicator is built from tabTitles and linked to the ViewPager, so its tab count
        // comes from the list length.
        CommonUtils.initScrollTabIndicator(getApplicationContext(), magicIndicator, tabTitles, viewpager);
    }

    @Override
    public void accept(XFragment fragment) {
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
