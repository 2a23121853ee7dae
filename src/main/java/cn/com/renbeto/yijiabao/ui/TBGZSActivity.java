/*
 * Shows a tabbed pager of notice lists, one TBGZSFragment per notice state fetched from the
 * server. initViews prepares an empty adapter and reads the starting tab from the "index" extra.
 * onStart then requests the states and rebuilds the adapter, tab titles and indicator from the
 * response. The toolbar opens a search screen or an online-signing web page. The page's address
 * depends on broker flags cached in SPUtils, and those flags are refreshed in onActivityResult
 * when the web page returns.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.ViewPagerAdapter;
import cn.com.renbeto.yijiabao.api.ApiRequests;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.MyEntity;
import cn.com.renbeto.yijiabao.entity.NoticeTypeEntity;
import cn.com.renbeto.yijiabao.fragment.TBGZSFragment;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.newbase.ApiConfig;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Call;

public class TBGZSActivity extends XActivity implements FragmentConsumer {


    /**
     * Kept in step with the adapter's pages so the indicator shows one title per page, and rebuilt
     * together with the adapter on every load.
     */
    private List<String> tabTitles = new ArrayList<>();

    ViewPagerAdapter adapter;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_upload_font)
    ImageView ivUploadFont;
    @BindView(R.id.magic_indicator7)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;


    @Override
    public void accept(XFragment fragment) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tbgzs;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Tab to select once the pages exist, taken from the "index" extra, with 0 when the extra is
     * absent.
     */
    private int pageIndex;
    @Override
    public void initViews() {
        super.initViews();

        tvTitle.setText("投保告知书");
        ivEdit.setVisibility(View.VISIBLE);
        ivEdit.setImageResource(R.mipmap.icon_search);
        adapter=new ViewPagerAdapter(getSupportFragmentManager());

        // Only stored here, because the pager has no pages until loadNoticeTypes' response
        // arrives.
        pageIndex = getIntent().getIntExtra("index", 0);


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request and result code, including a cancelled return. It refetches the
        // account data so the signing flags read in onViewClicked match the server.
        new ApiRequests().getAccIndex(new StringCallback() {
            @Override
            public void onResponse(String response) {
                MyEntity entity = new Gson().fromJson(response, MyEntity.class);
                // On a non-200 code or a network error, the cached brokerSign and brokerSignUrl
                // keep their previous values.
                if (entity.getCode() == 200) {
                    SPUtils.getInstance().put("brokerSign",entity.getResult().getBrokerSign());
                    SPUtils.getInstance().put("brokerSignUrl",entity.getResult().getBrokerSignUrl());
                }
            }
            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart fires each time the activity becomes visible, for example after coming back from
        // the search or web screen, so the tabs are reloaded from the server each time.
        loadNoticeTypes();;
    }


    /**
     * Notice状态
     */
    private void loadNoticeTypes(){
        RequestUtil.postTo(ApiConfig.CustomerApi.noticeStateList, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                NoticeTypeEntity entity= new  Gson().fromJson(response, NoticeTypeEntity.class);
                if (entity.getCode()==200){

                    List<NoticeTypeEntity.ResultBean> noticeTypes = entity.getResult();

                    // Both lists are cleared before refilling, so that a repeated onStart does not
                    // append a second set of tabs.
                    tabTitles.clear();
                    adapter.clear();

                    for (int i =0;i<noticeTypes.size();i++){
                        // Each page's fragment receives the state's code and its tab is titled
                        // with the state text. For example, three states in the response give
                        // three pages and three titles, in response order.
                        adapter.addFragmentWithTitle(new TBGZSFragment(noticeTypes.get(i).getCode()),noticeTypes.get(i).getState());
                        tabTitles.add(noticeTypes.get(i).getState());
                    }
                    // The adapter is set again after being refilled, so the pager picks up the new
                    // page list.
                    mViewPager.setAdapter(adapter);

                    // 初始化MagicIndicator
                    CommonUtils.initScrollTabIndicator(getApplicationContext(), magicIndicator, tabTitles, mViewPager);

                    // Index 0 is already the page shown after setAdapter, so only a positive index
                    // needs selecting. ViewPager clamps an index past the last page.
                    if (pageIndex > 0){
                        mViewPager.setCurrentItem(pageIndex);
                    }

                }else {

                    ToastUtils.showShort(entity.getMsg());
                }

            }
        });
    }


    @OnClick({R.id.iv_back, R.id.iv_edit, R.id.iv_upload_font})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                ActivityUtils.startActivity(SearchInsur2Activity.class);
                break;
            case R.id.iv_upload_font:


                // Both values are written only by the onActivityResult callback. Before that they
                // read as empty strings, which sends the flow to the onlineSign branch.
                String brokerSign = SPUtils.getInstance().getString("brokerSign");
                String brokerSignUrl = SPUtils.getInstance().getString("brokerSignUrl");

                String url="";

                // When brokerSign is "1", the completion page opens with the stored sign URL
                // appended as signUrl. Otherwise the signing page opens, with only brokerId and
                // app=true.
                if ("1".equals(brokerSign)) {
                    url=ApiUrls.appUrl + "onlineSignComplete.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&app=true&signUrl=" + brokerSignUrl;
                } else {
                    url=ApiUrls.appUrl + "onlineSign.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&app=true" ;
                }


                Intent intent = new Intent(ActivityUtils.getTopActivity(), NewWebViewActivity.class);
                intent.putExtra("url", url);
                // Started for a result so that returning from the web page triggers
                // onActivityResult and the signing flags are refetched.
                startActivityForResult(intent, 1);


                break;
        }
    }


}
