// Stand-in for Huawei AGConnect Cloud Storage (agconnect-storage, not served): told of a storage
// task's progress with its state at that point.
package com.huawei.agconnect.cloud.storage.core;

public interface OnProgressListener<TResult> {
    void onProgress(TResult state);
}
