/*
 * Binds one reader record per list row: convert fetches the row's text and icon views, picks one
 * of two colour and icon sets from the item's state, fills the text fields, and then loads or
 * clears the avatar. Both branches restyle every view they touch because the library reuses row
 * views, so a state-0 row shown in a view that last held a non-zero row must overwrite all the
 * earlier colours and icons.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.NewsReadEntity;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class NewReadAdapter extends BaseQuickAdapter<NewsReadEntity.ResultBean.ListBean, BaseViewHolder> {

    public NewReadAdapter(int layoutResId){
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewsReadEntity.ResultBean.ListBean item) {
        // All eleven views are fetched first so that both state branches restyle the same set;
        // their ids must exist in the layout passed to the constructor.
        TextView tv_name=baseViewHolder.getView(R.id.tv_name);
        TextView tv_next=baseViewHolder.getView(R.id.tv_next);
        TextView tv_local_desc=baseViewHolder.getView(R.id.tv_local_desc);
        TextView tv_phone_desc=baseViewHolder.getView(R.id.tv_phone_desc);
        TextView tv_time_desc=baseViewHolder.getView(R.id.tv_time_desc);
        TextView tv_local=baseViewHolder.getView(R.id.tv_local);
        TextView tv_time=baseViewHolder.getView(R.id.tv_time);
        TextView tv_phone=baseViewHolder.getView(R.id.tv_phone);
        ImageView iv_time=baseViewHolder.getView(R.id.iv_time);
        ImageView iv_local=baseViewHolder.getView(R.id.iv_local);
        ImageView iv_phone=baseViewHolder.getView(R.id.iv_phone);

        // State 0 shows every text in read_detail with the plain icon set; any other value,
        // including a negative one, takes the else branch.
        if (item.getState()==0){
            tv_name.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            tv_local_desc.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            tv_time_desc.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            tv_phone_desc.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            tv_local.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            tv_time.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            tv_phone.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            tv_next.setTextColor(mContext.getResources().getColor(R.color.read_detail));

            iv_time.setImageResource(R.mipmap.icon_time);
            iv_local.setImageResource(R.mipmap.icon_pos);
            iv_phone.setImageResource(R.mipmap.icon_phone);
        }else{
            // Non-zero state: the name is black, the detail labels and values use read_detail2,
            // the next label has its own colour, and the icons switch to their _def variants.
            tv_name.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_local_desc.setTextColor(mContext.getResources().getColor(R.color.read_detail2));
            tv_time_desc.setTextColor(mContext.getResources().getColor(R.color.read_detail2));
            tv_phone_desc.setTextColor(mContext.getResources().getColor(R.color.read_detail2));
            tv_local.setTextColor(mContext.getResources().getColor(R.color.read_detail2));
            tv_time.setTextColor(mContext.getResources().getColor(R.color.read_detail2));
            tv_phone.setTextColor(mContext.getResources().getColor(R.color.read_detail2));
            tv_next.setTextColor(mContext.getResources().getColor(R.color.next));

            iv_time.setImageResource(R.mipmap.icon_time_def);
            iv_local.setImageResource(R.mipmap.icon_pos_def);
            iv_phone.setImageResource(R.mipmap.icon_phone_def);

        }

        // The five text fields are refilled on each bind straight from the getters with no
        // formatting, so text left over in a reused row is always replaced.
        baseViewHolder.setText(R.id.tv_date,item.getCreateTime())
                .setText(R.id.tv_name,item.getWebchatName())
                .setText(R.id.tv_local_desc,item.getLoaction())
                .setText(R.id.tv_time_desc,item.getReadLen())
                .setText(R.id.tv_phone_desc,item.getPhoneModel());

        // StringUtils.isEmpty is true for null or "". In that case no load is started, any
        // pending load for the avatar view is cancelled and the view is cleared.
        if (!StringUtils.isEmpty(item.getHeadImg())){
            // A non-empty head image address is loaded by Picasso and passed through
            // CircleTransform before it reaches the avatar view.
            Picasso.get()
                    .load(item.getHeadImg())
                    .transform(new CircleTransform())
                    .into((ImageView) baseViewHolder.getView(R.id.iv_headimage));
        }else{
            ImageView iv_headimage=baseViewHolder.getView(R.id.iv_headimage);
            Picasso.get().cancelRequest(iv_headimage);
            iv_headimage.setImageDrawable(null);
        }

    }

}
