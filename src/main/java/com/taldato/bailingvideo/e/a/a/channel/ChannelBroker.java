/*
 * Sends channel signalling requests and handles their outcomes: join, leave, ping, talk-type
 * changes, screen sharing, media stream types and EWB address lookups. Each request method builds
 * a message with newMessage, adds the channel id and other fields, and sends it with this broker
 * as callback. Replies reach onResponseOk or onResponseFailed; type-16 requests are handled first
 * as EWB lookups, and all others switch on the request's header id. join stores channelId for
 * later requests. A successful join starts a 10-second keep-alive timer, reports remote users to
 * the SignalListener, then queries the EWB address, while leave stops the timer.
 */
package com.taldato.bailingvideo.e.a.a.channel;

import android.os.Bundle;
import android.text.TextUtils;

import com.taldato.bailingvideo.BlinkEngine;
import com.taldato.bailingvideo.StatusMapper;
import com.taldato.bailingvideo.session.BlinkRoomManager;
import com.taldato.bailingvideo.core.stack.broker.ClientManager;
import com.taldato.bailingvideo.core.stack.broker.connection.BinConnection;
import com.taldato.bailingvideo.transaction.Transaction;
import com.taldato.bailingvideo.core.stack.util.Logger;
import com.taldato.bailingvideo.core.stack.util.PrefsStore;
import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinFrame;
import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinHeader;
import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinRequestMessage;
import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinStatus;
import com.taldato.bailingvideo.engine.binstack.json.parser.GsonParser;
import com.taldato.bailingvideo.engine.signal.SignalListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 频道相关信令的发送与响应处理。
 */
public class ChannelBroker extends BaseBroker {

    /*Client跟Channel交互*/
    public static final int TYPE_TALK                = 1;

    /**
     * These ids are passed as tranId to newMessage, and the response handlers compare the
     * request's header id against them; USER_ROLE and TYPE_SCREEN share values with leave and ping
     * but are not cases there.
     */
    public static final int TYPE_LEAVE_CODE          = 2;

    public static final int TYPE_PING                = 3;

    public static final int TYPE_JOIN                = 4;

    public static final int USER_ROLE                = 2;

    public static final int TYPE_SCREEN             = 3;

    public static final int TYPE_UPDATE_TALK        = 5;

    /**
     * Same value as the literal event id that screenSharing sends, which has no case in the
     * response handlers.
     */
    public static final int TYPE_EWB                = 9;

    public static final int TYPE_TURN_TALK      = 16;
    /**
     * Event id of updateMediaStreamType; its replies are only logged.
     */
    public static final int TYPE_MEDIA_STREAM       = 17;


    public static String TAG = "ChannelBroker";


    // 前后台业务交互的接口
    private SignalListener listener;

    /**
     * Refreshed from ClientManager at the start of each request method; every request except
     * keepAlive is sent through this connection's manager, and only when it reports connected.
     */
    private BinConnection connection;

    /**
     * Both the first delay and the period of the keep-alive timer, in milliseconds.
     */
    private static final long KEEP_ALIVE_INTERVAL = 10 * 1000;
    private Timer keepAliveTimer = null;
    /**
     * Consecutive ping failures; cleared by join and by any successful ping.
     */
    private int keepAliveFailures = 0;

    /**
     * Set by join and reused by the requests that take no channel argument; null until join runs.
     */
    String channelId;

    public ChannelBroker(SignalListener listener) {
        this.listener = listener;
        // keepAlive sends through this inherited client, not through connection.
        this.client = ClientManager.getInstance();
    }

    private void onKeepAliveFailed() {

        // The check runs before the increment, so the fifth consecutive failure (counter already
        // 4) is the one that broadcasts code 5007 and stops the timer. Because the increment still
        // runs after the reset, the counter then sits at 1.
        if (keepAliveFailures > 3) {
            BlinkRoomManager.getInstance().getDataBroadcast().broadcast("event_connection_failed",
                    1048580, 5007);
            stopKeepAlive();
            keepAliveFailures = 0;
            Logger.e(TAG, "-x-x-x-x-x-x Keep Alive Failed!!! Stop Timer and Leave Channel........");
        }
        keepAliveFailures++;
    }

    private void startKeepAlive() {
        try {
            // Any running timer is cancelled first, so a repeated join does not leave two timers
            // pinging.
            if(keepAliveTimer != null) {
                stopKeepAlive();
            }

            keepAliveTimer = new Timer();

            // keepAlive runs on the Timer's own thread, first after 10 s and then every 10 s,
            // until stopKeepAlive cancels it.
            keepAliveTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    keepAlive();
                }
            }, KEEP_ALIVE_INTERVAL, KEEP_ALIVE_INTERVAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void join(String sessionId, String channelId, int userType, String userName, String headImgUrl) {
        // Clearing the counter keeps failures from an earlier channel from counting toward the
        // limit.
        keepAliveFailures = 0;
        this.channelId = channelId;
        Logger.i(TAG, "ChannelBroker.join");
        this.connection = client.getConnection();
        BinRequestMessage req = newMessage(BaseBroker.TYPE_UPDATE, TYPE_JOIN);
        setStringField(req, (byte) 29, headImgUrl);
        setStringField(req, (byte) 18, channelId);
        // Field 10 is 2 for the observer user type and 1 otherwise.
        setLongField(req, (byte) 10, BlinkRoomManager.Config.defaultUserType == BlinkEngine.UserType.Blink_User_Observer ? 0x02 : 0x01);
        setStringField(req, (byte) 20, PrefsStore.getInstance().getString(BlinkRoomManager.UUID_KEY));
        setLongField(req, (byte) 21, 0x02);
        // The user name is sent only when audio is enabled in the config.
        if (BlinkRoomManager.Config.audioEnabled) {
            setStringField(req, (byte) 32, userName);
        }
        setLongField(req, (byte) 19, userType);
        // Field 22 is 0 in debug mode and 1 otherwise; updateTalkType sends the same value.
        setLongField(req, (byte) 22, BlinkRoomManager.Config.debugEnabled ? 0 :1 );

        setLongField(req, (byte) 36, 0x01);
        // The session id travels as the message header, not as a field.
        setHeader(req, new BinHeader(sessionId));
        try {
            Logger.e("ChannelBroker req=" + req.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no live connection the join fails at once, broadcasting code 5008 instead of
        // waiting for a reply.
        if(connection != null && connection.isConnected()) {
            connection.getManager().createTransaction(req, this).send();
        }else {
            BlinkRoomManager.getInstance().getDataBroadcast().broadcast("event_connection_failed",
                    1048580, 5008);
            Logger.e("broker init error client == null. sendRequest: EVENT_JOIN");
        }
    }

    public void leave(String channelId) {
        // Stopping the timer first ends the pings even when the leave request cannot be sent.
        stopKeepAlive();
        Logger.i(TAG, "ChannelBroker.leave");
        this.connection = ClientManager.getInstance().getConnection();
        BinRequestMessage req = newMessage(BaseBroker.TYPE_UPDATE, TYPE_LEAVE_CODE);
        setStringField(req, (byte) 18, channelId);
        if(connection != null && connection.isConnected()) {
            connection.getManager().createTransaction(req, this).send();
        }else {
            // No event is broadcast here, unlike the failure path in join.
            Logger.e("broker init error client == null. sendRequest: leave");
        }
    }

    public void queryEWBURL(String channelId) {
        Logger.i( TAG, "ChannelBroker.queryEWBURL");
        // The channel stays not ready until a query reply carries a non-empty address.
        BlinkRoomManager.Config.channelReady = false;
        this.connection = ClientManager.getInstance().getConnection();
        // Type 16 with id 3; the handlers check type 16 before the event switch, so this 3 is read
        // as an EWB query and not as TYPE_PING.
        BinRequestMessage req = newMessage((byte) 16, 3);
        setStringField(req, (byte) 18, channelId);
        if(connection != null && connection.isConnected()) {
            connection.getManager().createTransaction(req, this).send();
        }else {
            Logger.e("broker init error client == null. sendRequest: queryEWBURL");
        }
    }


    public void updateTalkType() {
        this.connection = ClientManager.getInstance().getConnection();
        Logger.i( TAG, "xxxxxx ChannelBroker  updateTalkType: " + (!BlinkRoomManager.Config.debugEnabled ? 1 : 0));
        BinRequestMessage req = newMessage(BaseBroker.TYPE_UPDATE, TYPE_UPDATE_TALK);
        // Same debug-based value as in join: 0 in debug mode, 1 otherwise.
        setLongField(req, (byte) 22, BlinkRoomManager.Config.debugEnabled ? 0 :1);
        setStringField(req, (byte) 18, channelId);
        if(connection != null && connection.isConnected()) {
            connection.getManager().createTransaction(req, this).send();
        }else {
            Logger.e( "broker init error client == null. sendRequest: updateTalkType");
        }
    }


    public void turnTalkType(int isTurn, int curTurnUserType) {
        // isTurn goes into field 22 and the user type into field 10; the result reaches
        // listener.onTurnTalkTypeResult, 0 on success or the mapped error code on failure.
        Logger.i( TAG, "ChannelBroker.turnTalkType: action=" + isTurn + "  type=" + curTurnUserType);
        this.connection = ClientManager.getInstance().getConnection();
        BinRequestMessage req = newMessage(BaseBroker.TYPE_UPDATE, TYPE_TURN_TALK);
        setStringField(req, (byte) 18, channelId);
        setLongField(req, (byte) 22, isTurn);
        setLongField(req, (byte) 10, curTurnUserType);
        if(connection != null && connection.isConnected()) {
            connection.getManager().createTransaction(req, this).send();
        }else {
            Logger.e("broker init error client == null. sendRequest: turnTalkType");
        }
    }

    public void getEWBURL(String channelId) {
        Logger.i( TAG, "ChannelBroker.getEWBURL");
        this.connection = ClientManager.getInstance().getConnection();
        // Type 16 with id 1 requests the EWB address; onResponseOk builds the client URL from the
        // reply.
        BinRequestMessage req = newMessage((byte) 16, 1);
        setStringField(req, (byte) 18, channelId);
        if(connection != null && connection.isConnected()) {
            connection.getManager().createTransaction(req, this).send();
        }else {
            Logger.e( "broker init error client == null. sendRequest: getEWBURL");
        }
    }

    public void screenSharing(int action) {
        Logger.i(TAG, "ChannelBroker.screenSharing");
        this.connection = ClientManager.getInstance().getConnection();
        // Event id 9 has no case in the response handlers, so replies to this request are ignored.
        BinRequestMessage req = newMessage(BaseBroker.TYPE_UPDATE, 9);
        setStringField(req, (byte) 18, channelId);
        setLongField(req, (byte) 22, action);
        if(connection != null && connection.isConnected()) {
            connection.getManager().createTransaction(req, this).send();
        }else {
            Logger.e("broker init error client == null. sendRequest: screenSharing");
        }
    }

    public void keepAlive() {
        Logger.i( TAG, "ChannelBroker.keepAlive");
        // Unlike the other requests, this one goes through the inherited client via
        // sendMessageWithCallback; if that client is null nothing is sent and no failure is
        // counted.
        this.connection = ClientManager.getInstance().getConnection();
        BinRequestMessage req = newMessage(BaseBroker.TYPE_UPDATE, TYPE_PING);
        setStringField(req, (byte) 18, channelId);
        Logger.e(TAG, "-x-x-x-x-x-x channel broker send keepAlive........");
        sendMessageWithCallback(req);
    }

    private void stopKeepAlive() {
        // Returns early when no timer runs, so leave and the failure limit can both call it
        // without harm.
        if (keepAliveTimer == null) {
            return;
        }

        keepAliveTimer.cancel();
        keepAliveTimer = null;
    }

    @Override
    public void onResponseFailed(byte failType, Transaction transaction) {

        // 消息类型 16 为 EWB 地址相关请求
        if (transaction.getRequest().isType((byte) 16)) {
            Logger.e(TAG, "get EWB url failed: " + failType );
            // Every EWB request failure, whatever its failType, is broadcast as event_get_ewb with
            // code 1048580.
            BlinkRoomManager.getInstance().getDataBroadcast().broadcast("event_get_ewb", 1048580);
            return;
        }

        int eventId = getIntFromHeader(transaction);
        // The status is -1 when no frame was received.
        byte resStatus = transaction != null && transaction.getFrame() != null ? transaction.getFrame().getStatus() : -1;
        // A TYPE_UPDATE failure always gives error code 2; other fail types map the frame status
        // through StatusMapper.
        int errCode = failType == TYPE_UPDATE ? 2 :
                StatusMapper.toErrorCode(resStatus);
        switch (eventId) {
            case TYPE_JOIN:
                Logger.e(TAG, "channel broker onRespNotOk: EVENT_JOIN     \nfailedType:  " + failType);
                BlinkRoomManager.getInstance().getDataBroadcast().broadcast("event_connection_failed",
                        1048580, errCode);
                break;
            case TYPE_LEAVE_CODE:
                Logger.e(TAG, "channel broker onRespNotOk:  EVENT_LEAVE     \nfailedType:   " + failType);
                // A failed leave still broadcasts event_leave_channel, with 1048580 where the
                // success path uses 1048579.
                BlinkRoomManager.getInstance().getDataBroadcast().broadcast("event_leave_channel", 1048580);
                break;
            case TYPE_PING:
                Logger.e(TAG, "channel broker onRespNotOk:  EVENT_PING  times == " + keepAliveFailures + " failedType: " + failType);
                // Each failed ping counts toward the limit in onKeepAliveFailed.
                onKeepAliveFailed();
                break;

            case TYPE_UPDATE_TALK:
                Logger.d("xxxxxx updateType OnResponse Not OK !!!!!FailType : " + failType);
                break;

            case TYPE_MEDIA_STREAM:
                Logger.d("xxxxxx update mediaStream type OnResponse Not OK !!!!!FailType : " + failType);
                break;

            case TYPE_TURN_TALK:
                Logger.e(TAG, "channel broker onRespNotOk:  EVENT_TURNTALKTYPE     \nfailedType:   " + failType
                        + "  responseStatus: " + BinStatus.fromCode(resStatus));
                // The mapped error code goes to the listener; the success path passes 0.
                listener.onTurnTalkTypeResult(errCode);
                Logger.d("xxxxxx update mediaStream type OnResponse Not OK !!!!!FailType : " + failType);
                break;
            default:
                break;
        }

    }

    @Override
    public void onResponseOk(Transaction transaction, BinFrame frame) {
        int eventId = getIntFromHeader(transaction);
        // 消息类型 16 为 EWB 地址相关请求
        if (transaction.getRequest().isType((byte) 16)) {

            // For type 16 the address is the content of the frame's first header.
            String url = frame.getHeader().getContent();
            if (eventId == 1) { // getEWBURL
                if (TextUtils.isEmpty(url)) {
                    Logger.d(TAG, "get EWB url successfully:  but url is null");
                    BlinkRoomManager.getInstance().getDataBroadcast().broadcast("event_get_ewb", 1048580);
                    return;
                }
                Logger.i( TAG, "get EWB url successfully: " + url);
                // For example, a returned address ending in ?id=7 becomes ?id=7&type=android, and
                // ?id=7&type=android&role=guest for an observer.
                url = url + "&type=android";

                if(BlinkRoomManager.Config.defaultUserType == BlinkEngine.UserType.Blink_User_Observer){
                    url = url + "&role=guest";
                }
                Bundle bundle = new Bundle();
                bundle.putString("key", url);
                BlinkRoomManager.getInstance().getDataBroadcast().broadcast("event_get_ewb", 1048579, bundle);
                // Only a non-empty address from getEWBURL reaches this line and marks the channel
                // ready.
                BlinkRoomManager.Config.channelReady = true;
            } else if (eventId == TYPE_PING) { // queryEWBURL
                Logger.d(TAG, "query EWB url = " + url);
                // A query reply marks the channel ready only when it carries an address, and
                // broadcasts nothing.
                if (!TextUtils.isEmpty(url)) {
                    BlinkRoomManager.Config.channelReady = true;
                }
            }
            return;
        }

        switch (eventId) {
            case TYPE_JOIN:
                Logger.i( TAG, "join channel successfully!");
                // Keep-alive starts only after the join succeeds.
                startKeepAlive();
                BlinkRoomManager.getInstance().getDataBroadcast().broadcast("event_join_channel",
                        1048579);
                try {
                    // With exactly two headers the peer list is read from the second; otherwise it
                    // comes from the first.
                    String bodyString = (frame.getHeaders().size() == 2 ? frame.getHeaders().get(1) : frame.getHeader()).getContent();
                    Logger.d(TAG, "body-----" + bodyString);
                    if (!TextUtils.isEmpty(bodyString)) {
                        try {
                            JSONArray userArray = new JSONArray(bodyString);
                            String remoteId;
                            JSONObject newPeer;
                            String remoteName;// userName
                            long type;
                            long talkType;
                            int screenSharingStatus;
                            // An empty array reports isNull(0) as true, so the loop is skipped, as
                            // it is when the first entry is JSON null.
                            if (!userArray.isNull(0)) {
                                int count = userArray.length();
                                for (int i = 0; i < count; i++) {
                                    newPeer = userArray.getJSONObject(i);
                                    // userId and type are required: if either is missing the call
                                    // throws, and the enclosing catch abandons this peer and all
                                    // later ones.
                                    remoteId = newPeer.getString("userId");
                                    type = newPeer.getLong("type");
                                    // Optional keys fall back to defaults: talktype to 1,
                                    // screenSharingStatus to 0 and userName to an empty string.
                                    talkType = 1;
                                    if (newPeer.has("talktype")) {
                                        talkType = newPeer.getLong("talktype");
                                    }
                                    screenSharingStatus = 0;
                                    if (newPeer.has("screenSharingStatus")) {
                                        screenSharingStatus = newPeer.getInt("screenSharingStatus");
                                    }

                                    remoteName = newPeer.has("userName") ? newPeer.getString("userName") : "";

                                    if (!TextUtils.isEmpty(remoteId)) {

                                        // Entries with the local user's id are skipped, so only
                                        // remote users are reported.
                                        if (BlinkRoomManager.Config.localUserId.equals(remoteId)) {// 过滤自己
                                            continue;
                                        }


                                        if (this.listener != null) {
                                            // A listener exception is caught per peer, so the
                                            // remaining peers are still reported.
                                            try {
                                                this.listener.onRemoteUserJoined(remoteId, remoteName, type, talkType,
										screenSharingStatus);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after the peer list whether or not parsing succeeded, since parse errors
                // are caught above.
                queryEWBURL(channelId);
                break;
            case TYPE_LEAVE_CODE:

                Logger.i( TAG, "leave channel successfully");
                BlinkRoomManager.getInstance().getDataBroadcast().broadcast("event_leave_channel",
                        1048579);
                break;
            case TYPE_PING:
                // A successful ping clears the count, so only consecutive failures reach the
                // limit.
                keepAliveFailures  = 0;
                Logger.e(TAG, "-x-x-x-x-x-x channel broker send keepAlive onResponse OK !");
                break;

            case TYPE_UPDATE_TALK:
                Logger.d("xxxxxx updateType OnResponse OK !");
                break;

            case ChannelBroker.TYPE_MEDIA_STREAM:
                Logger.d("xxxxxx mediaStream type OnResponse OK !");

                break;
            case TYPE_TURN_TALK:
                Logger.d(TAG, "turn talk type successfully!");
                listener.onTurnTalkTypeResult(0);
                break;
            default:
                break;
        }

    }


    public void updateMediaStreamType(ArrayList<BlinkRoomManager.Pair> mediaStreamTypeList) {
        this.connection = ClientManager.getInstance().getConnection();
        // The pairs are serialized to JSON with GsonParser and sent as the message header; replies
        // are only logged.
        BinRequestMessage req = newMessage(BaseBroker.TYPE_UPDATE, TYPE_MEDIA_STREAM);
        setStringField(req, (byte) 18, channelId);
        String payload = GsonParser.moduleTojson(mediaStreamTypeList);
        setHeader(req, new BinHeader(payload));
        if(connection != null && connection.isConnected()) {
            connection.getManager().createTransaction(req, this).send();
        }else {
            Logger.e("broker init error client == null. sendRequest: update mediaStream type....");
        }
    }
}
