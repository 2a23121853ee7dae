/*
 * Binds the rows in a list of likes the user received. A like on a post shows the liker and the
 * liked post's author, content and pictures; a like on a comment shows the liker and the comment
 * in two colours. It keeps the same per-position record of shown ImageViews as the post feed
 * adapter, filled by setImages and read through getImageViews. The post's pictures arrive as one
 * ";"-separated string, which splitImages turns into a list before the line limit and the picture
 * layout use it.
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
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.common.ImageLoader2;
import cn.com.renbeto.yijiabao.ui.eva.bean.LikeResult;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyDynamicLikeAdapter extends BaseMultiItemQuickAdapter<LikeResult.LikeData.LikeItem, BaseViewHolder> {

    /**
     * One list of loaded ImageViews per row position, set by setImages and returned by
     * getImageViews.
     */
    private List<List<ImageView>> imageViewGroups;//图片组
    private int rowCount;//每一个组行数目
    private int columnCount;//每一组列数目
    /**
     * The link type gets a layout but no case in convert, so those rows show the layout unchanged.
     */
    private final int typeLike = 1;//赞动态item
    private final int typeComment = 2;//赞评论item
    private final int typeLink = 3;//连接

    /**
     * Returns null for a position with no slot; it needs one convert first, because the list is
     * created there.
     */
    public List<ImageView> getImageViews(int position) {
        if(imageViewGroups.size()>position){
            return imageViewGroups.get(position);
        }
        return null;
    }

    public MyDynamicLikeAdapter(List<LikeResult.LikeData.LikeItem> data) {
        super(data);
        addItemType(typeLike, R.layout.item_trends_like_mine);
        addItemType(typeComment, R.layout.item_trends_like_pinglun);
        addItemType(typeLink, R.layout.item_trends_link);
    }

    @Override
    protected void convert(BaseViewHolder holder, LikeResult.LikeData.LikeItem item) {

        //每次调用convert时，都会检测imageViewGroups是否能存下position
        if(imageViewGroups==null){
            imageViewGroups = new ArrayList<>();
        }
        // Pads so that setImages can set at any row position, e.g. 3 slots and 7 items adds 4
        // empty lists.
        if(imageViewGroups.size()<getItemCount()){
            int count = getItemCount()-imageViewGroups.size();
            for(int i=0;i<count;i++){
                imageViewGroups.add(new ArrayList<ImageView>());
            }
        }
        switch (holder.getItemViewType()) {
            case typeLike:
                bindLikeItem(holder, item);
                break;

            case typeComment:
                bindCommentItem(holder, item);
                break;
        }

    }

    /**
     * Every post field comes from item.getDynamic(), so that must be non-null for this row type.
     */
    private void bindLikeItem(final BaseViewHolder holder, final LikeResult.LikeData.LikeItem item) {

        ImageLoader2.loadCircleImage(item.getAvatar(), ((ImageView) holder.getView(R.id.zan_iv)));
        ImageLoader2.loadCircleImage(item.getDynamic().getAvatar(), ((ImageView) holder.getView(R.id.iv)));

        holder.setText(R.id.zan_name, orEmpty(item.getLikerName()))
                .setText(R.id.zan_time, orEmpty(item.getTime()))
                .setText(R.id.zan_tv, orEmpty("赞了这个动态"))
                .setText(R.id.name, orEmpty(item.getDynamic().getName()))
                .setText(R.id.company_position, orEmpty(item.getDynamic().getCompany()) + " | " + orEmpty(item.getDynamic().getPosition()))
                .setText(R.id.time, orEmpty(item.getDynamic().getTime()))
                .addOnClickListener(R.id.content_main)
                .addOnClickListener(R.id.ll_iv)
                .addOnClickListener(R.id.img_01)
                .addOnClickListener(R.id.img_02)
                .addOnClickListener(R.id.img_03)
                .addOnClickListener(R.id.img_04)
                .addOnClickListener(R.id.img_05)
                .addOnClickListener(R.id.img_06)
                .addOnClickListener(R.id.img_07)
                .addOnClickListener(R.id.img_08)
                .addOnClickListener(R.id.img_09);

        final TextView tv = (TextView) holder.getView(R.id.tv);
        final TextView tvHide = (TextView) holder.getView(R.id.tv_hide);

        // Split once and used by both the line limit and setImages, so they agree: a post with
        // pictures gets 2 lines, one without gets 7.
        final List<String> images = splitImages(item.getDynamic().getImages());
        final int maxLines;
        if (images.size() > 0) {
            maxLines = 2;
        } else {
            maxLines = 7;
        }

        tvHide.setText(orEmpty(item.getDynamic().getContent()));

        // The line count exists only after layout; the listener removes itself and shows "more"
        // only when the full text is longer than maxLines.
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
        tv.setText(orEmpty(item.getDynamic().getContent()));

        //图片
        List<ImageView> imgs = new ArrayList<>();
        setImages(holder, images,imgs);
    }

    /**
     * The comment row has no picture area, so its imageViewGroups slot is left as it is.
     */
    private void bindCommentItem(final BaseViewHolder holder, final LikeResult.LikeData.LikeItem item) {

        ImageLoader2.loadCircleImage(item.getAvatar(), ((ImageView) holder.getView(R.id.zan_iv)));

        holder.setText(R.id.zan_name, orEmpty(item.getLikerName()))
                .setText(R.id.zan_time, orEmpty(item.getTime()))
                .setText(R.id.zan_tv, orEmpty("赞了这个评论"));
        TextView textView = (TextView) holder.getView(R.id.zan_value);

        // The comment author and ":" are drawn in one colour and the comment text in another, both
        // in the single zan_value view.
        CommonUtils.setTwoColorText(textView, item.getCommentName() + ":",
                mContext.getResources().getColor(R.color.color_00a0e9), item.getCommentContent(),
                mContext.getResources().getColor(R.color.color_666666));
    }

    //如果string为null，转换成""
    private String orEmpty(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    /**
     * No pictures hides the grid and stores an empty list; one picture uses ll_iv; more use the
     * 3x3 cells of ll_imgs, each an ImageView as the first child of a RelativeLayout.
     */
    private void setImages(BaseViewHolder holder, List<String> images, List<ImageView> imgs) {
        LinearLayout llParent = (LinearLayout) holder.getView(R.id.ll_imgs);
        holder.setGone(R.id.ll_iv, false);
        if (images == null || images.size() == 0) {
            llParent.setVisibility(View.GONE);
            if(imageViewGroups.size()>holder.getLayoutPosition()){
                imageViewGroups.set(holder.getLayoutPosition(),imgs);
            }else{
                imageViewGroups.add(holder.getLayoutPosition(),imgs);
            }

        } else if (images.size() == 1) {
            holder.setGone(R.id.ll_imgs, false);
            loadImage((ImageView) holder.getView(R.id.ll_iv), images.get(0), holder,0,imgs);
            imageViewGroups.set(holder.getLayoutPosition(),imgs);
        } else {
            // All nine cells and three rows are hidden first, because a recycled holder may still
            // show a longer post's pictures.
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
            rowCount = 3;
            columnCount = 3;
            // E.g. 3 pictures give 1 row of 3, 4 give 2x2, 5 give 2 rows of 3, and 6 or more give
            // 3x3, with anything past the ninth left out.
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
                    // Cell (i, j) shows picture columnCount*i+j, so in a 3-column grid, row 1,
                    // column 2 is picture 5.
                    if (columnCount * i + j < images.size()) {
                        RelativeLayout rl = (RelativeLayout) ll.getChildAt(j);
                        loadImage((ImageView) rl.getChildAt(0), images.get(columnCount * i + j), holder,columnCount * i + j,imgs);
                    } else {
                        break;
                    }
                }
            }
            //再一次保证数组的大小
            if(imageViewGroups.size()<getItemCount()){
                int count = getItemCount()-imageViewGroups.size();
                for(int i=0;i<count;i++){
                    imageViewGroups.add(new ArrayList<ImageView>());
                }
            }
            imageViewGroups.set(holder.getLayoutPosition(),imgs);
        }
    }

    /**
     * Empty urls and null views are skipped without being shown. The picture index and url are
     * stored as tags on the view, and only loaded views are added to imgs.
     */
    private void loadImage(ImageView iv, final String url, final BaseViewHolder holder, final int i, List<ImageView> imgs) {
        if(iv==null){
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        iv.setVisibility(View.VISIBLE);

        ImageLoader2.loadImage(url, iv);
        iv.setTag(R.string.ivTag,i);
        iv.setTag(R.string.urlTag,url);

        imgs.add(iv);
    }

    //将string拆分成list
    private List<String> splitImages(String image) {
        // E.g. "a.jpg;b.jpg" gives two entries; null or "" gives an empty list, never null.
        List<String> images = new ArrayList<>();
        if (!TextUtils.isEmpty(image)) {
            String[] imgs = image.split(";");
            for (int i = 0; i < imgs.length; i++) {
                images.add(imgs[i]);
            }
        }
        return images;
    }
}
