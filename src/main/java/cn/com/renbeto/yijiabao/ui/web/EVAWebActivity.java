/*
 * Shows one web page in an activity and links the page's script to native screens. initViews reads
 * the title, url and share extras from the launching Intent and registers a JsBridge as
 * "mobile_obj". initWebView then sets up the settings, cookies and clients, and loads url last.
 * Navigation callbacks keep currentUrl, the title and the share and right-hand buttons in step
 * with the page, and send non-web links and PDF links to other activities. File inputs go to
 * WebFileChooser first, and otherwise to a photo dialog; its result, a cancel or a denied
 * permission is passed back through filePathCallback.
 */
package cn.com.renbeto.yijiabao.ui.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.ServerConfig;
import cn.com.renbeto.yijiabao.common.PhotoUtils;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.InsListFragmentEntity;
import cn.com.renbeto.yijiabao.entity.InsuranceEntity;
import cn.com.renbeto.yijiabao.fragment.MainTabsFragment;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.CustomerDetailActivity;
import cn.com.renbeto.yijiabao.ui.InsuranceComparedActivity;
import cn.com.renbeto.yijiabao.ui.PersonalInfoActivity;
import cn.com.renbeto.yijiabao.ui.RemotePDFActivity;
import cn.com.renbeto.yijiabao.ui.customer.MyAddPersonActivity;
import cn.com.renbeto.yijiabao.ui.customer.WelfareVoucherActivity;
import cn.com.renbeto.yijiabao.ui.login.LoginActivity;
import cn.com.renbeto.yijiabao.ui.team.BelongTeamActivity;
import cn.com.renbeto.yijiabao.ui.team.TeamPersonInfoActivity;
import cn.com.renbeto.yijiabao.ui.xsrs.IdentityCheck;
import cn.com.renbeto.yijiabao.ui.xsrs.IdentityCheckResultActivity;
import cn.com.renbeto.yijiabao.ui.xsrs.WebFileChooser;
import cn.com.renbeto.yijiabao.widget.pop.EVASharePopWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;

public class EVAWebActivity extends XActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.title_bar)
    RelativeLayout title_bar;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.reloadView)
    LinearLayout reloadView;
    @BindView(R.id.reload)
    TextView reload;
    @BindView(R.id.fatherView)
    LinearLayout fatherView;
    @BindView(R.id.tv_close)
    TextView tv_close;
    /**
     * Set from the "title" extra, and overwritten by JsBridge.initShare with the page's share
     * title.
     */
    protected String title;
    private TextView titleView;
    protected WebView webView;
    protected ProgressBar progressBar;
    /**
     * The start page from the "url" extra. A quick double back press reloads it, onStart reloads
     * it after goCard, and goCard checks it for "ourCards".
     */
    protected String url;
    ValueCallback<Uri> uploadMessage;
    /**
     * The pending file-input callback stored by onShowFileChooser. The paths below give it a
     * value, either Uris or null, and then set it to null.
     */
    ValueCallback<Uri[]> filePathCallback;
    private EVASharePopWindow sharePopWindow;
    private FrameLayout fullScreenContainer;
    /**
     * Created on the activity's thread at construction; RefreshTicker sends empty message 0 to it
     * once a second.
     */
    private Handler handler = new Handler();
    private boolean shareEnabled = true;
    /**
     * The last URL reported by onPageFinished or shouldOverrideUrlLoading. The left icon reads it
     * to decide whether needExplosion is set.
     */
    private String currentUrl = "";
    /**
     * Time in milliseconds of the previous back key press. It starts at 0, so the first press
     * never counts as a double press.
     */
    private long lastBackPressTime;
    String contentId = "";
    /**
     * The file handed back by PhotoUtils.openCamera. onActivityResult with request 0 turns it into
     * the Uri given to the page.
     */
    private File cameraFile;
    /**
     * True while a custom view fills fullScreenContainer. In that state a back press with no
     * history does not finish the activity.
     */
    private boolean isFullScreen = false;
    /**
     * Set by goCard when url contains "ourCards". onStart reloads url once and then clears it.
     */
    private boolean needReload;
    /**
     * When true, going back with history loads the URL saved under "ryx" and clears history,
     * instead of calling goBack.
     */
    private boolean returnToHome = false;
    /**
     * Set when the left icon goes back from a page whose URL contains "enisInsureInfoOK". The next
     * onPageFinished runs the explosion scripts and clears it.
     */
    private boolean needExplosion = false;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Share data for sharePopWindow. It is filled from Intent extras in initViews, and replaced by
     * JsBridge.initShare.
     */
    String imageUrl;
    String subtitle;
    String shareUrl;

    @Override
    public int getLayoutId() {
        // The layout must provide the ids bound above, plus pb_web, webView and fl_video, which
        // initViews looks up directly.
        return R.layout.activity_web_view;
    }

    @Override
    public Object newP() {
        return null;
    }


    /**
     * Bottom sheet with gallery, camera and cancel buttons, shown only when WebFileChooser
     * declines a file request. The gallery path uses permission request 2 and activity request 1.
     * The camera path uses permission request 1 and activity request 0. These codes must match the
     * switches in onRequestPermissionsResult and onActivityResult, which finish the pending
     * filePathCallback.
     */
    private void showPhotoDialog() {
        View inflate = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(inflate, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        // Touching outside cancels the dialog, so the page still gets an answer. Passing null
        // tells the WebView that no file was picked; without it the page's request would stay
        // open.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            }
        });

        Button btn_gallery = (Button) inflate.findViewById(R.id.btn_gallery);
        Drawable btn_gallery_bg = CommonUtils.createButtonBackground(getResources().getDrawable(R.drawable.photo_gallery_normal),
                getResources().getDrawable(R.drawable.photo_gallery_pressed));
        btn_gallery.setBackground(btn_gallery_bg);
        btn_gallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Without storage permission, the request is made with code 2, and
                // onRequestPermissionsResult opens the gallery once permission is granted. The
                // dialog is dismissed either way; dismiss does not fire the cancel listener, so
                // the callback stays pending for the result.
                if (ContextCompat.checkSelfPermission(EVAWebActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(EVAWebActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    PhotoUtils.openGallery(EVAWebActivity.this, 1);
                }
                dialog.dismiss();
            }
        });

        inflate.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Without camera permission, request code 1 is used. With permission, the returned
                // file is kept so that activity result 0 can build its Uri.
                if (ContextCompat.checkSelfPermission(EVAWebActivity.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(EVAWebActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    cameraFile = PhotoUtils.openCamera(EVAWebActivity.this, 0);
                }
                dialog.dismiss();
            }
        });

        inflate.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel button answers the page with null, like a touch outside the dialog.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initViews() {
        title = getIntent().getStringExtra("title");
        progressBar = (ProgressBar) findViewById(R.id.pb_web);

        tvCenter.setText(title);

        webView = (WebView) findViewById(R.id.webView);
        fullScreenContainer = findViewById(R.id.fl_video);

        sharePopWindow = new EVASharePopWindow(this, R.id.tv_right);
        url = getIntent().getStringExtra("url");
        shareEnabled = getIntent().getBooleanExtra("isShare", false);
        ivRight.setImageResource(R.mipmap.icon_shared);
         // With "isShare" false, the share icon starts hidden. initShare or a finished page
         // containing "return.jsp" can still show it.
         if (!shareEnabled) {
            ivRight.setVisibility(View.GONE);
        } else {
            shareUrl = getIntent().getStringExtra("shareUrl");
            imageUrl = getIntent().getStringExtra("imageUrl");
            contentId = getIntent().getStringExtra("contentId");
            subtitle = getIntent().getStringExtra("subtitle");
            Log.e("jsonDate=", title + "zzzz");
            if (StringUtils.isEmpty(shareUrl)) {
                shareUrl = url;
            }
            sharePopWindow.setUrl(shareUrl, title, subtitle, imageUrl, "4", shareUrl);
        }
        if (url!=null&&url.contains("polyv")){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        // Registered before initWebView calls loadUrl, so the first page can already reach
        // window.mobile_obj. onPageStarted and shouldOverrideUrlLoading also call
        // ServerConfig.setBridge with a new JsBridge for each page.
        webView.addJavascriptInterface(new JsBridge(EVAWebActivity.this), "mobile_obj");
        initWebView();
    }


    /**
     * The order is: settings, cookies, WebViewClient, WebChromeClient, download listener, then
     * WebFileChooser.attach. loadUrl comes last, so every handler is in place before the first
     * page starts.
     */
    @SuppressLint("JavascriptInterface")
    protected void initWebView() {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.requestFocusFromTouch();
        webSettings.setUseWideViewPort(true);// 关键点
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setBlockNetworkImage(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.supportMultipleWindows();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭webview中缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setDisplayZoomControls(false); // 隐藏webview缩放按钮
        webSettings.setSupportZoom(true); // 支持缩放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");

        // Session cookies are removed first. Then, only for a url that ServerConfig.isAppUrl
        // accepts, the saved token is set as a cookie for that url. For example, a saved token
        // "abc" gives the cookie "token=abc".
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();//移除
        if (ServerConfig.isAppUrl(url)) {
            String cookie = "token=" + SPUtils.getInstance().getString("token");
            cookieManager.setCookie(url, cookie);//指定要修改cookies的url
        }
        String str = cookieManager.getCookie(url);//获取
        webView.setWebViewClient(new WebViewClient() {


            // Hides the progress bar, records the URL in currentUrl, and shows or hides the share
            // icon by URL substring. A hit on "insureInfo.do" hides it and a hit on "return.jsp"
            // shows it; the later check wins if both match.
            public void onPageFinished(WebView view, String url) {
                LogUtils.e("onPageFinished:" + url);
                if (url.contains("insureInfo.do")) {
                    ivRight.setVisibility(View.GONE);
                }
                progressBar.setVisibility(View.GONE);
                currentUrl = url;
                // Runs only on the first page finished after a flagged back press. The scripts
                // mark the .J_xverify element as "show", hide its siblings, and call explosion.
                // Clearing the flag keeps later loads from repeating this.
                if (needExplosion) {
                    webView.loadUrl("javascript:$('.J_xverify').addClass('show').siblings().removeClass('show')");
                    webView.loadUrl("javascript:window.mobile_obj.explosion()");
                    webView.loadUrl("javascript:explosion()");
                    runExplosion();
                    needExplosion = false;
                }
                if (url.contains("return.jsp")) {
                    ivRight.setVisibility(View.VISIBLE);
                }


                // After 500 ms the page is asked for its title twice, first from document.title
                // and then from the tempTitle element. setTitle ignores empty text, so a non-empty
                // tempTitle replaces document.title. If the element is missing, that script throws
                // and the first title stays.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 需要延迟的代码
                        if (webView != null) {
                            webView.loadUrl("javascript:window.mobile_obj.setTitle(document.title);");
                            webView.loadUrl("javascript:window.mobile_obj.setTitle(document.getElementById('tempTitle').innerHTML);");
                        }
                    }
                }, 500);


            }

            // Shows the progress bar and re-attaches the bridge through ServerConfig.setBridge for
            // every page, passing both this page URL and the start url.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                progressBar.setVisibility(View.VISIBLE);
                ServerConfig.setBridge(view, url, EVAWebActivity.this.url, new JsBridge(EVAWebActivity.this));

                // A URL containing "app/message.html" gets a fixed header text.
                if (url.contains("app/message.html")) {
                    tvCenter.setText("消息提醒");
                }
                // Clearing history here means that back cannot return to pages before one whose
                // URL contains "touBaoJieGuo". The script hides the .reapplyDiv element on that
                // page.
                if (url.contains("touBaoJieGuo")) {
                    webView.clearHistory();
                    view.loadUrl("javascript:$('.reapplyDiv').hide();");
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }


            // Checks run in order. "tel:" links go to ACTION_VIEW. Links ending in ".pdf" or
            // ".PDF" open RemotePDFActivity. Any other scheme that is not http or https goes to
            // ACTION_VIEW. Only http and https links reach the default handling, which lets the
            // WebView load them itself. Each earlier branch returns true, so the WebView never
            // tries to load those URLs.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e("shouldOverrideUrlLoading:" + url);
                currentUrl = url;
                tvRight.setVisibility(View.GONE);
                // Every navigation first hides the right-hand text; a URL containing
                // "app/model.html" also hides the share icon.
                if (url.contains("app/model.html")) {
                    ivRight.setVisibility(View.GONE);
                }
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    EVAWebActivity.this.startActivity(intent);
                    return true;
                }

                if (url.endsWith(".pdf") || url.endsWith(".PDF")) {
                    String pdf = url;
                    if (url.contains("&pdfUrl=")) {
                        pdf = url.substring(url.indexOf("&pdfUrl=") + 8);
                    }
                    Intent intent = new Intent(EVAWebActivity.this, RemotePDFActivity.class);
                    intent.putExtra("pdfURL", pdf);
                    intent.putExtra("name", "条款详情");
                    EVAWebActivity.this.startActivity(intent);
                    return true;
                }
                // If startActivity throws, for example because no app handles the scheme, true is
                // still returned so the WebView does not try to load the URL.
                try {
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        EVAWebActivity.this.startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }

                // Pages on other sites get no page bridge; a change shows from the next page loaded.
                ServerConfig.setBridge(view, url, EVAWebActivity.this.url, new JsBridge(EVAWebActivity.this));
                return super.shouldOverrideUrlLoading(view, url);


            }



            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });



        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning true marks each console message as handled after it is logged under
                // the "webprint:" tag.
                Log.i("webprint:", "js console log: " + consoleMessage.message());
                return true;
            }

            // The view passed to onShowCustomView. It is non-null only while full screen is
            // showing, and both methods below use it as the guard.
            private View customView;
            private CustomViewCallback customViewCallback;

            // Undoes onShowCustomView: it removes and hides the view, notifies the saved callback
            // while ignoring any exception, restores the title bar, clears isFullScreen and locks
            // the screen to portrait. If no view is showing, it returns at once.
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (customView == null) {
                    return;
                }

                customView.setVisibility(View.GONE);
                fullScreenContainer.removeView(customView);
                customView = null;
                fullScreenContainer.setVisibility(View.GONE);
                try {
                    customViewCallback.onCustomViewHidden();
                } catch (Exception e) {
                }
                title_bar.setVisibility(View.VISIBLE);
                isFullScreen = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }


            public void onProgressChanged(WebView view, int progress) {
                // The value runs from 0 to 100 and drives pb_web, which onPageStarted shows and
                // onPageFinished hides.
                progressBar.setProgress(progress);
            }


            // A second request while a view is already showing is refused at once through its own
            // callback. Otherwise the view fills fullScreenContainer, the title bar is hidden and
            // the screen turns to landscape. onConfigurationChanged then sets the fullscreen
            // window flag.
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customView.setVisibility(View.VISIBLE);
                customViewCallback = callback;
                fullScreenContainer.addView(customView);
                fullScreenContainer.setVisibility(View.VISIBLE);
                fullScreenContainer.bringToFront();
                title_bar.setVisibility(View.GONE);

                isFullScreen = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            }

            // Returns true on both paths, which commits this code to calling the callback later.
            // If WebFileChooser takes the request, it owns the callback. Otherwise the callback is
            // stored for showPhotoDialog and onActivityResult.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (WebFileChooser.getInstance().handleFileChooser(webView, filePathCallback, EVAWebActivity.this, fileChooserParams)) {
                    return true;
                }
                EVAWebActivity.this.filePathCallback = filePathCallback;
                showPhotoDialog();
                return true;
            }
        });




        // Any download link is handed to ACTION_VIEW and this activity then finishes, so starting
        // a download also closes the page.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                finish();
            }
        });


        // Attached before loadUrl, so WebFileChooser is ready for file inputs on the first page.
        WebFileChooser.getInstance().attach(webView, getApplicationContext());

        webView.loadUrl(url);
        LogUtils.i(url);


    }


    /**
     * WebFileChooser gets the first look at the result; only results it does not consume reach the
     * photo dialog's codes. With RESULT_OK, request 0 sends the camera file's Uri and request 1
     * sends the gallery Uri from the result Intent. A cancel answers null. A RESULT_OK with any
     * other request code leaves filePathCallback untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (WebFileChooser.getInstance().handleActivityResult(requestCode, resultCode, intent)) {
            return;
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    Uri[] r = {Uri.fromFile(cameraFile)};
                    filePathCallback.onReceiveValue(r);
                    filePathCallback = null;
                    break;
                case 1:
                    Uri selectedImage = intent.getData();
                    Uri[] result = {selectedImage};
                    filePathCallback.onReceiveValue(result);
                    filePathCallback = null;
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape, which onShowCustomView requests, hides the status bar. Portrait, which
        // onHideCustomView restores, forces the status bar back.
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown runs.
        webView.destroy();
        super.onDestroy();
    }


    /**
     * The back key is always consumed. Example: presses at 0 ms and 600 ms differ by less than
     * 1000, so the second press clears history and reloads url. Presses 1500 ms apart each take
     * the normal path. lastBackPressTime is updated after every press, so a third quick press also
     * reloads.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 一秒内连按两次返回则重新加载初始页面
            if (System.currentTimeMillis() - lastBackPressTime < 1000) {
                webView.clearHistory();
                webView.loadUrl(url);
            } else {
                // With history, the key either loads the "ryx" page or goes back one step and
                // hides both right-hand controls. Without history, it finishes the activity,
                // except in full screen, where it does nothing.
                if (webView.canGoBack()) {
                    if (returnToHome) {
                        String ryx = SPUtils.getInstance().getString("ryx");
                        LogUtils.e("返回重新加载如意享首页");
                        webView.loadUrl(ryx);
                        webView.clearHistory();
                    } else {
                        webView.goBack();
                        ivRight.setVisibility(View.GONE);
                        tvRight.setVisibility(View.GONE);
                    }
                } else {
                    if (!isFullScreen) {
                        finish();
                    }
                }
            }
            lastBackPressTime = System.currentTimeMillis();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the camera and 2 is the gallery, matching showPhotoDialog. Only the
        // first result is checked because each request asks for a single permission. A denial
        // answers the page with null, so the file input is released.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 相机权限申请成功");
                    for (int i = 0; i < grantResults.length; i++) {
                        LogUtils.d("onRequestPermissionsResult: " + grantResults[i]);
                    }
                    cameraFile = PhotoUtils.openCamera(EVAWebActivity.this, 0);// 激活相机
                } else {
                    Toast.makeText(EVAWebActivity.this, "You denied the permission", Toast.LENGTH_SHORT).show();
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 图库权限申请成功");
                    for (int i = 0; i < grantResults.length; i++) {
                        LogUtils.d("onRequestPermissionsResult: " + grantResults[i]);
                    }
                    PhotoUtils.openGallery(EVAWebActivity.this, 1);//打开图库选择
                } else {
                    Toast.makeText(EVAWebActivity.this, "You denied the permission", Toast.LENGTH_SHORT).show();
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                }
                break;
            default:
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 从名片页返回后重新加载
        if (needReload) {
            webView.loadUrl(url);
            needReload = false;
        }
    }


    /**
     * Page script calls these methods on a WebView background thread. Methods that touch views
     * therefore post to the UI thread with runOnUiThread. Methods that only start activities or
     * finish call them directly. context is the activity passed in at creation.
     */
    public class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }


        @JavascriptInterface
        public void closeView() {
            finish();
        }

        @JavascriptInterface
        public void showTitle(final String title) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvCenter.setText(title);
                }
            });
        }

        @JavascriptInterface
        public void closeShare() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivRight.setVisibility(View.GONE);
                }
            });

        }

        @JavascriptInterface
        public void goDetail(String brokerId) {
            Intent intent = new Intent(context, TeamPersonInfoActivity.class);
            intent.putExtra("brokerId", brokerId);
            context.startActivity(intent);
            LogUtils.e("log", "goDetail");
        }

        @JavascriptInterface
        public void gocustomer(String cid) {
            startActivity(new Intent(EVAWebActivity.this, CustomerDetailActivity.class).putExtra("cid", cid));
        }

        @JavascriptInterface
        public void markRead() {
            Log.e("log", "markRead");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvRight.setText("全部标记已读");
                    tvRight.setVisibility(View.VISIBLE);
                }
            });
        }

        @JavascriptInterface
        public void goTeam(String data) {
            String[] split = data.split("&");
            Intent intent = new Intent(context, BelongTeamActivity.class);
            intent.putExtra("brokerId", split[0]);
            intent.putExtra("title", split[1]);
            startActivity(intent);

        }

        @JavascriptInterface
        public void goContrast(String id) {
            queryInsurance(id);
            LogUtils.e("添加对比");
        }

        @JavascriptInterface
        public void welfareStampsMore(String data) {//福利点击查看更多
            ActivityUtils.startActivity(WelfareVoucherActivity.class);
        }

        @JavascriptInterface
        public void myInvitationMore(){//查看邀请详情
            ActivityUtils.startActivity(MyAddPersonActivity.class);
        }

        @JavascriptInterface
        public void goCard() {
            Intent intent = new Intent(context, PersonalInfoActivity.class);
            context.startActivity(intent);
            if (url.contains("ourCards")) {
                needReload = true;
            }
        }

        @JavascriptInterface
        public void goHome() {
            finish();
            MainTabsFragment.selectTab("tab_one");
        }


        @JavascriptInterface
        public void initShare(String data) {
            Log.e("jsonDate=", "" + data);
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(data);
                title = jsonObject.optString("title");
                subtitle = jsonObject.optString("subtitle");
                imageUrl = jsonObject.optString("imageUrl");
                shareUrl = jsonObject.optString("shareUrl");
                contentId = jsonObject.optString("contentId");
                sharePopWindow.setUrl(shareUrl + "&headImage=" + SPUtils.getInstance().getString("photoUrl"), title, subtitle, imageUrl, "4", contentId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivRight.setVisibility(View.VISIBLE);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void otherShare(String data) {
            Log.e("otherShare=", "" + data);
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(data);
                String title = jsonObject.optString("title");
                String subtitle = jsonObject.optString("subtitle");
                String imageUrl = jsonObject.optString("imageUrl");
                String shareUrl = jsonObject.optString("shareUrl");
                sharePopWindow.setUrl(shareUrl, title, subtitle, imageUrl, "4", "");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EVAWebActivity.this.sharePopWindow.createPopupWindow();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void setTitle(final String title) {//修改头部标题
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!StringUtils.isEmpty(title)){
                        tvCenter.setText(title);
                    }
                }
            });
        }

        @JavascriptInterface
        public void openBrow(String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }

        @JavascriptInterface
        public void popToPreView(String cid) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.goBack();
                }
            });
            LogUtils.e("信泰返回上一部");
        }

    }


    /**
     * Sends empty message 0 to handler and then sleeps one second, without end. An exception from
     * sleep, such as an interrupt, is printed and the loop goes on.
     */
    class RefreshTicker extends Thread {


        @Override
        public void run() {
            while (true) {
                handler.sendEmptyMessage(0);
                try {
                    sleep(1000); //休眠1秒
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    public void runExplosion() {
        webView.loadUrl("javascript:explosion()");
    }


    /**
     * The left icon works like a single back press, but it finishes even in full screen. It also
     * sets needExplosion when leaving a page whose URL contains "enisInsureInfoOK". The right icon
     * opens the share popup. The right-hand text clicks the page's "APP" element. The close text
     * finishes IdentityCheck and IdentityCheckResultActivity, then this activity.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_right, R.id.tv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (webView.canGoBack()) {
                    if (returnToHome) {
                        String ryx = SPUtils.getInstance().getString("ryx");
                        LogUtils.e("返回重新加载如意享首页");
                        webView.loadUrl(ryx);
                        webView.clearHistory();
                    } else {
                        webView.goBack();
                        // currentUrl still names the page being left here, because goBack is
                        // asynchronous and the field changes only when the earlier page finishes
                        // loading.
                        if (currentUrl.contains("enisInsureInfoOK")) {
                            needExplosion = true;
                        }
                        ivRight.setVisibility(View.GONE);
                        tvRight.setVisibility(View.GONE);
                    }

                } else {
                    finish();
                }
                break;
            case R.id.iv_right:
                sharePopWindow.createPopupWindow();

                break;
            case R.id.tv_right:
                webView.loadUrl("javascript:document.getElementById('APP').click();");
                break;
            case R.id.tv_close:
                ActivityUtils.finishActivity(IdentityCheck.class);
                ActivityUtils.finishActivity(IdentityCheckResultActivity.class);
                finish();
                break;

        }
    }

    /**
     * Sends the id to "api/ins/query" and acts only when the JSON reply's code is 200; any other
     * code shows the reply's "msg" as a toast, and a network error is only logged. With no saved
     * token, the user is sent to LoginActivity. Otherwise an InsuranceEntity is built from the
     * "result" object and passed as "entity" to InsuranceComparedActivity.
     */
    private void queryInsurance(String insId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", insId);
        RequestUtil.request(ApiUrls.BASE_URL + "api/ins/query", new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject.getIntValue("code") == 200) {
                    JSONObject resultJson = JSON.parseObject(jsonObject.getString("result"));
                    Intent intent;
                    if (SPUtils.getInstance().getString("token").equals("")) {
                        intent = new Intent(EVAWebActivity.this, LoginActivity.class);
                    } else {
                        InsListFragmentEntity insEntity = new InsListFragmentEntity();
                        // insId must parse as an int here. The other fields come from the parsed
                        // result JSON.
                        insEntity.setId(Integer.parseInt(insId));
                        insEntity.setInsCode(resultJson.getString("insCode"));
                        insEntity.setIsPlan(resultJson.getIntValue("isPlan"));
                        InsuranceEntity insuranceEntity = insEntity.toInsuranceEntity();
                        insuranceEntity.setShortInsurerName(resultJson.getString("shortInsurerName"));
                        insuranceEntity.setInsName(resultJson.getString("insName"));
                        insuranceEntity.setMiniPrem(resultJson.getString("miniPrem"));
                        intent = new Intent(EVAWebActivity.this, InsuranceComparedActivity.class);
                        intent.putExtra("entity", insuranceEntity);
                    }
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(jsonObject.getString("msg"));
                }
            }
        }, params);
    }
}
