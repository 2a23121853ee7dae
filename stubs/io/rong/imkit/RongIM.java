// Stand-in for RongCloud IMKit's RongIM: keeps the connection state, the registered message types and
// providers, and an in-memory store of conversations on this machine; sent messages go to the local
// conversation and are handed to the registered receive listener.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.imkit.model.ProviderTag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIM {
    public enum SentMessageErrorCode { NOT_IN_DISCUSSION, NOT_IN_GROUP, REJECTED_BY_BLACKLIST, UNKNOWN }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static Handler main;

    // State kept for the app and for tests to read.
    public static Context context;
    public static ConnectionStatus status = ConnectionStatus.DISCONNECTED;
    public static String currentUserId;
    public static UserInfo currentUserInfo;
    public static boolean messageAttachedUserInfo;
    public static int unreadCount;
    public static final List<String> messageTypes = new ArrayList<>();
    public static final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> providers = new LinkedHashMap<>();
    public static final Map<String, List<Message>> conversations = new LinkedHashMap<>();
    public static final Map<String, UserInfo> userInfoCache = new LinkedHashMap<>();

    private static RongIMClient.OnReceiveMessageListener receiveListener;
    private static RongIMClient.ConnectionStatusListener statusListener;
    private static UserInfoProvider userInfoProvider;
    private static OnSendMessageListener sendListener;
    private static OnReceiveUnreadCountChangedListener unreadListener;
    private static List<Conversation.ConversationType> unreadTypes = new ArrayList<>();
    private static int lastMessageId;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        statusListener = listener;
    }

    /**
     * The cache flag is ignored, and nothing the provider returns is stored. In IMKit, passing
     * true makes the kit cache the user info that the provider gives.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean cache) {
        userInfoProvider = provider;
    }

    /** Registers a message class under the name of its MessageTag. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        String name = tag != null ? tag.value() : type.getName();
        if (!messageTypes.contains(name)) {
            messageTypes.add(name);
        }
    }

    /** Registers the provider that draws the message class named by its ProviderTag. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag != null) {
            providers.put(tag.messageContent(), provider);
        }
    }

    /** Connects on this machine: the token names the user; an empty token is refused. */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        setStatus(ConnectionStatus.CONNECTING);
        if (token == null || token.isEmpty()) {
            setStatus(ConnectionStatus.DISCONNECTED);
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onTokenIncorrect();
                }
            });
            return;
        }
        // The token itself becomes the current user id, and no network is used. The real RongIM
        // sends the token to RongCloud's server, which answers with the user id.
        currentUserId = token;
        setStatus(ConnectionStatus.CONNECTED);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token);
            }
        });
    }

    public void disconnect() {
        setStatus(ConnectionStatus.DISCONNECTED);
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendListener = listener;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
        }
    }

    /** The cached user, else the one the app's provider gives. */
    public static UserInfo getUserInfo(String userId) {
        UserInfo info = userInfoCache.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
        }
        return info;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        refreshUserInfoCache(userInfo);
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
                                                       Conversation.ConversationType... types) {
        unreadListener = listener;
        unreadTypes = new ArrayList<>(Arrays.asList(types));
        notifyUnread();
    }

    /**
     * Stores the message in its local conversation; when connected it is sent, else it fails with
     * RC_NET_UNAVAILABLE. A sent message is then handed to the receive listener.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        final Message m = sendListener != null ? sendListener.onSend(message) : message;
        if (m == null) {
            return;
        }
        m.setMessageId(++lastMessageId);
        m.setSenderUserId(currentUserId);
        m.setMessageDirection(Message.MessageDirection.SEND);
        m.setSentTime(System.currentTimeMillis());
        if (messageAttachedUserInfo && m.getContent() != null && m.getContent().getUserInfo() == null) {
            m.getContent().setUserInfo(currentUserInfo);
        }
        getMessages(m.getConversationType(), m.getTargetId()).add(m);
        if (callback != null) {
            callback.onAttached(m);
        }
        final boolean ok = status == ConnectionStatus.CONNECTED;
        m.setSentStatus(ok ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
        post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    if (callback != null) {
                        callback.onSuccess(m);
                    }
                    if (sendListener != null) {
                        sendListener.onSent(m, null);
                    }
                    // Here the sender's own sent message reaches the receive listener. In IMKit,
                    // OnReceiveMessageListener is told only of messages that arrive from others.
                    if (receiveListener != null) {
                        receiveListener.onReceived(m, 0);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(m, RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
                    }
                    if (sendListener != null) {
                        sendListener.onSent(m, SentMessageErrorCode.UNKNOWN);
                    }
                }
            }
        });
    }

    /** Takes in a message from another user: it is stored, counted as unread and handed to the listeners. */
    public static void receive(Message message) {
        message.setMessageId(++lastMessageId);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSentStatus(Message.SentStatus.RECEIVED);
        message.setSentTime(System.currentTimeMillis());
        getMessages(message.getConversationType(), message.getTargetId()).add(message);
        if (unreadTypes.contains(message.getConversationType())) {
            unreadCount++;
            notifyUnread();
        }
        if (receiveListener != null) {
            receiveListener.onReceived(message, 0);
        }
    }

    /** The messages of one local conversation, oldest first. */
    public static List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        String key = type.getName() + ":" + targetId;
        List<Message> list = conversations.get(key);
        if (list == null) {
            list = new ArrayList<>();
            conversations.put(key, list);
        }
        return list;
    }

    private static void notifyUnread() {
        final OnReceiveUnreadCountChangedListener listener = unreadListener;
        if (listener != null) {
            final int count = unreadCount;
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onMessageIncreased(count);
                }
            });
        }
    }

    private static void setStatus(ConnectionStatus newStatus) {
        status = newStatus;
        if (statusListener != null) {
            statusListener.onChanged(newStatus);
        }
    }

    private static void post(Runnable r) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(r);
    }
}
