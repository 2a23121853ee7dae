/*
 * Collects the second step of an application form (political status, residence, address,
 * education, school, emergency contact, company, branch and sales office, rank, and two yes/no
 * flags) and saves it to the server. initView2 asks queryPresenter for the saved application by
 * the "applyId" held in SPUtils and fetches the company list. showResult fills the form and the id
 * fields from the saved record. Picking a company, or regaining window focus with a known company
 * name, loads the branch and sales-office lists that feed the two-level branch picker. Pressing
 * next validates the fields in screen order, then submitInfo turns the shown labels into server
 * codes and posts them through savePresenter; showStatus opens the next step on the success text.
 */
package cn.com.renbeto.yijiabao.ui.xsrs;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.OrgApi;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.entry.CompanyListEntity;
import cn.com.renbeto.yijiabao.entity.entry.QueryOrgListEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.DataPresenter;
import cn.com.renbeto.yijiabao.newbase.DataView;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.newbase.mvp.InjectPresenter;
import cn.com.renbeto.yijiabao.newbase.mvp.Presenter;
import cn.com.renbeto.yijiabao.presenter.ResultPresenter;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@Presenter(presenter = {DataPresenter.class, ResultPresenter.class})
public class BaseInfoTwoActivity extends BaseActivity implements DataView, DataView.EditView {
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
    @BindView(R.id.tv_mm)
    TextView tvMm;
    @BindView(R.id.iv_mm)
    ImageView ivMm;
    @BindView(R.id.et_hk)
    EditText etHk;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_xueli)
    TextView tvXueli;
    @BindView(R.id.iv_xueli)
    ImageView ivXueli;
    @BindView(R.id.et_school)
    EditText etSchool;
    @BindView(R.id.et_name_jj)
    EditText etNameJj;
    @BindView(R.id.et_phone_jj)
    EditText etPhoneJj;
    @BindView(R.id.tv_return)
    TextView tvReturn;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_jigou)
    TextView tvJigou;
    @BindView(R.id.rbtn_yes)
    RadioButton rbYes;
    @BindView(R.id.rbtn_no)
    RadioButton rbNo;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.mdrt_yes)
    RadioButton mdrtYes;
    @BindView(R.id.mdrt_no)
    RadioButton mdrtNo;


    // Used once, in initView2, to request the saved application with loadResult.
    @InjectPresenter
    private DataPresenter queryPresenter;
    // Used only by submitInfo, which posts the finished form with loadList.
    @InjectPresenter
    private ResultPresenter savePresenter;

    private String pendingValue;

    // Created in initView2 and shared by the company-list request and loadOrgList.
    private OrgApi orgApi;
    // Label lists for the three single-column pickers; initData2 fills them from the arrays below,
    // and each call appends, so a second call would duplicate every label.
    private List<String> PolitinCalList = new ArrayList<>();
    private List<String> xueliList = new ArrayList<>();
    private List<String> levelList = new ArrayList<>();
    // Filled only when the company-list response has code 200 and cleared before each response is
    // parsed; while it is empty, tapping the company field calls initView2 again instead of
    // opening the picker.
    private List<CompanyListEntity.ResultBean> companyList = new ArrayList<>();
    // Set by showCompanyPicker and by showResult; submitInfo sends companyId but takes the company
    // name from tvCompany's text instead of this field.
    public String companyName, companyId;//选中的公司ID
    // These ids and names stay null until showResult or showOrgPicker sets them, and submitInfo
    // sends whatever they hold at that moment.
    public String orgId;//机构ID
    public String orgName;//机构名称
    public String markserviceId;//营业部ID
    public String markserviceName;//营业部名称
    // Order matches the indexes used in submitInfo and the codes in showResult; for example "党员"
    // is at position 2 and is sent as "C".
    private String[] mPolitinCal = new String[]{"群众", "团员", "党员", "其他"};
    // Position n maps to the education code in submitInfo; for example "本科" at position 3 is sent
    // as "40".
    private String[] mxueli = new String[]{"博士后", "博士", "硕士", "本科", "专科", "中专", "高中", "初中", "小学", "文盲", "其他"};
    private String[] mrank = new String[]{"业务经理", "销售经理", "总监"};
    // Sent as the labels themselves, not as codes; both start as "否" and change through showResult
    // and the radio-button listeners in initData2.
    private String isCrossDomainStr = "否", isFarmersStr = "否";//跨域投资业务人员，是否是农户

    /**
     * 提交人员信息，
     */
    private void submitInfo() {
        // Each label is first matched to an index and then to a server code. If no case matches,
        // index stays -1 and nothing is written for that key in this call, so the request sends
        // whatever SPUtils holds for the key from earlier.
        int index = -1;
        //政治面貌转换表
        switch (tvMm.getText().toString()) {
            case "群众":
                index = 0;
                break;
            case "团员":
                index = 1;
                break;
            case "党员":
                index = 2;
                break;
            case "其他":
                index = 3;
                break;
        }

        // Political-status codes are A, B and C for the first three labels, but "其他" maps to "H".
        switch (index) {
            case 0:
                SPUtils.getInstance().put("mm", "A");
                break;
            case 1:
                SPUtils.getInstance().put("mm", "B");
                break;
            case 2:
                SPUtils.getInstance().put("mm", "C");
                break;
            case 3:
                SPUtils.getInstance().put("mm", "H");
                break;
        }
        // Reset so that an unmatched rank label can't reuse the political-status index from above.
        index = -1;
        switch (tvRank.getText().toString()) {
            case "业务经理":
                index = 0;
                break;
            case "销售经理":
                index = 1;
                break;
            case "总监":
                index = 2;
                break;
        }
        // Stored under "brokeGrades", the same key showResult writes, so an unmatched label sends
        // the grade last loaded from the server.
        switch (index) {
            case 0:
                SPUtils.getInstance().put("brokeGrades", "A");
                break;
            case 1:
                SPUtils.getInstance().put("brokeGrades", "B");
                break;
            case 2:
                SPUtils.getInstance().put("brokeGrades", "C");
                break;
        }

        // Reset again before the education lookup, for the same reason as the rank lookup.
        index = -1;
        //学历ID转换表
        switch (tvXueli.getText().toString()) {
            case "博士后":
                index = 0;
                break;
            case "博士":
                index = 1;
                break;
            case "硕士":
                index = 2;
                break;
            case "本科":
                index = 3;
                break;
            case "专科":
                index = 4;
                break;
            case "中专":
                index = 5;
                break;
            case "高中":
                index = 6;
                break;
            case "初中":
                index = 7;
                break;
            case "小学":
                index = 8;
                break;
            case "文盲":
                index = 9;
                break;
            case "其他":
                index = 10;
                break;
        }
        // Codes rise in steps of ten from "10" to "90", then jump to "91" and "99"; for example
        // "小学" gives index 8 and so "90".
        switch (index) {
            case 0:
                SPUtils.getInstance().put("xueli", "10");
                break;
            case 1:
                SPUtils.getInstance().put("xueli", "20");
                break;
            case 2:
                SPUtils.getInstance().put("xueli", "30");
                break;
            case 3:
                SPUtils.getInstance().put("xueli", "40");
                break;
            case 4:
                SPUtils.getInstance().put("xueli", "50");
                break;
            case 5:
                SPUtils.getInstance().put("xueli", "60");
                break;
            case 6:
                SPUtils.getInstance().put("xueli", "70");
                break;
            case 7:
                SPUtils.getInstance().put("xueli", "80");
                break;
            case 8:
                SPUtils.getInstance().put("xueli", "90");
                break;
            case 9:
                SPUtils.getInstance().put("xueli", "91");
                break;
            case 10:
                SPUtils.getInstance().put("xueli", "99");
                break;
        }
        // The three code fields are read back from SPUtils instead of local variables, which is
        // why the switches above write them there first.
        Map<String, String> param = new HashMap<>();
        // The record id is the same "applyId" value initView2 used to load the form.
        param.put("id", SPUtils.getInstance().getString("applyId"));
        param.put("politicalStatus", SPUtils.getInstance().getString("mm"));
        param.put("rsdResidence", etHk.getText().toString());
        param.put("addressDeta", etAddress.getText().toString());
        param.put("educationId", SPUtils.getInstance().getString("xueli"));
        param.put("gradSchool", etSchool.getText().toString());

        param.put("urContactNm", etNameJj.getText().toString());
        param.put("urContactMb", etPhoneJj.getText().toString());
        param.put("isFarmers", isFarmersStr);
        param.put("isCrossDomain", isCrossDomainStr);
        // HashMap accepts null values, so an id that neither the pickers nor showResult ever set
        // goes into the map as null.
        param.put("companyId", companyId);//所属公司ID
        param.put("companyName", tvCompany.getText().toString());//所属公司name
        param.put("orgId", orgId);//机构ID
        param.put("orgName", orgName);//机构名称
        param.put("markserviceId", markserviceId);//营业部ID
        param.put("markserviceName", markserviceName);//营业部名称
        param.put("brokeGrade", SPUtils.getInstance().getString("brokeGrades"));
        // The outcome comes back through showStatus, which opens the next screen only on the
        // success text.
        savePresenter.loadList(ApiUrls.EnterApplyApi.applyCompletion, param);
    }

    @Override
    public void showResult(String data) {
        // The "apply" member is read as a string and parsed a second time to get its fields as a
        // JSONObject.
        JSONObject resultObject = JSONObject.parseObject(data);
        String result = resultObject.getString("apply");
        JSONObject object = JSONObject.parseObject(result);
        etHk.setText(object.getString("rsdResidence"));
        etAddress.setText(object.getString("addressDeta"));
        etSchool.setText(object.getString("gradSchool"));
        etNameJj.setText(object.getString("urContactNm"));
        etPhoneJj.setText(object.getString("urContactMb"));
        tvCompany.setText(object.getString("companyName"));//公司名称
        // Only the text is guarded; the id fields below are copied whether or not they are null.
        // The "branch office" format matches what showOrgPicker writes.
        if (object.getString("orgName")!=null)
        tvJigou.setText(object.getString("orgName") + " " + object.getString("markserviceName"));//机构名称
        // Copying the saved ids lets the user resubmit without opening the company or branch
        // pickers again.
        markserviceId = object.getString("markserviceId");
        markserviceName = object.getString("markserviceName");
        companyName = object.getString("companyName");
        companyId = object.getString("companyId");
        orgId = object.getString("orgId");
        orgName = object.getString("orgName");
        // A missing flag falls back to "否", the same default the fields start with.
        isCrossDomainStr = object.getString("isCrossDomain") != null ? object.getString("isCrossDomain") : "否";
        isFarmersStr = object.getString("isFarmers") != null ? object.getString("isFarmers") : "否";
        // Written even when the grade is null or empty, so this replaces any value an earlier
        // session left under the key.
        SPUtils.getInstance().put("brokeGrades", object.getString("brokeGrade"));
        // Codes other than A, B and C leave tvRank's current text unchanged; the two reverse
        // lookups below follow the same rule.
        if (!StringUtils.isEmpty(object.getString("brokeGrade"))) {
            switch (object.getString("brokeGrade")) {
                case "A":
                    tvRank.setText("业务经理");
                    break;
                case "B":
                    tvRank.setText("销售经理");
                    break;
                case "C":
                    tvRank.setText("总监");
                    break;
            }
        }
        if (!StringUtils.isEmpty(object.getString("politicalStatus"))) {
            String mm = null;
            switch (object.getString("politicalStatus")) {
                case "A":
                    mm = "群众";
                    break;
                case "B":
                    mm = "团员";
                    break;
                case "C":
                    mm = "党员";
                    break;
                case "H":
                    mm = "其他";
                    break;
            }
            if (mm != null) {
                tvMm.setText(mm);
            }
        }
        //是否农户、是否跨域
        String farmearStr = object.getString("isFarmers");
        String isCrossDomain = object.getString("isCrossDomain");
        // Only "是" changes the buttons; any other value leaves them as the layout set them.
        if ("是".equals(farmearStr)) {
            rbYes.setChecked(true);
            rbNo.setChecked(false);
            // The listeners from initData2 fire on these setChecked calls and each writes its own
            // label, so the flag is set here again after them to end as "是".
            isFarmersStr = "是";
        }
        if ("是".equals(isCrossDomain)) {
            mdrtYes.setChecked(true);
            mdrtNo.setChecked(false);
            isCrossDomainStr = "是";
        }
        // Reverses the education table in submitInfo; for example "40" shows as "本科".
        if (!StringUtils.isEmpty(object.getString("educationId"))) {
            String xueli = null;
            switch (object.getString("educationId")) {
                case "10":
                    xueli = "博士后";
                    break;
                case "20":
                    xueli = "博士";
                    break;
                case "30":
                    xueli = "硕士";
                    break;
                case "40":
                    xueli = "本科";
                    break;
                case "50":
                    xueli = "专科";
                    break;
                case "60":
                    xueli = "中专";
                    break;
                case "70":
                    xueli = "高中";
                    break;
                case "80":
                    xueli = "初中";
                    break;
                case "90":
                    xueli = "小学";
                    break;
                case "91":
                    xueli = "文盲";
                    break;
                case "99":
                    xueli = "其他";
                    break;
            }
            if (xueli != null) {
                tvXueli.setText(xueli);
            }
        }
    }

    @Override
    public void showSuccess(String data) {

    }

    @Override
    public void showList(List<?> data) {

    }

    @Override
    public void showWarning(String warning) {

    }


    // Replaces the branch list and the per-branch sales-office lists from one response. Entry i of
    // markserviceGroups belongs to entry i of orgList, and the branch picker relies on this by
    // using one index for both. The call uses orgApi, which only exists once initView2 has
    // run.
    public void loadOrgList(String cid) {
        Map<String, String> param = new HashMap<>();
        param.put("orgCode", cid);
        orgApi.queryOrgList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Failures are only logged; orgList and markserviceGroups keep their previous
                // contents.
                LogUtils.d(e.toString());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                // Both lists are cleared before parsing, so a response that fails to parse leaves
                // the branch picker with no entries.
                markserviceGroups.clear();
                orgList.clear();
                QueryOrgListEntity orgListEntity = new Gson().fromJson(response, QueryOrgListEntity.class);
                orgList.addAll(orgListEntity.getResult());

                // Builds the picker's second level: one sales-office list per branch, added in the
                // same order as orgList.
                List<List<QueryOrgListEntity.ResultBean.MarkserviceBean>> markservicelist = new ArrayList<>();
                for (int i = 0; i < orgListEntity.getResult().size(); i++) {
                    markservicelist.add(orgListEntity.getResult().get(i).getMarkservice());
                }
                markserviceGroups.clear();
                // The field now points to the new list instead of a copy; showOrgPicker reads the
                // field when it builds the picker, so it always gets the latest list.
                markserviceGroups = markservicelist;
            }
        }, param);
    }

    // Branches of the chosen company, filled only by loadOrgList; while it is empty, the branch
    // field shows a prompt to choose a company first.
    private List<QueryOrgListEntity.ResultBean> orgList = new ArrayList<>();
    public List<List<QueryOrgListEntity.ResultBean.MarkserviceBean>> markserviceGroups = new ArrayList<>();

    @Override
    protected void initView2() {
        // The same map, holding only "applyId", is passed to both the application query and the
        // company-list request.
        Map<String, String> param = new HashMap<>();
        param.put("applyId", SPUtils.getInstance().getString("applyId"));
        queryPresenter.loadResult(ApiUrls.EnterApplyApi.applyQueryInfo, param);
        // Each call makes a new OrgApi, including the retry that a company tap triggers while
        // companyList is empty.
        orgApi = new OrgApi();
        orgApi.queryCompanyList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.toString());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                CompanyListEntity companyListEntity = new Gson().fromJson(response, CompanyListEntity.class);
                companyList.clear();
                // On any other code the server's message is shown in a toast, and the list stays
                // empty because it was cleared above.
                if (companyListEntity.getCode() == 200) {
                    companyList.addAll(companyListEntity.getResult());
                } else {
                    Toast.makeText(activity, "" + companyListEntity.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }
        }, param);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are null until this bind call runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_company, R.id.iv_jigou, R.id.iv_left, R.id.iv_mm, R.id.iv_rank, R.id.iv_xueli, R.id.tv_company, R.id.tv_jigou, R.id.tv_next, R.id.tv_rank, R.id.tv_return, R.id.tv_mm, R.id.tv_xueli})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_company:
            case R.id.tv_company://所属公司
                // The retry calls the whole initView2, so it sends the saved-application query
                // again along with the company-list request.
                if (companyList.size() != 0) {
                    showCompanyPicker(companyList, tvCompany);
                    KeyboardUtils.hideSoftInput(this);
                } else {
                    initView2();
                }
                break;
            case R.id.iv_jigou:
            case R.id.tv_jigou://机构
                // orgList has entries only after loadOrgList succeeds, either from the company
                // picker or from the focus handler below.
                if (orgList.size() != 0) {
                    showOrgPicker(orgList, tvJigou);
                    KeyboardUtils.hideSoftInput(this);
                } else {
                    Toast.makeText(activity, "请先选择分公司", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_mm:
            case R.id.tv_mm:
                // The three single-column pickers write the chosen label into the text view;
                // submitInfo turns the label into a code only at submit time.
                showOptionPicker(PolitinCalList, tvMm);
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.iv_rank:
            case R.id.tv_rank:
                showOptionPicker(levelList, tvRank);
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.iv_xueli:
            case R.id.tv_xueli:
                showOptionPicker(xueliList, tvXueli);
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.tv_next:
                // The checks run in screen order and only the first failure is shown. RegexUtils.isMobileExact is only
                // reached once the phone field is non-empty.
                if (StringUtils.isEmpty(tvMm.getText())) {
                    ToastUtils.showShort("请选择政治面貌");
                } else if (StringUtils.isEmpty(etHk.getText().toString())) {
                    ToastUtils.showShort("请填写户口所在地");
                } else if (StringUtils.isEmpty(etAddress.getText())) {
                    ToastUtils.showShort("请填写现住址");
                } else if (StringUtils.isEmpty(tvXueli.getText().toString())) {
                    ToastUtils.showShort("请选择学历");
                } else if (StringUtils.isEmpty(etSchool.getText())) {
                    ToastUtils.showShort("请填写毕业院校");
                } else if (StringUtils.isEmpty(etNameJj.getText().toString())) {
                    ToastUtils.showShort("请填写紧急联系人姓名");
                } else if (StringUtils.isEmpty(etPhoneJj.getText().toString())) {
                    ToastUtils.showShort("请填写紧急联系人电话");
                } else if (!RegexUtils.isMobileExact(etPhoneJj.getText().toString())) {
                    ToastUtils.showShort("请填写正确紧急联系人电话");
                } else if (StringUtils.isEmpty(tvCompany.getText().toString())) {
                    ToastUtils.showShort("请选择所属公司");
                } else if (StringUtils.isEmpty(tvJigou.getText().toString())) {
                    ToastUtils.showShort("请选择所属机构");
                } else if (StringUtils.isEmpty(tvRank.getText().toString())) {
                    ToastUtils.showShort("请选择代理人级别");
                } else {
                    submitInfo();
                }
                break;
            case R.id.tv_return:
                finish();
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, so returning to this screen reloads the branch lists. This is
        // how a company name filled in by showResult, without using the picker, gets its branches;
        // every company whose name matches starts its own request.
        if (hasFocus) {
            for (int i = 0; i < companyList.size(); i++) {//按已选公司名称加载机构列表
                if (companyList.get(i).getOrgName().equals(tvCompany.getText().toString())) {
                    loadOrgList(companyList.get(i).getOrgCode());
                }
            }
        }
    }

    // Builds a two-column picker: the first column indexes both items and markserviceGroups, and
    // the second indexes that branch's sales-office list.
    private void showOrgPicker(final List<QueryOrgListEntity.ResultBean> items, final TextView selection) {
        final OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = items.get(options1).getOrgName();//分机构name
                //分机构id
                orgId = items.get(options1).getOrgId() + "";
                //营业部id
                markserviceId = markserviceGroups.get(options1).get(option2).getMarkserviceId();
                //营业部name
                markserviceName = markserviceGroups.get(options1).get(option2).getMarkserviceName();

                // orgName is set only after the sales-office fields, and the shown text uses the
                // same "branch office" format as showResult.
                orgName = tx;
                selection.setText(tx + " " + markserviceName);
            }
        }).setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                String tx = "options1: " + items.get(options1);
            }
        }).setSubmitText("确定").setCancelText("取消")
                .setTitleText("请选择").setSubCalSize(18).setTitleSize(18)
                .setTitleColor(Color.BLACK).setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.colorAccent)).setContentTextSize(18)
                .setCyclic(false, false, false).build();
        // Passing null as the third level keeps the picker at two columns.
        pvOptions.setPicker(items, markserviceGroups, null);//二级选择器
        pvOptions.setSelectOptions(0);
        pvOptions.show();
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        tvCenter.setText("详细信息");
        ivRight.setVisibility(View.GONE);
        PolitinCalList.addAll(Arrays.asList(mPolitinCal));
        xueliList.addAll(Arrays.asList(mxueli));
        levelList.addAll(Arrays.asList(mrank));
        // setFilters replaces the whole filter array, so any length or other filter from the
        // layout on these fields is dropped.
        etHk.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
        etAddress.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
        etSchool.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
        etNameJj.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
        etPhoneJj.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
        // Each listener mirrors the opposite button and writes its own label whatever isChecked
        // is. So in a chain of setChecked calls, the flag ends with the label of whichever
        // listener runs last.
        rbYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rbYes.setChecked(isChecked);
                rbNo.setChecked(!isChecked);
                isFarmersStr = "是";
            }
        });
        rbNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rbNo.setChecked(isChecked);
                rbYes.setChecked(!isChecked);
                isFarmersStr = "否";
            }
        });

        mdrtYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mdrtYes.setChecked(isChecked);
                mdrtNo.setChecked(!isChecked);
                isCrossDomainStr = "是";
            }
        });

        mdrtNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mdrtNo.setChecked(isChecked);
                mdrtYes.setChecked(!isChecked);
                isCrossDomainStr = "否";
            }
        });
    }

    @Override
    public void showStatus(String s) {
        // Only the exact text "请求成功" moves on, and this activity stays on the back stack; any
        // other status is ignored here.
        if ("请求成功".equals(s)) {
            ActivityUtils.startActivity(BaseInforThreeActivity.class);
        }
    }

    // Single-column picker that always opens on the first item, not on the current selection.
    private void showOptionPicker(final List<String> items, final TextView selection) {
        OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        selection.setText(items.get(options1));
                    }
                }).setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        }).setSubmitText("确定").setCancelText("取消")
                .setTitleText("请选择").setSubCalSize(18).setTitleSize(18)
                .setTitleColor(Color.BLACK).setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.colorAccent)).setContentTextSize(18)
                .setCyclic(false, false, false).build();
        pvOptions.setPicker(items);
        pvOptions.setSelectOptions(0);//默认选中项
        pvOptions.show();
    }

    // Choosing a company sets its name and id and reloads the branch lists for its org code.
    // orgId, markserviceId and tvJigou's text are left as they were until a branch is picked
    // again.
    private void showCompanyPicker(final List<CompanyListEntity.ResultBean> items, final TextView selection) {
        OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = items.get(options1).getOrgName();
                selection.setText(tx);
                companyName = items.get(options1).getOrgName();
                // Like orgId, the id is turned into a String by concatenating it with "".
                companyId = items.get(options1).getId() + "";
                String cid = items.get(options1).getOrgCode();
                loadOrgList(cid);
            }
        }).setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                String tx = "options1: " + items.get(options1);
            }
        }).setSubmitText("确定").setCancelText("取消")
                .setTitleText("请选择").setSubCalSize(18).setTitleSize(18)
                .setTitleColor(Color.BLACK).setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.colorAccent)).setContentTextSize(18)
                .setCyclic(false, false, false).build();
        pvOptions.setPicker(items);
        pvOptions.setSelectOptions(0);//默认选中项
        pvOptions.show();
    }

    @Override
    public int getLayoutId() {
        // Layout resource that holds the views the @BindView fields refer to.
        return R.layout.activity_base_two;
    }


}
