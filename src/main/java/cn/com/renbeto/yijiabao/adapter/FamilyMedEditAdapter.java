/*
 * Binds family-member entries into editable list rows showing name, relationship, gender and age.
 * convert picks the row's look from its layout position: the row at position 1 hides the
 * relationship row and delete icon and locks the name field, and positions 1 to 6 get an ordinal
 * label. Tapping gender, age or relationship opens a dialog or wheel picker whose choice is
 * written straight into that row's TextView. Gender and age choices are also saved to SPUtils
 * under "familySex" and "familyAge", which every row shares, so the last choice from any row wins.
 * None of these handlers write back into familyBean.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.FamilyMemberEntity;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FamilyMedEditAdapter extends BaseQuickAdapter<FamilyMemberEntity.ResultBean.FamilyBean, BaseViewHolder> {

    /**
     * Filled once in the constructor with "0岁" to "99岁", so the index equals the age;
     * showAgePicker cuts off the trailing character to get the number.
     */
    private List<String> ageOptions = new ArrayList<>();
    private List<String> relationOptions = new ArrayList<>();
    private Activity activity;
    /**
     * Relationship choices in picker order; relationOptions wraps this array with Arrays.asList, a
     * fixed-size list, so it must not be added to or removed from.
     */
    private String relationNames[] = new String[]{"配偶", "儿子", "女儿", "父亲", "母亲", "祖父", "祖母", "外祖父", "外祖母", "孙子孙女", "外孙", "外孙女"};

    public FamilyMedEditAdapter(int layoutResId) {
        super(layoutResId);
        // 100 entries, for example index 35 becomes "35岁".
        for (int i = 0; i < 100; i++) {
            ageOptions.add(i + "岁");
        }
        relationOptions = Arrays.asList(relationNames);
    }

    /**
     * Builds a one-column wheel picker over options; on confirm the chosen string
     * (options.get(options1)) replaces the text of textView. The first column is cyclic, so
     * scrolling past the last name wraps to the first.
     */
    private void showRelationPicker(Context context, final List<String> options, final TextView textView) {
        // 选项选择器：按钮文字、标题、字号、颜色
        OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String relation = options.get(options1);
                textView.setText(relation);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        String tx = "options1: " + options.get(options1);
                    }
                })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("选择年龄")//标题
                .setSubCalSize(18)
                .setTitleSize(18)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(context.getResources().getColor(R.color.colorAccent))
                .setCancelColor(context.getResources().getColor(R.color.colorAccent))
                .setContentTextSize(18)
                .setCyclic(true, false, false)
                .build();
        // The picker's column data must be set before show, or the wheel opens empty.
        pvOptions.setPicker(options);
        pvOptions.show();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FamilyMemberEntity.ResultBean.FamilyBean familyBean) {

        // This is the RecyclerView layout position, not the index into the data list; only
        // position 1 is treated as the fixed first member.
        if (helper.getLayoutPosition() == 1) {
            helper.getView(R.id.rl_relationship).setVisibility(View.GONE);
            helper.getView(R.id.iv_delete).setVisibility(View.GONE);
            // Views are recycled, so the else branch must turn focus back on;
            // setFocusableInTouchMode(true) also makes the view focusable again.
            helper.getView(R.id.tv_name).setFocusable(false);
        } else {
            helper.getView(R.id.rl_relationship).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_name).setFocusableInTouchMode(true);
        }


        // Any position other than 1 to 6 leaves tv_no with whatever text the recycled view already
        // had.
        switch (helper.getLayoutPosition()) {
            case 1:
                helper.setText(R.id.tv_no, "家庭成员一");
                break;
            case 2:
                helper.setText(R.id.tv_no, "家庭成员二");
                break;
            case 3:
                helper.setText(R.id.tv_no, "家庭成员三");
                break;
            case 4:
                helper.setText(R.id.tv_no, "家庭成员四");
                break;
            case 5:
                helper.setText(R.id.tv_no, "家庭成员五");
                break;
            case 6:
                helper.setText(R.id.tv_no, "家庭成员六");
                break;
            default:
                break;
        }

        EditText editText = helper.getView(R.id.tv_name);
        // setFilters replaces the whole filter array, so any filter set on this field in the
        // layout is dropped.
        editText.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
        // When the name is considered empty by StringUtils.isEmpty, the field shows getWeChatName() instead.
        if (StringUtils.isEmpty(familyBean.getName())) {
            editText.setText(familyBean.getWeChatName());
        } else {
            editText.setText(familyBean.getName());
        }

        helper.setText(R.id.tv_relationship, familyBean.getRelation());
        // Gender code 3 shows a blank, 0 shows "男", and any other value shows "女"; for example 1
        // shows "女".
        helper.setText(R.id.tv_sex, familyBean.getGender() == 3 ? " " : (familyBean.getGender() == 0 ? "男" : "女"));
        // A null age leaves tv_age unchanged; 999 shows a blank; any other value shows the bare
        // number, the same form showAgePicker writes (for example 35, not "35岁").
        if (familyBean.getAge() != null) {
            helper.setText(R.id.tv_age, familyBean.getAge() != 999 ? familyBean.getAge() + "" : " ");
        }
        // The delete tap goes to the adapter's item-child click listener, so whoever sets that
        // listener handles removal.
        helper.addOnClickListener(R.id.iv_delete);

        TextView sexView = helper.getView(R.id.tv_sex);
        sexView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current label is passed so the dialog can preselect the matching choice.
                showGenderDialog(mContext, sexView, sexView.getText().toString());
            }
        });
        TextView ageView = helper.getView(R.id.tv_age);
        ageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAgePicker(mContext, ageOptions, ageView);
            }
        });

        TextView relationshipView = helper.getView(R.id.tv_relationship);
        relationshipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRelationPicker(mContext, relationOptions, relationshipView);
                // toggleSoftInput flips the keyboard state, so it is only called while the
                // keyboard is showing; otherwise it would open the keyboard behind the picker.
                if (KeyboardUtils.isSoftInputVisible(com.blankj.utilcode.util.ActivityUtils.getTopActivity())) {
                    KeyboardUtils.toggleSoftInput();
                }
            }
        });
    }

    /**
     * Preselects "男" only when checked is exactly "男"; anything else, including the blank shown
     * for an unknown gender, preselects "女". Choosing writes the label to textView and stores the
     * index (0 for 男, 1 for 女) under "familySex", matching the codes convert reads.
     */
    private void showGenderDialog(Context context, final TextView textView, String checked) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请选择性别");
        final String[] sex = {"男", "女"};
        int checkedItem = 0;
        if ("男".equals(checked)) {
            checkedItem = 0;
        } else {
            checkedItem = 1;
        }
        builder.setSingleChoiceItems(sex, checkedItem, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                textView.setText(sex[which]);
                SPUtils.getInstance().put("familySex", which);
                dialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * Same picker setup as the relationship picker, but on confirm it removes the last character,
     * so "35岁" becomes "35". That number is shown in textView and stored as a string under
     * "familyAge".
     */
    private void showAgePicker(Context context, final List<String> options, final TextView textView) {
        // 选项选择器：按钮文字、标题、字号、颜色
        OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 去掉末尾的“岁”
                String age = options.get(options1);
                textView.setText(age.substring(0, age.length() - 1));
                SPUtils.getInstance().put("familyAge", age.substring(0, age.length() - 1));
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        String tx = "options1: " + options.get(options1);
                    }
                })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("选择年龄")//标题
                .setSubCalSize(18)
                .setTitleSize(18)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(context.getResources().getColor(R.color.colorAccent))
                .setCancelColor(context.getResources().getColor(R.color.colorAccent))
                .setContentTextSize(18)
                .setCyclic(true, false, false)
                .build();
        // options holds ageOptions, so the wheel runs from 0 to 99.
        pvOptions.setPicker(options);
        pvOptions.show();
    }


}
