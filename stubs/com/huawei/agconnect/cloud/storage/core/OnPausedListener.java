// Stand-in for Huawei AGConnect Cloud Storage (agconnect-storage, not served): told of a storage
// task's pause with its state at that point.
package com.huawei.agconnect.cloud.storage.core;

public interface OnPausedListener<TResult> {
    void onPaused(TResult state);
}
