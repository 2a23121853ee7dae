package cn.com.renbeto.yijiabao.ui.im;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ContentApi;
import cn.com.renbeto.yijiabao.mvp.XActivity;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ConversationActivity extends XActivity {
    /**
     * Peer id from the "id" extra, used as targetId in the conversation URI.
     */
    private String targetId;
    private String userId;
    private Conversation.ConversationType conversationType;
    private String title;
    /**
     * Set only after the server accepts a report. While true, onSent skips reporting; onDestroy
     * resets it.
     */
    private boolean messageReported = false;
    private String sessionKey;
    /** The send listener RongIM holds; a screen clears it at destroy only when it is its own. */
    private static RongIM.OnSendMessageListener activeSendListener;
    /**
     * This screen's own listener, compared by identity with activeSendListener.
     */
    private RongIM.OnSendMessageListener sendListener;


    @BindView(R.id.iv_back)
    ImageView ivLeft;

    @BindView(R.id.tv_title)
    TextView tvCenter;

    /**
     * Sends the label and the peer id as "lastMessage" and "userid". A failed request leaves
     * messageReported false, so the next successful send tries again; a successful one stops
     * further reports from this screen.
     */
    private void reportLastMessage(String message, String userId) {
        Map<String, String> param = new HashMap<>();
        param.put("userid", userId);
        param.put("lastMessage", message);
        ContentApi contentApi = new ContentApi();
        contentApi.saveImChat(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                LogUtils.a("aaa", e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                messageReported = true;

            }
        }, param);
    }

    private void registerSendListener() {
        sendListener = new RongIM.OnSendMessageListener() {
            @Override
            public Message onSend(Message message) {
                LogUtils.a("aaa", message.getSentStatus());
                return message;
            }

            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                LogUtils.a("aaa", "" + sentMessageErrorCode);
                // A null error code marks a successful send. Example: a voice message with object
                // name "RC:VcMsg" is reported as "[语音]" with its target id.
                if (sentMessageErrorCode == null && !messageReported) {
                    String messageType;
                    if (message.getObjectName().equals("RC:VcMsg")) {
                        messageType = "[语音]";
                    } else if (message.getObjectName().equals("RC:ShareMsg")) {
                        messageType = "[分享]";
                    } else if (message.getObjectName().equals("RC:ImgMsg")) {
                        messageType = "[图片]";
                    } else {
                        // Any other type has its encoded content parsed as JSON into
                        // PushMessageInfo, and that object's targetId field becomes the label.
                        PushMessageInfo pushMessage = JSON.parseObject(new String(message.getContent().encode()), PushMessageInfo.class);
                        messageType = pushMessage.getTargetId();
                    }

                    String messageTargetId = message.getTargetId();
                    LogUtils.a("aaa", messageType + messageTargetId);
                    reportLastMessage(messageType, messageTargetId);
                }

                return false;
            }
        };
        // Recorded before registering, so onResume and onDestroy on any instance can tell whose
        // listener RongIM holds.
        activeSendListener = sendListener;
        RongIM.getInstance().setSendMessageListener(sendListener);
    }

    private void registerUserInfoProvider() {
        // 设置用户信息的提供者,供 RongIM 在需要用户信息的时候调用
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                RongIM.getInstance().refreshUserInfoCache(null);
                return null;
            }
        }, true);
    }

    @Override
    public void initViews() {
        targetId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        registerUserInfoProvider();
        registerSendListener();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", "会话").build();

        // The layout must hold a ConversationFragment with id conversation, or the cast or setUri
        // fails.
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        fragment.setUri(uri);
        tvCenter.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Creates ConversationActivity_ViewBinding, which fills ivLeft and tvCenter and wires the
        // back button.
        ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A chat left on top may have replaced this screen's listener; take it back.
        if (sendListener != null && activeSendListener != sendListener) {
            activeSendListener = sendListener;
            RongIM.getInstance().setSendMessageListener(sendListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the listener alone when a later screen has already installed its own.
        if (activeSendListener == sendListener) {
            activeSendListener = null;
            RongIM.getInstance().setSendMessageListener(null);
        }
        messageReported = false;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public Object newP() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_conversation;
    }
}
