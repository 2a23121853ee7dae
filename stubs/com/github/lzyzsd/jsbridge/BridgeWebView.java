// Stand-in for JsBridge's BridgeWebView: a plain WebView (no bridge calls are made by the app).
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BridgeWebView extends WebView {
    public BridgeWebView(Context context) { super(context); }

    public BridgeWebView(Context context, AttributeSet attrs) { super(context, attrs); }
}
