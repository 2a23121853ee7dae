/*
 * Shows a four-tab pager of team members filtered by review status, one TMVListFragment per status
 * code. The tab labels and codes are fixed in the parallel statusLabels and statusCodes arrays, so
 * no server call is needed to build the tabs. initViews reads the starting status from the "index"
 * extra, creates the adapter and calls setupTabs once. setupTabs fills the pager, attaches the
 * indicator, and selects the tab whose code matches that status.
 */
package cn.com.renbeto.yijiabao.ui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.ViewPagerAdapter;
import cn.com.renbeto.yijiabao.api.AccountApi;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.FriendTypeEntity;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.xsrs.TMVListFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TeamMembersActivity extends XActivity implements FragmentConsumer {


    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    AccountApi friendTypeManager;

    List<FriendTypeEntity.ResultBean> friendTypes;

    @BindView(R.id.magic_indicator7)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    ViewPagerAdapter pagerAdapter;
    private List<String> tabTitles = new ArrayList<>();

    /**
     * A status code string from the "index" extra, which setupTabs parses to choose the opening
     * tab.
     */
    private String initialStatus;
    /**
     * Index i of this array is the tab label for the status code at index i of statusCodes, so the
     * two arrays must stay the same length and order.
     */
    private String[] statusLabels = {"待确认","待审核","未通过","审核通过"};
    private String[] statusCodes = {"2","3","4","6"};

    private void setupTabs() {
        for (int i =0;i<statusLabels.length;i++){
            // Each fragment is given the status code it lists, under the label at the same index.
            pagerAdapter.addFragmentWithTitle(new TMVListFragment(statusCodes[i]), statusLabels[i]);
            tabTitles.add(statusLabels[i]);
         }
        viewpager.setAdapter(pagerAdapter);
        // 初始化MagicIndicator
        CommonUtils.initScrollTabIndicator(getApplicationContext(), magicIndicator, tabTitles, viewpager);
        // initialStatus must hold a parsable integer, otherwise parseInt throws. For example "4"
        // selects the third tab, while a number other than 2, 3, 4 or 6 leaves the first tab
        // selected.
        switch (Integer.parseInt(initialStatus)){
            case 2:
                viewpager.setCurrentItem(0);
                break;
            case 3:
                viewpager.setCurrentItem(1);
                break;
            case 4:
                viewpager.setCurrentItem(2);
                break;
            case 6:
                viewpager.setCurrentItem(3);
                break;
                default:
                    break;
        }
    }
    @Override
    public void accept(XFragment fragment) {

    }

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
        super.initViews();
        tvTitle.setText("团队成员审核");
        // Read before setupTabs runs, because setupTabs switches on this value.
        initialStatus = getIntent().getStringExtra("index");

        // The adapter and initialStatus must be set before setupTabs, which uses both.
        pagerAdapter=new ViewPagerAdapter(getSupportFragmentManager());
        friendTypeManager=new AccountApi();

        setupTabs();
    }



    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Back icon handler, which closes the screen.
        finish();
    }
}
