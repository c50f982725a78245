// Stand-in for Huawei AGConnect Cloud Storage (agconnect-storage, not served): keeps the storage
// tasks that have started and not yet ended reachable while they run on the pool.
package com.huawei.agconnect.cloud.storage.core;

import java.util.HashSet;
import java.util.Set;

public final class AgcActiveTaskManager {
    private static final AgcActiveTaskManager INSTANCE = new AgcActiveTaskManager();
    private final Set<StorageTask<?>> active = new HashSet<>();

    public static AgcActiveTaskManager getInstance() {
        return INSTANCE;
    }

    public synchronized void ensureRegistered(StorageTask<?> task) {
        active.removeIf(StorageTask::isComplete);
        active.add(task);
    }
}
