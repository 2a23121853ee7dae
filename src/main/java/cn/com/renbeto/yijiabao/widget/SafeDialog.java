/*
 * Service agreement and privacy notice popup built on XPopup's CenterPopupView, centred on screen.
 * onCreate binds the five views from dialog_safe after the layout is inflated. The two link labels
 * open NewWebViewActivity on pages under ApiUrls.appUrl, Exit shuts down the whole app through
 * AppUtils.exitApp, and OK only dismisses the popup.
 */
package cn.com.renbeto.yijiabao.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.AppUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class SafeDialog extends CenterPopupView {
    TextView tv_exit,tv_ok,tv_desc,tv_xieyi,tv_ys;
    /**
     * Kept so the link handlers can start activities from this context; if it is not an Activity
     * context, startActivity needs a new-task flag.
     */
    Context mContext;
    public SafeDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_safe;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_exit = findViewById(R.id.tv_exit);
        tv_ok = findViewById(R.id.tv_ok);
        tv_desc = findViewById(R.id.tv_desc);
        tv_xieyi = findViewById(R.id.tv_xieyi);
        tv_ys = findViewById(R.id.tv_ys);

        tv_xieyi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each link adds a page name to the shared base URL and passes a fixed title as
                // the "url" and "title" extras.
                String url = ApiUrls.appUrl+"agreement.html";
                mContext.startActivity(new Intent(mContext, NewWebViewActivity.class).putExtra("url",url).putExtra("title","服务协议"));
            }
        });
        tv_ys.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = ApiUrls.appUrl+"secret.html";
                mContext.startActivity(new Intent(mContext, NewWebViewActivity.class).putExtra("url",url).putExtra("title","隐私政策"));
            }
        });

        tv_exit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exits the whole app rather than just closing the popup, so declining leaves
                // nothing running.
                AppUtils.exitApp();
            }
        });

        tv_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               dismiss();
            }
        });
    }
    //不消费触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Takes the content view's on-screen bounds, but the result is false whether or not the
        // touch falls inside them.
        Rect rect = new Rect();
        getPopupContentView().getGlobalVisibleRect(rect);
        if (!com.lxj.xpopup.util.XPopupUtils.isInRect(event.getX(), event.getY(), rect)) {//如果不在
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    break;
            }
            return false;
        }
        return false;
    }
}
