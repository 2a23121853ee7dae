/*
 * Receives JPush SDK callbacks. Tag, alias and mobile-number results go to PushOperationHandler
 * before the base class handles them, and custom messages are re-broadcast locally while
 * MainActivity is in front. Most other events are only logged. Tapping a notification reads its
 * extras JSON and picks a screen from the gotoPage field: pay details, team members, the notice
 * list or a web page, or a server query that decides the identity-check screen. That path reads
 * brokerId and token from SPUtils and may store applyId there.
 */
package cn.com.renbeto.yijiabao.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.fragment.MainTabsFragment;
import cn.com.renbeto.yijiabao.ui.MainActivity;
import cn.com.renbeto.yijiabao.ui.TBGZSActivity;
import cn.com.renbeto.yijiabao.ui.TeamMembersActivity;
import cn.com.renbeto.yijiabao.ui.customer.PayDetailActivity;
import cn.com.renbeto.yijiabao.ui.login.PwdLoginActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;
import cn.com.renbeto.yijiabao.ui.xsrs.IdentityCheck;
import cn.com.renbeto.yijiabao.ui.xsrs.IdentityCheckResultActivity;
import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;

public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "jiguang-PushMessage";

    /**
     * Nothing is sent unless MainActivity.isForeground is set. "extras" is attached only when the
     * extra text parses to a JSON object with at least one key; parse failures are ignored and the
     * message goes out without it.
     */
    private void sendCustomMessageBroadcast(Context context, CustomMessage customMessage) {
        if(MainActivity.isForeground){
            String app_message=customMessage.message;
            String app_extras=customMessage.extra;
            Intent intent = new Intent("cn.com.renbeto.yijiabao.MESSAGE_RECEIVED_ACTION");
            intent.putExtra("message", app_message);
            if (!JPushHelper.isEmpty(app_extras)) {
                try {
                    org.json.JSONObject extraJson = new org.json.JSONObject(app_extras);
                    if (extraJson.length() > 0) {
                        intent.putExtra("extras", app_extras);
                    }
                } catch (JSONException e) {

                }

            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // The handler sees the result first, and super runs afterwards so the SDK's default
        // handling still happens.
        PushOperationHandler.getInstance().onAliasResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperationHandler.getInstance().onCheckTagResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onConnected(Context context, boolean connected) {
        Log.e(TAG, "[onConnected] " + connected);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtils.e(TAG, "[onMessage] " + customMessage);
        sendCustomMessageBroadcast(context, customMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperationHandler.getInstance().onMobileNumberResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        Bundle bundle = intent.getExtras();
        // A missing action extra logs at debug level and returns. The values my_extra1 to
        // my_extra3, and any other value, are only logged, with no further action.
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(final Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        try {
            JSONObject jsonExtras = null;

            //取得extras
            String extras = notificationMessage.notificationExtras;
            LogUtils.e("extras:" + extras);
            // The extras are parsed with fastjson. Any failure here or below, such as a case that
            // reads param when params is absent, is caught by the Throwable handler at the end, so
            // the callback does not throw.
            jsonExtras = JSON.parseObject(extras);
            String gotoPage =jsonExtras.getString("gotoPage");
            LogUtils.e("extras:" + gotoPage);
            // With no gotoPage, MainActivity is started and execution continues, later reaching
            // the else branch that selects tab_one.
            if(TextUtils.isEmpty(gotoPage)){
                ActivityUtils.startActivity(new Intent(context,MainActivity.class));
            }
            String paramsStr = jsonExtras.getString("params");
            LogUtils.e("extras:" + paramsStr);
            JSONObject param = JSON.parseObject(paramsStr);
            if(!StringUtils.isEmpty(gotoPage)) {
                // A gotoPage value that matches no case opens nothing.
                switch (gotoPage) {
                    case "wagesDtl"://工资发放（跳转到工资详情）

                        // wagesDtl needs params.month and params.id, which are passed on as
                        // salDate and id.
                        ActivityUtils.startActivity(new Intent(context, PayDetailActivity.class).putExtra("salDate",param.getString("month")).putExtra("id",param.getString("id")));
                        break;
                    case "examine"://经纪人审核（跳转到我的团队页面，指定经纪人审核列表）
                        // examine passes params.applyState as the team screen's "index" extra.
                        ActivityUtils.startActivity(new Intent(context, TeamMembersActivity.class).putExtra("index",param.getString("applyState")));
                        break;
                    case "auditFail"://申请入住失败
                        // auditFail and auditPass both let the server decide, through
                        // fetchIntoPage, which identity screen to show.
                        fetchIntoPage(context);
                        break;
                    case "noticeList"://社区公告
                        ActivityUtils.startActivity(new Intent(context, TBGZSActivity.class));
                        break;
                    case "auditPass"://申请入住通过
                        fetchIntoPage(context);
                        break;
                    case "tohtml":
                        final String url = param.getString("url");
                        // mustLogin is read from the top-level extras, not from params, and only
                        // the string "1" requires a login.
                        if("1".equals(jsonExtras.getString("mustLogin"))) {
                           // Login counts as valid only when brokerId and token are both non-empty
                           // in SPUtils. Otherwise the password login screen opens and the URL is
                           // not used.
                           if (StringUtils.isEmpty(SPUtils.getInstance().getString("brokerId")) || StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
//                            登录失效（使用账号密码登录）
                                Intent loginIntent = new Intent(context, PwdLoginActivity.class);
                                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(loginIntent);
                            } else {
                                //                            正常登录
                                final  String u = url.replace("#BROKERID#", SPUtils.getInstance().getString("brokerId")).replace("#TOKEN#", SPUtils.getInstance().getString("token"));
                                Intent webIntent = new Intent(context, NewWebViewActivity.class);
                                webIntent.putExtra("url", u);
                                webIntent.putExtra("title","");
                                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(webIntent);
                            }
                        }else{
                            // Without mustLogin the URL is opened exactly as given, including any
                            // placeholders.
                            Intent webIntent = new Intent(context, NewWebViewActivity.class);
                            webIntent.putExtra("url", url);
                            webIntent.putExtra("title","");
                            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(webIntent);
                        }
                        break;
                }
            } else {
                  // Reached only when gotoPage is empty, right after MainActivity was started
                  // above.
                  MainTabsFragment.selectTab("tab_one");
            }
        } catch (Throwable throwable) {
            Log.e(TAG, "[onNotifyMessageOpened] failed to handle notification extras", throwable);
        }
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperationHandler.getInstance().onTagResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    /**
     * Posts to the apply-into-page endpoint. On a response whose code is 200, it saves
     * result.applyId to SPUtils and opens IdentityCheck when result.intoPage is 0, or
     * IdentityCheckResultActivity with that intoPage value otherwise. Errors are only logged and
     * other codes are ignored, so in those cases the tap opens nothing.
     */
    private void fetchIntoPage(final Context context){
        RequestUtil.postTo(ApiPaths.AccUrls.enterApplyIntoPageUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject.getIntValue("code") == 200) {
                    String result = jsonObject.getString("result");
                    String applyId = JSON.parseObject(result).getString("applyId");
                    SPUtils.getInstance().put("applyId", applyId);

                    // getIntValue yields 0 when intoPage is missing, which sends the user to
                    // IdentityCheck.
                    int intoPage = JSON.parseObject(result).getIntValue("intoPage");
                    if (intoPage == 0) {//申请页面
                            ActivityUtils.startActivity(IdentityCheck.class);
                    } else {//审核状态页面
                        ActivityUtils.startActivity(new Intent(context, IdentityCheckResultActivity.class).putExtra("intoPage", intoPage));
                    }
                }
            }
        });
    }
}
