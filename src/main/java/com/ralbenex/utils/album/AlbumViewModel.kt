/*
 * Builds and caches media sequences keyed by a request bitmask, hands out paging sources over
 * them, and resets them when the media store changes. A caller gets a source from
 * createPagingSource, which goes through getSequence and createSequence, and registers the content
 * observer on first use. A change notification arrives in onMediaChanged, which holds the shared
 * mutex while it closes and evicts overlapping cached sequences and invalidates the paging
 * sources. It then forwards the notification to lister. countMedia queries MediaStore directly,
 * and onCleared closes every cached sequence.
 */
package com.ralbenex.utils.album

import android.app.Application
import android.content.ContentResolver
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.util.SparseArray
import androidx.core.util.forEach
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.InvalidatingPagingSourceFactory
import com.ralbenex.utils.album.data.MediaFile
import com.ralbenex.utils.album.paging.MediaPagingSource
import com.ralbenex.utils.album.sequence.EmptyMediaSequence
import com.ralbenex.utils.album.sequence.MediaSequence
import com.ralbenex.utils.album.sequence.MergeMediaSequence
import com.ralbenex.utils.album.sequence.imageCursorSequence
import com.ralbenex.utils.album.sequence.videoCursorSequence
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import observer.MediaChangeListener
import observer.PhotoAlbumContentObserver

class AlbumViewModel(application: Application) : AndroidViewModel(application), MediaChangeListener {

    /**
     * Gets each change notification on the main thread, and only after the caches for that request
     * have been reset.
     */
    internal var lister: MediaChangeListener? = null

    /**
     * Looked up from the application on each access, so no reference to a resolver is held.
     */
    private val resolver: ContentResolver
        get() = getApplication<Application>().contentResolver

    /**
     * Created on first registration; its Handler is bound to the main looper.
     */
    private val contentObserver: PhotoAlbumContentObserver by lazy {
        PhotoAlbumContentObserver(this, Handler(Looper.getMainLooper()))
    }
    /**
     * Stops a second registration; the closeable added in registerObserver clears it again.
     */
    private var observerRegistered = false
    /**
     * Holds combined request keys and the single-type entries at keys 1 and 2, so one sequence
     * object can sit under several keys.
     */
    private var sequenceCache = SparseArray<MediaSequence>()
    private val pagingSources = SparseArray<MediaPagingSource>()
    private val folderMap = mutableMapOf<Any, Any>()
    private val pagingFactories = SparseArray<InvalidatingPagingSourceFactory<Int, MediaFile>>()
    private val pendingFactories = SparseArray<Any>()
    /**
     * Handed to every MediaPagingSource created here; onMediaChanged holds it while it resets the
     * caches.
     */
    private val mutex = Mutex()

    /**
     * The overlap test is bitwise: for a change of 2 with keys 1, 2 and 3 cached, keys 2 and 3 are
     * dropped (3 and 2 = 2), while key 1 stays (1 and 2 = 0).
     */
    override fun onMediaChanged(mediaRequest: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                mutex.withLock {
                    // Close and drop every cached sequence whose request bits overlap the changed ones
                    val closes = mutableSetOf<Int>()
                    sequenceCache.forEach { key, value ->
                        if (key and mediaRequest != 0) {
                            closes.add(key)
                            value.close()
                        }
                    }
                    LogUtils.d("removeKey", closes, mediaRequest)
                    closes.forEach {
                        sequenceCache.remove(it)
                    }

                    // Invalidation comes after eviction, so a reload that goes through getSequence
                    // builds a fresh sequence rather than finding a closed one.
                    pagingFactories.forEach { key, value ->
                        if (key and mediaRequest != 0) {
                            value.invalidate()
                        }
                    }
                    pagingSources.forEach { key, value ->
                        if (key and mediaRequest != 0) {
                            value.invalidate()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs even when the reset threw, because the exception is caught above.
            lister?.onMediaChanged(mediaRequest)
        }
    }

    /**
     * The source is stored under its request key and replaces any earlier source for the same key,
     * so a later change invalidates only the newest one.
     */
    internal fun createPagingSource(mediaRequest: Int): MediaPagingSource {
        val sequence = getSequence(mediaRequest)
        if (!observerRegistered) {
            ensureObserverOnMain()
        }
        return MediaPagingSource(sequence, mutex).also { pagingSources.put(mediaRequest, it) }
    }

    /**
     * A cache hit returns the shared instance; a miss builds a sequence and stores it under this
     * key.
     */
    internal fun getSequence(mediaRequest: Int): MediaSequence {
        return sequenceCache.get(mediaRequest) ?: createSequence(mediaRequest).also {
            sequenceCache.put(mediaRequest, it);
        }
    }

    /**
     * For types [1, 2] this reuses or creates the image sequence at key 1 and the video sequence
     * at key 2, then merges them. For [1] it returns the image sequence itself. Unknown types are
     * skipped and may end in an EmptyMediaSequence.
     */
    private fun createSequence(mediaRequest: Int): MediaSequence {
        val types = MediaRequestUtils.mediaTypes(mediaRequest)
        if (types.isEmpty()) return EmptyMediaSequence()
        // Type 1 is served by the image sequence, type 2 by the video sequence
        val sequences = buildList {
            types.forEach { type ->
                when (type) {
                    1 -> {
                        add(sequenceCache.get(1) ?: imageCursorSequence(resolver).also { sequenceCache.put(1, it); })
                    }
                    2 -> {
                        add(sequenceCache.get(2) ?: videoCursorSequence(resolver).also { sequenceCache.put(2, it); })
                    }
                }
            }
        }
        if (sequences.isEmpty()) return EmptyMediaSequence()
        if (sequences.size == 1) return sequences.first()
        return MergeMediaSequence(*sequences.toTypedArray())
    }

    /**
     * Counts come from fresh MediaStore queries, not from the cached sequences; a null bucket
     * means no folder filter.
     */
    internal fun countMedia(mediaRequest: Int): Int {
        var count = 0
        if (MediaRequestUtils.includesImage(mediaRequest)) {
            count += queryImageCount(null)
        }
        if (MediaRequestUtils.includesVideo(mediaRequest)) {
            count += queryVideoCount(null)
        }
        return count
    }

    /**
     * Each close is wrapped on its own, so one failing sequence does not stop the rest from being
     * closed.
     */
    public override fun onCleared() {
        super.onCleared()
        sequenceCache.forEach { _, source ->
            try {
                source.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Counts images with size above zero, optionally in one bucket. API 26+ passes the selection
     * as a Bundle, older versions use the selection overload. A null cursor or a thrown error
     * yields 0, and the error is logged.
     */
    private fun queryImageCount(bucketId: Long?): Int {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Images.Media._ID)
        val queryArgs = buildString {
            append("${MediaStore.MediaColumns.SIZE}>0")
            bucketId?.let { append(" AND ${MediaStore.Images.Media.BUCKET_ID}=?") }
        }
        val args = bucketId?.let { arrayOf(it.toString()) } ?: emptyArray()
        return runCatching {
            val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val bundle = Bundle().apply {
                    putString(ContentResolver.QUERY_ARG_SQL_SELECTION, queryArgs)
                    putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args)
                }
                resolver.query(uri, projection, bundle, null)
            } else {
                resolver.query(uri, projection, queryArgs, args, null)
            }
            cursor?.use { it.count } ?: 0
        }.getOrElse {
            Log.w("AlbumViewModel", "Query image count failed", it)
            0
        }
    }

    /**
     * Counts videos whose size is not the bound "0". Errors are swallowed without logging and give
     * 0.
     */
    private fun queryVideoCount(bucketId: Long?): Int {
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Video.Media._ID)
        val builder = buildString {
            append("${MediaStore.Video.Media.SIZE}!=?")
            bucketId?.let { append(" AND ${MediaStore.Video.Media.BUCKET_ID}=?") }
        }
        // The argument order follows the placeholders: the size value first, then the bucket id.
        val args = bucketId?.let { arrayOf("0", it.toString()) } ?: arrayOf("0")
        return runCatching {
            val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val bundle = Bundle().apply {
                    putString(ContentResolver.QUERY_ARG_SQL_SELECTION, builder)
                    putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args)
                }
                resolver.query(uri, projection, bundle, null)
            } else {
                resolver.query(uri, projection, builder, args, null)
            }
            cursor?.use { it.count } ?: 0
        }.getOrDefault(0)
    }

    /**
     * Off the main thread, registration is posted to Main, so observerRegistered stays false until
     * that coroutine runs.
     */
    private fun ensureObserverOnMain() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            registerObserver()
        } else {
            viewModelScope.launch(Dispatchers.Main) {
                registerObserver()
            }
        }
    }

    private fun registerObserver() {
        if (observerRegistered) return
        observerRegistered = true
        contentObserver.register(getApplication())
        // Tied to the ViewModel's clearing, so the observer is unregistered and the flag reset
        // when it is cleared.
        addCloseable {
            contentObserver.unregister(getApplication())
            observerRegistered = false
        }
    }
}
