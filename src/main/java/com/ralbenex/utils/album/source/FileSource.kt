/*
 * Media source backed by a filesystem path. Streams open the file directly, while the file
 * descriptor goes through a content URI built from the path and opened with the context's content
 * resolver. It parcels as the path string followed by the media type integer, and the creator
 * reads them back in that order.
 */
package com.ralbenex.utils.album.source

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.blankj.utilcode.util.UriUtils
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

class FileSource(
    val path: String,
    override val mediaType: Int,
) :
    BaseMediaSource() {

    /**
     * Any exception, whether from building the URI or opening it, returns null rather than
     * throwing, so callers must treat null as unavailable.
     */
    override fun getFileDescriptor(context: Context, mode: String): FileDescriptor? {
        return try {
            val photofile = File(path)
            val uri = UriUtils.file2Uri(photofile)

            if (uri != null) {
                // mode is handed straight to the resolver, for example "r" to read.
                context.contentResolver.openFileDescriptor(uri, mode)?.fileDescriptor
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    @Throws(FileNotFoundException::class)
    override fun getInputStream(context: Context): InputStream? {
        // The context is unused; a missing or unreadable path raises FileNotFoundException.
        return FileInputStream(File(path))
    }

    @Throws(FileNotFoundException::class)
    override fun getOutputStream(context: Context): OutputStream? {
        // FileOutputStream opened this way truncates an existing file rather than appending.
        return FileOutputStream(File(path))
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeInt(mediaType)
    }


    companion object CREATOR : Parcelable.Creator<FileSource> {
        override fun createFromParcel(parcel: Parcel): FileSource {
            // Reads must follow the write order, path then mediaType; the non-null assertion
            // relies on path always being written as a non-null string.
            return FileSource(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<FileSource?> {
            return arrayOfNulls(size)
        }
    }
}
