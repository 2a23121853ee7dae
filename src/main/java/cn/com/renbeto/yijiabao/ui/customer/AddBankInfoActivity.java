/*
 * Lets the customer add or edit one bank account record, or delete it. On start, initData2 reads
 * the record from the Intent extras and sets the title and buttons for add mode (type 0 or absent)
 * or edit mode. It then requests the bank list, which fills bankNames and bankCodeMap. Tapping the
 * bank name opens a picker that writes the chosen name into tvName and its code into bankCode.
 * Both save buttons post recordId, bankCode and the typed account number; delete posts recordId. A
 * response code of 200 sets RESULT_OK and finishes, and any other code shows the server's msg.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.entity.BankTypeInfoEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AddBankInfoActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_bank_number)
    EditText etBankNumber;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_save_edit)
    TextView tvSaveEdit;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    /**
     * Prefill values passed by the caller. bankCode is also overwritten by each picker choice, and
     * its current value is what saveBankInfo sends, so in edit mode an untouched picker resends
     * the code from the extra.
     */
    private String bankAccount;
    private String bankName;
    private String bankCode;
    /**
     * Picker entries in the order the server returned them. This list stays empty until the bank
     * list response arrives, so a picker opened before then has nothing to show.
     */
    private List<String> bankNames = new ArrayList<>();
    /**
     * Sent as id on save and delete. getStringExtra returns null when the extra is absent, so this
     * empty default is replaced by null in that case.
     */
    private String recordId = "";

    /**
     * Finds a bank's code from its display name. If a name occurs twice, the map keeps the code of
     * the later entry while bankNames lists the name twice.
     */
    Map<String, String> bankCodeMap = new HashMap<>();

    @Override
    protected void initView2() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        ivRight.setVisibility(View.GONE);
        // Type 0, which is also the default when the extra is missing, means add. Any other value
        // means edit: the single save button is hidden and the edit row holding save-edit and
        // delete is shown.
        int type = getIntent().getIntExtra("type", 0);
        bankAccount = getIntent().getStringExtra("bankAccount");
        bankName = getIntent().getStringExtra("bankName");
        bankCode = getIntent().getStringExtra("bankCode");
        recordId = getIntent().getStringExtra("id");
        // Only non-empty extras are written, so the layout's default text stays when the caller
        // passes nothing.
        if (!StringUtils.isEmpty(bankAccount)) {
            etBankNumber.setText(bankAccount);
        }
        if (!StringUtils.isEmpty(bankName)) {
            tvName.setText(bankName);
        }
        if (type == 0) {
            tvCenter.setText("添加银行卡信息");
        } else {
            tvCenter.setText("修改银行卡信息");
            tvSave.setVisibility(View.GONE);
            llEdit.setVisibility(View.VISIBLE);
        }
        // The request is asynchronous: initData2 returns before the list is filled.
        loadBankTypes();

    }

    /**
     * Posts the stored cid to the bank-type endpoint. On response, fastjson parses the body into
     * BankTypeInfoEntity, and for each bank the name is appended to bankNames and the name-to-code
     * pair is put into bankCodeMap. Entries are appended rather than replaced, so each call adds
     * to what earlier calls loaded.
     */
    private void loadBankTypes() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", SPUtils.getInstance().getString("cid"));
        RequestUtil.postMapTo(ApiUrls.CustomerApi.BANK_TYPE_LIST, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort("获取银行列表失败，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                BankTypeInfoEntity bankTypeInfoEntity = JSONObject.parseObject(response, BankTypeInfoEntity.class);
                // For example, two banks in the response give two list entries and two map pairs,
                // indexed in the same order.
                for (int i = 0; i < bankTypeInfoEntity.getResult().getBankList().size(); i++) {
                    bankNames.add(bankTypeInfoEntity.getResult().getBankList().get(i).getName());
                    bankCodeMap.put(bankTypeInfoEntity.getResult().getBankList().get(i).getName(), bankTypeInfoEntity.getResult().getBankList().get(i).getCode());
                }

            }
        }, params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_info;
    }


    /**
     * One handler for all five bound clicks, chosen by view id. The add-mode save button and the
     * edit-mode save button run the same request with the same arguments.
     */
    @OnClick({R.id.iv_left, R.id.tv_name, R.id.tv_save, R.id.tv_save_edit, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_name:
                // Hides the keyboard opened by the account field before the picker is shown.
                KeyboardUtils.hideSoftInput(this);
                showBankPicker(bankNames, tvName, 0);
                break;
            case R.id.tv_save:
                saveBankInfo(recordId, bankCode);
                break;
            case R.id.tv_save_edit:
                saveBankInfo(recordId, bankCode);
                break;
            case R.id.tv_delete:
                // Delete sends only the record id and the stored cid; no bank fields are included.
                Map<String, String> params = new HashMap<>();
                params.put("id", recordId);
                params.put("cid", SPUtils.getInstance().getString("cid"));
                RequestUtil.postMapTo(ApiUrls.CustomerApi.DELETE_BANK_INFO, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShort("删除失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(response);
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        // fastjson's getIntValue yields 0 when code is absent, so a body without a
                        // code is handled as a failure and its msg is shown.
                        if (jsonObject.getIntValue("code") == 200) {
                            // RESULT_OK tells the calling screen that the record changed before
                            // this one closes.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            KeyboardUtils.hideSoftInput(AddBankInfoActivity.this);
                            ToastUtils.showShort(jsonObject.getString("msg"));

                        }
                    }
                }, params);

                break;
            default:
                break;
        }
    }

    /**
     * Builds the save request from the id, the stored cid, the bankCode argument and the account
     * text exactly as typed. The success and failure handling is the same as for delete.
     */
    private void saveBankInfo(String id, String bankCode) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("cid", SPUtils.getInstance().getString("cid"));
        params.put("bankCode", bankCode);
        params.put("bankAccount", etBankNumber.getText().toString());
        RequestUtil.postMapTo(ApiUrls.CustomerApi.SAVE_BANK_INFO, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort("保存失败，请检查网络后重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                if (jsonObject.getIntValue("code") == 200) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    KeyboardUtils.hideSoftInput(AddBankInfoActivity.this);
                    ToastUtils.showShort(jsonObject.getString("msg"));

                }
            }
        }, params);
    }

    // Shows the bank list; the chosen bank's code is remembered for saving
    private void showBankPicker(final List<String> options, final TextView textView, int index) {
        // The select listener runs when the user confirms a choice. It copies the chosen name into
        // textView and looks up its code, so bankCode becomes null if that name is not in
        // bankCodeMap.
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = options.get(options1);
                textView.setText(tx);
                bankCode = bankCodeMap.get(tx);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {
                        String tx = "options1: " + options.get(options1);
                    }
                })
                .setDividerColor(getResources().getColor(R.color.colorAccentNew))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择证件类型")
                .setSubCalSize(14)
                .setTitleSize(14)
                .setTitleColor(0xffffffff)
                .setSubmitColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.colorAccentNew))
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .build();
        pvOptions.setPicker(options);
        // The index argument preselects an entry. The caller passes 0, so the picker always opens
        // on the first bank, not on the current choice.
        pvOptions.setSelectOptions(index);
        pvOptions.show();
    }

}
