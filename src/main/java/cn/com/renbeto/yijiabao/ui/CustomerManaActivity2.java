/*
 * Shows a redesigned customer-management dashboard for the broker: a greeting with name and
 * avatar, customer counts, colour-cycled holiday cards and a horizontal list of customers with
 * birthdays coming up. initViews records an analytics event, sets up the list and its tap handler,
 * and makes the first call to loadCustomerData. loadCustomerData makes a fresh UserApi call and
 * fills every section from the parsed reply. Once any reply has been handled, and after a customer
 * is added through request code 1, RESULT_OK is set for the screen that opened this one.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.CustomerManaAdapter;
import cn.com.renbeto.yijiabao.api.UserApi;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.ImageLoader2;
import cn.com.renbeto.yijiabao.presenter.TeamHomePresenter;
import cn.com.renbeto.yijiabao.entity.CustomerManaEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.customer.AddVisitRecord2Activity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CustomerManaActivity2 extends XActivity<TeamHomePresenter> {
    
    @BindView(R.id.recyclerview)
    RecyclerView      mRecyclerView;
    CustomerManaAdapter adapter;
    @BindView(R.id.ll_holidays)
    LinearLayout         llHolidays;
    @BindView(R.id.ll_default_birthday)
    LinearLayout         ll_default_birthday;
    @BindView(R.id.tv_default_jr)
    TextView             tv_default_jr;  //默认节日
    @BindView(R.id.tv_sum_customer)
    TextView             tvSumCustomer;
    @BindView(R.id.tv_inter_customer)
    TextView             tvInterCustomer;
    @BindView(R.id.tv_sell_customer)
    TextView             tvSellCustomer;
    @BindView(R.id.tv_sr_title)
    TextView             tvSrTitle;
    @BindView(R.id.tv_jr_title)
    TextView             tvJrTitle;
    @BindView(R.id.tv_number)
    TextView             tvNumber;
    @BindView(R.id.tv_back)
    TextView             tvBack;
    @BindView(R.id.tv_desc)
    TextView             tvDesc;
    @BindView(R.id.iv_image)
    ImageView            ivImage;
    @BindView(R.id.rl_top)
    RelativeLayout       rlTop;
    @BindView(R.id.tv_name)
    TextView             tv_name;  //名字
    @BindView(R.id.iv_arrow)
    ImageView            ivArrow;
    @BindView(R.id.rl_title)
    RelativeLayout       rlTitle;
    @BindView(R.id.ll_two)
    LinearLayout         llTwo;
    @BindView(R.id.rl_main_top)
    RelativeLayout       rlMainTop;
    @BindView(R.id.ll_add_customer)
    LinearLayout         llAddCustomer;
    @BindView(R.id.ll_add_visited)
    LinearLayout         llAddVisited;
    @BindView(R.id.v_split)
    View                 vSplit;
    @BindView(R.id.rl_back)
    RelativeLayout       rl_back;
    /**
     * The holiday cards cycle through these four backgrounds by row index modulo 4. For example,
     * row 0 uses the first and row 5 uses the second.
     */
    int[]                backgrounds = {R.drawable.bg_cus_dea_new, R.drawable.bg_cus_dea_new2, R.drawable.bg_cus_dea_new3, R.drawable.bg_cus_dea_new4};
    /**
     * Replaced with a new instance on each call to loadCustomerData.
     */
    UserApi httpClient;
    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_mana_new;
    }
    
    @Override
    public void initViews() {
        // An Umeng event named after this activity is recorded every time initViews runs.
        MobclickAgent.onEvent(this, "CustomerManaActivity2");
        

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // A horizontal manager lays the birthday reminders out side by side, not stacked.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CustomerManaAdapter(R.layout.item_birthday_reminder);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
        // Only taps on child views the adapter registers are handled here. Row taps have no
        // listener.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                CustomerManaEntity.ResultBean.BirthdayRemindBean item = (CustomerManaEntity.ResultBean.BirthdayRemindBean) baseQuickAdapter.getItem(i);
                // The blessing page opens in a web view. Its URL is ApiUrls.appUrl plus the page
                // name, the token and brokerId stored in SharedPreferences through SPUtils, and
                // the tapped customer's cid.
                startActivity(new Intent(CustomerManaActivity2.this, NewWebViewActivity.class).putExtra("url", ApiUrls.appUrl+"wishOper.html?token="+ SPUtils.getInstance().getString("token")+"&brokerId="+SPUtils.getInstance().getString("brokerId")+"&cid="+item.getCid()).putExtra("title",""));
               
            }
        });
        
        loadCustomerData();
    }
    
    private void loadCustomerData() {
        httpClient = new UserApi();
        // The request runs asynchronously, and the views are updated only inside this callback.
        httpClient.getCustomerManage(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Failures are only logged. No result is set and the screen keeps its previous
                // content.
                LogUtils.e(e.getMessage());
            }
            
            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                CustomerManaEntity model = new Gson().fromJson(response, CustomerManaEntity.class);
                CustomerManaEntity.ResultBean dataBean = model.getResult();
                // Only code 200 fills the views. Any other code shows the server's message as a
                // toast.
                if (model.getCode() == 200) {
                    
                    // Each count becomes one black 23sp line, followed by an empty span on the
                    // next line.
                    tvSumCustomer.setText(new SpanUtils().appendLine(dataBean.getAllCusNum() + "").setForegroundColor(Color.BLACK).setFontSize(SizeUtils.sp2px(23)).append("").create());
                    tvInterCustomer.setText(new SpanUtils().appendLine(dataBean.getInteractiveCusNum() + "").setForegroundColor(Color.BLACK).setFontSize(SizeUtils.sp2px(23)).append("").create());
                    tvSellCustomer.setText(new SpanUtils().appendLine(dataBean.getBoughtCusNum() + "").setForegroundColor(Color.BLACK).setFontSize(SizeUtils.sp2px(23)).append("").create());
                    tvNumber.setText(dataBean.getBirthdayOfTheCusNum() + ")");
                    tv_name.setText(dataBean.getName()+ "，遇见你真美好");
                    ImageLoader2.loadCircleImage(dataBean.getHeadImg(), ivImage);
                    // Holiday rows are cleared and rebuilt only when the list has entries. A null
                    // or empty list shows the default holiday text and leaves any earlier rows in
                    // place.
                    if (dataBean.getHolidays()!=null&&dataBean.getHolidays().size()>0) {
                        llHolidays.removeAllViews();
                        for (int i = 0; i < dataBean.getHolidays().size(); i++) {
                            View view = getLayoutInflater().inflate(R.layout.item_custo_mana, llHolidays, false);
                            TextView tvName = view.findViewById(R.id.tv_name);
                            TextView tvDate = view.findViewById(R.id.tv_date);
                            TextView tv_day = view.findViewById(R.id.tv_day);
                            TextView tv_month = view.findViewById(R.id.tv_month);
                            RelativeLayout relativeLayout = view.findViewById(R.id.rl_main);
                            // The modulo keeps the index inside the four-entry array however many
                            // holidays arrive.
                            relativeLayout.setBackgroundResource(backgrounds[i % backgrounds.length]);
                            // holiday date is split on "-" into the two date parts
                            String[] split = dataBean.getHolidays().get(i).getHolidayDate().split("-");
                            tv_month.setText(split[0] + "");
                            tv_day.setText(split[1]);
                            tvName.setText(dataBean.getHolidays().get(i).getHoliday());
                            // The holiday name is followed by the days left. Because SpanUtils
                            // styles the last appended span, only the days-left number is orange.
                            tvDate.setText(new SpanUtils().append(dataBean.getHolidays().get(i).getHoliday() + "").append(dataBean.getHolidays().get(i).getDaysLeft() + "").setForegroundColor(getResources().getColor(R.color.orange)).create());
                            llHolidays.addView(view);
                        }
                        tv_default_jr.setVisibility(View.GONE);
                    } else {
                        tv_default_jr.setVisibility(View.VISIBLE);
                    }
                    // A non-empty birthday list replaces the adapter data and hides the default
                    // birthday block. Otherwise the default block is shown.
                    if (dataBean.getBirthdayRemind() != null && dataBean.getBirthdayRemind().size() > 0) {
                        adapter.setNewData(dataBean.getBirthdayRemind());
                        ll_default_birthday.setVisibility(View.GONE);
                    } else {
                        ll_default_birthday.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.showShort(model.getMsg());
                }
                // RESULT_OK is set after every handled response, whether or not the code was 200.
                // The error path does not set it.
                setResult(RESULT_OK);
            }
            
        });
    }
    
    @Override
    public TeamHomePresenter newP() {
        // No presenter is created, and the data comes straight from UserApi.
        return null;
    }
    
    @OnClick({R.id.ll_add_customer, R.id.ll_add_visited, R.id.tv_number,
            R.id.tv_sum_customer, R.id.tv_inter_customer, R.id.tv_sell_customer,R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The "tab" extra is 0, 1 or 2, matching the total, interactive or bought counter that
            // was tapped.
            case R.id.tv_sum_customer:
                startActivity(new Intent(activity,CustomerStatusActivity.class).putExtra("tab",0));
                break;
            case R.id.tv_inter_customer:
                startActivity(new Intent(activity,CustomerStatusActivity.class).putExtra("tab",1));
                
                break;
            case R.id.tv_sell_customer:
                startActivity(new Intent(activity,CustomerStatusActivity.class).putExtra("tab",2));
                break;
            case R.id.ll_add_customer:
                // Request code 1 is the only code onActivityResult reloads on, so adding a
                // customer refreshes the dashboard.
                startActivityForResult(new Intent(activity, AddCustomerInfoActivity.class), 1);
                break;
            case R.id.ll_add_visited:
                // The screen is started without a request code, so coming back from adding a visit
                // record does not reload this dashboard.
                ActivityUtils.startActivity( AddVisitRecord2Activity.class);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_number:
                // Tapping the birthday count opens the full birthday reminder list.
                ActivityUtils.startActivity( BirthdayRemindActivity.class);
                break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from request 1 reloads the data. RESULT_OK is set again for the
        // screen that opened this one.
        if(resultCode==RESULT_OK&&requestCode==1){
            loadCustomerData();
            setResult(RESULT_OK);
        }

    }
}
