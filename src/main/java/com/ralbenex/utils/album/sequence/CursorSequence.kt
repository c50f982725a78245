/*
 * Wraps a ContentResolver query as a lazy MediaSequence of MediaFile values built by the supplied
 * transform. The query runs on first use of delegate, through count or iterator, and stores the
 * cursor and its row count. A failed or null query yields an empty sequence. Rows are read one at
 * a time as the sequence is consumed. The cursor is closed when rows run out or when close is
 * called.
 */
package com.ralbenex.utils.album.sequence

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.ralbenex.utils.album.data.MediaFile

class CursorSequence(
    private val contentResolver: ContentResolver,
    private val uri: Uri,
    private val imageProjections: Array<String>,
    private val selection: String? = null,
    private val selectionArgs: Array<String> = emptyArray(),
    private val sortColumns: List<String> = emptyList(),
    private val sortDirection: Int = ContentResolver.QUERY_SORT_DIRECTION_DESCENDING,
    private val limit: Int = Int.MIN_VALUE,
    private val offset: Int = 0,
    private val transform: (Cursor, Map<String, Int>) -> MediaFile
) : MediaSequence {
    private lateinit var cursor: Cursor
    /**
     * Row count of the cursor, set once the query has run; it stays -1 until then.
     */
    private var cachedCount = -1

    private val delegate: Sequence<MediaFile> by lazy {
        val cursorResult = kotlin.runCatching {
            // API 26 and later pass sort, limit, offset and selection as query-argument bundle
            // keys; older versions fold sort, LIMIT and OFFSET into the sort-order string.
            if (Build.VERSION.SDK_INT >= 26) {
                val queryArgs = Bundle()

                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, sortColumns.toTypedArray())
                queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, sortDirection)

                // Int.MIN_VALUE means no limit, and an offset of 0 is not sent.
                if (limit != Int.MIN_VALUE) {
                    queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
                }
                if (offset != 0) {
                    queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
                }
                if (selection != null) queryArgs.putString(
                    ContentResolver.QUERY_ARG_SQL_SELECTION,
                    selection
                )

                if (selectionArgs.isNotEmpty()) {
                    queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
                }

                contentResolver.query(
                    uri,
                    imageProjections,
                    queryArgs,
                    null
                )

            } else {
                val query = java.lang.StringBuilder()

                if (sortColumns.isNotEmpty()) {
                    query.append(sortColumns.joinToString(", "))
                    query.append(if (sortDirection == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING) " DESC" else " ASC")
                }

                if (limit != Int.MIN_VALUE) {
                    query.append(" LIMIT $limit")
                }
                if (offset != 0) {
                    query.append(" OFFSET $offset")
                }

                val sortOrder = query.toString()

                contentResolver.query(
                    uri, imageProjections, selection, selectionArgs, sortOrder
                )
            }
        }

        // An exception or a null cursor leaves cursor unassigned and cachedCount at -1, and the
        // sequence empty.
        cursor = cursorResult.getOrNull() ?: return@lazy emptySequence<MediaFile>()
        cachedCount = cursor.count

        // Column name -> index, only for columns present in the cursor
        val cursorIndex = imageProjections.associateWith { c -> cursor.getColumnIndex(c) }
            .filter { it.value != -1 }

        val s = generateSequence {
            // Checking isClosed stops iteration cleanly after close; an exhausted cursor is closed
            // here, and null ends the sequence.
            if (!cursor.isClosed && cursor.moveToNext()) {
                transform(cursor, cursorIndex)
            } else {
                cursor.close()
                null
            }
        }

        return@lazy s.cachingSequence(50, false)

    }

    override fun count(): Int {
        // Reading delegate forces the query first; the empty sequence from a failed query is not a
        // CachingSequence, so it reports 0 rather than -1.
        if (delegate !is CachingSequence<MediaFile>) {
            return 0
        }

        return cachedCount
    }

    override fun iterator(): Iterator<MediaFile> {
        return delegate.iterator()
    }

    override fun close() {
        // close may run before any query, so the cursor is touched only if it was assigned; errors
        // while closing are ignored.
        if (this::cursor.isInitialized) {
            try {
                cursor.close()
            } catch (e: Exception) {
            }
        }
    }
}
