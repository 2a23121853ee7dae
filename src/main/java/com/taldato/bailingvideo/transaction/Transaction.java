/*
 * Tracks one request and its reply: it takes an id from its manager, sends over the manager's
 * connection, and hands at most one final outcome to its callback. onResponse, expire, release and
 * a failed send each check the callback under the lock on key and clear it after use, so whichever
 * runs first wins and later ones do nothing. TransactionManager's expiry thread drives the expired
 * path, and the timestamp of 0 it sets makes a late onResponse return at once.
 */
package com.taldato.bailingvideo.transaction;

import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinFrame;
import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinHeader;
import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinRequestMessage;

import java.util.ArrayList;

/**
 * {@code Transaction} 事务
 *
 */
public class Transaction {

    /**
     * 记录事务开始时间戳
     */
    private long timestamp;

    /**
     * 回调接口
     */
    private TransactionCallback callback;

    /**
     * 请求帧
     */
    private BinRequestMessage request;

    /**
     * 响应帧
     */
    private BinFrame frame;

    /**
     * 事务的key
     */
    private String key;

    /**
     * Used only by onResponse, which adds these headers to the response frame just before the
     * response callback.
     */
    private ArrayList<BinHeader> headers;

    /**
     * Null when built through create(); then no id is assigned, updateFrame sends nothing and send
     * reports failure.
     */
    private TransactionManager manager;

    /** 父{@code Transaction} */
    private Transaction parent;

    /** 上下文 */
    private Object payload;

    /**
     * {@code Transaction} 创建实例
     *
     * @param manager
     *            事务管理器
     * @param request
     *            请求帧
     * @param callback
     *            回调
     */
    Transaction(TransactionManager manager, BinRequestMessage request, TransactionCallback callback) {
		
        // Each transaction keeps its own manager; create() passes null, which leaves the others'.
        this.manager = manager;
        this.request = request;
        // Only a request without an id gets one, so an id the caller already set is kept and the
        // counter is not advanced.
        if (null != this.manager && null == this.request.transactionId) {
            this.request.setTransactionId(this.manager.nextId());
        }
        this.timestamp = System.currentTimeMillis();
        this.callback = callback;
        this.key = request.getKey();

        StringBuilder sb = new StringBuilder(256);
        sb.append("Method: [").append(this.request.getMethod()).append("]; key:")
                .append("[").append(key).append("]");
		System.out.println("CinStack CreateTransaction");

    }

	public void buildFrame(byte requestFrameType) {
		BinFrame frame = new BinFrame(request, requestFrameType);
		// updateFrame keeps the frame and sends it only while the manager's connection is
		// connected; otherwise it is stored unsent.
		updateFrame(frame);
	}

    /**
     * 更新事务开始时间戳
     */
    void resetTimestamp() {
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * {@code Transaction} 删除事务
     */
    public void removeFromManager() {
        if (null != manager && null != key) {
            // Passes false, so the entry is only dropped from the cache and the timestamp is kept,
            // meaning a later response is still delivered.
            manager.expireTransaction(this.key, false);
        }
    }

	public BinRequestMessage getRequest() {
		return request;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setFrame(BinFrame frame) {
		this.frame = frame;
	}

    /**
     * {@code Transaction} 释放事务
     */
    public void release() {
        // Clearing the callback under the same lock used by expire and onResponse means only one
        // of them reaches it.
        synchronized (key) {
            if (null != callback) {
                callback.onTransactionFailed(this);
                callback = null;
            }
        }

    }

    /**
     * {@code isExpired} 判断事务是否过期
     *
     * @param timeout
     * @return
     */
    boolean isExpired(long timeout) {
        // Strictly greater: with timestamp 1000 and timeout 5000, a check at 6000 gives false and
        // one at 6001 gives true.
        return System.currentTimeMillis() - this.timestamp > timeout;
    }

    /**
     * {@code updateFrame} 更新请求帧
     *
     * @param frame
     */
    public void updateFrame(BinFrame frame) {
        if (frame != null) {
            this.frame = frame;
            if (manager != null
                    && manager.getConnection() != null
                    && manager.getConnection().isConnected()) {
                manager.getConnection().sendFrame(this.frame);
            }
        }
    }

    /**
     * {@code expire} 事务过期
     */
    public void expire() {
        synchronized (key) {
            if (null != callback) {
                callback.onTransactionExpired(this);
                callback = null;
            }
        }

    }

    /**
     * {@code getFrame} 获取响应帧
     *
     * @return 响应帧
     */
    public BinFrame getFrame() {
        return frame;
    }

    /**
     * {@code getKey} 获取事务的key
     *
     * @return 事务的key
     */
    public String getKey() {
        return key;
    }

    /**
     * {@code send} 发送请求
     */
    public synchronized void send() {
        if (null == this.request) {
            return;
        }
        // Without a connected connection the callback fails at once, without waiting for the
        // expiry thread.
        if (!(null != manager && null != manager.getConnection() && manager
                .getConnection().isConnected())) {
            synchronized (key) {
                if (null != callback) {
                    callback.onTransactionFailed(this);
                    callback = null;
                }
            }
        } else {
            manager.getConnection().sendTransaction(this);
        }
    }

    /**
     * {@code onResponse} 事务收到响应帧
     *
     * @param frame
     */
    public void onResponse(BinFrame frame) {
		// TransactionManager.expireTransaction sets 0 when it expires this transaction, so a
		// response arriving afterwards is dropped.
		if (timestamp == 0)
			return;
        this.frame = frame;
		System.out.println("CinStack ResponseReceived. TransactionKey:\r\n" + key);
		System.out.println("CinStack ResponseReceived. TransactionKey:\r\n" + this.frame);
		// A frame with this header is treated as interim: its body becomes the payload, the timer
		// restarts and the transaction is put back into the manager's cache, while the callback
		// stays for a later frame.
		if (frame.containsHeader((byte) -78)){
	        this.setPayload(frame.getBody());
			resetTimestamp();
			manager.addTransaction(key, this);
			return;
		}

		synchronized (key) {
            if (null != callback) {
				if (null != headers){
					this.frame.addHeaders(headers);
				}
                callback.onTransactionResponse(this);
                callback = null;
            }
        }

    }

    /**
     * No manager: the request keeps whatever id it has, nothing is cached, and send reports
     * failure.
     */
    public static Transaction create(BinRequestMessage request, TransactionCallback callback) {
        return new Transaction(null, request, callback);
    }

    public void addHeaders(ArrayList<BinHeader> arrayList) {
        if (headers == null){
            headers = new ArrayList<>();
        }
        headers.addAll(arrayList);
    }

    public void setParent(Transaction parent) {
        this.parent = parent;
    }

    /**
     * {@code getParent} 获取父{@code Transaction}
     *
     * @return 父{@code Transaction}
     */
    public Transaction getParent() {
        return this.parent;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

}
