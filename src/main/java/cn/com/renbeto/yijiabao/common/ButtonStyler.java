package cn.com.renbeto.yijiabao.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.renbeto.yijiabao.widget.ComShape;

/**
 * Styles a TextView as a button by giving it a background drawable and a text color that both
 * change with the pressed state. Each of the three methods builds two ComShape backgrounds and
 * puts them in a StateListDrawable. It then pairs two color resources in a ColorStateList and
 * makes the view clickable. Only the shape arguments differ: one radius, four corner radii, or a
 * radius plus extra values passed straight to ComShape.
 */
public class ButtonStyler {
    /**
     * 设置按钮的按下和可用状态样式
     *
     * @param context       上下文
     * @param button        按钮
     * @param textColor     可用状态时的字体颜色
     * @param colorPressed  按下状态时的字体颜色
     * @param colorDisable  可用状态时的背景颜色
     * @param colorNormal   按下状态时的背景颜色
     * @param backRadius    背景圆角半径
     */

    public static void applyStateStyle(Context context, TextView button, int textColor,
                                       int colorPressed, int colorDisable, int colorNormal, float backRadius) {
        // colorNormal becomes the pressed background and colorDisable the background for the
        // enabled, unpressed state.
        ComShape selected = new ComShape(context, colorNormal, backRadius);
        ComShape unselected = new ComShape(context, colorDisable, backRadius);

        StateListDrawable drawable = new StateListDrawable();
        // State lists take the first entry that matches. A pressed button is also enabled, so the
        // pressed entry must come first. A disabled button matches neither entry.
        drawable.addState(new int[]{android.R.attr.state_pressed}, selected);
        drawable.addState(new int[]{android.R.attr.state_enabled}, unselected);
        button.setBackgroundDrawable(drawable);

        // colorPressed and textColor are color resource ids that ContextCompat.getColor resolves.
        // They sit in the same order as the states on the next line.
        int[] colors  = new int[] {ContextCompat.getColor(context, colorPressed), ContextCompat.getColor(context, textColor)};
        int[][] states = new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_enabled}};
        button.setTextColor(new ColorStateList(states, colors));

        // A view that is not clickable does not enter the pressed state when tapped, so the
        // pressed entries would never be used.
        if(!button.isClickable()){
            button.setClickable(true);
        }
    }

    /**
     * Same as applyStateStyle, except that each corner's radius is passed to ComShape separately.
     */
    public static void applyStateStyleWithRadii(Context context, TextView button, int textColor,
                                                int colorPressed, int colorDisable, int colorNormal,
                                                float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
        ComShape selected = new ComShape(context, colorNormal, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius);
        ComShape unselected = new ComShape(context, colorDisable, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius);

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, selected);
        drawable.addState(new int[]{android.R.attr.state_enabled}, unselected);
        button.setBackgroundDrawable(drawable);

        int[] colors  = new int[] {ContextCompat.getColor(context, colorPressed), ContextCompat.getColor(context, textColor)};
        int[][] states = new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_enabled}};
        button.setTextColor(new ColorStateList(states, colors));

        if(!button.isClickable()){
            button.setClickable(true);
        }
    }

    public static void applyStateStyleWithPadding(Context context, TextView button, int textColor,
                                                  int colorPressed, int colorDisable, int colorNormal,
                                                  float radius, int paddingLeft, int textColor2, int textColor3) {
        // The pressed shape gets textColor3 and the enabled shape gets textColor2. Neither value
        // changes the text color set below.
        ComShape selected = new ComShape(context, colorNormal, radius, paddingLeft, textColor3);
        ComShape unselected = new ComShape(context, colorDisable, radius, paddingLeft, textColor2);

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, selected);
        drawable.addState(new int[]{android.R.attr.state_enabled}, unselected);
        button.setBackgroundDrawable(drawable);

        int[] colors  = new int[] {ContextCompat.getColor(context, colorPressed), ContextCompat.getColor(context, textColor)};
        int[][] states = new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_enabled}};
        button.setTextColor(new ColorStateList(states, colors));

        if(!button.isClickable()){
            button.setClickable(true);
        }
    }
}
