// Stand-in for the task base of Huawei AGConnect Cloud Storage (agconnect-storage, not served): the
// state the in-tree StorageTask drives (bits 1 progress, 2 paused, 4 failed, 8 succeeded,
// 16 canceled) and its listeners, each run on its executor (the main thread unless given) when the
// task reaches its state, or at once when added after the task ended there.
package com.huawei.agconnect.cloud.storage.internal.common.task;

import android.app.Activity;
import com.huawei.agconnect.cloud.storage.core.OnPausedListener;
import com.huawei.agconnect.cloud.storage.core.OnProgressListener;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import tasks.Continuation;
import tasks.OnCancelListener;
import tasks.OnCompleteListener;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import tasks.SuccessContinuation;
import tasks.Task;
import tasks.TaskCallback;
import tasks.TaskCompletionSource;
import tasks.Tasks;

public abstract class BaseStorageTask<TResult> extends Task<TResult> {
    protected final Object lockObject = new Object();
    protected final Set<TaskCallback<TResult, ?>> continuations = new CopyOnWriteArraySet<>();
    protected final AtomicInteger currentState = new AtomicInteger(0);
    protected TResult finalResult;
    protected volatile Exception mException;

    public abstract TResult getTimePointState();

    public abstract boolean isInProgress();

    public abstract boolean isPaused();

    public abstract boolean pause();

    public abstract boolean resume();

    public abstract <R> Task continueWith(Continuation<TResult, R> continuation);

    public abstract <R> Task continueWith(Executor executor, Continuation<TResult, R> continuation);

    public abstract <R> Task continueWithTask(Continuation<TResult, Task<R>> continuation);

    public abstract <R> Task continueWithTask(Executor executor, Continuation<TResult, Task<R>> continuation);

    public abstract <R> Task onSuccessTask(SuccessContinuation<TResult, R> continuation);

    public abstract <R> Task onSuccessTask(Executor executor, SuccessContinuation<TResult, R> continuation);

    @Override
    public boolean isComplete() {
        return (currentState.get() & (4 | 8 | 16)) != 0;
    }

    @Override
    public boolean isSuccessful() {
        return (currentState.get() & 8) != 0;
    }

    @Override
    public boolean isCanceled() {
        return (currentState.get() & 16) != 0;
    }

    @Override
    public Exception getException() {
        return mException;
    }

    /** Fails the task; the failure and completion listeners run on the first failure only. */
    public void setException(Exception exception) {
        mException = exception;
        if (currentState.getAndSet(4) != 4) {
            dispatch(4);
        }
    }

    /**
     * This always returns true, and it runs only the listeners for state 16 without changing the
     * state, so isCanceled stays false; in the SDK cancel returns false for a task that has
     * already ended.
     */
    public boolean cancel() {
        dispatch(16);
        return true;
    }

    private void dispatch(int state) {
        synchronized (lockObject) {
            for (TaskCallback<TResult, ?> callback : continuations) {
                if (((ListenerCallback<TResult>) callback).firesOn(state)) {
                    callback.onComplete(this);
                }
            }
        }
    }

    private BaseStorageTask<TResult> add(ListenerCallback<TResult> callback) {
        continuations.add(callback);
        if (isComplete() && callback.firesOn(currentState.get())) {
            callback.onComplete(this);
        }
        return this;
    }

    private BaseStorageTask<TResult> remove(Object listener) {
        for (TaskCallback<TResult, ?> callback : continuations) {
            if (((ListenerCallback<TResult>) callback).listener == listener) {
                continuations.remove(callback);
            }
        }
        return this;
    }

    /**
     * The Activity overloads only run the listener on that activity's UI thread and leave it
     * registered, while in the SDK a listener added with an activity is removed when that activity
     * stops.
     */
    private static Executor uiOf(Activity activity) {
        return activity::runOnUiThread;
    }

    public BaseStorageTask<TResult> addOnCanceledListener(OnCancelListener listener) {
        return addOnCanceledListener(Tasks.mainExecutor(), listener);
    }

    public BaseStorageTask<TResult> addOnCanceledListener(Activity activity, OnCancelListener listener) {
        return addOnCanceledListener(uiOf(activity), listener);
    }

    public BaseStorageTask<TResult> addOnCanceledListener(Executor executor, OnCancelListener listener) {
        return add(new CanceledListener<>(executor, listener));
    }

    @Override
    public BaseStorageTask<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(Tasks.mainExecutor(), listener);
    }

    public BaseStorageTask<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(uiOf(activity), listener);
    }

    public BaseStorageTask<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        return add(new ExecutionListener<>(executor, listener));
    }

    public BaseStorageTask<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(Tasks.mainExecutor(), listener);
    }

    public BaseStorageTask<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return addOnFailureListener(uiOf(activity), listener);
    }

    public BaseStorageTask<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return add(new FailureListener<>(executor, listener));
    }

    public BaseStorageTask<TResult> addOnPausedListener(OnPausedListener<TResult> listener) {
        return addOnPausedListener(Tasks.mainExecutor(), listener);
    }

    public BaseStorageTask<TResult> addOnPausedListener(Activity activity, OnPausedListener<TResult> listener) {
        return addOnPausedListener(uiOf(activity), listener);
    }

    public BaseStorageTask<TResult> addOnPausedListener(Executor executor, OnPausedListener<TResult> listener) {
        return add(new PausedListener<>(executor, listener));
    }

    public BaseStorageTask<TResult> addOnProgressListener(OnProgressListener<TResult> listener) {
        return addOnProgressListener(Tasks.mainExecutor(), listener);
    }

    public BaseStorageTask<TResult> addOnProgressListener(Activity activity, OnProgressListener<TResult> listener) {
        return addOnProgressListener(uiOf(activity), listener);
    }

    public BaseStorageTask<TResult> addOnProgressListener(Executor executor, OnProgressListener<TResult> listener) {
        return add(new ProgressListener<>(executor, listener));
    }

    public BaseStorageTask<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(Tasks.mainExecutor(), listener);
    }

    public BaseStorageTask<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(uiOf(activity), listener);
    }

    @Override
    public BaseStorageTask<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        return add(new SuccessListener<>(executor, listener));
    }

    public BaseStorageTask<TResult> removeOnCanceledListener(OnCancelListener listener) {
        return remove(listener);
    }

    public BaseStorageTask<TResult> removeOnCompleteListener(OnCompleteListener<TResult> listener) {
        return remove(listener);
    }

    public BaseStorageTask<TResult> removeOnFailureListener(OnFailureListener listener) {
        return remove(listener);
    }

    public BaseStorageTask<TResult> removeOnPausedListener(OnPausedListener<TResult> listener) {
        return remove(listener);
    }

    public BaseStorageTask<TResult> removeOnProgressListener(OnProgressListener<TResult> listener) {
        return remove(listener);
    }

    public BaseStorageTask<TResult> removeOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return remove(listener);
    }

    /** The callback's value, once this task has ended, is the result of the returned task. */
    public Task continueWithTask(TaskCallback continuation) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        addOnCompleteListener(task -> {
            try {
                source.setResult(continuation.onComplete(task));
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private static final class FailureListener<TResult> extends ListenerCallback<TResult> {
        FailureListener(Executor executor, OnFailureListener listener) {
            super(executor, listener, 4);
        }

        @Override
        void deliver(Task<TResult> task) {
            ((OnFailureListener) listener).onFailure(task.getException());
        }
    }

    private static final class CanceledListener<TResult> extends ListenerCallback<TResult> {
        CanceledListener(Executor executor, OnCancelListener listener) {
            super(executor, listener, 16);
        }

        @Override
        void deliver(Task<TResult> task) {
            ((OnCancelListener) listener).onCanceled();
        }
    }
}

/** A listener with its executor and the states it hears of. */
abstract class ListenerCallback<TResult> implements TaskCallback<TResult, Void> {
    final Object listener;
    private final Executor executor;
    private final int states;

    ListenerCallback(Executor executor, Object listener, int states) {
        this.executor = executor;
        this.listener = listener;
        this.states = states;
    }

    boolean firesOn(int state) {
        return (states & state) != 0;
    }

    abstract void deliver(Task<TResult> task);

    private int endsHeard;

    /** Runs the listener; of an end state (failed, succeeded, canceled) it hears once. */
    @Override
    public Void onComplete(Task<TResult> task) {
        int state = ((BaseStorageTask<TResult>) task).currentState.get() & (4 | 8 | 16);
        synchronized (this) {
            if ((endsHeard & state) != 0) {
                return null;
            }
            endsHeard |= state;
        }
        executor.execute(() -> deliver(task));
        return null;
    }
}
