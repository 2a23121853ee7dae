/*
 * Binds feed items to one of three layouts chosen by item type, and bindItem fills the typeMine
 * rows. For those rows it shows author details, counters, follow and like state, text that may
 * expand, and an image grid of up to nine cells, and it registers child click targets. Tapping
 * like changes the item and the views at once, then posts to the praise or cancel endpoint through
 * sendLike. imageViewLists is shared by convert, bindImages and getImageViews: for each adapter
 * position it keeps the ImageViews loaded for that row, in load order. Each of those views is
 * tagged with its URL index and URL.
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
import cn.com.renbeto.yijiabao.ui.eva.bean.DynamicBeans;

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

/**
 * 查看粉丝动态
 */

public class FansDynamicAdapter
        extends BaseMultiItemQuickAdapter<DynamicBeans.DynamicItem, BaseViewHolder> {

    /**
     * View type codes; the constructor maps each one to a layout, and convert switches on them.
     */
    private final int typeMine = 1;
    private final int typeOther = 3;
    private final int typeLink = 2;
    /**
     * Indexed by layout position; created and padded lazily in convert and padded again in
     * bindImages, so a slot exists before set is called.
     */
    private List<List<ImageView>> imageViewLists;
    /**
     * While false, convert hides the attend view on every row it binds; the flag is read only at
     * bind time, so rows already bound keep their state.
     */
    private boolean showAttend = false;
    /**
     * Scratch values that bindImages recomputes on each call from the URL count.
     */
    private int rowCount;
    private int columnCount;

    /**
     * BaseMultiItemQuickAdapter inflates the layout registered for each item's type, so every item
     * type in data needs a matching addItemType call here.
     */
    public FansDynamicAdapter(List<DynamicBeans.DynamicItem> data) {
        super(data);
        addItemType(typeMine, R.layout.item_trends_mine);
        addItemType(typeOther, R.layout.item_trends_other);
        addItemType(typeLink, R.layout.item_trends_link);
    }

    public void setShowAttend(boolean showAttend) {
        this.showAttend = showAttend;
    }

    /**
     * Returns null for a position past the stored lists; imageViewLists is created in convert, so
     * call this only after at least one row has been bound.
     */
    public List<ImageView> getImageViews(int position) {
        if (imageViewLists.size()>position) {
            return imageViewLists.get(position);
        }else
            return null;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBeans.DynamicItem item) {
        if (imageViewLists==null) {
            imageViewLists = new ArrayList<>();
        }

        // Pads with empty lists up to the item count so later set calls by position stay in range,
        // e.g. 5 items and 2 lists adds 3.
        if (imageViewLists.size()<getItemCount()) {
            int len = getItemCount() - imageViewLists.size();
            for (int i = 0; i < len; i++) {
                imageViewLists.add(new ArrayList<ImageView>());
            }
        }

        if (!showAttend) {
            helper.setGone(R.id.attend, false);
        }


        switch (helper.getItemViewType()) {
            case typeMine:
                bindItem(helper,item);
                break;
            case typeOther:
                break;
            case typeLink:
                break;
            default:
                break;
        }
    }

    /**
     * Fills every view of a typeMine row from the item, and the like handler it installs changes
     * that same item object later.
     */
    private void bindItem(final BaseViewHolder holder, final DynamicBeans.DynamicItem item) {
        // With no avatar, the pending Picasso request is cancelled and the drawable cleared, so a
        // recycled view does not keep showing the previous row's avatar.
        if (!StringUtils.isEmpty(item.getAvatar())) {
            ImageLoader2.displayAvatar(item.getAvatar(), (ImageView) holder.getView(R.id.iv));
        } else {
            ImageView iv = holder.getView(R.id.iv);
            Picasso.get().cancelRequest(iv);
            iv.setImageDrawable(null);
        }
        // Counts become strings before emptyIfNull, so 0 shows as "0"; a null company and job
        // title show " | ".
        holder.setText(R.id.name, emptyIfNull(item.getName()))
                .setText(R.id.company_position, emptyIfNull(item.getCompany()) + " | " + emptyIfNull(item.getJobTitle()))
                .setText(R.id.tv_like, emptyIfNull( item.getLikeCount() + ""))
                .setText(R.id.tv_transmit, item.getTransmitCount() + "")
                .setText(R.id.tv_comment, emptyIfNull( item.getCommentCount() + ""))
                .setText(R.id.time, emptyIfNull(item.getTime()))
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
                .addOnClickListener(R.id.img_09).addOnClickListener(R.id.jubao).addOnClickListener(R.id.iv);

        holder.setOnClickListener(R.id.like, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Status "2" means not liked; any other value, null excepted, counts as liked.
                // With a count of 4 and status "2", a tap shows 5, sets status "1" and posts
                // praise; a second tap shows 4 again and posts cancel.
                if (item.getLikeStatus().equals("2")) {
                    //未点赞，点赞
                    holder.setImageResource(R.id.iv_like,R.mipmap.dy_like);
                    holder.setText(R.id.tv_like,item.getLikeCount()+1+"");
                    item.setLikeStatus("1");
                    item.setLikeCount(item.getLikeCount()+1);
                    sendLike(item.getDynamicId()+"","2");
                }else {
                    holder.setImageResource(R.id.iv_like,R.mipmap.dy_like_no);
                    holder.setText(R.id.tv_like,item.getLikeCount()-1+"");
                    item.setLikeStatus("2");
                    item.setLikeCount(item.getLikeCount()-1);
                    sendLike(item.getDynamicId()+"","1");
                }
            }
        });

        // tvHide receives the full content so its line count can be measured after layout, while
        // tv shows the same text capped at maxLines.
        final TextView tv = (TextView) holder.getView(R.id.tv);
        final TextView tvHide = (TextView) holder.getView(R.id.tv_hide);
        // The cap stays at 2 when urls is null or has images, and it becomes 7 only for a non-null
        // empty list.
        int maxLines = 2;
        final List<String> urls = item.getImageUrls();
        if (urls != null) {
            if (urls.size() > 0) {
                maxLines = 2;
            } else {
                maxLines = 7;
            }
        }
        tvHide.setText(emptyIfNull(item.getContent()));
        final int finalMaxLines = maxLines;
        tvHide.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed before measuring so it runs once per bind and does not
                // pile up across rebinds.
                tvHide.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int lineCount = tvHide.getLineCount();

                // For example, four lines of content with images (a cap of 2) shows the more view,
                // and two lines hide it.
                if (lineCount > finalMaxLines) {
                    holder.setGone(R.id.more, true);
                } else {
                    holder.setGone(R.id.more, false);
                }
            }
        });

        tv.setMaxLines(maxLines);
        tv.setText(emptyIfNull(item.getContent()));
        // Only "1" counts as followed; null or any other value shows the follow button state.
        if ("1".equals(item.getAttendStatus())) {
            holder.setImageResource(R.id.iv_attend, R.mipmap.ic_selectfollow)
                    .setText(R.id.tv_attend, "已关注")
                    .setTextColor(R.id.tv_attend, mContext.getResources().getColor(R.color.color_333333))
                    .setImageResource(R.id.attend,R.mipmap.dy_attend_no);
        } else {
            holder.setImageResource(R.id.iv_attend, R.mipmap.dy_add)
                    .setText(R.id.tv_attend, "关注")
                    .setTextColor(R.id.tv_attend, mContext.getResources().getColor(R.color.white))
                    .setImageResource(R.id.attend,R.mipmap.dy_attend);
        }

        // The like icon comes from the stored status, so it matches what the click handler last
        // set.
        if ("1".equals(item.getLikeStatus())) {
            holder.setImageResource(R.id.iv_like, R.mipmap.dy_like);
        } else {
            holder.setImageResource(R.id.iv_like, R.mipmap.dy_like_no);
        }

        //图片九宫格
        bindImages(holder, urls,new ArrayList<ImageView>());
    }

    /**
     * Loads the row's images into either the single view ll_iv or the grid, and each ImageView
     * that loads is added to imageViewList. The list is then stored under the holder's layout
     * position in imageViewLists.
     */
    private void bindImages(BaseViewHolder holder, List<String> urls, List<ImageView> imageViewList) {

        // The grid R.id.ll_imgs: three row layouts of three RelativeLayout cells, each cell's
        // child 0 being the image.
        LinearLayout ll_imgs = (LinearLayout) holder.getView(R.id.ll_imgs);
        // ll_iv is hidden first and becomes visible again, through loadImage, only in the one-URL
        // case.
        holder.setGone(R.id.ll_iv,false);
        if (urls == null||urls.size()==0) {
            ll_imgs.setVisibility(View.GONE);
            // add at an index requires that index to be no larger than the list size; the padding
            // done in convert normally makes the set branch the one taken.
            if (imageViewLists.size()>holder.getLayoutPosition()) {
                imageViewLists.set(holder.getLayoutPosition(), imageViewList);
            } else {
                imageViewLists.add(holder.getLayoutPosition(), imageViewList);
            }
            return;
        }
        // A single URL goes into ll_iv with index 0, and the grid stays hidden.
        if (urls.size() == 1) {
            holder.setGone(R.id.ll_imgs,false);
            loadImage((ImageView) holder.getView(R.id.ll_iv), urls.get(0),holder,0,imageViewList);
            imageViewLists.set(holder.getLayoutPosition(), imageViewList);
            return;
        }

        // Every cell and row is first set GONE, so images from an earlier binding of this recycled
        // holder do not show through.
        ll_imgs.setVisibility(View.VISIBLE);
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j <3; j++) {
                LinearLayout linearLayout = (LinearLayout) ll_imgs.getChildAt(i);
                RelativeLayout rl = (RelativeLayout) linearLayout.getChildAt(j);
                View view = rl.getChildAt(0);
                if (view.getVisibility()!=View.GONE) {
                    view.setVisibility(View.GONE);
                }
            }
            ll_imgs.getChildAt(i).setVisibility(View.GONE);
        }
        rowCount=3;columnCount=3;

        // Layout by URL count: 2–3 give one row of 3, 4 gives 2×2, 5 gives two rows of 3, and 6 or
        // more give 3×3, so URLs beyond the ninth are not shown.
        if (urls.size()<4) {
            rowCount=1;
        }else if (urls.size()==4) {
            rowCount=2;
            columnCount=2;
        }else if (urls.size()<6) {
            rowCount=2;
        }

        for (int i = 0; i < rowCount; i++) {
            LinearLayout line = (LinearLayout) ll_imgs.getChildAt(i);
            line.setVisibility(View.VISIBLE);
            for (int j = 0; j < columnCount; j++) {
                // The position counts across rows at the chosen width, so in 2×2 the second row
                // holds positions 2 and 3 and the third cell of each row stays hidden.
                int position=i*columnCount+j;
                if (position < urls.size()) {
                    RelativeLayout rl = (RelativeLayout) line.getChildAt(j);
                    ImageView img = (ImageView) rl.getChildAt(0);
                    loadImage(img, urls.get(position),holder,position,imageViewList);

                } else {
                    // Stops filling the row once URLs run out, e.g. with 5 URLs row 1 loads
                    // positions 3 and 4 and breaks at position 5.
                    break;
                }
            }
        }
        // The item count may have grown since convert padded the list, so it is padded again
        // before the set below.
        if (imageViewLists.size()<getItemCount()) {
            int len = getItemCount() - imageViewLists.size();
            for (int i = 0; i < len; i++) {
                imageViewLists.add(new ArrayList<ImageView>());
            }
        }
        imageViewLists.set(holder.getLayoutPosition(), imageViewList);
    }


    /**
     * A null view or an empty URL is skipped and not recorded, so the ivTag index (the URL's
     * position) can differ from the view's index in imageViewList.
     */
    private void loadImage(ImageView imageView, String url, BaseViewHolder holder, int position,List<ImageView> imageViewList) {
        if (imageView==null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(url)) {
            ImageLoader2.displayImage(url, imageView);
        }
        imageView.setTag(R.string.ivTag,position);
        imageView.setTag(R.string.urlTag,url);
        imageViewList.add(imageView);
    }



    /**
     * Turns both null and "" into "", so the result is never null.
     */
    private String emptyIfNull(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    private List<String> splitTags(String tags) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(tags)) {
            String[] split = tags.split(";");
            for (int i = 0; i < split.length; i++) {
                list.add(split[i]);
            }
        }
        return list;
    }

    /**
     * A praised value of "2" selects the praise endpoint and any other value selects cancel; only
     * the dynamicId is posted.
     */
    private void sendLike(String dynamicId,String praised) {
        String url = "2".equals(praised) ? ApiPaths.DynamicUrls.praiseDynamicUrl : ApiPaths.DynamicUrls.cancelPraiseUrl;

        Map<String, String> map = new HashMap<>();
        map.put("dynamicId", dynamicId);
        RequestUtil.postMapTo(url, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // A failed request is only logged, and the like status and count that bindItem
                // already changed on the item stay as they are.
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                JSON.parseObject(response);
            }
        }, map);
    }
}
