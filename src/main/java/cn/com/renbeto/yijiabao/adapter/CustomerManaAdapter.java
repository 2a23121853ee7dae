/*
 * Lists customers' birthday reminders, showing name, a birthday phrase, a head image and a rounded
 * blessing button. The phrase is styled text built per bind with SpanUtils. Taps on the blessing
 * button reach the host through BaseQuickAdapter's child click listener.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.text.SpannableStringBuilder;
import android.widget.ImageView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.CustomerManaEntity;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class CustomerManaAdapter extends BaseQuickAdapter<CustomerManaEntity.ResultBean.BirthdayRemindBean, BaseViewHolder> {
    /**
     * Shared across binds and rebuilt on every convert call, so it holds only the last bound row's
     * text.
     */
    SpannableStringBuilder birthdayText;
    public CustomerManaAdapter(int layoutResId){
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, CustomerManaEntity.ResultBean.BirthdayRemindBean item) {
        helper.setText(R.id.tv_name,item.getName());

        // Days is compared as a string: "0" gives orange 今天生日, and any other value such as "3"
        // gives plain 3天后生日.
        if("0".equals(item.getDays())){
            //生日 同一颜色的文字
            birthdayText = new SpanUtils()
                    .append("今天生日")
                    .setForegroundColor(mContext.getResources().getColor(R.color.orange))
                    .create();
        }else {
            birthdayText = new SpanUtils().append(item.getDays()+"天后生日").create();
        }

        helper.setText(R.id.tv_time, birthdayText);
        // Registers tv_blessing so that its taps are delivered to the adapter's item child click
        // listener.
        helper.addOnClickListener(R.id.tv_blessing);


        if (!StringUtils.isEmpty(item.getImg())) {
            Picasso.get()
                    .load(item.getImg())   //头像
                    .transform(new CircleTransform())
                    .into((ImageView) helper.getView(R.id.iv_headimage));
        } else {
            ImageView headImage = helper.getView(R.id.iv_headimage);
            // Cancels a pending load from the recycled row's previous item so that it cannot fill
            // the view after it has been cleared.
            Picasso.get().cancelRequest(headImage);
            headImage.setImageDrawable(null);
        }
        // A new background is built on every bind, passing colorAccentNew for both colours and 50
        // as the last argument.
        helper.getView(R.id.tv_blessing).setBackgroundDrawable(
                CommonUtils.createGradientDrawable(mContext.getResources().getColor(R.color.colorAccentNew)
                        ,mContext.getResources().getColor(R.color.colorAccentNew),50));
    }
}
