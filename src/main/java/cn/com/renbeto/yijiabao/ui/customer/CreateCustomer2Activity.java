/*
 * Edit screen for an existing customer, stored under the "cid" preference. It pre-fills a few
 * fields from Intent extras and re-queries the customer each time the screen starts; showResult
 * then overwrites the form and shows the card, address and bank counts. Users can add or remove
 * extra email and phone rows. Saving joins those rows into comma-separated strings, posts the form
 * to customerEdit, and closes the screen only when the reply carries code 200. The card, address
 * and bank rows open AddCardListAInfoctivity; when the user comes back, onStart queries again and
 * the counts are refreshed.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.CusInfoNewEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.DataPresenter;
import cn.com.renbeto.yijiabao.newbase.DataView;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.newbase.mvp.Presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Ties the screen to DataPresenter, so getPresenter() in initView2 returns that presenter type.
 */
@Presenter(presenter = DataPresenter.class)
public class CreateCustomer2Activity extends BaseActivity<DataPresenter> implements DataView {


    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.toolBar)
    Toolbar mToolBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.iv_minzu)
    ImageView ivMinzu;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.et_phone_select)
    EditText etPhoneSelect;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_band)
    TextView tvBand;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.rl_bank)
    RelativeLayout rlBank;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_customer2;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        tvCenter.setText("编辑完善信息");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvSave.setBackground(CommonUtils.createGradientDrawable(getResources().getColor(R.color.colorAccentNew), getResources().getColor(R.color.colorAccentNew), 90));
        etName.setText(getIntent().getStringExtra("name"));
        tvSex.setText(getIntent().getStringExtra("sex"));
        tvBirthday.setText(getIntent().getStringExtra("birthday"));
        etPhoneSelect.setText(getIntent().getStringExtra("mobile"));
        //显示剩余可输入字数
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Shows the characters still allowed, e.g. 150 typed gives 200 - 150 = 50, shown
                // as "50/ 200".
                if (charSequence.toString().length() <= 200) {
                    tvCount.setText((200 - charSequence.toString().length()) + "/ 200");
                } else {
                    tvCount.setText("0/200");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }


        });
        // The length filter stops input at 200 characters, the same limit the counter above counts
        // down from.
        etDesc.setFilters(new InputFilter[]{CommonUtils.emojiFilter(), new InputFilter.LengthFilter(200)});//最大输入长度
    }

    @Override
    public void showList(List<?> data) {

    }

    @Override
    public void showResult(String data) {
        LogUtils.e(data);

    // The whole string is parsed as one customer record, so a reply in another shape leaves
    // resultBean unusable.
    CusInfoNewEntity. ResultBean resultBean = JSON.parseObject(data, CusInfoNewEntity.ResultBean.class);
        etName.setText(resultBean.getName());
        // Sex code "0" shows 男 and any other value shows 女; tv_save maps the text back the same
        // way, 女 to "1", else "0".
        tvSex.setText("0".equals(resultBean.getSex()) ? "男" : "女");
        tvBirthday.setText(resultBean.getBirthday());
        etPhoneSelect.setText(resultBean.getMobile());
        // A count of 0 shows the prompt 去添加; otherwise cards and bank entries show the number with
        // 张, e.g. 2 gives "2张".
        if (resultBean.getCertiCount() == 0) {
            tvCard.setText("去添加");
        } else {
            tvCard.setText(resultBean.getCertiCount() + "张");
        }
        if (resultBean.getAddressCount() == 0) {
            tvAddress.setText("去添加");
        } else {
            // Addresses show only the bare number, with no unit appended.
            tvAddress.setText(resultBean.getAddressCount() + "");
        }
        if (resultBean.getBankCount() == 0) {
            tvBand.setText("去添加");
        } else {
            tvBand.setText(resultBean.getBankCount() + "张");
        }

    }

    @Override
    protected void initView2() {
        Map<String, String> params = new HashMap<>();
        // The customer id comes from shared preferences under "cid"; tv_save sends the same value
        // as "id".
        params.put("cid", SPUtils.getInstance().getString("cid"));
        getPresenter().requestData(ApiUrls.CustomerApi.customerQuery, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind looks views up by id in the window, so it must come after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running the query in onStart, not once at creation, refreshes the counts after returning
        // from AddCardListAInfoctivity.
        initView2();
    }

    /**
     * Rebuilt on every save: emails is reset to "" and phones is reassigned to the main number
     * first.
     */
    String emails = "";
    String phones = "";

    @OnClick({R.id.tv_sex, R.id.tv_birthday, R.id.tv_email, R.id.tv_save, R.id.tv_phone, R.id.rl_card, R.id.rl_address, R.id.rl_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sex:
                KeyboardUtils.hideSoftInput(this);
                CommonUtils.showGenderDialog(this, tvSex);
                break;
            case R.id.tv_birthday:
                KeyboardUtils.hideSoftInput(this);
                CommonUtils.createDatePicker(this, tvBirthday).show();
                break;
            case R.id.tv_email:
                // Each tap appends a new email row inflated from item_info_email; that row's own
                // tv_email view serves as its delete button.
                final View itemView = getLayoutInflater().inflate(R.layout.item_info_email, null, false);
                EditText etEmail=itemView.findViewById(R.id.et_email);
                TextView tvEmail= itemView.findViewById(R.id.tv_email);
                tvEmail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        llEmail.removeView(itemView);
                    }
                });
                // Email input rejects emoji, spaces and Chinese characters.
                etEmail.setFilters(new InputFilter[]{CommonUtils.emojiFilter(),CommonUtils.noSpaceFilter(),CommonUtils.noChineseFilter()});
                llEmail.addView(itemView);
                break;
            case R.id.tv_phone:
                // Phone rows reuse the email row layout, with numeric input limited to 11
                // characters and relabelled text.
                final View itemPhone = getLayoutInflater().inflate(R.layout.item_info_email, null, false);
                TextView tvPhone= itemPhone.findViewById(R.id.tv_email);
                EditText etPhone=itemPhone.findViewById(R.id.et_email);
                etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
                etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                etPhone.setHint("请填写手机号");
                tvPhone.setText("手机号码");
                tvPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        llPhone.removeView(itemPhone);
                    }
                });
                llPhone.addView(itemPhone);
                break;
            case R.id.tv_save:
                phones = etPhoneSelect.getText().toString();
                emails = "";
                // Only the main number in et_phone_select goes through RegexUtils.isMobileSimple;
                // a failure shows a toast and stops the save before anything is sent.
                if (!RegexUtils.isMobileSimple(phones)) {
                    ToastUtils.showShort("手机号格式不正确");
                    return;
                }
                // Reading each row assumes the item_info_email structure: row, then inner
                // RelativeLayout at child 0, then EditText at child 1; a changed layout breaks
                // these casts.
                for (int i = 0; i < llEmail.getChildCount(); i++) {
                    RelativeLayout row = (RelativeLayout) llEmail.getChildAt(i);
                    RelativeLayout inner = (RelativeLayout) row.getChildAt(0);
                    EditText input = (EditText) inner.getChildAt(1);
                    // Each row adds a leading comma, e.g. rows "a@x" and "b@y" give ",a@x,b@y".
                    emails += "," + input.getText().toString();
                }
                for (int i = 0; i < llPhone.getChildCount(); i++) {
                    RelativeLayout row = (RelativeLayout) llPhone.getChildAt(i);
                    RelativeLayout inner = (RelativeLayout) row.getChildAt(0);
                    EditText input = (EditText) inner.getChildAt(1);
                    // Because phones already starts with the main number, extra rows append with
                    // no stray leading comma, e.g. "13800000000,13900000000".
                    phones += "," + input.getText().toString();
                }
                Map<String, String> params = new HashMap<>();
                params.put("name", etName.getText().toString());//姓名
                params.put("mobile", phones);//手机号码
                params.put("birthday", tvBirthday.getText().toString());//出生年月
                params.put("sex", "女".equals(tvSex.getText().toString()) ? "1" : "0");
                if (!StringUtils.isEmpty(emails)) {
                    // substring(1) drops the first comma; a single blank row still gives "," here,
                    // so "email" is sent as an empty string.
                    params.put("email", emails.substring(1));//邮箱地址
                }

                params.put("certiCode", etIdcard.getText().toString());
                params.put("dataSource", "3");
                params.put("weight", etWeight.getText().toString());
                params.put("height", etHeight.getText().toString());
                params.put("income", etMoney.getText().toString());//年收入
                params.put("remark", etDesc.getText().toString());
                params.put("id", SPUtils.getInstance().getString("cid"));
                RequestUtil.postMapTo(ApiUrls.CustomerApi.customerEdit, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request is only logged, and the screen stays open with the form
                        // as it was.
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.e(response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Only code 200 closes the screen. Otherwise the server's msg is passed to
                        // ToastUtils.showShort and the screen stays open.
                        if (jsonObject.getIntValue("code") == 200) {
                            finish();
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    }
                }, params);

                break;
            case R.id.rl_card:
                // The type extra picks what AddCardListAInfoctivity manages: 0 for cards, 2 for
                // addresses, 1 for bank entries.
                ActivityUtils.startActivity(new Intent(this, AddCardListAInfoctivity.class).putExtra("type", 0));

                break;
            case R.id.rl_address:
                ActivityUtils.startActivity(new Intent(this, AddCardListAInfoctivity.class).putExtra("type", 2));

                break;
            case R.id.rl_bank:
                ActivityUtils.startActivity(new Intent(this, AddCardListAInfoctivity.class).putExtra("type", 1));

                break;
        }
    }
}
