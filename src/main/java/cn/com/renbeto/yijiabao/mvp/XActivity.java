package cn.com.renbeto.yijiabao.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.renbeto.yijiabao.MyApp;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiRequests;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.common.ImageLoader2;
import cn.com.renbeto.yijiabao.entity.PullHTML;
import cn.com.renbeto.yijiabao.ui.CreateArticleActivity;
import cn.com.renbeto.yijiabao.ui.login.LoginActivity;
import cn.com.renbeto.yijiabao.widget.HomePlanDialog;
import cn.com.renbeto.yijiabao.widget.LoadingProgressDialog;
import cn.com.renbeto.yijiabao.widget.ScreenShotListenManager;
import cn.com.renbeto.yijiabao.widget.pop.DemoPopup;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Base activity for MVP screens. onCreate locks portrait orientation, inflates the layout from
 * getLayoutId, binds views with ButterKnife and prepares a screenshot popup. The lifecycle
 * callbacks forward to a lazily made UiHelper and the analytics agent, and start or stop the
 * screenshot listener. One second after each resume the clipboard is checked for an article link;
 * a match is sent to the server and, on success, a dialog offers to open CreateArticleActivity.
 * The presenter comes from newP on first use and is attached to this activity whenever it is not
 * attached.
 */
public abstract class XActivity<P extends Presenter> extends AppCompatActivity implements MvpView<P> {

    /**
     * Created on the first getPresenter call and set to null in onDestroy.
     */
    private P presenter;
    private UiHelper uiHelper;
    private Unbinder unbinder;
    /**
     * Set to this in onCreate; getUiHelper passes it to UiHelperImpl, so the helper must not be
     * requested before onCreate.
     */
    protected Activity activity;
    /**
     * At most one loading dialog is referenced at a time; dismissLoadingDialog sets this to null.
     */
    private LoadingProgressDialog loadingDialog;
    ScreenShotListenManager screenShotListener;// 截屏监听
    DemoPopup demoPopup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity = this;
        // A layout id of 0 or less skips setContentView, ButterKnife binding and initViews, and
        // unbinder stays null.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            unbinder = ButterKnife.bind(this);
            initViews();
        }
        // The popup is built on the activity ActivityUtils reports as top at creation time, which
        // need not be this one.
        demoPopup = new DemoPopup(ActivityUtils.getTopActivity());
        demoPopup.setBackground(0);
        /*
         * 截屏监听
         * */
        screenShotListener = ScreenShotListenManager.newInstance(this);
        //设置监听
        screenShotListener.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            public void onShot(String imagePath) {
                // No popup when the local class name of ActivityUtils.getTopActivity() contains FeedBackTwoActivity. A
                // popup that is already showing is not replaced.
                if(!ActivityUtils.getTopActivity().getLocalClassName().contains("FeedBackTwoActivity")){
                    if (!demoPopup.isShowing()) {
                        demoPopup.setImageUrl(imagePath);
                        demoPopup.showPopupWindow();
                    }
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached first; presenter and uiHelper are then set to null so this
        // activity drops both references.
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
        getUiHelper().destroy();
        presenter = null;
        uiHelper = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        getUiHelper().pause();
        // Pages are tracked by simple class name, the same key onPageStart uses in onResume, so
        // each start is paired with an end.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
        //移除截屏监听
        screenShotListener.stopListen();
    }

    /**
     * Only calls the superclass; NeedLoginActivity.navigateTo sends its starts through here.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApp.getInstance().setCurrentActivity(this);
        getUiHelper().resume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // findViewById returns null when the layout has no buttonBack, so such screens get no
        // handler; the listener is set again on every resume.
        View buttonBack = findViewById(R.id.buttonBack);
        if (buttonBack != null) {
            buttonBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    XActivity.this.finish();
                }
            });
        }
        /*
         * 截屏监听
         * */
        //开启监听
        screenShotListener.startListen();

        // The check runs one second after resume on this thread's Handler; it is skipped on
        // CreateArticleActivity, the screen the prompt itself opens.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if(!getLocalClassName().contains("CreateArticleActivity")){
                    checkClipboard(getApplicationContext());
                }
            }
        }, 1000);
    }

    /**
     * 获取当前剪切板的数据，如果是公众号文章链接则弹框提示创建文章
     */
    public void checkClipboard(final Context ctx) {
        // Any of these ends the check without a request: no clip, a type other than plain text, an
        // empty first item, or text lacking the article-link substring.
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        if (!clipboard.hasPrimaryClip()) {
            return;
        }

        ClipDescription description = clipboard.getPrimaryClipDescription();
        ClipDescription description1 = clipboard.getPrimaryClipDescription();

        if (!description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            return;
        }

        ClipData data = clipboard.getPrimaryClip();
        // Only the first item of the clip is examined.
        ClipData.Item item = data.getItemAt(0);
        if (StringUtils.isEmpty(item.getText())) {
            LogUtils.e(getLocalClassName() + "剪切板为空");
            return;
        }

        String clipboardStr = item.getText().toString();
        LogUtils.e(getLocalClassName() + "剪切板内容：" + clipboardStr);
        if (!clipboardStr.contains("mp.weixin.qq.com/s")) {
            return;
        }

        // The whole clipboard text, not just the link inside it, is sent as the url parameter;
        // text such as a note followed by a link goes to the server as one string.
        ApiRequests apiRequests = new ApiRequests();
        Map<String, String> map = new HashMap<>();
        map.put("url", clipboardStr);
        apiRequests.pullHeadlineHtml(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Errors are only logged; the user sees nothing.
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(final String response) {
                LogUtils.d(response);
                // A screen closed while the request ran gets no dialog, which would crash it.
                if (isFinishing() || isDestroyed()) return;
                Gson gson = new Gson();
                    final PullHTML pullHTML = gson.fromJson(response, PullHTML.class);
                    // Code 200 shows a dialog with the article's head image and title. Any other
                    // code passes the server message to ToastUtils.showShort.
                    if (pullHTML.getCode() == 200) {
                        final View view = getLayoutInflater().inflate(R.layout.dialog_pull_html, null);
                        // Transparent frame style; the content matches the parent's width and
                        // wraps its height, and a tap outside dismisses it.
                        final Dialog dialog = new Dialog(XActivity.this, R.style.transparentFrameWindowStyle);
                        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        dialog.setCanceledOnTouchOutside(true);
                        ImageView ivDelete = view.findViewById(R.id.iv_delete);
                        final TextView tvTitle = view.findViewById(R.id.tv_title);
                        ImageView ivImage = view.findViewById(R.id.iv_image);
                        TextView tvCreate = view.findViewById(R.id.tv_create);
                        tvCreate.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.pull), getResources().getColor(R.color.pull), 8));

                        // The result's head image and title fill the dialog.
                        ImageLoader2.loadImage(pullHTML.getResult().getHeadImg(), ivImage);
                        tvTitle.setText(pullHTML.getResult().getTitle());

                        ivDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        tvCreate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The full clipboard string, not the parsed result, reaches
                                // CreateArticleActivity as the url extra, then the dialog closes.
                                ActivityUtils.startActivity(new Intent(XActivity.this, CreateArticleActivity.class).putExtra("url", clipboardStr));
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        ToastUtils.showShort(pullHTML.getMsg());
                    }

            }
        }, map);
    }

    @Override
    public void showLoadingDialog() {
        // A null message skips setMessage, so the dialog shows its default look.
        showLoadingDialogWithMessage(null);
    }

    @Override
    public void dismissLoadingDialog() {
        // Copying to a local and clearing the field makes repeat calls harmless: a second call
        // sees null and dismisses nothing.
        LoadingProgressDialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * Each call dismisses the previous dialog before it creates a new one. An empty message is
     * treated like null.
     */
    public void showLoadingDialogWithMessage(String message) {
        dismissLoadingDialog();
        loadingDialog = LoadingProgressDialog.createDialog(XActivity.this);
        if (message != null && !message.equals("")) {
            loadingDialog.setMessage(message);
        }
        loadingDialog.show();
    }


    /**
     * If newP returns null, null is returned and nothing is attached; a presenter that reports
     * itself detached, for example after its weak view reference was cleared, is attached to this
     * activity again.
     */
    protected P getPresenter() {
        if (null == presenter) {
            presenter = newP();
        }
        if (null != presenter && !presenter.isViewAttached()) {
            presenter.attachView(this);
        }
        return presenter;
    }

    protected UiHelper getUiHelper() {
        if (null == uiHelper) {
            uiHelper = UiHelperImpl.create(activity);
        }
        return uiHelper;
    }

    /**
     * A message overload beside the no-argument MvpView.showToast, which does nothing here.
     */
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void initViews() {
    }

    @Override
    public void showToast() {

    }

    @Override
    public void showErrorDialog(String message) {

    }

    @Override
    public void authAgain() {

    }

    public void showHomePlanDialog() {
        new HomePlanDialog(this).show();
    }

    @Override
    public void loginAgain() {
        // LoginActivity is started and this screen finished, so Back does not return to it;
        // BasePresenter.redirectToLogin reaches here through getView.
        startActivity(new Intent(XActivity.this, LoginActivity.class));
        finish();
    }

}
