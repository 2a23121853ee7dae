/*
 * Hosts the team member review screen: a ViewPager holding five TMVListFragment tabs, one per
 * application state, under a scrolling tab indicator. initViews sets the title, creates the pager
 * adapter on the support fragment manager and then builds the tabs. The back icon finishes the
 * activity.
 */
package cn.com.renbeto.yijiabao.ui.xsrs;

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
import cn.com.renbeto.yijiabao.fragment.FragmentCallback;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TeamMembersActivity extends XActivity implements FragmentCallback {
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.magic_indicator7)
	MagicIndicator magicIndicator;
	@BindView(R.id.viewpager)
	ViewPager viewpager;
	AccountApi accountApi;
	List<FriendTypeEntity.ResultBean> friendTypes;
	ViewPagerAdapter pagerAdapter;
	private  List<String> titleList = new ArrayList<>();
	/**
	 * tabTitles and tabCodes are parallel arrays: index i pairs a label with the state code passed
	 * to its fragment, so index 2 pairs "未通过" with "4". Both arrays must stay the same length.
	 */
	private String[] tabTitles = {"待确认", "待审核", "未通过","待签约","已签约"};
	private String[] tabCodes = {"2", "3", "4", "5", "6"};

	private void setupTabs() {
		for (int i = 0; i < tabTitles.length; i++) {
			// All fragments are added before the adapter is set on the pager, and titleList gets
			// the same labels in the same order for the indicator.
			pagerAdapter.addFragmentWithTitle(new TMVListFragment(tabCodes[i]), tabTitles[i]);
			titleList.add(tabTitles[i]);
		}
		viewpager.setAdapter(pagerAdapter);
		CommonUtils.initScrollTabIndicator(getApplicationContext(), magicIndicator, titleList, viewpager);
	}

	@Override
	public void initViews() {
		super.initViews();
		tvTitle.setText("团队成员审核");
		pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
		accountApi = new AccountApi();
		setupTabs();
	}


	@OnClick({R.id.iv_back})
	public void onViewClicked() {
		finish();
	}

	@Override
	public void onFragment(XFragment fragment) {
	}

	@Override
	public int getLayoutId() {
		return R.layout.friends_activity;
	}

	@Override
	public Object newP() {
		return null;
	}
}
