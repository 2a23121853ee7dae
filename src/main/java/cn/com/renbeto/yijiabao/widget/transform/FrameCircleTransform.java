package cn.com.renbeto.yijiabao.widget.transform;

import android.graphics.Color;

/**
 * Circle head image with a white ring round it (team members' pictures).
 */
public class FrameCircleTransform extends CircleTransform {
    public FrameCircleTransform() {
        frameWidth = 6;
        frameColor = Color.WHITE;
    }
}
