/*
 * Fills each insurance plan row with its name, gender and age, yearly amount, creation time and
 * plan type, and loads the plan image.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.PlanStatisticsEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

/**
 * 保险策划
 */
public class PlanStatisticsAdapter extends BaseQuickAdapter<PlanStatisticsEntity.ResultBeanX.PlanListBean.ResultBean, BaseViewHolder> {
    public PlanStatisticsAdapter(int layoutResId){
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PlanStatisticsEntity.ResultBeanX.PlanListBean.ResultBean item) {
        // Gender 0 is shown as 男 and any other value as 女; the age and amount sit between fixed
        // text, so a null value appears as "null".
        baseViewHolder.setText(R.id.tv_name,item.getPlanName())
                .setText(R.id.tv_info,(item.getGender()==0?"男 ":"女 ")+item.getAge()+"岁")
                .setText(R.id.tv_price,"年交"+item.getAmount()+"元")
                .setText(R.id.tv_time,item.getCreateTime())
                .setText(R.id.tv_company,item.getPlanType());
        // The plan image is loaded on every bind; an empty URL is passed as null.
        Picasso.get()
                .load(TextUtils.isEmpty(item.getPlanImg()) ? null : item.getPlanImg())
                .into((ImageView) baseViewHolder.getView(R.id.iv_icon));
    }
}
