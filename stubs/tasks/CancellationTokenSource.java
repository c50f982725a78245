// Stand-in for Huawei's task library (com.huawei.hmf.tasks, not served): the token source that the
// storage SDK hands to its continuation tasks.
package tasks;

public class CancellationTokenSource {
    private final CancellationToken token = new CancellationToken();

    public CancellationToken getToken() {
        return token;
    }
}
