// Stand-in for Huawei AGConnect Cloud Storage (agconnect-storage, not served): the tries a task has
// left (retryCount).
package com.huawei.agconnect.cloud.storage.core.net.support;

import com.huawei.agconnect.cloud.storage.core.StorageReference;

public class RetryPolicy extends RetryContext {
    public int retryCount;

    public RetryPolicy(StorageReference storage, int retryCount) {
        super(storage);
        this.retryCount = retryCount;
    }
}
