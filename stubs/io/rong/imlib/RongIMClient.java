// Stand-in for RongCloud IMLib's RongIMClient: the listener and callback types of the chat client.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {
    /**
     * This stub has three error codes; RongIMClient's ErrorCode has many more.
     */
    public enum ErrorCode { RC_NET_UNAVAILABLE, RC_CONN_USER_OR_PASSWD_ERROR, RC_MSG_SEND_FAIL }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus { CONNECTED, DISCONNECTED, CONNECTING, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }
}
