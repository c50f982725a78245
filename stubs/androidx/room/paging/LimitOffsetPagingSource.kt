// Stand-in for androidx.room:room-paging's LimitOffsetPagingSource (room-paging is not served).
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Pages a Room query by wrapping it in LIMIT/OFFSET; the key is the offset of the page's first
 * row. A write to one of [tables] invalidates the source, so the Pager builds a new one.
 */
abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {

    private val registered = AtomicBoolean(false)

    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    override val jumpingSupported: Boolean
        get() = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> =
        withContext(db.queryExecutor.asCoroutineDispatcher()) {
            if (registered.compareAndSet(false, true)) {
                db.invalidationTracker.addWeakObserver(observer)
            }
            val key = params.key ?: 0
            val limit = if (params is LoadParams.Prepend) minOf(key, params.loadSize) else params.loadSize
            val offset = if (params is LoadParams.Prepend) maxOf(0, key - params.loadSize) else key
            val query = RoomSQLiteQuery.acquire(
                "SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?",
                sourceQuery.argCount + 2
            )
            query.copyArgumentsFrom(sourceQuery)
            query.bindLong(sourceQuery.argCount + 1, limit.toLong())
            query.bindLong(sourceQuery.argCount + 2, offset.toLong())
            val cursor = db.query(query)
            val data = try {
                convertRows(cursor)
            } finally {
                cursor.close()
                query.release()
            }
            if (invalid) {
                LoadResult.Invalid()
            } else {
                // Unlike room-paging, which counts the query's rows and gives each page
                // itemsBefore and itemsAfter, this stub runs no count query: its pages carry no
                // counts, and the end is found only when a page comes back shorter than its limit.
                LoadResult.Page(
                    data = data,
                    prevKey = if (offset <= 0) null else offset,
                    nextKey = if (data.size < limit) null else offset + data.size
                )
            }
        }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    protected abstract fun convertRows(cursor: Cursor): List<Value>
}
