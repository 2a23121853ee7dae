// Stand-in for the video engine's TaskQueue: runs posted tasks one after another on its own thread.
package com.taldato.bailingvideo.core.base.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskQueue {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void post(Runnable task) {
        executor.execute(task);
    }
}
