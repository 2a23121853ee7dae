/*
 * Shows the user's invitations as one tab per category returned by the server, each tab an
 * AddPersonFragment created with that category's key. onCreate binds the views with ButterKnife.
 * initViews sets up the header and requests the categories, reading tvTitle and tvEdit, which only
 * hold views once binding has run. The response handler fills the pager adapter and a parallel
 * title list, then attaches both to the ViewPager and the tab indicator. The header's edit text
 * opens an invitation-registration web page.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.ViewPagerAdapter;
import cn.com.renbeto.yijiabao.api.AccountApi;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.AddPersonEntity;
import cn.com.renbeto.yijiabao.fragment.AddPersonFragment;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.newbase.ApiPaths;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Call;

public class MyAddPersonActivity extends XActivity implements FragmentConsumer {
    AccountApi accountApi;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;


    @BindView(R.id.magic_indicator7)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Created empty in initViews and filled only when the category request succeeds.
     */
    ViewPagerAdapter pagerAdapter;
    List<AddPersonEntity.ResultBean> persons;
    /**
     * Kept in the same order as the fragments in pagerAdapter, so each tab title matches its page.
     */
    private List<String> tabTitles = new ArrayList<>();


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
        tvTitle.setText("我的邀请");
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText("邀请注册");
        tvEdit.setTextColor(getResources().getColor(R.color.colorAccentNew));
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());


        accountApi = new AccountApi();
        loadInvitees();
    }


    private void loadInvitees() {
        Map<String, String> params = new HashMap<>();
        params.put("brokerId", SPUtils.getInstance().getString("brokerId"));

        RequestUtil.postMapTo(ApiPaths.CustomerApi.myIncreaseType, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
                // On a network error only a toast is shown, and the pager gets no adapter.
                ToastUtils.showShort("网络异常，请稍后重试");

            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                AddPersonEntity addPersonEntity = new Gson().fromJson(response, AddPersonEntity.class);
                if (addPersonEntity.getCode() == 200) {
                    persons = addPersonEntity.getResult();
                    // Each category key is also stored under "code" plus its index; for example,
                    // three categories write code0, code1 and code2.
                    for (int i = 0; i < addPersonEntity.getResult().size(); i++) {
                        SPUtils.getInstance().put("code" + i, persons.get(i).getKey());
                        pagerAdapter.addFragmentWithTitle(new AddPersonFragment(persons.get(i).getKey()), persons.get(i).getValue());
                        tabTitles.add(persons.get(i).getValue());
                    }

                    // The adapter is attached only after every fragment has been added.
                    viewpager.setAdapter(pagerAdapter);

                    // With zero or one category the indicator is hidden; with one category, its
                    // page still shows without a tab strip.
                    if (tabTitles.size() < 2) {
                        magicIndicator.setVisibility(View.GONE);
                    } else {
                        magicIndicator.setVisibility(View.VISIBLE);
                        // The indicator is given the same title list and ViewPager, so tapping a
                        // tab moves to its page.
                        CommonUtils.initScrollTabIndicator(getApplicationContext(), magicIndicator, tabTitles, viewpager);
                    }
                } else {

                    ToastUtils.showShort(addPersonEntity.getMsg());
                }


            }


        }, params);


    }


    @Override
    public void accept(XFragment f) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the @OnClick handler, which are used by initViews and
        // onViewClicked.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_back, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // Opens the invitation page with the stored brokerId and token in its query
                // string, with sharing switched on.
                startActivity(new Intent(MyAddPersonActivity.this, NewWebViewActivity.class)
                        .putExtra("url", ApiUrls.appUrl + "addCode.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token"))
                        .putExtra("isShare", true)
                        .putExtra("title", "邀请注册")
                );
                break;
        }
    }
}
