/*
 * Keeps the app connected to RongIM. fetchToken asks HomeApi for a token for the stored broker id,
 * saves it and calls connect, which reconnects with that token. Connection results come back as
 * handler messages: a wrong token fetches a new one at once, any other error fetches again after
 * three seconds, and success sets the current user's name and photo. The single instance, made on
 * the first getInstance call, keeps the first Context it is given and installs a listener that
 * logs status changes.
 */
package cn.com.renbeto.yijiabao.ui.im;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.com.renbeto.yijiabao.api.HomeApi;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融云连接管理
 */
public class RongConnectionManager {

    /**
     * Message codes that the connect callbacks send to handler and handleMessage dispatches on.
     */
    private static final int MSG_FETCH_TOKEN = 0;
    private static final int MSG_TOKEN_INCORRECT = 1;
    private static final int MSG_RECONNECT = 2;
    private static final int MSG_CONNECTED = 3;


    private static RongConnectionManager instance;
    private Context context;
    /**
     * Built with no looper argument, so it uses the looper of the thread that creates the manager.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FETCH_TOKEN:
                // A wrong token and a fetch request both fetch a new token right away.
                case MSG_TOKEN_INCORRECT:
                    fetchToken();
                    break;
                case MSG_RECONNECT:
                    // Waits 3 s before fetching again. Each failed connect schedules another try,
                    // so retries repeat until a connect succeeds or the token fetch itself fails.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (context == null) {
                                return;
                            }
                            fetchToken();
                        }
                    }, 3 * 1000);
                    break;
                // Nothing more is needed here, because onSuccess sets the user info itself.
                case MSG_CONNECTED:
                    break;
            }

        }
    };

    private RongConnectionManager(Context context) {
        this.context = context;

        if (RongIM.getInstance() != null) {
            if (RongIM.getInstance() != null) {
                RongIM.setConnectionStatusListener(new ConnectionStatusLogger());
            }
        }
    }

    /**
     * Later calls return the same instance and ignore their context argument.
     */
    public static RongConnectionManager getInstance(Context context) {
        if (instance == null)
            instance = new RongConnectionManager(context);
        return instance;
    }

    /**
     * Public entry point that starts a token fetch followed by a connect.
     */
    public void refreshToken() {
        fetchToken();
    }

    /**
     * Registers the listener for six conversation types after a 500 ms delay, posted through a
     * handler on the calling thread.
     */
    public void setUnreadCountListener(RongIM.OnReceiveUnreadCountChangedListener listener) {
        final Conversation.ConversationType[] types = {Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.DISCUSSION, Conversation.ConversationType.GROUP,
                Conversation.ConversationType.SYSTEM, Conversation.ConversationType.PUBLIC_SERVICE,
                Conversation.ConversationType.APP_PUBLIC_SERVICE};
        final Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                RongIM.getInstance().setOnReceiveUnreadCountChangedListener(listener, types);
            }
        }, 500);
    }

    private void connect(String token) {
        // Nothing happens unless the package name equals the value from ProcessUtils.getCurrentProcessName().
        if (context.getApplicationInfo().packageName.equals(ProcessUtils.getCurrentProcessName())) {
            // Drops any existing connection before connecting with the new token.
            RongIM.getInstance().disconnect();
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onError(final RongIMClient.ErrorCode errorCode) {
                    handler.sendEmptyMessage(MSG_RECONNECT);
                    LogUtils.i("RongYun --> onError: connected to rongyun error errorCode = " + errorCode);
                }

                @Override
                public void onTokenIncorrect() {
                    handler.sendEmptyMessage(MSG_TOKEN_INCORRECT);
                    LogUtils.i("RongYun --> onTokenIncorrect: cann't connect rongyun");
                }

                /**
                 * 连接融云成功
                 */
                @Override
                public void onSuccess(String userId) {
                    handler.sendEmptyMessage(MSG_CONNECTED);
                    LogUtils.i("RongYun --> onSuccess: connected to rongyun ok " + userId);
                    // A null photo URL becomes "", so Uri.parse gets a string.
                    String photoUrl = SPUtils.getInstance().getString("photoUrl");
                    if (photoUrl == null) photoUrl = "";
                    String user_name = SPUtils.getInstance().getString("user_name");
                    String nickName = SPUtils.getInstance().getString("nickName");
                    String phone = SPUtils.getInstance().getString("phone");
                    // The display name falls back from user_name to nickName to phone. Example: an
                    // empty user_name with nickName "Li" gives "Li".
                    if (user_name == null || user_name.equals("")) {
                        if (nickName == null || nickName.equals("")) {
                            user_name = phone;
                        } else {
                            user_name = nickName;
                        }
                    }
                    if (RongIM.getInstance() != null) {
                        RongIM.getInstance().setCurrentUserInfo(new UserInfo(userId, user_name, Uri.parse(photoUrl)));
                    }
                    // Makes RongIM carry the current user's info in sent messages.
                    RongIM.getInstance().setMessageAttachedUserInfo(true);
                }
            });
        }

    }

    private void fetchToken() {
        HomeApi homeApi = new HomeApi();
        Map<String, String> params = new HashMap<>();
        // The token is requested for the broker id saved in SPUtils.
        params.put("id", SPUtils.getInstance().getString("brokerId"));
        homeApi.getRoToken(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request is only logged, and no retry is scheduled from here.
                LogUtils.e(e.getMessage());
                LogUtils.i("RongYun --> onError: getToken ok " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // The token is the "result" string and is saved under "RYtoken" before
                    // connecting. A response without it ends the attempt with only a printed stack
                    // trace.
                    String token = json.getString("result");
                    SPUtils.getInstance().put("RYtoken", token);
                    LogUtils.i("RongYun --> onSuccess: getToken ok");
                    connect(token);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }


    /**
     * 融云连接状态监听
     */
    private class ConnectionStatusLogger implements RongIMClient.ConnectionStatusListener {
        @Override
        public void onChanged(ConnectionStatus status) {
            logStatus(status);
        }

        /**
         * Only five statuses have labels. Any other status leaves message empty and is not logged.
         */
        private void logStatus(ConnectionStatus status) {
            String message = "";
            switch (status) {
                case CONNECTED:
                    message = "连接成功";
                    break;
                case DISCONNECTED:
                    message = "已断开连接";
                    break;
                case CONNECTING:
                    message = "连接中";
                    break;
                case NETWORK_UNAVAILABLE:
                    message = "网络不可用";
                    break;
                case KICKED_OFFLINE_BY_OTHER_CLIENT:
                    message = "已在其他设备登录";
                    break;
            }
            if (!TextUtils.isEmpty(message)) {
                LogUtils.i("RongYun--ConnectionStatus: " + message);
            }
        }
    }
}
