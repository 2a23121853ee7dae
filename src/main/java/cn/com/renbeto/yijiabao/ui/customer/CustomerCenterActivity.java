/*
 * Shows the customer centre: a tabbed pager of customer lists plus a floating menu for adding
 * customers. initData2 builds the pager adapter, sets up the menu and reads the starting tab from
 * the "index" extra. initView2 requests the customer types, and a successful response fills the
 * tab titles, adds five CustomerCenterFragment pages and only then attaches the adapter and
 * indicator. Adding a customer by hand or from contacts starts an activity for a result, and any
 * result reloads the page on screen. Without a stored token, the menu items open login instead.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.ViewPagerAdapter;
import cn.com.renbeto.yijiabao.api.ArticleApi;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.common.ContactItem;
import cn.com.renbeto.yijiabao.entity.CustomerTypeEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.ui.login.LoginActivity;
import cn.com.renbeto.yijiabao.widget.satellitemenu.SatelliteMenu;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Call;

public class CustomerCenterActivity extends BaseActivity {
    /**
     * Created in initData2 and attached to the pager only after the types response succeeds; until
     * then the pager has no adapter.
     */
    ViewPagerAdapter adapter;
    ArticleApi articleApi;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.magic_indicator7)
    MagicIndicator magicIndicator;
    @BindView(R.id.mSatelliteMenuLeftTop)
    SatelliteMenu mSatelliteMenuLeftTop;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.bianan)
    View bianan;

    public static ArrayList<ContactItem> customerList;
    /**
     * Tab labels in the order the server returns them; label i belongs to page i.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Tab selected once the pages exist; defaults to 0 when the intent has no "index" extra.
     */
    private int initialIndex;

    @Override
    public int getLayoutId() {
        return R.layout.tab_viewpager_product;
    }

    @Override
    protected void initView2() {
        loadCustomerTypes();
    }

    /**
     * The response handler reads adapter and initialIndex, so initData2 must have set them before
     * the response arrives.
     */
    private void loadCustomerTypes() {
        RequestUtil.postTo(ApiUrls.Customer.customerType, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request is only logged, leaving the pager without an adapter and the
                // tabs empty.
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                // Gson maps the body onto CustomerTypeEntity. Only code 200 builds the tabs; any
                // other code shows the server's msg.
                CustomerTypeEntity customerTypeEntity = new Gson().fromJson(response, CustomerTypeEntity.class);
                if (customerTypeEntity.getCode() == 200) {
                    List<CustomerTypeEntity.ResultBean> result = customerTypeEntity.getResult();
                    for (int i = 0; i < result.size(); i++) {
                        titles.add(result.get(i).getValue());
                    }
                    // The pages are a fixed set of five with empty adapter titles, however many
                    // types came back; the visible labels come from titles via initTabIndicator.
                    CustomerCenterFragment fragment = new CustomerCenterFragment(0);
                    adapter.addFragmentWithTitle(fragment, "");
                    fragment = new CustomerCenterFragment(3);
                    adapter.addFragmentWithTitle(fragment, "");
                    fragment = new CustomerCenterFragment(6);
                    adapter.addFragmentWithTitle(fragment, "");
                    fragment = new CustomerCenterFragment(1);
                    adapter.addFragmentWithTitle(fragment, "");
                    fragment = new CustomerCenterFragment(2);
                    adapter.addFragmentWithTitle(fragment, "");
                    // The adapter is attached only after all pages are added, so initialIndex is
                    // applied to a populated pager; ViewPager clamps an out-of-range index, so 7
                    // selects the last of the five pages.
                    mViewPager.setAdapter(adapter);
                    CommonUtils.initTabIndicator(getApplicationContext(), magicIndicator, titles, mViewPager, R.color.colorAccentNew, R.color.black, R.color.colorAccentNew);
                    mViewPager.setCurrentItem(initialIndex);
                } else {
                    ToastUtils.showShort(customerTypeEntity.getMsg());
                }
            }
        });
    }

    private void initSatelliteMenu() {
        bianan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forward a click carrying the add button's id so the menu toggles closed
                View view = new View(CustomerCenterActivity.this);
                view.setId(R.id.ivAdd);

                mSatelliteMenuLeftTop.onClick(view);
            }
        });
        List<Integer> images = new ArrayList<>();
        images.add(R.drawable.icon_add_cs);
        images.add(R.drawable.icon_add_con);

        List<String> texts = new ArrayList<>();
        texts.add("手动添加");
        texts.add("通讯录导入");
        mSatelliteMenuLeftTop.setOnMenuOpenListener(new SatelliteMenu.OnMenuOpenListener() {
            @Override
            public void onMenuOpenClick(boolean isOpen) {
                if (isOpen) {
                    // The overlay is visible exactly while the menu is open, so a tap outside the
                    // menu lands on bianan.
                    bianan.setVisibility(View.VISIBLE);
                } else {
                    bianan.setVisibility(View.GONE);
                }
            }
        });
        mSatelliteMenuLeftTop.getmBuilder().setMenuImage(R.drawable.icon_cc_add).setMenuItemNameTexts(texts).setMenuItemImageResource(images).
                setOnMenuItemClickListener(new SatelliteMenu.OnMenuItemClickListener() {
                    @Override
                    public void onClick(View view, int item) {
                        // An empty or missing token sends the user to login, without a result, for
                        // either item.
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                            // Item indexes follow the order of texts and images: 0 is manual add
                            // and 1 is contacts import. Both use request code 0.
                            if (item == 1) {
                                Intent intent = new Intent(CustomerCenterActivity.this, ContactActivity.class);
                                startActivityForResult(intent, 0);
                            } else if (item == 0) {
                                Intent intent = new Intent(CustomerCenterActivity.this, CreateCustomerActivity.class);
                                startActivityForResult(intent, 0);
                            }
                        } else {
                            startActivity(new Intent(CustomerCenterActivity.this, LoginActivity.class));
                        }
                    }
                }).creat();
    }

    /**
     * Reacts to every result, whatever the request or result code, by reloading the page on
     * screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No adapter means the types never loaded, so there is no fragment to refresh.
        if (mViewPager.getAdapter() == null) {
            return;
        }
        int currentItem = mViewPager.getCurrentItem();
        // The cast holds because every page added is a CustomerCenterFragment.
        CustomerCenterFragment fragment = (CustomerCenterFragment) adapter.getItem(currentItem);
        fragment.initData();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    @Override
    public void initData2(Bundle savedInstanceState) {
        tvTitle.setText("客户中心");
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        initSatelliteMenu();
        articleApi = new ArticleApi();
        initialIndex = getIntent().getIntExtra("index", 0);
        CommonUtils.showWabaoDialog(this, "3");
    }

}
