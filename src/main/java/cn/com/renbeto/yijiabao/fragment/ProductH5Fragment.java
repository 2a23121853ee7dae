/*
 * Shows the product-list web page in an Html5WebView that is created at runtime. Its URL is built
 * from the broker id, the token and a show flag, all kept in SPUtils. An eye icon flips the flag,
 * stores it under "isShow" and reloads the page. The page calls native code through JsBridge,
 * registered as "mobile_obj", to open screens and to store share data. ProductWebViewClient
 * intercepts every navigation and sends it to a native activity, passing that share data along;
 * without a token each link opens password login instead.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import cn.com.renbeto.yijiabao.common.H5Urls;
import cn.com.renbeto.yijiabao.common.UrlUtils;
import cn.com.renbeto.yijiabao.ui.H5Activity;
import cn.com.renbeto.yijiabao.ui.login.PwdLoginActivity;
import cn.com.renbeto.yijiabao.ui.team.TeamPersonInfoActivity;
import cn.com.renbeto.yijiabao.ui.web.EVAWebActivity;
import cn.com.renbeto.yijiabao.ui.web.JunKangWebViewActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;
import cn.com.renbeto.yijiabao.widget.Html5WebView;
import cn.com.renbeto.yijiabao.widget.ScreenShotListenManager;
import cn.com.renbeto.yijiabao.widget.pop.DemoPopup;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品中心h5
 */
public class ProductH5Fragment extends XFragment {
    /**
     * The URL of the current list page, rebuilt whenever showFlag changes. goLogin also passes it
     * to H5Activity.
     */
    private String currentUrl = "";
    private Html5WebView    webView;
    private FrameLayout     webLayout;
    private ProgressBar     progressBar;
    private SeekBar         seekBar;
    private TextView        textView;
    private ImageView       imageView;
    ScreenShotListenManager screenShotListenManager;
    DemoPopup         popup;
    /**
     * contentId and the four share fields below are null until the page calls initShare. They are
     * then copied into the extras of the web activities launched on link clicks.
     */
    String            contentId;
    String            shareImageUrl;
    String            shareTitle;
    String            shareSubtitle;
    String            shareUrl;
    private ImageView eyeView;
    /**
     * Sent as the isShow query value, either 1 or 0. It starts at 1 and only the branches below
     * lower it.
     */
    private int showFlag = 1;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initView() {
        webLayout = (FrameLayout) findViewById(R.id.web_layout);
        progressBar = (ProgressBar) findViewById(R.id.pb_web);

        eyeView = (ImageView) findViewById(R.id.iv_eye);
        // Because && binds tighter than ||, this reads as (token set and brokerType "1") or
        // brokerType "99". For example, no token with brokerType "99" shows the eye with isShow=1,
        // while a token with brokerType "4" hides it and forces isShow=0.
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token")) && "1".equals(SPUtils.getInstance()
                .getString("brokerType")) || "99".equals(SPUtils.getInstance()
                .getString("brokerType"))) {
            eyeView.setVisibility(View.VISIBLE);
            currentUrl = H5Urls.BASE_URL + "produceList.html?brokerId=" + SPUtils
                    .getInstance()
                    .getString("brokerId") + "&token=" + SPUtils.getInstance()
                                                                 .getString("token") +"&isShow="+showFlag;
        } else {
            eyeView.setVisibility(View.GONE);
            showFlag = 0;
            currentUrl = H5Urls.BASE_URL + "produceList.html?brokerId=" + SPUtils
                    .getInstance()
                    .getString("brokerId") + "&token=" + SPUtils.getInstance()
                                                                 .getString("token") +"&isShow="+showFlag;
        }

        // A stored "0" overrides the branch above: the flag becomes 0, the closed icon is shown
        // and the URL is rebuilt. A stored "1" or no stored value keeps the flag chosen above.
        if ("0".equals(SPUtils.getInstance().getString("isShow"))) {
            showFlag = 0;
            eyeView.setImageResource(R.mipmap.product_close );
            currentUrl = H5Urls.BASE_URL + "produceList.html?brokerId=" + SPUtils
                    .getInstance()
                    .getString("brokerId") + "&token=" + SPUtils.getInstance()
                    .getString("token") +"&isShow="+showFlag;

        }
        eyeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag, updates the icon and persists the new value, so the next
                // initView restores the same state through the "isShow" check.
                if (showFlag==1){
                    showFlag=0;
                    eyeView.setImageResource(R.mipmap.product_close );

                    SPUtils.getInstance().put("isShow", "0");
                } else {
                    showFlag=1;
                    SPUtils.getInstance().put("isShow", "1");
                    eyeView.setImageResource(R.mipmap.product_open );
                }
                currentUrl = H5Urls.BASE_URL + "produceList.html?brokerId=" + SPUtils
                        .getInstance()
                        .getString("brokerId") + "&token=" + SPUtils.getInstance()
                        .getString("token") +"&isShow="+showFlag;
                webView.loadUrl(currentUrl);
            }
        });


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The WebView is built in code and fills web_layout through match-parent parameters.
        webView = new Html5WebView(getActivity());
        webView.setLayoutParams(params);
        webLayout.addView(webView);

        // The bridge is registered before the first loadUrl, because an injected object only
        // becomes visible to page scripts on the next page load.
        webView.addJavascriptInterface(new JsBridge(getActivity()), "mobile_obj");

        webView.setWebChromeClient(new ProductWebChromeClient());
        webView.setWebViewClient(new ProductWebViewClient());

        webView.loadUrl(currentUrl);
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    public class JsBridge {
        private Context context;

        public JsBridge(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void goDetail(String brokerInfo) {
            Intent intent = new Intent(context, TeamPersonInfoActivity.class);
            intent.putExtra("brokerId", brokerInfo);
            context.startActivity(intent);
            LogUtils.e(new Object[]{"log", "goDetail"});
        }

        @JavascriptInterface
        public void goLogin() {
            // With a token stored, the current list URL opens in H5Activity; otherwise the login
            // screen opens.
            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                //有token
                Intent intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("url", currentUrl);
                startActivity(intent);
            } else {
                //无token
                startActivity(new Intent(getActivity(), PwdLoginActivity.class));
            }
        }

        @JavascriptInterface
        public void initShare(String json) {
            Log.e("jsonDate=", "" + json);
            try {
                // Malformed JSON throws here before any assignment, so the previous share values
                // stay. A valid object with a missing key sets that field to an empty string,
                // because optString returns "" for absent keys.
                JSONObject jsonObject = new JSONObject(json);
                shareTitle = jsonObject.optString("title");
                shareSubtitle = jsonObject.optString("subtitle");
                shareImageUrl = jsonObject.optString("imageUrl");
                shareUrl = jsonObject.optString("shareUrl");
                contentId = jsonObject.optString("contentId");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void openBrow(String url) {
            // Clearing the component and selector and adding the browsable category leaves the
            // system to pick an app that can open the URL.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
        }
    }

    class ProductWebChromeClient extends Html5WebView.BaseWebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {//改用onConsoleMessage获得console信息
            String msg = "onConsoleMessage: " + consoleMessage.message();
            LogUtils.e("ProductH5Fragment:",msg);
            // Returning true marks the console message as handled after logging it.
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar follows the load progress; onPageStarted and onPageFinished below show and
            // hide it.
            progressBar.setProgress(newProgress);
        }
    }

    class ProductWebViewClient extends Html5WebView.BaseWebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            LogUtils.e("ProductH5Fragment", ":onPageStarted"+url);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.e("ProductH5Fragment", ":shouldOverrideUrlLoading" + url);
            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                //有token
                if (url.contains("ebohailife")){
                    // For this host the token parameter is stripped from the URL, and a fixed
                    // title and subtitle replace the page-supplied ones.
                    String urlWithoutToken = UrlUtils.removeParams(url, "token");
                    Intent intent = new Intent(getActivity(),NewWebViewActivity.class);
                    intent.putExtra("url",urlWithoutToken);
                    intent.putExtra("title", "鑫禧人生终身寿险");
                    intent.putExtra("subtitle", "终身保障、固定增长、安全传承");
                    intent.putExtra("imageUrl", shareImageUrl);
                    intent.putExtra("shareUrl", shareUrl);
                    intent.putExtra("contentId", contentId);
                    intent.putExtra("isShare",true);
                    startActivity(intent);
                }else if (url.contains("jklife")){
                    // Other broker types match this branch but start nothing, and the link is
                    // still consumed.
                    if (SPUtils.getInstance()
                            .getString("brokerType")
                            .equals("1") || SPUtils.getInstance()
                            .getString("brokerType")
                            .equals("4")) {
                        Intent intent = new Intent(getActivity(), JunKangWebViewActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }

                }else if (url.contains("baodan360")){
                    // The launch is delayed by 1000 ms on a Handler. isAdded stops it if the
                    // fragment was detached during the wait.
                    new Handler().postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            if (!isAdded()) {
                                return; // the user left the screen during the delay
                            }
                            Intent intent = null;
                            String isEvaExpert = SPUtils.getInstance()
                                    .getString("isEvaExpert");
                            // An isEvaExpert value of "Y" selects EVAWebActivity; any other value,
                            // including an empty one, selects NewWebViewActivity.
                            if(!StringUtils.isEmpty(isEvaExpert) && "Y".equals(isEvaExpert)){

                                intent =new Intent(getActivity(),EVAWebActivity.class);
                            }else {
                                intent =new Intent(getActivity(),NewWebViewActivity.class);
                            }
                            Log.e("jsonDate=", "" + shareTitle);
                            intent.putExtra("url",url);
                            // The URL is stored under "ryx" before the launch, as in the two
                            // branches below.
                            SPUtils.getInstance().put("ryx", url);
                            intent.putExtra("title", shareTitle);
                            intent.putExtra("subtitle", shareSubtitle);
                            intent.putExtra("imageUrl", shareImageUrl);
                            intent.putExtra("shareUrl", shareUrl);
                            intent.putExtra("contentId", contentId);
                            intent.putExtra("isShare",true);

                            startActivity(intent);
                        }
                    }, 1000);

                }else  if (url.contains("short/trial/simple")) {//评测
                    Intent intent = null;
                    String isEvaExpert = SPUtils.getInstance()
                                         .getString("isEvaExpert");
                    if(!StringUtils.isEmpty(isEvaExpert) && "Y".equals(isEvaExpert)){

                        intent =new Intent(getActivity(),EVAWebActivity.class);
                    }else {
                        intent =new Intent(getActivity(),NewWebViewActivity.class);
                    }
                    SPUtils.getInstance().put("ryx", url);

                    intent.putExtra("url",url);
                    intent.putExtra("title", shareTitle);
                    intent.putExtra("subtitle", shareSubtitle);
                    intent.putExtra("imageUrl", shareImageUrl);
                    intent.putExtra("shareUrl", shareUrl);
                    intent.putExtra("contentId", contentId);
                    intent.putExtra("isShare",true);
                    startActivity(intent);
                }else {
                    // Any URL that matches none of the checks above opens in NewWebViewActivity
                    // with the share data.
                    Intent intent =new Intent(getActivity(),NewWebViewActivity.class);
                    SPUtils.getInstance().put("ryx", url);
                    intent.putExtra("url",url);
                    intent.putExtra("title", shareTitle);
                    intent.putExtra("subtitle", shareSubtitle);
                    intent.putExtra("imageUrl", shareImageUrl);
                    intent.putExtra("shareUrl", shareUrl);
                    intent.putExtra("contentId", contentId);
                    intent.putExtra("isShare",true);
                    startActivity(intent);
                }

            } else {
                //无token
                startActivity(new Intent(getActivity(), PwdLoginActivity.class));
            }
            return true;
        }

    }


    @Override
    public void showToast() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_producth5;
    }
}
