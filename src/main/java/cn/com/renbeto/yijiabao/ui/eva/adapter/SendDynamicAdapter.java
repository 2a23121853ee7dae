/*
 * Shows the pictures picked for a new post as a grid of square cells. The entry "add" draws the
 * add button with its delete icon hidden; any other entry is a local path, loaded as a rounded
 * image with the delete icon shown. Delete clicks go to the adapter's child-click listener.
 */
package cn.com.renbeto.yijiabao.ui.eva.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ImageLoader2;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SendDynamicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SendDynamicAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = (ImageView) helper.getView(R.id.imageView);
        ImageView ivDel = (ImageView) helper.getView(R.id.iv_del);
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        // Each cell is a third of the screen wide minus 20dp, and square; e.g. a 1080px screen at
        // density 3 gives 360 − 60 = 300px a side.
        layout.width = (ScreenUtils.getScreenWidth() / 3) - SizeUtils.dp2px(20f);
        layout.height = layout.width;
        layout.setMargins(SizeUtils.dp2px(5f),SizeUtils.dp2px(5f),SizeUtils.dp2px(5f),SizeUtils.dp2px(5f));
        iv.setLayoutParams(layout);
        helper.addOnClickListener(R.id.iv_del);
        if ("add".equals(item)) {
            iv.setImageResource(R.mipmap.add_dynamic_add);
            ivDel.setVisibility(View.GONE);
        } else {
            ImageLoader2.loadLocalRoundImage(item,iv);
            ivDel.setVisibility(View.VISIBLE);
        }
    }

}
