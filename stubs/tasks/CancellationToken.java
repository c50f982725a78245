// Stand-in for Huawei's task library (com.huawei.hmf.tasks, not served): the token that a
// TaskCompletionSource is made with; nothing in the app cancels one.
package tasks;

public final class CancellationToken {
}
