/*
 * Keeps pending transactions in an LRU cache keyed by request key and runs as a thread that
 * expires them. run waits on lock for up to timeout milliseconds, then expires each cached
 * transaction older than 5000 ms. addTransaction restores the 6000 ms timeout and notifies, while
 * expireTransaction sets timeout to 0 once the cache empties, so wait(0) blocks until the next add
 * or quit. It also hands out transaction ids.
 */
package com.taldato.bailingvideo.transaction;

import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinRequestMessage;
import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinTransactionId;
import com.taldato.bailingvideo.stack.core.net.connection.BinConnection;
import com.taldato.bailingvideo.stack.core.util.CacheNode;
import com.taldato.bailingvideo.stack.core.util.LruCache;

import java.util.concurrent.atomic.AtomicLong;

/**
 * <pre>
 * 事务管理器
 * </pre>
 *
 */
public class TransactionManager extends Thread {

    private Object lock;

    private LruCache<String, Transaction> transactions;

    private boolean running;

    private AtomicLong idCounter;

    private int timeout;

    private BinConnection connection;
	
	private static final int DEFAULT_TIMEOUT_MS = 6000;

    /**
     * @param connection
     */
    public TransactionManager(BinConnection connection) {
        setName("BinTransactionManager");
        transactions = new LruCache<String, Transaction>();
        running = true;
        lock = new Object();
		timeout = DEFAULT_TIMEOUT_MS;
        this.connection = connection;
        this.idCounter = new AtomicLong();
    }

    /**
     * {@code expireTransaction} 删除或者过期事务
     *
     * @param key
     */
    public synchronized void expireTransaction(String key, boolean isExpired) {
        // 删除或者标记过期
        CacheNode<Transaction> node = transactions.remove(key);
        if (null != node && null != node.getValue()) {
            if (isExpired) {
                // Timestamp 0 makes Transaction.onResponse ignore a response arriving after
                // expiry; with isExpired false the entry is only removed.
                node.getValue().setTimestamp(0);
            }
        }

        if (this.transactions.size() == 0) {
            timeout = 0;
        }
    }

    public BinTransactionId nextId() {
        // Ids wrap to 0 once the counter passes Integer.MAX_VALUE: after returning 2147483647 the
        // counter holds 2147483648, so the next call resets it and returns 0.
        if (idCounter.longValue() > Integer.MAX_VALUE) {
            idCounter.set(0l);
        }
        return new BinTransactionId((byte) 4, idCounter.getAndIncrement());
    }

    public BinConnection getConnection() {
        return this.connection;
    }

    /**
     * {@code clearAll} 清理所有事务
     */
    public void clearAll() {
        this.transactions.resetIterator();
        Transaction t = null;
        while ((t = this.transactions.next()) != null) {
            // Each cached transaction gets onTransactionExpired first, then is removed with its
            // timestamp set to 0.
            t.expire();
            this.expireTransaction(t.getKey(), true);
        }
    }

    /**
     * 启动TransactionManager线程，清理过期的请求
     */
    @Override
    public void run() {
        while (running) {
            // 检查并清理过期请求
            try {
                synchronized (lock) {
                    lock.wait(this.timeout);
                }
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            transactions.resetIterator();
            Transaction t = null;
            // 检查过期请求
            while ((t = transactions.next()) != null) {
                // Expiry is seen only at a scan, so a transaction is reported at the first wake-up
                // after its 5000 ms pass; with no other adds, one added at time 0 is expired at
                // the scan near 6000 ms.
                if (t.isExpired(5000L)) {
                    // Removing and stamping 0 before t.expire() means a response arriving after
                    // this point is dropped by onResponse.
                    this.expireTransaction(t.getKey(), true);
                    t.expire();
                }
            }
        }
        // 退出时，清理结束
        transactions.resetIterator();
        // After quit(), every remaining transaction is expired, so each pending callback gets
        // onTransactionExpired.
        Transaction t = null;
        while ((t = transactions.next()) != null) {
            this.expireTransaction(t.getKey(), true);
            t.expire();
        }
    }

    /**
     * {@code addTransaction} 缓存事务
     *
     * @param key
     *            请求key
     * @param remoteTransaction
     *            事务请求体
     */
    public synchronized void addTransaction(String key, Transaction remoteTransaction) {
        if (null != key) {
            // 重新激活
            transactions.put(key, remoteTransaction);
            // Any add restores the 6000 ms wait and wakes the thread, which matters when timeout
            // was 0 and run was waiting without limit.
            this.timeout = DEFAULT_TIMEOUT_MS;
            synchronized (lock) {
                lock.notify();
            }
        }
    }

    /**
     * {@code getTransaction} 获取缓存
     *
     * @param key
     *            缓存key
     * @return 事务
     */
    public synchronized Transaction getTransaction(String key) {
        return transactions.get(key);
    }

    public void quit() {
        if (running) {
            // The notify wakes run even from an unbounded wait, so it leaves the loop instead of
            // staying blocked.
            running = false;
            synchronized (lock) {
                lock.notify();
            }
        }
    }

    /**
     * 创建Transaction
     *
     * @param remoteMessage
     *            请求体
     * @param listener
     *            回调接口
     * @return 返回事务
     */
    public Transaction createTransaction(BinRequestMessage remoteMessage,
            TransactionCallback listener) {
        Transaction transaction = new Transaction(this, remoteMessage, listener);
        // 请求和接收回调
        if (listener != null) {
            // Only transactions with a listener are cached, so ones without never reach the expiry
            // thread.
            this.addTransaction(remoteMessage.getKey(), transaction);
        }
        return transaction;
    }

}
