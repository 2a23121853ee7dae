/*
 * Binds rows for records of reads on a business card, showing reader name, log text, date,
 * location, reading length, phone model and a round avatar. State 0 draws every text in
 * read_detail with the colored time, position and phone icons. Any other state draws a black name,
 * read_detail2 details, the next color for tv_next and the _def icons. Both branches set every
 * view, so a recycled row never keeps the other style.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.CarReadEntity;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

/*
 *名片已读
 * */
public class CarReadAdapter extends BaseQuickAdapter<CarReadEntity.ResultBean.ListBean, BaseViewHolder> {
    public CarReadAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarReadEntity.ResultBean.ListBean item) {
        // Looks up all the views once per bind so the state branch below can restyle each one.
        TextView tvTitle = helper.getView(R.id.tv_name);
        TextView tvNext = helper.getView(R.id.tv_next);
        TextView tvLocalDesc = helper.getView(R.id.tv_local_desc);
        TextView tvPhoneDesc = helper.getView(R.id.tv_phone_desc);
        TextView tvTimeDesc = helper.getView(R.id.tv_time_desc);
        TextView tvLocal = helper.getView(R.id.tv_local);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvPhone = helper.getView(R.id.tv_phone);
        ImageView ivTime = helper.getView(R.id.iv_time);
        ImageView ivLocal = helper.getView(R.id.iv_local);
        ImageView ivPhone = helper.getView(R.id.iv_phone);
        // Only state 0 gets the read_detail palette; every other value falls to the second branch.
        if (item.getState()==0) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            tvLocalDesc.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            tvTimeDesc.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            tvPhoneDesc.setTextColor(mContext.getResources().getColor(R.color.read_detail));

            tvLocal.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            tvTime.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            tvPhone.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            tvNext.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            ivTime.setImageResource(R.mipmap.icon_time);
            ivLocal.setImageResource(R.mipmap.icon_pos);
            ivPhone.setImageResource(R.mipmap.icon_phone);
        }else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
            tvLocalDesc.setTextColor(mContext.getResources().getColor(R.color.read_detail2));
            tvTimeDesc.setTextColor(mContext.getResources().getColor(R.color.read_detail2));
            tvPhoneDesc.setTextColor(mContext.getResources().getColor(R.color.read_detail2));

            tvLocal.setTextColor(mContext.getResources().getColor(R.color.read_detail2));
            tvTime.setTextColor(mContext.getResources().getColor(R.color.read_detail2));
            tvPhone.setTextColor(mContext.getResources().getColor(R.color.read_detail2));
            tvNext.setTextColor(mContext.getResources().getColor(R.color.next));
            ivTime.setImageResource(R.mipmap.icon_time_def);
            ivLocal.setImageResource(R.mipmap.icon_pos_def);
            ivPhone.setImageResource(R.mipmap.icon_phone_def);
        }
        // The text is set after the colors, and the two do not depend on each other. tv_name is
        // both colored above and filled here.
        helper.setText(R.id.tv_title, item.getLog());
        helper.setText(R.id.tv_date,item.getCreateTime());
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_local_desc,item.getLoaction());
        // The read length is shown as the server sends it, with no formatting.
        helper.setText(R.id.tv_time_desc,item.getReadLen());
        helper.setText(R.id.tv_phone_desc,item.getPhoneModel());
        // No image is loaded when StringUtils.isEmpty(headImg) is true; a reused row's old avatar is cleared instead.
        // Unlike the birthday list, the memory cache is used here.
        if (!StringUtils.isEmpty(item.getHeadImg())) {
            Picasso.get().load(item.getHeadImg())
                    .transform(new CircleTransform())
                    .into((ImageView) helper.getView(R.id.iv_headimage));
        } else {
            // Cancelling first stops an earlier load for this recycled view from landing after the
            // avatar is cleared.
            Picasso.get().cancelRequest((ImageView) helper.getView(R.id.iv_headimage));
            ((ImageView) helper.getView(R.id.iv_headimage)).setImageDrawable(null);
        }
    }
}
