/*
 * Shows internet insurance policies in five swipeable pages, each an InternetInsurPoliFragment
 * given one state code. initViews fills pagerAdapter and tabTitles together so the page and title
 * at each index match. It then sets the adapter on the ViewPager and builds a fixed tab indicator
 * from the titles. The back icon closes the screen; the edit icon, hidden here, would open
 * SearchInsurActivity.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.ViewPagerAdapter;
import cn.com.renbeto.yijiabao.api.ApiRequests;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.MyInsurStateEntity;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.fragment.InsurPoliFragment;
import cn.com.renbeto.yijiabao.fragment.InternetInsurPoliFragment;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Call;

public class InternetInsurPoliActivity extends XActivity implements FragmentConsumer {


    @BindView(R.id.magic_indicator7)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    /**
     * Titles and pages are added in pairs, so tabTitles at index i names page i. Adding to one
     * list without the other would put titles on the wrong pages.
     */
    private List<String> tabTitles = new ArrayList<>();
    ViewPagerAdapter pagerAdapter;
    /**
     * Read from the "index" intent extra, defaulting to 0 when the extra is absent.
     */
    private int startIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_insur_poli;
    }

    ApiRequests httpClient;


    @Override
    public void initViews() {
        super.initViews();
        tvTitle.setText("互联网保单");
        // The search icon is given its image but hidden. Its iv_edit click case still opens
        // SearchInsurActivity if the icon is ever made visible.
        ivEdit.setVisibility(View.GONE);
        ivEdit.setImageResource(R.mipmap.icon_search);

        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        httpClient = new ApiRequests();

        Intent intent = getIntent();
        startIndex = intent.getIntExtra("index", 0);
        // Tab order: all, success, active, payment failed, expired
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                pagerAdapter.addFragment(new InternetInsurPoliFragment("A"));
                tabTitles.add(" 全部  ");
            }
            if (i == 3){
                pagerAdapter.addFragment(new InternetInsurPoliFragment("N"));
                tabTitles.add("支付失败");
            }
            if (i == 4){
                pagerAdapter.addFragment(new InternetInsurPoliFragment("I"));
                tabTitles.add("已失效 ");
            }
            if (i == 2) {
                pagerAdapter.addFragment(new InternetInsurPoliFragment("G"));
                tabTitles.add("保障中 ");
            }
            if (i == 1) {
                pagerAdapter.addFragment(new InternetInsurPoliFragment("S"));
                tabTitles.add("投保成功");
            }
        }
        // The adapter is set before initFixedTabIndicator receives the pager, and the titles are
        // passed in the same order as the pages.
        mViewPager.setAdapter(pagerAdapter);
        CommonUtils.initFixedTabIndicator(getApplicationContext(), magicIndicator, tabTitles, mViewPager,
                R.color.tabSelectedTextColor, R.color.tabTextColor, R.color.pull2);


    }

    // Builds the tabs from the state list returned by the server; currently not called.
    private void loadInsurStates() {
        httpClient.getInsurStates(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                MyInsurStateEntity entity = new Gson().fromJson(response, MyInsurStateEntity.class);
                if (entity.getCode() == 200) {
                    List<MyInsurStateEntity.ResultBean> result = entity.getResult();
                    for (int i = 0; i < result.size(); i++) {
                        pagerAdapter.addFragmentWithTitle(new InsurPoliFragment(result.get(i).getCode()),
                                result.get(i).getState());
                        tabTitles.add(result.get(i).getState());
                    }
                    mViewPager.setAdapter(pagerAdapter);
                    CommonUtils.initTabIndicator(getApplicationContext(), magicIndicator, tabTitles, mViewPager);
                    if (startIndex > 0) {
                        mViewPager.setCurrentItem(startIndex);
                    }
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        });
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Both ids go to this one method, which switches on the view id. iv_back finishes the
     * activity.
     */
    @OnClick({R.id.iv_back, R.id.iv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                ActivityUtils.startActivity(SearchInsurActivity.class);
                break;
        }
    }

    @Override
    public void accept(XFragment xFragment) {

    }
}
