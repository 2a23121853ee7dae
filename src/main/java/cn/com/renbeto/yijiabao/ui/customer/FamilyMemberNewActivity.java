/*
 * Shows a customer's family members as a sideways row of relation avatars, with an edit form for
 * the selected member. A list load sends the customer id cid from SPUtils to the family list
 * endpoint, and the presenter answers through showList, which fills the adapter. Binding the self
 * row by default, or tapping any avatar, calls fillForm. fillForm copies that member into the form
 * and stores its id as famId in SPUtils and its relation code in rate. Saving reads famId, cid,
 * rate and the form back and posts them to the family add endpoint.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.FamilyMemberNewEntity;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.DataView;
import cn.com.renbeto.yijiabao.newbase.DataPresenter;
import cn.com.renbeto.yijiabao.newbase.mvp.Presenter;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity acts as the DataView of DataPresenter: requests go out through getPresenter(), and
 * results come back through showResult and showList.
 */
@Presenter(presenter = DataPresenter.class)
public class FamilyMemberNewActivity extends BaseActivity<DataPresenter> implements DataView {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.toolBar)
    Toolbar mToolBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.iv_minzu)
    ImageView ivMinzu;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_guanxi)
    TextView tvGuanxi;
    @BindView(R.id.iv_add_fm)
    ImageView iv_add_fm;
    FamilyMemberNewAdapter adapter;
    private int[] avatarBackgrounds = {R.drawable.bg_cus_dea_new, R.drawable.bg_cus_dea_new2,
            R.drawable.bg_cus_dea_new3, R.drawable.bg_cus_dea_new4};
    private String text;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * Set to true by every list load and cleared by the first self row with a known sex bound
     * after it, so each load selects that member and fills the form with it once.
     */
    private boolean initialSelect = true;//第一次加载默认本人选中

    @Override
    public void showResult(String json) {
        // Any non-empty response string is ignored here; only an empty one starts a fresh list
        // load through initView2.
        if (StringUtils.isEmpty(json)) {
            initView2();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_new;
    }


    /**
     * Relation code of the member last passed to fillForm, sent as rate on save; it stays empty
     * until a member is selected.
     */
    String rate = "";

    @Override
    protected void initView2() {
        // Re-arms the one-time default selection, so the self member fills the form again after
        // this load.
        initialSelect = true;
        Map<String, String> map = new HashMap<>();
        map.put("cid", SPUtils.getInstance().getString("cid"));
        // The result arrives through showList as a list of ResultBean.
        getPresenter().requestList(ApiUrls.CustomerApi.familyList, map, FamilyMemberNewEntity.ResultBean.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any request and result code, including a cancelled return from
        // AddFamilyMember.
        initView2();
    }

    @OnClick({R.id.iv_add_fm, R.id.tv_sex, R.id.tv_birthday, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sex:
                // Closes the soft keyboard before the picker opens over the form.
                KeyboardUtils.hideSoftInput(FamilyMemberNewActivity.this);
                CommonUtils.showSexPicker(this, tvSex);
                break;
            case R.id.tv_birthday:
                KeyboardUtils.hideSoftInput(FamilyMemberNewActivity.this);
                CommonUtils.createDatePicker(this, tvBirthday).show();
                break;
            case R.id.tv_save:
                // Both branches build the same request. The only difference is that a non-empty
                // phone must first pass RegexUtils.isMobileExact, while an empty phone is sent as
                // an empty mobile.
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    Map<String, String> map = new HashMap<>();
                    // famId and rate come from the last fillForm call, so the save applies to the
                    // member last selected in the row.
                    map.put("id", SPUtils.getInstance().getString("famId"));
                    map.put("cid", SPUtils.getInstance().getString("cid"));
                    map.put("name", etName.getText().toString());
                    map.put("mobile", etPhone.getText().toString());
                    map.put("birthday", tvBirthday.getText().toString());
                    map.put("certiCode", etIdcard.getText().toString());
                    map.put("rate", rate);
                    // Only the exact text 女 sends 1. The text 男, an empty field or any other text
                    // sends 0, which fillForm shows as 男.
                    map.put("sex", "女".equals(tvSex.getText().toString()) ? "1" : "0");
                    getPresenter().request(ApiUrls.CustomerApi.familyAdd, map);
                } else {
                    // An invalid number shows a toast and nothing is sent.
                    if (!RegexUtils.isMobileExact(etPhone.getText().toString())) {
                        ToastUtils.showShort("请输入正确的手机号");
                        return;
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("id", SPUtils.getInstance().getString("famId"));
                    map.put("cid", SPUtils.getInstance().getString("cid"));
                    map.put("name", etName.getText().toString());
                    map.put("mobile", etPhone.getText().toString());
                    map.put("birthday", tvBirthday.getText().toString());
                    map.put("certiCode", etIdcard.getText().toString());
                    map.put("rate", rate);
                    map.put("sex", "女".equals(tvSex.getText().toString()) ? "1" : "0");
                    getPresenter().request(ApiUrls.CustomerApi.familyAdd, map);
                }
                break;
            case R.id.iv_add_fm:
                // Request code 22 is never checked, because onActivityResult reloads the list on
                // any return.
                com.blankj.utilcode.util.ActivityUtils.startActivityForResult(FamilyMemberNewActivity.this, AddFamilyMember.class, 22);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        tvCenter.setText("家庭成员");
        // Members scroll sideways, one avatar per member.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FamilyMemberNewActivity.this);//创建布局管理
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // One item_fam_mem cell per member, drawn by convert below.
        adapter = new FamilyMemberNewAdapter(R.layout.item_fam_mem);
        mRecyclerView.setAdapter(adapter);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller sees a normal finish even when nothing was saved.
                FamilyMemberNewActivity.this.setResult(RESULT_OK);
                finish();
            }
        });
        // Both colour arguments are the same accent colour.
        tvSave.setBackground(CommonUtils.createGradientDrawable(getResources().getColor(R.color.colorAccentNew),
                getResources().getColor(R.color.colorAccentNew), 90));
    }

    @Override
    public void showList(List<?> data) {
        // The unchecked cast relies on initView2 asking for ResultBean elements.
        adapter.setNewData((List<FamilyMemberNewEntity.ResultBean>) data);
        // Marks loading as finished with the end footer hidden, since the whole list arrives in
        // one response.
        adapter.loadMoreEnd(true);
    }

    /**
     * Draws each member by relation code A to F, each with its own image and label; any other code
     * gets neither, and no click listener. Selection is a one-shot flag: a tap sets check and
     * redraws every row, and the bind that draws the highlight clears the flag again. So the next
     * redraw shows the default image unless the row is tapped anew.
     */
    public class FamilyMemberNewAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<FamilyMemberNewEntity.ResultBean, com.chad.library.adapter.base.BaseViewHolder> {

        public FamilyMemberNewAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, FamilyMemberNewEntity.ResultBean item) {
            ImageView iv_meme = helper.getView(R.id.iv_meme);
            TextView tv_relation = helper.getView(R.id.tv_relation);
            // Spouse: sex 0 takes the benren images, and any other code takes the peiou ones.
            if ("B".equals(item.getRate())) {
                // A null sex is drawn with the non-zero image here and leaves the sex blank in
                // fillForm.
                if ("0".equals(item.getSex())) {
                    iv_meme.setImageResource(R.drawable.icon_benren_default);
                } else {
                    iv_meme.setImageResource(R.drawable.icon_peiou_default);
                }
                tv_relation.setText("配偶");
                tv_relation.setTextColor(FamilyMemberNewActivity.this.getResources().getColor(R.color.read_detail2));
                if (item.isCheck()) {
                    if ("0".equals(item.getSex())) {
                        iv_meme.setImageResource(R.drawable.icon_benren_check);
                    } else {
                        iv_meme.setImageResource(R.drawable.icon_peiou_check);
                    }
                    tv_relation.setTextColor(FamilyMemberNewActivity.this.getResources().getColor(R.color.colorAccentNew));
                    // Cleared at once, so the highlight lasts only until this row is bound again.
                    item.setCheck(false);
                }
                iv_meme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting check before notifyDataSetChanged lets this row's next bind draw
                        // the highlight, while rows whose check is false draw their default.
                        item.setCheck(true);
                        notifyDataSetChanged();
                        fillForm(item);
                    }
                });
            } else if ("A".equals(item.getRate())) {
                // A self row with a null sex sets no image, label or listener here, and cannot
                // take the default selection.
                if (item.getSex() != null) {
                    if (item.getSex().equals("0")) {
                        iv_meme.setImageResource(R.drawable.icon_benren_default);
                    } else {
                        iv_meme.setImageResource(R.drawable.icon_peiou_default);
                    }
                    tv_relation.setText("本人");
                    tv_relation.setTextColor(FamilyMemberNewActivity.this.getResources().getColor(R.color.read_detail2));
                    // Every bind of the self row writes benrenName to SPUtils again.
                    SPUtils.getInstance().put("benrenName", item.getName());
                    // Default selection happens only on the first self bind after a load; it also
                    // fills the form, so the screen opens with the customer's own data.
                    if (initialSelect) {
                        if (item.getSex().equals("0")) {
                            iv_meme.setImageResource(R.drawable.icon_benren_check);
                        } else {
                            iv_meme.setImageResource(R.drawable.icon_peiou_check);
                        }
                        tv_relation.setTextColor(FamilyMemberNewActivity.this.getResources().getColor(R.color.colorAccentNew));
                        item.setCheck(false);
                        initialSelect = false;
                        fillForm(item);
                    }
                    // A later tap on the self row draws the highlight the same way as the other
                    // relations.
                    if (item.isCheck()) {
                        if (item.getSex().equals("0")) {
                            iv_meme.setImageResource(R.drawable.icon_benren_check);
                        } else {
                            iv_meme.setImageResource(R.drawable.icon_peiou_check);
                        }
                        tv_relation.setTextColor(FamilyMemberNewActivity.this.getResources().getColor(R.color.colorAccentNew));
                        item.setCheck(false);
                    }
                    iv_meme.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            item.setCheck(true);
                            notifyDataSetChanged();
                            fillForm(item);
                        }
                    });
                }
            } else if ("C".equals(item.getRate())) {
                // Parents and children use fixed images whatever their sex code.
                iv_meme.setImageResource(R.drawable.icon_father_default);
                tv_relation.setText("父亲");
                tv_relation.setTextColor(FamilyMemberNewActivity.this.getResources().getColor(R.color.read_detail2));
                if (item.isCheck()) {
                    iv_meme.setImageResource(R.drawable.icon_father_check);
                    tv_relation.setTextColor(FamilyMemberNewActivity.this.getResources().getColor(R.color.colorAccentNew));
                    item.setCheck(false);
                }
                iv_meme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setCheck(true);
                        notifyDataSetChanged();
                        fillForm(item);
                    }
                });
            } else if ("D".equals(item.getRate())) {
                iv_meme.setImageResource(R.drawable.icon_mother_default);
                tv_relation.setText("母亲");
                tv_relation.setTextColor(FamilyMemberNewActivity.this.getResources().getColor(R.color.read_detail2));
                if (item.isCheck()) {
                    iv_meme.setImageResource(R.drawable.icon_mother_check);
                    tv_relation.setTextColor(FamilyMemberNewActivity.this.getResources().getColor(R.color.colorAccentNew));
                    item.setCheck(false);
                }
                iv_meme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setCheck(true);
                        notifyDataSetChanged();
                        fillForm(item);
                    }
                });
            } else if ("E".equals(item.getRate())) {
                iv_meme.setImageResource(R.drawable.icon_nver_default);
                tv_relation.setText("女儿");
                tv_relation.setTextColor(FamilyMemberNewActivity.this.getResources().getColor(R.color.read_detail2));
                if (item.isCheck()) {
                    iv_meme.setImageResource(R.drawable.icon_nver_check);
                    tv_relation.setTextColor(FamilyMemberNewActivity.this.getResources().getColor(R.color.colorAccentNew));
                    item.setCheck(false);
                }
                iv_meme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setCheck(true);
                        notifyDataSetChanged();
                        fillForm(item);
                    }
                });
            } else if ("F".equals(item.getRate())) {
                iv_meme.setImageResource(R.drawable.icon_son_default);
                tv_relation.setText("儿子");
                tv_relation.setTextColor(FamilyMemberNewActivity.this.getResources().getColor(R.color.read_detail2));
                if (item.isCheck()) {
                    iv_meme.setImageResource(R.drawable.icon_son_check);
                    tv_relation.setTextColor(FamilyMemberNewActivity.this.getResources().getColor(R.color.colorAccentNew));
                    item.setCheck(false);
                }
                iv_meme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setCheck(true);
                        notifyDataSetChanged();
                        fillForm(item);
                    }
                });
            }
        }
    }

    /**
     * Copies a member into the form and records it as the save target, with famId in SPUtils and
     * rate in the field. A null sex leaves the sex field blank.
     */
    private void fillForm(FamilyMemberNewEntity.ResultBean item) {
        etName.setText(item.getName());
        etPhone.setText(item.getMobile());
        // An empty id number shows the placeholder 暂未添加 for the self member only, and an empty
        // field for everyone else. The save button is hidden for the self member, so the
        // placeholder is not posted from this state.
        if (StringUtils.isEmpty(item.getCertiCode())) {
            if ("A".equals(item.getRate())) {
                etIdcard.setText("暂未添加");
            } else {
                etIdcard.setText("");
            }
        } else {
            etIdcard.setText(item.getCertiCode() + "");
        }
        // Sex code 0 shows 男; a null code shows nothing; anything else shows 女.
        tvSex.setText(item.getSex() == null ? "" : ("0".equals(item.getSex()) ? "男" : "女"));
        // A null birthday shows an empty field.
        tvBirthday.setText(item.getBirthday() == null ? "" : item.getBirthday() + "");
        // famId is kept in SPUtils rather than in a field, and onViewClicked reads it back from
        // there on save.
        SPUtils.getInstance().put("famId", item.getId() + "");
        rate = item.getRate();
        // Codes outside A to F leave the relation label and the save button as the previous member
        // set them.
        if ("B".equals(item.getRate())) {
            tvGuanxi.setText("客户配偶");
            tvSave.setVisibility(View.VISIBLE);
        } else if ("A".equals(item.getRate())) {
            tvGuanxi.setText("客户本人");
            // INVISIBLE hides the save button but keeps its layout space, so the self member
            // cannot be saved from this form.
            tvSave.setVisibility(View.INVISIBLE);
        } else if ("C".equals(item.getRate())) {
            tvGuanxi.setText("客户父亲");
            tvSave.setVisibility(View.VISIBLE);
        } else if ("D".equals(item.getRate())) {
            tvGuanxi.setText("客户母亲");
            tvSave.setVisibility(View.VISIBLE);
        } else if ("E".equals(item.getRate())) {
            tvGuanxi.setText("客户女儿");
            tvSave.setVisibility(View.VISIBLE);
        } else if ("F".equals(item.getRate())) {
            tvGuanxi.setText("客户儿子");
            tvSave.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the picker last built by showTimePicker.
     */
    com.bigkoo.pickerview.view.TimePickerView pickerView;

    /**
     * Builds the picker without showing it. It offers dates from 23 February 1918 to now and
     * starts on today; a pick writes yyyy-MM-dd into tvDate in black and makes tvDate visible.
     */
    public com.bigkoo.pickerview.view.TimePickerView showTimePicker(Context context, final TextView tvDate) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months count from zero, so month 1 here is February.
        startDate.set(1918, 1, 23);
        Date date = new Date(System.currentTimeMillis());//获取当前时间
        selectedDate.setTime(date);
        endDate.setTime(date);
        pickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvDate.setVisibility(View.VISIBLE);
                tvDate.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd")));
                tvDate.setTextColor(Color.BLACK);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.colorAccentNew))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择时间")
                .setSubCalSize(14)
                .setTitleSize(14)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.colorAccentNew))
                .setContentTextSize(18)
                .build();
        return pickerView;
    }

    private boolean flagUnused = false;

}
