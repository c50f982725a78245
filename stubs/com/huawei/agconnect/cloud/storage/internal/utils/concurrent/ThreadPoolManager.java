// Stand-in for Huawei AGConnect Cloud Storage (agconnect-storage, not served): the pool the storage
// tasks run on.
package com.huawei.agconnect.cloud.storage.internal.utils.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }
}
