// Stand-in for Huawei AGConnect Cloud Storage (agconnect-storage, not served): a request's reference
// and how many tries it has made.
package com.huawei.agconnect.cloud.storage.core.net.support;

import com.huawei.agconnect.cloud.storage.core.StorageReference;

public class RetryContext {
    private final StorageReference storage;
    private int retryTimes = 1;

    public RetryContext(StorageReference storage) {
        this.storage = storage;
    }

    public StorageReference getStorage() {
        return storage;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public void increaseRetryTimes() {
        retryTimes++;
    }
}
