/*
 * Loads one customer's profile into an editable form and posts the edited values back to the
 * server. The customer id comes from the shared-preferences key "cid", which both the query and
 * the edit request use. initView2 asks the DataPresenter for the record, and showResult fills the
 * fields from its JSON, replacing any values that initData2 copied from the launching Intent. The
 * user can add or remove extra email and phone rows, and onViewClicked's save branch validates
 * them, joins them into comma-separated strings and posts them. A response code of 200 closes the
 * screen; any other code shows the server's msg.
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
import cn.com.renbeto.yijiabao.newbase.DataView;
import cn.com.renbeto.yijiabao.newbase.DataPresenter;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.newbase.mvp.Presenter;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Bound to DataPresenter through the annotation, so getPresenter() in initView2 returns that
 * presenter, and query results come back through the DataView callbacks showList and showResult.
 */
@Presenter(presenter = DataPresenter.class)
public class EditCustomer2Activity extends BaseActivity<DataPresenter> implements DataView {
    @BindView(R.id.toolBar)
    Toolbar mToolBar;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_headimage)
    ImageView iv_headimage;
    @BindView(R.id.rl_wx_head)
    RelativeLayout rl_wx_head;
    @BindView(R.id.rl_wx_name)
    RelativeLayout rl_wx_name;
    @BindView(R.id.tv_wx_name)
    TextView tv_wx_name;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_phone_select)
    EditText etPhoneSelect;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_bank)
    RelativeLayout rlBank;
    @BindView(R.id.tv_band)
    TextView tvBand;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.iv_minzu)
    ImageView ivMinzu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_customer2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler below; none of the views can be used
        // until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        tvCenter.setText("编辑完善信息");
        rlMore.setVisibility(View.GONE);
        rlBank.setVisibility(View.GONE);
        rlAddress.setVisibility(View.GONE);
        rlCard.setVisibility(View.GONE);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSave.setBackground(CommonUtils.createGradientDrawable(getResources().getColor(R.color.colorAccentNew), getResources().getColor(R.color.colorAccentNew), 90));
        etName.setText(getIntent().getStringExtra("name"));
        tvSex.setText(getIntent().getStringExtra("sex"));
        tvBirthday.setText(getIntent().getStringExtra("birthday"));
        etPhoneSelect.setText(getIntent().getStringExtra("mobile"));

        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the characters left out of 200; for example, 50 typed characters display
                // "150/ 200".
                if (s.toString().length() <= 200) {
                    tvCount.setText((200 - s.toString().length()) + "/ 200");
                } else {
                    tvCount.setText("0/200");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The length filter stops input at 200 characters, which keeps the counter above from
        // going below zero.
        etDesc.setFilters(new InputFilter[]{CommonUtils.emojiFilter(), new InputFilter.LengthFilter(200)});
        etName.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
    }

    /**
     * Single click handler for the sex and birthday pickers, the add-email and add-phone buttons,
     * the three sub-list screens and save.
     */
    @OnClick({R.id.tv_sex, R.id.tv_birthday, R.id.tv_email, R.id.tv_phone, R.id.rl_card, R.id.rl_bank, R.id.rl_address, R.id.tv_save})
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
                // Each tap appends a fresh removable email row; emailEdit is left pointing at the
                // newest row.
                View itemView = getLayoutInflater().inflate(R.layout.item_info_email, null, false);
                emailEdit = itemView.findViewById(R.id.et_email);
                // This local variable shadows the tvEmail field; it is the row's own label, and
                // tapping it removes only this row.
                TextView tvEmail = itemView.findViewById(R.id.tv_email);
                tvEmail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        llEmail.removeView(itemView);
                    }
                });
                emailEdit.setFilters(new InputFilter[]{CommonUtils.emojiFilter(), CommonUtils.noSpaceFilter(), CommonUtils.noChineseFilter()});
                llEmail.addView(itemView);
                break;
            case R.id.tv_phone:
                // Phone rows reuse the email row layout and only change its input type, length
                // limit, hint and label.
                View itemPhone = getLayoutInflater().inflate(R.layout.item_info_email, null, false);
                TextView tvPhone = itemPhone.findViewById(R.id.tv_email);
                EditText etPhone = itemPhone.findViewById(R.id.et_email);
                etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Limits extra numbers to 11 digits, the length that the main mobile field's check
                // also expects.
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
            case R.id.rl_card:
                // The same list screen serves three purposes, chosen by the "type" extra: 0 from
                // the card row, 1 from the bank row, 2 from the address row.
                ActivityUtils.startActivity(new Intent(this, AddCardListAInfoctivity.class).putExtra("type", 0));
                break;
            case R.id.rl_bank:
                ActivityUtils.startActivity(new Intent(this, AddCardListAInfoctivity.class).putExtra("type", 1));
                break;
            case R.id.rl_address:
                ActivityUtils.startActivity(new Intent(this, AddCardListAInfoctivity.class).putExtra("type", 2));
                break;
            case R.id.tv_save:
                //手机号，身份证号
                phones = etPhoneSelect.getText().toString();
                // Only the main mobile field has its format checked; numbers typed into extra
                // phone rows are appended below without a format check.
                if (!RegexUtils.isMobileSimple(phones)) {
                    ToastUtils.showShort("手机号格式不正确");
                    return;
                }
                // The ID number is optional, but if one is entered it must pass the 18-digit ID
                // card check.
                if (!StringUtils.isEmpty(etIdcard.getText().toString())) {
                    if (!RegexUtils.isIDCard18(etIdcard.getText().toString())) {
                        ToastUtils.showShort("请输入正确的身份证号");
                        return;
                    }
                }
                // Reset before each save so that a retry after a failed check does not append the
                // same addresses twice.
                emails = "";
                // each added row holds its EditText at index 1 of its inner RelativeLayout
                for (int i = 0; i < llEmail.getChildCount(); i++) {
                    RelativeLayout child = (RelativeLayout) llEmail.getChildAt(i);
                    RelativeLayout parent = (RelativeLayout) child.getChildAt(0);
                    EditText emailInput = (EditText) parent.getChildAt(1);
                    // every email row still on screen is checked before it is sent
                    if (!RegexUtils.isEmail(emailInput.getText().toString())) {
                        ToastUtils.showShort("邮箱格式不正确");
                        return;
                    }
                    emails = emails + "," + emailInput.getText().toString();
                }
                // Extra phone rows are read through the same child path as email rows, which
                // relies on both using the same layout.
                for (int i = 0; i < llPhone.getChildCount(); i++) {
                    RelativeLayout child = (RelativeLayout) llPhone.getChildAt(i);
                    RelativeLayout parent = (RelativeLayout) child.getChildAt(0);
                    EditText phoneInput = (EditText) parent.getChildAt(1);
                    // Appends to the main number, for example "13800000000" plus one row gives
                    // "13800000000,13900000000"; empty rows still add a trailing comma.
                    phones = phones + "," + phoneInput.getText().toString();
                }
                Map<String, String> params = new HashMap<>();
                params.put("name", etName.getText().toString());
                params.put("mobile", phones);
                params.put("birthday", tvBirthday.getText().toString());
                // Sex is sent as "1" only when the label reads "女"; any other text, including an
                // empty label, is sent as "0", which showResult maps back to "男".
                params.put("sex", "女".equals(tvSex.getText().toString()) ? "1" : "0");
                if (!StringUtils.isEmpty(emails)) {
                    // The email parameter is omitted entirely when there are no rows, rather than
                    // being sent as an empty string.
                    params.put("email", emails.substring(1));
                }
                params.put("certiCode", etIdcard.getText().toString());
                params.put("dataSource", "3");
                //参数
                params.put("weight", etWeight.getText().toString());//体重（斤）
                params.put("height", etHeight.getText().toString());//  身高(cm)
                params.put("income", etMoney.getText().toString());//   收入
                params.put("remark", etDesc.getText().toString());//   备注
                // The same stored id that initView2 used for the query, so the edit applies to the
                // record that was loaded.
                params.put("id", SPUtils.getInstance().getString("cid"));// 客户id
                // The request is asynchronous; the screen stays open until a response arrives, and
                // a network error is only logged, with nothing shown to the user.
                RequestUtil.postMapTo(ApiUrls.CustomerApi.customerEdit, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.e(response);
                        JSONObject obj = JSON.parseObject(response);
                        // Only code 200 closes the screen; otherwise the server's msg is shown and
                        // the user's edits are kept.
                        if (obj.getIntValue("code") == 200) {
                            finish();
                        } else {
                            ToastUtils.showShort(obj.getString("msg"));
                        }
                    }
                }, params);
                break;
        }
    }

    /**
     * Working buffers that the save branch fills; phones starts as the main field's text, and
     * emails collects each row with a leading comma.
     */
    String emails = "";
    String phones = "";
    /**
     * Points to the last email row created, either by a tap or while loading; the save branch does
     * not read it.
     */
    EditText emailEdit;

    @Override
    protected void initView2() {
        // Requests the customer record by the stored "cid"; the reply reaches showResult through
        // the presenter.
        Map<String, String> params = new HashMap<>();
        params.put("cid", SPUtils.getInstance().getString("cid"));
        getPresenter().requestData(ApiUrls.CustomerApi.customerQuery, params);
    }

    @Override
    public void showList(List<?> list) {

    }

    @Override
    public void showResult(String result) {
        LogUtils.e(result);
        CusInfoNewEntity.ResultBean resultBeans = JSON.parseObject(result, CusInfoNewEntity.ResultBean.class);
        tv_wx_name.setText(resultBeans.getNickName());
        etName.setText(resultBeans.getName());
        // The server's "0" maps to "男"; every other value, including null, shows "女".
        tvSex.setText("0".equals(resultBeans.getSex()) ? "男" : "女");
        tvBirthday.setText(resultBeans.getBirthday());
        // Numeric fields are filled only when positive, so a zero income, height or weight leaves
        // the field empty and its hint visible.
        if (resultBeans.getIncome() > 0) {
            etMoney.setText(resultBeans.getIncome() + "");//  收入
        }
        if (resultBeans.getHeight() > 0) {
            etHeight.setText(resultBeans.getHeight() + "");//  身高(cm)
        }
        if (resultBeans.getWeight() > 0) {
            etWeight.setText(resultBeans.getWeight() + "");//   体重（斤）
        }

        // A count of zero shows the "去添加" prompt; otherwise the count is shown, with "张" after it
        // for cards and bank cards but not for addresses.
        if (resultBeans.getCertiCount() == 0) {
            tvCard.setText("去添加");
        } else {
            tvCard.setText(resultBeans.getCertiCount() + "张");
        }

        if (resultBeans.getAddressCount() == 0) {
            tvAddress.setText("去添加");
        } else {
            tvAddress.setText(resultBeans.getAddressCount() + "");
        }

        if (resultBeans.getBankCount() == 0) {
            tvBand.setText("去添加");
        } else {
            tvBand.setText(resultBeans.getBankCount() + "张");
        }

        etDesc.setText(resultBeans.getRemark());
        etIdcard.setText(resultBeans.getCertiCode());
        String email = resultBeans.getEmail();
        if (!StringUtils.isEmpty(email)) {
            // Each stored email becomes its own removable row, and each one reassigns emailEdit.
            // After loading, every row still on screen is validated on save.
            if (email.contains(",")) {
                String[] split = email.split(",");
                for (int i = 0; i < split.length; i++) {
                    View itemView = getLayoutInflater().inflate(R.layout.item_info_email, null, false);
                    emailEdit = itemView.findViewById(R.id.et_email);
                    TextView delete = itemView.findViewById(R.id.tv_email);
                    emailEdit.setText(split[i]);
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            llEmail.removeView(itemView);
                        }
                    });
                    emailEdit.setFilters(new InputFilter[]{CommonUtils.emojiFilter(), CommonUtils.noSpaceFilter(), CommonUtils.noChineseFilter()});
                    llEmail.addView(itemView);
                }
            } else if (!StringUtils.isEmpty(resultBeans.getEmail())) {
                View itemView = getLayoutInflater().inflate(R.layout.item_info_email, null, false);
                emailEdit = itemView.findViewById(R.id.et_email);
                TextView delete = itemView.findViewById(R.id.tv_email);
                emailEdit.setText(resultBeans.getEmail());
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        llEmail.removeView(itemView);
                    }
                });
                emailEdit.setFilters(new InputFilter[]{CommonUtils.emojiFilter(), CommonUtils.noSpaceFilter(), CommonUtils.noChineseFilter()});
                llEmail.addView(itemView);
            }
        }

        String mobile = resultBeans.getMobile();
        if (!StringUtils.isEmpty(mobile)) {
            // The first stored number goes into the main field, and each later number gets its own
            // removable row; for example, "A,B,C" puts A in the main field and adds rows for B and
            // C.
            if (mobile.contains(",")) {
                String[] split = mobile.split(",");
                etPhoneSelect.setText(split[0]);
                for (int i = 1; i < split.length; i++) {
                    View itemPhone = getLayoutInflater().inflate(R.layout.item_info_email, null, false);
                    TextView tvPhone = itemPhone.findViewById(R.id.tv_email);
                    EditText etPhone = itemPhone.findViewById(R.id.et_email);
                    etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
                    etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    tvPhone.setText("手机号码");
                    etPhone.setText(split[i]);
                    tvPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            llPhone.removeView(itemPhone);
                        }
                    });
                    llPhone.addView(itemPhone);
                }
            } else {
                etPhoneSelect.setText(resultBeans.getMobile());
            }
        }

        // With no image URL a default icon is shown; otherwise Picasso loads the URL with
        // NO_CACHE, skipping its memory cache, and applies CircleTransform before setting the
        // image.
        if (StringUtils.isEmpty(resultBeans.getImg())) {
            iv_headimage.setImageResource(R.drawable.icon_man_new);
        } else {
            Picasso.get().load(resultBeans.getImg()).memoryPolicy(MemoryPolicy.NO_CACHE).transform(new CircleTransform()).into(iv_headimage);
        }
    }
}
