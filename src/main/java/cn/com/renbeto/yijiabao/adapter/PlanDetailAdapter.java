/*
 * Binds one read record per row: name, reading time, visit location with phone model, access time
 * and a circular avatar. The avatar is loaded without reading Picasso's memory cache, and the view
 * is cleared when there is no image address.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.widget.ImageView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.PlanDetailsEntity;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public class PlanDetailAdapter extends BaseQuickAdapter<PlanDetailsEntity.ResultBean.ReadRecordsBean, BaseViewHolder> {

    public PlanDetailAdapter(int layoutResId){
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PlanDetailsEntity.ResultBean.ReadRecordsBean item) {
        // The location and phone model are joined with no separator, and Java string joining turns
        // a null value into the text "null" after the fixed label.
        baseViewHolder.setText(R.id.tv_name,item.getName())
        .setText(R.id.tv_read_time,"阅读时长："+item.getRead_len())
        .setText(R.id.tv_position,"访问位置："+item.getLoaction()+item.getPhone_model())
        .setText(R.id.tv_date,item.getAccess_time());
        if (!StringUtils.isEmpty(item.getHead_img())){
            // MemoryPolicy.NO_CACHE skips the memory cache lookup, so every bind fetches the
            // avatar again instead of reusing a bitmap already held in memory.
            Picasso.get()
                    .load(item.getHead_img())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .transform(new CircleTransform())
                    .into((ImageView) baseViewHolder.getView(R.id.iv_headimage));
        }else{
            ImageView iv_headimage=baseViewHolder.getView(R.id.iv_headimage);
            Picasso.get().cancelRequest(iv_headimage);
            iv_headimage.setImageDrawable(null);
        }
    }
}
