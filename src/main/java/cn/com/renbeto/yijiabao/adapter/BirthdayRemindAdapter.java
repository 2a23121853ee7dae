/*
 * Binds birthday reminder rows, showing a name, countdown text, a flag for blessings not yet sent,
 * a round avatar and a rounded blessing button. Taps on the button go to the adapter's item-child
 * click listener.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.BirthdayRemindEntity;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

/*
 *生日提醒
 * */
public class BirthdayRemindAdapter extends BaseQuickAdapter<BirthdayRemindEntity.ResultBean, BaseViewHolder> {
    /**
     * Shared by all rows but rebuilt on every bind, so it only ever holds the text of the row
     * being bound.
     */
    SpannableStringBuilder timeText;
    public BirthdayRemindAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder holder, BirthdayRemindEntity.ResultBean bean) {
        holder.setText(R.id.tv_name,bean.getName());
        // Days are compared as a string, so only exactly "0" counts as today. For days "5" the
        // text is "距离<birthday>还有" followed by "5天", and only "5天" is orange.
        if ("0".equals(bean.getDays())) {
            timeText = new SpanUtils()
                    .append("今天生日")
                    .setForegroundColor(mContext.getResources().getColor(R.color.orange))
                    .create();
        }else {
            timeText = new SpanUtils()
                    .append("距离"+bean.getBirthday()+"还有")
                    .append(bean.getDays()+"天")
                    .setForegroundColor(mContext.getResources().getColor(R.color.orange))
                    .create();
        }
        holder.setText(R.id.tv_time,timeText);
        // A value of 0 shows the flag; any other value hides it, which also clears the flag on a
        // recycled row.
        if (bean.getIsSendBirthdayBlessing() == 0) {
            holder.getView(R.id.iv_flag).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.iv_flag).setVisibility(View.GONE);
        }
        holder.addOnClickListener(R.id.tv_blessing);
        // When StringUtils.isEmpty(img) is true, any pending load is cancelled and the avatar is cleared.
        // NO_CACHE skips Picasso's memory cache so an updated avatar is fetched again.
        if (!StringUtils.isEmpty(bean.getImg())) {
            Picasso.get().load(bean.getImg())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .transform(new CircleTransform())
                    .into((ImageView) holder.getView(R.id.iv_headimage));
        } else {
            ImageView headImage = holder.getView(R.id.iv_headimage);
            Picasso.get().cancelRequest(headImage);
            headImage.setImageDrawable(null);
        }
        TextView blessing = holder.getView(R.id.tv_blessing);
        // The button background comes from CommonUtils.createGradientDrawable, with blut_flag for
        // both colors and 50 as the last argument. It is rebuilt on every bind.
        blessing.setBackgroundDrawable(CommonUtils.createGradientDrawable(
                mContext.getResources().getColor(R.color.blut_flag),
                mContext.getResources().getColor(R.color.blut_flag),50));
    }
}
