/*
 * Binds one news entry per row: title and author text, a cover image, a circular author avatar,
 * and share and browse counts. Each image is loaded or cleared on every bind, so a reused row
 * never keeps another entry's picture.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.widget.ImageView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.NewsEntity;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class NewsAdapter extends BaseQuickAdapter<NewsEntity.ResultBean, BaseViewHolder> {

    public NewsAdapter(int layoutResId){
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewsEntity.ResultBean item) {
        baseViewHolder.setText(R.id.tv_desc,item.getTitle())
                .setText(R.id.tv_auther,item.getAuthor());

        // An empty cover image address is passed on as null, so no load is started.
        Picasso.get()
                .load(StringUtils.isEmpty(item.getImageUrl()) ? null : item.getImageUrl())
                .into((ImageView) baseViewHolder.getView(R.id.iv_photo));
        // An author image address is needed for the circular avatar; otherwise any pending load
        // for the view is cancelled and the view is emptied.
        if (!StringUtils.isEmpty(item.getAuthorImage())){
            Picasso.get()
                    .load(item.getAuthorImage())
                    .transform(new CircleTransform())
                    .into((ImageView) baseViewHolder.getView(R.id.iv_headimage));
        }else{
            ImageView iv_headimage=baseViewHolder.getView(R.id.iv_headimage);
            Picasso.get().cancelRequest(iv_headimage);
            iv_headimage.setImageDrawable(null);
        }

        // The counts are joined with an empty string so that setText receives text and not a
        // number it could treat as a resource id.
        baseViewHolder.setText(R.id.tv_share_new,item.getShareNum()+"")
        .setText(R.id.tv_read_new,item.getBrowseNum()+"");
    }

}
