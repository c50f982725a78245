/*
 * Serves MediaFile pages to Paging from a MediaSequence, where each integer key is an item index.
 * load turns the load kind and key into a start index and a size. It then reads items through one
 * cached counting iterator while holding the mutex it was given. Each page reports itemsBefore and
 * itemsAfter from the sequence count, which lets Paging jump. Back-to-back appends reuse the
 * iterator, because its position already equals the next start. Any other start rebuilds the
 * iterator by dropping that many items from the sequence.
 */
package com.ralbenex.utils.album.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ralbenex.utils.album.data.MediaFile
import com.ralbenex.utils.album.sequence.MediaSequence
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class MediaPagingSource(private val mediaSequence: MediaSequence, private val dataMutex: Mutex) :
    PagingSource<Int, MediaFile>() {
    override val jumpingSupported: Boolean = true

    // Iterator that tracks the index of the next element it will return
    class CountingIterator(private val iterator: Iterator<MediaFile>, var position: Int) :
        Iterator<MediaFile> by iterator {
        /**
         * Incremented before delegating, so after the element at index p is returned, position is
         * p + 1, the start of the next append.
         */
        override fun next(): MediaFile {
            position++
            return iterator.next()
        }
    }

    private var cachedIterator: CountingIterator? = null

    private fun iteratorFrom(position: Int): CountingIterator {
        if (cachedIterator != null && cachedIterator!!.position == position) {
            return cachedIterator!!
        }

        // Restarting walks the sequence from its beginning past position items, so a random jump
        // costs a linear skip.
        cachedIterator = CountingIterator(mediaSequence.drop(position).iterator(), position)
        LogUtils.i("new Iterator", position, cachedIterator?.position)

        return cachedIterator!!

    }

    override fun getRefreshKey(state: PagingState<Int, MediaFile>): Int? {
        // The anchor position is used directly, since keys are plain item indexes.
        return state.anchorPosition
    }

    private fun computeStartIndex(
        params: LoadParams<Int>,
        normalizedKey: Int,
        totalCount: Int
    ): Int {
        // Refresh with a key past the end falls back to the last full window: with total 100,
        // loadSize 60 and key 120, the start is 40.
        return when (params) {
            is LoadParams.Prepend -> {
                // A prepend key is the first index of the page already loaded; key 30 with
                // loadSize 20 gives start 10, while key 15 clamps to start 0.
                if (normalizedKey < params.loadSize) {
                    0
                } else {
                    normalizedKey - params.loadSize
                }
            }

            is LoadParams.Append -> {
                normalizedKey
            }
            // 处理刷新（Refresh）情况
            is LoadParams.Refresh -> {
                // 如果键值超过总数，返回的最大可能值
                if (normalizedKey >= totalCount) Math.max(
                    0,
                    totalCount - params.loadSize
                ) else normalizedKey
            }

        }
    }

    private fun computeLoadKey(params: LoadParams<Int>, normalizedKey: Int): Int {
        return when (params) {
            is LoadParams.Prepend -> {
                // For a clamped prepend the size shrinks to the key, so key 15 loads indexes 0 to
                // 14 and does not overlap the page that begins at 15.
                if (normalizedKey < params.loadSize) {
                    normalizedKey
                } else {
                    params.loadSize
                }
            }

            else -> {
                params.loadSize
            }

        }

    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MediaFile> {
        return withContext(Dispatchers.IO) {
            // A missing key, as on the first refresh, starts at index 0.
            val key = params.key ?: 0
            try {
                // 需要获取总元素数
                val totalCount = mediaSequence.count()

                val startIndex = computeStartIndex(params, key, totalCount)
                val loadSize = computeLoadKey(params, key)

                val list = ArrayList<MediaFile>(loadSize)

                // The lock serialises use of the cached iterator and the underlying sequence
                // across concurrent loads.
                dataMutex.withLock {
                    val iterator: CountingIterator = iteratorFrom(startIndex)
                    // 尝试填满预期加载大小
                    for (i in 0 until loadSize) {
                        if (iterator.hasNext()) {
                            list.add(iterator.next())
                        } else {
                            break // 如果不再有下一个元素，退出循环
                        }
                    }
                }

                val nextIndex = startIndex + list.size
                // A short page means the sequence ended, so no append is offered; a full page
                // offers the next index only while it is below the total.
                val nextKey = if (list.isNotEmpty()) {
                    if (list.size < loadSize) {
                        null
                    } else {
                        nextIndex.takeIf { it < totalCount }
                    }
                } else {
                    null
                }

                // prevKey is the start index itself, because a prepend with that key loads the
                // items just before it.
                val prevKey =
                    if (startIndex > 0 && list.isNotEmpty()) startIndex else null

                LoadResult.Page(
                    data = list,
                    prevKey = prevKey,
                    nextKey = nextKey,
                    itemsBefore = startIndex,
                    itemsAfter = Math.max(0, totalCount - nextIndex)
                )
            } catch (e: Exception) {
                LogUtils.d(this@MediaPagingSource, e)
                // Any exception from counting or reading is logged and returned as an error result
                // instead of propagating.
                LoadResult.Error(e)
            }
        }
    }
}
