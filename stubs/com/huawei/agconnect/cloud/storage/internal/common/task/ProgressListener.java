// Stand-in for Huawei AGConnect Cloud Storage (not served): a progress listener of a storage task,
// given the task's state at that point.
package com.huawei.agconnect.cloud.storage.internal.common.task;

import com.huawei.agconnect.cloud.storage.core.OnProgressListener;
import java.util.concurrent.Executor;
import tasks.Task;

public final class ProgressListener<TResult> extends ListenerCallback<TResult> {
    ProgressListener(Executor executor, OnProgressListener<TResult> listener) {
        super(executor, listener, 1);
    }

    @Override
    void deliver(Task<TResult> task) {
        ((OnProgressListener<TResult>) listener).onProgress(((BaseStorageTask<TResult>) task).getTimePointState());
    }
}
