/*
 * Screen for adding a family member: it collects name, phone, ID number, sex, birthday and one of
 * five relation labels, then posts them to ApiUrls.CustomerApi.familyAdd through
 * RequestUtil.postMapTo. The five relation buttons share the field relation. Each button's
 * listener overwrites it with its own label text, styles itself as selected and resets the other
 * four to plain. The save listener turns that text into a letter code, checks the inputs in a
 * fixed order and sends the map. A response with code 200 sets RESULT_OK and finishes; any other
 * code shows the server message and keeps the form open.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Both fields are written inside initData2 or its anonymous listeners and read from them later, at
 * click time.
 */
public class AddFamilyMember extends BaseActivity {
    Toolbar toolbar;
    /**
     * Label text of the last relation button tapped, written by the five relation listeners and
     * read by the save listener. It is null until one of them is tapped, and saving does not
     * require it to be set.
     */
    String relation;

    /**
     * Left empty; every view lookup and listener is set up in initData2 instead.
     */
    @Override
    protected void initView2() {

    }

    @Override
    protected int getLayoutId() {
        // Each id looked up in initData2 is expected in this layout, since the lookups are used
        // without null checks.
        return R.layout.dialog_add_family;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolBar);
        // These views are final locals so the anonymous listeners below can capture them; none is
        // kept as a field.
        final EditText etName = findViewById(R.id.et_name);
        final EditText etPhone = findViewById(R.id.et_phone);
        final EditText etIdCard = findViewById(R.id.et_idcard);
        final TextView tvSex = findViewById(R.id.tv_sex);
        final TextView tvBirthday = findViewById(R.id.tv_birthday);
        final TextView tvSave = findViewById(R.id.tv_save);
        final TextView tvPeiou = findViewById(R.id.tv_peiou);
        final TextView tvErzi = findViewById(R.id.tv_erzi);
        final TextView tvNver = findViewById(R.id.tv_nver);
        final TextView tvFuqin = findViewById(R.id.tv_fuqin);
        final TextView tvMuqin = findViewById(R.id.tv_muqin);
        TextView tvRelationName = findViewById(R.id.tv_relation_name);
        // The heading reads the string stored under the SPUtils key "benrenName" once, when the
        // screen is set up, so it reflects the value saved before this activity started.
        tvRelationName.setText("与" + SPUtils.getInstance().getString("benrenName") + "的关系");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the toolbar sets no result, so the caller gets the default
                // cancelled result rather than RESULT_OK.
                finish();
            }
        });
        tvMuqin.setOnClickListener(new View.OnClickListener() {
            // Lint's API-level check is silenced here for the Context.getDrawable and
            // Context.getColor calls below.
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // Selected style: a gradient drawable built from the white and accent colors, with
                // 100 as the last argument, plus accent-colored text.
                tvMuqin.setBackground(CommonUtils.createGradientDrawable(AddFamilyMember.this.getResources().getColor(R.color.white),
                        AddFamilyMember.this.getResources().getColor(R.color.colorAccentNew), 100));
                tvMuqin.setTextColor(AddFamilyMember.this.getResources().getColor(R.color.colorAccentNew));
                // relation takes the button's displayed text, not an id, so the save switch only
                // matches when this text equals one of its case strings.
                relation = tvMuqin.getText().toString();

                // The other four buttons go back to the border_hui background and family text
                // color, so only one button shows the selected style after any tap. Adding another
                // relation button means adding its reset to every one of these listeners.
                tvPeiou.setBackground(AddFamilyMember.this.getDrawable(R.drawable.border_hui));
                tvPeiou.setTextColor(AddFamilyMember.this.getColor(R.color.family));
                tvErzi.setBackground(AddFamilyMember.this.getDrawable(R.drawable.border_hui));
                tvErzi.setTextColor(AddFamilyMember.this.getColor(R.color.family));
                tvNver.setBackground(AddFamilyMember.this.getDrawable(R.drawable.border_hui));
                tvNver.setTextColor(AddFamilyMember.this.getColor(R.color.family));
                tvFuqin.setBackground(AddFamilyMember.this.getDrawable(R.drawable.border_hui));
                tvFuqin.setTextColor(AddFamilyMember.this.getColor(R.color.family));
            }
        });
        // Same pattern as the previous listener, with this button selected and the other four
        // reset.
        tvFuqin.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                tvFuqin.setBackground(CommonUtils.createGradientDrawable(AddFamilyMember.this.getResources().getColor(R.color.white),
                        AddFamilyMember.this.getResources().getColor(R.color.colorAccentNew), 100));
                tvFuqin.setTextColor(AddFamilyMember.this.getResources().getColor(R.color.colorAccentNew));
                relation = tvFuqin.getText().toString();

                tvPeiou.setBackground(AddFamilyMember.this.getDrawable(R.drawable.border_hui));
                tvPeiou.setTextColor(AddFamilyMember.this.getColor(R.color.family));
                tvErzi.setBackground(AddFamilyMember.this.getDrawable(R.drawable.border_hui));
                tvErzi.setTextColor(AddFamilyMember.this.getColor(R.color.family));
                tvNver.setBackground(AddFamilyMember.this.getDrawable(R.drawable.border_hui));
                tvNver.setTextColor(AddFamilyMember.this.getColor(R.color.family));
                tvMuqin.setBackground(AddFamilyMember.this.getDrawable(R.drawable.border_hui));
                tvMuqin.setTextColor(AddFamilyMember.this.getColor(R.color.family));
            }
        });

        tvNver.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                tvNver.setBackground(CommonUtils.createGradientDrawable(AddFamilyMember.this.getResources().getColor(R.color.white),
                        AddFamilyMember.this.getResources().getColor(R.color.colorAccentNew), 100));
                tvNver.setTextColor(AddFamilyMember.this.getResources().getColor(R.color.colorAccentNew));
                relation = tvNver.getText().toString();

                tvPeiou.setBackground(AddFamilyMember.this.getDrawable(R.drawable.border_hui));
                tvPeiou.setTextColor(AddFamilyMember.this.getColor(R.color.family));
                tvErzi.setBackground(AddFamilyMember.this.getDrawable(R.drawable.border_hui));
                tvErzi.setTextColor(AddFamilyMember.this.getColor(R.color.family));
                tvFuqin.setBackground(AddFamilyMember.this.getDrawable(R.drawable.border_hui));
                tvFuqin.setTextColor(AddFamilyMember.this.getColor(R.color.family));
                tvMuqin.setBackground(AddFamilyMember.this.getDrawable(R.drawable.border_hui));
                tvMuqin.setTextColor(AddFamilyMember.this.getColor(R.color.family));
            }
        });
        tvErzi.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                tvErzi.setBackground(CommonUtils.createGradientDrawable(AddFamilyMember.this.getResources().getColor(R.color.white),
                        AddFamilyMember.this.getResources().getColor(R.color.colorAccentNew), 100));
                tvErzi.setTextColor(AddFamilyMember.this.getResources().getColor(R.color.colorAccentNew));
                relation = tvErzi.getText().toString();

                tvPeiou.setBackground(AddFamilyMember.this.getDrawable(R.drawable.border_hui));
                tvPeiou.setTextColor(AddFamilyMember.this.getColor(R.color.family));
                tvNver.setBackground(AddFamilyMember.this.getDrawable(R.drawable.border_hui));
                tvNver.setTextColor(AddFamilyMember.this.getColor(R.color.family));
                tvFuqin.setBackground(AddFamilyMember.this.getDrawable(R.drawable.border_hui));
                tvFuqin.setTextColor(AddFamilyMember.this.getColor(R.color.family));
                tvMuqin.setBackground(AddFamilyMember.this.getDrawable(R.drawable.border_hui));
                tvMuqin.setTextColor(AddFamilyMember.this.getColor(R.color.family));
            }
        });
        tvPeiou.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                tvPeiou.setBackground(CommonUtils.createGradientDrawable(AddFamilyMember.this.getResources().getColor(R.color.white),
                        AddFamilyMember.this.getResources().getColor(R.color.colorAccentNew), 100));
                tvPeiou.setTextColor(AddFamilyMember.this.getResources().getColor(R.color.colorAccentNew));
                relation = tvPeiou.getText().toString();

                tvErzi.setBackground(AddFamilyMember.this.getDrawable(R.drawable.border_hui));
                tvErzi.setTextColor(AddFamilyMember.this.getColor(R.color.family));
                tvNver.setBackground(AddFamilyMember.this.getDrawable(R.drawable.border_hui));
                tvNver.setTextColor(AddFamilyMember.this.getColor(R.color.family));
                tvFuqin.setBackground(AddFamilyMember.this.getDrawable(R.drawable.border_hui));
                tvFuqin.setTextColor(AddFamilyMember.this.getColor(R.color.family));
                tvMuqin.setBackground(AddFamilyMember.this.getDrawable(R.drawable.border_hui));
                tvMuqin.setTextColor(AddFamilyMember.this.getColor(R.color.family));
            }
        });

        tvSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any soft keyboard left open by the text fields before the gender dialog
                // appears.
                KeyboardUtils.hideSoftInput(AddFamilyMember.this);
                // The dialog is handed tvSex itself; the save step later reads the chosen sex back
                // from that view's text.
                CommonUtils.showGenderDialog(AddFamilyMember.this, tvSex);
            }
        });
        tvBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(AddFamilyMember.this);
                // The picker writes into tvBirthday, whose text is later checked for emptiness and
                // posted as birthday unchanged.
                CommonUtils.createDatePicker(AddFamilyMember.this, tvBirthday).show();
            }
        });
        //保存
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //A 本人 B 配偶 C 父亲 D 母亲 E 女儿 F 儿子
                String rate = "";
                // -1 means no case matched; neither switch then assigns anything, and rate is
                // posted with its initial value.
                int relationInt = -1;
                // The null guard is needed because a Java switch on a null String throws
                // NullPointerException, and relation is null until a relation button is tapped.
                // Example: after tapping the button whose text is 父亲, relationInt becomes 2 and
                // the second switch sets rate to C.
                switch (relation == null ? "" : relation) {
                    case "本人":
                        relationInt = 0;
                        break;
                    case "配偶":
                        relationInt = 1;
                        break;
                    case "父亲":
                        relationInt = 2;
                        break;
                    case "母亲":
                        relationInt = 3;
                        break;
                    case "女儿":
                        relationInt = 4;
                        break;
                    case "儿子":
                        relationInt = 5;
                        break;
                }
                // Second step turns the index into the letter sent as rate, following the order in
                // the comment above.
                switch (relationInt) {
                    case 0:
                        rate = "A";
                        break;
                    case 1:
                        rate = "B";
                        break;
                    case 2:
                        rate = "C";
                        break;
                    case 3:
                        rate = "D";
                        break;
                    case 4:
                        rate = "E";
                        break;
                    case 5:
                        rate = "F";
                        break;
                }
                // Checks run in the order name, birthday, phone. The first failure shows a toast
                // and returns before any request. Sex, ID number and relation are not checked.
                if (StringUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.showShort("请输入姓名");
                    return;
                }
                if (StringUtils.isEmpty(tvBirthday.getText().toString())) {
                    ToastUtils.showShort("请输入生日");
                    return;
                }
                //电话号码不为空
                if (!StringUtils.isEmpty(etPhone.getText().toString())) {
                    // A typed phone that fails RegexUtils.isMobileSimple only shows a message and sends nothing. The
                    // user has to correct it or clear the field.
                    if (!RegexUtils.isMobileSimple(etPhone.getText().toString())) {
                        ToastUtils.showShort("请输入正确的手机号");
                    } else {
                        Map<String, String> param = new HashMap<>();
                        param.put("name", etName.getText().toString());
                        // Any sex text other than 男, including whatever tvSex shows before a
                        // choice is made, is sent as 1.
                        param.put("sex", tvSex.getText().toString().equals("男") ? "0" : "1");
                        param.put("rate", rate);
                        param.put("mobile", etPhone.getText().toString());
                        param.put("certiCode", etIdCard.getText().toString());
                        // cid is read from SPUtils at save time, not when the screen opens.
                        param.put("cid", SPUtils.getInstance().getString("cid"));
                        param.put("birthday", tvBirthday.getText().toString());
                        // Both request branches build the same map; this one differs from the
                        // no-phone branch only in what it does with fid on success.
                        RequestUtil.postMapTo(ApiUrls.CustomerApi.familyAdd, new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                // A network failure is only logged; no toast appears and the
                                // screen stays open.
                                LogUtils.e(e.getMessage());
                            }

                            @Override
                            public void onResponse(String response) {
                                LogUtils.d(response);
                                // fastjson's getIntValue gives 0 for a missing key, so a body
                                // without code takes the else branch.
                                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(response);
                                // Only code 200 counts as success. Otherwise the server's msg is
                                // passed to ToastUtils.showShort and the screen stays open.
                                if (jsonObject.getIntValue("code") == 200) {
                                    jsonObject.getIntValue("fid");
                                    // setResult comes before finish so the calling screen receives
                                    // RESULT_OK.
                                    AddFamilyMember.this.setResult(RESULT_OK);
                                    AddFamilyMember.this.finish();
                                } else {
                                    ToastUtils.showShort(jsonObject.getString("msg"));
                                }
                            }
                        }, param);
                    }
                } else {
                    // With no phone, the map is sent straight away, and mobile is posted as the
                    // empty field text.
                    Map<String, String> param = new HashMap<>();
                    param.put("name", etName.getText().toString());
                    param.put("sex", tvSex.getText().toString().equals("男") ? "0" : "1");
                    param.put("rate", rate);
                    param.put("mobile", etPhone.getText().toString());
                    param.put("certiCode", etIdCard.getText().toString());
                    param.put("cid", SPUtils.getInstance().getString("cid"));
                    param.put("birthday", tvBirthday.getText().toString());

                    RequestUtil.postMapTo(ApiUrls.CustomerApi.familyAdd, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // As in the other branch, a failure is only logged and the form stays
                            // open.
                            LogUtils.e(e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.d(response);
                            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(response);
                            // Same success rule as the phone branch: only code 200 closes the
                            // screen.
                            if (jsonObject.getIntValue("code") == 200) {
                                // Only this branch hands the returned fid to SPUtils.getInstance().put under the
                                // key "fid". The branch with a phone does not.
                                int fid = jsonObject.getIntValue("fid");
                                SPUtils.getInstance().put("fid", fid);
                                AddFamilyMember.this.setResult(RESULT_OK);
                                AddFamilyMember.this.finish();
                            } else {
                                ToastUtils.showShort(jsonObject.getString("msg"));
                            }
                        }
                    }, param);
                }

            }
        });
    }

}
