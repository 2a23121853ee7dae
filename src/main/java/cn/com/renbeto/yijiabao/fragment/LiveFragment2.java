/*
 * Loads the live categories from the server and builds a ViewPager with one LiveDetailFragment per
 * category. A scrolling tab indicator is titled with the category labels. initView first registers
 * an app-bar listener that shows the top title only once the header has collapsed far enough. It
 * then creates the pager adapter and calls initData, whose callback adds the pages, sets the
 * adapter and builds the indicator. Pages and titles are added in the same order, so tab i selects
 * page i.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.ViewPagerAdapter;
import cn.com.renbeto.yijiabao.api.OrgApi;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.LiveTypeEntity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Call;

public class LiveFragment2 extends XFragment {

    @BindView(R.id.topTitle)
    AppCompatTextView topTitle;
    @BindView(R.id.topLine)
    View topLine;
    @BindView(R.id.action_bar)
    RelativeLayout actionBar;
    @BindView(R.id.bottomTitle)
    AppCompatTextView bottomTitle;
    @BindView(R.id.bottomLine)
    View bottomLine;
    @BindView(R.id.bottom_action_bar)
    RelativeLayout bottomActionBar;
    @BindView(R.id.collapsing_tool_bar_test_ctl)
    CollapsingToolbarLayout collapsingToolBarTestCtl;
    @BindView(R.id.magic_indicator7)
    MagicIndicator magicIndicator;
    @BindView(R.id.id_appbarlayout)
    AppBarLayout idAppbarlayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.scrollview)
    CoordinatorLayout scrollview;
    @BindView(R.id.cotainer)
    LinearLayout cotainer;
    /**
     * Filled only inside the category callback; it is set on mViewPager after all pages are added.
     */
    ViewPagerAdapter pagerAdapter;
    List<LiveTypeEntity.ResultBean> typeList;
    /**
     * Tab labels in the same order as the pages added to pagerAdapter.
     */
    private List<String> titles = new ArrayList<>();

    // Loads the live categories and builds one tab page per category
    public void initData() {
        OrgApi orgApi = new OrgApi();
        orgApi.getTrainTypes(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request is only logged; the pager stays without an adapter and no tabs
                // are shown.
                LogUtils.e(e.getMessage());

            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                LiveTypeEntity liveTypeEntity = new Gson().fromJson(response, LiveTypeEntity.class);

                if(liveTypeEntity.getCode()==200){
                     typeList = liveTypeEntity.getResult();
                     titles.clear();

                    for (int i = 0; i < typeList.size(); i++) {

                      // Each page gets its category's code, which that page sends when it loads
                      // its own item list.
                      pagerAdapter.addFragmentWithTitle(new LiveDetailFragment(typeList.get(i).getCode()),typeList.get(i).getLabel());

                      titles.add(typeList.get(i).getLabel());
                    }
                    // Set only after every page is added, so the pager sees the full page count at
                    // once.
                    mViewPager.setAdapter(pagerAdapter);

                    // Built after the pager has its adapter, from the titles collected above.
                    CommonUtils.initScrollTabIndicator(getActivity(), magicIndicator, titles, mViewPager);
                }else {
                    ToastUtils.showShort(liveTypeEntity.getMsg());
                }

            }
        });

    }

    @Override
    protected void initView() {

        idAppbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and grows more negative
                // as it collapses. For example, -50 keeps the top title hidden and -120 shows it.
                if (-95 < verticalOffset) {
                    topTitle.setVisibility(View.INVISIBLE);
                } else {
                    topTitle.setVisibility(View.VISIBLE);
                }
            }
        });

        // Must exist before initData, whose callback adds the pages. getChildFragmentManager keeps
        // the nested pages scoped to this fragment.
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());

        initData();
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id bound in LiveFragment2_ViewBinding, or binding throws.
        return R.layout.fragment_class_room;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void showToast() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
