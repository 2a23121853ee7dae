/*
 * Shows a tabbed list of policy states. initViews sets the title and a search icon, creates the
 * page adapter, starts the state request and reads the "index" extra. On code 200 each returned
 * state becomes one InsurPoliPersonFragment page, built from its code and surrender list and
 * titled with its name. The adapter and tab indicator are then attached, and the page from the
 * extra is selected. The back icon closes the screen and the search icon opens
 * SearchInsurActivity.
 */
package cn.com.renbeto.yijiabao.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.ViewPagerAdapter;
import cn.com.renbeto.yijiabao.api.ApiRequests;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.InsurPersonStateEntity;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.fragment.InsurPoliPersonFragment;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Call;

public class MyInsurPoliActivity extends XActivity implements FragmentConsumer {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.magic_indicator7)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;

    /**
     * Created in initViews before the request is sent; onResponse fills it and attaches it to the
     * pager.
     */
    ViewPagerAdapter pagerAdapter;

    ApiRequests request;

    /**
     * Tab titles in the same order as the adapter's pages, so tab i matches page i.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Page to open, taken from the "index" extra with default 0. It is set at the end of initViews
     * and read in onResponse.
     */
    private int visibilePosition;

    private void loadInsurState() {
        RequestUtil.postTo(ApiUrls.CustomerApi.orderStateList, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                ToastUtils.showShort("加载失败，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                InsurPersonStateEntity insurPersonStateEntity = new Gson().fromJson(response, InsurPersonStateEntity.class);
                // On any non-200 code only the message is shown, and the pager gets no adapter.
                if (insurPersonStateEntity.getCode() == 200) {
                    List<InsurPersonStateEntity.ResultBean> result = insurPersonStateEntity.getResult();
                    // Each fragment and its title go to the adapter and to tabTitles together,
                    // keeping both lists in step.
                    for (int i = 0; i < result.size(); i++) {
                        InsurPoliPersonFragment insurPoliPersonFragment = new InsurPoliPersonFragment(result.get(i).getCode());
                        insurPoliPersonFragment.setSurrenderList(result.get(i).getSurrender());
                        pagerAdapter.addFragmentWithTitle(insurPoliPersonFragment, result.get(i).getName());
                        tabTitles.add(result.get(i).getName());
                    }
                    // The adapter is attached only after every page has been added.
                    mViewPager.setAdapter(pagerAdapter);
                    // The indicator is built from tabTitles and linked to the pager, so tab clicks
                    // and swipes stay in sync.
                    CommonUtils.initFixedTabIndicator(getApplicationContext(), magicIndicator, tabTitles, mViewPager, R.color.colorAccentNew, R.color.tabTextColor, R.color.colorAccentNew);
                    // Index 0 is already the first page, so only a positive index needs to move
                    // the pager.
                    if (visibilePosition>0){
                        mViewPager.setCurrentItem(visibilePosition);
                    }
                } else {
                    ToastUtils.showShort(insurPersonStateEntity.getMsg());
                }
            }
        });
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_insur_poli;
    }

    @Override
    public void initViews() {
        super.initViews();
        tvTitle.setText("个险保单");
        ivEdit.setVisibility(View.VISIBLE);
        ivEdit.setImageResource(R.mipmap.icon_search);
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        request = new ApiRequests();
        loadInsurState();
        // Missing extra yields 0, which leaves the first page selected.
        visibilePosition = getIntent().getIntExtra("index",0);
    }

    @Override
    public void accept(XFragment fragment) {

    }

    @OnClick({R.id.iv_back, R.id.iv_edit})
    public void onViewClicked(View view) {
        // One handler serves both icons, branching on the clicked view's id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                ActivityUtils.startActivity(SearchInsurActivity.class);
                break;
        }
    }
}
