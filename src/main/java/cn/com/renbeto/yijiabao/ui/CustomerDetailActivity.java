/*
 * Shows one customer, whose id arrives in the intent extra "cid". initViews ties the tab bar to
 * the pager and calls loadCustomerDetail, which fetches the details and fills in the name, avatar,
 * state and two tab fragments. Taps open related screens and pass the customer id along. When the
 * customer-info screen returns RESULT_OK, the details are fetched again and RESULT_OK is passed on
 * to this activity's caller.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.ViewPagerAdapter;
import cn.com.renbeto.yijiabao.api.UserApi;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.CustomerDetailEntity;
import cn.com.renbeto.yijiabao.fragment.CusDynamicsFragment;
import cn.com.renbeto.yijiabao.fragment.CusFollowFragment;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.audio.AddVisitRecordActivity;
import cn.com.renbeto.yijiabao.ui.audio.InterviewRecordingActivity;
import cn.com.renbeto.yijiabao.widget.tablayout.XTabLayout;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/*
 客户详情页面
 */
public class CustomerDetailActivity extends XActivity implements FragmentConsumer {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_headimage)
    ImageView ivHeadimage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_family)
    TextView tvFamily;
    @BindView(R.id.rl_person)
    RelativeLayout rlPerson;
    @BindView(R.id.tv_audio)
    TextView tvAudio;
    @BindView(R.id.xtablayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.rl_default)
    RelativeLayout rlDefault;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.main_content)
    LinearLayout mainContent;
    @BindView(R.id.tv_state)
    TextView tv_state;

    /**
     * Read from the launching intent in initViews and sent as "cid" with the detail request and to
     * the screens opened from here.
     */
    private String customerId;
    /**
     * Null until the first successful details response; the recording screen gets whatever value
     * it holds at tap time.
     */
    private String customerName;
    /**
     * Created in initViews before the first fetch.
     */
    UserApi customerApi;
    List<CustomerDetailEntity.ResultBean.CommRecordListBean> commRecordList;
    List<CustomerDetailEntity.ResultBean.CusDynamicBean> cusDynamicList;
    /**
     * State labels offered in the state picker; initViews copies them in order into
     * stateOptionList.
     */
    private String[] stateOptions = {"新增", "面谈", "计划书", "签单", "转介绍", "待回执", "待续保", "待审核"};
    private List<String> stateOptionList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_details;
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.iv_left, R.id.tv_family, R.id.tv_audio, R.id.tv_right, R.id.rl_person, R.id.tv_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_family:
                startActivity(new Intent(getApplicationContext(), FamilyMemberActivity.class)
                        .putExtra("cid", customerId));
                break;
            case R.id.tv_audio:
                ActivityUtils.startActivity(new Intent(CustomerDetailActivity.this, InterviewRecordingActivity.class)
                        .putExtra("cid", customerId)
                        .putExtra("cusName", customerName));
                break;
            case R.id.rl_person:
                // Request code 1 is the case onActivityResult reloads for and reports back to the
                // caller.
                startActivityForResult(new Intent(getApplicationContext(), AddCustomerInfoActivity.class)
                        .putExtra("cid", customerId)
                        .putExtra("type", "select"), 1);
                break;
            case R.id.tv_right:
                // Opened with no extras, so no customer id is passed to it.
                ActivityUtils.startActivity(AddVisitRecordActivity.class);
                break;
            case R.id.tv_state:
                // Hands the picker the state labels, the state text view and the customer id;
                // "CustomerDetail" is passed as given.
                CommonUtils.showOptionPicker(this, stateOptionList, tv_state, customerId, "CustomerDetail");
                break;
        }
    }

    //获取客户信息
    private void loadCustomerDetail() {
        // Each call fetches everything again; onError only logs, leaving the screen as it was.
        Map<String, String> map = new HashMap<>();
        map.put("cid", customerId);
        customerApi.getCustomerDetails(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                CustomerDetailEntity customerDetailEntity = new Gson().fromJson(response, CustomerDetailEntity.class);
                // On 200 the result carries the customer, the follow-up records and the dynamics;
                // any other code shows the server msg and changes nothing.
                if (customerDetailEntity.getCode() == 200) {
                    final CustomerDetailEntity.ResultBean.CustomerBean customer = customerDetailEntity.getResult().getCustomer();
                    commRecordList = customerDetailEntity.getResult().getCommRecordList();
                    cusDynamicList = customerDetailEntity.getResult().getCusDynamic();
                    // Every successful load gives the pager a new adapter with two new fragments,
                    // so a reload rebuilds both tabs from the new lists.
                    ViewPagerAdapter mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
                    CusDynamicsFragment dynamicsFragment = new CusDynamicsFragment(cusDynamicList, customer.getGender(), customer.getName());
                    CusFollowFragment followFragment = new CusFollowFragment(commRecordList);
                    mAdapter.addFragmentWithTitle(dynamicsFragment, "客户动态");
                    mAdapter.addFragmentWithTitle(followFragment, "拜访打卡");
                    viewpager.setAdapter(mAdapter);
                    // Falls back to webchatName when the name is empty, e.g. name "" with
                    // webchatName "abc" shows "abc". The same value is kept in customerName for
                    // the recording screen.
                    customerName = StringUtils.isEmpty(customer.getName()) ? customer.getWebchatName() : customer.getName();
                    tvName.setText(StringUtils.isEmpty(customer.getName()) ? customer.getWebchatName() : customer.getName());
                    // MemoryPolicy.NO_CACHE makes Picasso skip its memory cache, so a reload loads
                    // the avatar again instead of reusing a cached image.
                    Picasso.get().load(customer.getHeadImg()).memoryPolicy(MemoryPolicy.NO_CACHE).transform(new CircleTransform()).into(ivHeadimage);
                    tv_state.setText("状态：" + customerDetailEntity.getResult().getCustomer().getState());
                } else {
                    ToastUtils.showShort(customerDetailEntity.getMsg());
                }
            }
        }, map);
    }

    @Override
    public void initViews() {
        tvCenter.setText("客户详情");
        tvRight.setText("添加");
        ivRight.setVisibility(View.GONE);
        customerId = getIntent().getStringExtra("cid");
        // The tab bar is tied to the pager before any adapter exists; its tabs appear once
        // loadCustomerDetail sets the adapter.
        tabLayout.setupWithViewPager(viewpager);
        for (int i = 0; i < stateOptions.length; i++) {
            stateOptionList.add(stateOptions[i]);
        }
        // Must be created before loadCustomerDetail, which uses it.
        customerApi = new UserApi();
        loadCustomerDetail();
    }

    /**
     * No-op: fragments handed in here are ignored.
     */
    @Override
    public void accept(XFragment fragment) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns are handled. Code 1 (customer info) reloads and marks this
        // activity's result OK so its own caller can refresh; code 2 only reloads.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    loadCustomerDetail();
                    setResult(RESULT_OK);
                    break;
                case 2:
                    loadCustomerDetail();
                    break;
            }
        }
    }
}
