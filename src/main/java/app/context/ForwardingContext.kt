/*
 * Wraps a coroutine context and forwards lookup, folding, equality and hashing to its delegate.
 * plus and minusKey instead go through the abstract combine, which receives this wrapper and the
 * delegate's result, so each subclass decides which wrapper to return. Because hashing comes from
 * the delegate, a wrapper hashes the same as the context it wraps.
 */
package app.context

import kotlin.coroutines.CoroutineContext

abstract class ForwardingContext(val delegate: CoroutineContext) : CoroutineContext {
    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return delegate[key]
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return combine(
            this,
            delegate.plus(context)
        )
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return combine(
            this,
            delegate.minusKey(key)
        )
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return delegate.fold(initial, operation)
    }

    abstract fun combine(
        oldContext: CoroutineContext,
        newContext: CoroutineContext
    ): ForwardingContext

    override fun equals(other: Any?): Boolean {
        return delegate == other
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    override fun toString(): String {
        return "ForwardingCoroutineContext(delegate=$delegate)"
    }
}
