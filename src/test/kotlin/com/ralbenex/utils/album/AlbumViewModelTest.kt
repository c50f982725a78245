/*
 * An in-memory ContentProvider is registered under MediaStore's authority, so AlbumViewModel's
 * queries read the test's own image and video rows. The test checks the mixed source (type 3) and
 * the video-only source (type 2). Both merge newest first, leave out zero-size files, page by
 * offset, and report how many items remain. It then checks that a change drops and rebuilds the
 * image lists and invalidates an open source, and that a plain file path becomes an ImageSource
 * with a content URI.
 */
package com.ralbenex.utils.album

import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import com.ralbenex.utils.album.data.MediaFile
import com.ralbenex.utils.album.source.ImageSource
import com.ralbenex.utils.album.source.MediaSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The media store's image and video tables, in memory. */
class MediaStoreTables : ContentProvider() {
    /**
     * create(null) gives a database that lives only in memory. Both tables share the same columns,
     * so one query path serves both.
     */
    private val db = SQLiteDatabase.create(null).apply {
        for (t in listOf("images", "video")) execSQL("CREATE TABLE $t (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, bucket_id INTEGER, bucket_display_name TEXT, mime_type TEXT, date_modified INTEGER, _size INTEGER, duration INTEGER)")
    }
    /**
     * Any URI without a "video" segment falls to images. For example, the video URI's path
     * external/video/media picks the video table.
     */
    private fun table(uri: Uri) = if ("video" in uri.pathSegments) "video" else "images"
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?) =
        db.query(table(uri), projection, selection, args, null, null, sortOrder)
    /**
     * The id SQLite returns is appended as-is, so a failed insert would give a URI ending in -1.
     */
    override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, db.insert(table(uri), null, values))
    override fun getType(uri: Uri): String? = null
    /**
     * Nothing is deleted or updated; both calls report 0 rows changed.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class AlbumViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Videos also get "image/jpeg", so only the table they land in makes them videos. Size
     * defaults to 100 so that each row counts as non-empty.
     */
    private fun add(uri: Uri, name: String, modified: Long, size: Long = 100) {
        app.contentResolver.insert(uri, ContentValues().apply {
            put("_display_name", name); put("date_modified", modified); put("_size", size); put("mime_type", "image/jpeg")
        })
    }

    /**
     * The cast assumes a Page comes back. An error result would fail here with a
     * ClassCastException.
     */
    private fun load(source: PagingSource<Int, MediaFile>, key: Int?, size: Int) = runBlocking {
        source.load(PagingSource.LoadParams.Refresh(key, size, false)) as PagingSource.LoadResult.Page
    }

    @Test
    fun imagesAndVideosPageNewestFirstAndAChangeRebuildsThem() {
        Robolectric.setupContentProvider(MediaStoreTables::class.java, MediaStore.AUTHORITY)
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        // "empty" is the newest image but has size 0. It never shows up in any page or count
        // below.
        add(images, "a", 10); add(images, "c", 30); add(images, "e", 50); add(images, "empty", 60, size = 0)
        add(videos, "b", 20); add(videos, "d", 40)
        val model = AlbumViewModel(app)

        // Merged newest first, the rows read e 50, d 40, c 30, b 20, a 10. A page of 3 gives e, d,
        // c, with mediaType 1 for images and 2 for videos. nextKey 3 is the next offset, and
        // itemsAfter 2 counts b and a.
        val first = load(model.createPagingSource(3), null, 3)
        assertEquals(listOf("e", "d", "c"), first.data.map { it.sourceFileName })
        assertEquals(listOf(1, 2, 1), first.data.map { it.mediaType })
        assertEquals(3, first.nextKey)
        assertEquals(2, first.itemsAfter)
        // Starting at offset 3 leaves only two rows, so the page is short and nextKey is null,
        // which marks the end.
        val last = load(model.createPagingSource(3), first.nextKey, 3)
        assertEquals(listOf("b", "a"), last.data.map { it.sourceFileName })
        assertEquals(null, last.nextKey)
        // videos alone
        assertEquals(listOf("d", "b"), load(model.createPagingSource(2), null, 10).data.map { it.sourceFileName })

        // a new image: the image sequences are dropped and read again, and the open image list reloads
        val shown = model.createPagingSource(3)
        add(images, "f", 70)
        // Type 1 reports an image change. Idling the main looper afterwards runs whatever the call
        // posted.
        model.onMediaChanged(1)
        ShadowLooper.idleMainLooper()
        assertTrue(shown.invalid)
        assertEquals("f", load(model.createPagingSource(3), null, 3).data.first().sourceFileName)
        // The count is 6: the five earlier rows plus f. The zero-size row is still not counted.
        assertEquals(6, model.countMedia(3))

        // a file path opens through blankj's file provider
        val file = java.io.File(app.filesDir, "p.jpg").apply { writeBytes(byteArrayOf(7)) }
        val image = MediaSource.create(file.path, 1) as ImageSource
        assertEquals("content", image.getUri()!!.scheme)
        // The descriptor opened in "r" mode reads back the file's single byte, 7.
        assertEquals(7, java.io.FileInputStream(image.getFileDescriptor(app, "r")!!).read())
    }
}
