/*
 * Base class for channel signalling brokers. It builds binary request messages from typed fields,
 * sends them through a ClientManager, and turns transaction callbacks into two hooks that
 * subclasses implement: onResponseOk and onResponseFailed. A request gets its type from
 * newMessage, along with field 13 holding the given id, and then more fields through the set
 * helpers. A client must be set through bind, setClient or a subclass constructor before the send
 * methods do anything; with no client they return silently. The failType passed to
 * onResponseFailed tells which callback fired: TYPE_BEGIN, TYPE_END or TYPE_UPDATE.
 */
package com.taldato.bailingvideo.e.a.a.channel;

import com.taldato.bailingvideo.core.stack.broker.ClientManager;
import com.taldato.bailingvideo.transaction.Transaction;
import com.taldato.bailingvideo.transaction.TransactionCallback;
import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinBaseMessage;
import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinFrame;
import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinHeader;
import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinRequestMessage;
import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinTransactionId;

/**
 * broker的基类。提供消息组装与发送的工具方法。
 */
public abstract class BaseBroker implements TransactionCallback {

    /**
     * Passed as failType when a request fails and its frame lacks the -128 flag.
     */
    public static final byte TYPE_BEGIN = 0x01;

    /**
     * Passed as failType from onRequestSent.
     */
    public static final byte TYPE_END = 0x02;

    /**
     * Passed as failType from onRequestDone; ChannelBroker also uses it as the message type of
     * most channel requests, and its onResponseFailed maps this failType to error code 2.
     */
    public static final byte TYPE_UPDATE = 0x03;

    public static final byte TYPE_QUERY = 0x04;

    protected static final int DEFAULT_CODE = 0;

    protected ClientManager client;

    protected Callback2 callback;

    protected interface Callback2 {
    }


    /**
     * Replaces both client and callback, unlike setClient, so a null client here turns the send
     * helpers into no-ops.
     */
    public void bind(ClientManager client, Callback2 callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onRequestFailed(Transaction t) {
        // A failed request whose frame carries flag -128 is routed to onResponseOk as a success;
        // any other failure, including one with no frame, reaches onResponseFailed with
        // TYPE_BEGIN.
        final BinFrame frame = t.getFrame();
        if (frame != null && frame.hasFlag((byte) -128)) {
            onResponseOk(t, frame);
        } else {
            onResponseFailed(TYPE_BEGIN, t);
        }
    }

    @Override
    public void onRequestSent(Transaction t) {
        // A sent request is reported as onResponseFailed with TYPE_END; each subclass decides per
        // failType what to do with it.
        onResponseFailed(TYPE_END, t);
    }


    public static String getBodyString(Transaction t) {
        // Returns null when the transaction has no frame or the frame has no header, so callers
        // must check for null.
        if (t.getFrame() == null || t.getFrame().getHeader() == null) {
            return null;
        } else {
            return t.getFrame().getHeader().getContent();
        }
    }


    public abstract void onResponseFailed(byte failType, Transaction transaction);

    public abstract void onResponseOk(Transaction transaction, BinFrame frame);


    public int getIntFromHeader(Transaction transaction) {
        // Narrows the request's header id to int, dropping its high 32 bits, and returns 0 when no
        // header id is set; 0 matches none of ChannelBroker's event cases.
        return transaction.getRequest().headerId != null ? (int) transaction.getRequest().headerId.getLong() : 0;
    }

    public int getSecondaryIntFromHeader(Transaction transaction) {
        return transaction.getRequest().secondaryHeaderId != null ? (int) transaction.getRequest().secondaryHeaderId.getLong() : 0;
    }

    // 消息组装相关的接口
    //------------------------------------------------------------------------------------------------------------------

    public static String getStringField(BinBaseMessage msg, byte id) {
        // The field getters return null or 0 when the id is absent, so for getLongField a stored 0
        // and a missing field look the same.
        boolean exists = msg.hasField(id);
        return exists ? msg.getField(id).getString() : null;
    }

    public byte[] getBytesField(BinBaseMessage msg, byte id) {
        boolean exists = msg.hasField(id);
        return exists ? msg.getField(id).getBytes() : null;
    }

    public static long getLongField(BinBaseMessage msg, byte id) {
        boolean exists = msg.hasField(id);
        return exists ? msg.getField(id).getLong() : 0L;
    }

    public static BinRequestMessage newMessage(byte type, long tranId) {
        final BinRequestMessage req = new BinRequestMessage(type);
        // Field 13 carries tranId; ChannelBroker passes its event constant here, so TYPE_JOIN
        // gives field 13 the value 4.
        req.addField(new BinTransactionId((byte) 13, tranId));
        return req;
    }

    public static void setStringField(BinBaseMessage msg, byte id, String val) {
        // Each typed setter wraps the value with its id in a BinTransactionId and appends it to
        // the message.
        msg.addField(new BinTransactionId(id, val));
    }

    public static void setBytesField(BinBaseMessage msg, byte id, byte[] val) {
        msg.addField(new BinTransactionId(id, val));
    }

    public static void setLongField(BinBaseMessage msg, byte id, long val) {
        msg.addField(new BinTransactionId(id, val));
    }

    public static void setRawPayload(BinBaseMessage msg, byte[] payload) {
        msg.setPayload(payload);
    }

    public static void setHeader(BinBaseMessage msg, BinHeader header) {
        msg.setHeader(header);
    }


    public void setClient(ClientManager client) {
        // Null is ignored, so this cannot clear a client; bind can.
        if (client != null)
            this.client = client;
    }

    public void sendMessageWithCallback(BinRequestMessage request) {
        // Registers this broker as the transaction callback, so the outcome comes back to
        // onResponseOk or onResponseFailed.
        if (this.client != null)
            this.client.createTransaction(request, this).send();
    }

    public void sendMessage(BinRequestMessage request) {
        // Passes no callback, so this broker's hooks are not attached to the transaction.
        if (this.client != null)
            this.client.createTransaction(request, null).send();
    }

    public void sendMessageWithBody(BinRequestMessage request, Object body) {
        // The body is attached before send so it goes out with the request, and this broker is the
        // callback.
        if (this.client != null){
            Transaction transaction = this.client.createTransaction(request, this);
            transaction.setPayload(body);
            transaction.send();
        }
    }

    @Override
    public void onRequestDone(Transaction transaction) {
        // onRequestDone maps to onResponseFailed with TYPE_UPDATE, which ChannelBroker turns into
        // error code 2.
        onResponseFailed(TYPE_UPDATE, transaction);
    }
}
