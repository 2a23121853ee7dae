/*
 * Lists a client's family members, one card per FamilyBean. Each card shows a display name, an
 * optional relationship block, an ordinal label taken from the row position, gender, age, and a
 * save-plan button. Clicks on that button reach the host through the child click listener.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.view.View;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.FamilyMemberEntity;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FamilyMedAdapter extends BaseQuickAdapter<FamilyMemberEntity.ResultBean.FamilyBean, BaseViewHolder> {
    public FamilyMedAdapter(int layoutResId){
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, FamilyMemberEntity.ResultBean.FamilyBean item) {
        helper.setText(R.id.tv_name,item.getName());
        //没有正常名字用微信名替代
        if(StringUtils.isEmpty(item.getName())){
            if(!StringUtils.isEmpty(item.getWeChatName())){
                helper.setText(R.id.tv_name,item.getWeChatName());
            }
        }else {
            helper.setText(R.id.tv_name,item.getName());
        }
        if(StringUtils.isEmpty(item.getRelation())){
            helper.getView(R.id.rl_relationship).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.rl_relationship).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_relationship,item.getRelation());
        }
        // Labels come from the layout position. Only positions 0 to 5 have a case, and no default
        // branch sets tv_no for later rows.
        switch (helper.getLayoutPosition())
        {
            case 0:
                helper.setText(R.id.tv_no,"家庭成员一");
                break;
            case 1:
                helper.setText(R.id.tv_no,"家庭成员二");
                break;
            case 2:
                helper.setText(R.id.tv_no,"家庭成员三");
                break;
            case 3:
                helper.setText(R.id.tv_no,"家庭成员四");
                break;
            case 4:
                helper.setText(R.id.tv_no,"家庭成员五");
                break;
            case 5:
                helper.setText(R.id.tv_no,"家庭成员六");
                break;
        }
        String sex = "";
        // Only 0 maps to 男, and every other value, for example 2, maps to 女.
        if(item.getGender() == 0){      //0男  1女
            sex = "男";
        }else {
            sex = "女";
        }
        helper.setText(R.id.tv_sex,sex);

        String age = "";
        // A null age shows as empty text, and any other value is shown through string
        // concatenation.
        if(item.getAge() != null){
            age = item.getAge() + "";
        }
        helper.setText(R.id.tv_age,age);
        // Registers the save-plan button so that its taps go to the item child click listener.
        helper.addOnClickListener(R.id.rl_save_plan); //保险计划
    }
}
