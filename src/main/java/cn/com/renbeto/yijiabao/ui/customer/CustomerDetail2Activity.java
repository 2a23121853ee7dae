/*
 * Shows one customer's detail screen. On every start it posts the customer id to the detail
 * endpoint and fills the name, source, last interaction, avatar, star icon, four counters, the tag
 * list and a three-page ViewPager from the Gson-parsed reply. The id comes from the launching
 * Intent's "cid" extra in initViews, and both the detail load and the star toggle send it. Taps go
 * through onViewClicked, which opens related screens or posts a star change, flipping starState
 * only when the server answers code 200. Screens started for result with request codes 1 and 2
 * cause a reload when they return RESULT_OK.
 */
package cn.com.renbeto.yijiabao.ui.customer;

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
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.api.UserApi;
import cn.com.renbeto.yijiabao.entity.CustomerDetail2Entity;
import cn.com.renbeto.yijiabao.entity.CustomerDetailEntity;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.ui.audio.AddVisitRecordActivity;
import cn.com.renbeto.yijiabao.widget.tablayout.XTabLayout;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 客户详情
 */
public class CustomerDetail2Activity extends XActivity implements FragmentConsumer {

    @BindView(R.id.iv_headimage)
    ImageView ivHeadimage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_person)
    RelativeLayout rlPerson;
    @BindView(R.id.tv_family)
    TextView tvFamily;
    @BindView(R.id.xtablayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.rl_default)
    RelativeLayout rlDefault;
    @BindView(R.id.rl_fxcp)
    RelativeLayout rl_fxcp;
    @BindView(R.id.rl_jhs)
    RelativeLayout rl_jhs;
    @BindView(R.id.rl_bd)
    RelativeLayout rl_bd;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_line)
    LinearLayout llLine;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_laiyuan)
    TextView tvLaiyuan;
    @BindView(R.id.tv_hudong)
    TextView tvHudong;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_star)
    ImageView ivStar;
    @BindView(R.id.tv_edit_tag)
    TextView tvEditTag;
    @BindView(R.id.tv_jtcy_name)
    TextView tvJtcyName;
    @BindView(R.id.tv_jtcy_numer)
    TextView tvJtcyNumer;
    @BindView(R.id.tv_bd_name)
    TextView tvBdName;
    @BindView(R.id.tv_bd_numer)
    TextView tvBdNumer;
    @BindView(R.id.tv_jhs_name)
    TextView tvJhsName;
    @BindView(R.id.tv_jhs_numer)
    TextView tvJhsNumer;
    @BindView(R.id.tv_fxcp_name)
    TextView tvFxcpName;
    @BindView(R.id.tv_fxcp_numer)
    TextView tvFxcpNumer;
    @BindView(R.id.iv_add_cus)
    ImageView ivAddCus;
    @BindView(R.id.rl_jtcy)
    RelativeLayout rlJtcy;
    private int[] bgDrawables = new int[]{R.drawable.bg_cus_dea_new,
            R.drawable.bg_cus_dea_new2, R.drawable.bg_cus_dea_new3,
            R.drawable.bg_cus_dea_new4
    };
    private List<String> names = new ArrayList<>();
    private String[] tabTitles = {"家庭成员", "保单", "计划书", "风险测评"};
    private String customerId;
    @BindView(R.id.flowlayout)
    TagFlowLayout mFlowLayout;
    private String customerPhone;
    List<CustomerDetailEntity.ResultBean.CommRecordListBean> commRecordList;
    List<CustomerDetailEntity.ResultBean.CusDynamicBean> cusDynamicList;
    UserApi customerHelper;
    //1：未加星标，0：已加星标
    private int starState = 1;

    /**
     * Posts cid to the customer detail endpoint and renders the reply in the callback. It is
     * called from onStart and from onActivityResult, so each successful call rebuilds the pager
     * adapter and the tag adapter from scratch rather than updating them.
     */
    private void loadCustomerDetail() {
        Map<String, String> map = new HashMap<>();//查询客户
        map.put("cid", customerId);
        // The id is saved under both "cid" and "selectCustoerID" in SharedPreferences before the
        // request is sent, so those keys change even if the request later fails.
        SPUtils.getInstance().put("cid", customerId);
        SPUtils.getInstance().put("selectCustoerID", customerId);
        RequestUtil.postMapTo(ApiUrls.CustomerApi.customerDetail, new StringCallback() {

            // A failed request is ignored here: no message is shown and the views keep whatever
            // they showed before.
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String data) {
                LogUtils.d(data);
                // Gson maps the whole body onto CustomerDetail2Entity. Only code 200 counts as
                // success; any other code shows the server's msg instead.
                CustomerDetail2Entity entity = new Gson().fromJson(data, CustomerDetail2Entity.class);
                if (entity.getCode() == 200) {
                    // A new adapter with three fragments is built on each successful load; the
                    // titles passed to addFragmentWithTitle are the page titles for these tabs.
                    ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

                    InteractiveRecordFragment interactiveRecordFragment = new InteractiveRecordFragment();
                    VisitRecordFragment visitRecordFragment = new VisitRecordFragment();
                    InteractionAnalysisFragment interactionAnalysisFragment = new InteractionAnalysisFragment();

                    adapter.addFragmentWithTitle(interactiveRecordFragment, "互动记录");
                    adapter.addFragmentWithTitle(visitRecordFragment, "拜访记录");
                    adapter.addFragmentWithTitle(interactionAnalysisFragment, "互动分析");

                    viewpager.setAdapter(adapter);

                    tvName.setText(entity.getResult().getName());
                    tvLaiyuan.setText("来源：" + entity.getResult().getSource());
                    // Star 1 from the server means starred, which is starState 0. Any other star
                    // value means not starred, which is starState 1.
                    if (entity.getResult().getStar() == 1) {
                        starState = 0;
                        ivStar.setImageResource(R.drawable.icon_start_yes);
                    } else {
                        starState = 1;
                        ivStar.setImageResource(R.drawable.icon_start_deafult);
                    }
                    // Name and mobile are cached in SharedPreferences so the add button wired in
                    // initViews can pass them on. Until a load succeeds, that button sends
                    // whatever those keys held before.
                    SPUtils.getInstance().put("addVisitName",entity.getResult().getName());
                    SPUtils.getInstance().put("addVisitPhone",entity.getResult().getMobile());
                    tvHudong.setText("最近互动: " + entity.getResult().getInteractDate());


                    // Avatar choice: a non-empty img URL is loaded by Picasso, cropped to a circle
                    // and read without the memory cache, so a changed photo at the same URL is
                    // fetched again. Otherwise sex "0" gives the man icon, and any other value,
                    // including null, gives the woman icon.
                    if (!StringUtils.isEmpty(entity.getResult().getImg())) {
                        Picasso.get().load(entity.getResult().getImg()).memoryPolicy(MemoryPolicy.NO_CACHE).transform(new CircleTransform()).into(ivHeadimage);
                    } else {
                        if ("0".equals(entity.getResult().getSex())) {
                            ivHeadimage.setImageResource(R.drawable.icon_man_new);
                        } else {
                            ivHeadimage.setImageResource(R.drawable.icon_woman_new);
                        }
                    }

                    // Appending "" turns each count into a String for setText. If these getters
                    // return int, passing them directly would select the resource-id overload
                    // instead of showing the number.
                    tvJtcyNumer.setText(entity.getResult().getFamily() + "");
                    tvBdNumer.setText(entity.getResult().getInsurPolicyCount() + "");
                    tvFxcpNumer.setText(entity.getResult().getRiskEval() + "");
                    tvJhsNumer.setText(entity.getResult().getPlan() + "");

                    // Each entry of the laber list becomes a TextView inflated from R.layout.tv.
                    // Passing mFlowLayout with attach set to false gives the view the flow
                    // layout's layout params without adding it; the view is returned for the flow
                    // layout to place.
                    mFlowLayout.setAdapter(new TagAdapter<CustomerDetail2Entity.ResultBean.LaberBean>(entity.getResult().getLaber()) {
                        @Override
                        public View getView(FlowLayout parent, int position, CustomerDetail2Entity.ResultBean.LaberBean t) {
                            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv,
                                    mFlowLayout, false);
                            tv.setText(t.getName());
                            return tv;
                        }
                    });
                } else {
                    // A non-200 reply leaves all views as they were and only shows and logs the
                    // server's msg.
                    ToastUtils.showShort(entity.getMsg());
                    LogUtils.e(new Object[]{entity.getMsg()});
                }
            }
        }, map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_details2;
    }

    /**
     * Requests on this screen go directly through RequestUtil, so it supplies no presenter to
     * XActivity.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * Sets the title bar, reads the customer id that the detail load and star request send, and
     * wires the add button. customerId stays null if the launching Intent had no "cid" extra.
     */
    @Override
    public void initViews() {
        tvCenter.setText("客户详情");
        ivRight.setVisibility(View.GONE);

        customerId = getIntent().getStringExtra("cid");

        // The tabs are linked to the pager before any adapter exists; the pages arrive later, in
        // loadCustomerDetail.
        tabLayout.setupWithViewPager(viewpager);
        customerHelper = new UserApi();
        ivAddCus.setVisibility(View.VISIBLE);

        ivAddCus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-visit screen with the name and mobile cached by the last
                // successful detail load.
                ActivityUtils.startActivity(new Intent(CustomerDetail2Activity.this, AddVisitRecord2Activity.class)
                        .putExtra("name",SPUtils.getInstance().getString("addVisitName")).putExtra("mobile",SPUtils.getInstance().getString("addVisitPhone")));
            }
        });
    }

    /**
     * One click handler serves every id listed here; any id without its own case ends at default
     * and does nothing.
     */
    @OnClick({R.id.iv_star,R.id.iv_left, R.id.rl_person, R.id.rl_fxcp, R.id.rl_jhs,
            R.id.rl_bd, R.id.tv_edit_tag, R.id.rl_jtcy, R.id.tv_title, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_fxcp:
                ActivityUtils.startActivity(RishNewActivity.class);
                break;
            case R.id.rl_jhs:
                ActivityUtils.startActivity(PlanNewActivity.class);
                break;
            case R.id.rl_bd:
                ActivityUtils.startActivity(OrderListActivity.class);
                break;

            case R.id.rl_jtcy:
                // Request code 2 is matched in onActivityResult, which reloads the details when
                // the family screen returns RESULT_OK.
                startActivityForResult(new Intent(this, FamilyMemberNewActivity.class),2);

                break;


            case R.id.tv_edit_tag:
                // Request code 1: on RESULT_OK the details reload and this screen also reports
                // RESULT_OK to its own caller.
                ActivityUtils.startActivityForResult(this, CustomerTagListActivity.class, 1);
                break;

            case R.id.tv_title:
                ActivityUtils.startActivity(CustomerInfoNewActivity.class);
                break;

            case R.id.tv_right: //添加拜访记录
                ActivityUtils.startActivity(AddVisitRecordActivity.class);
                break;

            case R.id.iv_star: //点击，切换星标客户

                // The current starState goes out as the "start" parameter, and the local state
                // flips only after the server accepts. Example: when not starred, starState is 1,
                // so start=1 is sent; on code 200 the icon becomes icon_start_yes and starState
                // becomes 0. This reply is read with fastjson rather than Gson.
                Map<String, String> params = new HashMap<>();
                params.put("cid", customerId);
                params.put("start", starState+"");
                RequestUtil.postMapTo(ApiUrls.CustomerApi.setStartCustomer, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure shows the exception message; starState and the icon
                        // stay unchanged.
                        ToastUtils.showShort(e.getMessage());
                        LogUtils.e(new Object[]{e.getMessage()});
                    }

                    @Override
                    public void onResponse(String data) {
                        LogUtils.d(data);
                        JSONObject jsonObject = JSON.parseObject(data);
                        if (jsonObject.getIntValue("code") == 200) {
                            if (starState == 1){
                                ivStar.setImageResource(R.drawable.icon_start_yes);
                                starState = 0;
                            }else {
                                ivStar.setImageResource(R.drawable.icon_start_deafult);
                                starState = 1;
                            }

                        } else {
                            // A rejected change keeps starState and the icon unchanged, so the
                            // next tap sends the same value again.
                            ToastUtils.showShort(jsonObject.getString("msg"));
                            LogUtils.e(new Object[]{jsonObject.getString("msg")});
                        }
                    }
                }, params);
                break;
            default:
                break;
        }
    }

    /**
     * Required by FragmentConsumer; fragments passed in here are not used.
     */
    @Override
    public void accept(XFragment data) {
    }

    /**
     * Only RESULT_OK results act. Other result codes and unlisted request codes are ignored.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    loadCustomerDetail();
                    // Passes the tag change on, so the screen that opened this one receives
                    // RESULT_OK when this one finishes.
                    setResult(RESULT_OK);
                    break;

                case 2:
                    loadCustomerDetail();
                    break;
            }
        }
    }

    /**
     * Reloads every time the activity becomes visible, which covers the first launch and returns
     * from any screen opened here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadCustomerDetail();
    }
}
