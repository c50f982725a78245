/*
 * Starts a coroutine undispatched, so its block runs at once on the calling thread until its first
 * suspension. With a real dispatcher, it launches through a ContextSwitcher-wrapped scope, with a
 * ResumableJob built from that dispatcher as a context element, so later context changes can
 * deactivate it.
 */
package app.context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

object CoroutineLauncher {
    @JvmStatic
    fun startUndispatched(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job {
        val dispatcher = CoroutineHelper.dispatcherOf(scope.coroutineContext)
        // Only a dispatcher other than Dispatchers.Unconfined is wrapped in ResumableJob; otherwise Dispatchers.Unconfined is
        // used.
        return if (dispatcher != null && dispatcher != Dispatchers.Unconfined) {
            return CoroutineScope(ContextSwitcher(scope.coroutineContext)).launch(
                ResumableJob(dispatcher),
                CoroutineStart.UNDISPATCHED,
                block
            )
        } else {
            scope.launch(
                Dispatchers.Unconfined,
                CoroutineStart.UNDISPATCHED,
                block
            )
        }
    }
}
