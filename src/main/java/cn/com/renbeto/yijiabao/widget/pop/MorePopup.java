/*
 * A popup inflated from pop_feedback whose root rl_main gets a drawable from
 * CommonUtils.createGradientDrawable, with colorAccentNew passed as both colors and 20 as the last
 * argument.
 */
package cn.com.renbeto.yijiabao.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.CommonUtils;

public class MorePopup extends razerdp.basepopup.BasePopupWindow {
    public MorePopup(Context context) {
        super(context);
        RelativeLayout rl_main = (RelativeLayout) findViewById(R.id.rl_main);
        rl_main.setBackgroundDrawable(CommonUtils.createGradientDrawable(context.getResources().getColor(R.color.colorAccentNew),context.getResources().getColor(R.color.colorAccentNew),20));
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_feedback);
    }
}
