/*
 * Sealed base for the storage-backed sources that the image and video wrappers delegate to. It
 * re-declares the context-based descriptor and stream accessors and mediaType as abstract, so
 * every subclass must supply them. Being sealed lets a when over FileSource and UriSource be
 * exhaustive, as ImageSource.getUri does.
 */
package com.ralbenex.utils.album.source

import android.content.Context
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream

sealed class BaseMediaSource : MediaSource() {
    abstract override fun getFileDescriptor(context: Context, mode: String): FileDescriptor?

    @Throws(FileNotFoundException::class)
    abstract override fun getInputStream(context: Context): InputStream?

    @Throws(FileNotFoundException::class)
    abstract override fun getOutputStream(context: Context): OutputStream?

    abstract override val mediaType: Int
}
