/*
 * Describes a media source that can be opened as a file descriptor, an input stream or an output
 * stream for a given Context. Implementers supply the three Context-taking methods. The
 * Context-free overloads go through ContextSourceDefaults, which calls those same methods with the
 * application Context from Utils.getApp(). A type that overrides a Context-free overload, as a
 * wrapper may, skips that default.
 */
package com.ralbenex.utils.album.source

import android.content.Context
import com.blankj.utilcode.util.Utils
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream

interface ContextSource {
    fun getFileDescriptor(context: Context, mode: String): FileDescriptor?

    @Throws(FileNotFoundException::class)
    fun getInputStream(context: Context): InputStream?

    @Throws(FileNotFoundException::class)
    fun getOutputStream(context: Context): OutputStream?

    fun getFileDescriptor(mode: String): FileDescriptor? = ContextSourceDefaults.run { getFileDescriptorWithApp(mode) }

    @Throws(FileNotFoundException::class)
    fun getInputStream(): InputStream? = ContextSourceDefaults.run { getInputStreamWithApp() }

    @Throws(FileNotFoundException::class)
    fun getOutputStream(): OutputStream? = ContextSourceDefaults.run { getOutputStreamWithApp() }

    // 以 Application 作为 Context 的便捷方法
    object ContextSourceDefaults {
        /**
         * JvmStatic makes these extensions static methods of ContextSourceDefaults for Java
         * callers, with the source passed as the first argument.
         */
        @JvmStatic
        fun ContextSource.getFileDescriptorWithApp(mode: String): FileDescriptor? =
            getFileDescriptor(Utils.getApp(), mode)

        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun ContextSource.getInputStreamWithApp(): InputStream? =
            getInputStream(Utils.getApp())

        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun ContextSource.getOutputStreamWithApp(): OutputStream? =
            getOutputStream(Utils.getApp())
    }
}
