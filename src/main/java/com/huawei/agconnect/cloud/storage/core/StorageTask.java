/*
 * Defines an abstract storage task that records its lifecycle in an integer state held in
 * BaseStorageTask and passes state changes on to the listeners registered there. Subclasses supply
 * run, schedule and timePointStateImpl. start registers the task with AgcActiveTaskManager and
 * then schedules it, while resume resets and reschedules it. setInProgress, setInPaused and
 * setInSucceed each write the state and then call the matching listener kinds while lockObject is
 * held. The continuation methods chain follow-up work through a TaskCompletionSource and turn
 * cancellation into a StorageException with status 11010. Results are snapshots from
 * timePointState, stored in finalResult once the task has completed.
 */
package com.huawei.agconnect.cloud.storage.core;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.VisibleForTesting;

import com.huawei.agconnect.cloud.storage.internal.common.task.BaseStorageTask;
import com.huawei.agconnect.cloud.storage.internal.common.task.ExecutionListener;
import com.huawei.agconnect.cloud.storage.internal.common.task.PausedListener;
import com.huawei.agconnect.cloud.storage.internal.common.task.ProgressListener;
import com.huawei.agconnect.cloud.storage.internal.common.task.SuccessListener;
import com.huawei.agconnect.cloud.storage.internal.common.util.Preconditions;
import com.huawei.agconnect.cloud.storage.core.net.config.ReferenceConfig;

import tasks.CancellationTokenSource;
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

import java.util.Set;
import java.util.concurrent.Executor;

// State bits: 1 in progress, 2 paused, 4 failed, 8 succeeded, 16 canceled.
public abstract class StorageTask<TResult extends StorageTask.ErrorResult> extends
        BaseStorageTask<TResult> {
    private static final String TAG = "StorageTask";

    protected int retryTimes;

    protected ReferenceConfig referenceConfig = ReferenceConfig.create();

    /**
     * Storage target of this task; getStorage and TimePointStateBase.getStorage both return it.
     */
    protected StorageReference reference;

    /**
     * Adds a completion listener on the given executor. When this task finishes, a canceled task
     * fails the returned task with status 11010 and the continuation is never called. Any other
     * outcome, failure included, runs continuation.then, and its value or its thrown exception
     * settles the returned task.
     */
    private <TContinuationResult> Task continueWithImpl(Executor executor,
                                                        final Continuation<TResult, TContinuationResult> continuation) {
        final TaskCompletionSource<TContinuationResult> taskSource = new TaskCompletionSource<TContinuationResult>();
        addOnCompleteListener(executor,
                new OnCompleteListener<TResult>() {
                    @Override
                    public void onComplete(Task<TResult> completedTask) {
                        if (completedTask.isCanceled()) {
                            taskSource.setException(StorageException.fromErrorStatus(11010));
                            return;
                        }
                        try {
                            // Passes StorageTask.this rather than completedTask, so the
                            // continuation reads results through this class's getResult and
                            // getFinalResult.
                            TContinuationResult fromMethodCont = continuation.then(StorageTask.this);
                            taskSource.setResult(fromMethodCont);
                        } catch (Exception e) {
                            taskSource.setException(e);
                        }
                    }
                });
        return taskSource.getTask();
    }

    /**
     * Unlike continueWithImpl, this does not check for cancellation first: the continuation runs
     * for every outcome. The Task it returns is then mirrored into the returned task through
     * judgeComplete once that inner task finishes.
     */
    private <TContinuationResult> Task continueWithTaskImpl(Executor executor,
                                                            final Continuation<TResult, Task<TContinuationResult>> continuation) {
        final CancellationTokenSource cts = new CancellationTokenSource();
        final TaskCompletionSource<TContinuationResult> taskSource = new TaskCompletionSource<TContinuationResult>(
                cts.getToken());
        addOnCompleteListener(executor,
                new OnCompleteListener<TResult>() {
                    @Override
                    public void onComplete(Task<TResult> completedTask) {
                        Task<TContinuationResult> continuationTask;
                        try {
                            continuationTask = continuation.then(StorageTask.this);
                        } catch (Exception e) {
                            taskSource.setException(e);
                            return;
                        }
                        // A null Task gives nothing to wait on, so the returned task fails at once
                        // instead of never completing.
                        if (continuationTask == null) {
                            taskSource.setException(new NullPointerException("Continuation returned null"));
                            return;
                        }
                        continuationTask.addOnCompleteListener(new OnCompleteListener<TContinuationResult>() {
                            @Override
                            public void onComplete(Task<TContinuationResult> task) {
                                StorageTask.this.judgeComplete(continuationTask, taskSource);
                            }
                        });
                    }

                });

        return taskSource.getTask();
    }

    /**
     * Returns null while the task is not complete, which makes getResult throw
     * IllegalStateException. After completion the first call builds a snapshot with timePointState
     * and keeps it in finalResult, so later calls return that same object even if the state
     * changes afterwards.
     */
    private TResult getFinalResult() {
        if (finalResult == null) {
            if (!isComplete()) {
                return null;
            }
            if (finalResult == null) {
                finalResult = timePointState();
            }
        }
        return (TResult) finalResult;
    }

    // Copies the outcome of a finished task into the completion source.
    final <TContinuationResult> void judgeComplete(Task<TContinuationResult> task,
                                                   TaskCompletionSource<TContinuationResult> taskSource) {
        // Success is checked before cancellation, and the task's own exception is copied only when
        // neither applies.
        if (task.isSuccessful()) {
            taskSource.setResult(task.getResult());
            return;
        }
        if (task.isCanceled()) {
            taskSource.setException(StorageException.fromErrorStatus(11010));
            return;
        }
        taskSource.setException(task.getException());
    }

    /**
     * Calls only ExecutionListener and PausedListener entries, with lockObject held. An exception
     * from one listener is logged and swallowed so the remaining listeners still run.
     */
    private void runPausedExecuteResult() {
        synchronized (lockObject) {
            if (this.continuations != null && this.continuations.size() > 0) {
                for (TaskCallback<TResult, ?> listener : this.continuations) {
                    if (listener instanceof ExecutionListener ||
                            listener instanceof PausedListener) {
                        try {
                            listener.onComplete(this);
                        } catch (Exception e) {
                            Log.e(TAG, "fail to execute paused callback.");
                        }
                    }
                }
            }
        }
    }

    /**
     * ExecutionListener entries are left out here, so they hear about pause and success but not
     * progress.
     */
    private void runProgressExecuteResult() {
        synchronized (lockObject) {
            if (this.continuations != null && this.continuations.size() > 0) {
                for (TaskCallback<TResult, ?> listener : this.continuations) {
                    if (listener instanceof ProgressListener) {
                        try {
                            listener.onComplete(this);
                        } catch (Exception e) {
                            Log.e(TAG, "fail to execute progress callback.");
                        }
                    }
                }
            }
        }
    }

    /**
     * Same pass as the paused one, but for ExecutionListener and SuccessListener entries.
     * setInSucceed calls it right after writing state 8.
     */
    private void runSucceedExecuteResult() {
        synchronized (lockObject) {
            if (this.continuations != null && this.continuations.size() > 0) {
                for (TaskCallback<TResult, ?> listener : this.continuations) {
                    if (listener instanceof ExecutionListener ||
                            listener instanceof SuccessListener) {
                        try {
                            listener.onComplete(this);
                        } catch (Exception e) {
                            Log.e(TAG, "fail to execute success callback.");
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses two listeners on the same executor. The success listener feeds the result to the
     * continuation, and the completion listener settles the returned task for the cases where that
     * continuation never runs.
     */
    private <TContinuationResult> Task successTaskImpl(Executor executor,
                                                       final SuccessContinuation<TResult, TContinuationResult> successContinuation) {
        CancellationTokenSource cts = new CancellationTokenSource();
        final TaskCompletionSource<TContinuationResult> taskSource = new TaskCompletionSource<TContinuationResult>(
                cts.getToken());
        addOnSuccessListener(executor,
                new OnSuccessListener<TResult>() {
                    @Override
                    public void onSuccess(TResult taskResult) {
                        Task<TContinuationResult> continuationTask;
                        try {
                            continuationTask = successContinuation.then(taskResult);
                            if (continuationTask == null) {
                                taskSource.setException(new NullPointerException("Continuation returned null"));
                            } else {
                                // Success and failure of continuationTask are both copied
                                // through judgeComplete.
                                continuationTask.addOnCompleteListener(new OnCompleteListener<TContinuationResult>() {
                                    @Override
                                    public void onComplete(Task<TContinuationResult> task) {
                                        StorageTask.this.judgeComplete(task, taskSource);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // Any exception from the continuation becomes the failure of the
                            // returned task.
                            Log.e(TAG, String.valueOf(e.getMessage()));
                            taskSource.setException(e);
                            return;
                        }
                    }
                });
        addOnCompleteListener(executor,
                new OnCompleteListener<TResult>() {
                    @Override
                    public void onComplete(Task<TResult> completedTask) {
                        // If this task was canceled, the returned task fails with status 11010. If
                        // it failed, the original exception is copied. If it succeeded, neither
                        // branch matches and the success listener above settles the returned task.
                        if (completedTask.isCanceled()) {
                            taskSource.setException(StorageException.fromErrorStatus(11010));
                        } else if (completedTask.isComplete() && !completedTask.isSuccessful()) {
                            taskSource.setException(completedTask.getException());
                        }
                    }
                });
        return taskSource.getTask();
    }

    /**
     * Like all Activity overloads here, it rejects a null listener or activity before delegating
     * and returns this for chaining.
     */
    @Override
    public StorageTask<TResult> addOnCanceledListener(Activity activity,
                                                      OnCancelListener listener) {
        Preconditions.checkNotNull(listener);
        Preconditions.checkNotNull(activity);
        super.addOnCanceledListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnCompleteListener(Activity activity,
                                                      OnCompleteListener<TResult> listener) {
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(listener);
        // The raw cast lets the typed listener fit the superclass signature; the same cast appears
        // in every add/remove complete-listener overload.
        super.addOnCompleteListener(activity, (OnCompleteListener) listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnFailureListener(Activity activity,
                                                     OnFailureListener listener) {
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(listener);
        super.addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnPausedListener(Activity activity,
                                                    OnPausedListener<TResult> listener) {
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(listener);
        super.addOnPausedListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnProgressListener(Activity activity,
                                                      OnProgressListener<TResult> listener) {
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(listener);
        super.addOnProgressListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnSuccessListener(Activity activity,
                                                     OnSuccessListener<? super TResult> listener) {
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(listener);
        super.addOnSuccessListener(activity, listener);
        return this;
    }

    /**
     * The onCanceled hook runs first. If it throws, cancel returns false without calling
     * super.cancel or touching the state. Otherwise the state is overwritten with 16, not OR-ed
     * in, so every other bit is cleared.
     */
    @Override
    public boolean cancel() {
        try {
            onCanceled();
        } catch (Exception e) {
            return false;
        }
        super.cancel();
        currentState.set(16);
        return true;
    }

    @Override
    public <TContinuationResult> Task continueWith(
            Continuation<TResult, TContinuationResult> continuation) {
        Preconditions.checkNotNull(continuation);
        // Without an explicit executor, continuations run on Tasks.mainExecutor().
        return continueWithImpl(Tasks.mainExecutor(), continuation);
    }

    @Override
    public <TContinuationResult> Task continueWithTask(
            Continuation<TResult, Task<TContinuationResult>> continuation) {
        Preconditions.checkNotNull(continuation);
        return continueWithTaskImpl(Tasks.mainExecutor(), continuation);
    }

    /**
     * The setters assign a single value rather than combining bits, so this is normally one of 1,
     * 2, 8 or 16. The isIn* methods test single bits of it.
     */
    public int getCurrentState() {
        return currentState.get();
    }

    /**
     * Fails fast with IllegalStateException before completion. A snapshot whose getError is
     * non-null is logged and turned into a null return instead of being thrown. For example, a
     * canceled task whose snapshot is TimePointStateBase(null) carries a status 11010 error, so
     * this returns null.
     */
    @Override
    public TResult getResult() {
        if (getFinalResult() == null) {
            throw new IllegalStateException();
        }
        Exception e = getFinalResult().getError();
        if (e != null) {
            Log.e(TAG, "called getResult() failed, an error occurs: ", e);
            return null;
        }
        return getFinalResult();
    }

    /**
     * Wraps the abstract run so the task can be handed to an Executor or a thread.
     */
    @VisibleForTesting
    public Runnable getRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                StorageTask.this.run();
            }
        };
    }

    @VisibleForTesting
    public StorageReference getStorage() {
        return this.reference;
    }

    /**
     * Builds a new snapshot on every call, unlike getResult, which reuses the one stored at
     * completion.
     */
    public TResult getTimePointState() {
        return timePointState();
    }

    public boolean isInFailed() {
        return (currentState.get() & 4) == 4;
    }

    @Override
    public boolean isInProgress() {
        return (currentState.get() & 1) == 1;
    }

    @Override
    public boolean isPaused() {
        return (currentState.get() & 2) == 2;
    }

    /**
     * Uses the base class isCanceled rather than bit 16, so this reflects the superclass's cancel
     * status together with the paused bit.
     */
    public boolean isStopState() {
        return isPaused() || isCanceled();
    }

    /**
     * Empty hooks for subclasses. cancel and pause call onCanceled and onPaused and treat a thrown
     * exception as a refusal.
     */
    public void onCanceled() {
    }

    public void onFailure() {
    }

    public void onPaused() {
    }

    public void onProgress() {
    }

    public void onSuccess() {
    }

    /**
     * No null check on the continuation here, unlike continueWith and continueWithTask.
     */
    @Override
    public <TContinuationResult> Task onSuccessTask(
            SuccessContinuation<TResult, TContinuationResult> successContinuation) {
        return successTaskImpl(Tasks.mainExecutor(), successContinuation);
    }

    /**
     * Only calls the onPaused hook and reports whether it threw. The state changes to 2 only when
     * setInPaused is called.
     */
    @Override
    public boolean pause() {
        try {
            onPaused();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Each remove overload delegates to the superclass and returns this so calls can be chained.
     */
    @Override
    public StorageTask<TResult> removeOnCanceledListener(OnCancelListener listener) {
        super.removeOnCanceledListener(listener);
        return this;
    }

    @Override
    public StorageTask<TResult> removeOnCompleteListener(
            OnCompleteListener<TResult> listener) {
        super.removeOnCompleteListener((OnCompleteListener) listener);
        return this;
    }

    @Override
    public StorageTask<TResult> removeOnFailureListener(OnFailureListener listener) {
        super.removeOnFailureListener(listener);
        return this;
    }

    @Override
    public StorageTask<TResult> removeOnPausedListener(
            OnPausedListener<TResult> listener) {
        super.removeOnPausedListener(listener);
        return this;
    }

    @Override
    public StorageTask<TResult> removeOnProgressListener(
            OnProgressListener<TResult> listener) {
        super.removeOnProgressListener(listener);
        return this;
    }

    @Override
    public StorageTask<TResult> removeOnSuccessListener(
            OnSuccessListener<? super TResult> listener) {
        super.removeOnSuccessListener(listener);
        return this;
    }

    /**
     * Hook that resume calls before rescheduling; empty by default.
     */
    @VisibleForTesting
    public void resetState() {
    }

    /**
     * Always returns true. Unlike start, it does not register the task with AgcActiveTaskManager
     * again.
     */
    @Override
    public boolean resume() {
        resetState();
        schedule();
        return true;
    }

    /**
     * The state is written before listeners are notified, so a listener that calls isPaused sees
     * true.
     */
    public void setInPaused() {
        currentState.set(2);
        runPausedExecuteResult();
    }

    /**
     * Notifies only ProgressListener entries, after the state has become 1.
     */
    public void setInProgress() {
        currentState.set(1);
        runProgressExecuteResult();
    }

    public void setInSucceed() {
        currentState.set(8);
        runSucceedExecuteResult();
    }

    /**
     * Registers the task with AgcActiveTaskManager before scheduling it, then reports true
     * unconditionally.
     */
    @VisibleForTesting
    public boolean start() {
        AgcActiveTaskManager.getInstance().ensureRegistered(this);
        schedule();
        return true;
    }

    /**
     * Holds lockObject while building the snapshot, the same lock the listener passes use, so a
     * snapshot is never built in the middle of a notification pass.
     */
    @VisibleForTesting
    public TResult timePointState() {
        TResult result;
        synchronized (lockObject) {
            result = timePointStateImpl();
        }
        return result;
    }

    @Override
    public StorageTask<TResult> addOnCanceledListener(OnCancelListener listener) {
        Preconditions.checkNotNull(listener);
        super.addOnCanceledListener(listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnCompleteListener(
            OnCompleteListener<TResult> listener) {
        Preconditions.checkNotNull(listener);
        super.addOnCompleteListener((OnCompleteListener) listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnFailureListener(OnFailureListener listener) {
        Preconditions.checkNotNull(listener);
        super.addOnFailureListener(listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnPausedListener(OnPausedListener<TResult> listener) {
        Preconditions.checkNotNull(listener);
        super.addOnPausedListener(listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnProgressListener(OnProgressListener<TResult> listener) {
        Preconditions.checkNotNull(listener);
        super.addOnProgressListener(listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        Preconditions.checkNotNull(listener);
        super.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public <TContinuationResult> Task continueWith(
            Executor executor,
            Continuation<TResult, TContinuationResult> continuation) {
        Preconditions.checkNotNull(continuation);
        Preconditions.checkNotNull(executor);
        return continueWithImpl(executor, continuation);
    }

    /**
     * This raw TaskCallback overload only null-checks the continuation and defers to the
     * superclass rather than continueWithTaskImpl.
     */
    @Override
    public Task continueWithTask(TaskCallback continuation) {
        Preconditions.checkNotNull(continuation);
        return super.continueWithTask(continuation);
    }

    /**
     * Compares exact values, so a state combining bits, such as 3, gives false even though bit 2
     * is set. The no-argument isStopState checks isPaused and isCanceled instead.
     */
    public boolean isStopState(int stat) {
        return stat == 2 || stat == 16;
    }

    /**
     * Performs the task's work; getRunnable wraps it.
     */
    @VisibleForTesting
    public abstract void run();

    /**
     * Queues the task to run; start and resume both call it.
     */
    @VisibleForTesting
    public abstract void schedule();

    /**
     * Builds the subclass's snapshot; timePointState always calls it with lockObject held.
     */
    @VisibleForTesting
    public abstract TResult timePointStateImpl();

    @Override
    public <TContinuationResult> Task onSuccessTask(Executor executor,
                                                    SuccessContinuation<TResult, TContinuationResult> successContinuation) {
        return successTaskImpl(executor, successContinuation);
    }

    @Override
    public StorageTask<TResult> addOnCanceledListener(Executor executor, OnCancelListener listener) {
        Preconditions.checkNotNull(listener);
        Preconditions.checkNotNull(executor);
        super.addOnCanceledListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        Preconditions.checkNotNull(listener);
        Preconditions.checkNotNull(executor);
        super.addOnCompleteListener(executor, (OnCompleteListener) listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        Preconditions.checkNotNull(listener);
        Preconditions.checkNotNull(executor);
        super.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnPausedListener(Executor executor,
                                                    OnPausedListener<TResult> listener) {
        Preconditions.checkNotNull(executor);
        Preconditions.checkNotNull(listener);
        super.addOnPausedListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnProgressListener(Executor executor, OnProgressListener<TResult> listener) {
        Preconditions.checkNotNull(executor);
        Preconditions.checkNotNull(listener);
        super.addOnProgressListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnSuccessListener(Executor executor,
                                                     OnSuccessListener<? super TResult> listener) {
        Preconditions.checkNotNull(executor);
        Preconditions.checkNotNull(listener);
        super.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public <TContinuationResult> Task continueWithTask(Executor executor, Continuation<TResult,
            Task<TContinuationResult>> continuation) {
        Preconditions.checkNotNull(continuation);
        return continueWithTaskImpl(executor, continuation);
    }

    /**
     * Base snapshot that stores the error getResult inspects and links back to the task and its
     * storage target. When the constructor gets a non-null exception, that exception is kept.
     * Otherwise a canceled task gives status 11010, a task with a pending exception gives status
     * 11001 in place of that exception, and a task with neither gets a null error, which getResult
     * treats as success.
     */
    public class TimePointStateBase implements ErrorResult {
        private final Exception error;

        public TimePointStateBase(Exception exception) {
            StorageException fromErrorStatus;
            if (exception == null) {
                if (StorageTask.this.isCanceled()) {
                    fromErrorStatus = StorageException.fromErrorStatus(11010);
                } else if (StorageTask.this.getException() == null) {
                    fromErrorStatus = null;
                } else {
                    fromErrorStatus = StorageException.fromErrorStatus(11001);
                }
                this.error = fromErrorStatus;
            } else {
                this.error = exception;
            }
        }

        @Override
        public Exception getError() {
            return this.error;
        }

        /**
         * Reads the outer task's reference field through getTask.
         */
        public StorageReference getStorage() {
            return getTask().getStorage();
        }

        public StorageTask<TResult> getTask() {
            return StorageTask.this;
        }
    }

    /**
     * Bound on TResult. getResult treats a non-null getError as failure and returns null instead
     * of the result.
     */
    public interface ErrorResult {
        Exception getError();
    }
}
