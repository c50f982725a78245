package app.context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import zc.c1_2

object CoroutineLauncher {
    /**
     * Both branches use UNDISPATCHED: block runs in the caller until its first suspension.
     */
    @JvmStatic
    fun startUndispatched(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job {
        val dispatcher = CoroutineHelper.dispatcherOf(scope.coroutineContext)
        // Only a dispatcher other than c1_2.d() is wrapped in ResumableJob; otherwise c1_2.d() is
        // used.
        return if (dispatcher != null && dispatcher != c1_2.d()) {
            return CoroutineScope(ContextSwitcher(scope.coroutineContext)).launch(
                ResumableJob(dispatcher),
                CoroutineStart.UNDISPATCHED,
                block
            )
        } else {
            scope.launch(
                c1_2.d(),
                CoroutineStart.UNDISPATCHED,
                block
            )
        }
    }
}
