/*
 * Shows a one-button message popup built on razerdp's BasePopupWindow. The constructor finds the
 * views in the pop_tmv layout, gives the container and OK button single-colour drawables, and puts
 * desc in the text view. Tapping OK dismisses the popup.
 */
package cn.com.renbeto.yijiabao.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.CommonUtils;

public class TMBPopup extends razerdp.basepopup.BasePopupWindow {
    Context mContext;
    ImageView iv_delete;
    TextView tv_ok, tv_desc;
    LinearLayout ll_bg;

    public TMBPopup(Context mContext, String desc) {
        super(mContext);
        this.mContext = mContext;

        // The lookups run right after super(mContext), relying on the base class having built the
        // content view from onCreateContentView by then.
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        ll_bg = (LinearLayout) findViewById(R.id.ll_bg);
        // Both colour arguments are the same white, so the drawable has one colour; the third
        // argument is 50 here and 100 for the OK button.
        ll_bg.setBackgroundDrawable(CommonUtils.createGradientDrawable(mContext.getResources().getColor(R.color.white), mContext.getResources().getColor(R.color.white), 50));
        tv_ok.setBackgroundDrawable(CommonUtils.createGradientDrawable(mContext.getResources().getColor(R.color.colorAccentNew), mContext.getResources().getColor(R.color.colorAccentNew), 100));

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_desc.setText(desc);
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_tmv);
    }


}
