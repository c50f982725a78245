// Stand-in for Huawei AGConnect Cloud Storage (not served): a completion listener of a storage
// task, also told of a pause.
package com.huawei.agconnect.cloud.storage.internal.common.task;

import java.util.concurrent.Executor;
import tasks.OnCompleteListener;
import tasks.Task;

public final class ExecutionListener<TResult> extends ListenerCallback<TResult> {
    ExecutionListener(Executor executor, OnCompleteListener<TResult> listener) {
        super(executor, listener, 2 | 4 | 8 | 16);
    }

    @Override
    void deliver(Task<TResult> task) {
        ((OnCompleteListener<TResult>) listener).onComplete(task);
    }
}
