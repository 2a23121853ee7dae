/*
 * Binds each post row in a multi-type feed: avatar, name, company and position, counts, content
 * text with a "more" marker, follow and like state, and a one-picture or grid-picture area.
 * convert first pads imageViewGroups so every row position has a slot, then bindMineItem fills the
 * row, and setImages stores the ImageViews it showed at the row's layout position for
 * getImageViews to return. A like click changes the icon, count and item at once, then posts the
 * like or cancel request through sendLikeRequest. rowCount and columnCount are shared by all rows
 * and are set again on each grid bind.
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
import cn.com.renbeto.yijiabao.ui.eva.bean.DynamicListResponse;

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

public class MyDynamicAdapter extends BaseMultiItemQuickAdapter<DynamicListResponse.DynamicData.DynamicItem, BaseViewHolder> {

    /**
     * One list per row position, holding the ImageViews that got a picture in that row, in the
     * order they were loaded; written by setImages and read by getImageViews.
     */
    private List<List<ImageView>> imageViewGroups;//图片组
    /**
     * Grid shape chosen by the latest grid bind; setImages sets both before it lays out the cells.
     */
    private int rowCount;//每一个组行数目
    private int columnCount;//每一组列数目
    /**
     * View-type keys given to addItemType; each item's own type value picks which of these layouts
     * its row gets.
     */
    private final int typeMine = 1;//我的
    private final int typeOther = 3;//其他人的
    private final int typeLink = 2;//连接

    /**
     * While false, convert hides the attend button on every row. convert never shows it, so a
     * recycled holder that was already hidden stays hidden after this turns true; set it before
     * rows bind.
     */
    private boolean attendVisible = false;

    public void setAttendVisible(boolean attendVisible) {
        this.attendVisible = attendVisible;
    }

    /**
     * Returns null rather than an empty list for a position with no slot. It only works after one
     * convert has run, because imageViewGroups is created there.
     */
    public List<ImageView> getImageViews(int position) {
        if (imageViewGroups.size() > position) {
            return imageViewGroups.get(position);
        }
        return null;
    }

    /**
     * Each view type maps to its own layout, but convert binds all three with the same method.
     */
    public MyDynamicAdapter(List<DynamicListResponse.DynamicData.DynamicItem> data) {
        super(data);
        addItemType(typeMine, R.layout.item_trends_mine);
        addItemType(typeOther, R.layout.item_trends_other);
        addItemType(typeLink, R.layout.item_trends_link);
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicListResponse.DynamicData.DynamicItem item) {

        //每次调用convert时，都会检测imageViewGroups是否能存下position
        if (imageViewGroups == null) {
            imageViewGroups = new ArrayList<>();
        }
        // Pads with empty lists so that setImages can call set at any row position, e.g. 2 slots
        // and 5 items adds 3 lists.
        if (imageViewGroups.size() < getItemCount()) {
            int count = getItemCount() - imageViewGroups.size();
            for (int i = 0; i < count; i++) {
                imageViewGroups.add(new ArrayList<ImageView>());
            }
        }

        // In BaseViewHolder, setGone(id, false) makes the view GONE; the flag means "visible".
        if (attendVisible == false) {
            holder.setGone(R.id.attend, false);
        }
        // The other-user and link layouts hold the same views, so their rows are bound alike.
        switch (holder.getItemViewType()) {
            case typeMine:
            case typeOther:
            case typeLink:
                bindMineItem(holder, item);
                break;
        }

    }

    /**
     * Fills one post row. With no avatar, any Picasso request still pending on this recycled
     * ImageView is cancelled and the image is cleared, so an earlier row's avatar cannot show up
     * late.
     */
    private void bindMineItem(final BaseViewHolder holder, final DynamicListResponse.DynamicData.DynamicItem item) {
        if (!StringUtils.isEmpty(item.getAvatar())) {
            ImageLoader2.loadCircleImage(item.getAvatar(), ((ImageView) holder.getView(R.id.iv)));
        } else {
            ImageView iv = holder.getView(R.id.iv);
            Picasso.get().cancelRequest(iv);
            iv.setImageDrawable(null);
        }

        // The counts become strings before orEmpty sees them, so a count of 0 shows "0". The ids
        // registered here report clicks to the adapter's item-child click listener.
        holder.setText(R.id.name, orEmpty(item.getName()))
                .setText(R.id.company_position, orEmpty(item.getCompany()) + " | " + orEmpty(item.getPosition()))
                .setText(R.id.tv_like, orEmpty(item.getLikeCount() + ""))
                .setText(R.id.tv_transmit, orEmpty(item.getTransmitCount() + ""))
                .setText(R.id.tv_comment, orEmpty(item.getCommentCount() + ""))
                .setText(R.id.time, orEmpty(item.getTime()))
                .addOnClickListener(R.id.like)
                .addOnClickListener(R.id.transmit)
                .addOnClickListener(R.id.comment)
                .addOnClickListener(R.id.attend)
                .addOnClickListener(R.id.attend)
                .addOnClickListener(R.id.ll_iv)
                .addOnClickListener(R.id.img_01)
                .addOnClickListener(R.id.img_02)
                .addOnClickListener(R.id.img_03)
                .addOnClickListener(R.id.img_04)
                .addOnClickListener(R.id.img_05)
                .addOnClickListener(R.id.img_06)
                .addOnClickListener(R.id.img_07)
                .addOnClickListener(R.id.img_08)
                .addOnClickListener(R.id.img_09)
                .addOnClickListener(R.id.jubao)
                .addOnClickListener(R.id.iv);

        // A new listener replaces the old one on each bind, so it always works on this row's
        // current holder and item.
        holder.setOnClickListener(R.id.like, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // As in the bind, only "1" is liked, so a click on any other status (null too)
                // likes. The icon, the count and the item change before the request is sent, so
                // the screen does not wait for the server. The flag sent is "2" to like and "1" to
                // cancel.
                if (!"1".equals(item.getLikeStatus())) {//"2"表示未点赞
                    holder.setImageResource(R.id.iv_like, R.mipmap.dy_like);
                    // E.g. a count of 5 shows 6 and the item stores 6, so the new count and icon
                    // survive a rebind after scrolling.
                    holder.setText(R.id.tv_like, "" + (item.getLikeCount() + 1));
                    item.setLikeStatus("1");
                    item.setLikeCount(item.getLikeCount() + 1);
                    sendLikeRequest("" + item.getId(), "2");
                } else {
                    holder.setImageResource(R.id.iv_like, R.mipmap.dy_like_no);
                    holder.setText(R.id.tv_like, "" + (item.getLikeCount() - 1));
                    item.setLikeStatus("2");
                    item.setLikeCount(item.getLikeCount() - 1);
                    sendLikeRequest("" + item.getId(), "1");
                }

            }
        });
        // tv shows the clipped content; tvHide gets the full text only so its line count can be
        // measured against maxLines.
        final TextView tv = (TextView) holder.getView(R.id.tv);
        final TextView tvHide = (TextView) holder.getView(R.id.tv_hide);

        final int maxLines;
        // Posts with pictures get 2 text lines and posts without pictures get 7; a null images
        // list also gives 2.
        if (item == null || item.getImages() == null || item.getImages().size() > 0) {
            maxLines = 2;
        } else {
            maxLines = 7;
        }

        tvHide.setText(orEmpty(item.getContent()));

        // The line count is only known after layout, so the check waits for the next global layout
        // and removes itself so it runs once per bind. "more" shows only when the full text needs
        // more lines than tv allows, e.g. 3 lines in a post with pictures.
        tvHide.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvHide.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (tvHide.getLineCount() > maxLines) {
                    holder.setGone(R.id.more, true);
                } else {
                    holder.setGone(R.id.more, false);
                }
            }
        });

        tv.setMaxLines(maxLines);
        tv.setText(orEmpty(item.getContent()));

        // Only "1" counts as followed; any other value, null included, gets the follow-button
        // look.
        if ("1".equals(item.getAttendStatus())) {//1为已关注
            holder.setImageResource(R.id.iv_attend, R.mipmap.ic_selectfollow)
                    .setText(R.id.tv_attend, "已关注")
                    .setTextColor(R.id.tv_attend, mContext.getResources().getColor(R.color.color_333333))
                    .setImageResource(R.id.attend, R.mipmap.dy_attend_no);
        } else {
            holder.setImageResource(R.id.iv_attend, R.mipmap.dy_add)
                    .setText(R.id.tv_attend, "关注")
                    .setTextColor(R.id.tv_attend, mContext.getResources().getColor(R.color.white))
                    .setImageResource(R.id.attend, R.mipmap.dy_attend);
        }

        // This resets the icon on every bind, because a recycled holder still shows the previous
        // row's like state.
        if ("1".equals(item.getLikeStatus())) {//1为已点赞
            holder.setImageResource(R.id.iv_like, R.mipmap.dy_like);
        } else {
            holder.setImageResource(R.id.iv_like, R.mipmap.dy_like_no);
        }

        //图片
        List<ImageView> imgs = new ArrayList<>();
        // A new list on each bind, so the views stored for this position never mix with an earlier
        // row's.
        setImages(holder, item.getImages(), imgs);
    }

    /**
     * Shows no pictures, one, or a grid. One picture uses the single ImageView ll_iv. Two or more
     * use ll_imgs: three row layouts, each holding three RelativeLayouts whose first child is the
     * ImageView.
     */
    private void setImages(BaseViewHolder holder, List<String> images, List<ImageView> imgs) {
        LinearLayout llParent = (LinearLayout) holder.getView(R.id.ll_imgs);
        // ll_iv starts hidden; the one-picture branch shows it again through loadImage, which sets
        // VISIBLE only when it has a url.
        holder.setGone(R.id.ll_iv, false);
        if (images == null || images.size() == 0) {
            llParent.setVisibility(View.GONE);
            // Stores the empty list so that getImageViews returns no views from a previous row at
            // this position.
            if (imageViewGroups.size() > holder.getLayoutPosition()) {
                imageViewGroups.set(holder.getLayoutPosition(), imgs);
            } else {
                imageViewGroups.add(holder.getLayoutPosition(), imgs);
            }

        } else if (images.size() == 1) {
            holder.setGone(R.id.ll_imgs, false);
            loadImage((ImageView) holder.getView(R.id.ll_iv), images.get(0), holder, 0, imgs);
            imageViewGroups.set(holder.getLayoutPosition(), imgs);
        } else {
            llParent.setVisibility(View.VISIBLE);
            //获取图片的数据之前，先初始化所有的布局
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    LinearLayout ll = (LinearLayout) llParent.getChildAt(i);
                    RelativeLayout rl = (RelativeLayout) ll.getChildAt(j);
                    View view = rl.getChildAt(0);
                    if (view.getVisibility() != View.GONE) {
                        view.setVisibility(View.GONE);
                    }
                }
                LinearLayout ll = (LinearLayout) llParent.getChildAt(i);
                ll.setVisibility(View.GONE);
            }
            // Shape by count: 2–3 pictures give 1 row of 3, 4 gives 2x2, 5 gives 2 rows of 3, and
            // 6 or more give 3x3, so at most 9 are shown. E.g. 5 pictures fill 3 cells, then 2.
            rowCount = 3;
            columnCount = 3;
            if (images.size() < 4) {
                rowCount = 1;
            } else if (images.size() == 4) {
                rowCount = 2;
                columnCount = 2;
            } else if (images.size() < 6) {
                rowCount = 2;
            }
            for (int i = 0; i < rowCount; i++) {
                LinearLayout ll = (LinearLayout) llParent.getChildAt(i);
                ll.setVisibility(View.VISIBLE);
                for (int j = 0; j < columnCount; j++) {
                    // Picture index runs across each row in turn, columnCount*i+j; e.g. in a 2x2
                    // grid the cell at row 1, column 0 is picture 2. The row loop stops at the
                    // first cell past the list.
                    if (columnCount * i + j < images.size()) {
                        RelativeLayout rl = (RelativeLayout) ll.getChildAt(j);
                        loadImage((ImageView) rl.getChildAt(0), images.get(columnCount * i + j), holder, columnCount * i + j, imgs);
                    } else {
                        break;
                    }
                }
            }
            //再一次保证数组的大小
            if (imageViewGroups.size() < getItemCount()) {
                int count = getItemCount() - imageViewGroups.size();
                for (int i = 0; i < count; i++) {
                    imageViewGroups.add(new ArrayList<ImageView>());
                }
            }
            imageViewGroups.set(holder.getLayoutPosition(), imgs);
        }
    }

    /**
     * A null view or an empty url is skipped, and the view keeps the state the caller left it in
     * (hidden in the grid). The tags store the picture index and url on the view for later reads.
     * Only loaded views go into imgs, so a position in imgs can differ from the picture index when
     * a url is empty.
     */
    private void loadImage(ImageView iv, final String url, final BaseViewHolder holder, final int i, List<ImageView> imgs) {
        if (iv == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        iv.setVisibility(View.VISIBLE);
        ImageLoader2.loadImage(url, iv);
        iv.setTag(R.string.ivTag, i);
        iv.setTag(R.string.urlTag, url);

        imgs.add(iv);
    }

    //如果string为null，转换成""
    private String orEmpty(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    //将string拆分成list
    private List<String> splitImages(String image) {
        List<String> images = new ArrayList<>();
        if (!TextUtils.isEmpty(image)) {
            String[] imgs = image.split(";");
            for (int i = 0; i < imgs.length; i++) {
                images.add(imgs[i]);
            }
        }
        return images;
    }

    /**
     * likeFlag "2" posts to the praise url; anything else posts to the cancel url. The reply is
     * only logged and parsed, and an error is only logged, so the change already shown by the like
     * click stays whatever the result.
     */
    private void sendLikeRequest(String dynamicId, String likeFlag) {

        //"2"点赞，其他取消点赞
        String url;
        if ("2".equals(likeFlag)) {
            url = ApiPaths.DynamicUrls.praiseDynamicUrl;
        } else {
            url = ApiPaths.DynamicUrls.cancelPraiseUrl;
        }

        Map<String, String> map = new HashMap<>();

        // Only the post id is sent; the url alone says whether this is a like or a cancel.
        map.put("dynamicId", dynamicId);
        RequestUtil.postMapTo(url, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                JSON.parseObject(response);
            }
        }, map);
    }

}
