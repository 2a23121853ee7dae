/*
 * Shows a web page in a WebView, starting from a URL built out of broker values kept in
 * preferences, and lets the page call into the app through a JavaScript bridge. initViews reads
 * intent extras and preferences, builds homeUrl and the default share data, registers the bridge,
 * then calls setupWebView, which sets up settings, cookies and clients and finally loads homeUrl.
 * While pages load and navigate, the client callbacks check the URL for certain substrings and use
 * them to change the title bar, the share icon and the share payload held by sharePopWindow. When
 * the page asks for a file, the request is stored in filePathCallbacks and answered later by the
 * photo dialog, a permission result or onActivityResult, using request code 0 for the camera and 1
 * for the gallery.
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
import android.graphics.Bitmap;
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
import cn.com.renbeto.yijiabao.common.PhotoUtils;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.RemotePDFActivity;
import cn.com.renbeto.yijiabao.ui.xsrs.WebFileChooser;
import cn.com.renbeto.yijiabao.widget.pop.SharePopWindow;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;

import java.io.File;

import org.json.JSONException;

public class JunKangWebViewActivity extends XActivity {


    protected WebView webView;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    protected ProgressBar progressBar;


    private SharePopWindow sharePopWindow;


    private TextView titleText;


    protected String title;
    protected String homeUrl;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.reload)
    TextView reload;
    @BindView(R.id.reloadView)
    LinearLayout reloadView;
    @BindView(R.id.fatherView)
    LinearLayout fatherView;
    @BindView(R.id.tv_close)
    TextView tv_close;
    String subtitle;
    String imageUrl;
    String shareUrl;
    String contentId;
    ValueCallback<Uri> filePathCallback;
    /**
     * Pending answer to the page's file-chooser request. The dialog, permission and
     * activity-result paths each pass either the chosen Uris or null and then clear this field.
     */
    ValueCallback<Uri[]> filePathCallbacks;
    /**
     * Set by PhotoUtils.openCamera just before the camera is launched, and read back in
     * onActivityResult under request code 0 to build the Uri returned to the page.
     */
    private File cameraFile;
    private Handler handler = new Handler();
    /**
     * Time in milliseconds of the previous back-key press, which onKeyDown compares against to
     * detect a double press.
     */
    private long lastBackPressTime;
    @BindView(R.id.title_bar)
    RelativeLayout title_bar;
    /**
     * Holds the page's full-screen custom view while onShowCustomView is active; it is hidden
     * otherwise.
     */
    private FrameLayout videoContainer;
    private boolean isShare = true;

    /**
     * Updated in shouldOverrideUrlLoading and onPageFinished to the most recent URL seen.
     */
    private String currentUrl = "";//当前的页面

    private boolean isFullScreen = false; //是否是全屏状态

    /**
     * When true, the next onStart reloads homeUrl and resets this flag to false.
     */
    private boolean needReload;


    /**
     * Set to true once a finished page URL contains "touBaoJieGuo".
     */
    private boolean insureSuccess = false;//是否投保成功

    /**
     * Starts false; while it is true, onPageFinished runs three extra script calls after every
     * page load.
     */
    private boolean explosionEnabled = false;

    /**
     * Built in initViews from preferences and sent as the agentCode query parameter of homeUrl.
     */
    String agentCode = "";

    /**
     * Shows a bottom dialog offering gallery, camera or cancel for a pending file-chooser request.
     * Gallery and camera each check their permission first. If it is missing, they request it with
     * code 2 or 1, and onRequestPermissionsResult then continues the pick. If it is granted, they
     * launch directly with activity request code 1 or 0.
     */
    private void showPhotoChooseDialog() {
        View view = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);

        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0; // 新位置X坐标
        // Offsetting the window by the full display height pushes the dialog down to the bottom
        // edge, which fits the slide-in animation.
        lp.y = getWindowManager().getDefaultDisplay().getHeight(); // 新位置Y坐标
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        // Touching outside the dialog or pressing back cancels it, and the page must still get
        // null. The WebView does not offer a new chooser until the previous callback has been
        // answered.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                if (filePathCallbacks != null) {
                    filePathCallbacks.onReceiveValue(null);
                    filePathCallbacks = null;
                }
            }
        });

        Button btnGallery = (Button) view.findViewById(R.id.btn_gallery);
        btnGallery.setBackground(CommonUtils.createButtonBackground(getResources().getDrawable(R.drawable.photo_gallery_normal), getResources().getDrawable(R.drawable.photo_gallery_pressed)));
        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(JunKangWebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(JunKangWebViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);

                } else {
                    PhotoUtils.openGallery(JunKangWebViewActivity.this, 1);
                }

                // dismiss does not fire the cancel listener, so the callback stays pending until
                // the gallery or permission result answers it.
                dialog.dismiss();
            }
        });

        View btnCamera = view.findViewById(R.id.btn_camera);
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(JunKangWebViewActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(JunKangWebViewActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    cameraFile = PhotoUtils.openCamera(JunKangWebViewActivity.this, 0);
                }
                dialog.dismiss();
            }
        });

        View btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filePathCallbacks != null) {
                    filePathCallbacks.onReceiveValue(null);
                    filePathCallbacks = null;
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    /**
     * No presenter is created for this screen; returning null leaves the base class without one.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * The order of steps matters: homeUrl must exist before the share fallback uses it and before
     * setupWebView loads it.
     */
    @Override
    public void initViews() {

        title = getIntent().getStringExtra("title");

        progressBar = (ProgressBar) findViewById(R.id.pb_web);
        tvCenter.setText("君康直投");
        webView = (WebView) findViewById(R.id.webView);
        videoContainer = (FrameLayout) findViewById(R.id.fl_video);
        sharePopWindow = new SharePopWindow(this, R.id.tv_right);

        // A dataSource of "10" selects the "YXGS" prefix. Any other value, including an absent key
        // that SPUtils reads as "", selects "YX". For example, brokerCode "123" with dataSource
        // "10" gives "YXGS123".
        if ("10".equals(SPUtils.getInstance().getString("dataSource"))) {
            agentCode = "YXGS" + SPUtils.getInstance().getString("brokerCode");
        } else {
            agentCode = "YX" + SPUtils.getInstance().getString("brokerCode");
        }


        // Each value is URI-encoded so that spaces or '&' in a name cannot break the query string;
        // for example, a user name "A B" is sent as "A%20B".
        homeUrl = "https://dswx.jklife.com/mlzywx20190409/transfer.html?appid=YOUR_APP_ID&unionId=" + Uri.encode(SPUtils.getInstance().getString("brokerId")) + "&agentName=" + Uri.encode(SPUtils.getInstance().getString("user_name")) + "&agentCode=" + Uri.encode(agentCode);

        // The extra defaults to false when absent, which hides the share icon and skips loading
        // the share extras.
        isShare = getIntent().getBooleanExtra("isShare", false);
        ivRight.setImageResource(R.mipmap.icon_shared);
        if (!isShare) {
            ivRight.setVisibility(View.GONE);

        } else {
            shareUrl = getIntent().getStringExtra("shareUrl");
            imageUrl = getIntent().getStringExtra("imageUrl");
            contentId = getIntent().getStringExtra("contentId");
            subtitle = getIntent().getStringExtra("subtitle");
            Log.e("jsonDate=", title + "zzzz");
            // An empty or missing shareUrl extra falls back to homeUrl, so the share popup always
            // has a link.
            if (StringUtils.isEmpty(shareUrl)) {
                shareUrl = homeUrl;
            }
            sharePopWindow.setUrl(shareUrl, title, subtitle, imageUrl, contentId);
        }
        if (homeUrl != null && homeUrl.contains("polyv")) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        }

        // Registering under the name "native" makes these methods callable from page script as
        // window.native.<method>.
        webView.addJavascriptInterface(new JsBridge(this), "native");


        webView.addJavascriptInterface(new JsBridge(this), "native");


        // Called last because setupWebView ends by loading homeUrl.
        setupWebView();
    }


    //用于js调用
    public class JsBridge {
        /**
         * Used only to build the Intent in _ml_jsOpenWebURL.
         */
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        /**
         * Answers the page synchronously with a JSON string that has four keys. The resolution has
         * the form width*height, for example "1080*1920". Bridge methods run on a WebView
         * background thread rather than the UI thread.
         */
        @JavascriptInterface
        public String _ml_getMobileDeviceInfo() {

            JSONObject jsonObject = new JSONObject();

            String deviceModel = DeviceUtils.getModel();//获取手机型号
            String systemVersion = DeviceUtils.getSDKVersionName();//获取系统版本
            String resolution = ScreenUtils.getScreenWidth() + "*" + ScreenUtils.getScreenHeight();//获取分辨率
            String networkType = NetworkUtils.h();//获取网络
            jsonObject.put("deviceModel", deviceModel);
            jsonObject.put("systemVersion", systemVersion);
            jsonObject.put("resolution", resolution);
            jsonObject.put("networkType", networkType);

            String deviceInfo = jsonObject.toJSONString();

            LogUtils.e("jk" ,"设备信息执行");

            return deviceInfo;

        }

        /**
         * Reads title, subtitle, imageUrl and shareUrl from the JSON text; optString gives "" for
         * any missing key. Malformed JSON only prints the stack trace and shows nothing. Showing
         * the popup is posted to the UI thread because bridge calls arrive on a background thread.
         */
        @JavascriptInterface
        public void otherShare(String jsonData) {
            Log.e("otherShare=", "" + jsonData);

            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(jsonData);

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

        /**
         * The view change is posted to the UI thread because views cannot be touched from the
         * bridge thread.
         */
        @JavascriptInterface
        public void closeShare() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivRight.setVisibility(View.GONE);
                }
            });
        }

        /**
         * Stores the share data, then on the UI thread first calls the page's _ml_callbackSucces
         * and then opens the popup. loadUrl has to run on the UI thread.
         */
        @JavascriptInterface
        public void _ml_jsShare(String _ml_titleString, String _ml_contentString, String _ml_contentImage, String _ml_shareUrl) {

            sharePopWindow.setUrl(_ml_shareUrl, _ml_titleString, _ml_contentString, _ml_contentImage);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:_ml_callbackSucces();");

                    sharePopWindow.createPopupWindow();

                    LogUtils.e("jk" ,"分享功能执行");
                }
            });

        }

        /**
         * Opens the given URL in NewWebViewActivity, passing the title along, instead of
         * navigating this WebView.
         */
        @JavascriptInterface
        public void _ml_jsOpenWebURL(String _ml_titleString, String _ml_contentUrl) {
            startActivity(new Intent(context, NewWebViewActivity.class).putExtra("url", _ml_contentUrl).putExtra("title", _ml_titleString));
        }
    }

    /**
     * Configures the WebView settings, resets session cookies, sets the token cookie for homeUrl,
     * installs the page and chrome clients, and initialises WebFileChooser. homeUrl is loaded last
     * so that the cookie and the clients are in place for the first request.
     */
    @SuppressLint("JavascriptInterface")
    protected void setupWebView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);

        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        mWebSettings.setBlockNetworkImage(false);
//允许混合

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.requestFocusFromTouch();

        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setBlockNetworkImage(false);

        // Lets page media start without a user tap.
        mWebSettings.setMediaPlaybackRequiresUserGesture(false);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.supportMultipleWindows();
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setNeedInitialFocus(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // With LOAD_NO_CACHE every load is fetched from the network, even when a cached copy
        // exists.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebSettings.setTextSize(WebSettings.TextSize.NORMAL);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setSaveFormData(true);
        // HTML5 API flags
        mWebSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");


        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies from earlier sessions are cleared before the token cookie is added.
        cookieManager.removeSessionCookie();
        // A stored token "abc", for example, becomes the cookie "token=abc" scoped to homeUrl; an
        // absent token gives "token=".
        if (!StringUtils.isEmpty(homeUrl)) {
            cookieManager.setCookie(homeUrl, "token=" + SPUtils.getInstance().getString("token"));
        }
        cookieManager.getCookie(homeUrl);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, String url) {
                LogUtils.e("onPageFinished:" + url);
                progressBar.setVisibility(View.GONE);
                currentUrl = url;

                if (url.contains("touBaoJieGuo")) {
                    insureSuccess = true;
                    // This script relies on the loaded page defining jQuery as $.
                    view.loadUrl("javascript:" + "$('.reapplyDiv').hide();");

                    // The photo URL is appended as a headImage parameter; for example, "...?id=1"
                    // becomes "...?id=1&headImage=<photoUrl>". The share title and text are fixed
                    // strings.
                    sharePopWindow.setUrl(url + "&headImage=" + SPUtils.getInstance().getString("photoUrl"), "信泰如意享保单信息", "恭喜您，您如意享保单投保成功啦，快来查看吧！", imageUrl, contentId);//页面加载完就设置url
                }

                if (explosionEnabled) {
                    webView.loadUrl("javascript:$('.J_xverify').addClass('show').siblings().removeClass('show')");

                    webView.loadUrl("javascript:window.mobile_obj.explosion()");

                    webView.loadUrl("javascript:explosion()");
                }
                if (url.contains("enisInsureInfoOK")) { //投保信息提交成功
                    sharePopWindow.setUrl(url + "&headImage=" + SPUtils.getInstance().getString("photoUrl"), "信泰如意享保单信息", SPUtils.getInstance().getString("user_name") + "请您确认信泰如意享保单信息", imageUrl, contentId);//页面加载完就设置url
                }
                if (url.contains("return.jsp")) {
                    ivRight.setVisibility(View.VISIBLE);
                }

                // Example: for "x/insureInfoFour?orderNo=123&agentCode=9", beginIndex points at
                // "?orderNo=", adding 9 skips those nine characters, endIndex points at
                // "&agentCode=", and the order number is "123".
                if (url.contains("insureInfoFour")) {//从地址中取出订单号
                    int beginIndex = url.indexOf("?orderNo=");
                    if (url.contains("&agentCode")) {
                        int endIndex = url.indexOf("&agentCode=");
                        String orderNo = url.substring(beginIndex + 9, endIndex);
                        ivRight.setVisibility(View.VISIBLE);

                        String shareOrderUrl = "https://mobile.xintai.com/agentwap/aplyInsure/page/shareInsureInfoOK.html?BXDH=" + orderNo + "&channel=yixin";

                        sharePopWindow.setUrl(shareOrderUrl + "&headImage=" + SPUtils.getInstance().getString("photoUrl"), "信泰如意享保单信息", SPUtils.getInstance().getString("user_name") + "请您完成如意享保单签名", imageUrl, contentId);//页面加载完就设置url

                        LogUtils.e(shareOrderUrl);
                    }
                }
                // After 500 ms the page is asked to report its title through its own
                // window.mobile_obj.setTitle, first from document.title and then from the element
                // with id tempTitle.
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

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                if (url.contains("app/message.html")) {
                    tvCenter.setText("消息提醒");
                }
                if (url.contains("touBaoJieGuo")) {
                    webView.clearHistory();
                    view.loadUrl("javascript:" + "$('.reapplyDiv').hide();");

                }
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);


            }


            // Returns true when the URL is handled natively: a tel: link, a PDF, a non-http
            // scheme, or a failed launch of one. Otherwise super lets the WebView load it. Every
            // navigation hides tvRight first.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e("shouldOverrideUrlLoading:" + url);
                currentUrl = url;
                tvRight.setVisibility(View.GONE);
                if (url.contains("app/model.html")) {
                    ivRight.setVisibility(View.GONE);
                }

                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                if (url.endsWith(".pdf") || url.endsWith(".PDF")) {


                    if (url.contains("&pdfUrl=")) {
                        int beginIndex = url.indexOf("&pdfUrl=");
                        url = url.substring(beginIndex + 8);
                    }

                    Intent intent = new Intent(JunKangWebViewActivity.this, RemotePDFActivity.class);
                    intent.putExtra("pdfURL", url);
                    intent.putExtra("name", "条款详情");
                    startActivity(intent);


                    return true;
                }
                try {
                    // Any other scheme is handed to an outside app. Clearing the component and
                    // selector leaves the system to resolve the Intent from its data and the
                    // BROWSABLE category only.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // Returning true stops the WebView from trying to load a scheme it cannot
                    // display.
                    return true;//沒有安裝與系統默認格式匹配的app則不做任何動作
                }

                return super.shouldOverrideUrlLoading(view, url);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

            }
        });




        // customView and customViewCallback together hold the full-screen video state;
        // onShowCustomView and onHideCustomView set and clear them as a pair.
        WebChromeClient webChromeClient = new WebChromeClient() {

            private View customView;

            private CustomViewCallback customViewCallback;


            // Returning true marks each console message as handled after it has been logged.
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.i("consoleprint:", "js console log: " + consoleMessage.message());
                return true;
            }

            // Reverses onShowCustomView: it removes the video view, tells the WebView through the
            // callback, restores the title bar and returns to portrait. It does nothing if no
            // custom view is showing.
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

                // A second full-screen request while one is already shown is refused by calling
                // its callback at once.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customView.setVisibility(View.VISIBLE);
                customViewCallback = callback;
                videoContainer.addView(customView);
                videoContainer.setVisibility(View.VISIBLE);
                videoContainer.bringToFront();
                //设置横屏
                title_bar.setVisibility(View.GONE);
                isFullScreen = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            }

            // WebFileChooser gets the first chance to handle the request. Otherwise the callback
            // is stored and the photo dialog is shown. Returning true in both cases means this
            // activity is now responsible for answering the callback.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallbacks, FileChooserParams fileChooserParams) {
                if (WebFileChooser.getInstance().handleFileChooser(webView, filePathCallbacks, JunKangWebViewActivity.this, fileChooserParams)) {
                    return true;
                }

                JunKangWebViewActivity.this.filePathCallbacks = filePathCallbacks;
                showPhotoChooseDialog();
                return true;
            }
        };
        webView.setWebChromeClient(webChromeClient);
        WebFileChooser.getInstance().init(webView, getApplicationContext());
        webView.loadUrl(homeUrl);
        LogUtils.i(homeUrl);
    }


    /**
     * WebFileChooser sees each result first. Under RESULT_OK, request 0 returns the camera file as
     * a file Uri and request 1 returns the gallery Uri from data. RESULT_CANCELED answers null.
     * Other result codes leave the callback pending.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (WebFileChooser.getInstance().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    Uri[] results = new Uri[]{Uri.fromFile(cameraFile)};
                    filePathCallbacks.onReceiveValue(results);
                    filePathCallbacks = null;
                    break;
                case 1:
                    results = new Uri[]{data.getData()};
                    filePathCallbacks.onReceiveValue(results);
                    filePathCallbacks = null;
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (filePathCallbacks != null) {
                filePathCallbacks.onReceiveValue(null);
                filePathCallbacks = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base activity tears down.
        webView.destroy();

        super.onDestroy();
    }


    /**
     * 返回键：一秒内连按两次回到首页，否则网页后退。
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at t=5000 ms records 5000; a second press at 5600 gives a gap of 600,
        // which is under 1000, so history is cleared and homeUrl reloads. The key is always
        // consumed, so back never closes this screen; with no history a single press does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime < 1000) {
                webView.clearHistory();
                webView.loadUrl(homeUrl);

            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }

            lastBackPressTime = System.currentTimeMillis();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Codes 1 and 2 come from the camera and gallery buttons in showPhotoChooseDialog. Only the
     * first grant result is checked. A grant continues the pick that was interrupted; a denial
     * shows a toast and answers the page with null.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 相机权限申请成功");
                    for (int i : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + i);
                    }
                    cameraFile = PhotoUtils.openCamera(this, 0);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                    if (filePathCallbacks != null) {
                        filePathCallbacks.onReceiveValue(null);
                        filePathCallbacks = null;
                    }
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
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
            default:
        }
    }

    /**
     * Runs each time the screen becomes visible again, reloading homeUrl only when needReload was
     * set.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (needReload) {
            webView.loadUrl(homeUrl);
            needReload = false;
        }
    }

    /**
     * iv_left goes back in web history or closes the screen when there is none. iv_right opens the
     * share popup. tv_close closes the screen. tv_right clicks the page element with id APP
     * through script.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_close, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (webView.canGoBack()) {

                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.iv_right:
                sharePopWindow.createPopupWindow();
                break;
            case R.id.tv_close:
                finish();
                break;
            case R.id.tv_right:
                webView.loadUrl("javascript:document.getElementById('APP').click();");

                break;
            default:
        }
    }
}
