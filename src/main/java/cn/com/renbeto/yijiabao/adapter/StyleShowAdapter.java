/*
 * Binds photo rows. The literal value "add" draws the add-photo tile without a delete button. Any
 * other string is loaded as an image and gets a delete button, whose clicks go to the child-click
 * listener the owner sets on the adapter.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ImageLoader2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StyleShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public StyleShowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        ImageView imageView = helper.getView(R.id.imageView);
        ImageView deleteView = helper.getView(R.id.delete);
        imageView.setVisibility(View.VISIBLE);
        helper.addOnClickListener(R.id.delete);
        if ("add".equals(item)){
            imageView.setImageResource(R.mipmap.add_new_photo);
            deleteView.setVisibility(View.GONE);
        }else {
            ImageLoader2.loadImage(item,imageView);
            deleteView.setVisibility(View.VISIBLE);
        }
    }
}
