/*
 * Shows insurers' service hotlines using the screen_hotlines layout. load posts to the hotline
 * address with no parameters. From the reply, it puts the title into tv_subtitle and hands the
 * hotline list to showRows.
 */
package cn.com.renbeto.yijiabao.ui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.HotLinesAdapter;
import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.entity.HotLinesEntity;
import cn.com.renbeto.yijiabao.newbase.HttpHelper;

/**
 * Insurers' service hotlines (AccUrls.hotlinesUrl): the list's title, then one row per hotline;
 * tapping a number offers to call it (HotLinesAdapter).
 */
public class HotLinesActivity extends RecyclerScreen {
    ImageView ivBack;
    TextView tvTitle;
    TextView tv_subtitle;
    TextView tvEdit;
    ImageView ivEdit;
    RecyclerView recycler;

    @Override
    public int getLayoutId() {
        return R.layout.screen_hotlines;
    }

    @Override
    public void initViews() {
        super.initViews();
        // tvTitle must already be bound when this runs, since nothing in this class assigns it;
        // the same holds for tv_subtitle in load.
        tvTitle.setText("服务热线");
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new HotLinesAdapter(R.layout.screen_hotline_row);
    }

    @Override
    protected void load() {
        new HttpHelper().postWithoutParams(ApiPaths.AccUrls.hotlinesUrl, reply(HotLinesEntity.class, new Reply<HotLinesEntity>() {
            @Override
            public void on(HotLinesEntity entity) {
                // Only a 200 reply with a result updates the subtitle and the rows. Otherwise the
                // server's message is shown, and both keep their previous content.
                if (entity.getCode() == 200 && entity.getResult() != null) {
                    tv_subtitle.setText(entity.getResult().getTitle());
                    showRows(entity.getResult().getHotlines());
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }));
    }

    /**
     * Closes the screen without setting a result.
     */
    public void onViewClicked() {
        finish();
    }
}
