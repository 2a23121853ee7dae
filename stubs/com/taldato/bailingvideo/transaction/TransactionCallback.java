// Stand-in for the video engine's TransactionCallback: how a transaction ends. The brokers implement the
// onRequest* names; a Transaction calls the onTransaction* names, which hand on to them (a response to
// onRequestFailed, which checks the response's OK flag; a failed send to onRequestSent; an expiry to
// onRequestDone).
package com.taldato.bailingvideo.transaction;

public interface TransactionCallback {
    void onRequestFailed(Transaction t);

    void onRequestSent(Transaction t);

    void onRequestDone(Transaction t);

    default void onTransactionResponse(Transaction t) {
        onRequestFailed(t);
    }

    default void onTransactionFailed(Transaction t) {
        onRequestSent(t);
    }

    default void onTransactionExpired(Transaction t) {
        onRequestDone(t);
    }
}
