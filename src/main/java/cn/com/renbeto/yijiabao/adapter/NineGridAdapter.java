/*
 * Binds each picture address in the list to one grid cell. convert searches the cell's view tree
 * for its first ImageView and has Picasso load the address into that view. A cell whose layout
 * holds no ImageView is shown as inflated, with nothing loaded.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The picture grid of a moments post (FriendsAdapter): one cell per picture address, loaded into
 * the cell layout's first ImageView.
 */
public class NineGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NineGridAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Searching the tree lets any cell layout work, whatever its ids or nesting.
        ImageView image = firstImage(helper.itemView);
        if (image != null) {
            Picasso.get().load(item).into(image);
        }
    }

    /**
     * Searches depth-first in child order, so the ImageView that appears earliest wins. A view
     * that is itself an ImageView is returned at once; otherwise each child's whole subtree is
     * searched before the next child. Returns null when the tree holds no ImageView.
     */
    private static ImageView firstImage(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView found = firstImage(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
