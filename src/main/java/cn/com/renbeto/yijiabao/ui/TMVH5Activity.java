/*
 * Hosts a web page in an embedded WebView and links it to native screens. Intent extras pick the
 * start URL and title, and a stored token is set as a cookie before the first load. The page calls
 * back through JsBridge, registered as "mobile_obj", to fill share data, change the title or open
 * native activities. PageWebViewClient sends tel:, PDF and non-HTTP links out of the WebView and
 * rewrites share content by URL keyword after each load, while ProgressWebChromeClient drives the
 * progress bar. A pass/reject panel, shown according to the stored userType and the "code" extra,
 * posts an audit result and closes the screen on success.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.InsListFragmentEntity;
import cn.com.renbeto.yijiabao.entity.InsuranceEntity;
import cn.com.renbeto.yijiabao.newbase.Urls;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.ui.login.LoginActivity;
import cn.com.renbeto.yijiabao.ui.team.BelongTeamActivity;
import cn.com.renbeto.yijiabao.ui.team.TeamPersonInfoActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;
import cn.com.renbeto.yijiabao.widget.DeleteDialog2;
import cn.com.renbeto.yijiabao.widget.Html5WebView;
import cn.com.renbeto.yijiabao.widget.ScreenShotListenManager;
import cn.com.renbeto.yijiabao.widget.pop.DemoPopup;
import cn.com.renbeto.yijiabao.widget.pop.SharePopWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.sample.notificatonlibrary.notification.NotificationCenter;
import com.sample.notificatonlibrary.notification.NotificationListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;

/**
 * Most view fields are filled in initData2. The WebView is built in code with the application
 * context, added to webLayout, and detached from it again in onDestroy before it is destroyed.
 */
public class TMVH5Activity extends BaseActivity {

    private Html5WebView webView;
    private FrameLayout webLayout;
    /**
     * Start URL, set once by readIntentExtras. A quick double back press reloads it, and so does
     * onStart when needReload is set.
     */
    private String url = "";
    private ImageView leftImageView;
    private TextView titleTextView;
    private TextView rightTextView;
    private ImageView rightImageView;
    private LinearLayout passReasonLayout,passLayout;
    private ProgressBar progressBar;

    private String pageTitle;
    private EditText descEditText;
    private TextView countTextView;
    private TextView passTextView,noPassTextView;
    private ImageView deleteIcon;
    private TextView submitTextView;
    /**
     * Intent "code" extra, compared against the stored userType to decide whether the pass panel
     * is shown.
     */
    private String code;

    private boolean isShare = false;
    private String shareDesc;
    private String shareImage;
    /**
     * Set by JsBridge.goCard only when the start URL contains "ourCards", and cleared by onStart
     * after one reload.
     */
    private boolean needReload;
    private  SeekBar seekBar;

    private String inputText="";

    private SharePopWindow sharePopWindow;
    DemoPopup demoPopup;
    ScreenShotListenManager screenShotListener;

    /**
     * Created on the thread that builds the activity, so the delayed title fetch runs on the UI
     * thread.
     */
    private Handler handler = new Handler();

    /**
     * Two javascript: loads each call back into JsBridge.setTitle. The second, reading element
     * 'tempTitle', lands after the first and wins when that element exists. setTitle ignores empty
     * strings, so an empty document.title leaves the current header unchanged. The null check
     * covers a run that fires after onDestroy has cleared webView.
     */
    private Runnable titleFetchRunnable = new Runnable() {
        @Override
        public void run() {
            if (webView != null) {
                webView.loadUrl("javascript:window.mobile_obj.setTitle(document.title);");
                webView.loadUrl("javascript:window.mobile_obj.setTitle(document.getElementById('tempTitle').innerHTML);");
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_tmv;
    }

    @Override
    protected void initView2() {

    }

    /**
     * Filled by JsBridge.initShare. shareImageUrl and shareContentId are also reused by
     * PageWebViewClient when it builds share content for order pages, and they stay null until
     * initShare has run.
     */
    String shareContentId,shareUrl;
    String shareSubtitle, shareImageUrl;

    /**
     * Fires when NotificationCenter posts the "openPower" key. Both arguments are ignored and it
     * only opens the settings dialog.
     */
    NotificationListener<String> openPowerListener = new NotificationListener<String>() {
        @Override
        public void onNotify(String s, String s2) {
            showNotificationSettingsDialog();

        }
    };

    /**
     * "No" dismisses and stores isRemindOpwer=false in SPUtils; this class only writes that flag.
     * "Yes" dismisses and opens the system app-details settings page for this app's own package
     * name.
     */
    private void showNotificationSettingsDialog() {
        final DeleteDialog2 dialog = new DeleteDialog2(this);
        dialog.setMessage(new SpanUtils()
                .appendLine("你现在无法收到新消息通知。")
                .appendLine("请到系统'设置'-'通知'-'示例应用'中开启。")
                .create().toString());
        dialog.setNoText("不再提示");
        dialog.setYesText("确定");
        dialog.setNoOnclickListener(new DeleteDialog2.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
                SPUtils.getInstance().put("isRemindOpwer", false);
            }
        });
        dialog.setYesOnclickListener(new DeleteDialog2.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", com.blankj.utilcode.util.AppUtils.getAppPackageName(), null));
                startActivity(intent);
            }
        });
        dialog.show();
    }


    /**
     * Loading empty data and clearing history stops the current page before the view is removed
     * from its parent and destroyed. Setting webView to null makes later delayed title fetches do
     * nothing.
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        NotificationCenter.getInstance().unregister("openPower",openPowerListener);
        super.onDestroy();
    }

    /**
     * Starting at 0 means the first back press is always far more than 1000 ms after it, so it
     * never counts as a double press.
     */
    private long lastBackTime=0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: presses at 5000 ms and 5600 ms differ by 600, which is under 1000, so the
        // second press clears history and reloads url after the first has already gone back.
        // lastBackTime is updated on every press, so a third press at 6200 ms also reloads. The
        // event is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // a second back press within a second reloads the start page
            if ((System.currentTimeMillis() - lastBackTime)<1000) {
                webView.clearHistory();
                webView.loadUrl(url);
            }else{
                if (webView.canGoBack()) {
                    webView.goBack();
                    // The right-hand icon and text belong to the page being left; the page shows
                    // them again through the bridge if it needs them.
                    rightImageView.setVisibility(View.GONE);
                    rightTextView.setVisibility(View.GONE);
                }else {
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
        // Screenshots are only watched while the activity is in the foreground. screenShotListener
        // is created at the end of initData2, which must have run before onResume.
        screenShotListener.stopListen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        screenShotListener.startListen();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the start page once after returning from the card screen opened by goCard.
        if (needReload) {
            webView.loadUrl(url);
            needReload = false;
        }
    }

    /**
     * With no extras the customer service URL is used and pageTitle stays null. A URL containing
     * "polyv" turns on hardware acceleration for the whole window.
     */
    public void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            url = extras.getString("url");
            pageTitle = extras.getString("title");
        } else {
            url = ApiUrls.customerServiceUrl;
        }
        if (url.contains("polyv")) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        NotificationCenter.getInstance().register("openPower",openPowerListener);
        // Must run before the share setup and the cookie and load steps below, which all read url
        // and pageTitle.
        readIntentExtras();
        descEditText = (EditText) findViewById(R.id.et_desc);
        countTextView = (TextView) findViewById(R.id.tv_count);
        webLayout = (FrameLayout) findViewById(R.id.web_layout);
        deleteIcon = (ImageView) findViewById(R.id.iv_delete);
        submitTextView = (TextView) findViewById(R.id.tv_submit);
        leftImageView = (ImageView) findViewById(R.id.iv_left);
        passReasonLayout = (LinearLayout) findViewById(R.id.ll_pass_reson);
        passLayout = (LinearLayout) findViewById(R.id.ll_pass);
        titleTextView = (TextView) findViewById(R.id.tv_center);
        noPassTextView = (TextView)findViewById(R.id.tv_no_pass);
        passTextView = (TextView)findViewById(R.id.tv_pass);
        rightTextView = (TextView) findViewById(R.id.tv_right);
        rightImageView = (ImageView) findViewById(R.id.iv_right);
        progressBar = (ProgressBar) findViewById(R.id.pb_web);
        sharePopWindow = new SharePopWindow(this, R.id.tv_right);
        isShare = getIntent().getBooleanExtra("isShare", false);
        shareDesc = getIntent().getStringExtra("desc");
        shareImage = getIntent().getStringExtra("imageurl");
        code = getIntent().getStringExtra("code");

        if (!isShare) {
            rightImageView.setVisibility(View.GONE);
        } else {
            rightImageView.setVisibility(View.VISIBLE);
            // This four-argument form passes no content id; initShare later replaces it with the
            // five-argument form.
            sharePopWindow.setUrl(url, pageTitle, shareDesc, shareImage);
        }

        rightImageView.setImageResource(R.mipmap.icon_shared);

        if (StringUtils.isEmpty(pageTitle)) {
            // An absent or empty title becomes a single space until the page reports one through
            // setTitle.
            titleTextView.setText(" ");
        } else {
            titleTextView.setText(pageTitle);
        }

        // The 100-character limit matches the countdown in afterTextChanged, and the emoji filter
        // removes emoji characters from input.
        descEditText.setFilters(new InputFilter[]{CommonUtils.emojiFilter(),new InputFilter.LengthFilter(100)});

        // userType "1" shows the pass panel only for code "3", and userType "2" only for code "2".
        // userType "3" hides both panels. Any other userType leaves the panels as the layout
        // defines them.
        if ("1".equals(SPUtils.getInstance().getString("userType"))) {
            if ("3".equals(code)) {
                passLayout.setVisibility(View.VISIBLE);
            }else {
                passLayout.setVisibility(View.GONE);
            }
        }else if ("2".equals(SPUtils.getInstance().getString("userType"))) {
            if ("2".equals(code)) {
                passLayout.setVisibility(View.VISIBLE);
            }else {
                passLayout.setVisibility(View.GONE);
            }
        }else if ("3".equals(SPUtils.getInstance().getString("userType"))) {
            passLayout.setVisibility(View.GONE);
            passReasonLayout.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new Html5WebView(this.getApplicationContext());
        webView.setLayoutParams(params);
        webLayout.addView(webView);

        webView.setWebChromeClient(new ProgressWebChromeClient());
        webView.setWebViewClient(new PageWebViewClient());
        // Pages reach these methods as window.mobile_obj.*, the same name titleFetchRunnable uses.
        webView.addJavascriptInterface(new JsBridge(this), "mobile_obj");
        LogUtils.e(url);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are cleared before the token cookie is set for the start URL. For
        // example, a stored token "abc" becomes the cookie "token=abc".
        cookieManager.removeSessionCookie();
        cookieManager.setCookie(url, "token=" + SPUtils.getInstance().getString("token"));
        cookieManager.getCookie(url);
        webView.loadUrl(url);

        leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                    rightImageView.setVisibility(View.GONE);
                    rightTextView.setVisibility(View.GONE);
                } else {
                    finish();
                }
            }
        });
        rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopWindow.createPopupWindow();
            }
        });

        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks the page element with id APP. This button is made visible by
                // JsBridge.markRead.
                webView.loadUrl("javascript:document.getElementById('APP').click();");
            }
        });

       passTextView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Approval sends state "1" with an empty reason.
               submitAudit("1","");
           }
       });

       noPassTextView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Rejection only opens the reason panel; the request is sent from submitTextView.
               passReasonLayout.setVisibility(View.VISIBLE);
           }
       });

       descEditText.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable editable) {
               // Shows the characters remaining, for example 30 typed gives "70/ 100". The length
               // filter keeps the number from going below 0.
               countTextView.setText((100-editable.toString().length())+"/ 100");
           }
       });

       submitTextView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Only a zero-length reason is refused, so a reason made of spaces is still
               // submitted with state "0".
               if (StringUtils.isEmpty(descEditText.getText().toString())) {
                   ToastUtils.showShort("请填写不通过的原因");
               }else {
                   submitAudit("0",descEditText.getText().toString());
               }
           }
       });

       deleteIcon.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               passReasonLayout.setVisibility(View.GONE);
           }
       });

       // The popup is bound to whichever activity is on top at the time initData2 runs.
       demoPopup = new DemoPopup(ActivityUtils.getTopActivity());
       screenShotListener = ScreenShotListenManager.newInstance(this);
       screenShotListener.setListener(new ScreenShotListenManager.OnScreenShotListener() {
           @Override
           public void onShot(String imagePath) {
               // No popup appears when the current top activity's class name contains
               // FeedBackTwoActivity or when the popup is already showing.
               if (!ActivityUtils.getTopActivity().getLocalClassName().contains("FeedBackTwoActivity")&&!demoPopup.isShowing()) {
                   demoPopup.setImageUrl(imagePath);
                   demoPopup.showPopupWindow();
               }
           }
       });
    }

    /**
     * Posts the id to api/ins/query. On code 200 it opens login if no token is stored, or
     * otherwise builds an InsuranceEntity from the result and opens the comparison screen. Any
     * other code shows the server's msg, and network errors are only logged. The id must be
     * numeric, because Integer.parseInt runs inside the callback.
     */
    private void queryInsurance(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id",id);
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
                    // An empty stored token is treated as logged out.
                    if (SPUtils.getInstance().getString("token").equals("")) {
                        intent = new Intent(TMVH5Activity.this, LoginActivity.class);
                    } else {
                        InsListFragmentEntity entity = new InsListFragmentEntity();
                        entity.setId(Integer.parseInt(id));
                        entity.setInsCode(body.getString("insCode"));
                        entity.setIsPlan(body.getIntValue("isPlan"));
                        InsuranceEntity insuranceEntity = entity.toInsuranceEntity();
                        insuranceEntity.setShortInsurerName(body.getString("shortInsurerName"));
                        insuranceEntity.setInsName(body.getString("insName"));
                        insuranceEntity.setMiniPrem(body.getString("miniPrem"));
                        intent = new Intent(TMVH5Activity.this, InsuranceComparedActivity.class);
                        intent.putExtra("entity", insuranceEntity);
                    }
                    startActivity(intent);
                }else {
                    ToastUtils.showShort(jsonObject.getString("msg"));
                }
            }
        }, map);
    }

    /**
     * The local url shadows the field. userType "1" posts to applyReview and every other type
     * posts to applyConfirm, with the id taken from the stored applyId. On code 200 it hides the
     * reason panel and keyboard and then finishes. Other codes show msg, and network errors show a
     * generic toast.
     */
    private void submitAudit(String state,String reason) {
       Map<String,String> map = new HashMap<>();
       map.put("id",SPUtils.getInstance().getString("applyId"));
       map.put("applyState",state);
       map.put("reason",reason);
       String url = "";
        if ("1".equals(SPUtils.getInstance().getString("userType"))) {
            url = Urls.EnterApplyApi.applyReview;
        }else {
            url = Urls.EnterApplyApi.applyConfirm;
        }
       RequestUtil.postMapTo(url, new StringCallback() {
           @Override
           public void onError(Call call, Exception e) {
               ToastUtils.showShort("网络异常，请稍后重试");
           }

           @Override
           public void onResponse(String response) {
               LogUtils.e(response);
               JSONObject jsonObject = JSON.parseObject(response);
               if (jsonObject.getIntValue("code") == 200) {
                   passReasonLayout.setVisibility(View.GONE);
                   KeyboardUtils.hideSoftInput(TMVH5Activity.this);
                   finish();
               }else {
                   ToastUtils.showShort(jsonObject.getString("msg"));
               }
           }
       },map);
    }

    /**
     * JavascriptInterface methods are called on a WebView background thread, not the UI thread.
     * Methods that change views therefore post through runOnUiThread, while methods that only
     * start activities call directly.
     */
    public class JsBridge {
        private Context context;


        public JsBridge(Context context) {
            this.context = context;
        }

        /**
         * Expects JSON with title, subtitle, imageUrl, shareUrl and contentId. optString yields ""
         * for missing keys. It overwrites pageTitle and the share fields that PageWebViewClient
         * later reuses, then shows the share icon. Malformed JSON is only printed and nothing
         * changes.
         */
        @JavascriptInterface
        public void initShare(String data) {
            Log.e("jsonDate=", "" + data);
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(data);
                pageTitle = jsonObject.optString("title");
                shareSubtitle = jsonObject.optString("subtitle");
                shareImageUrl = jsonObject.optString("imageUrl");
                shareUrl = jsonObject.optString("shareUrl");
                shareContentId = jsonObject.optString("contentId");
                sharePopWindow.setUrl(shareUrl, pageTitle, shareSubtitle, shareImageUrl,shareContentId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rightImageView.setVisibility(View.VISIBLE);
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * Reads the same keys except contentId into locals, so the stored share fields are
         * untouched. It opens the share popup at once, and the popup's callback clicks the page's
         * APP element.
         */
        @JavascriptInterface
        public void otherShare(String data) {
            Log.e("otherShare=", "" + data);
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(data);
                String title = jsonObject.optString("title");
                String shareDesc = jsonObject.optString("subtitle");
                String imageUrl = jsonObject.optString("imageUrl");
                String shareLink = jsonObject.optString("shareUrl");
                sharePopWindow.setUrl(shareLink, title, shareDesc, imageUrl);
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

        /**
         * Opens the personal info screen. When the start URL contains "ourCards", it marks the
         * page for a reload in onStart on return.
         */
        @JavascriptInterface
        public void goCard() {
            Intent intent = new Intent(context, PersonalInfoActivity.class);
            context.startActivity(intent);
            if (url.contains("ourCards")) {
                needReload = true;
            }
        }

        @JavascriptInterface
        public void goContrast(String insId) {
            queryInsurance(insId);
        }

        /**
         * Expects "brokerId&title", for example "12&Sales" gives brokerId "12" and title "Sales".
         * The string must contain an '&', and any parts after the second are ignored.
         */
        @JavascriptInterface
        public void goTeam(String data) {
            String[] temp = data.split("&");
            Intent intent = new Intent(context, BelongTeamActivity.class);
            intent.putExtra("brokerId", temp[0]);
            intent.putExtra("title", temp[1]);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goDetail(String brokeId) {
            Intent intent = new Intent(context, TeamPersonInfoActivity.class);
            intent.putExtra("brokerId", brokeId);
            context.startActivity(intent);
            LogUtils.e("log","goDetail");
        }

        /**
         * Passes the id to the customer detail screen as "cid".
         */
        @JavascriptInterface
        public void gocustomer(String customerId) {
            startActivity(new Intent(TMVH5Activity.this, CustomerDetailActivity.class)
                    .putExtra("cid", customerId)
            );
        }

        @JavascriptInterface
        public void goMember() {
            Intent intent = new Intent(TMVH5Activity.this, NewWebViewActivity.class);
            // The member page URL is built from appUrl plus the stored brokerId.
            intent.putExtra("url", ApiUrls.appUrl + "teamperson.html?brokerId=" + SPUtils.getInstance().getString("brokerId"));
            intent.putExtra("title", "公司成员");
            startActivity(intent);
        }

        /**
         * The argument is ignored. The ranking URL adds the stored brokerId together with
         * platCode=Android and isSuper=true.
         */
        @JavascriptInterface
        public void toTeamRanking(String string) {
            Intent intent = new Intent(TMVH5Activity.this, NewWebViewActivity.class);
            intent.putExtra("url", ApiUrls.appUrl + "teamRank.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&platCode=Android&isSuper=true");
            intent.putExtra("title", "团队排名");
            startActivity(intent);
        }

        @JavascriptInterface
        public void closeShare(){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rightImageView.setVisibility(View.GONE);
                }
            });

        }

        /**
         * Shows the right-hand text button, whose click triggers the page's APP element.
         * shouldOverrideUrlLoading hides it again on the next navigation.
         */
        @JavascriptInterface
        public void markRead(){
            Log.e("log","markRead");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rightTextView.setText("全部标记已读");
                    rightTextView.setVisibility(View.VISIBLE);
                }
            });

        }

        /**
         * Unlike setTitle, this sets the header even when the title is empty.
         */
        @JavascriptInterface
        public void showTitle(String title) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    titleTextView.setText(title);
                }
            });
        }

        @JavascriptInterface
        public void setTitle(final String title) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!StringUtils.isEmpty(title)){
                        titleTextView.setText(title);
                    }
                }
            });
        }
    }
    /**
     * After each load it sets share content based on keywords in the URL. The checks are
     * independent, so a URL matching several keywords keeps the last matching setUrl. Each one
     * appends "&headImage=" plus the stored photo URL, which assumes the URL already has a query
     * string.
     */
    class PageWebViewClient extends Html5WebView.BaseWebViewClient {
        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            if (url.contains("app/message.html")) {
                titleTextView.setText("消息提醒");
            }

        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            // Waits 500 ms after load before reading the title. Every finished load posts another
            // run.
            handler.postDelayed(titleFetchRunnable,500);
            // Clearing history on the result page keeps back from returning to the form. The
            // javascript: call hides reapplyDiv using the page's own $ function.
            if (url.contains("touBaoJieGuo")) {
                webView.clearHistory();
                view.loadUrl("javascript:$('.reapplyDiv').hide();");
                sharePopWindow.setUrl(url + "&headImage=" + SPUtils.getInstance().getString("photoUrl"), "示例如意享保单信息", "恭喜您，您如意享保单投保成功啦，快来查看吧！", shareImageUrl,shareContentId);
            }
            if (url.contains("enisInsureInfoOK")) {
                sharePopWindow.setUrl(url + "&headImage=" + SPUtils.getInstance().getString("photoUrl"), "示例如意享保单信息", SPUtils.getInstance().getString("user_name") + "请您确认示例如意享保单信息", shareImageUrl,shareContentId);
            }
            if (url.contains("insureInfoFour")) {
                sharePopWindow.setUrl(url + "&headImage=" + SPUtils.getInstance().getString("photoUrl"), "示例如意享保单信息", SPUtils.getInstance().getString("user_name") + "请您完成如意享保单签名", shareImageUrl,shareContentId);
            }

            // Only the "marketing" case also shows the share icon.
            if (url.contains("marketing")) {
                rightImageView.setVisibility(View.VISIBLE);
                sharePopWindow.setUrl(url + "&headImage=" + SPUtils.getInstance().getString("photoUrl"), "示例保险通知书", SPUtils.getInstance().getString("user_name") + "请您确认示例保险契约通知书", shareImageUrl,shareContentId);
            }
        }

        /**
         * Always returns true, so the WebView never loads a URL on its own. tel: links go to
         * ACTION_VIEW. URLs ending in ".pdf" or ".PDF" (not mixed case) open RemotePDFActivity.
         * Other non-HTTP schemes go to an external app, and if starting it throws, the link is
         * simply dropped. Plain http(s) URLs load in this view.
         */
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            LogUtils.e("shouldOverrideUrlLoading: " + url);
            // Any navigation hides the "mark all read" button shown by markRead.
            rightTextView.setVisibility(View.GONE);
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }

            if (url.endsWith(".pdf") || url.endsWith(".PDF")) {
                Intent intent = new Intent(TMVH5Activity.this, RemotePDFActivity.class);
                intent.putExtra("pdfURL", url);
                intent.putExtra("name", "条款详情");
                startActivity(intent);
                return true;
            }

            try {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                return true;
            }

            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Feeds the 0 to 100 load progress into progressBar and swallows page alerts.
     */
    class ProgressWebChromeClient extends Html5WebView.BaseWebChromeClient {
        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
        }

        @Override
        public boolean onJsAlert(android.webkit.WebView view, String url, String message, JsResult result) {
            // Confirming at once with true returned means a page's alert() returns immediately and
            // no dialog is shown.
            result.confirm();
            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Logs page console output, then leaves the return value to the base client.
            LogUtils.e("onConsoleMessage: " + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }
    }
}
