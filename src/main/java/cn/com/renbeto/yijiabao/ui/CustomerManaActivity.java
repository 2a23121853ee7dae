/*
 * Shows a customer-management dashboard: the customer counts, the upcoming holidays and the
 * customers with birthdays coming up, all taken from one server call. initViews sets up the
 * birthday list and its tap handlers, creates the UserApi client and makes the first call to
 * loadCustomerData. loadCustomerData parses the reply and fills the counters, the holiday rows and
 * the birthday adapter. After a customer is added through request code 1, the data is loaded again
 * and RESULT_OK is passed back to the screen that opened this one.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.CustomerManaAdapter;
import cn.com.renbeto.yijiabao.api.UserApi;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.presenter.TeamHomePresenter;
import cn.com.renbeto.yijiabao.entity.CustomerManaEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CustomerManaActivity extends XActivity<TeamHomePresenter> {
    
    @BindView(R.id.iv_back)
    ImageView         ivBack;
    @BindView(R.id.tv_title)
    TextView          tvTitle;
    @BindView(R.id.tv_add)
    TextView          tvAdd;
    @BindView(R.id.tv_edit)
    TextView          tvEdit;
    @BindView(R.id.recyclerview)
    RecyclerView      mRecyclerView;
    /**
     * Filled only from loadCustomerData with the birthday-reminder list of a successful response.
     */
    CustomerManaAdapter adapter;
    @BindView(R.id.ll_holidays)
    LinearLayout         llHolidays;
    @BindView(R.id.tv_birthday)
    TextView             tvBirthday;
    @BindView(R.id.ll_default)
    LinearLayout         llDefault;
    @BindView(R.id.tv_sum_customer)
    TextView             tvSumCustomer;
    @BindView(R.id.tv_inter_customer)
    TextView             tvInterCustomer;
    @BindView(R.id.tv_sell_customer)
    TextView             tvSellCustomer;
    /**
     * Created once in initViews before the first load and reused by every reload from
     * onActivityResult.
     */
    UserApi httpClient;
    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_mana;
    }
    
    @Override
    public void initViews() {
        tvTitle.setText("");
        tvAdd.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.colorAccent), 100));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomerManaAdapter(R.layout.item_birthday_reminder);
        // With nested scrolling off, the list does not take scroll gestures for itself, so it
        // moves with its scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
        // A tap on a whole row and a tap on a child view the adapter registers both open the
        // blessing screen for that row's customer.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                CustomerManaEntity.ResultBean.BirthdayRemindBean item = (CustomerManaEntity.ResultBean.BirthdayRemindBean) baseQuickAdapter.getItem(i);
                // The cid is turned into a String with + "", so the receiving screen gets a string
                // extra, not a number.
                startActivity(new Intent(CustomerManaActivity.this, BirthdayBlessingActivity.class).putExtra("", item.getCid()+""));
               
            }
        });
        
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                CustomerManaEntity.ResultBean.BirthdayRemindBean item = (CustomerManaEntity.ResultBean.BirthdayRemindBean) baseQuickAdapter.getItem(i);
                startActivity(new Intent(CustomerManaActivity.this, BirthdayBlessingActivity.class).putExtra("", item.getCid()+""));
               
            }
        });
        httpClient = new UserApi();
        loadCustomerData();
    }
    
    private void loadCustomerData() {
        // The request runs asynchronously, and every view update happens inside this callback.
        httpClient.getCustomerManage(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // Failures are only logged, so the screen keeps whatever it showed before.
                LogUtils.e(e.getMessage());
            }
            
            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                CustomerManaEntity model = new Gson().fromJson(response, CustomerManaEntity.class);
                CustomerManaEntity.ResultBean dataBean = model.getResult();
                // Only code 200 fills the views. Any other code shows the server's message as a
                // toast and changes nothing.
                if (model.getCode() == 200) {
                    
                    // Each count becomes one black 20sp line. For example, an allCusNum of 35
                    // renders as "35" followed by a line break, and the empty appended span sits
                    // on the next line.
                    tvSumCustomer.setText(new SpanUtils().appendLine(dataBean.getAllCusNum() + "").setForegroundColor(Color.BLACK).setFontSize(SizeUtils.sp2px(20)).append("").create());
                    tvInterCustomer.setText(new SpanUtils().appendLine(dataBean.getInteractiveCusNum() + "").setForegroundColor(Color.BLACK).setFontSize(SizeUtils.sp2px(20)).append("").create());
                    tvSellCustomer.setText(new SpanUtils().appendLine(dataBean.getBoughtCusNum() + "").setForegroundColor(Color.BLACK).setFontSize(SizeUtils.sp2px(20)).append("").create());
                    tvBirthday.setText("即将生日的客户：" + dataBean.getBirthdayOfTheCusNum() + "");
                    // Clearing first means a reload replaces the old holiday rows and does not add
                    // a second copy.
                    llHolidays.removeAllViews();
                    // one row per upcoming holiday
                    for (int i = 0; i < dataBean.getHolidays().size(); i++) {
                        // The row is inflated against llHolidays for its layout params without
                        // being attached, then added explicitly.
                        View view = getLayoutInflater().inflate(R.layout.item_custo_mana, llHolidays, false);
                        TextView tvName = view.findViewById(R.id.tv_name);
                        TextView tvDate = view.findViewById(R.id.tv_date);
                        tvName.setText(dataBean.getHolidays().get(i).getHoliday());
                        // SpanUtils styles the span appended last, so only the days-left part is
                        // orange. A date of "10-01" with 5 days left shows "10-01" followed by an
                        // orange "5".
                        tvDate.setText(new SpanUtils().append(dataBean.getHolidays().get(i).getHolidayDate() + "").append(dataBean.getHolidays().get(i).getDaysLeft() + "").setForegroundColor(getResources().getColor(R.color.orange)).create());
                        llHolidays.addView(view);
                    }
                    // A non-empty birthday list replaces the adapter data and hides the
                    // placeholder. A null or empty list shows the placeholder instead.
                    if (dataBean.getBirthdayRemind() != null && dataBean.getBirthdayRemind().size() > 0) {
                        adapter.setNewData(dataBean.getBirthdayRemind());
                        llDefault.setVisibility(View.GONE);
                    } else {
                        llDefault.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.showShort(model.getMsg());
                }
            }
            
                });
    }
    
    @Override
    public TeamHomePresenter newP() {
        // No presenter is created, and the data is fetched directly through UserApi.
        return null;
    }
    
    @OnClick({R.id.iv_back, R.id.ll_default, R.id.tv_birthday, R.id.tv_edit, R.id.tv_sum_customer, R.id.tv_inter_customer, R.id.tv_sell_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_default:
            // The placeholder and the edit button fall through to the same case. Both open
            // CustomerInfoActivity in "add" mode with request code 1, which is the code
            // onActivityResult reloads on.
            case R.id.tv_edit:
    
                startActivityForResult(new Intent(activity, CustomerInfoActivity.class).putExtra("type", "add"), 1);
                break;
            case R.id.tv_birthday:
                startActivity(new Intent(activity, BirthdayRemindActivity.class));
                break;
            case R.id.tv_sum_customer:
                // The "tab" extra is 0, 1 or 2, matching the total, interactive or bought counter
                // that was tapped.
                startActivity(new Intent(activity, CustomerStatusActivity.class).putExtra("tab",0));
                break;
            case R.id.tv_inter_customer:
                startActivity(new Intent(activity, CustomerStatusActivity.class).putExtra("tab",1));
                break;
            case R.id.tv_sell_customer:
                startActivity(new Intent(activity, CustomerStatusActivity.class).putExtra("tab",2));
                break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from request 1 triggers a reload. It also sets RESULT_OK, so
        // the screen that opened this one sees a successful result too.
        if(resultCode==RESULT_OK&&requestCode==1){
            loadCustomerData();
            setResult(RESULT_OK);
        }

    }
}
