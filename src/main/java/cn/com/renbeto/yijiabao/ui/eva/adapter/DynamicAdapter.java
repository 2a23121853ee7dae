/*
 * Binds a feed of dynamic posts with three view types, each tied to its own layout in the
 * constructor. convert first pads the shared imageViews list, then dispatches on the holder's view
 * type. Link rows show a title, link info and counters. typeMine rows also show an avatar, text
 * capped at a line limit with a "more" marker shown when it overflows, an image grid, and a like
 * button that updates the item and the view before posting through sendLikeRequest. Image views
 * that received an image are stored per layout position in imageViews and read back through
 * getImageViews.
 */
package cn.com.renbeto.yijiabao.ui.eva.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.ImageLoader2;
import cn.com.renbeto.yijiabao.ui.eva.bean.DynamicListBean;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class DynamicAdapter extends BaseMultiItemQuickAdapter<DynamicListBean.DynamicItem, BaseViewHolder> {
    /**
     * View-type codes compared against helper.getItemViewType(); the constructor ties each one to
     * a layout.
     */
    private final int typeMine = 1;
    private final int typeOther = 3;
    private final int typeLink = 2;

    /**
     * Per-position lists of the ImageViews that actually got an image. convert pads it so every
     * adapter position has an entry before bindImages calls set.
     */
    private List<List<ImageView>> imageViews;
    /**
     * When false, convert hides the attend view on each row it binds. A row already on screen
     * keeps its state until it is bound again.
     */
    private boolean showFollow = true;

    public DynamicAdapter(List<DynamicListBean.DynamicItem> data) {
        super(data);
        addItemType(typeMine, R.layout.item_trends_mine);
        addItemType(typeOther, R.layout.item_trends_other);
        addItemType(typeLink, R.layout.item_trends_link);
    }

    private void convertLink(BaseViewHolder helper, DynamicListBean.DynamicItem item) {
        // The circular link image is loaded only for a non-empty URL.
        if (!StringUtils.isEmpty(item.getLinkImage())) {
            Picasso.get().load(item.getLinkImage()).transform(new CircleTransform()).into((ImageView) helper.getView(R.id.link_iv));
        }
        ((ImageView) helper.getView(R.id.iv)).setImageResource(R.mipmap.lcxt_icon);
        helper.setText(R.id.name, nullToEmpty(item.getName()))
                .setText(R.id.company_position, nullToEmpty(item.getCompany()))
                .setText(R.id.link_tittle, nullToEmpty(item.getTitle()))
                .setText(R.id.link_info, nullToEmpty(item.getLinkInfo()))
                .setText(R.id.tv_like, "" + item.getLikeCount())
                .setText(R.id.tv_transmit, "" + item.getTransmitCount())
                .setText(R.id.tv_comment, "" + item.getCommentCount())
                .setText(R.id.time, nullToEmpty(item.getTime()));


        helper.addOnClickListener(R.id.like)
                .addOnClickListener(R.id.transmit)
                .addOnClickListener(R.id.comment)
                .addOnClickListener(R.id.attend)
                .addOnClickListener(R.id.bot)
                .addOnClickListener(R.id.iv);

        // Only the exact string "1" counts as followed; null or any other value gives the
        // unfollowed look. The like status below follows the same rule.
        if ("1".equals(item.getAttendStatus())) {
            helper.setImageResource(R.id.iv_attend, R.mipmap.ic_selectfollow)
                    .setText(R.id.tv_attend, "已关注")
                    .setTextColor(R.id.tv_attend, mContext.getResources().getColor(R.color.color_333333))
                    .setImageResource(R.id.attend, R.mipmap.dy_attend_no);
        } else {
            helper.setImageResource(R.id.iv_attend, R.mipmap.dy_add)
                    .setText(R.id.tv_attend, "关注")
                    .setTextColor(R.id.tv_attend, mContext.getResources().getColor(R.color.white))
                    .setImageResource(R.id.attend,R.mipmap.dy_attend);
        }
        if ("1".equals(item.getLikeStatus())) {
            helper.setImageResource(R.id.iv_like, R.mipmap.dy_like);
        } else {
            helper.setImageResource(R.id.iv_like, R.mipmap.dy_like_no);
        }
    }

    private void convertMine(final BaseViewHolder helper, final DynamicListBean.DynamicItem item) {
        // Without an avatar URL, any pending Picasso load into this view is cancelled and the
        // image cleared. This keeps a recycled row from keeping, or later receiving, the previous
        // item's picture.
        if (!StringUtils.isEmpty(item.getAvatar())) {
            ImageLoader2.loadCircleImage(item.getAvatar(), (ImageView) helper.getView(R.id.iv));
        } else {
            ImageView iv = helper.getView(R.id.iv);
            Picasso.get().cancelRequest(iv);
            iv.setImageDrawable(null);
        }

        // more starts hidden on every bind, so a recycled row drops the marker; the layout
        // listener below may show it again.
        helper.setText(R.id.name, nullToEmpty(item.getName()))
                .setText(R.id.company_position, nullToEmpty(item.getCompany()) + " | " + nullToEmpty(item.getPosition()))
                .setText(R.id.tv_like, "" + item.getLikeCount())
                .setText(R.id.tv_transmit, "" + item.getTransmitCount())
                .setText(R.id.tv_comment, "" + item.getCommentCount())
                .setText(R.id.time, nullToEmpty(item.getTime()))
                .setGone(R.id.more, false);


        helper.addOnClickListener(R.id.like)
                .addOnClickListener(R.id.transmit)
                .addOnClickListener(R.id.comment)
                .addOnClickListener(R.id.attend)
                .addOnClickListener(R.id.jubao)
                .addOnClickListener(R.id.iv);

        final TextView tvContent = helper.getView(R.id.tv);
        final TextView tvHide = helper.getView(R.id.tv_hide);
        // With at least one image the text is capped at 2 lines; otherwise it is capped at 7.
        final int maxLines = item.getImages() != null && item.getImages().size() > 0 ? 2 : 7;
        // tv_hide gets the same text and is measured after layout. For example, a 4-line title
        // with images exceeds 2 and shows more, while without images it stays within 7.
        tvHide.setText(nullToEmpty(item.getTitle()));
        tvHide.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so it checks once per bind
                // instead of on every later layout pass.
                tvHide.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (tvHide.getLineCount() > maxLines) {
                    helper.setGone(R.id.more, true);
                }
            }
        });
        tvContent.setMaxLines(maxLines);
        tvContent.setText(nullToEmpty(item.getTitle()));
        if ("1".equals(item.getAttendStatus())) {
            helper.setImageResource(R.id.iv_attend, R.mipmap.ic_selectfollow)
                    .setText(R.id.tv_attend, "已关注")
                    .setTextColor(R.id.tv_attend, mContext.getResources().getColor(R.color.color_333333))
                    .setImageResource(R.id.attend, R.mipmap.dy_attend_no);
        } else {
            helper.setImageResource(R.id.iv_attend, R.mipmap.dy_add)
                    .setText(R.id.tv_attend, "关注")
                    .setTextColor(R.id.tv_attend, mContext.getResources().getColor(R.color.white))
                    .setImageResource(R.id.attend, R.mipmap.dy_attend);
        }
        if ("1".equals(item.getLikeStatus())) {
            helper.setImageResource(R.id.iv_like, R.mipmap.dy_like);
        } else {
            helper.setImageResource(R.id.iv_like, R.mipmap.dy_like_no);
        }


        helper.setOnClickListener(R.id.like, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "2" is taken as not liked. The tap marks it liked, adds one to the count
                // and sends "2", which picks the praise URL; any other status is reversed and
                // sends "1". For example, count 5 with status "2" shows 6. The item and the view
                // change before the request is sent, and the response does not change them again.
                if (item.getLikeStatus().equals("2")) {
                    helper.setImageResource(R.id.iv_like, R.mipmap.dy_like);
                    helper.setText(R.id.tv_like, "" + (item.getLikeCount() + 1));
                    item.setLikeStatus("1");
                    item.setLikeCount(item.getLikeCount() + 1);
                    sendLikeRequest("" + item.getId(), "2");
                } else {
                    helper.setImageResource(R.id.iv_like, R.mipmap.dy_like_no);
                    helper.setText(R.id.tv_like, "" + (item.getLikeCount() - 1));
                    item.setLikeStatus("2");
                    item.setLikeCount(item.getLikeCount() - 1);
                    sendLikeRequest("" + item.getId(), "1");
                }
            }
        });

        // A fresh list is passed on each bind, so the views gathered here replace this position's
        // earlier entry.
        bindImages(helper, item.getImages(), new ArrayList<ImageView>());
    }

    public void setShowFollow(boolean showFollow) {
        this.showFollow = showFollow;
    }

    /**
     * Returns null for a position that has no entry yet.
     */
    public List<ImageView> getImageViews(int position) {
        if (imageViews.size() > position) {
            return imageViews.get(position);
        }
        return null;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicListBean.DynamicItem item) {
        // Padding before every bind keeps the position in range for bindImages, whose single-image
        // path calls set without padding of its own. With 8 items and 3 entries, five empty lists
        // are appended.
        if (imageViews == null) {
            imageViews = new ArrayList<>();
        }
        if (imageViews.size() < getItemCount()) {
            int missing = getItemCount() - imageViews.size();
            for (int i = 0; i < missing; i++) {
                imageViews.add(new ArrayList<ImageView>());
            }
        }
        if (!showFollow) {
            helper.setGone(R.id.attend, false);
        }
        // The base adapter takes the view type from the item, and that type also picked the layout
        // registered in the constructor.
        switch (helper.getItemViewType()) {
            case typeMine:
                convertMine(helper, item);
                break;
            case typeLink:
                convertLink(helper, item);
                break;
            case typeOther:
                convertOther(helper, item);
                break;
        }
    }

    //他人动态
    private void convertOther(final BaseViewHolder helper, DynamicListBean.DynamicItem item) {
    }

    /**
     * One URL goes to ll_iv; more URLs go to ll_imgs, three row LinearLayouts of three
     * RelativeLayout cells, each with its ImageView as first child. The views that receive an
     * image are collected into imgs and stored at the row's layout position.
     */
    private void bindImages(BaseViewHolder helper, List<String> images, List<ImageView> imgs) {
        LinearLayout ll_imgs = (LinearLayout) helper.getView(R.id.ll_imgs);
        helper.setGone(R.id.ll_iv, false);
        // A null or empty image list hides the grid (ll_iv is already hidden) and stores an empty
        // list for the position.
        if (images == null || images.size() == 0) {
            ll_imgs.setVisibility(View.GONE);
            if (imageViews.size() > helper.getLayoutPosition()) {
                imageViews.set(helper.getLayoutPosition(), imgs);
            } else {
                imageViews.add(helper.getLayoutPosition(), imgs);
            }
            return;
        }
        // For one URL the grid is hidden, and ll_iv becomes visible only if that URL is non-empty.
        if (images.size() == 1) {
            helper.setGone(R.id.ll_imgs, false);
            ImageView ll_iv = (ImageView) helper.getView(R.id.ll_iv);
            loadImage(ll_iv, images.get(0), helper, 0, imgs);
            imageViews.set(helper.getLayoutPosition(), imgs);
            return;
        }
        ll_imgs.setVisibility(View.VISIBLE);

        int rowCount;
        int columnCount = 3;
        //先将所有格子隐藏
        for (int m = 0; m < 3; m++) {
            LinearLayout childAt = (LinearLayout) ll_imgs.getChildAt(m);
            for (int n = 0; n < 3; n++) {
                RelativeLayout r = (RelativeLayout) childAt.getChildAt(n);
                View child = r.getChildAt(0);
                if (child.getVisibility() != View.GONE)
                    child.setVisibility(View.GONE);
            }
            ll_imgs.getChildAt(m).setVisibility(View.GONE);
        }
        // 2–3 images use one row of three, 4 use a 2×2 square, 5 use two rows of three, and 6 or
        // more use three rows of three. URLs past the ninth are not shown.
        rowCount = 3;
        //确定行列数
        if (images.size() < 4) {//2-3
            rowCount = 1;
        } else if (images.size() == 4) {//4
            rowCount = 2;
            columnCount = 2;
        } else if (images.size() < 6) {//5
            rowCount = 2;
        }

        for (int r = 0; r < rowCount; r++) {
            LinearLayout childAt = (LinearLayout) ll_imgs.getChildAt(r);
            childAt.setVisibility(View.VISIBLE);
            for (int c = 0; c < columnCount; c++) {
                // Cells fill row by row. With 7 images, rows 0 and 1 take positions 0–5, row 2
                // takes position 6, and the loop breaks at 7. With 4 images in 2 columns, row 1
                // holds positions 2 and 3.
                int imgPosition = r * columnCount + c;
                if (imgPosition < images.size()) {
                    RelativeLayout cell = (RelativeLayout) childAt.getChildAt(c);
                    ImageView iv = (ImageView) cell.getChildAt(0);
                    //显示图片
                    loadImage(iv, images.get(imgPosition), helper, imgPosition, imgs);
                } else break;
            }
        }
        // Padding again guarantees that the set below finds an entry at this layout position.
        if (imageViews.size() < getItemCount()) {
            int missing = getItemCount() - imageViews.size();
            for (int i = 0; i < missing; i++) {
                imageViews.add(new ArrayList<ImageView>());
            }
        }
        imageViews.set(helper.getLayoutPosition(), imgs);
    }

    /**
     * Null views and empty URLs are skipped, so that cell stays hidden and is not added to imgs.
     * The tags keep the image's index and URL on the view.
     */
    private void loadImage(ImageView iv, String imgUrl, BaseViewHolder holder, int i, List<ImageView> imgs) {
        if (iv == null)
            return;
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        iv.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(imgUrl)) {
            Picasso.get().load(imgUrl).into(iv);
        }
        iv.setTag(R.string.ivTag, i);
        iv.setTag(R.string.urlTag, imgUrl);
        // Skipped URLs add nothing, so a view's index in imgs can differ from its ivTag.
        imgs.add(iv);
        // Registering the image's id routes a tap on it to the adapter's item-child click
        // listener.
        holder.addOnClickListener(iv.getId());
    }

    /**
     * Null and "" both become ""; any other string is returned unchanged.
     */
    private String nullToEmpty(String text){
        return TextUtils.isEmpty(text) ? "" : text;
    }

    private void sendLikeRequest(String id, String status) {
        // Status "2" selects the praise URL and any other value the cancel URL. The post id is
        // sent as dynamicId in the form map.
        String url = "2".equals(status) ? ApiPaths.DynamicUrls.praiseDynamicUrl : ApiPaths.DynamicUrls.cancelPraiseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("dynamicId", id);
        RequestUtil.postMapTo(url,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request is only logged, and neither the item nor the view is
                        // changed back.
                        LogUtils.e(new Object[]{e.getMessage()});
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(response);
                        JSON.parseObject(response);
                    }
                }, params);
    }
}
