/*
 * Collects a new customer's name, phone, sex and birthday, checks them, and posts them to the
 * customer-add endpoint. Two buttons share one flow: each validates phone, then name, then
 * birthday, builds the same four parameters and posts them. On a 200 code both store the returned
 * cid under "cid" and "selectCustoerID", set RESULT_OK and finish, and the complete button first
 * opens CreateCustomer2Activity. The contact icon starts a picker for a result, and
 * onActivityResult copies the name and phone found in SPUtils into the two inputs. Sex and
 * birthday come from shared dialogs that write straight into tvSex and tvBirthday.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.DataPresenter;
import cn.com.renbeto.yijiabao.newbase.DataView;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.newbase.mvp.Presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Field views are injected by CreateCustomerActivity_ViewBinding, which also routes clicks on six
 * ids to onViewClicked; the presenter type comes from the annotation and the generic argument.
 */
@Presenter(presenter = DataPresenter.class)
public class CreateCustomerActivity extends BaseActivity<DataPresenter> implements DataView {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.toolBar)
    Toolbar mToolBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    /**
     * Its displayed text is the only source of the sex parameter; the gender dialog writes into
     * it.
     */
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_sex)
    RelativeLayout rl_sex;
    @BindView(R.id.iv_minzu)
    ImageView ivMinzu;
    @BindView(R.id.iv_contact)
    ImageView ivContact;
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * Filled by the date picker; its text is sent unchanged as the birthday, and an empty text
     * blocks both submit paths.
     */
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_complete)
    TextView tvComplete;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_customer;
    }

    @Override
    protected void initView2() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        tvCenter.setText("新建客户档案");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The save button gets a gradient drawable built with the same accent colour for both
        // colour arguments.
        tvSave.setBackground(CommonUtils.createGradientDrawable(getResources().getColor(R.color.colorAccentNew), getResources().getColor(R.color.colorAccentNew), 90));
        CommonUtils.showWabaoDialog(this, "3");
    }

    @Override
    public void showList(List<?> data) {

    }

    /**
     * Only an empty or null result counts as success here: it reports RESULT_OK to the caller and
     * closes. Any non-empty string is ignored and the screen stays open.
     */
    @Override
    public void showResult(String data) {
        if (StringUtils.isEmpty(data)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Runs for any request code; only RESULT_OK matters. The name is trimmed of leading and
     * trailing whitespace, so the field shows the value stored under "selectCustoerName" without
     * surrounding blanks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            etName.setText(SPUtils.getInstance().getString("selectCustoerName").trim());
            // All spaces are stripped, so "138 0000 0000" becomes "13800000000" before the
            // phone check on save.
            etPhone.setText(SPUtils.getInstance().getString("selectCustoerPhone").replaceAll(" ", ""));
        }
    }

    /**
     * Both tv_sex and rl_sex open the same gender dialog, so the whole row is tappable. The soft
     * keyboard is hidden before each dialog or picker is shown.
     */
    @OnClick({R.id.tv_sex, R.id.rl_sex, R.id.iv_contact, R.id.tv_birthday, R.id.tv_save, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sex:
                KeyboardUtils.hideSoftInput(this);
                CommonUtils.showGenderDialog(CreateCustomerActivity.this, tvSex);
                break;
            case R.id.rl_sex:
                KeyboardUtils.hideSoftInput(this);
                CommonUtils.showGenderDialog(CreateCustomerActivity.this, tvSex);
                break;
            case R.id.iv_contact:
                // Uses request code 0; the result comes back through onActivityResult, which does
                // not check the code.
                startActivityForResult(new Intent(
                        CreateCustomerActivity.this, ContactSingleActivity.class), 0);
                break;
            case R.id.tv_birthday:
                KeyboardUtils.hideSoftInput(this);
                CommonUtils.createDatePicker(this, tvBirthday).show();
                break;
            case R.id.tv_save:
                // Save checks the phone with RegexUtils.isMobileSimple, the same as complete.
                if (!RegexUtils.isMobileSimple(etPhone.getText().toString())) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }
                // Checks run in a fixed order and stop at the first failure, so with a bad phone
                // and an empty name only the phone toast appears.
                if (StringUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.showShort("请输入姓名");
                    return;
                }
                if (StringUtils.isEmpty(tvBirthday.getText().toString())) {
                    ToastUtils.showShort("请选择生日");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("name", etName.getText().toString());
                map.put("mobile", etPhone.getText().toString());
                map.put("birthday", tvBirthday.getText().toString());
                // Only the exact text 女 maps to "1"; any other text, including an unset field,
                // maps to "0". For example "男" sends "0".
                map.put("sex", "女".equals(tvSex.getText().toString()) ? "1" : "0");
                RequestUtil.postMapTo(ApiUrls.Customer.customerAdd, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure is logged and shown to the user. The screen stays open.
                        LogUtils.e(e.getMessage());
                        ToastUtils.showShort("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // fastjson's getIntValue yields 0 when "code" is absent, so such a
                        // response falls into the else branch and shows its msg.
                        if (jsonObject.getIntValue("code") == 200) {
                            // The same cid is written under two keys, cid and selectCustoerID,
                            // before the caller is told RESULT_OK.
                            SPUtils.getInstance().put("cid", jsonObject.getString("cid"));
                            SPUtils.getInstance().put("selectCustoerID", jsonObject.getString("cid"));
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    }
                }, map);
                break;
            // Validation and request match the save case; only the success branch differs.
            case R.id.tv_complete:
                if (!RegexUtils.isMobileSimple(etPhone.getText().toString())) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }
                if (StringUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.showShort("请输入姓名");
                    return;
                }
                if (StringUtils.isEmpty(tvBirthday.getText().toString())) {
                    ToastUtils.showShort("请选择生日");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("name", etName.getText().toString());
                params.put("mobile", etPhone.getText().toString());
                params.put("birthday", tvBirthday.getText().toString());
                params.put("sex", "女".equals(tvSex.getText().toString()) ? "1" : "0");
                RequestUtil.postMapTo(ApiUrls.Customer.customerAdd, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e(e.getMessage());
                        ToastUtils.showShort("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject.getIntValue("code") == 200) {
                            // The extras are read from the views when the response arrives, not
                            // taken from params, and sex is passed as the displayed text such as 女
                            // rather than the 1 or 0 code.
                            ActivityUtils.startActivity(
                                    new Intent(CreateCustomerActivity.this, CreateCustomer2Activity.class)
                                            .putExtra("name", etName.getText().toString())
                                            .putExtra("mobile", etPhone.getText().toString())
                                            .putExtra("birthday", tvBirthday.getText().toString())
                                            .putExtra("sex", tvSex.getText().toString())
                            );
                            SPUtils.getInstance().put("cid", jsonObject.getString("cid"));
                            SPUtils.getInstance().put("selectCustoerID", jsonObject.getString("cid"));
                            // This screen still finishes after starting the next one, so going
                            // back from CreateCustomer2Activity does not return to the form; the
                            // caller receives RESULT_OK.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    }
                }, params);
                break;
        }
    }
}
