/*
 * Sealed root of all media sources, combining ContextSource access with Parcelable. Its create
 * factory turns a Uri, File, path String or BaseMediaSource into a base source. It then wraps that
 * source as VideoSource for type 2 or ImageSource for type 1, or returns it unwrapped for any
 * other type. A MediaSource that is not a base source is returned unchanged.
 */
package com.ralbenex.utils.album.source

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import com.ralbenex.utils.album.data.MediaFile
import java.io.File
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream

sealed class MediaSource : ContextSource, Parcelable {

    abstract override fun getFileDescriptor(context: Context, mode: String): FileDescriptor?

    @Throws(FileNotFoundException::class)
    abstract override fun getInputStream(context: Context): InputStream?

    @Throws(FileNotFoundException::class)
    abstract override fun getOutputStream(context: Context): OutputStream?

    abstract val mediaType: Int

    companion object {
        /**
         * Wraps [any] into a media source; a media type of 0 keeps the source's own type.
         */
        @JvmStatic
        @JvmOverloads
        fun create(any: Any, mediaType: Int = 0): MediaSource {
            // BaseMediaSource is matched before MediaSource, so base sources get wrapped while
            // existing wrappers pass through and ignore mediaType; a MediaFile recurses on its
            // source, using its own type when mediaType is 0, so a MediaFile of type 2 becomes a
            // VideoSource.
            val baseSource = when (any) {
                is Uri -> UriSource(any, mediaType)
                is File -> FileSource(
                    any.absolutePath, mediaType
                )

                is String -> FileSource(any, mediaType)
                is MediaFile -> return create(
                    any.source, if (mediaType == 0) {
                        any.mediaType
                    } else {
                        mediaType
                    }
                )

                is BaseMediaSource -> any
                is MediaSource -> return any
                else -> throw IllegalArgumentException("unknown media source{$any}")
            }

            // Other types return the base source as is; for example, create("/a.jpg") gives a
            // FileSource with mediaType 0.
            return when (mediaType) {
                2 -> VideoSource(baseSource)
                1 -> ImageSource(baseSource)
                else -> {
                    baseSource
                }
            }
        }
    }
}
