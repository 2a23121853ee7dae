// Stand-in for the video engine's ClientManager: holds the one broker connection and makes transactions on it.
package com.taldato.bailingvideo.core.stack.broker;

import com.taldato.bailingvideo.core.stack.broker.connection.BinConnection;
import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinRequestMessage;
import com.taldato.bailingvideo.transaction.Transaction;
import com.taldato.bailingvideo.transaction.TransactionCallback;

public class ClientManager {
    private static final ClientManager INSTANCE = new ClientManager();
    private final BinConnection connection = new BinConnection();

    public static ClientManager getInstance() {
        return INSTANCE;
    }

    public BinConnection getConnection() {
        return connection;
    }

    public Transaction createTransaction(BinRequestMessage request, TransactionCallback callback) {
        return connection.getManager().createTransaction(request, callback);
    }
}
