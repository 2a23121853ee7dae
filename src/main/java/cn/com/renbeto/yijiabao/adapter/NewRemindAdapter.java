/*
 * Fills each reminder row with its date, log text and title, and gives the date label a gradient
 * background built from a single colour.
 */
package cn.com.renbeto.yijiabao.adapter;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.NewsRemindEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NewRemindAdapter extends BaseQuickAdapter<NewsRemindEntity.ResultBean, BaseViewHolder> {
    public NewRemindAdapter(int layoutResId){
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewsRemindEntity.ResultBean item) {
        baseViewHolder.setText(R.id.tv_date,item.getCrateTime())
                .setText(R.id.tv_desc,item.getLog())
                .setText(R.id.tv_title,item.getTitle());
        // A new drawable is built on every bind. The same colour is passed as both colour
        // arguments, with 50 as the last one, to CommonUtils.createGradientDrawable.
        baseViewHolder.getView(R.id.tv_date).setBackgroundDrawable(
                CommonUtils.createGradientDrawable(
                        mContext.getResources().getColor(R.color.no_click_button_color),
                        mContext.getResources().getColor(R.color.no_click_button_color),50));

    }
}
