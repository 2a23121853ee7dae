/*
 * Notice popup with a white rounded panel and an accent-colored OK button that only dismisses it.
 * Both backgrounds come from CommonUtils.createGradientDrawable with the same color passed twice
 * and the value 20.
 */
package cn.com.renbeto.yijiabao.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.CommonUtils;

public class ExaminePopup extends razerdp.basepopup.BasePopupWindow{
    Context mContext;
    TextView tv_ok;
    public ExaminePopup(Context context) {
        super(context);
        mContext=context;
        tv_ok=(TextView) this.findViewById(R.id.tv_ok);
        LinearLayout ll_main=(LinearLayout)this.findViewById(R.id.ll_main);
        ll_main.setBackgroundDrawable(CommonUtils.createGradientDrawable(context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.white),20));
        tv_ok.setBackgroundDrawable(CommonUtils.createGradientDrawable(context.getResources().getColor(R.color.colorAccentNew), context.getResources().getColor(R.color.colorAccentNew),20));
        // OK only closes the popup; no result or callback is reported to the caller.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_examine);
    }
}
