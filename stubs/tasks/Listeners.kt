// Stand-in for the task listener types of Huawei's task library (com.huawei.hmf.tasks, imported
// here as `tasks`), which is not served: the callbacks the cloud storage stand-in's tasks take.
package tasks

fun interface OnSuccessListener<T> { fun onSuccess(result: T) }

fun interface OnFailureListener { fun onFailure(e: Exception) }

fun interface OnCompleteListener<T> { fun onComplete(task: T) }
