/*
 * Extension that wraps any sequence in a CachingSequence with the given page size and locking
 * choice.
 */
package com.ralbenex.utils.album.sequence

fun <T> Sequence<T>.cachingSequence(
    cachePage: Int,
    threadSafe: Boolean
): CachingSequence<T> {
    return CachingSequence(this, cachePage = cachePage, threadSafe = threadSafe)
}
