// Stand-in for the live SDK's AuxiliaryVideoViewBase: the view the auxiliary (advertisement) player draws in.
package com.easefun.polyvsdk.live.video.auxiliary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

class AuxiliaryVideoViewBase extends FrameLayout {
    AuxiliaryVideoViewBase(Context context) {
        super(context);
    }

    AuxiliaryVideoViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    AuxiliaryVideoViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    AuxiliaryVideoViewBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
