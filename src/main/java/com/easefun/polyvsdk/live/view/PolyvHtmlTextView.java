/*
 * Renders an HTML string in a TextView, fetching its images with Glide and showing them inline
 * once they are loaded; an empty string shows an empty-content icon instead. setHtmlText parses
 * the HTML with an ImageGetter that hands out cached drawables in the order the img tags appear,
 * indexed by count. On the first image not yet cached, the getter starts a Glide load and sets
 * imageLoading. The load's callback then appends the drawable and parses the same text again.
 * glideDrawables, count, imageLoading and imageGetter are shared between the parse and the
 * callbacks of the content currently shown.
 */
package com.easefun.polyvsdk.live.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.easefun.polyvsdk.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载Html内容
 * <p>
 * 支持图片显示，图文混排
 */
public class PolyvHtmlTextView extends TextView {
    /**
     * 用于存放Html.ImageGetter加载的图片资源
     */
    List<GlideDrawable> glideDrawables;
    /**
     * 图片异步加载期间为true，此时getDrawable()直接返回null
     * 加载完成的回调中再置为false
     */
    boolean imageLoading;
    /**
     * 与imageLoading字段配合使用
     * 当前读取到的glideDrawables下标
     */
    int count;
    /**
     * 获取图片
     */
    Html.ImageGetter imageGetter;

    public PolyvHtmlTextView(Context context) {
        super(context);
    }

    public PolyvHtmlTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyvHtmlTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 更新控件内容，调用次Textview设置内容
     *
     * @param text 内容
     */
    public void setHtmlText(final String text) {
        // The work runs from a Runnable posted to the view, which executes on the UI thread.
        // Consecutive calls therefore apply in order, and each one replaces the content currently
        // shown.
        this.post(new Runnable() {
            @Override
            public void run() {
                //内容为空时显示空图标
                if (TextUtils.isEmpty(text)) {
                    setGravity(Gravity.CENTER);
                    SpannableStringBuilder ssb = new SpannableStringBuilder("p");
                    Drawable drawable = getResources().getDrawable(R.drawable.polyv_icon_empty);
                    // The icon is a square a quarter of the view width; for example, a width of
                    // 800 gives 200 by 200. The single character "p" exists only to carry the
                    // ImageSpan.
                    drawable.setBounds(0, 0, getWidth() / 4, getWidth() / 4);
                    ssb.setSpan(new ImageSpan(drawable), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    setText(ssb);
                    return;
                }

                // New content starts with no cached drawables, so they match its own images.
                if (glideDrawables == null) {
                    glideDrawables = new ArrayList<>();
                }
                glideDrawables.clear();
                count = 0;
                imageLoading = false; // a load still pending belongs to the old content

                // LinkMovementMethod makes links in the parsed HTML respond to taps.
                setMovementMethod(LinkMovementMethod.getInstance());
                setText(Html.fromHtml(text, imageGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        if (imageLoading) { //暂停运行
                            return null;
                        }

                        // count walks the cache in tag order. With two cached drawables, the first
                        // two img tags receive them and the third tag falls through to the load
                        // branch.
                        if (count >= 0 && count < glideDrawables.size()) {
                            GlideDrawable drawable = glideDrawables.get(count);
                                /* 计算图片的宽和高 */
                            int imageWidth = drawable.getIntrinsicWidth();
                            int imageHeight = drawable.getIntrinsicHeight();
                            // Only images wider than the view are scaled, keeping their aspect
                            // ratio. For example, an 800 by 600 image in a 400-wide view gets
                            // bounds of 400 by 300; narrower images keep their intrinsic size.
                            if (imageWidth > getWidth()) {
                                imageWidth = getWidth();
                                imageHeight = (int) (imageHeight / ((float) drawable.getIntrinsicWidth() / imageWidth));// 等比例缩放图像高度
                            }
                            drawable.setBounds(0, 0, imageWidth, imageHeight);
                            // The index advances so that the next img tag in this parse receives
                            // the next cached drawable.
                            count++;
                            return drawable;
                        } else {
                            // The first uncached image starts one load, and imageLoading nulls the
                            // rest of this parse. count is reset so the next parse starts from the
                            // first cached drawable.
                            imageLoading = true;
                            count = 0;
                            // This content's getter; a newer setHtmlText replaces imageGetter.
                            final Html.ImageGetter getter = this;

                            // 通过Glide加载图片
                            Glide.with(getContext())
                                    .load(source)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .priority(Priority.HIGH)
                                    .listener(new RequestListener<String, GlideDrawable>() {
                                        // A failure clears the flag for the current content but
                                        // does not parse the text again. The failed tag, and any
                                        // tags after it in this text, stay without images.
                                        // Returning true stops Glide from notifying the target.
                                        @Override
                                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                            if (imageGetter == getter) {
                                                imageLoading = false; // later content loads its images again
                                            }
                                            return true;
                                        }

                                        @Override
                                        public boolean onResourceReady(GlideDrawable drawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                            // Clear imageLoading before re-parsing so cached
                                            // drawables are served. Images therefore load one at a
                                            // time: three images take three loads and four parses
                                            // in all. A load for replaced content is dropped.
                                            if (imageGetter != getter) {
                                                return true;
                                            }
                                            imageLoading = false;
                                            // The drawable lands at the index of the tag that
                                            // requested it, because the cache only ever grows in
                                            // tag order during a single content's parses.
                                            glideDrawables.add(drawable);
                                            // 重新设置内容，使用已加载的图片
                                            setText(Html.fromHtml(text, imageGetter, null));
                                            return true;
                                        }
                                    }).into(Integer.MIN_VALUE, Integer.MIN_VALUE);
                        }

                        // While a load is in flight, or after one has just started, this tag gets
                        // no drawable until onResourceReady parses the text again.
                        return null;
                    }
                }, null));
            }
        });
    }
}
