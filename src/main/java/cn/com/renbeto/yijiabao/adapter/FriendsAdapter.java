/*
 * Renders shared posts with author name, share count, expandable text, circular avatar, and either
 * a three-column image grid (more than one image) or a single image; tapping any image opens a
 * full-screen browser. The share icon first records the share through AccountApi, then copies the
 * text to the clipboard. If the post has images, it then downloads the first one into the external
 * cache directory. It then opens a chooser whose intent targets a fixed external app component,
 * with the image attached.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.AccountApi;
import cn.com.renbeto.yijiabao.entity.FriendEntity;
import cn.com.renbeto.yijiabao.widget.PicassoImageEngine;
import cn.com.renbeto.yijiabao.widget.RecyclerItemDecoration;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lcodecore.extextview.ExpandTextView;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FriendsAdapter extends BaseQuickAdapter<FriendEntity.ResultBeanX.ResultBean, BaseViewHolder> {

    /**
     * Replaced by a new AccountApi on every recordShare call.
     */
    private AccountApi shareApi;

    public FriendsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FriendEntity.ResultBeanX.ResultBean item) {
        helper.setText(R.id.tv_name, item.getUserName());
        // For example a share count of 3 reads "已分享3次".
        helper.setText(R.id.tv_count, "已分享" + item.getShareTimes() + "次");
        ExpandTextView expandTextView = helper.getView(R.id.etv_content);
        expandTextView.setText(item.getContent());
        ImageView iv_share = helper.getView(R.id.iv_shared);
        Picasso.get().load(item.getUserImg()).transform(new CircleTransform()).into((ImageView) helper.getView(R.id.iv_headimage));

        // More than one image uses the grid; getContentImgs() is called before any null check
        // here, so it must be non-null.
        if (item.getContentImgs().size() > 1) {
            // 显示超过一张图片的
            helper.getView(R.id.tv_count).setVisibility(View.VISIBLE);
            RecyclerView recyclerView = helper.getView(R.id.recycler);
            recyclerView.setVisibility(View.VISIBLE);
            //三列
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
            //设置边距
            int space = 0;
            // Space 0 and span 3 match the three-column GridLayoutManager above.
            recyclerView.addItemDecoration(new RecyclerItemDecoration(space, 3));
            // A new NineGridAdapter is built on every bind, so the grid always shows this item's
            // images.
            NineGridAdapter adapter = new NineGridAdapter(R.layout.image_item, item.getContentImgs());
            recyclerView.setAdapter(adapter);

            // The tapped grid index becomes the browser's starting page. setImageList casts the
            // list to ArrayList, so getContentImgs() must be an ArrayList at runtime or the tap
            // throws ClassCastException.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MNImageBrowser.with(mContext).setTransformType(ImageBrowserConfig.TransformType.Transform_Default)
                            .setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Circle)
                            .setIndicatorHide(false)
                            .setCustomShadeView(null)
                            .setCurrentPosition(position)
                            .setImageEngine(new PicassoImageEngine())
                            .setImageList((ArrayList<String>) item.getContentImgs())
                            .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default)
                            .show((ImageView) helper.getView(R.id.iv_headimage));
                }
            });
            // The grid replaces the single-image view, so that view is hidden.
            helper.getView(R.id.iv_one).setVisibility(View.GONE);
        } else {
            // Zero or one image: the grid is hidden.
            helper.getView(R.id.recycler).setVisibility(View.GONE);

            // With no images both the single image and the share-count text are hidden.
            if (item.getContentImgs().size() == 0) {
                helper.getView(R.id.iv_one).setVisibility(View.GONE);
                helper.getView(R.id.tv_count).setVisibility(View.GONE);
            }

            // Exactly one image reaches here; it is loaded into iv_one and opens the browser at
            // page 0.
            if (item.getContentImgs() != null && item.getContentImgs().size() > 0) {
                // 显示只有一张图片的

                helper.getView(R.id.iv_one).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_count).setVisibility(View.VISIBLE);
                Picasso.get().load((String) item.getContentImgs().get(0)).into((ImageView) helper.getView(R.id.iv_one));

                helper.getView(R.id.iv_one).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MNImageBrowser.with(mContext).setTransformType(ImageBrowserConfig.TransformType.Transform_Default)
                                .setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Circle)
                                .setIndicatorHide(false)
                                .setCustomShadeView(null)
                                .setCurrentPosition(0)
                                .setImageEngine(new PicassoImageEngine())
                                .setImageList((ArrayList<String>) item.getContentImgs())
                                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default)
                                .show((ImageView) helper.getView(R.id.iv_one));
                    }
                });
            }
        }

        // recordShare runs asynchronously, so copying and the image share start without waiting
        // for the server.
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 记录
                recordShare(item.getId());
                //复制到剪贴板
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(item.getContent());
                ToastUtils.showShort("文本已复制成功，可直接粘贴");
                if (item.getContentImgs().size() > 0) {
                    ArrayList<Uri> list = new ArrayList<>();
                    // Only the first image is shared; the current time in milliseconds plus ".png"
                    // names the file, so each tap writes a new file in the cache directory.
                    shareImageToTimeline(item.getContentImgs().get(0), TimeUtils.getNowMills() + ".png", list, item.getContentImgs().size());

                }
            }
        });
    }

    /**
     * Downloads url into the external cache directory under fileName using OkHttpUtils. Only on
     * success does it build a send intent for the saved file and open a chooser.
     */
    private void shareImageToTimeline(final String url, final String fileName, final ArrayList<Uri> list, final int size) {


        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(mContext.getExternalCacheDir() + "/", fileName)//
                {
                    @Override
                    public void inProgress(float progress, long total) {
                        // progress runs from 0 to 1, so it is logged as a percentage, for example
                        // 0.5 logs 50.0.
                        LogUtils.d("" + progress * 100);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed download is only logged; no chooser is shown.
                        LogUtils.d("onError :" + e.getMessage());
                    }

                    @Override
                    public void onResponse(File file) {

                        LogUtils.d("onResponse :" + file.getAbsolutePath());

                        // The URI is built from the same directory and fileName given to
                        // FileCallBack. The authority packageName + ".provider" must match a
                        // FileProvider in the manifest whose paths include the external cache
                        // directory, or getUriForFile throws.
                        Uri imageUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", new File(mContext.getExternalCacheDir() + "/" + fileName));
                        final Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        // The explicit component is set inside the intent that createChooser
                        // wraps.
                        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                        intent.setComponent(comp);
                        intent.setType("image/*");
                        intent.putExtra("android.intent.extra.SUBJECT", "share");
                        // mContext need not be an Activity, and starting an activity from a
                        // non-Activity context requires a new task. The read grant lets the receiving
                        // app open the picture through the file provider.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        mContext.startActivity(Intent.createChooser(intent, "分享"));
                    }
                });
    }

    /**
     * Sends id through AccountApi.recordShareTime. An error is only passed to LogUtils.d, so the copy and
     * share go ahead regardless.
     */
    private void recordShare(String id) {
        // Its only parameter is the post id, under the key "id".
        shareApi = new AccountApi();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        shareApi.recordShareTime(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
            }
        }, params);
    }


}
