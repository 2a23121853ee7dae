/*
 * Shows a web page in a WebView under a native title bar and lets page script drive native screens
 * through a bridge object registered as "mobile_obj". initData2 reads the start URL and title from
 * the intent, builds the WebView, clears session cookies, sets a token cookie for URLs
 * ServerConfig.isAppUrl accepts, and only then loads the page. ChromeClient and PageClient report
 * progress, file-chooser and navigation events back to the activity. JsBridge methods change the
 * title, share icon and right-hand text, or open other activities. Upload requests share the
 * fileCallback field across the chooser dialog, permission results and activity results, and the
 * WebView expects exactly one onReceiveValue for each request.
 */
package cn.com.renbeto.yijiabao.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.ServerConfig;
import cn.com.renbeto.yijiabao.common.PhotoUtils;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.InsListFragmentEntity;
import cn.com.renbeto.yijiabao.entity.InsuranceEntity;
import cn.com.renbeto.yijiabao.newbase.EnterApplyApi;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.ui.customer.CustomerDetail2Activity;
import cn.com.renbeto.yijiabao.ui.customer.VisiterDetailActivity;
import cn.com.renbeto.yijiabao.ui.login.LoginActivity;
import cn.com.renbeto.yijiabao.ui.team.BelongTeamActivity;
import cn.com.renbeto.yijiabao.ui.team.TeamPersonInfoActivity;
import cn.com.renbeto.yijiabao.ui.xsrs.IdentityCheck;
import cn.com.renbeto.yijiabao.ui.xsrs.IdentityCheckResultActivity;
import cn.com.renbeto.yijiabao.ui.xsrs.WebFileChooser;
import cn.com.renbeto.yijiabao.widget.DeleteDialog2;
import cn.com.renbeto.yijiabao.widget.Html5WebView;
import cn.com.renbeto.yijiabao.widget.ScreenShotListenManager;
import cn.com.renbeto.yijiabao.widget.pop.DemoPopup;
import cn.com.renbeto.yijiabao.widget.pop.SharePopWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.sample.notificatonlibrary.notification.NotificationCenter;
import com.sample.notificatonlibrary.notification.NotificationListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;

public class H5Activity extends BaseActivity {

    /**
     * Start URL, or the support URL when the intent has no extras; double back, onStart and the
     * cookie callback reload it, and goCard and onPageStarted test it for substrings.
     */
    private String url = "";
    /**
     * Read from the "isShare" extra; when true the share icon is shown from the start with the
     * start URL as its content.
     */
    private boolean isShare = false;
    /**
     * Set from the "title" extra but overwritten by initShare, so it holds share text rather than
     * what the title bar shows.
     */
    private String title;
    private String shareDesc;
    private String imageUrl;
    private Html5WebView webView;
    private ProgressBar progressBar;
    /**
     * Set by goCard only when the start URL contains "ourCards"; onStart reloads once and clears
     * it.
     */
    private boolean needReload;
    /**
     * Time in milliseconds of the last back key press; two presses less than 1000 ms apart return
     * to the start URL instead of stepping back.
     */
    private long lastBackTime;
    private ImageView leftIcon;
    private TextView titleText;
    private TextView tjshText;
    private TextView rightText;
    private TextView closeText;
    private ImageView rightIcon;
    private SharePopWindow sharePopWindow;
    /**
     * Pending upload callback from onShowFileChooser; null means no request is waiting, and every
     * path that answers it sets it back to null.
     */
    ValueCallback<Uri[]> fileCallback;
    private FrameLayout webContainer;
    /**
     * Value of the "submit" extra, possibly null; only the exact string "false" hides the submit
     * text in onPageStarted.
     */
    private String submitFlag = "";
    private SeekBar seekBar;
    /**
     * This field and the three below are filled by initShare; PageClient reuses shareImageUrl and
     * contentId for the share content of certain pages, and they stay null until the page calls
     * initShare.
     */
    String shareUrl;
    String contentId;
    String shareImageUrl;
    String subtitle;
    /**
     * File created by PhotoUtils.openCamera; onActivityResult reads it for request code 0 because
     * the camera result carries no data URI.
     */
    private File photoFile;

    /**
     * Opens a full-width dialog for picking an upload source. The activity request codes are 1 for
     * gallery and 0 for camera, while the permission request codes are 2 for storage and 1 for
     * camera, and onRequestPermissionsResult depends on this mapping.
     */
    private void showPhotoChooser() {

        View view = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();

        //设置对话框弹出的动画
        window.setWindowAnimations(R.style.popupWindow_anim_style);

        // Full width with wrap-content height, so the sheet spans the screen and is only as tall
        // as its buttons.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        // Touching outside or pressing back cancels the dialog, and this returns null so the
        // page's file input is released and can be used again.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                //未选择文件时回传空值
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }
            }
        });
        //初始化并设置监听器
        Button btn_gallery = view.findViewById(R.id.btn_gallery);
        // The button background is a pressed/normal pair built from the two gallery drawables.
        btn_gallery.setBackground(CommonUtils.createButtonBackground(getResources().getDrawable(R.drawable.photo_gallery_normal),
                getResources().getDrawable(R.drawable.photo_gallery_pressed)));
        btn_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //权限判断
                if (ContextCompat.checkSelfPermission(H5Activity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //没有存储权限，去申请存储权限
                    ActivityCompat.requestPermissions(H5Activity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    //进入相册
                    PhotoUtils.openGallery(H5Activity.this, 1);
                }
                // dismiss() does not fire the cancel listener, so fileCallback stays pending until
                // the permission or gallery result answers it.
                dialog.dismiss();
            }
        });
        //初始化并设置监听器
        view.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //权限判断
                if (ContextCompat.checkSelfPermission(H5Activity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //没有相机权限, 去申请相机权限
                    ActivityCompat.requestPermissions(H5Activity.this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    //进入相机
                    photoFile = PhotoUtils.openCamera(H5Activity.this, 0);
                }
                dialog.dismiss();
            }
        });
        // Cancel has to answer the callback itself, because dismiss() below does not run the
        // cancel listener.
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //未选择文件时回传空值
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * WebFileChooser gets the first chance at each result and returns early if it claims it.
     * Otherwise a RESULT_OK for request 0 sends the camera file, and for request 1 sends the
     * gallery URI, each wrapped in a one-element array. RESULT_CANCELED sends null. Other result
     * codes leave the callback as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (WebFileChooser.getInstance().handleResult(requestCode, resultCode, data)) {
            return;
        }
        //如果requestCode为0表示通过相机拍照获取文件，为1则表示通过图库选择文件
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                //相机拍摄照片作为图片来源
                Uri uri = Uri.fromFile(photoFile);
                Uri[] uris = new Uri[]{uri};
                fileCallback.onReceiveValue(uris);
                fileCallback = null;
            } else if (requestCode == 1) {
                //相册选择照片作为图片来源
                Uri uri = data.getData();
                Uri[] uris = new Uri[]{uri};
                fileCallback.onReceiveValue(uris);
                fileCallback = null;
            }
        } else {
            if (resultCode == Activity.RESULT_CANCELED) {

                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is blanked, its history is cleared, and it is detached from its parent
        // before destroy(). Setting the field to null makes reloadTitleTask and the cookie
        // callback skip a destroyed view.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        // Matches the addListener call in initData2, so no notification reaches the dialog after
        // the activity is gone.
        NotificationCenter.getInstance().removeListener("openPower",powerListener);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back through page history and closes the activity when there is none.
        // Example: a press at t=0 goes back, and a press at t=600 ms falls under 1000 and reloads
        // the start URL. lastBackTime is updated on every press, so a third press at t=1400 ms
        // (800 ms later) also counts as quick. Returning true stops the system default.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (System.currentTimeMillis() - lastBackTime < 1000) {
                    //快速双击时退到最外层
                    webView.clearHistory();
                    webView.loadUrl(url);
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        // The share icon and right-hand text belong to the page being left; the
                        // previous page can show them again through the bridge.
                        rightIcon.setVisibility(View.GONE);
                        rightText.setVisibility(View.GONE);
                    } else {
                        finish();
                    }
                }
                lastBackTime = System.currentTimeMillis();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Screenshots are watched only while the activity is in the foreground, between onResume
        // and onPause.
        screenShotListener.stopListen();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] decides. A grant opens the same camera or gallery screen the dialog
        // would have opened. A denial shows a toast and answers the pending callback with null so
        // the page is not left waiting.
        switch (requestCode) {
            case 1:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    LogUtils.d("onRequestPermissionsResult: 相机权限申请成功");
                    for (int grantResult : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + grantResult);
                    }
                    photoFile = PhotoUtils.openCamera(H5Activity.this, 0);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                    if (fileCallback != null) {
                        fileCallback.onReceiveValue(null);
                        fileCallback = null;
                    }
                }
                break;
            case 2:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    LogUtils.d("onRequestPermissionsResult: 图库权限申请成功");
                    for (int grantResult : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + grantResult);
                    }
                    PhotoUtils.openGallery(H5Activity.this, 1);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                    if (fileCallback != null) {
                        fileCallback.onReceiveValue(null);
                        fileCallback = null;
                    }
                }
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        screenShotListener.startListen();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs when the user returns from PersonalInfoActivity opened by goCard; the flag is
        // cleared so the reload happens only once.
        if (needReload) {
            webView.loadUrl(url);
            needReload = false;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    /**
     * With any extras present, url and title come from them and may be null if the keys are
     * missing. Only a fully extra-less intent falls back to ApiUrls.customerServiceUrl.
     * StringUtils.isEmpty treats null as empty, so the contains check never sees null.
     */
    public void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("url");
            title = extras.getString("title");
        } else {
            url = ApiUrls.customerServiceUrl;
        }
        if (!StringUtils.isEmpty(url)) {
            // A start URL containing "polyv" sets the window's hardware acceleration flag.
            if (url.contains("polyv")) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        }


    }


    /**
     * 进入保险横向对比界面请求
     *
     * @param id 保险 id
     */
    private void queryInsurance(String id) {
        // Posts the id to api/ins/query. On code 200 with a stored token it opens
        // InsuranceComparedActivity with an entity built from "result"; with an empty stored token
        // it opens LoginActivity instead. Other codes show the server's "msg", and network errors
        // are only logged.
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
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject.getIntValue("code") == 200) {
                    JSONObject body = JSON.parseObject(jsonObject.getString("result"));

                    Intent intent;
                    // SPUtils returns "" for a missing key, so an absent token takes the login
                    // branch.
                    if (SPUtils.getInstance().getString("token").equals("")) {
                        intent = new Intent(H5Activity.this, LoginActivity.class);
                    } else {
                        InsListFragmentEntity insListFragmentEntity = new InsListFragmentEntity();
                        // id must be a decimal integer string here; for example "42" becomes 42,
                        // while anything else throws NumberFormatException inside the callback.
                        insListFragmentEntity.setId(Integer.parseInt(id));
                        insListFragmentEntity.setInsCode(body.getString("insCode"));
                        insListFragmentEntity.setIsPlan(body.getIntValue("isPlan"));
                        InsuranceEntity entity = insListFragmentEntity.toInsuranceEntity();
                        entity.setShortInsurerName(body.getString("shortInsurerName"));
                        entity.setInsName(body.getString("insName"));
                        entity.setMiniPrem(body.getString("miniPrem"));
                        intent = new Intent(H5Activity.this, InsuranceComparedActivity.class);
                        intent.putExtra("entity", entity);
                    }
                    startActivity(intent);

                } else {
                    ToastUtils.showShort(jsonObject.getString("msg"));
                }

            }
        }, map);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // Listener registration comes first and is removed in onDestroy. readIntentExtras must run
        // before any use of url below.
        NotificationCenter.getInstance().addListener("openPower",powerListener);
        readIntentExtras();
        webContainer = findViewById(R.id.web_layout);
        leftIcon = findViewById(R.id.iv_left);
        titleText = findViewById(R.id.tv_center);
        tjshText = findViewById(R.id.tv_tjsh);
        rightText = findViewById(R.id.tv_right);
        closeText=findViewById(R.id.tv_close);
        rightIcon = findViewById(R.id.iv_right);
        progressBar = findViewById(R.id.pb_web);
        sharePopWindow = new SharePopWindow(this, R.id.tv_right);
        isShare = getIntent().getBooleanExtra("isShare", false);
        shareDesc = getIntent().getStringExtra("desc");
        imageUrl = getIntent().getStringExtra("imageurl");
        submitFlag = getIntent().getStringExtra("submit");
        // Only the isShare path gives the share popup content at startup; otherwise it waits for
        // initShare or PageClient.
        if (!isShare) {
            rightIcon.setVisibility(View.GONE);
        } else {
            rightIcon.setVisibility(View.VISIBLE);
            sharePopWindow.setUrl(url, title, shareDesc, imageUrl);
        }
        rightIcon.setImageResource(R.mipmap.icon_shared);

        if (StringUtils.isEmpty(title)) {
            titleText.setText(" ");
        } else {
            titleText.setText(title);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The WebView is built from the application context and added in code rather than declared
        // in the layout, so onDestroy removes it from its parent by hand.
        webView = new Html5WebView(getApplicationContext());
        webView.setLayoutParams(params);
        webContainer.addView(webView);
        webView.setWebChromeClient(new ChromeClient());
        webView.setWebViewClient(new PageClient());
        // The same bridge class is attached again per page by ServerConfig.setBridge in
        // PageClient.
        webView.addJavascriptInterface(new JsBridge(this), "mobile_obj");
        LogUtils.e(url);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // removeSessionCookies is asynchronous, and the first loadUrl happens inside its callback,
        // so the token cookie is set after the clear and before the page requests anything. URLs
        // that ServerConfig.isAppUrl rejects still load, but without the token cookie.
        cookieManager.removeSessionCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
                if (ServerConfig.isAppUrl(url)) cookieManager.setCookie(url, "token=" + SPUtils.getInstance().getString("token"));
                cookieManager.getCookie(url);
                if (webView != null) {
                    webView.loadUrl(url);
                }
            }
        });
        // Same back behavior as the back key, but without the double-press reset.
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (webView.canGoBack()) {
                    webView.goBack();
                    rightIcon.setVisibility(View.GONE);
                    rightText.setVisibility(View.GONE);
                } else {
                    finish();
                }
            }
        });
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close also finishes any open IdentityCheck and IdentityCheckResultActivity
                // screens before finishing this one.
                ActivityUtils.finishActivity(IdentityCheck.class);
                ActivityUtils.finishActivity(IdentityCheckResultActivity.class);
                finish();

            }
        });
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopWindow.createPopupWindow();
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks the page element with id "APP"; markRead shows this text and the
                // otherShare callback runs the same script.
                webView.loadUrl("javascript:document.getElementById('APP').click();");
            }
        });
        // The popup is bound to whatever activity is on top when initData2 runs.
        demoPopup=new DemoPopup(ActivityUtils.getTopActivity());
        screenShotListener= ScreenShotListenManager.newInstance(this);
        screenShotListener.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(String imagePath) {
                // A screenshot shows the popup with the image path unless the top activity's class
                // name contains "FeedBackTwoActivity" or the popup is already showing.
                if(!ActivityUtils.getTopActivity().getLocalClassName().contains("FeedBackTwoActivity")){
                    if(!demoPopup.isShowing()){
                        demoPopup.setImageUrl(imagePath);
                        demoPopup.showPopupWindow();
                    }
                }
            }
        });
    }
    ScreenShotListenManager screenShotListener;
    DemoPopup demoPopup;
    private Handler handler = new Handler();
    /**
     * Posted 500 ms after each page finishes. It first sends document.title to setTitle, then the
     * "tempTitle" element's HTML. setTitle ignores empty strings, so a non-empty tempTitle wins.
     * If that element is missing, the second script fails in the page and document.title stays.
     */
    private Runnable reloadTitleTask = new Runnable() {
        @Override
        public void run() {
            if (webView != null) {
                webView.loadUrl("javascript:window.mobile_obj.setTitle(document.title);");
                webView.loadUrl("javascript:window.mobile_obj.setTitle(document.getElementById('tempTitle').innerHTML);");

            }
        }
    };

    @Override
    protected void initView2() {

    }

    /**
     * Tells the user that notifications are off. "不再提示" stores false under "isRemindOpwer", and
     * "确定" opens this app's system details settings page.
     */
    private void showNotificationDialog() {
        DeleteDialog2 dialog = new DeleteDialog2(this);
        dialog.setMessage(new SpanUtils()
                .appendLine("你现在无法收到新消息通知。")
                .appendLine("请到系统'设置'-'通知'-'示例应用'中开启。")
                .create().toString());
        dialog.setNoText("不再提示");
        dialog.setYesText("确定");
        dialog.setNoOnclickListener(new DeleteDialog2.onNoOnclickListener(){
            @Override
            public void onNoClick() {
                dialog.dismiss();
                SPUtils.getInstance().put("isRemindOpwer",false);
            }
        });
        dialog.setYesOnclickListener(new DeleteDialog2.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", AppUtils.getAppPackageName(), null);
                intent.setData(uri);
                startActivity(intent);

            }
        });
        dialog.show();
    }

    /**
     * Every "openPower" notification shows the dialog, whatever the payload; the stored
     * "isRemindOpwer" value is not checked here.
     */
    NotificationListener<String> powerListener=new NotificationListener<String>() {
        @Override
        public void onNotify(String key, String obj) {
            showNotificationDialog();


        }
    };
    public class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void showTitle(final String title) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    titleText.setText(title);
                }
            });
        }

        @JavascriptInterface
        public void setTitle(final String title) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!StringUtils.isEmpty(title)){
                        titleText.setText(title);
                    }
                }
            });
        }

        @JavascriptInterface
        public void goCard() {
            // Marks the page for a reload in onStart only when the start URL, not the current page
            // URL, contains "ourCards".
            Intent intent = new Intent(context, PersonalInfoActivity.class);
            context.startActivity(intent);
            if (url.contains("ourCards")) {
                needReload = true;
            }
        }

        @JavascriptInterface
        public void goMember() {
            Intent intent = new Intent(H5Activity.this, H5Activity.class);
            // Opens another instance of this activity on the member page for the stored brokerId.
            intent.putExtra("url", ApiUrls.appUrl + "teamperson.html?brokerId=" + SPUtils.getInstance().getString("brokerId"));
            intent.putExtra("title", "公司成员");
            startActivity(intent);
        }

        @JavascriptInterface
        public void goDetail(String brokerId) {
            Intent intent = new Intent(context, TeamPersonInfoActivity.class);
            intent.putExtra("brokerId", brokerId);
            context.startActivity(intent);
            LogUtils.e( "log", "goDetail");
        }

        @JavascriptInterface
        public void goTeam(String flags) {
            // Expects "brokerId&title"; for example "12&Sales" gives brokerId "12" and title
            // "Sales". A string without "&" leaves temp with one element, and temp[1] throws.
            String[] temp = flags.split("&");
            Intent intent = new Intent(context, BelongTeamActivity.class);
            intent.putExtra("brokerId", temp[0]);
            intent.putExtra("title", temp[1]);
            H5Activity.this.startActivity(intent);
        }

        @JavascriptInterface
        public void toTeamRanking(String info) {
            Intent intent = new Intent(H5Activity.this, H5Activity.class);
            // Opens another instance of this activity on the team ranking page; the info argument
            // does not take part.
            intent.putExtra("url", ApiUrls.appUrl + "teamRank.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&platCode=Android&isSuper=true");
            intent.putExtra("title", "团队排名");
            startActivity(intent);
        }

        @JavascriptInterface
        public void goContrast(String id) {
            queryInsurance(id);
        }

        @JavascriptInterface
        public void gocustomer(String text) {
            // Expects "id,type"; for example "88,1" opens CustomerDetail2Activity with cid "88"
            // and "88,0" opens VisiterDetailActivity. Any other type opens nothing, and text
            // without a comma makes split[1] throw.
            String[] split = text.split(",");
            String id = split[0];
            String type = split[1];
            if ("1".equals(type)) {
                // 客户界面
                startActivity(new Intent(H5Activity.this, CustomerDetail2Activity.class).putExtra("cid", id));
            } else if ("0".equals(type)) {
                // 客户界面
                startActivity(new Intent(H5Activity.this, VisiterDetailActivity.class).putExtra("cid", id));
            }
        }

        @JavascriptInterface
        public void initShare(String jsonDate) {
            Log.e("jsonDate=", jsonDate + "");
            try {
                // Reads title, subtitle, imageUrl, shareUrl and contentId, and optString gives ""
                // for any missing key. The values are stored in fields so PageClient can reuse the
                // image and content id. Malformed JSON only prints a stack trace and leaves the
                // icon as it was.
                org.json.JSONObject jsonObject = new org.json.JSONObject(jsonDate);
                title = jsonObject.optString("title");
                subtitle = jsonObject.optString("subtitle");
                shareImageUrl = jsonObject.optString("imageUrl");
                shareUrl = jsonObject.optString("shareUrl");
                contentId = jsonObject.optString("contentId");
                sharePopWindow.setUrl(shareUrl, title, subtitle, shareImageUrl, contentId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rightIcon.setVisibility(View.VISIBLE);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        @JavascriptInterface
        public void closeShare() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rightIcon.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void otherShare(String jsonDate) {
            Log.e("otherShare=", jsonDate + "");
            try {
                // Local variables shadow the share fields here, so PageClient's later share
                // content is unaffected. Unlike initShare, this opens the popup at once, and its
                // callback clicks the page's "APP" element.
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
                        sharePopWindow.setCallback(new SharePopWindow.EditNewsCallback() {
                            @Override
                            public void work() {
                                webView.loadUrl("javascript:document.getElementById('APP').click();");
                            }
                        });
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void markRead() {
            Log.e("log", "markRead");
            // The label stays until the next overridden navigation or a back step hides it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rightText.setText("全部标记已读");
                    rightText.setVisibility(View.VISIBLE);
                }
            });
        }
    }


    class ChromeClient extends Html5WebView.BaseWebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            LogUtils.e("onConsoleMessage: " + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress runs from 0 to 100; PageClient shows the bar on page start and hides it on
            // page finish.
            progressBar.setProgress(newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // WebFileChooser may take the request and answer the callback itself; only otherwise
            // does this activity keep the callback and show its own dialog. Returning true commits
            // to calling onReceiveValue later.
            if (WebFileChooser.getInstance().handleFileChooser(webView, filePathCallback, H5Activity.this, fileChooserParams)) {
                return true;
            }
            //js调用文件选择时会触发此函数，此处捕获filePathCallback供后面使用
            fileCallback = filePathCallback;
            showPhotoChooser();
            return true;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            //不弹出窗口，直接确认以免页面脚本一直等待
            if (result != null) {
                // Returning true without a dialog suppresses the default alert, and the confirm
                // ends the page's wait.
                result.confirm();
            }
            return true;
        }
    }

    class PageClient extends Html5WebView.BaseWebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the progress bar, schedules the title refresh, then sets share content by
            // substring matches on the finished URL. Each check is a separate if, so a URL that
            // matches several keeps the last one; for example a URL with both "insureInfoFour" and
            // "marketing" ends with the marketing text. Each match appends the stored "photoUrl"
            // as headImage.
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            handler.postDelayed(reloadTitleTask, 500);
            if (url.contains("touBaoJieGuo")) {
                // With history cleared, back closes the activity instead of returning to the form;
                // the script relies on the page providing "$".
                webView.clearHistory();
                view.loadUrl("javascript:$('.reapplyDiv').hide();");
                sharePopWindow.setUrl(url + "&headImage=" + SPUtils.getInstance().getString("photoUrl"), "安和如意享保单信息", "恭喜您，您如意享保单投保成功啦，快来查看吧！", shareImageUrl, contentId);
            }
            if (url.contains("enisInsureInfoOK")) {

                rightIcon.setVisibility(View.GONE);
                sharePopWindow.setUrl(url + "&headImage=" + SPUtils.getInstance().getString("photoUrl"), "安和如意享保单信息", SPUtils.getInstance().getString("user_name") + "请您确认安和如意享保单信息", shareImageUrl, contentId);
            }
            if (url.contains("insureInfoFour")) {

                sharePopWindow.setUrl(url + "&headImage=" + SPUtils.getInstance().getString("photoUrl"), "安和如意享保单信息", SPUtils.getInstance().getString("user_name") + "请您完成如意享保单签名", shareImageUrl, contentId);
            }
            if (url.contains("marketing")) {

                rightIcon.setVisibility(View.VISIBLE);
                sharePopWindow.setUrl(url + "&headImage=" + SPUtils.getInstance().getString("photoUrl"), "安和保险通知书", SPUtils.getInstance().getString("user_name") + "请您确认安和保险契约通知书", shareImageUrl, contentId);
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Runs for every page start, including redirects, so the progress bar and bridge are
            // set again each time.
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            ServerConfig.setBridge(view, url, H5Activity.this.url, new JsBridge(H5Activity.this));
            if (url.contains("app/message.html")) {
                titleText.setText("消息提醒");
            }
            // The submit text depends on the start URL, not the page being started: it shows only
            // when submitFlag is not "false" and the start URL contains "intoPreview.html". The
            // click listener is replaced on each page start.
            if ("false".equals(submitFlag)) {
                tjshText.setVisibility(View.GONE);
            } else {
                if (H5Activity.this.url.contains("intoPreview.html")) {
                    tjshText.setVisibility(View.VISIBLE);
                    tjshText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Submits the stored applyId. Code 200 opens
                            // IdentityCheckResultActivity with intoPage 2 and closes this screen;
                            // other codes show the applyId with the raw response.
                            Map<String, String> params = new HashMap<>();
                            params.put("id", SPUtils.getInstance().getString("applyId"));
                            RequestUtil.postMapTo(EnterApplyApi.applySubmit, new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    ToastUtils.showShort("提交失败，请检查网络后重试");
                                }

                                @Override
                                public void onResponse(String response) {
                                    JSONObject jsonObject = JSON.parseObject(response);
                                    if (jsonObject.getIntValue("code") == 200) {
                                        ActivityUtils.startActivity(new Intent(H5Activity.this, IdentityCheckResultActivity.class).putExtra("intoPage", 2));
                                        finish();
                                    } else {
                                        ToastUtils.showShort("参数：" + SPUtils.getInstance().getString("applyId") + "报文:" + response);
                                    }
                                }
                            }, params);
                        }
                    });
                }else {
                    tjshText.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.e("shouldOverrideUrlLoading: " + url);
            // Any overridden navigation hides the right-hand text that markRead showed.
            rightText.setVisibility(View.GONE);
            // "tel:" links go to ACTION_VIEW, and ".pdf" or ".PDF" endings open RemotePDFActivity.
            // Any other scheme that is not http or https, for example "mailto:", is handed to
            // ACTION_VIEW. Any exception there, such as no activity to handle the link, is
            // swallowed, and true keeps the WebView from loading it.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }
            if (url.endsWith(".pdf")||url.endsWith(".PDF")){
                Intent intent=new Intent(H5Activity.this, RemotePDFActivity.class);
                intent.putExtra("pdfURL",url);
                intent.putExtra("name","条款详情");
                startActivity(intent);
                return true;
            }
            try {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    H5Activity.this.startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                return true;
            }
            // Pages on other sites get no page bridge; a change shows from the next page loaded.
            ServerConfig.setBridge(view, url, H5Activity.this.url, new JsBridge(H5Activity.this));
            // http and https links are loaded into this same WebView by hand, and returning true
            // stops the WebView from loading them a second time.
            view.loadUrl(url);
            return true;

        }
    }

}
