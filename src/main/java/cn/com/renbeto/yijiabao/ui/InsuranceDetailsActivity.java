/*
 * Shows an insurance product page in a WebView and links it to native screens. initViews reads the
 * "entity" extra and builds the page URL from it plus the brokerId, token and isShow values saved
 * in SPUtils. It then registers JsBridge as "mobile_obj", shows the createPlan button only when
 * getIsPlan() is 1, asks the presenter for the product, and calls initWebSettings, which loads the
 * URL. InsuranceWebViewClient catches the links the page follows; it opens most of them as other
 * activities. Script on the page calls JsBridge methods, which update the title bar and the share
 * popup or start screens. The shared state is entity (replaced when the presenter answers in
 * showInsurance), url, and sharePopWindow (created by the share icon and read by the back key and
 * JsBridge).
 */
package cn.com.renbeto.yijiabao.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.entity.InsuranceEntity;
import cn.com.renbeto.yijiabao.entity.PlanListEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.presenter.InsurancePresenter;
import cn.com.renbeto.yijiabao.ui.login.LoginActivity;
import cn.com.renbeto.yijiabao.ui.team.BelongTeamActivity;
import cn.com.renbeto.yijiabao.ui.team.TeamPersonInfoActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;
import cn.com.renbeto.yijiabao.view.InsuranceView;
import cn.com.renbeto.yijiabao.widget.pop.SharePopWindow;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InsuranceDetailsActivity extends XActivity<InsurancePresenter> implements View.OnClickListener, InsuranceView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.pb_web)
    ProgressBar pbWeb;
    private WebView webView;
    /**
     * Page URL, built once in initViews; it is loaded by initWebSettings and reused, without its
     * token parameter, as the share link.
     */
    private String url;
    /**
     * Stays null until the share icon is tapped, and a back press that dismisses it sets it back
     * to null; initShare passes data to it only while it exists.
     */
    private SharePopWindow sharePopWindow;

    /**
     * Starts as the Intent extra and is replaced by showInsurance. The compare, share and capacity
     * paths therefore see whichever object is current when they run.
     */
    private InsuranceEntity entity;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_details;
    }

    @Override
    public void initViews() {
        webView = (WebView) findViewById(R.id.webView);

        tvCenter.setText("");

        // The "entity" extra is required: the URL built next calls entity.getId(), so a missing
        // extra makes it throw.
        entity = (InsuranceEntity) getIntent().getSerializableExtra("entity");

        // Example: with id 7, brokerId "b1", token "t" and no saved isShow, this gives appUrl +
        // "repertoire.html?id=7&brokerId=b1&token=t&isShow=1", because isShow defaults to "1".
        url = ApiUrls.appUrl + "repertoire.html?id=" + entity.getId() + "&brokerId=" + SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token") + "&isShow=" + SPUtils.getInstance().getString("isShow", "1");
        Log.e("url", url);
        ivRight.setImageResource(R.mipmap.icon_shared);

        WebSettings settings = webView.getSettings();
        // Page script reaches the bridge as window.mobile_obj. It is added before initWebSettings
        // calls loadUrl, so the first page load can already use it.
        webView.addJavascriptInterface(new JsBridge(this), "mobile_obj");
        if (entity.getIsPlan() == 1) {
            findViewById(R.id.createPlan).setVisibility(View.VISIBLE);
            findViewById(R.id.createPlan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty saved token counts as logged out, and the user is sent to
                    // LoginActivity instead of the plan editor.
                    if (SPUtils.getInstance().getString("token").equals("")) {
                        Intent intent = new Intent(InsuranceDetailsActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        PlanListEntity planEntity = entity.toPlanListEntity();
                        String url;
                        // Plan type "2" opens the editBusiness page; any other type, including
                        // null, opens editprospectus. Both URLs carry the product's insCode, the
                        // brokerId and the token.
                        if ("2".equals(planEntity.getType())) {
                            url = ApiUrls.appUrl + "editBusiness.html?insCode=" + planEntity.getInsCode() + "&brokerId=" + SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token");
                        } else {
                            url = ApiUrls.appUrl + "editprospectus.html?insCode=" + planEntity.getInsCode() + "&brokerId=" + SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token");
                        }
                        Intent intent = new Intent(InsuranceDetailsActivity.this, NewWebViewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", planEntity.getInsName());
                        intent.putExtra("entity", planEntity);
                        startActivity(intent);
                    }
                }
            });
        } else {
            findViewById(R.id.createPlan).setVisibility(View.GONE);
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Navigation from the page goes through InsuranceWebViewClient, which returns true for
        // every URL.
        webView.setWebViewClient(new InsuranceWebViewClient());

        // The request carries the product id and the endpoint "api/ins/query" under the key "URL";
        // the answer comes back through showInsurance.
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + entity.getId());
        params.put("URL", "api/ins/query");
        getPresenter().loadInsurance(params);

        // Must stay last in initViews because it ends with loadUrl, and the bridge and client have
        // to be attached before that.
        initWebSettings();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebSettings() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.requestFocusFromTouch();
        // A wide viewport together with overview mode fits the page to the screen width. Pinch
        // zoom is on, with the on-screen zoom buttons hidden.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        mWebSettings.setBlockNetworkImage(false); // 解决图片不显示
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setSupportZoom(true); // 支持缩放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebSettings.setTextSize(WebSettings.TextSize.NORMAL);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // The page's load progress (0 to 100) is written straight into pbWeb.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                pbWeb.setProgress(newProgress);
            }
        });
        // Any download the page starts is handed to an outside app through ACTION_VIEW, and this
        // screen then closes.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                finish();
            }

        });
        webView.loadUrl(url);
        LogUtils.i("tag", url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed only to the share popup; when the popup has not been created
        // they are ignored.
        if (sharePopWindow != null) {
            sharePopWindow.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open share popup and drops it, so the next tap on
        // the share icon builds a fresh one.
        if (sharePopWindow != null && sharePopWindow.isShowing()) {
            sharePopWindow.dismiss();
            sharePopWindow = null;
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Uses the same login check as goContrast and the capacity link: logged-out users go to
        // LoginActivity, otherwise the current entity goes to the comparison screen.
        switch (v.getId()) {
            case R.id.compared:
                Intent intent;
                if (SPUtils.getInstance().getString("token").equals("")) {
                    intent = new Intent(this, LoginActivity.class);
                } else {
                    intent = new Intent(this, InsuranceComparedActivity.class);
                    intent.putExtra("entity", entity);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance held for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    public void showInsurance(InsuranceEntity insuranceEntity, String name, int number) {
        // Only the entity is kept; name and number are not used.
        this.entity = insuranceEntity;
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // With history, the back arrow goes one page back and hides both right-hand
                // actions; the page can show them again through initShare or markRead. Without
                // history, it calls the page's pauseaudio through the bridge name and closes the
                // screen.
                if (webView.canGoBack()) {
                    webView.goBack();
                    ivRight.setVisibility(View.GONE);
                    tvRight.setVisibility(View.GONE);
                } else {
                    webView.loadUrl("javascript:window.mobile_obj.pauseaudio();");
                    finish();
                }

                break;
            case R.id.iv_right:
                sharePopWindow = new SharePopWindow(this, R.id.fatherView);
                // The regex removes "&token=" and its value up to the next "&". For example,
                // "...?id=7&brokerId=b1&token=t&isShow=1" becomes
                // "...?id=7&brokerId=b1&isShow=1&isShare=true&brokerId=b1".
                sharePopWindow.setUrl(url.replaceAll("&token=[^&]*", "") + "&isShare=true&brokerId=" + SPUtils.getInstance().getString("brokerId"), entity.getInsName(), entity.getCopyShare(), entity.getInsImg());
                sharePopWindow.createPopupWindow();
                break;
            case R.id.tv_right:
                // Passes the tap on to the page by clicking its element with id "APP".
                webView.loadUrl("javascript:document.getElementById('APP').click();");
                break;
        }
    }

    @Override
    public InsurancePresenter newP() {
        return new InsurancePresenter();
    }

    public class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openBrow(String url) {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }

        // 返回分享数据
        @JavascriptInterface
        public void initShare(String data) {
            // Expects JSON with title, subtitle, imageUrl, shareUrl and contentId; optString turns
            // missing keys into "", and malformed JSON is only printed. The share icon is shown
            // whether or not a popup exists.
            Log.e("jsonDate=", "" + data);
            try {
                JSONObject jsonObject = new JSONObject(data);
                String title = jsonObject.optString("title");
                String content = jsonObject.optString("subtitle");
                String imageUrl = jsonObject.optString("imageUrl");
                String shareLink = jsonObject.optString("shareUrl");
                String copyText = jsonObject.optString("contentId");
                if (sharePopWindow != null) {
                    sharePopWindow.setUrl(shareLink, title, content, imageUrl, copyText);
                }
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

        //返回分享数据
        @JavascriptInterface
        public void otherShare(String data) {
            // Reads the same keys except contentId, then fills and opens the popup at once. It
            // dereferences sharePopWindow, so the share icon must have created the popup first.
            Log.e("otherShare=", "" + data);
            try {
                JSONObject jsonObject = new JSONObject(data);
                String title = jsonObject.optString("title");
                String content = jsonObject.optString("subtitle");
                String imageUrl = jsonObject.optString("imageUrl");
                String shareLink = jsonObject.optString("shareUrl");
                sharePopWindow.setUrl(shareLink, title, content, imageUrl);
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
        public void gocustomer(String cid) {
            startActivity(new Intent(InsuranceDetailsActivity.this, CustomerDetailActivity.class).putExtra("cid", cid));
        }

        @JavascriptInterface
        public void goContrast() {
            Intent intent;
            if (SPUtils.getInstance().getString("token").equals("")) {
                intent = new Intent(InsuranceDetailsActivity.this, LoginActivity.class);
            } else {
                intent = new Intent(InsuranceDetailsActivity.this, InsuranceComparedActivity.class);
                intent.putExtra("entity", entity);
            }
            startActivity(intent);
        }

        @JavascriptInterface
        public void goTeam(String data) {
            // Expects "brokerId&title"; for example, "42&Team A" gives brokerId "42" and title
            // "Team A". A string with no "&" leaves a single element, and teams[1] throws.
            String[] teams = data.split("&");
            Intent intent = new Intent(context, BelongTeamActivity.class);
            intent.putExtra("brokerId", teams[0]);
            intent.putExtra("title", teams[1]);
            startActivity(intent);
        }

        @JavascriptInterface
        public void markRead() {
            Log.e("log", "markRead");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Once shown, a tap on this text runs onViewClicked, which clicks the page's
                    // APP element.
                    tvRight.setText("全部标记已读");
                    tvRight.setVisibility(View.VISIBLE);
                }
            });

        }

        @JavascriptInterface
        public void goDetail(String brokerId) {
            // context is the activity passed in initViews, so this start behaves like the other
            // startActivity calls.
            Intent intent = new Intent(context, TeamPersonInfoActivity.class);
            intent.putExtra("brokerId", brokerId);
            context.startActivity(intent);
            LogUtils.e("log", "goDetail");
        }

        @JavascriptInterface
        public void showTitle(String title) {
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
                    // Hides the share icon; initShare shows it again.
                    ivRight.setVisibility(View.GONE);
                }
            });

        }

    }


    /**
     * Every branch returns true, so the WebView never follows a link by itself. The checks run in
     * order and the first match wins: a URL containing both "pdf" and "capacity" opens the PDF
     * screen.
     */
    private class InsuranceWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("shouldOverrideUrl=url", url);

            // Phone links go to the system handler through ACTION_VIEW.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }

            if (url.contains("$message")) {
                Intent intent = new Intent(InsuranceDetailsActivity.this, PersonalInfoActivity.class);
                startActivity(intent);
                return true;
            }

            // result.html is loaded into this same WebView, which adds it to history so the back
            // arrow can return from it.
            if (url.contains("result.html")) {
                webView.loadUrl(url);
                return true;
            }

            // Matches "pdf" anywhere in the URL, not only as a file extension.
            if (url.contains("pdf")) {
                Intent intent = new Intent(InsuranceDetailsActivity.this, RemotePDFActivity.class);
                intent.putExtra("pdfURL", url);
                intent.putExtra("name", "条款详情");
                startActivity(intent);
                return true;
            }

            if (url.contains("ourCards")) {
                Intent intent = new Intent(InsuranceDetailsActivity.this, NewWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "个人名片");
                startActivity(intent);
                return true;
            }

            // Uses the same login gate as the compare button and goContrast.
            if (url.contains("capacity")) {
                Intent intent;
                if (SPUtils.getInstance().getString("token").equals("")) {
                    intent = new Intent(InsuranceDetailsActivity.this, LoginActivity.class);
                } else {
                    intent = new Intent(InsuranceDetailsActivity.this, InsuranceComparedActivity.class);
                    intent.putExtra("entity", entity);
                }
                startActivity(intent);
                return true;
            }
            LogUtils.e("跳转计划书--->"+url);
            // Any other URL opens in NewWebViewActivity with a fixed title.
            Intent intent = new Intent(InsuranceDetailsActivity.this, NewWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", "资讯详情");
            startActivity(intent);
            return true;
        }
    }

}
