/*
 * Collects a pre-inclusion order on one screen and posts it to the server. On start it fetches the
 * branch list, each branch with its service areas, and the insurer list in one request. Taps on
 * the form fields then open wheel pickers. Their choices fill the text views and the fields orgId,
 * markserviceId, entId, insCode and chargePeriodValues. Two chains must be walked in order:
 * branch, then service area, then agent; and insurer, then product, then payment period. The agent
 * and product lists are fetched on demand from the id chosen one step earlier, and submit checks
 * the form before sending everything as one map.
 */
package cn.com.renbeto.yijiabao.ui.hb;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.ContactItem;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.YSLDEntity;
import cn.com.renbeto.yijiabao.entity.YSLDIndurEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.sample.notificatonlibrary.notification.NotificationCenter;
import com.sample.notificatonlibrary.notification.NotificationListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONArray;

/**
 * 预收录单（选择经纪人）
 */
public class YSLDActivity extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_fzjg)
    TextView tvFzjg;
    @BindView(R.id.et_fzjgjc)
    EditText etFzjgjc;
    @BindView(R.id.tv_yfq)
    TextView tvYfq;
    @BindView(R.id.tv_dlr)
    TextView tvDlr;
    @BindView(R.id.et_dlibm)
    EditText etDlibm;
    @BindView(R.id.tv_bxgs)
    TextView tvBxgs;
    @BindView(R.id.et_bxgsjc)
    EditText etBxgsjc;
    @BindView(R.id.tv_cpmc)
    TextView tvCpmc;
    @BindView(R.id.et_cpjc)
    EditText etCpjc;
    @BindView(R.id.tv_jfnq)
    TextView tvJfnq;
    @BindView(R.id.et_bf)
    EditText etBf;
    @BindView(R.id.tv_tbrq)
    TextView tvTbrq;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Branches from the start-up fetch; stays null until that fetch succeeds, and the branch tap
     * then reports a data error.
     */
    List<YSLDEntity.ResultBean.OrgListBean> orgList;
    /**
     * Id of the chosen insurer as text. It is set by the insurer picker, reset to null when the
     * branch field is reopened, and required before products can be fetched.
     */
    private String entId;
    /**
     * Code of the chosen product, sent on submit; reset to null when an insurer is picked or the
     * branch field is reopened.
     */
    private String insCode;
    private String entShortName;
    private String insShortName;
    /**
     * Chosen branch id; it stays 0 until a branch is confirmed.
     */
    private int orgId;
    /**
     * Products of the current insurer, replaced on every product fetch.
     */
    List<YSLDIndurEntity.ResultBean> indurList;
    /**
     * Service areas of the chosen branch. Null means no branch has been picked yet, and an empty
     * list means the branch has none; the service-area tap shows a different message for each
     * case.
     */
    List<YSLDEntity.ResultBean.OrgListBean.MarkserviceBean> markserviceList;
    /**
     * Chosen service area. The agent tap needs it to be non-empty and sends it to fetch the
     * agents.
     */
    private String markserviceId;
    /**
     * Payment periods of the chosen product. It starts empty and is swapped for a new empty list
     * on reset, so the period tap asks for a product until one is picked.
     */
    List<String> chargePeriodValues = new ArrayList<>();

    /**
     * Insurers from the start-up fetch; null until it succeeds.
     */
    private List<YSLDEntity.ResultBean.EntListBean> entList;

    /**
     * Fetches branches and insurers in one request. A network error is only logged, and a non-200
     * code shows the server message; in both cases the lists keep their previous values.
     */
    private void loadOrgList() {

        RequestUtil.postTo(ApiUrls.CongratsApi.preIncludOrgListDup, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                YSLDEntity model = JSON.parseObject(response, YSLDEntity.class);
                // Only code 200 fills the lists. Nothing is shown here, because the branch and
                // insurer taps read these lists later.
                if (model.getCode() == 200) {
                    orgList = model.getResult().getOrgList();
                    entList = model.getResult().getEntList();
                } else {
                    ToastUtils.showShort(model.getMsg());
                }
            }
        });
    }
    /**
     * 获取当前的险种和期限
     */
    private void loadIndurList(){

        Map<String, String> map = new HashMap<String, String>();
        map.put("entId",entId);

        // Runs on every product tap, so the picker always lists the products of the insurer
        // currently held in entId.
        RequestUtil.postMapTo(ApiUrls.CongratsApi.preIncludInsList, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                YSLDIndurEntity  model= JSON.parseObject(response, YSLDIndurEntity.class);
                if (model.getCode() == 200) {
                    indurList = model.getResult();
                    // A non-empty list opens the product picker at once. An empty or missing list
                    // only shows a toast, and the product field keeps its old text.
                    if (indurList != null && indurList.size() > 0) {
                        showProductPicker(indurList, tvCpmc, 0);
                    } else {
                        ToastUtils.showShort("该保险公司暂无产品");
                    }
                } else {
                    ToastUtils.showShort(model.getMsg());
                }
            }
        }, map);
    }



    /**
     * Agents from the last fetch, handed to the popup; cleared before each refill.
     */
    List<ContactItem> brokerItems = new ArrayList<>();
    /**
     * Fetches the agents of the chosen service area, flattens them into brokerItems and opens the
     * agent list popup. The choice comes back through brokerListener.
     */
    private void showBrokerPicker() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("markserviceId", markserviceId);
        RequestUtil.postMapTo(ApiUrls.CongratsApi.queryByMarkServiceId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                org.json.JSONObject responseJson = null;
                try {
                    responseJson = new org.json.JSONObject(response);
                    // The result is an object keyed by initial letter, and each key holds an array
                    // of agents with a name and an id.
                    String objectJson = responseJson.getString("result");
                    LogUtils.d(objectJson);
                    org.json.JSONObject resultObj = new org.json.JSONObject(objectJson);
                    brokerItems.clear();
                    // n runs from 65 to 90, so the cast yields the keys "A" to "Z": i = 0 reads
                    // "A" and i = 25 reads "Z". getJSONArray throws if a letter is absent, which
                    // lands in the catch below, so the reply must contain all 26 keys, including
                    // those with empty arrays.
                    int n = 65;
                    for (int i = 0; i < 26; i++) {
                        char m = (char) n;
                        JSONArray brokerArray = resultObj.getJSONArray(String.valueOf(m));
                        for (int p = 0; p < brokerArray.length(); p++) {
                            org.json.JSONObject brokerJson = brokerArray.getJSONObject(p);
                            String brokerName = brokerJson.getString("name");
                            String brokerId = brokerJson.getString("id");
                            ContactItem item = new ContactItem(brokerName, brokerId);
                            brokerItems.add(item);
                        }
                        n++;
                    }

                    // Agents under "#" are appended after Z, which keeps the list in letter order;
                    // this key is required too.
                    JSONArray otherBrokerArray = resultObj.getJSONArray("#");
                    for (int q = 0; q < otherBrokerArray.length(); q++) {
                        org.json.JSONObject brokerJson = otherBrokerArray.getJSONObject(q);
                        String name = brokerJson.getString("name");
                        String id = brokerJson.getString("id");
                        ContactItem item = new ContactItem(name, id);
                        brokerItems.add(item);
                    }

                    // The popup cannot be dismissed by an outside touch or a drag, only by its own
                    // controls.
                    new XPopup.Builder(YSLDActivity.this)
                            .dismissOnTouchOutside(false)
                            .enableDrag(false)
                            .asCustom(new BrokerListPopup(YSLDActivity.this, brokerItems)).show();
                // brokerListener is registered under the key "broderName" only after the list has
                // been parsed and the popup shown.
                NotificationCenter.getInstance().register("broderName", brokerListener);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("数据异常");
                }
            }
        }, map);
    }

    /**
     * 定义代理人监听器，点击完成时调用
     */
    NotificationListener<String> brokerListener = new NotificationListener<String>() {
        // Ignores the notified value and reads the chosen agent's name from the SPUtils key
        // selectCustoerName. The name is shown both as the agent and as the editable alias; the
        // matching id under selectCustoerID is read at submit.
        @Override
        public void onNotify(String key, String object) {
            tvDlr.setText(SPUtils.getInstance().getString("selectCustoerName"));
            etDlibm.setText(SPUtils.getInstance().getString("selectCustoerName"));
            tvDlr.setTextColor(getResources().getColor(R.color.black));
        }
    };

    /**
     * 预收录单提交
     */
    private void submitOrder() {
        // Builds the form from the text shown on screen plus the ids kept in fields. The agent id
        // comes from SPUtils instead of a field, and premium, payment period and date are sent as
        // typed or picked, without parsing.
        Map<String, String> map = new HashMap<String, String>();
        // Concatenation turns the int into text, e.g. 0 becomes "0".
        map.put("orgId", orgId+"");
        map.put("company", tvFzjg.getText().toString());
        map.put("orgShortName", etFzjgjc.getText().toString());
        map.put("markserviceId", markserviceId);
        map.put("markserviceName", tvYfq.getText().toString());
        map.put("brokerId", SPUtils.getInstance().getString("selectCustoerID"));
        map.put("brokerAlias", etDlibm.getText().toString());
        map.put("prdName", tvCpmc.getText().toString());
        map.put("entId", entId);
        map.put("entName", tvBxgs.getText().toString());
        map.put("entShortName", etBxgsjc.getText().toString());
        map.put("insCode", insCode);
        map.put("insShortName", etCpjc.getText().toString());
        map.put("premium", etBf.getText().toString());
        map.put("payDura", tvJfnq.getText().toString());
        map.put("applyDate", tvTbrq.getText().toString());

        // Posts the form. A transport error toasts a retry message, and a 200 reply closes the
        // screen.
        RequestUtil.postMapTo(ApiUrls.CongratsApi.preIncludAdd, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
                ToastUtils.showShort("提交失败，请重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                JSONObject obj = JSON.parseObject(response);
                // getIntValue yields 0 when code is absent, so such a reply counts as a failure
                // and its msg is shown.
                if (obj.getIntValue("code") == 200) {
                    finish();
                } else {
                    ToastUtils.showShort(obj.getString("msg"));
                }

            }
        }, map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ysld;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // setFilters replaces any input filters declared in the layout, so the emoji filter is the
        // only one left on these five fields.
        tvCenter.setText("预收录单");
        ivRight.setVisibility(View.GONE);
        etFzjgjc.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
        etDlibm.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
        etBxgsjc.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
        etCpjc.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
        etBf.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
        // Starts the only fetch that fills orgList and entList. Until it returns, the branch tap
        // reports a data error and the insurer tap does nothing.
        loadOrgList();
    }

    @Override
    protected void initView2() {

    }

    @OnClick({R.id.iv_left, R.id.tv_jfnq, R.id.tv_submit, R.id.tv_bxgs, R.id.tv_cpmc, R.id.tv_dlr, R.id.tv_tbrq, R.id.tv_fzjg, R.id.tv_yfq})
    public void onClick(View view) {
        // Routes each tap. The pickers depend on state set by earlier picks, so each case checks
        // its prerequisite and toasts which step to do first.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_fzjg: //机构
                // The reset runs when the picker opens, before any choice is made. Every field
                // after the branch, the insurer chain included, returns to its placeholder, and
                // the ids and periods are cleared. orgId and markserviceList keep their old values
                // until a new branch is confirmed.
                if (orgList != null && orgList.size() > 0) {
                    showOrgPicker(orgList, tvFzjg, 0);
                    tvYfq.setText("请选择营服区");
                    tvYfq.setTextColor(getResources().getColor(R.color.colorTime));
                    tvDlr.setText("请选择代理人");
                    tvDlr.setTextColor(getResources().getColor(R.color.colorTime));
                    etDlibm.setText("");
                    etDlibm.setHint("请输入代理人别名");
                    tvBxgs.setText("请选择保险公司");
                    tvBxgs.setTextColor(getResources().getColor(R.color.colorTime));
                    etBxgsjc.setText("");
                    etBxgsjc.setHint("保险公司简称");
                    tvCpmc.setText("请选择产品名称");
                    tvCpmc.setTextColor(getResources().getColor(R.color.colorTime));
                    etCpjc.setText("");
                    etCpjc.setHint("产品简称");
                    tvJfnq.setText("请选择缴费年期");
                    tvJfnq.setTextColor(getResources().getColor(R.color.colorTime));
                    etBf.setText("");
                    etBf.setHint("请输入保费");
                    markserviceId = null;
                    entId = null;
                    insCode = null;
                    chargePeriodValues = new ArrayList<>();
                } else {
                    ToastUtils.showShort("数据异常");
                }
                break;
            case R.id.tv_yfq:  //营服区
                // A null list means no branch yet, and an empty list means the chosen branch has
                // no service areas.
                if (markserviceList != null && markserviceList.size() > 0) {
                    showMarkservicePicker(markserviceList, tvYfq, 0);
                } else if (markserviceList != null && markserviceList.size() == 0) {
                    ToastUtils.showShort("该分支机构暂无营服区");
                } else {
                    ToastUtils.showShort("请选择分支机构");
                }
                break;
            case R.id.tv_dlr:   //代理人
                if (!StringUtils.isEmpty(markserviceId)) {
                    showBrokerPicker();
                } else {
                    ToastUtils.showShort("请选择营服区");
                }
                break;
            case R.id.tv_bxgs: //保险公司
                //点击保险公司时收起键盘
                KeyboardUtils.hideSoftInput(this);
                // With no insurer list the tap is silent, and the keyboard has already been
                // hidden.
                if (entList != null&&entList.size()>0) {
                    showEntPicker(entList, tvBxgs, 0);
                }
                break;
            case R.id.tv_cpmc:  //产品
                // Products are fetched per insurer, so entId must be set first.
                if (!StringUtils.isEmpty(entId)) {
                    loadIndurList();
                } else {
                    ToastUtils.showShort("请选择保险公司");
                }
                break;
            case R.id.tv_jfnq:  //缴费年期
                // The list is reset to empty whenever a branch is reopened or an insurer is
                // picked, so this asks for a product until one is chosen.
                if (chargePeriodValues != null && chargePeriodValues.size() > 0) {
                    showChargePeriodPicker(chargePeriodValues, tvJfnq, 0);
                } else {
                    ToastUtils.showShort("请选择产品名称");
                }
                break;
            case R.id.tv_tbrq: //投保日期
                CommonUtils.createDatePicker(this, tvTbrq).show();
                break;
            case R.id.tv_submit: //提交数据
                // Checks run in form order and stop at the first miss. Most compare the visible
                // text with its placeholder, so a field counts as filled once a picker has
                // replaced that text; premium and date only need to be non-empty.
                if (tvFzjg.getText().toString().equals("请选择分支机构")) {
                    ToastUtils.showShort("请选择分支机构");
                } else if (tvYfq.getText().toString().equals("请选择营服区")) {
                    ToastUtils.showShort("请选择营服区");
                } else if (tvDlr.getText().toString().equals("请选择代理人")) {
                    ToastUtils.showShort("请选择代理人");
                } else if (tvBxgs.getText().toString().equals("请选择保险公司")) {
                    ToastUtils.showShort("请选择保险公司");
                } else if (tvCpmc.getText().toString().equals("请选择产品名称")) {
                    ToastUtils.showShort("请选择产品名称");
                } else if (tvJfnq.getText().toString().equals("请选择缴费年期")) {
                    ToastUtils.showShort("请选择缴费年期");
                } else if (StringUtils.isEmpty(etBf.getText().toString())) {
                    ToastUtils.showShort("请输入保费");
                } else if (StringUtils.isEmpty(tvTbrq.getText().toString())) {
                    ToastUtils.showShort("请选择投保日期");
                } else {
                    submitOrder();
                }
                break;

        }
    }
    /**
     * 保险产品选择器
     */
    private void showProductPicker(List<YSLDIndurEntity.ResultBean> indurList, final TextView textView, int i) {
        com.bigkoo.pickerview.view.OptionsPickerView pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String insName = indurList.get(options1).getInsName();
                insCode = indurList.get(options1).getInsCode();
                insShortName = indurList.get(options1).getInsShortName();
                etCpjc.setText(insShortName);
                textView.setTextColor(Color.BLACK);
                chargePeriodValues=indurList.get(options1).getChargePeriodValue();
                textView.setText(insName);
                textView.setTextColor(Color.BLACK);
            }
        }).setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int option2, int options3) {

            }
        })
                .setDividerColor(getResources().getColor(R.color.colorAccentNew))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择产品名称")
                .setSubCalSize(14)
                .setTitleSize(14)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.colorAccentNew))
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2.1f)
                .build();
        pickerView.setPicker(indurList);
        // Every caller passes 0, so the first row is preselected.
        pickerView.setSelectOptions(i);
        pickerView.show();
    }
    /**
     * 缴费年期选择器
     */
    private void showChargePeriodPicker(List<String> optionYears, final TextView textView, int defaul) {
        com.bigkoo.pickerview.view.OptionsPickerView pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                textView.setText(optionYears.get(options1));
                textView.setTextColor(Color.BLACK);
            }
        }).setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                String text = "options1: " + optionYears.get(options1);
            }
        })
                .setDividerColor(getResources().getColor(R.color.colorAccentNew))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择缴费期限")
                .setSubCalSize(14)
                .setTitleSize(14)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.colorAccentNew))
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2.1f)
                .build();
        pickerView.setPicker(optionYears);
        // Preselects the row at defaul; the only caller passes 0.
        pickerView.setSelectOptions(defaul);
        pickerView.show();
    }

    /**
     * 分支机构选择器
     */
    private void showOrgPicker(List<YSLDEntity.ResultBean.OrgListBean> orgList, final TextView textView, int i) {
        //创建一个选择器
        com.bigkoo.pickerview.view.OptionsPickerView pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String orgName = orgList.get(options1).getOrgName();
                // Keeps the branch id and its service areas for the next step. The short name goes
                // into an editable field, so the user can change it before submit.
                etFzjgjc.setText(orgList.get(options1).getOrgShortName());
                orgId = orgList.get(options1).getOrgId();
                markserviceList = orgList.get(options1).getMarkservice();
                textView.setText(orgName);
                textView.setTextColor(Color.BLACK);
            }
        }).setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int option2, int options3) {
            }
        })
                .setDividerColor(getResources().getColor(R.color.colorAccentNew))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择分支机构")
                .setSubCalSize(14)
                .setTitleSize(14)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.colorAccentNew))
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.1f)
                .setCyclic(false, false, false)
                .build();
        pickerView.setPicker(orgList);
        // Preselects the row at index i; the only caller passes 0.
        pickerView.setSelectOptions(i);
        pickerView.show();
    }

    /**
     * 营服区选择器
     */
    private void showMarkservicePicker(List<YSLDEntity.ResultBean.OrgListBean.MarkserviceBean> markserviceList, final TextView textView, int i) {
        com.bigkoo.pickerview.view.OptionsPickerView pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String markserviceName = markserviceList.get(options1).getMarkserviceName();
                // A new service area invalidates the agent, so the agent view returns to its
                // placeholder and the alias is cleared.
                markserviceId = markserviceList.get(options1).getMarkserviceId();
                tvDlr.setText("请选择代理人");
                tvDlr.setTextColor(getResources().getColor(R.color.colorTime));
                etDlibm.setText("");
                textView.setText(markserviceName);
                textView.setTextColor(Color.BLACK);
            }
        }).setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int option2, int options3) {
            }
        })
                .setDividerColor(getResources().getColor(R.color.colorAccentNew))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择营服区")
                .setSubCalSize(14)
                .setTitleSize(14)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.colorAccentNew))
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2.1f)
                .build();
        pickerView.setPicker(markserviceList);
        // Preselects the row at index i; the only caller passes 0.
        pickerView.setSelectOptions(i);
        pickerView.show();
    }
    /**
     * 保险公司选择器
     */
    private void showEntPicker(List<YSLDEntity.ResultBean.EntListBean> entList, final TextView textView, int i) {
        //创建一个选择器
        com.bigkoo.pickerview.view.OptionsPickerView pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String entName = entList.get(options1).getEntName();
                // Concatenation stores the insurer id as text, which is the form the product
                // request and submit use.
                entId = entList.get(options1).getEntId() + "";
                entShortName = entList.get(options1).getEntShortName();
                etBxgsjc.setText(entShortName);
                // A new insurer clears the product, its code and the payment periods, because
                // those belonged to the previous insurer.
                tvCpmc.setText("请选择产品名称");
                tvCpmc.setTextColor(getResources().getColor(R.color.colorTime));
                etCpjc.setText("");
                insCode = null;
                tvJfnq.setText("请选择缴费年期");
                tvJfnq.setTextColor(getResources().getColor(R.color.colorTime));
                chargePeriodValues = new ArrayList<>();
                textView.setText(entName);
                textView.setTextColor(Color.BLACK);
            }
        }).setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int option2, int options3) {
            }
        })
                .setDividerColor(getResources().getColor(R.color.colorAccentNew))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择保险公司")
                .setSubCalSize(14)
                .setTitleSize(14)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.colorAccentNew))
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2.1f)
                .build();
        pickerView.setPicker(entList);
        // Preselects the row at index i; the only caller passes 0.
        pickerView.setSelectOptions(i);
        pickerView.show();
    }

}
