/*
 * Shows an HTML analysis page in a WebView that is created in code, loading it with the stored
 * token and cid as query parameters. The page calls back through a JavaScript bridge named
 * "mobile_obj". Its initShare call fills the fragment's share fields, and the WebViewClient later
 * copies those fields into intents. Every link the user follows inside the WebView opens a new
 * activity instead of loading in place. When no token is stored, the user is sent to password
 * login instead. The progress bar follows the chrome client's load progress and hides when a page
 * finishes.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.ui.H5Activity;
import cn.com.renbeto.yijiabao.ui.login.PwdLoginActivity;
import cn.com.renbeto.yijiabao.ui.team.TeamPersonInfoActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;
import cn.com.renbeto.yijiabao.widget.Html5WebView;
import cn.com.renbeto.yijiabao.widget.ScreenShotListenManager;
import cn.com.renbeto.yijiabao.widget.pop.DemoPopup;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Package cn.com.renbeto.yijiabao.ui.customer
 * 交互分析
 */
public class InteractionAnalysisFragment extends XFragment {

    /**
     * Container for the Html5WebView, which is added to it in initView rather than declared in the
     * layout.
     */
    private FrameLayout webContainer;
    private Html5WebView webView;
    private ImageView backIcon;
    private ProgressBar progressBar;
    private SeekBar seekBar;
    private TextView titleView;
    private ImageView shareIcon;
    /**
     * Built once in initView; goLogin reuses it, while shouldOverrideUrlLoading and openBrow take
     * a parameter of the same name that hides it.
     */
    private String url = "";
    private int pageIndex = 1;

    /**
     * Share fields are written by JsBridge.initShare and read when intents are built in
     * shouldOverrideUrlLoading; they stay null until the page has called initShare at least once.
     */
    String shareSubtitle;
    String shareImageUrl;
    String shareUrl;
    String shareContentId;
    private String shareTitle;
    DemoPopup popup;
    ScreenShotListenManager screenShotListener;

    @Override
    public void initView() {
        webContainer = (FrameLayout) findViewById(R.id.web_layout);
        progressBar = (ProgressBar) findViewById(R.id.pb_web);

        url = ApiUrls.appUrl + "analyze.html?token=" + SPUtils.getInstance().getString("token") + "&cid=" + SPUtils.getInstance().getString("cid");

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView = new Html5WebView(getActivity());
        webView.setLayoutParams(params);
        webContainer.addView(webView);

        // The page reaches the bridge through the global name "mobile_obj", so renaming it breaks
        // every call the page makes.
        webView.addJavascriptInterface(new JsBridge(getActivity()), "mobile_obj");
        webView.setWebChromeClient(new WebChromeClientImpl());
        webView.setWebViewClient(new WebViewClientImpl());
        // Loading fires onPageStarted and onPageFinished in WebViewClientImpl, which show and hide
        // the progress bar.
        webView.loadUrl(url);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_interaction_analysis;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the host; the WebView's own history is not
        // stepped back here.
        return false;
    }

    @Override
    public void showToast() {
    }


    class WebChromeClientImpl extends Html5WebView.BaseWebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Page console output goes to the error log, and returning true marks the message as
            // handled.
            LogUtils.e("ProductH5Fragment:", new Object[]{"onConsoleMessage: " + consoleMessage.message()});
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            // The WebView reports progress from 0 to 100, which is passed straight to the bar.
            progressBar.setProgress(progress);
        }

    }

    class WebViewClientImpl extends Html5WebView.BaseWebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hidden here and shown again by onPageStarted on the next load, so the bar only
            // appears while a page is loading.
            progressBar.setVisibility(View.GONE);


        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            LogUtils.e("ProductH5Fragment", new Object[]{":onPageStarted" + url});
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The method always returns true, so the WebView never loads a clicked URL itself;
            // each click becomes a new activity.
            LogUtils.e("ProductH5Fragment", new Object[]{":shouldOverrideUrlLoading" + url});

            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                // URLs without this substring open at once with whatever share data is stored at
                // that moment. URLs that contain it wait 1000 ms and also set isShare.
                if (!url.contains("baodan360")) {
                    Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
                    // The clicked URL is also saved under the "ryx" key, replacing any earlier
                    // value.
                    SPUtils.getInstance().put("ryx", url);
                    intent.putExtra("url", url);
                    intent.putExtra("title", shareTitle);
                    intent.putExtra("subtitle", shareSubtitle);
                    intent.putExtra("imageUrl", shareImageUrl);
                    intent.putExtra("shareUrl", shareUrl);
                    intent.putExtra("contentId", shareContentId);
                    startActivity(intent);
                } else {
                    // delayed so that the page can report its share data first
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // After the fragment is detached, getActivity returns null, so
                            // building the intent would fail.
                            if (!isAdded()) {
                                return; // the user left the screen during the delay
                            }
                            Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
                            Log.e("jsonDate=", "" + shareTitle);
                            intent.putExtra("url", url);
                            SPUtils.getInstance().put("ryx", url);
                            intent.putExtra("title", shareTitle);
                            intent.putExtra("subtitle", shareSubtitle);
                            intent.putExtra("imageUrl", shareImageUrl);
                            intent.putExtra("shareUrl", shareUrl);
                            intent.putExtra("contentId", shareContentId);
                            intent.putExtra("isShare", true);
                            startActivity(intent);
                        }
                    }, 1000);
                }
            } else {
                startActivity(new Intent(getActivity(), PwdLoginActivity.class));
            }

            return true;

        }


    }

    public class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void initShare(String json) {
            // Called by the page with a JSON object of share data. optString turns missing keys
            // into empty strings rather than null. Malformed JSON is only printed and leaves the
            // previous values in place.
            Log.e("jsonDate=", "" + json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                shareTitle = jsonObject.optString("title");
                shareSubtitle = jsonObject.optString("subtitle");
                shareImageUrl = jsonObject.optString("imageUrl");
                shareUrl = jsonObject.optString("shareUrl");
                shareContentId = jsonObject.optString("contentId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void goLogin() {
            // With a token stored, two toasts are shown and H5Activity opens the fragment's
            // analyze-page URL; without one, the login screen opens.
            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                ToastUtils.showShort("goLogin");
                ToastUtils.showShort(url);
                Intent intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), PwdLoginActivity.class));

            }

        }

        @JavascriptInterface
        public void goDetail(String brokerId) {
            // Starts the activity through the context given to the bridge, which initView sets to
            // the hosting activity.
            Intent intent=new Intent(context, TeamPersonInfoActivity.class);
            intent.putExtra("brokerId",brokerId );
            context.startActivity(intent);
            LogUtils.e(new Object[]{"log", "goDetail"});

        }

        @JavascriptInterface
        public void openBrow(String url) {
            // Hands the URL to any app that can view it. Clearing the component and selector
            // leaves resolution to the action and the BROWSABLE category alone.
            Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
        }

    }
}
