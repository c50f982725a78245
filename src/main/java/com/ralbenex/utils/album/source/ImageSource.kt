/*
 * Image wrapper around a file- or URI-backed source. Every descriptor and stream call is forwarded
 * to baseSource, and mediaType is fixed at 1. On top of that it reads the MIME type and dimensions
 * by decoding bounds only, and decodes bitmaps with caller options or scaled through MediaUtils.
 * getSize and both decode overloads catch exceptions and return null. Parceling writes only
 * baseSource, and the wrapper is rebuilt around it on read.
 */
package com.ralbenex.utils.album.source

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Size
import com.ralbenex.utils.album.util.MediaUtils
import com.blankj.utilcode.util.UriUtils
import java.io.File
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream

class ImageSource(val baseSource: BaseMediaSource) :
    MediaSource() {

    override fun getFileDescriptor(context: Context, mode: String): FileDescriptor? {
        return baseSource.getFileDescriptor(context, mode)
    }

    override fun getFileDescriptor(mode: String): FileDescriptor? {
        return baseSource.getFileDescriptor(mode)
    }

    /**
     * A FileSource path is converted with UriUtils.file2Uri and can yield null; a UriSource
     * returns its stored URI; no else branch is needed because the base type is sealed.
     */
    fun getUri(): Uri? {
        return when (val base = baseSource) {
            is FileSource -> base.path.let {
                val photoFile = File(it)
                UriUtils.file2Uri(photoFile)
            }

            is UriSource -> base.uri
        }
    }


    /**
     * Always 1, whatever mediaType the wrapped source carries.
     */
    override val mediaType: Int = 1

    @Throws(FileNotFoundException::class)
    override fun getInputStream(context: Context): InputStream? {
        return baseSource.getInputStream(context)
    }

    @Throws(FileNotFoundException::class)
    override fun getInputStream(): InputStream? {
        return baseSource.getInputStream()
    }

    @Throws(FileNotFoundException::class)
    override fun getOutputStream(context: Context): OutputStream? {
        return baseSource.getOutputStream(context)
    }

    @Throws(FileNotFoundException::class)
    override fun getOutputStream(): OutputStream? {
        return baseSource.getOutputStream()
    }

    fun getImageFormat(): String? {
        // With inJustDecodeBounds, decoding reads only the header and fills outMimeType; if no
        // descriptor is available, outMimeType stays null.
        val options = BitmapFactory.Options().apply { this.inJustDecodeBounds = true }
        getFileDescriptor("r")?.let { BitmapFactory.decodeFileDescriptor(it, null, options) }
        return options.outMimeType
    }

    /**
     * Orientation is read from one descriptor and the bounds from another opened inside decode;
     * for example, a 4000x3000 image with orientation 6 returns Size(3000, 4000).
     */
    fun getSize(): Size? {
        try {
            getFileDescriptor("r")
                ?.let {
                    val orientation = MediaUtils.readOrientation(it)
                    val options = BitmapFactory.Options().apply { this.inJustDecodeBounds = true }
                    decode(options)
                    // Non-positive dimensions mean the bounds could not be read, so the method
                    // falls through and returns null.
                    if ((options.outWidth > 0) && (options.outHeight > 0)) {
                        // EXIF orientations 5 to 8 are rotated by 90 degrees, so width and height swap
                        return if (orientation < 5) {
                            Size(options.outWidth, options.outHeight)
                        } else {
                            Size(options.outHeight, options.outWidth)
                        }
                    }
                }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * The caller's options pass through unchanged, so sampling and bounds-only decoding are up to
     * the caller; a null descriptor yields null.
     */
    fun decode(ops: BitmapFactory.Options): Bitmap? {
        try {
            getFileDescriptor("r")?.let {
                return BitmapFactory.decodeFileDescriptor(it, null, ops)
            }
        } catch (e: Exception) {
        }
        return null
    }

    fun decode(maxSize: Int): Bitmap? {
        try {
            // Scaling goes through MediaUtils with the wrapped baseSource, not this wrapper; any
            // exception yields null.
            return MediaUtils.decodeScaledBitmap(baseSource, maxSize, Int.MIN_VALUE, true)
        } catch (e: Exception) {
        }
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only baseSource is written; the creator reads it back with this class's loader and
        // asserts it is non-null.
        parcel.writeParcelable(baseSource, flags)
    }


    companion object CREATOR : Parcelable.Creator<ImageSource> {
        override fun createFromParcel(parcel: Parcel): ImageSource {
            return ImageSource(parcel.readParcelable(ImageSource::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<ImageSource?> {
            return arrayOfNulls(size)
        }
    }
}
