/*
 * When combined into a context whose dispatcher differs, this wrapper deactivates the old
 * dispatcher if it is a ResumableJob, then wraps the new context.
 */
package app.context

import kotlin.coroutines.CoroutineContext

class ContextSwitcher(context: CoroutineContext) : ForwardingContext(context) {
    override fun combine(
        oldContext: CoroutineContext,
        newContext: CoroutineContext
    ): ForwardingContext {
        val oldDispatcher = CoroutineHelper.dispatcherOf(oldContext)
        val newDispatcher = CoroutineHelper.dispatcherOf(newContext)
        if (oldDispatcher is ResumableJob && oldDispatcher != newDispatcher) {
            oldDispatcher.setActive(false)
        }
        return ContextSwitcher(newContext)
    }
}
