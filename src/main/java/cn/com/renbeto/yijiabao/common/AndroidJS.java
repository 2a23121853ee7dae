/*
 * Bridges page JavaScript to the app: its one @JavascriptInterface method opens
 * BusinessCardActivity with the Context passed to the constructor.
 */
package cn.com.renbeto.yijiabao.common;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import cn.com.renbeto.yijiabao.ui.card.BusinessCardActivity;

public class AndroidJS {
    private Context context;
    public AndroidJS(Context context) {
        super();
        this.context=context;
    }
    @JavascriptInterface
    public void message() {
        Intent intent=new Intent(context,BusinessCardActivity.class);
        context.startActivity(intent);
    }
}
