/*
 * Hosts a tabbed feed. initViews fills a ViewPagerAdapter with three fixed dynamic fragments,
 * gives it to the ViewPager and links the MagicIndicator tabs, and it sets the floating button to
 * open the compose screen. requestFriendTypes can append one FriendsFragment tab for each category
 * the server returns. It writes into the same adapter and tabTitles list, so it needs initViews to
 * have created both of them and the API object first. The back button, bound by Butter Knife,
 * closes the screen.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import android.view.View;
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
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.fragment.FriendsFragment;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Call;

public class DynamicActivity extends XActivity implements FragmentConsumer {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fab)
    ImageView fab;
    @BindView(R.id.magic_indicator7)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    ViewPagerAdapter pagerAdapter;

    /**
     * Tab labels in page order; this list must stay in step with the pages added to pagerAdapter,
     * because both are always filled together.
     */
    private List<String> tabTitles = new ArrayList<>();
    List<FriendTypeEntity.ResultBean> friendTypes;
    AccountApi friendTypeApi;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void accept(XFragment xFragment) {

    }

    /**
     * On a 200 code, each returned category stores its code under the key "code"+index (for
     * example "code0", "code1"), gets a FriendsFragment built from that code, and adds its name as
     * a tab title. The pager and indicator are then set up again, so the new tabs follow the fixed
     * ones. Any other code shows the server's message as a toast.
     */
    private void requestFriendTypes() {

        friendTypeApi.getWeinfoCategories(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String s) {


                LogUtils.d(s);
                FriendTypeEntity entity = new Gson().fromJson(s, FriendTypeEntity.class);
                if(entity.getCode()==200)
                {
                    friendTypes=entity.getResult();
                    for (int i=0;i<entity.getResult().size();i++)
                    {
                        SPUtils.getInstance().put("code"+i,friendTypes.get(i).getCode());
                        pagerAdapter.addFragmentWithTitle(new FriendsFragment(friendTypes.get(i).getCode()), friendTypes.get(i).getName());
                        tabTitles.add(friendTypes.get(i).getName());
                    }
                    viewpager.setAdapter(pagerAdapter);
                    CommonUtils.initScrollTabIndicator(getApplicationContext(), magicIndicator, tabTitles, viewpager);
                }else
                {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.friends_activity;
    }



    @Override
    public void initViews() {
        super.initViews();
        tvTitle.setText("动态");
        // The order of the adds below fixes the page indexes: HotDynamic2Fragment is 0,
        // MyDynamicFragment is 1 and FansDynamicFragment is 2.
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        pagerAdapter.addFragmentWithTitle(new HotDynamic2Fragment(), "热门");
        pagerAdapter.addFragmentWithTitle(new MyDynamicFragment(), "我的");
        pagerAdapter.addFragmentWithTitle(new FansDynamicFragment(), "粉丝");
        tabTitles.add("热门");
        tabTitles.add("我的");
        tabTitles.add("粉丝");
        friendTypeApi=new AccountApi();


        viewpager.setAdapter(pagerAdapter);
        CommonUtils.initScrollTabIndicator(getApplicationContext(), magicIndicator, tabTitles, viewpager);
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Along with opening SendDynamicActivity, this stores the "tab2" flag as true and
                // moves the pager to index 2, which is the FansDynamicFragment added third in
                // initViews.
                ActivityUtils.startActivity(SendDynamicActivity.class);
                SPUtils.getInstance().put("tab2", true);
                viewpager.setCurrentItem(2);


            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {

        finish();
    }

}
