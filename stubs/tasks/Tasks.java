// Stand-in for Huawei's task library (com.huawei.hmf.tasks, not served): the executor that runs
// listeners given none, the app's main thread.
package tasks;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class Tasks {
    private static final Executor MAIN = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private Tasks() {
    }

    public static Executor mainExecutor() {
        return MAIN;
    }
}
