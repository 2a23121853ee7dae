/*
 * Shows a broker's product list page in an embedded WebView, with pull-to-refresh, a title that
 * appears as the app bar collapses, an eye icon that reloads the page with a different isShow
 * value, and a share popup. initView calls initViews, which finds the views, builds currentUrl
 * from the stored brokerId and token, and registers the "mobile_obj" JavaScript bridge. initViews
 * then calls initData, which configures the WebView, installs its client callbacks and loads
 * currentUrl. Page scripts call JsBridge to open native screens, or to open the share popup by way
 * of shareHandler. The page callbacks, click handlers and bridge all read and write currentUrl,
 * shareUrl and personalInfoPending.
 */
package cn.com.renbeto.yijiabao.fragment.team;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.renbeto.yijiabao.MyApp;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.presenter.AccountPresenter;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.ui.H5Activity;
import cn.com.renbeto.yijiabao.ui.PersonalInfoActivity;
import cn.com.renbeto.yijiabao.ui.login.PwdLoginActivity;
import cn.com.renbeto.yijiabao.ui.team.BelongTeamActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;
import cn.com.renbeto.yijiabao.widget.pop.SharePopWindow;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.appbar.AppBarLayout;

public class WebViewFragment2 extends XFragment implements View.OnClickListener {
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Link handed to the share popup: the list URL at first, then the page URL when a
     * groupBusiness or business_illness page finishes, or a result.html link built by
     * shareHandler.
     */
    private String shareUrl;

    SharePopWindow sharePopWindow;

    private ImageView eyeIcon;


    /**
     * The page that refresh, the reload button and the eye toggle load; rebuilt from the stored
     * brokerId, token and showState.
     */
    private String currentUrl;
    private WebView webView;
    SwipeRefreshLayout swipeRefresh;
    private View contentView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private FrameLayout customViewContainer;
    private AppBarLayout appBar;
    private TextView bottomTitle, topTitle;
    private String shareExtra = "";
    private String pageType;
    private String shareTitle;
    /**
     * Set when a finished page URL contains currentUrl and cleared on model, product, editBusiness
     * or live-watch pages; while set, a finished URL containing "#app" opens PersonalInfoActivity.
     */
    private boolean personalInfoPending = false;  //个人信息跳转待处理
    /**
     * When set, sharing on the '风险评测' page asks the page script for its result id instead of
     * opening the popup straight away.
     */
    private boolean sourceRequested = false;   //是否请求数据源标识

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    protected void initView() {
        initViews();

    }
    /**
     * Needs webView, swipeRefresh and currentUrl already assigned, so it runs only as the last
     * step of initViews; it ends by loading currentUrl.
     */
    private void initData() {
        this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED); // 开启硬件加速


        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources; this setter
            // exists only from Lollipop on.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.requestFocusFromTouch();
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.supportMultipleWindows();
        webSettings.setBuiltInZoomControls(true);

        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启应用缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true); // 设置可以支持缩放
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView webView, String url) {
                super.onLoadResource(webView, url);


            }

            public void onPageFinished(WebView view, String url) {
                // The regex masks every token value up to the next '&', so the login token is not
                // written to the log.
                Log.e("onPageFinished=url", url.replaceAll("token=[^&]*", "token=***"));
                // This check reads the flag before the steps below can change it, so a URL only
                // opens the profile screen if an earlier page armed the flag; e.g. the list page
                // finishes and sets it, then a later "...#app" page opens PersonalInfoActivity.
                if (url.contains("#app") && personalInfoPending) {
                    Intent mIntent = new Intent(getActivity(), PersonalInfoActivity.class);
                    startActivity(mIntent);
                }

                if (url.contains(currentUrl)) {
                    personalInfoPending = true;
                }
                // These pages disarm the profile jump; the two business pages instead become the
                // share target, so sharing shares the page being viewed.
                if (url.contains("app/model.html") || url.contains("product.html")|| url.contains("app/editBusiness.html")|| url.contains("live.polyv.cn/watch")) {
                    personalInfoPending = false;

                } else if (url.contains("groupBusiness.html") || url.contains("business_illness.html")) {

                    shareUrl = url;
                }
                pbWeb.setVisibility(View.GONE);
            }

            public void onPageStarted(WebView web, String url, Bitmap bitmap) {
                pbWeb.setVisibility(View.VISIBLE);
            }

            // Older callback for any load failure: it shows the reload overlay, whose button
            // reloads currentUrl rather than failUrl and then hides the overlay.
            public void onReceivedError(WebView web, int errorcode, String description, String failUrl) {
                super.onReceivedError(web, errorcode, description, failUrl);
                findViewById(R.id.reloadView).setVisibility(View.VISIBLE);
                findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        webView.loadUrl(currentUrl);
                        findViewById(R.id.reloadView).setVisibility(View.GONE);
                    }
                });
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load on any certificate error.
                handler.cancel();
            }





            // With a stored token, every link opens in H5Activity and returning true keeps this
            // WebView on its page; without a token the login screen opens and returning false lets
            // this WebView load the link as well.
            public boolean shouldOverrideUrlLoading(WebView web, String url) {
                LogUtils.e("WebViewFragment2", url);

                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    Intent newIntent = new Intent(getActivity(), H5Activity.class);
                    newIntent.putExtra("url",url);
                    startActivity(newIntent);
                }else {
                    Intent login = new Intent(getActivity(), PwdLoginActivity.class);
                    startActivity(login);
                    return false;
                }

                return true;
            }
            //6.0
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failed images or scripts are ignored, so only a failed main page covers the view
                // with the reload overlay.
                if (!request.isForMainFrame()) {
                    return;
                }
                findViewById(R.id.reloadView).setVisibility(View.VISIBLE);
                findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        webView.loadUrl(currentUrl);
                        findViewById(R.id.reloadView).setVisibility(View.GONE);
                    }
                });
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            //拦js的输出
            public boolean onConsoleMessage(ConsoleMessage cmsg) {

                Log.i("zhangsanprint:", "js console log: " + cmsg.message());

                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbWeb.setProgress(newProgress);
            }


        });

        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The download URL goes to whichever app handles ACTION_VIEW for it, such as a
                // browser.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        });
        webView.loadUrl(currentUrl);

        LogUtils.i("tag",currentUrl.replaceAll("token=[^&]*", "token=***"));
        // The load has already been issued even when offline; this button retries only once the
        // network is back and shows a toast otherwise. If onReceivedError fires later, it replaces
        // this listener with its own.
        if (!CommonUtils.isNetworkAvailable(MyApp.getInstance())) {
            findViewById(R.id.reloadView).setVisibility(View.VISIBLE);
            findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtils.isNetworkAvailable(MyApp.getInstance())) {
                        webView.loadUrl(currentUrl);
                        findViewById(R.id.reloadView).setVisibility(View.GONE);
                    }else {
                        Toast.makeText(MyApp.getInstance(), R.string.net_work_cant_use, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // When online, stop any spinner left from pull-to-refresh.
            swipeRefresh.setRefreshing(false);
        }



    }

    /**
     * Receives the result id that the page passes to JsBridge.showSource, and runs on the thread
     * that created the fragment rather than on the bridge thread. It builds e.g. id 42 into
     * riskUrl + "result.html?id=42&isShare=true"; appendShareParams then adds only
     * "&brokerId=...", and the popup opens with that link.
     */
    private Handler shareHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            shareUrl = ApiUrls.riskUrl+"result.html?id="+ msg.obj+"&isShare=true";
            sharePopWindow = new SharePopWindow(getActivity(), R.id.iv_shared);
            if (StringUtils.isEmpty(shareExtra)) {
                sharePopWindow.setUrl(appendShareParams(shareUrl), pageType, shareTitle);
            } else {
                sharePopWindow.setUrl(appendShareParams(shareUrl), pageType, shareTitle, shareExtra);
            }
            sharePopWindow.createPopupWindow();

        };
    };
    @Override
    public boolean onBackPressed() {
        if (sharePopWindow != null && sharePopWindow.isShowing()) {
            sharePopWindow.dismiss();
            sharePopWindow = null;
            return true;
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.iv_shared) {   //设置分享数据源


            // On the risk assessment page with sourceRequested set, the link comes from the page:
            // the script reads the resultAppId element and passes it to showSource, which reaches
            // shareHandler. In every other case the popup opens with the current shareUrl.
            if (pageType.equals("风险评测")) {
                if (sourceRequested) {
                    // mobile_obj must match the name registered with addJavascriptInterface in
                    // initViews.
                    webView.loadUrl("javascript:window.mobile_obj.showSource(document.getElementById('resultAppId').innerHTML);");
                } else {
                    sharePopWindow = new SharePopWindow(getActivity(), R.id.iv_shared);
                    if (StringUtils.isEmpty(shareExtra)) {
                        sharePopWindow.setUrl(appendShareParams(shareUrl), pageType, shareTitle);
                    } else {
                        sharePopWindow.setUrl(appendShareParams(shareUrl), pageType, shareTitle, shareExtra);
                    }
                    sharePopWindow.createPopupWindow();
                }
            } else {
                sharePopWindow = new SharePopWindow(getActivity(), R.id.iv_shared);
                if (StringUtils.isEmpty(shareExtra)) {
                    sharePopWindow.setUrl(appendShareParams(shareUrl), pageType, shareTitle);
                } else {
                    sharePopWindow.setUrl(appendShareParams(shareUrl), pageType, shareTitle, shareExtra);
                }
                sharePopWindow.createPopupWindow();
            }

        }
    }
    /**
     * Exposed to page scripts as window.mobile_obj; WebView calls these methods on its own
     * background thread, not on the UI thread.
     */
    class JsBridge {

        @JavascriptInterface
        public void showSource(String source) {  //客户端分享
            Log.e("showSource=", source);
            Message message = Message.obtain();
            message.obj = source;
            // The popup is built in shareHandler, so no view work happens on the bridge thread.
            shareHandler.sendMessage(message);


        }
        @JavascriptInterface
        public void goCard() {
            Intent mIntent = new Intent(getContext(), PersonalInfoActivity.class);
            startActivity(mIntent);
        }
        @JavascriptInterface
        public void goTeam(String params) {
           // params must have the form "brokerId&title" with at least one '&'; e.g. "17&Sales"
           // gives brokerId 17 and title Sales.
           String []arr = params.split("&");
            Intent intent=new Intent(getContext(), BelongTeamActivity.class);
            intent.putExtra("brokerId", arr[0]);
            intent.putExtra("title", arr[1]);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goMember() {
            Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
            intent.putExtra("url",ApiUrls.appUrl+"teamperson.html?brokerId="+SPUtils.getInstance().getString("brokerId"));
            intent.putExtra("title", "公司成员");
            startActivity(intent);
        }
        @JavascriptInterface
        public void toTeamRanking(String plat) {
            Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
            // The URL always carries platCode=Android and isSuper=true, along with the stored
            // brokerId.
            intent.putExtra("url",ApiUrls.appUrl+"teamRank.html?brokerId="+SPUtils.getInstance().getString("brokerId")+"&platCode=Android&isSuper=true");
            intent.putExtra("title", "团队排名");
            startActivity(intent);
        }

    }

    /**
     * Appends only the parameters that are missing, each with '&', so url must already contain
     * '?'; e.g. "a.html?id=1" becomes "a.html?id=1&isShare=true&brokerId=<stored id>". The checks
     * are substring tests, so "isShare" or "brokerId" anywhere in the URL counts as present.
     */
    public String appendShareParams(String url) {    //分享连接添加经纪人id
        if (!url.contains("isShare")) {
            url += "&isShare=true";
        }
        if (!url.contains("brokerId")) {
            url += "&brokerId=" + SPUtils.getInstance().getString("brokerId");
        }
        return url;
    }
    /**
     * Bound by WebViewFragment2_ViewBinding; shown on page start, filled in by onProgressChanged
     * and hidden on page finish.
     */
    @BindView(R.id.pb_web)
    ProgressBar pbWeb;
    /**
     * Either 1 (open eye icon) or 0 (closed icon); sent as isShow in the list URL.
     */
    private int showState  = 1;
    /**
     * Assigns webView, swipeRefresh and currentUrl before it calls initData at the end, because
     * initData needs all three.
     */
    public void initViews() {
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        appBar = (AppBarLayout) findViewById(R.id.id_appbarlayout);
        bottomTitle = (TextView) findViewById(R.id.bottomTitle);
        topTitle = (TextView) findViewById(R.id.topTitle);
        eyeIcon =  (ImageView)findViewById(R.id.iv_eye);
        //监听AppBarLayout的折叠偏移
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is expanded and grows more negative as it
                // collapses; the top title shows once the bar has collapsed 95 px or more, e.g.
                // -40 hides it and -120 shows it.
                if (-95 < verticalOffset) {
                    topTitle.setVisibility(View.INVISIBLE);
                } else {
                    topTitle.setVisibility(View.VISIBLE);
                }
            }
        });
        eyeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showState == 1) {
                    showState = 0;
                    eyeIcon.setImageResource(R.mipmap.product_close);
                }else {
                    showState = 1;
                    eyeIcon.setImageResource(R.mipmap.product_open);
                }
                // Rebuilding the URL from scratch re-reads brokerId and token from SPUtils on
                // every toggle.
                currentUrl = ApiUrls.appUrl+"produceList.html?brokerId=" + SPUtils.getInstance().getString("brokerId")+"&token=" + SPUtils.getInstance().getString("token")+"&isShow="+showState;
                webView.loadUrl(currentUrl);
            }
        });
        currentUrl = ApiUrls.appUrl + "produceList.html?brokerId=" + SPUtils.getInstance().getString("brokerId")+"&token=" + SPUtils.getInstance().getString("token")+"&isShow="+showState;
        // The first share link is the list page itself; appendShareParams later adds nothing to
        // it, because it already holds isShare and brokerId.
        shareUrl = currentUrl.replace("&type=app", "") + "&isShare=true";
        webView = (WebView) findViewById(R.id.webView);

        WebSettings webSettings = webView.getSettings();
        if (shareTitle != null) {
            webSettings.setJavaScriptEnabled(true);  //js 使能
        }


        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        Log.e("url", "" + currentUrl.replaceAll("token=[^&]*", "token=***"));
        // Adds the token with '?' or '&', depending on whether the URL already has a query string.
        if (!currentUrl.contains("token")) {
            if (currentUrl.contains("?")) {
                currentUrl += "&token=" + SPUtils.getInstance().getString("token");
            } else {
                currentUrl += "?token=" + SPUtils.getInstance().getString("token");
            }
        }

        if (currentUrl.contains("polyv")) {
            // Only URLs containing this string switch the whole window to hardware acceleration
            // here; initData adds the same flag for every URL.
            this.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED); // 开启硬件加速
        }
        webView.addJavascriptInterface(new JsBridge(), "mobile_obj"); // 不要修改名称，风险评测使用
        swipeRefresh.setColorSchemeColors(Color.rgb(47, 223, 189));//rgb(47, 223, 189)
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // loadUrl returns without waiting for the page, so the spinner shows only briefly
                // after the reload is queued.
                swipeRefresh.setRefreshing(true);
                webView.loadUrl(currentUrl);
                swipeRefresh.setRefreshing(false);
            }
        });
        initData();
    }

    @Override
    public void showToast() {

    }

    @Override
    public AccountPresenter newP() {
        return new AccountPresenter();
    }

}
