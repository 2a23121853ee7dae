/*
 * Shows an in-app web page with a share option. onCreate reads the title, URL and initial share
 * text from the launching Intent, and setupWebView then configures the embedded
 * android.webkit.WebView and loads the URL. Link clicks go through a WebViewClient: tel: links
 * open the system dialer, links containing .pdf or .PDF open RemotePDFActivity, and all other
 * links load in place. Page scripts reach JsShareBridge as window.mobile_obj to replace the share
 * fields, and its otherShare method also opens a SharePopWindow2. The back key and the back icon
 * step back through the page history before finishing, and the Activity passes pause, resume and
 * destroy on to the WebView.
 */
package cn.com.renbeto.yijiabao.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.widget.pop.SharePopWindow2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;

/**
 * The class shares its simple name with the platform widget, so the embedded view is always
 * written with its full android.webkit.WebView type.
 */
public class WebView extends Activity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.pb_web)
    ProgressBar pbWeb;
    @BindView(R.id.wv)
    android.webkit.WebView mWebView;

    /**
     * Starts as null and only JsShareBridge assigns it, so tapping the share icon before the page
     * has called initShare or otherShare hands a null URL to SharePopWindow2.
     */
    private String shareUrl;

    private String url;
    /**
     * Read from the "share" extra with a default of false; when true, onCreate leaves the share
     * icon at whatever visibility the layout gives it.
     */
    private boolean shareEnabled;
    private int loadState;

    private int progressValue;

    private String type;
    /**
     * These share fields start from the Intent extras and are overwritten by JsShareBridge, which
     * runs on a WebView background thread; they are read on the UI thread when the share icon is
     * tapped.
     */
    private String shareTitle;
    private String shareSubtitle;
    private String shareImageUrl;
    private String title;
    private String pageTag;

    private String extraData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_main);
        // Binding has to come after setContentView, because the @BindView fields are looked up in
        // the inflated layout and every later step uses them.
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        shareTitle = getIntent().getStringExtra("newtitle");
        shareSubtitle = getIntent().getStringExtra("subtitle");
        shareImageUrl = getIntent().getStringExtra("imageUrl");
        shareEnabled = getIntent().getBooleanExtra("share", false);
        type = getIntent().getStringExtra("type");
        // The share icon is made visible only when a title is supplied and the share extra is
        // false; with no title, a fixed default caption is shown instead.
        if (StringUtils.isEmpty(title)) {
            tvTitle.setText("头条详情");
        } else {
            tvTitle.setText(title);
            if (!shareEnabled) {
                ivEdit.setVisibility(View.VISIBLE);
            }
        }
        // This runs last because it loads the url field, which has just been read from the Intent.
        setupWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through the WebView history first; returning true consumes the
        // event, so the Activity closes only when no history is left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the superclass teardown runs.
        mWebView.destroy();
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.iv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.iv_edit:
                // The popup is rebuilt on every tap from the current share fields, so values the
                // page has pushed through the bridge since the last tap are used; the image URL is
                // not passed to it.
                SharePopWindow2 sharePopWindow = new SharePopWindow2(WebView.this, R.id.ll_main);
                sharePopWindow.setUrl(shareUrl, shareTitle, shareSubtitle, "birthday");
                sharePopWindow.createPopupWindow();
                break;
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void setupWebView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        WebSettings settings = mWebView.getSettings();

        // JavaScript has to be enabled for page scripts to call the @JavascriptInterface methods
        // of JsShareBridge, which are exposed to the page as window.mobile_obj.
        mWebView.getSettings().setJavaScriptEnabled(true);//开启js交互
        mWebView.addJavascriptInterface(new JsShareBridge(), "mobile_obj");

        settings.setBlockNetworkImage(false);//不阻塞网络图片
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources such as images;
            // this setter only exists from Lollipop on, hence the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.requestFocusFromTouch();
        // Together with setLoadWithOverviewMode below, the page honours its viewport meta tag and
        // opens zoomed out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        settings.setBlockNetworkImage(false);


        settings.setDomStorageEnabled(true);

        // 设置支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        settings.setTextSize(WebSettings.TextSize.NORMAL);//设置网页上字体大小
        settings.setLoadWithOverviewMode(true);
        // Lets page scripts call window.open without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {//点击网页中的链接时候拦截获取链接
                // tel: links are handed to any app that handles ACTION_VIEW, usually the dialer,
                // instead of being loaded as a page.
                if (url.startsWith("tel:")) {//比如点击一个打电话的链接 点击后进入系统拨号界面
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.contains(".PDF") || url.contains(".pdf")) {
                    startActivity(new Intent(WebView.this, RemotePDFActivity.class)
                            .putExtra("pdfURL", url).putExtra("name", ""));
                    return true;
                }
                // Loading the URL here and returning true keeps every other link inside this
                // WebView instead of passing it to an external browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onLoadResource(android.webkit.WebView view, String url) {
                super.onLoadResource(view, url);
                view.loadUrl("javascript:window.java_obj.showSource(" +
                        "document.getElementById('artAppId').innerHTML);");//调用js方法
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                Log.e("onPageFinished=url", url);
                // The progress bar is shown in onPageStarted, filled by onProgressChanged and
                // hidden here once the page finishes.
                pbWeb.setVisibility(View.GONE);
                view.loadUrl("javascript:window.mobile_obj.JS_Test();");//调用js方法
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                pbWeb.setVisibility(View.VISIBLE);
                view.loadUrl("javascript:window.mobile_obj.JS_Test();");//调用js方法
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                // newProgress runs from 0 to 100 and is set as is, which matches a ProgressBar
                // that keeps its default maximum of 100.
                pbWeb.setProgress(newProgress);
            }
        });
        mWebView.loadUrl(url);
        LogUtils.i("tag", url);
    }

    /**
     * The WebView calls these methods from a background thread, not the UI thread, which is why
     * otherShare posts its popup with runOnUiThread.
     */
    public final class JsShareBridge {
        @JavascriptInterface
        public void initShare(String jsonStr) {
            LogUtils.i("tag", jsonStr);
            // Each call overwrites all four share fields, so a key missing from the JSON sets that
            // field to null instead of keeping the earlier value.
            JSONObject alldata = JSON.parseObject(jsonStr);
            shareTitle = alldata.getString("title");
            shareSubtitle = alldata.getString("subtitle");
            shareImageUrl = alldata.getString("imageUrl");
            shareUrl = alldata.getString("shareUrl");
        }

        @JavascriptInterface
        public void otherShare(String jsonStr) {//弹出分享菜单
            LogUtils.i("tag", jsonStr);
            JSONObject alldata = JSON.parseObject(jsonStr);
            shareTitle = alldata.getString("title");
            shareSubtitle = alldata.getString("subtitle");
            shareImageUrl = alldata.getString("imageUrl");
            shareUrl = alldata.getString("shareUrl");

            // The popup object is built on the bridge thread, but createPopupWindow is posted to
            // the UI thread because window operations have to run there.
            final SharePopWindow2 sharePopWindow = new SharePopWindow2(WebView.this, R.id.ll_main);
            sharePopWindow.setUrl(shareUrl, shareTitle, shareSubtitle, "birthday");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sharePopWindow.createPopupWindow();
                }
            });
        }
    }
}
