/*
 * Hosts one web page. initViews sets the title from the intent, configures the bridge web view and
 * loads the url extra, while the chrome client drives the progress bar and can replace the title.
 * Back presses walk the page history before leaving the screen.
 */
package cn.com.renbeto.yijiabao.ui.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.mvp.XActivity;

/**
 * A partner insurer's H5 page in an in-app web view: loads extra "url" under the title of extra
 * "title" (the page's own title when none), with a progress bar; back goes back in the page's
 * history first, "关闭" closes the screen.
 */
public class XinTaiWebViewActivity extends XActivity {
    ImageView ivLeft;
    TextView tvCenter;
    ImageView ivRight;
    TextView tvRight;
    TextView tvClose;
    BridgeWebView mWebView;
    ProgressBar mProgressBar;

    @Override
    public int getLayoutId() {
        return R.layout.screen_xintai_web;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initViews() {
        // Held final so the chrome client below can test it later; a null title lets the page's
        // own title fill the bar.
        final String title = getIntent().getStringExtra("title");
        tvCenter.setText(title);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                mProgressBar.setProgress(progress);
                // Progress runs from 0 to 100; the bar stays visible below 100 and hides once
                // loading completes, so at 60 it shows at 60%.
                mProgressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (title == null) {
                    tvCenter.setText(pageTitle);
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        // With no url extra the view stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Only iv_left and tv_close act; iv_left goes through onBackPressed, so it first steps back in
     * the page history.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.iv_left) {
            onBackPressed();
        } else if (view.getId() == R.id.tv_close) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
