/*
 * Shows a web page in an Html5WebView added at runtime to the layout's container, with a title
 * bar, a progress bar and a screenshot-triggered share popup. readExtras picks the start URL and
 * title before initData2 builds the views, and the two nested clients route link clicks and drive
 * the progress bar. The hardware back key and the on-screen back icon share lastBackTime: a press
 * within 1500 ms of the previous one reloads the start URL with cleared history, and otherwise the
 * view steps back or the activity closes. The screenshot listener runs only between onResume and
 * onPause.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.widget.Html5WebView;
import cn.com.renbeto.yijiabao.widget.ScreenShotListenManager;
import cn.com.renbeto.yijiabao.widget.pop.DemoPopup;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;

public class Html5Activity extends BaseActivity {
    private ProgressBar progressBar;
    private FrameLayout webContainer;

    private TextView titleView;
    private ImageView backButton;
    private ImageView rightIcon;
    private SeekBar seekBar;

    private Html5WebView webView;
    /**
     * Start URL, which a quick double back press returns to.
     */
    private String url="";
    private String pageTitle;

    /**
     * Time of the last back press in milliseconds; at 0 the first press is never treated as a
     * double press.
     */
    private long lastBackTime;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Blanks the page and history and detaches the view from its parent before destroy, so
            // it is out of the hierarchy when torn down.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: presses at t=10000 and t=11000 differ by 1000 ms, under 1500, so the second
            // one reloads the start URL; a gap of 2000 ms steps back or finishes instead.
            if (System.currentTimeMillis() - lastBackTime < 1500) {
                webView.clearHistory();
                webView.loadUrl(url);
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
            // Updated on every press, including a reload, so three presses 1000 ms apart reload
            // twice.
            lastBackTime = System.currentTimeMillis();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    DemoPopup sharePopup;
    ScreenShotListenManager screenShotManager;
    @Override
    protected void onPause() {
        super.onPause();
        screenShotManager.stopListen();// 停止监听
    }

    @Override
    protected void onResume() {
        super.onResume();
        screenShotManager.startListen();
    }

    class PageWebViewClient extends Html5WebView.BaseWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The PDF check runs first, so a URL that ends in .pdf and also contains .html opens
            // the PDF screen.
            if(url.endsWith(".pdf") || url.endsWith(".PDF")){
                Html5Activity.this.startActivity(new Intent(Html5Activity.this,RemotePDFActivity.class).putExtra("pdfURL",url).putExtra("name","条款"));
                return true;

            }else if (url.contains(".html") || url.contains(".HTML")){
                // Each .html link opens a new Html5Activity with only a url extra, so that screen
                // falls back to the default title text.
                Intent intent = new Intent(Html5Activity.this,Html5Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url",url);
                intent.putExtras(bundle);
                startActivity(intent);//启动另一个Activity
                return true;
            }else{
                // Any other URL loads in this same view; returning true in every branch keeps the
                // WebView from handling navigation by itself.
                view.loadUrl(url);
                return true;
            }

        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            // Calls the page's JS_Test function after every finished load.
            webView.loadUrl("javascript:JS_Test()");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    class ProgressWebChromeClient extends Html5WebView.BaseWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // Must run first, since the title and the first loadUrl use the values it reads.
        readExtras();
        webContainer = (FrameLayout) findViewById(R.id.web_layout);
        backButton = (ImageView) findViewById(R.id.iv_left);
        titleView = (TextView) findViewById(R.id.tv_center);
        rightIcon = (ImageView) findViewById(R.id.iv_right);
        progressBar = (ProgressBar) findViewById(R.id.pb_web);
        rightIcon.setVisibility(View.GONE);
        if(StringUtils.isEmpty(pageTitle)){
            titleView.setText("智能客服");
        }else{
            titleView.setText(pageTitle);
        }
        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Created with the application context and attached by code rather than from the layout,
        // which is why onDestroy detaches it from its parent.
        webView = new Html5WebView(getApplicationContext());
        webView.setLayoutParams(webParams);
        webContainer.addView(webView);
        webView.setWebChromeClient(new ProgressWebChromeClient());
        webView.setWebViewClient(new PageWebViewClient());
        webView.loadUrl(url);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same double-press logic as onKeyDown and the same lastBackTime, so a key press
                // followed quickly by a tap also counts as a double press.
                if (System.currentTimeMillis() - lastBackTime < 1500) {
                    webView.clearHistory();
                    webView.loadUrl(url);
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
                lastBackTime = System.currentTimeMillis();
            }
        });
        sharePopup = new DemoPopup(ActivityUtils.getTopActivity());
        screenShotManager = ScreenShotListenManager.newInstance(this);
        screenShotManager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(String imagePath) {
                // Skips the popup while the top activity's class name contains
                // FeedBackTwoActivity, and shows it only when it is not already showing, so
                // repeated screenshots do not stack popups.
                if (!(ActivityUtils.getTopActivity().getLocalClassName().contains("FeedBackTwoActivity"))) {

                    if (!sharePopup.isShowing()) {
                        sharePopup.setImageUrl(imagePath);
                        sharePopup.showPopupWindow();
                    }
                }
            }
        });
    }


    /**
     * With extras, url and title come from the url and title keys; with no extras at all, the
     * customer service address is used and pageTitle stays unset, so the default title appears.
     */
    public void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("url");
            pageTitle = extras.getString("title");
        }else{
            url = ApiUrls.customerServiceUrl;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView2() {

    }
}
