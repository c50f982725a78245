/*
 * Lets a sequence be iterated many times while its source is read only once. Items pulled from the
 * delegate's iterator are appended to a shared list, and each iterator replays that list before
 * pulling more. The first iterator() call builds a CachingIterator over the delegate and stores
 * it. Later calls ask that stored iterator to resume, which hands back either a fresh iterator
 * sharing the same delegate and cache or, once the delegate is drained, a plain iterator over the
 * cache.
 */
package com.ralbenex.utils.album.sequence

/**
 * Sequence that keeps every item read from [delegate] in a shared cache, so it can be
 * iterated several times while the delegate is only consumed once.
 */
class CachingSequence<T : Any?>(
    private val delegate: Sequence<T>,
    private val cachePage: Int,
    private val threadSafe: Boolean,
) : Sequence<T> {

    /**
     * cachePage must be at least 1; with 1, each cache miss pulls exactly one item from the
     * delegate.
     */
    init {
        if (cachePage <= 0) {
            throw IllegalArgumentException("cachePage must be greater than 0")
        }
    }

    private val cache = mutableListOf<T>()

    /**
     * Kept only so later iterator() calls can resume from it; its own position is never shared
     * with the iterators it spawns.
     */
    private var cachedIterator: CachingIterator<T>? = null

    override fun iterator(): Iterator<T> {
        // This first check has no lock, so the common case after the first call avoids
        // synchronization.
        val resumeIterator = cachedIterator?.resumeIterator()
        if (resumeIterator != null) {
            return resumeIterator
        }
        // Locking on delegate makes sure delegate.iterator() runs once; the repeated check covers
        // a thread that waited while another created the iterator.
        synchronized(delegate) {
            val otherResumeIterator = cachedIterator?.resumeIterator()
            if (otherResumeIterator != null) {
                return otherResumeIterator
            }
            val iterator = CachingIterator(
                delegate = delegate.iterator(),
                cache = cache,
                cachePage = cachePage,
                threadSafe = threadSafe
            )

            cachedIterator = iterator
            return iterator
        }
    }

    class CachingIterator<T : Any?>(
        private val delegate: Iterator<T>,
        private val cache: MutableList<T>,
        private val cachePage: Int,
        private val threadSafe: Boolean,
    ) : Iterator<T> {

        private var position: Int = 0

        /**
         * While the delegate still has items, the new iterator starts at position 0 over the same
         * cache and delegate, so it replays cached items and then keeps fetching; otherwise the
         * cache holds everything and its own iterator suffices.
         */
        fun resumeIterator(): Iterator<T> {
            if (delegate.hasNext()) {
                return CachingIterator(
                    delegate = delegate,
                    cache = cache,
                    cachePage = cachePage,
                    threadSafe = threadSafe
                )
            }
            return cache.iterator()
        }

        override fun hasNext(): Boolean {
            // True if this iterator has cached items left past its position, or if the delegate
            // can still produce more.
            return position < cache.size || delegate.hasNext()
        }

        override fun next(): T {
            val next = if (position < cache.size) {
                cache[position]
            } else {
                // Under the lock the position is checked again, because another iterator may have
                // filled that slot while this one waited.
                if (threadSafe) synchronized(cache) {
                    if (position < cache.size) cache[position] else fetchPage()
                } else fetchPage()
            }
            position++
            return next
        }

        // Reads the next item and prefetches the rest of the page into the cache.
        private fun fetchPage(): T {
            // Example with cachePage 3 and 5 items: the miss at position 0 caches items 0 to 2 and
            // returns item 0, positions 1 and 2 are served from the cache, and the miss at 3
            // caches items 3 and 4.
            val next = delegate.next()
            cache.add(next)
            var i = 0
            val page = cachePage - 1
            while (i < page) {
                // When the delegate runs out mid-page, the remaining loop turns add nothing, so
                // the last page can be short.
                if (delegate.hasNext()) {
                    cache.add(delegate.next())
                }
                i++
            }
            return next
        }

    }

}
