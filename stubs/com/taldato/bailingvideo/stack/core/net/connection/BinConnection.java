// Stand-in for the video engine's transport connection. It is connected only when connect() is called, records
// every frame and transaction sent, and hands each transaction the answer of the channel server stand-in.
package com.taldato.bailingvideo.stack.core.net.connection;

import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinFrame;
import com.taldato.bailingvideo.transaction.Transaction;

import java.util.ArrayList;
import java.util.List;

public class BinConnection {
    public final List<BinFrame> sentFrames = new ArrayList<>();
    public final List<Transaction> sentTransactions = new ArrayList<>();
    private boolean connected;

    public void connect() {
        connected = true;
    }

    public void close() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public void sendFrame(BinFrame frame) {
        sentFrames.add(frame);
    }

    public void sendTransaction(Transaction transaction) {
        sentTransactions.add(transaction);
        if (transaction.getFrame() != null) {
            sendFrame(transaction.getFrame());
        }
        transaction.onResponse(ChannelServer.answer(this, transaction.getRequest()));
    }
}
