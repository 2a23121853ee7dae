/*
 * Fetches question categories from the server in initView and builds one QuestionAnsFragment tab
 * for each category that has subcategories. The tabs go into a TabFragmentPagerAdapter on the
 * ViewPager and into a fixed tab indicator. ButterKnife fills the view fields in onCreateView and
 * nulls them in onDestroyView. Because the network response can arrive after the views are gone,
 * the response handler checks mViewPager before using any view. The fragments list is replaced and
 * tabTitles is cleared on every successful response.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.TabFragmentPagerAdapter;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.presenter.InsurancePresenter;
import cn.com.renbeto.yijiabao.entity.LiveTypeEntity;
import cn.com.renbeto.yijiabao.entity.QATypeEntity;
import cn.com.renbeto.yijiabao.ui.question.QuestionAnsFragment;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Call;

public class ProductFragment extends XFragment {
    List<LiveTypeEntity.ResultBean> liveTypes;

    /**
     * Holds the binding made in onCreateView. onDestroyView calls unbind on it, which sets every
     * bound view field back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.cotainer)
    LinearLayout cotainer;

    private TabFragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private List<String> cachedTitles = new ArrayList<>();
    List<String>  tabTitles= new ArrayList<>();

    @BindView(R.id.magic_indicator7)
    MagicIndicator magicIndicator;
    @BindView(R.id.id_appbarlayout)
    AppBarLayout idAppbarlayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.scrollview)
    CoordinatorLayout scrollview;

    @Override
    public InsurancePresenter newP() {
        return new InsurancePresenter();
    }




    @Override
    public boolean onBackPressed() {
        return false;
    }



    @Override
    protected void initView() {
        CommonUtils.saveLoginInfo();
        RequestUtil.postTo(ApiUrls.ProblemApi.problemClass, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

                // A failed request is only logged, so no adapter is set and the pager stays empty.
                LogUtils.e(new Object[]{e.getMessage()});
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                QATypeEntity classTypes = JSON.parseObject(response, QATypeEntity.class);
                // A fresh list is made before the code check, so a non-200 reply also discards the
                // previous page list.
                fragments = new ArrayList<>();
                if (classTypes.getCode() == 200) {
                    // Titles are cleared so a repeated response does not append to old ones.
                    // Titles stay index-aligned with fragments because both are added in the same
                    // loop step.
                    tabTitles.clear();
                    if (classTypes.getResult() != null && classTypes.getResult().size() > 0) {
                        for (int i = 0; i < classTypes.getResult().size(); i++) {
                            // Categories whose sub list is null or empty get no tab. For example,
                            // results A(2 subs), B(0 subs), C(1 sub) give the tabs A and C at
                            // positions 0 and 1.
                            if (classTypes.getResult().get(i).getSub() == null || classTypes.getResult().get(i).getSub().isEmpty()) {
                                continue;
                            }
                            // Each page gets its category id plus the id of the first subcategory
                            // as its starting selection, and the full sub list comes through
                            // setSubTypes.
                            QuestionAnsFragment fragment = new QuestionAnsFragment(classTypes.getResult().get(i).getId(),classTypes.getResult().get(i).getSub().get(0).getId());
                            fragment.setSubTypes(classTypes.getResult().get(i).getSub());
                            fragments.add(fragment);
                            tabTitles.add(classTypes.getResult().get(i).getName());
                        }
                        // Returns without touching views when the bindings are already cleared,
                        // since unbind sets mViewPager to null.
                        if (mViewPager == null) {
                            return;
                        }
                        // Uses the child fragment manager because the pages are nested inside this
                        // fragment.
                        pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
                        mViewPager.setAdapter(pagerAdapter);
                        // The indicator uses the same title list and pager, so tab clicks and page
                        // swipes stay in step.
                        CommonUtils.initFixedTabIndicator(getActivity(), magicIndicator, tabTitles, mViewPager, R.color.colorAccentNew, R.color.black, R.color.colorAccentNew);

                    }
                } else {
                    ToastUtils.showShort(classTypes.getMsg());
                    // The empty-string concatenation turns a null message into the text "null"
                    // instead of passing null to the logger.
                    LogUtils.e(new Object[]{"" + classTypes.getMsg()});
                }
            }
        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= super.onCreateView(inflater, container, savedInstanceState);
         // Binds the annotated fields to the view returned by the base class and keeps the
         // Unbinder for onDestroyView.
         unbinder= ButterKnife.bind(this, view);
        return view;
}

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class_room;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind on the same binding throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void showToast() {

    }
}
