/*
 * Shows the first page of an application form: name, sex, nation, ID card, phone and email, plus
 * read-only details of the inviter. The nation picker is filled from a bundled JSON asset. The
 * same records build two lookup maps: id to name for showing saved data, and name back to id for
 * submitting. initView2 sends two presenter requests, one keyed by the applyId saved in SPUtils.
 * showResult and showSuccess parse JSON replies into the views. Tapping next checks the fields in
 * turn and, if all pass, submits them; the status text 请求成功 then opens BaseInfoTwoActivity.
 */
package cn.com.renbeto.yijiabao.ui.xsrs;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.DataPresenter;
import cn.com.renbeto.yijiabao.newbase.DataView;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.newbase.mvp.InjectPresenter;
import cn.com.renbeto.yijiabao.newbase.mvp.Presenter;
import cn.com.renbeto.yijiabao.presenter.ResultPresenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Presenter(presenter = {DataPresenter.class, ResultPresenter.class})
public class BaseInfoOneActivity extends BaseActivity implements DataView, DataView.EditView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.iv_minzu)
    ImageView ivMinzu;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_minzu)
    TextView etMinzu;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_tjr)
    TextView tvTjr;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_zj)
    TextView tv_zj;
    @BindView(R.id.tv_name_tj)
    TextView tvNameTj;
    @BindView(R.id.tv_gh)
    TextView tvGh;
    @BindView(R.id.tv_fwq)
    TextView tvFwq;

    @Override
    public void showList(List<?> list) {

    }
    // Nation names in asset record order; the picker's selected index is an index into this list.
    private List<String> nationNames = new ArrayList<>();
    String pendingText = "";
    // Filled in the same loop as nationNameToId, so each shown name maps back to the id it came
    // from; with a repeated name or id, the last record wins.
    private Map<String, String> nationIdToName = new HashMap<>();
    private Map<String, String> nationNameToId = new HashMap<>();

    @InjectPresenter
    private DataPresenter applyInfoPresenter;
    @InjectPresenter
    private ResultPresenter baseInfoPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_one;
    }

    /**
     * 显示性别选择的 AlertDialog
     * @param selected 当前选中的性别
     */
    private void showGenderDialog(String selected) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择性别");

        final String[] genders = {"男", "女"};
        int defaultPosition = selected == "男" ? 0 : 1;

        // which is the index into genders, so 0 writes 男 and 1 writes 女; the dialog closes on the
        // first tap, without an OK button.
        builder.setSingleChoiceItems(genders, defaultPosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 点击后更新 TextView 的内容
                tvSex.setText(genders[which]);

                // 点击后自动关闭 AlertDialog
                dialog.dismiss();
            }
        });

        builder.show();
    }

    @Override
    protected void initView2() {
        Map<String,String> params = new HashMap<>();
        // SPUtils returns an empty string when no applyId was saved, and that empty value is still
        // sent.
        params.put("applyId", SPUtils.getInstance().getString("applyId"));
        applyInfoPresenter.loadResult(ApiUrls.EnterApplyApi.applyQueryInfo,params);//进入申请查询接口
        baseInfoPresenter.loadInfo(ApiUrls.EnterApplyApi.inviterInfo);
    }
    @OnClick({R.id.tv_sex,R.id.iv_left, R.id.tv_next, R.id.iv_minzu, R.id.et_minzu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_minzu:
            case R.id.et_minzu:
                // Both nation views open the same picker; hiding the soft keyboard closes any
                // keyboard left open by the text fields.
                showNationPicker(nationNames, etMinzu);
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.tv_sex:
                showGenderDialog("男");
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_next:
                // Checks run in this order, and only the first failure is reported. For example, a
                // valid phone with email a@b shows the email toast and submits nothing. Phone and
                // email are trimmed first; name is not, so a name of only spaces passes the empty
                // check.
                if(!RegexUtils.isMobileExact(etPhone.getText().toString().trim())){
                    ToastUtils.showShort("请输入正确的手机号");
                }else if(!RegexUtils.isEmail(etEmail.getText().toString().trim())){
                    ToastUtils.showShort("请输入正确的邮箱地址");
                }else if(StringUtils.isEmpty(etName.getText().toString())){
                    ToastUtils.showShort("请输入姓名");
                }else if(StringUtils.isEmpty(tvSex.getText().toString())){
                    ToastUtils.showShort("请输入性别");
                }else if(StringUtils.isEmpty(etMinzu.getText().toString())){
                    ToastUtils.showShort("请输入民族");
                }else if(!RegexUtils.isIDCard18(etIdcard.getText().toString())){
                    ToastUtils.showShort("请输入身份证号");
                }else {
                    submitBaseInfo();
                }

                break;


        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        tvCenter.setText("基本信息");
        ivRight.setVisibility(View.GONE);
        // Runs synchronously, reading and parsing the whole asset before initData2 returns.
        loadNationList();
    }


    private void submitBaseInfo(){
        Map<String,String> map = new HashMap<>();
        map.put("id", SPUtils.getInstance().getString("applyId"));//申请主键
        map.put("brokerName", etName.getText().toString());//姓名
        // Any text other than 男 is sent as F, including the 女 written by the dialog or showResult.
        map.put("gender", "男".equals(tvSex.getText().toString()) ? "M" : "F");//性别
        // Reverse lookup of the shown name; a name that did not come from the asset list yields
        // null here.
        map.put("nationId", nationNameToId.get(etMinzu.getText().toString()));//民族
        map.put("email", etEmail.getText().toString());//email
        map.put("mobile", etPhone.getText().toString());//手机号
        baseInfoPresenter.loadList(ApiUrls.EnterApplyApi.applyCompletion,map);
    }

    @Override
    public void showStatus(String status) {
        // Only this exact status text moves on; this activity is not finished, so it stays beneath
        // BaseInfoTwoActivity.
        if("请求成功".equals(status)){
            com.blankj.utilcode.util.ActivityUtils.startActivity(BaseInfoTwoActivity.class);
        }
    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void showSuccess(String data) {
        // getString followed by parseObject reads inviter whether it arrives as a nested object or
        // as a JSON string; if the key is missing, inviterJson is null and the next getString
        // throws.
        JSONObject dataJson = JSON.parseObject(data);
        String inviterText = dataJson.getString("inviter");
        JSONObject inviterJson = JSON.parseObject(inviterText);
        String inviterCertiCode = inviterJson.getString("inviterCertiCode");
        String inviterCode = inviterJson.getString("inviterCode");
        String inviterMobile = inviterJson.getString("inviterMobile");
        String inviterGender = inviterJson.getString("inviterGender");
        String inviterMarkName = inviterJson.getString("inviterMarkName");
        String inviterName = inviterJson.getString("inviterName");
        String directorName = inviterJson.getString("directorName");//主任
        // A null value leaves the matching TextView empty, because TextView shows null as an empty
        // string.
        tv_zj.setText(directorName);
        tvNumber.setText(inviterMobile);//手机号
        tvIdcard.setText(inviterCertiCode);//推荐人证件编码
        tvNameTj.setText(inviterName);//推荐人名称
        tvGh.setText(inviterCode);//归属工号
        tvFwq.setText(inviterMarkName);//归属点

    }

    @Override
    public void showResult(String result) {
        JSONObject resultJson = JSON.parseObject(result);
        // Same two-step parse as showSuccess, here for the saved application under apply.
        String apply = resultJson.getString("apply");
        JSONObject applyJson = JSON.parseObject(apply);
        String brokerName = applyJson.getString("brokerName");
        String certiCode = applyJson.getString("certiCode");
        String gender = applyJson.getString("gender");
        String nationId = applyJson.getString("nationId");
        String mobile = applyJson.getString("mobile");
        String email = applyJson.getString("email");

        // Values from the saved application are locked: sex, ID card and name are disabled, while
        // email and phone stay editable.
        tvSex.setText("M".equals(gender) ? "男" : "女");
        tvSex.setEnabled(false);
        // Needs nationIdToName already filled by loadNationList. An unknown or not-yet-loaded id
        // gives null, which leaves the field blank, so next then fails the nation check until one
        // is picked.
        etMinzu.setText(nationIdToName.get(nationId));
        etIdcard.setText(certiCode);
        etIdcard.setEnabled(false);
        etName.setText(brokerName);
        etName.setEnabled(false);
        etEmail.setText(email);
        etPhone.setText(mobile);
    }
    private void loadNationList() {
        try {

            // 从assets文件夹中读取JSON文件内容
            InputStreamReader inputStreamReader = new InputStreamReader(getAssets().open("tbl_mt_nation.json"), "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder jsonStringBuilder = new StringBuilder();
            String line;

            while ((line = bufferedReader.readLine()) != null) {
                jsonStringBuilder.append(line);
            }

            inputStreamReader.close();
            bufferedReader.close();

            nationJson=jsonStringBuilder.toString();
            LogUtils.e(new Object[]{jsonStringBuilder.toString()});
            JSONObject nationData = JSON.parseObject(nationJson);
            // Expects an object whose RECORDS array holds records with NATION_ID and NATION_NAME.
            JSONArray recordsArray = nationData.getJSONArray("RECORDS");
            // 遍历民族列表并创建映射关系
            for (int i = 0; i < recordsArray.size(); i++) {
                JSONObject record = recordsArray.getJSONObject(i);
                String nationId = record.getString("NATION_ID");
                String nationName = record.getString("NATION_NAME");

                nationIdToName.put(nationId, nationName);
                nationNameToId.put(nationName, nationId);
                // Appending inside the same loop keeps the list in record order; a repeated name
                // appears twice in the picker.
                nationNames.add(nationName);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // Reading finishes before any record is added, so on a read failure the list and both
            // maps stay empty and the picker opens with no items.
            e.printStackTrace();
        }
    }
    private String nationJson; // 保存民族数据的JSON字符串
    private void showNationPicker(final List<String> items, final TextView textView) {

        // Builds a one-column options picker; only options1 matters because setPicker is given a
        // single list.
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the list passed in. When that list is nationNames, every chosen
                // name has an entry in nationNameToId.
                String tx = items.get(options1);
                textView.setText(tx);
            }
        }).setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int option1, int option2, int option3) {
                String tx = "options1: " + items.get(option1) ;
            }
        }).setSubmitText("确定").setCancelText("取消").setTitleText("请选择").setSubCalSize(18).setTitleSize(18).setTitleColor(Color.BLACK).setSubmitColor(getResources().getColor(R.color.colorAccent)).setCancelColor(getResources().getColor(R.color.colorAccent)).setContentTextSize(18)
                .setCyclic(false, false, false)
                .build();
        pvOptions.setPicker(items);
        // Starts on the first entry each time, whatever the TextView currently shows.
        pvOptions.setSelectOptions(0);
        pvOptions.show();
    }
}
