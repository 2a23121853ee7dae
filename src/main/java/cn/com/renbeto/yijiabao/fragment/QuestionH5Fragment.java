/*
 * Shows the questions-and-answers web page in a WebView that is built in code, and connects that
 * page to native screens. initView reads brokerId, token and phone from SPUtils into the page URL,
 * then installs the JsBridge under the name "mobile_obj" plus the progress and navigation clients
 * before loading. Share data the page passes to initShare is kept in fields, and the navigation
 * client later copies those fields into NewWebViewActivity intents. Every link the page tries to
 * follow is intercepted and opened as a separate activity or the login screen, so the WebView
 * itself stays on the initial URL. onStart reloads that URL and uses the webView that initView
 * creates.
 */
package cn.com.renbeto.yijiabao.fragment;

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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.ui.H5Activity;
import cn.com.renbeto.yijiabao.ui.login.PwdLoginActivity;
import cn.com.renbeto.yijiabao.ui.team.TeamPersonInfoActivity;
import cn.com.renbeto.yijiabao.ui.web.JunKangWebViewActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;
import cn.com.renbeto.yijiabao.widget.Html5WebView;
import cn.com.renbeto.yijiabao.widget.ScreenShotListenManager;
import cn.com.renbeto.yijiabao.widget.pop.DemoPopup;
import cn.com.renbeto.yijiabao.widget.pop.SharePopWindow;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionH5Fragment extends XFragment
{
    private FrameLayout webLayout;
    private Html5WebView webView;
    private SeekBar seekBar;
    private ProgressBar progressBar;
    private ImageView eyeIcon;
    private TextView topTitle, bottomTitle;
    private ImageView backIcon;
    /**
     * Built in initView and reused by goLogin and onStart.
     */
    private String url = "";
    private int counter = 1;
    private SharePopWindow sharePopWindow;
    private RelativeLayout bottomActionBar;
    /**
     * title, subtitle, imageUrl and shareUrl are written by initShare from the page's JSON and
     * read when a link opens NewWebViewActivity.
     */
    private String title;
    String subtitle;
    String imageUrl;
    String shareUrl;
    String contentId;
    ScreenShotListenManager screenShotManager;
    DemoPopup demoPopup;
    @Override
    public boolean onBackPressed()
    {
        return false;
    }

    @Override
    public void showToast()
    {

    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_producth5;
    }

    @Override
    public Object newP()
    {
        return null;
    }

    @Override
    public void initView()
    {
        webLayout = (FrameLayout) findViewById(R.id.web_layout);
        progressBar = (ProgressBar) findViewById(R.id.pb_web);
        eyeIcon = (ImageView) findViewById(R.id.iv_eye);
        bottomTitle = (TextView) findViewById(R.id.bottomTitle);
        bottomActionBar = (RelativeLayout) findViewById(R.id.bottom_action_bar);
        // The bottom action bar from the shared layout stays hidden on this page.
        bottomActionBar.setVisibility(View.GONE);
        // The query values are appended exactly as stored in SPUtils.
        url = ApiUrls.appUrl + "answers/index.html?brokerId=" +
                SPUtils.getInstance().getString("brokerId")
                + "&token=" + SPUtils.getInstance().getString("token")
                + "&phone=" + SPUtils.getInstance().getString("phone");
        // One popup instance is created here and reused by every initShare call.
        sharePopWindow = new SharePopWindow(getActivity(), R.id.tv_right);
        //初始化webview
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The WebView is created in code with MATCH_PARENT parameters and added to web_layout, not
        // inflated from XML.
        webView = new Html5WebView(getActivity());
        webView.setLayoutParams(params);
        webLayout.addView(webView);
        //设置js交互
        webView.addJavascriptInterface(new JsBridge(getActivity()), "mobile_obj");
        webView.setWebChromeClient(new QuestionH5Fragment.ChromeWebViewClient());
        webView.setWebViewClient(new QuestionH5Fragment.PageWebViewClient());
        webView.loadUrl(url);
    }
    public class JsBridge {
        private Context context;

        public JsBridge(Context context){
            this.context = context;
        }

        @JavascriptInterface
        public void goDetail(String brokerId){
            Intent intent = new Intent(context, TeamPersonInfoActivity.class);
            intent.putExtra("brokerId", brokerId);
            context.startActivity(intent);
            LogUtils.e(new Object[]{"log", "goDetail"});
        }

        @JavascriptInterface
        public void goLogin(){
            // StringUtils.isEmpty treats both null and "" as empty, so a missing token sends the
            // user to the password login screen.
            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                Intent intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), PwdLoginActivity.class));
            }
        }

        @JavascriptInterface
        public void initShare(String json){
            Log.e("otherShare=",""+json);

            try {
                JSONObject propsJson = new JSONObject(json);
                title = propsJson.optString("title");

                subtitle = propsJson.optString("subtitle");
                imageUrl = propsJson.optString("imageUrl");
                shareUrl = propsJson.optString("shareUrl");
                sharePopWindow.setUrl(shareUrl,title,subtitle,imageUrl);
                // createPopupWindow touches views, so it is posted to the UI thread from the
                // JavaScript-bridge thread.
                getActivity().runOnUiThread(new Runnable() {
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
        public void openBrow(String url){
            // ACTION_VIEW hands the URL to whatever installed app handles it.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            QuestionH5Fragment.this.startActivity(intent);
        }
    }
    class ChromeWebViewClient extends Html5WebView.BaseWebChromeClient
    {
        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            super.onProgressChanged(view, newProgress);
            // Mirrors load progress (0–100) into the progress bar.
            progressBar.setProgress(newProgress);
        }

        @Override
        public boolean onConsoleMessage(final ConsoleMessage message)
        {
            LogUtils.e("ProductH5Fragment:", "onConsoleMessage: " + message.message());
            // Returning true marks the console message as handled, so it is only written to this
            // log.
            return true;
        }
    }
    class PageWebViewClient extends Html5WebView.BaseWebViewClient
    {
        @Override
        public void onLoadResource(final WebView view, String url)
        {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            // The bar is shown again in onPageStarted, so it is visible only while a page loads.
            progressBar.setVisibility(View.GONE);

        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            LogUtils.e("ProductH5Fragment", ":onPageStarted" + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            LogUtils.e("ProductH5Fragment", ":shouldOverrideUrlLoading" + url);
            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                if (url.contains("jklife")){

                    if (SPUtils.getInstance().getString("brokerType").equals("4")||SPUtils.getInstance().getString("brokerType").equals("1")){
                        Intent intent = new Intent(getActivity(), JunKangWebViewActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                }else{
                    if (url.contains("baodan360")) {
                        // The share fields are read when the Runnable runs 1000 ms later, so
                        // values that initShare sets within that second go into the intent.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(getActivity(),NewWebViewActivity.class);
                                Log.e("jsonDate=",""+title);
                                intent.putExtra("url", url);
                                SPUtils.getInstance().put("ryx", url);
                                intent.putExtra("title", title);
                                intent.putExtra("subtitle", subtitle);
                                intent.putExtra("imageUrl", imageUrl);
                                intent.putExtra("shareUrl", shareUrl);
                                intent.putExtra("contentId", contentId);
                                intent.putExtra("isShare", true);
                                startActivity(intent);
                            }
                        },1000 );
                    } else {
                        Intent intent = new Intent(getActivity(),NewWebViewActivity.class);

                        SPUtils.getInstance().put("ryx", url);
                        intent.putExtra("url", url);
                        intent.putExtra("title", title);
                        intent.putExtra("subtitle", subtitle);
                        intent.putExtra("imageUrl", imageUrl);
                        intent.putExtra("shareUrl", shareUrl);
                        intent.putExtra("contentId", contentId);
                        startActivity(intent);
                    }
                }



                return true;
            } else {
                Intent intent = new Intent(getActivity(), PwdLoginActivity.class);
                startActivity(intent);
            }
            return true;
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from any activity launched above reloads the page
        // from the beginning.
        webView.loadUrl(url);
    }


}
