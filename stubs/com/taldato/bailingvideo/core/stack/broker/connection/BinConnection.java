// Stand-in for the video engine's broker connection: the transport connection together with the
// TransactionManager of its requests.
package com.taldato.bailingvideo.core.stack.broker.connection;

import com.taldato.bailingvideo.transaction.TransactionManager;

public class BinConnection extends com.taldato.bailingvideo.stack.core.net.connection.BinConnection {
    private final TransactionManager manager = new TransactionManager(this);

    public TransactionManager getManager() {
        return manager;
    }
}
