/*
 * Shows one poster image per row, loading each item's image address through Picasso.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.widget.ImageView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.PosterEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class PosterAdapter extends BaseQuickAdapter<PosterEntity.ResultBean, BaseViewHolder> {
    public PosterAdapter(int layoutResId){
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PosterEntity.ResultBean item) {
       // The suffix is appended to every address without a check, so a null address becomes the
       // request string "null?imageslim".
       Picasso.get()
               .load(item.getImgUrl()+"?imageslim")
               .into((ImageView) baseViewHolder.getView(R.id.iv_photo));
    }
}
