/*
 * Collects a pre-recorded order form and posts it to the server. initData2 fills the fixed
 * payment-period choices, adds emoji filters to three text fields and starts loading service areas
 * into serviceAreas in the background. Taps reach onViewClicked, which opens a one-wheel picker
 * for the service area or the payment period; each picker writes its choice into a TextView and,
 * for the service area, into serviceAreaId. Submit checks the picker labels and the product and
 * premium fields in order, then submitApplication sends the fields as a string map and closes the
 * screen when the server answers code 200.
 */
package cn.com.renbeto.yijiabao.ui.hb;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.YFQEntity;
import cn.com.renbeto.yijiabao.entity.ZZJGEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * serviceAreaId, branchId and branchName are written only inside picker selection callbacks, so
 * they hold a real choice only after the user has confirmed a picker.
 */
public class LuDanActivity extends BaseActivity {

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
    @BindView(R.id.tv_fgs)
    TextView tvFgs;
    @BindView(R.id.et_yfq)
    EditText etYfq;
    @BindView(R.id.et_dlr)
    EditText etDlr;
    @BindView(R.id.et_cp)
    EditText etCp;
    @BindView(R.id.et_bf)
    EditText etBf;
    @BindView(R.id.tv_jfqj)
    TextView tvJfqj;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * First wheel of the two-level branch picker; entry i here must line up with entry i of
     * branchChildren.
     */
    List<ZZJGEntity.ResultBean.ChildrenBeanX> branches = new ArrayList<>();
    /**
     * Reassigned as a whole, not refilled, when loadServiceAreas succeeds; the picker's data
     * source and its selection callback both read this field.
     */
    List<YFQEntity.ResultBean> serviceAreas = new ArrayList<>();
    /**
     * The inner list at index i is the second wheel shown when branches.get(i) is chosen, so the
     * outer size must equal branches.size().
     */
    List<List<ZZJGEntity.ResultBean.ChildrenBeanX.ChildrenBean>> branchChildren = new ArrayList<>();//每個市對應的分公司
    /**
     * Filled once in initData2; order matters because the picker reports a position, and index 0
     * is the default highlight.
     */
    List<String> periodOptions = new ArrayList<>();//缴费期间列表


    /**
     * Key of the picked service area, sent as the "company" parameter; being an int it reads 0
     * until a pick is made.
     */
    private int serviceAreaId;
    /**
     * Id of the second-level entry confirmed in the branch picker.
     */
    String branchId;
    /**
     * Name of the first-level entry confirmed in the branch picker, sent as the "area" parameter.
     */
    String branchName;

    /**
     * Left empty: all screen setup happens in initData2.
     */
    @Override
    protected void initView2() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lu_dan;
    }

    /**
     * On error the failure is logged and told, and serviceAreas keeps its previous contents, so the
     * picker shows whatever list is current at that moment.
     */
    private void loadServiceAreas() {
        RequestUtil.postTo(ApiUrls.CongratsApi.preIncludOrgList, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                ToastUtils.showShort("营服区加载失败");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                // The parsed result list replaces serviceAreas; a service-area picker opened
                // before this response was handed the list that existed at that moment.
                YFQEntity areaEntity = JSON.parseObject(response, YFQEntity.class);
                serviceAreas = areaEntity.getResult();
            }
        });
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // Hides the right-hand title icon and sets the screen title.
        ivRight.setVisibility(View.GONE);
        tvCenter.setText("预收录单");

        // Eight choices in display order; the period picker opens on index 0, so the first entry
        // is the one highlighted at start.
        periodOptions.add("趸交");
        periodOptions.add("3年交");
        periodOptions.add("5年交");
        periodOptions.add("10年交");
        periodOptions.add("15年交");
        periodOptions.add("19年交");
        periodOptions.add("20年交");
        periodOptions.add("30年交");
        // setFilters replaces the view's whole filter array, so any filter declared on these
        // fields in the layout no longer applies.
        etCp.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
        // Runs asynchronously: serviceAreas stays as it was until the response arrives, so an
        // early tap on tv_fgs shows that earlier list.
        loadServiceAreas();//加載所有營業部
        etYfq.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
        etDlr.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});

    }

    @OnClick({R.id.iv_left, R.id.tv_fgs, R.id.tv_jfqj, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_fgs:
                showServiceAreaPicker(tvFgs, 0);
                break;
            case R.id.tv_jfqj:
                // Closes the soft keyboard first, since a text field may still have focus and the
                // keyboard would sit over the picker sheet.
                KeyboardUtils.hideSoftInput(this);
                showPeriodPicker(periodOptions, tvJfqj, 0);
                break;
            case R.id.tv_submit:
                // The two picker labels are validated by comparing their text with these
                // placeholder strings, so the literals must match the initial text the layout
                // gives tv_fgs and tv_jfqj.
                if ("请选择分公司".equals(tvFgs.getText().toString())) {
                    ToastUtils.showShort("请选择分公司");
                } else if (StringUtils.isEmpty(etCp.getText().toString())) {
                    ToastUtils.showShort("请输入产品");
                } else if (StringUtils.isEmpty(etBf.getText().toString())) {
                    ToastUtils.showShort("请输入保费");
                } else if ("请选择交费期间".equals(tvJfqj.getText().toString())) {
                    ToastUtils.showShort("请选择缴费年限");
                } else {
                    submitApplication();
                }
                break;
            default:
        }
    }

    /**
     * Values go out as raw view text; company is serviceAreaId turned into text, e.g. key 7 is
     * sent as "7", and premium is the string exactly as typed.
     */
    private void submitApplication() {
        Map<String, String> params = new HashMap<>();
        params.put("area", branchName);
        params.put("company", "" + serviceAreaId);
        params.put("markserviceName", etYfq.getText().toString());
        params.put("brokerName", etDlr.getText().toString());
        params.put("prdName", etCp.getText().toString());
        params.put("premium", etBf.getText().toString());
        params.put("payDura", tvJfqj.getText().toString());

        RequestUtil.postMapTo(ApiUrls.CongratsApi.preIncludAdd, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // The form keeps its contents on a transport failure, so the user can tap submit
                // again.
                LogUtils.e(e.getMessage());
                ToastUtils.showShort("提交失败，请重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                JSONObject jsonObject = JSON.parseObject(response);
                int code = jsonObject.getIntValue("code");
                // Only code 200 closes the screen; any other code keeps the form filled and shows
                // the server's msg.
                if (code == 200) {
                    finish();
                } else {
                    ToastUtils.showShort(jsonObject.getString("msg"));
                }
            }
        }, params);
    }

    //缴费期间
    private void showPeriodPicker(final List<String> data, final TextView textView, int options1) {
        // Builds a new picker on every call; options1 is the index highlighted on opening, so 0
        // starts on the first entry. Confirming writes data.get(index) into textView and turns
        // tvJfqj black to mark the label as chosen.
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的選中位置
                textView.setText(data.get(options1));
                tvJfqj.setTextColor(Color.BLACK);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        String str = "options1: " + data.get(options1);
                    }
                })
                .setDividerColor(getResources().getColor(R.color.colorAccentNew))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择缴费期限")
                .setSubCalSize(14)
                .setTitleSize(14)
                .setTitleColor(-1)
                .setSubmitColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.colorAccentNew))
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .build();
        // One list gives one wheel; the index passed back to the callback points into this same
        // list.
        pvOptions.setPicker(data);
        pvOptions.setSelectOptions(options1);
        pvOptions.show();
    }

    //营服区
    private void showServiceAreaPicker(final TextView textView, int options1) {
        // Confirming reads serviceAreas at that moment and takes both the key (into serviceAreaId)
        // and the display value (into textView) from the same entry, so the shown label and the
        // submitted company match.
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的選中位置
                String areaName = serviceAreas.get(options1).getValue();
                serviceAreaId = serviceAreas.get(options1).getKey();
                textView.setText(areaName);
                textView.setTextColor(Color.BLACK);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .setDividerColor(getResources().getColor(R.color.colorAccentNew))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择营服区")
                .setSubCalSize(14)
                .setTitleSize(14)
                .setTitleColor(-1)
                .setSubmitColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.colorAccentNew))
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .build();
        pvOptions.setPicker(serviceAreas);//添加数据源
        pvOptions.setSelectOptions(options1);
        pvOptions.show();
    }

    private void showBranchPicker() {
        // Two-level picker: the first wheel lists branches and the second lists
        // branchChildren.get(first index). On confirm, branchName takes the parent's name, while
        // branchId and the tvFgs label come from the child; e.g. parent 1, child 2 reads
        // branches.get(1) and branchChildren.get(1).get(2).
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的選中位置
                branchName = branches.get(options1).getName();
                String branchPName = branchChildren.get(options1).get(option2).getName();
                branchId = branchChildren.get(options1).get(option2).getId();
                tvFgs.setText(branchPName);
                tvFgs.setTextColor(Color.BLACK);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        String str = "options1: " + branches.get(options1) + "\noptions2: " + branchChildren.get(options1).get(options2);
                    }
                })
                .setDividerColor(getResources().getColor(R.color.colorAccentNew))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择分公司")
                .setSubCalSize(14)
                .setTitleSize(14)
                .setTitleColor(-1)
                .setSubmitColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.colorAccentNew))
                .setContentTextSize(18)
                .build();
        // Both lists must be filled with matching outer sizes before this call, because the second
        // wheel is looked up by the first wheel's index.
        pvOptions.setPicker(branches, branchChildren);
        pvOptions.show();
    }
}
