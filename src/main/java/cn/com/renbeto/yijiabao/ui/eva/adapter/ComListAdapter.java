/*
 * Binds comment report rows whose string key picks one of three layouts. Key "1" shows a nested
 * comment with its author details and up to nine images, while "2" and "3" show an info block. For
 * key "1", the image URLs are split from a semicolon-joined string and passed to bindImages, which
 * uses either a single image view or a grid and loads each URL through loadImage. Each ImageView
 * that received an image is kept in imageViews under the row's layout position, and callers read a
 * row's views back through getImageViews(position).
 */
package cn.com.renbeto.yijiabao.ui.eva.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ImageLoader2;
import cn.com.renbeto.yijiabao.ui.eva.bean.ReportBean;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ComListAdapter extends BaseQuickAdapter<ReportBean.ReportDetailBean.ReportItemBean,BaseViewHolder>{
    /**
     * One list per adapter position, holding the image views loaded for that row. It is created on
     * the first key "1" bind that has images and padded with empty lists up to getItemCount(), so
     * that set(position) stays in range.
     */
    private List<List<ImageView>> imageViews;
    public ComListAdapter() {
        super(R.layout.item_comment);
    }
    /**
     * Returns the views stored for that layout position; imageViews is only created once a key "1"
     * row with images has been bound.
     */
    public List<ImageView> getImageViews(int position){
        return imageViews.get(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportBean.ReportDetailBean.ReportItemBean item) {
        LinearLayout ll_incomment =helper.getView( R.id.ll_incomment);
        LinearLayout ll_typeict =helper.getView( R.id.ll_typeict);
        LinearLayout ll_typeoneict =helper.getView( R.id.ll_typeoneict);
        TextView tv_answerdict =helper.getView( R.id.tv_answerdict);
        TextView tv_contentict =helper.getView( R.id.tv_contentict);
        TextView tv_infobelowict =helper.getView( R.id.tv_infobelowict);
        TextView tv_infoict =helper.getView( R.id.tv_infoict);
        // The outer avatar comes from the item's detail field, and the name and date come from
        // summary and note; null2Length0 turns null into an empty string before setText.
        ImageLoader2.loadCircleImage(item.getDetail(),(ImageView)helper.getView(R.id.iv_headurlict));
        helper.setText(R.id.tv_nameict,StringUtils.null2Length0(item.getSummary()))
                .setText(R.id.tv_dataict,StringUtils.null2Length0(item.getNote()));
        helper.addOnClickListener(R.id.tv_answerdict);
        helper.addOnClickListener(R.id.iv_headurlict);
        // Any key other than "1", "2" or "3" changes no visibility, so the row keeps whatever its
        // recycled view last showed.
        switch (item.getKey()){
            case "1":
                ll_incomment.setVisibility(View.VISIBLE);
                tv_answerdict.setVisibility(View.VISIBLE);
                ll_typeict.setVisibility(View.GONE);
                ll_typeoneict.setVisibility(View.VISIBLE);
                tv_contentict.setText(StringUtils.null2Length0(item.getLabel()));
                ImageLoader2.loadCircleImage(item.getMeta().getHeadUrl(),(ImageView)helper.getView(R.id.iv_inheadurlict));
                helper.setText(R.id.tv_innameict,StringUtils.null2Length0(item.getMeta().getName()))
                        .setText(R.id.tv_incompanyict,"("+StringUtils.null2Length0(item.getMeta().getCompany()) +" | "+StringUtils.null2Length0(item.getMeta().getPosition())+")")
                        .setText(R.id.tv_intimeict,StringUtils.null2Length0(item.getMeta().getTime()))
                        .setText(R.id.tv_incontentict,StringUtils.null2Length0(item.getMeta().getContent()));
                helper.addOnClickListener(R.id.iv_inheadurlict);
                //如果有图片
                if (item.getMeta().getImages() != null) {
                    // Splitting "a.jpg;;c.jpg" gives three entries with an empty middle one. An
                    // empty string still splits into one empty entry, so bindImages gets at least
                    // one URL here.
                    String[] split = item.getMeta().getImages().split(";");
                    List<String> urls = new ArrayList<>();
                    for (int i = 0; i < split.length; i++) {
                        urls.add(split[i]);
                    }
                    if (imageViews==null){
                        imageViews = new ArrayList<>();
                    }
                    // Padding before bindImages matters because its single-image path calls
                    // imageViews.set without padding of its own. With 5 items and 2 stored lists,
                    // three empty lists are appended.
                    if ( imageViews.size() < getItemCount()){
                        int missing = getItemCount()-imageViews.size();
                        for (int i = 0; i < missing; i++) {
                            imageViews.add(new ArrayList<ImageView>());
                        }
                    }
                    bindImages(helper, urls, new ArrayList<ImageView>());
                } else {
                    // Hides both the single image and the grid and resets this row's stored views,
                    // so a recycled row that had images shows none and getImageViews returns an
                    // empty list for it.
                    helper.setGone(R.id.ll_iv, false);
                    helper.setGone(R.id.ll_imgs, false);
                    if (imageViews != null && imageViews.size() > helper.getLayoutPosition()) {
                        imageViews.set(helper.getLayoutPosition(), new ArrayList<ImageView>());
                    }
                }
                break;
            case "2":
                // Keys "2" and "3" leave the image views and imageViews untouched and only switch
                // to the info block; only key "2" also shows the answer view and the line below
                // the info.
                ll_incomment.setVisibility(View.GONE);
                tv_answerdict.setVisibility(View.VISIBLE);
                ll_typeict.setVisibility(View.VISIBLE);
                ll_typeoneict.setVisibility(View.GONE);
                tv_infobelowict.setVisibility(View.VISIBLE);
                break;
            case "3":
                ll_incomment.setVisibility(View.GONE);
                tv_answerdict.setVisibility(View.GONE);
                ll_typeict.setVisibility(View.VISIBLE);
                ll_typeoneict.setVisibility(View.GONE);
                tv_infobelowict.setVisibility(View.GONE);
                // Key "3" writes the label after a fixed caption into tv_infoict.
                helper.setText(R.id.tv_infoict,"视频咨询评价:"+item.getLabel());
                break;
            default:
                break;
        }


    }
    /**
     * Exactly one URL goes to the lone ll_iv view; more URLs go to ll_imgs, which is expected to
     * hold three row LinearLayouts of three RelativeLayout cells, each with its ImageView as first
     * child. The views that get an image are gathered into imgs and stored at the row's layout
     * position.
     */
    private void bindImages(BaseViewHolder helper, List<String> images, List<ImageView> imgs) {
        LinearLayout ll_imgs = (LinearLayout) helper.getView(R.id.ll_imgs);
        // The single view starts hidden, and loadImage makes it visible only when its URL is
        // non-empty.
        helper.setGone(R.id.ll_iv, false);
        if (images == null || images.size() == 0) {
            ll_imgs.setVisibility(View.GONE);
            if (imageViews.size() > helper.getLayoutPosition()){
                imageViews.set(helper.getLayoutPosition(),imgs);
            }else {
                imageViews.add(helper.getLayoutPosition(),imgs);
            }
            return;
        }
        // For one URL the grid is hidden. If that URL is empty, as with an empty images string,
        // nothing is shown at all.
        if (images.size() == 1) {
            helper.setGone(R.id.ll_imgs, false);
            ImageView ll_iv = (ImageView) helper.getView(R.id.ll_iv);
            loadImage(ll_iv, images.get(0), helper,0, imgs);
            imageViews.set(helper.getLayoutPosition(),imgs);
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
        // more use all three rows. URLs past the ninth have no cell and are not shown.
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
                // Cells fill row by row. With 4 images and 2 columns, positions 0 and 1 go to row
                // 0 and positions 2 and 3 to row 1. With 5 images in 3 columns, row 1 gets
                // positions 3 and 4, and the loop breaks at 5.
                int imgPosition = r * columnCount + c;
                if (imgPosition < images.size()) {
                    RelativeLayout cell = (RelativeLayout) childAt.getChildAt(c);
                    ImageView iv = (ImageView) cell.getChildAt(0);
                    //显示图片
                    loadImage(iv, images.get(imgPosition),  helper,imgPosition, imgs);
                } else break;
            }
        }
        // Padding again guarantees that the set below has an entry at this layout position.
        if ( imageViews.size() < getItemCount()){
            int missing = getItemCount()-imageViews.size();
            for (int i = 0; i < missing; i++) {
                imageViews.add(new ArrayList<ImageView>());
            }
        }
        imageViews.set(helper.getLayoutPosition(),imgs);
    }

    /**
     * Null views and empty URLs are skipped, so that cell stays hidden and is not added to imgs.
     * The tags keep the image's index and URL on the view.
     */
    private void loadImage(ImageView iv, String imgUrl, BaseViewHolder helper,int i, List<ImageView> imgs) {
        if (iv == null)
            return;
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        iv.setVisibility(View.VISIBLE);
        ImageLoader2.loadImage(imgUrl,iv);
        iv.setTag(R.string.ivTag, i);
        iv.setTag(R.string.urlTag, imgUrl);
        // Skipped URLs add nothing, so a view's index in imgs can differ from its ivTag. For
        // "a;;c" the third image has tag 2 but sits at index 1 in imgs.
        imgs.add(iv);
        // Registering the image's id makes a tap on it reach the adapter's item-child click
        // listener.
        helper.addOnClickListener(iv.getId());
    }
}
