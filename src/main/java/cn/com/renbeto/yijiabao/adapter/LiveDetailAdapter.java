/*
 * Binds one live or recorded video per row: the title, a cover image loaded with Picasso when a
 * URL is present, and a badge whose text and description depend on isLive and liveStatus. Rows
 * with isLive "N" show only the date. Other rows show the badge, the play icon and a viewer count.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.LiveDetailEntity;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class LiveDetailAdapter extends BaseQuickAdapter<LiveDetailEntity.ResultBean, BaseViewHolder> {
    public LiveDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override // Converts the data model to a BaseViewHolder
    protected void convert(BaseViewHolder helper, LiveDetailEntity.ResultBean item) {
        ImageView imageView = helper.getView(R.id.imageView);
        ImageView iv_play = helper.getView(R.id.iv_play);
        TextView isLive = helper.getView(R.id.isLive);
        helper.setText(R.id.title, item.getName());
        // An empty or null cover URL skips loading altogether.
        if (!StringUtils.isEmpty(item.getCoverImg())) {
            Picasso.get()
                    .load(item.getCoverImg())
                    .into(imageView);
        }
        // Only the exact value "N" counts as not live; any other value takes the live branch.
        if (item.getIsLive().equals("N")) {
//            不显示直播标识和播放按钮，显示发布时间
            helper.setText(R.id.desc, item.getDate());
            isLive.setVisibility(View.GONE);
            iv_play.setVisibility(View.GONE);
        } else {
//            显示直播标识和播放按钮，以及观看人数
            isLive.setVisibility(View.VISIBLE);
            iv_play.setVisibility(View.VISIBLE);
            // Only "end" counts as a replay; any other status, including null, is shown as live
            // now. Putting the constant first keeps a null status from throwing.
            if ("end".equals(item.getLiveStatus())) {
                isLive.setBackgroundResource(R.drawable.boder_live_back);
                isLive.setText("回放");
                helper.setText(R.id.desc, item.getLiveViewer() + "人观看过");
            } else {
                isLive.setBackgroundResource(R.drawable.boder_live_ing);
                isLive.setText("正在直播");
                helper.setText(R.id.desc, item.getLiveViewer() + "人正在观看");
            }
        }
    }
}
