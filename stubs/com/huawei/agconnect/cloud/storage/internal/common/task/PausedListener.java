// Stand-in for Huawei AGConnect Cloud Storage (not served): a pause listener of a storage task,
// given the task's state at that point.
package com.huawei.agconnect.cloud.storage.internal.common.task;

import com.huawei.agconnect.cloud.storage.core.OnPausedListener;
import java.util.concurrent.Executor;
import tasks.Task;

public final class PausedListener<TResult> extends ListenerCallback<TResult> {
    PausedListener(Executor executor, OnPausedListener<TResult> listener) {
        super(executor, listener, 2);
    }

    @Override
    void deliver(Task<TResult> task) {
        ((OnPausedListener<TResult>) listener).onPaused(((BaseStorageTask<TResult>) task).getTimePointState());
    }
}
