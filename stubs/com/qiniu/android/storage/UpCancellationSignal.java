// Stand-in for Qiniu's UpCancellationSignal: lets the caller cancel an upload before it is stored.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
