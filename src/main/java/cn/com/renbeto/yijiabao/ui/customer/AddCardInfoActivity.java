/*
 * Lets the customer add or edit one identity document record, or delete it. initData2 loads six
 * fixed document names into the picker list, reads the record from the Intent extras, and sets add
 * mode (type 0 or absent) or edit mode. Choosing a name in the picker shows it and sets cardType
 * to the matching one-letter code. Save posts that code with the typed number, and delete posts
 * only the record id. A response code of 200 sets RESULT_OK and finishes; otherwise the server's
 * msg is shown.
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
import cn.com.renbeto.yijiabao.entity.CardTypeInfoEntity;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AddCardInfoActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_save_edit)
    TextView tvSaveEdit;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    /**
     * Filled from cardTypeNames in initData2; the picker shows this list.
     */
    private List<String> cardNames = new ArrayList<>();
    private String recordId = "";
    private String cardName = "";
    /**
     * The code sent as type on save. It starts from the extra and changes only when a picker
     * choice matches a case in showCardTypePicker.
     */
    private String cardType;
    private String number;
    List<CardTypeInfoEntity.ResultBean> cardTypes;
    /**
     * Display names in picker order. Each one has a matching case in showCardTypePicker's switch;
     * a name without a case would leave cardType unchanged.
     */
    String[] cardTypeNames = new String[]{"身份证", "港澳通行证", "护照", "军官证", "驾驶证", "其他"};

    @Override
    protected void initView2() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        ivRight.setVisibility(View.GONE);
        // Appended on each call, so the list holds the six names once only if initData2 runs once.
        cardNames.addAll(Arrays.asList(cardTypeNames));
        // Type 0, also the default when the extra is absent, means add. Any other value hides the
        // single save button and shows the edit row.
        int type = getIntent().getIntExtra("type", 0);
        recordId = getIntent().getStringExtra("id");
        cardName = getIntent().getStringExtra("cardName");
        cardType = getIntent().getStringExtra("cardType");
        number = getIntent().getStringExtra("number");
        if (type == 0) {
            tvCenter.setText("添加证件信息");
        } else {
            tvCenter.setText("修改证件信息");
            tvSave.setVisibility(View.GONE);
            llEdit.setVisibility(View.VISIBLE);
        }
        // Only non-empty extras are written, so the layout's text stays when nothing is passed.
        if (!StringUtils.isEmpty(number)) {
            etNumber.setText(number);
        }
        if (!StringUtils.isEmpty(cardName)) {
            tvCardType.setText(cardName);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_card_info;
    }


    @OnClick({R.id.iv_left, R.id.tv_card_type, R.id.tv_save, R.id.tv_save_edit, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_card_type:
                // The picker opens with index 0 preselected, whatever type is shown.
                showCardTypePicker(cardNames, tvCardType, 0);
                break;
            case R.id.tv_save:
                saveCardInfo(recordId, cardType);
                break;
            case R.id.tv_save_edit:
                saveCardInfo(recordId, cardType);
                break;
            case R.id.tv_delete:
                // Delete sends only the record id and the stored cid.
                Map<String, String> params = new HashMap<>();
                params.put("id", recordId);
                params.put("cid", SPUtils.getInstance().getString("cid"));
                RequestUtil.postMapTo(ApiUrls.CustomerApi.DELETE_CARD_INFO, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShort("删除失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(response);
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        // getIntValue yields 0 for a missing code, so such a body shows msg
                        // instead of closing.
                        if (jsonObject.getIntValue("code") == 200) {
                            // RESULT_OK tells the caller that the record changed.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            KeyboardUtils.hideSoftInput(AddCardInfoActivity.this);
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
     * Sends the cardType argument as type and the number text as idCard, exactly as typed. In edit
     * mode, saving without opening the picker resends the code that came in the extra.
     */
    private void saveCardInfo(String id, String cardType) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("cid", SPUtils.getInstance().getString("cid"));
        params.put("type", cardType);
        params.put("idCard", etNumber.getText().toString());
        RequestUtil.postMapTo(ApiUrls.CustomerApi.SAVE_CARD_INFO, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort("保存失败，请检查网络");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                if (jsonObject.getIntValue("code") == 200) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    KeyboardUtils.hideSoftInput(AddCardInfoActivity.this);
                    ToastUtils.showShort(jsonObject.getString("msg"));

                }
            }
        }, params);
    }

    private void showCardTypePicker(final List<String> options, final TextView textView, int index) {
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Confirming a choice copies its name into textView and then maps it to a code.
                // For example, confirming index 2 gives the third name, which sets cardType to F.
                String tx = options.get(options1);
                textView.setText(tx);
                // Map the chosen card type name to the code sent to the server
                switch (tx) {
                    case "身份证":
                        cardType = "A";
                        break;
                    case "港澳通行证":
                        cardType = "E";
                        break;
                    case "护照":
                        cardType = "F";
                        break;
                    case "军官证":
                        cardType = "G";
                        break;
                    case "驾驶证":
                        cardType = "J";
                        break;
                    case "其他":
                        cardType = "O";
                        break;
                }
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
        // setPicker fills a single column from options; setSelectOptions then positions that
        // column at index before the picker is shown.
        pvOptions.setPicker(options);
        pvOptions.setSelectOptions(index);
        pvOptions.show();
    }
}
