/*
 * Builds solid-color GradientDrawable shapes from a color resource, with either one radius or
 * separate corner radii, and optionally with a stroke.
 */
package cn.com.renbeto.yijiabao.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

public class ComShape extends GradientDrawable {
    public ComShape(Context context, int colorRes, float radius) {
        setColor(ContextCompat.getColor(context, colorRes));
        setCornerRadius(radius);
    }

    public ComShape(Context context, int colorRes, float leftTop, float rightTop, float rightBottom, float leftBottom) {
        setColor(ContextCompat.getColor(context, colorRes));
        // The platform takes an x and a y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left; each value is repeated so the corners stay circular.
        setCornerRadii(new float[]{leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom});
    }

    public ComShape(Context context, int colorRes, float radius, int strokeWidth, int strokecolorRes) {
        setColor(ContextCompat.getColor(context, colorRes));
        setCornerRadius(radius);
        setStroke(strokeWidth, ContextCompat.getColor(context, strokecolorRes));//描边
    }

    public ComShape(Context context, int colorRes, float leftTop, float rightTop, float rightBottom, float leftBottom,int strokeWidth, int strokecolor) {
        setColor(ContextCompat.getColor(context, colorRes));
        setCornerRadii(new float[]{leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom});
        // Unlike the other stroked constructor, this one uses strokecolor directly as a color
        // value instead of resolving it as a resource.
        setStroke(strokeWidth, strokecolor);
    }
}
