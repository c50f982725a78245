/*
 * Builds MediaStore queries over external storage for images and videos, turning each cursor row
 * into a MediaFile. Each builder assembles a projection, a filter that drops zero-size rows and a
 * DATE_MODIFIED sort, then passes them to CursorSequence with a row mapper. The mapper receives
 * the cursor and a lookup from column name to a nullable index. readLong and readString turn a
 * missing column, marked -1, into a default instead of reading the cursor. Images get media type 1
 * and duration 0; videos get type 2 and their stored duration.
 */
package com.ralbenex.utils.album.sequence

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.ralbenex.utils.album.data.MediaFile

/**
 * Queries all images with a size above zero, sorted by modification date.
 */
internal fun imageCursorSequence(contentResolver: ContentResolver): MediaSequence {
    // Also serves as the base of each item's content URI.
    val queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    val projection = mutableListOf<String>().apply {
        add(MediaStore.Images.Media._ID)
        add(MediaStore.Images.ImageColumns.DATA)
        add(MediaStore.Images.ImageColumns.DISPLAY_NAME)
        add(MediaStore.Images.ImageColumns.BUCKET_ID)
        add(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
        add(MediaStore.Images.ImageColumns.MIME_TYPE)
        add(MediaStore.Images.ImageColumns.DATE_MODIFIED)
        add(MediaStore.Images.ImageColumns.SIZE)
    }.toTypedArray()
    // The size condition is written directly into the selection text, so selectionArgs stays
    // empty.
    val selection = "${MediaStore.Images.ImageColumns.SIZE}>0"
    val selectionArgs = arrayOf<String>()
    val sortOrder = listOf(MediaStore.Images.Media.DATE_MODIFIED)

    return CursorSequence(contentResolver, queryUri, projection, selection, selectionArgs, sortOrder) { c, it ->
            val idindex = it[MediaStore.Images.Media._ID] ?: -1
            val dataindex = it[MediaStore.Images.ImageColumns.DATA] ?: -1
            val nameindex = it[MediaStore.Images.ImageColumns.DISPLAY_NAME] ?: -1
            val bucketIdindex = it[MediaStore.Images.ImageColumns.BUCKET_ID] ?: -1
            val bucketNameindex = it[MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME] ?: -1
            val mypeindex = it[MediaStore.Images.ImageColumns.MIME_TYPE] ?: -1
            val modifiedindex = it[MediaStore.Images.ImageColumns.DATE_MODIFIED] ?: -1
            val bytesindex = it[MediaStore.Images.ImageColumns.SIZE] ?: -1


            // A missing id reads as -1, so the item's URI ends in /-1.
            val idL = c.readLong(idindex)
            val data = c.readString(dataindex)
            val name = c.readString(nameindex)
            val bucketID = c.readLong(bucketIdindex)
            val bucketName = c.readString(bucketNameindex)
            val mimeType = c.readString(mypeindex)
            val modified = c.readLong(modifiedindex)
            val bytes = c.readLong(bytesindex)


            // Null strings become empty except bucketName, which stays nullable; sourceUri is the
            // collection URI with the id appended, for example id 42 gives the collection URI
            // followed by /42.
            MediaFile(
                id = idL,
                mediaType = 1,
                sourceFileName = name ?: "",
                sourceFilePath = data ?: "",
                sourceUri = Uri.withAppendedPath(queryUri, idL.toString()),
                bucketId = bucketID,
                bucketName = bucketName,
                duration = 0L,
                fileMimeType = mimeType ?: "",
                fileSize = bytes,
                modifiedData = modified,
            )
        }
}

/**
 * Index -1 means the column is absent and yields defaultValue, which is -1 unless given; any other
 * index is read with getLong.
 */
fun Cursor.readLong(index: Int, defaultValue: Long = -1): Long {
    return if (index == -1) {
        defaultValue
    } else {
        getLong(index)
    }
}

/**
 * Returns null for an absent column; otherwise the value comes from getString.
 */
fun Cursor.readString(index: Int): String? {
    return if (index == -1) {
        null
    } else {
        getString(index)
    }
}

/**
 * Video counterpart of the image query, adding the DURATION column and building items with media
 * type 2.
 */
internal fun videoCursorSequence(contentResolver: ContentResolver): MediaSequence {
    val queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    val projection = mutableListOf<String>().apply {
        add(MediaStore.Video.Media._ID)
        add(MediaStore.Video.VideoColumns.DATA)
        add(MediaStore.Video.VideoColumns.DISPLAY_NAME)
        add(MediaStore.Video.VideoColumns.BUCKET_ID)
        add(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME)
        add(MediaStore.Video.VideoColumns.MIME_TYPE)
        add(MediaStore.Video.VideoColumns.DATE_MODIFIED)
        add(MediaStore.Video.VideoColumns.SIZE)
        add(MediaStore.Video.VideoColumns.DURATION)
    }.toTypedArray()
    // Excludes rows whose size equals 0, with the 0 bound through selectionArgs rather than
    // written into the text as in the image query.
    val selection = "${MediaStore.Video.VideoColumns.SIZE}!=?"
    val selectionArgs = arrayOf("0")
    val sortOrder = listOf(MediaStore.Video.Media.DATE_MODIFIED)

    return CursorSequence(contentResolver, queryUri, projection, selection, selectionArgs, sortOrder) { c, it ->
            val idindex = it[MediaStore.Video.Media._ID] ?: -1
            val dataindex = it[MediaStore.Video.VideoColumns.DATA] ?: -1
            val nameindex = it[MediaStore.Video.VideoColumns.DISPLAY_NAME] ?: -1
            val bucketIdindex = it[MediaStore.Video.VideoColumns.BUCKET_ID] ?: -1
            val bucketNameindex = it[MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME] ?: -1
            // The image constant names the same mime_type column, which both image and video
            // columns inherit from MediaColumns, so it matches the video projection.
            val mypeindex = it[MediaStore.Images.ImageColumns.MIME_TYPE] ?: -1
            val modifiedindex = it[MediaStore.Video.VideoColumns.DATE_MODIFIED] ?: -1
            val bytesindex = it[MediaStore.Video.VideoColumns.SIZE] ?: -1
            val durationindex = it[MediaStore.Video.VideoColumns.DURATION] ?: -1

            val idL = c.readLong(idindex)
            val data = c.readString(dataindex)
            val name = c.readString(nameindex)
            val bucketID = c.readLong(bucketIdindex)
            val bucketName = c.readString(bucketNameindex)
            val mimeType = c.readString(mypeindex)
            val modified = c.readLong(modifiedindex)
            val bytes = c.readLong(bytesindex)
            // A missing duration column gives -1 rather than 0.
            val duration = c.readLong(durationindex)


            MediaFile(
                id = idL,
                mediaType = 2,
                sourceFileName = name ?: "",
                sourceFilePath = data ?: "",
                sourceUri = Uri.withAppendedPath(queryUri, idL.toString()),
                bucketId = bucketID,
                bucketName = bucketName,
                fileMimeType = mimeType ?: "",
                fileSize = bytes,
                modifiedData = modified,
                duration = duration
            )

        }
}
