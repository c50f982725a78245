/*
 * Wraps another BaseMediaSource, gives it a fixed media type of 2 and forwards every open call to
 * it. Only baseSource is written to a Parcel; mediaType is excluded and set again when an instance
 * is built.
 */
package com.ralbenex.utils.album.source

import android.content.Context
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream

@Parcelize
class VideoSource(val baseSource: BaseMediaSource) : MediaSource(), ContextSource {
    @IgnoredOnParcel
    override val mediaType: Int = 2
    override fun getFileDescriptor(context: Context, mode: String): FileDescriptor? = baseSource.getFileDescriptor(context, mode)

    @Throws(FileNotFoundException::class)
    override fun getInputStream(): InputStream? = baseSource.getInputStream()

    @Throws(FileNotFoundException::class)
    override fun getOutputStream(): OutputStream? = baseSource.getOutputStream()

    /**
     * The Context-free overloads forward too, so the wrapped source's own versions run rather than
     * the interface defaults on this object.
     */
    override fun getFileDescriptor(mode: String): FileDescriptor? = baseSource.getFileDescriptor(mode)

    @Throws(FileNotFoundException::class)
    override fun getInputStream(context: Context): InputStream? = baseSource.getInputStream(context)

    @Throws(FileNotFoundException::class)
    override fun getOutputStream(context: Context): OutputStream? = baseSource.getOutputStream(context)
}
