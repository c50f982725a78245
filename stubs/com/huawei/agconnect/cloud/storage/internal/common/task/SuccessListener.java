// Stand-in for Huawei AGConnect Cloud Storage (not served): a success listener of a storage task.
package com.huawei.agconnect.cloud.storage.internal.common.task;

import java.util.concurrent.Executor;
import tasks.OnSuccessListener;
import tasks.Task;

public final class SuccessListener<TResult> extends ListenerCallback<TResult> {
    SuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        super(executor, listener, 8);
    }

    @Override
    void deliver(Task<TResult> task) {
        ((OnSuccessListener<? super TResult>) listener).onSuccess(task.getResult());
    }
}
