/*
 * Popup whose OK button closes it and opens NewWebViewActivity, passing the URL stored in SPUtils
 * under "product_cc" and the title "车险". The constructor looks up views right after super, so the
 * layout returned by onCreateContentView must contain tv_ok and rl_main.
 */
package cn.com.renbeto.yijiabao.widget.pop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.SPUtils;

public class CarInsurPopup extends razerdp.basepopup.BasePopupWindow {

    Context mContext;
    TextView tv_ok;

    public CarInsurPopup(Context context) {
        super(context);
        mContext = context;
        tv_ok = (TextView) this.findViewById(R.id.tv_ok);
        RelativeLayout rl_main = (RelativeLayout) this.findViewById(R.id.rl_main);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first, then starts the web page from the context given to the
                // constructor.
                dismiss();
                Intent intent = new Intent(mContext, NewWebViewActivity.class);
                intent.putExtra("url", SPUtils.getInstance().getString("product_cc"));
                intent.putExtra("title", "车险");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_car_insur);
    }

}
