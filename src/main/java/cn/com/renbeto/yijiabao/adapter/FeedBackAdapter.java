/*
 * Shows feedback image thumbnails: the path "add" draws an add-image tile with the delete icon
 * hidden, and any other path loads as a rounded local image with the delete icon shown.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ImageLoader2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 留言板图片适配器
 */
public class FeedBackAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FeedBackAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String path) {
        ImageView imageView = helper.getView(R.id.imageView);
        ImageView iv_del = helper.getView(R.id.iv_del);
        // Delete taps go to the adapter's item-child click listener, which must map the position
        // back to the path.
        helper.addOnClickListener(R.id.iv_del);
        if ("add".equals(path)) {
            imageView.setImageResource(R.mipmap.icon_add_image);
            iv_del.setVisibility(View.GONE);
        } else {
            ImageLoader2.loadLocalRoundImage(path, imageView);
            iv_del.setVisibility(View.VISIBLE);
        }

    }
}
