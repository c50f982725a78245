/*
 * Bridges a Kotlin Sequence to suspending collection by handing its iterator to the subclass's
 * collectFrom.
 */
package collect;

import java.util.Iterator;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.Continuation;

public abstract class IterableCollector<T> {

    public final Object collect(kotlin.sequences.Sequence<T> s, Continuation continuation) {
        Object collected = collectFrom(s.iterator(), continuation);
        // A suspension marker is passed back so the caller suspends; any other result becomes
        // Unit.
        if (collected == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return collected;
        else return Unit.INSTANCE;
    }

    public abstract Object collectFrom(Iterator iter, Continuation continuation);

    public abstract Object accumulate(T elem, Continuation continuation);
}
