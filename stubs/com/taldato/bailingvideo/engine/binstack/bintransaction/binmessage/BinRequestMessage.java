// Stand-in for the video engine's BinRequestMessage: a request, keyed by its transaction id once it has one.
package com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage;

public class BinRequestMessage extends BinBaseMessage {
    public BinTransactionId transactionId;

    public BinRequestMessage(byte type) {
        super(type);
    }

    public void setTransactionId(BinTransactionId transactionId) {
        this.transactionId = transactionId;
    }

    public String getKey() {
        return transactionId != null ? "T" + transactionId.getLong()
                : "R" + type + "-" + (headerId == null ? 0 : headerId.getLong()) + "-" + System.identityHashCode(this);
    }
}
