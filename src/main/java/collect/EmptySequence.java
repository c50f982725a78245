/*
 * Stateless singleton sequence with no elements: skip and take return the same INSTANCE for any n,
 * and iteration yields nothing immediately.
 */
package collect;

import java.util.Iterator;

import java.util.Collections;

import kotlin.sequences.Sequence;

public final class EmptySequence implements Sequence, Sequence2 {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public EmptySequence skip(int n) {
        return INSTANCE;
    }

    @Override
    public EmptySequence take(int n) {
        return INSTANCE;
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }
}
