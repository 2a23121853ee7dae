/*
 * Runs an in-app browser screen that loads the URL passed in the intent and lets the page drive
 * native parts of the app through a JavaScript bridge: the title, the share popup, navigation back
 * and into other screens. initViews reads the intent extras and calls initWebSettings, which
 * configures the WebView, cookies, page and chrome callbacks and download handling, then loads the
 * URL. Special links such as phone numbers, PDFs, non-http schemes and certain result pages are
 * routed to native activities instead of being loaded. File uploads pass from onShowFileChooser
 * through the shared WebFileChooser or a bottom photo dialog, then permission results and
 * onActivityResult, with the pending callback held in filePathCallbacks until it is answered. Back
 * handling uses state recorded during page loads (currentUrl, isInsureResultPage, needExplode),
 * and fullscreen video moves the page's custom view into videoContainer and rotates to landscape.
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
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.common.PhotoUtils;
import cn.com.renbeto.yijiabao.entity.InsListFragmentEntity;
import cn.com.renbeto.yijiabao.entity.InsuranceEntity;
import cn.com.renbeto.yijiabao.fragment.MainTabsFragment;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.InsuranceComparedActivity;
import cn.com.renbeto.yijiabao.ui.PersonalInfoActivity;
import cn.com.renbeto.yijiabao.ui.RemotePDFActivity;
import cn.com.renbeto.yijiabao.ui.customer.CustomerDetail2Activity;
import cn.com.renbeto.yijiabao.ui.customer.MyAddPersonActivity;
import cn.com.renbeto.yijiabao.ui.customer.VisiterDetailActivity;
import cn.com.renbeto.yijiabao.ui.customer.WelfareVoucherActivity;
import cn.com.renbeto.yijiabao.ui.login.LoginActivity;
import cn.com.renbeto.yijiabao.ui.team.BelongTeamActivity;
import cn.com.renbeto.yijiabao.ui.team.TeamPersonInfoActivity;
import cn.com.renbeto.yijiabao.ui.xsrs.IdentityCheck;
import cn.com.renbeto.yijiabao.ui.xsrs.IdentityCheckResultActivity;
import cn.com.renbeto.yijiabao.ui.xsrs.WebFileChooser;
import cn.com.renbeto.yijiabao.widget.pop.SharePopWindow;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Call;

import org.json.JSONException;

public class NewWebViewActivity extends XActivity {
    @BindView(R.id.fatherView)
    LinearLayout fatherView;
    @BindView(R.id.tv_right)
    TextView tvRight;

    ValueCallback<Uri> filePathCallback;
    /**
     * Pending upload callback from onShowFileChooser. Each path that finishes the upload (dialog
     * cancel, cancel button, denied permission, activity result) calls onReceiveValue and then
     * sets the field to null, so a later path does not answer the same request again.
     */
    ValueCallback<Uri[]> filePathCallbacks;
    @BindView(R.id.tv_close)
    TextView tv_close;
    /**
     * Starting URL from the "url" extra. It is reloaded by a double back press and by onStart when
     * needReload is set, and it is passed to ServerConfig.setBridge next to each page URL.
     */
    protected String url;
    protected String title;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    private TextView titleView;
    protected ProgressBar progressBar;
    protected WebView webView;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.title_bar)
    RelativeLayout title_bar;
    @BindView(R.id.reloadView)
    LinearLayout reloadView;
    @BindView(R.id.reload)
    TextView reload;
    /**
     * These four share fields come from intent extras when sharing is on, are overwritten by
     * JsBridge.initShare, and are forwarded to the next screen opened for a prospresult page.
     */
    String subtitle;
    String imageUrl;
    String shareUrl;
    String contentId;
    private FrameLayout videoContainer;
    private SharePopWindow sharePopWindow;
    /**
     * Created with the activity on the main thread, so messages sent to it from HeartbeatThread
     * are handled on that thread.
     */
    private Handler handler = new Handler();
    private boolean isShare = true;
    /**
     * Time of the last back key press, used to spot a second press within 1000 ms.
     */
    private long lastBackTime;
    /**
     * Last URL reported by shouldOverrideUrlLoading or onPageFinished; the left title button reads
     * it to decide whether the page being left needs the explosion scripts.
     */
    private String currentUrl = "";
    /**
     * True only while a fullscreen video view is shown; a back press with no history then does not
     * close the screen.
     */
    private boolean isFullScreen = false;
    /**
     * Set once a finished page URL contains "touBaoJieGuo". Nothing in this class sets it back to
     * false, so from then on going back loads the stored "ryx" URL instead of stepping back
     * through history.
     */
    private boolean isInsureResultPage = false;
    private boolean needReload; //标记返回页面是否需要刷新
    /**
     * Once set by the left button, onPageFinished runs the explosion scripts on every later page
     * finish, because nothing here clears it.
     */
    private boolean needExplode = false; //标记是否需要爆炸

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    /**
     * Order matters here: webView and url must be set before initWebSettings, because that method
     * adds the token cookie for url and loads it. The bridge is also added before loading so the
     * first page can already call "mobile_obj".
     */
    @Override
    public void initViews() {
        title = getIntent().getStringExtra("title");
        progressBar = (ProgressBar) findViewById(R.id.pb_web);
        tvCenter.setText(title);
        webView = findViewById(R.id.webView);
        videoContainer = findViewById(R.id.fl_video);
        // The share popup is created with the tv_right id and filled with share data further down,
        // or later by the page through the bridge.
        sharePopWindow = new SharePopWindow(this, R.id.tv_right);
        url = getIntent().getStringExtra("url");
        // The extra defaults to false, so the true value of the field initializer is always
        // replaced and sharing is off unless the caller turns it on.
        isShare = getIntent().getBooleanExtra("isShare", false);
        ivRight.setImageResource(R.mipmap.icon_shared);
        if (!isShare) {
            ivRight.setVisibility(View.GONE);
        } else {
            shareUrl = getIntent().getStringExtra("shareUrl");
            imageUrl = getIntent().getStringExtra("imageUrl");
            contentId = getIntent().getStringExtra("contentId");
            subtitle = getIntent().getStringExtra("subtitle");
            Log.e("jsonDate=",title+"zzzz");
            // With no separate share link, the share popup uses the loaded page URL itself.
            if (StringUtils.isEmpty(shareUrl)) {
                shareUrl = url;
            }
            sharePopWindow.setUrl(shareUrl, title, subtitle, imageUrl,contentId);
        }
        // URLs containing this substring get hardware acceleration on the window before the
        // WebView is configured; url is null-checked only here.
        if (url != null && url.contains("polyv")) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        // The name "mobile_obj" must match the scripts injected later, such as
        // window.mobile_obj.setTitle, or those calls fail in the page.
        webView.addJavascriptInterface(new JsBridge(this), "mobile_obj");
        initWebSettings();
    }

    /**
     * Shows a bottom sheet that offers gallery, camera or cancel for a page's file input. Any
     * choice that ends without a file answers filePathCallbacks with null so the WebView's pending
     * request is cleared.
     */
    private void showPhotoChooser() {
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);  //dialog样式
        dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow(); // 得到对话框的窗口
        window.setWindowAnimations(R.style.popupWindow_anim_style); // 设置窗口弹出动画
        // 设置对话框大小
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;//这两行设置了dialog的位置
        // Setting y to the full display height pushes the dialog to the bottom edge, so it opens
        // as a bottom sheet.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // The changed attributes only take effect once they are passed back to the dialog.
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);//点击外部Dialog消失；

        // A tap outside the dialog or the back key cancels it, which answers the pending upload
        // with no file.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (filePathCallbacks != null) {
                    filePathCallbacks.onReceiveValue(null);
                    filePathCallbacks = null;
                }
            }
        });

        Button gallery = (Button) dialogView.findViewById(R.id.btn_gallery);
        gallery.setBackground(CommonUtils.createButtonBackground(getResources().getDrawable(R.drawable.photo_gallery_normal),
                getResources().getDrawable(R.drawable.photo_gallery_pressed)));
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without storage permission it asks with request code 2, and
                // onRequestPermissionsResult opens the gallery once access is granted. With
                // permission it opens the gallery right away using activity request code 1, which
                // onActivityResult treats as "choose photo".
                if (ContextCompat.checkSelfPermission(NewWebViewActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 如果没有权限，则动态申请
                    ActivityCompat.requestPermissions(NewWebViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            2);
                } else {
                    PhotoUtils.openGallery(NewWebViewActivity.this, 1);
                }
                // dismiss does not fire the cancel listener, so the upload callback stays pending
                // while the gallery or camera is open.
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The camera permission uses request code 1. Permission codes and activity-result
                // codes are separate, so this 1 does not clash with the gallery's activity request
                // code 1.
                if (ContextCompat.checkSelfPermission(NewWebViewActivity.this,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 如果没有权限，则动态申请
                    ActivityCompat.requestPermissions(NewWebViewActivity.this, new String[]{Manifest.permission.CAMERA},
                            1);
                } else {
                    // The file is kept because the camera result for request code 0 is read back
                    // from photoFile, not from the returned intent.
                    photoFile = PhotoUtils.takePhoto(NewWebViewActivity.this, 0);
                }
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An explicit cancel answers the upload with null before closing, just as the
                // cancel listener does.
                if (filePathCallbacks != null) {
                    filePathCallbacks.onReceiveValue(null);
                    filePathCallbacks = null;
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 对webview进行各种初始化操作
     */
    @SuppressLint("JavascriptInterface")
    protected void initWebSettings() {
        // Configures the WebView, installs the page, chrome and download callbacks, attaches
        // WebFileChooser, then loads url. It expects initViews to have set webView and url first.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        WebSettings settings = webView.getSettings();

        // 开启JavaScript支持
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        //触摸焦点起作用
        webView.requestFocusFromTouch();

        settings.setUseWideViewPort(true);
        // 将图片调整到适合webview的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setBlockNetworkImage(false);

        // Lets page media start without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);

        settings.setDomStorageEnabled(true);
        settings.supportMultipleWindows();
        settings.setBuiltInZoomControls(true);
        settings.setAllowFileAccess(true);
        settings.setNeedInitialFocus(true);
        // 提高网页渲染的优先级
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 网页不做缓存处理
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 启动应用缓存
        settings.setAppCacheEnabled(true);

        settings.setDisplayZoomControls(false);
        //支持缩放，默认为true
        settings.setSupportZoom(true);

        //如果需要加载http的图片，有些是必须加的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 设置字体，默认大小
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setLoadWithOverviewMode(true);

        settings.setLoadsImagesAutomatically(true);

        settings.setSaveFormData(true);

        String dir = "/data/data/org.itri.html5webview/databases/";
        settings.setGeolocationDatabasePath(dir);

        // Session cookies are dropped first. The stored token is then set as a cookie only when
        // ServerConfig.isAppUrl accepts the starting URL, so other sites do not get it.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();

        if (ServerConfig.isAppUrl(url)) {
            cookieManager.setCookie(url, "token=" + SPUtils.getInstance().getString("token"));
        }
        cookieManager.getCookie(url);

        // Handles page lifecycle and link routing. Each finished page updates currentUrl, share
        // data and the title; each link click is checked against the special cases before the
        // WebView loads it.
        webView.setWebViewClient(new WebViewClient() {
            /**
             * 页面加载完毕
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.e("onPageFinished:" + url);
                if (url.contains("insureInfo.do")) {
                    ivRight.setVisibility(View.GONE);
                }
                progressBar.setVisibility(View.GONE);
                currentUrl = url;
                if (url.contains("touBaoJieGuo")) {
                    isInsureResultPage = true;
                    // Hides the reapply block with a jQuery-style selector, so it only works on
                    // pages that define $.
                    view.loadUrl("javascript:$('.reapplyDiv').hide();");
                    // The shared link is the page URL plus "&headImage=" and the stored photo URL.
                    // For example "…?id=5" becomes "…?id=5&headImage=<photoUrl>", which assumes
                    // the page URL already has a query string.
                    sharePopWindow.setUrl(url + "&headImage=" + SPUtils.getInstance().getString("photoUrl"), "信泰如意享保单信息", "恭喜您，您如意享保单投保成功啦，快来查看吧！", imageUrl,contentId);
                }
                if (needExplode) {
                    // Shows the verify section, then tries the explosion both through the bridge
                    // and as a page function, and explode() calls explosion() once more.
                    webView.loadUrl("javascript:$('.J_xverify').addClass('show').siblings().removeClass('show')");
                    webView.loadUrl("javascript:window.mobile_obj.explosion()");
                    webView.loadUrl("javascript:explosion()");
                    explode();
                }
                if (url.contains("enisInsureInfoOK")) {
                    sharePopWindow.setUrl(url + "&headImage=" + SPUtils.getInstance().getString("photoUrl"), "信泰如意享保单信息", SPUtils.getInstance().getString("user_name") + "请您确认信泰如意享保单信息", imageUrl,contentId);
                }
                if(url.contains("return.jsp")){
                    ivRight.setVisibility(View.VISIBLE);
                }
                if(url.contains("shareInsureInfoOK")){
                    ivRight.setVisibility(View.VISIBLE);
                    sharePopWindow.setUrl(url + "&headImage=" + SPUtils.getInstance().getString("photoUrl")+"&channel=yixin", "【安和保险服务】被保人签名", "安和保险服务", imageUrl,contentId);
                }
                // The delay gives page scripts time to set document.title. The second call wins
                // when an element with id tempTitle exists; if it does not, getElementById returns
                // null, that script throws, and the document.title set by the first call stays.
                // setTitle ignores empty titles.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.loadUrl("javascript:window.mobile_obj.setTitle(document.title);");
                            webView.loadUrl("javascript:window.mobile_obj.setTitle(document.getElementById('tempTitle').innerHTML);");
                        }
                    }
                }, 500);
            }

            /**
             *  页面开始加载
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                ServerConfig.setBridge(view, url, NewWebViewActivity.this.url, new JsBridge(NewWebViewActivity.this));
                if (url.contains("app/message.html")) {
                    tvCenter.setText("消息提醒");
                }
                if (url.contains("touBaoJieGuo")) {
                    // Clears the back stack as the result page starts loading, and hides its
                    // reapply block the same way onPageFinished does.
                    webView.clearHistory();
                    view.loadUrl("javascript:$('.reapplyDiv').hide();");
                }
            }

            /**
             *  页面加载错误
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            /**
             * 用于页面中的a标签跳转
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e("shouldOverrideUrlLoading:" + url);
                currentUrl = url;
                tvRight.setVisibility(View.GONE);
                if (url.contains("app/model.html")) {
                    ivRight.setVisibility(View.GONE);
                }

                // tel: links go to the dialer through ACTION_VIEW.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                if (url.endsWith(".pdf") || url.endsWith(".PDF")) {
                    if (url.contains("&pdfUrl=")) {
                        url = url.substring(url.indexOf("&pdfUrl=") + "&pdfUrl=".length());
                    }
                    Intent intent = new Intent(NewWebViewActivity.this, RemotePDFActivity.class);
                    intent.putExtra("pdfURL", url);
                    intent.putExtra("name", "条款详情");
                    startActivity(intent);
                    return true;
                }
                // Any scheme other than http or https is handed to the system. If no app can open
                // it, startActivity throws, the exception is caught, and the link is still
                // consumed so the WebView does not try to load it.
                try {
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                // A prospresult page opens in a new screen that carries the current share data
                // with sharing on: EVAWebActivity when the stored isEvaExpert flag is "Y",
                // otherwise another NewWebViewActivity.
                if (url.contains("prospresult.html")) {
                    Intent intent;
                    String isEvaExpert = SPUtils.getInstance().getString("isEvaExpert");
                    if (!StringUtils.isEmpty(isEvaExpert) && "Y".equals(isEvaExpert)) {
                        intent = new Intent(NewWebViewActivity.this, EVAWebActivity.class);
                    } else {
                        intent = new Intent(NewWebViewActivity.this, NewWebViewActivity.class);
                    }
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    intent.putExtra("subtitle", subtitle);
                    intent.putExtra("imageUrl", imageUrl);
                    intent.putExtra("shareUrl", shareUrl);
                    intent.putExtra("contentId", contentId);
                    intent.putExtra("isShare", true);
                    startActivity(intent);
                    return true;
                } else if (url.contains("jklife") && (SPUtils.getInstance().getString("brokerType").equals("4") || SPUtils.getInstance().getString("brokerType").equals("1"))) {
                    Intent intent = new Intent(NewWebViewActivity.this, JunKangWebViewActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    return true;
                }
                // Pages on other sites get no page bridge; a change shows from the next page loaded.
                ServerConfig.setBridge(view, url, NewWebViewActivity.this.url, new JsBridge(NewWebViewActivity.this));
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            // The custom view and its callback are held while a fullscreen video is shown, so
            // onHideCustomView can remove the view and tell the WebView it is gone.
            private View customView;

            private WebChromeClient.CustomViewCallback customViewCallback;

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Page console output goes to the log; returning true marks the message as
                // handled.
                Log.i("liunianprint:", "js console log: " + consoleMessage.message());
                return true;
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (customView == null) {
                    return;
                }
                customView.setVisibility(View.GONE);
                videoContainer.removeView(customView);
                customView = null;
                videoContainer.setVisibility(View.GONE);
                try {
                    customViewCallback.onCustomViewHidden();
                } catch (Exception e) {
                }
                title_bar.setVisibility(View.VISIBLE);
                isFullScreen = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                //全屏播放时会调用
                if (customView != null) {
                    LogUtils.e("视频全屏==变成竖屏======》");
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customView.setVisibility(View.VISIBLE);
                customViewCallback = callback;
                videoContainer.addView(customView);
                videoContainer.setVisibility(View.VISIBLE);
                videoContainer.bringToFront();

                title_bar.setVisibility(View.GONE);

                isFullScreen = true;
                //设置屏幕为横转
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (WebFileChooser.getInstance().handleFileChooser(webView, filePathCallback, NewWebViewActivity.this, fileChooserParams))
                    return true;
                filePathCallbacks = filePathCallback;
                showPhotoChooser();
                return true;
            }
        });


        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                finish();
            }
        });

        // WebFileChooser is attached before the first load so a page that asks for a file at once
        // is already covered.
        WebFileChooser.getInstance().attach(webView, getApplicationContext());
        webView.loadUrl(url);
        LogUtils.i(url);
    }

    @Override
    public Object newP() {
        return null;
    }


    /**
     * Set by PhotoUtils.takePhoto before the camera opens and read when the camera result for
     * request code 0 comes back.
     */
    File photoFile;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri[] fileUri = null;
        if (WebFileChooser.getInstance().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }

        if (resultCode == RESULT_OK) {    // OK ： -1  Cancel ： 0
            switch (requestCode) {
                case 0:   // take photo
                    fileUri = new Uri[]{Uri.fromFile(photoFile)};
                    filePathCallbacks.onReceiveValue(fileUri);
                    filePathCallbacks = null;
                    break;
                case 1:    // choose photo
                    fileUri = new Uri[]{data.getData()};
                    filePathCallbacks.onReceiveValue(fileUri);
                    filePathCallbacks = null;
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (filePathCallbacks != null) {
                filePathCallbacks.onReceiveValue(null);
                filePathCallbacks = null;
            }
            return;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE://横向
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT://竖向
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }


    }

    /**
     * Sends an empty message with what 0 to handler once a second. The loop has no exit condition,
     * and an exception during sleep is printed and the loop carries on.
     */
    class HeartbeatThread extends Thread {
        @Override
        public void run() {
            while (true) {
                handler.sendEmptyMessage(0);
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    /**
     * The back key is always consumed. A second press within 1000 ms reloads the starting URL with
     * cleared history: presses at 0 ms and 800 ms reload, while 0 ms and 1500 ms are two ordinary
     * backs. Otherwise it steps back in history (or loads the stored "ryx" page after a result
     * page), and with no history it closes the screen unless a video is fullscreen. lastBackTime
     * is updated on every press, including one that reloads.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //表示按返回键
            if (System.currentTimeMillis() - lastBackTime < 1000) {
                webView.clearHistory();
                webView.loadUrl(url);
            } else if (webView.canGoBack()) {
                if (isInsureResultPage) {
                    String ryx = SPUtils.getInstance().getString("ryx");
                    LogUtils.e("返回重新加载如意享首页");
                    webView.loadUrl(ryx);
                    webView.clearHistory();
                } else {
                    //回退到上一页
                    webView.goBack();
                    ivRight.setVisibility(View.GONE);
                    tvRight.setVisibility(View.GONE);
                }
            } else if (!isFullScreen) {
                finish();
            }
            lastBackTime = System.currentTimeMillis();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Codes 1 (camera) and 2 (gallery) match the requests made in the photo dialog. A grant
     * carries on with that action; a denial shows a toast and answers the pending upload with
     * null. Only the first grant result decides the outcome.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1: // camera
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 相机权限申请成功");
                    for (int i : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + i);
                    }
                    photoFile = PhotoUtils.takePhoto(this, 0);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                    if (filePathCallbacks != null) {
                        filePathCallbacks.onReceiveValue(null);
                        filePathCallbacks = null;
                    }
                }
                break;
            case 2: //gallery
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 图库权限申请成功");
                    for (int i : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + i);
                    }

                    PhotoUtils.openGallery(this, 1);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                    if (filePathCallbacks != null) {
                        filePathCallbacks.onReceiveValue(null);
                        filePathCallbacks = null;
                    }
                }
                break;
        }
    }

    public class JsBridge {

        /**
         * The activity that created the bridge; used to start screens from page calls.
         */
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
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
        public void closeView() {
            //关闭页面
            finish();
        }
        /**
         * 设置H5页面的标题
         */
        @JavascriptInterface
        public void showTitle(final String title) {
            // Unlike setTitle, this sets the title even when the page passes an empty string.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvCenter.setText(title);
                }
            });
        }

        /**
         * Shows the "mark all read" text. Tapping it clicks the page element with id APP (see
         * onViewClicked).
         */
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
        public void setTitle(final String title) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!StringUtils.isEmpty(title)) {
                        tvCenter.setText(title);
                    }
                }
            });
        }

        @JavascriptInterface
        public void initShare(final String jsonDate) {
            Log.e("jsonDate=", jsonDate + "");
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(jsonDate);
              title = jsonObject.optString("title");
               subtitle = jsonObject.optString("subtitle");
               imageUrl = jsonObject.optString("imageUrl");
                shareUrl = jsonObject.optString("shareUrl");
                contentId = jsonObject.optString("contentId");
                sharePopWindow.setUrl(shareUrl + "&headImage=" + SPUtils.getInstance().getString("photoUrl"), title, subtitle, imageUrl,contentId);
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
        public void otherShare(String jsonDate) {
            Log.e("otherShare=", jsonDate + "");
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(jsonDate);
                String title = jsonObject.optString("title");
                String subtitle = jsonObject.optString("subtitle");
                String imageUrl = jsonObject.optString("imageUrl");
                String shareUrl = jsonObject.optString("shareUrl");
                sharePopWindow.setUrl(shareUrl, title, subtitle, imageUrl);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sharePopWindow.createPopupWindow();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @JavascriptInterface
        public void goCard() {
            Intent intent = new Intent(context, PersonalInfoActivity.class);
            context.startActivity(intent);
            //从更多卡包回来之后需要刷新页面
            if(url.contains("ourCards")){
                needReload = true;
            }
        }

        @JavascriptInterface
        public void gocustomer(String jsonDate) {
            if (jsonDate.contains(",")) {
                String[] split = jsonDate.split(",");
                String cid = split[0];
                if ("0".equals(split[1])) {
                    startActivity(new Intent(NewWebViewActivity.this, VisiterDetailActivity.class).putExtra("cid", cid));
                } else {
                    startActivity(new Intent(NewWebViewActivity.this, CustomerDetail2Activity.class).putExtra("cid", cid));
                }
            }
        }

        //进入我的团队
        @JavascriptInterface
        public void goTeam(String jsonData) {
            // Expects "brokerId&title". For example "88&Sales" passes brokerId "88" and title
            // "Sales" to the team screen.
            String[] split = jsonData.split("&");
            Intent intent = new Intent(context, BelongTeamActivity.class);
            intent.putExtra("brokerId", split[0]);
            intent.putExtra("title", split[1]);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goDetail(String brokerId) {
            Intent intent = new Intent(context, TeamPersonInfoActivity.class);
            intent.putExtra("brokerId", brokerId);
            context.startActivity(intent);
            LogUtils.e("log", "goDetail");
        }

        @JavascriptInterface
        public void goHome() {
            finish();
            MainTabsFragment.selectTab("tab_one");
        }
        @JavascriptInterface
        public void popToPreView(String str) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.goBack();
                }
            });
            LogUtils.e("信泰返回上一部");
        }

        //一键获取更多好友
        @JavascriptInterface
        public void myInvitationMore() {
            ActivityUtils.startActivity(MyAddPersonActivity.class);
        }
        //一键获取更多福利券
        @JavascriptInterface
        public void welfareStampsMore(String str) {
            ActivityUtils.startActivity(WelfareVoucherActivity.class);
        }

        /**
         * The id is a product id. queryInsuranceAndCompare later reads it as an int, so it must be
         * a decimal number.
         */
        @JavascriptInterface
        public void goContrast(String id) {//id=产品id
            queryInsuranceAndCompare(id);
            LogUtils.e("添加对比");
        }

        @JavascriptInterface
        public void openBrow(String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }

    }
    /**
     * Calls the page's explosion() function; onPageFinished uses it while needExplode is set.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void explode() {
        webView.loadUrl("javascript:explosion()");
    }


    // 需要时重新加载页面
    @Override
    protected void onStart() {
        // Reloads the starting URL once after goCard set needReload, then clears the flag so later
        // starts do not reload.
        super.onStart();
        if(needReload){
            webView.loadUrl(url);
            needReload = false;
        }
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_close, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (webView.canGoBack()) {
                    if (isInsureResultPage) {
                        String ryx = SPUtils.getInstance().getString("ryx");
                        LogUtils.e("返回重新加载如意享首页");
                        webView.loadUrl(ryx);
                        webView.clearHistory();
                    } else {
                        webView.goBack();
                        if (currentUrl.contains("enisInsureInfoOK")) {
                            needExplode = true;
                        }
                        ivRight.setVisibility(View.GONE);
                        tvRight.setVisibility(View.GONE);
                    }
                } else {
                    //关闭页面
                    finish();
                }
                break;
            case R.id.iv_right:
                sharePopWindow.createPopupWindow();
                break;
            case R.id.tv_right:

                // Hands the tap to the page by clicking its element with id APP.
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
     * Posts the product id to api/ins/query. A response code equal to 200 leads on: with no stored
     * token it opens login, otherwise it builds an InsuranceEntity from the id and the result
     * fields and opens the comparison screen. Any other code shows the server's msg, and a network
     * error is only logged.
     */
    private void queryInsuranceAndCompare(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        RequestUtil.postMapTo(ApiUrls.apiBaseUrl + "api/ins/query", new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(response);
                if (jsonObject.getIntValue("code") == HttpsURLConnection.HTTP_OK) {
                    // The result field is read as a string and parsed a second time to reach
                    // insCode, isPlan and the name and premium fields.
                    JSONObject resultJson = com.alibaba.fastjson.JSON.parseObject(jsonObject.getString("result"));
                    Intent intent;

                    if (SPUtils.getInstance().getString("token").equals("")) {
                        intent = new Intent(NewWebViewActivity.this, LoginActivity.class);
                    } else {
                        InsListFragmentEntity entity = new InsListFragmentEntity();
                        // The id from the page becomes the entity's int id here, so a non-numeric
                        // id throws NumberFormatException at this point.
                        entity.setId(Integer.parseInt(id));
                        entity.setInsCode(resultJson.getString("insCode"));
                        entity.setIsPlan(resultJson.getIntValue("isPlan"));
                        InsuranceEntity insuranceEntity = entity.toInsuranceEntity();
                        insuranceEntity.setShortInsurerName(resultJson.getString("shortInsurerName"));
                        insuranceEntity.setInsName(resultJson.getString("insName"));
                        insuranceEntity.setMiniPrem(resultJson.getString("miniPrem"));
                        intent = new Intent(NewWebViewActivity.this, InsuranceComparedActivity.class);
                        intent.putExtra("entity", insuranceEntity);
                    }
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(jsonObject.getString("msg"));
                }
            }
        }, map);
    }
}
