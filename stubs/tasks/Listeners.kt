// Stand-in for the task listener types of Huawei's task library (com.huawei.hmf.tasks, imported
// here as `tasks`), which is not served: the callbacks the cloud storage SDK's tasks take.
package tasks

fun interface OnSuccessListener<T> { fun onSuccess(result: T) }

fun interface OnFailureListener { fun onFailure(e: Exception) }

fun interface OnCompleteListener<T> { fun onComplete(task: Task<T>) }

fun interface OnCancelListener { fun onCanceled() }

/** A step run when a task reaches a state; its value is the step's own result. */
fun interface TaskCallback<T, R> { fun onComplete(task: Task<T>): R }

fun interface Continuation<T, R> { @Throws(Exception::class) fun then(task: Task<T>): R }

fun interface SuccessContinuation<T, R> { @Throws(Exception::class) fun then(result: T): Task<R> }
