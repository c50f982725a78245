/*
 * Wraps a content Uri as a media source and opens it through the Context's ContentResolver. Stream
 * opens run inside withCheckDocuments: on a SecurityException, recreateUri may rewrite a document
 * Uri into its MediaStore form once per instance. The open is then retried, and later calls keep
 * using the rewritten uri.
 */
package com.ralbenex.utils.album.source

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import com.blankj.utilcode.util.Utils
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream

@Parcelize
class UriSource(
    var uri: Uri,
    override val mediaType: Int,
) : BaseMediaSource() {

    /**
     * Not parceled, so an instance restored from a Parcel gets a fresh rewrite attempt.
     */
    @IgnoredOnParcel
    private var isRecreate = false

    /**
     * 尝试将 [DocumentsContract.isDocumentUri] 返回为 true 的 [Uri] 重新解析为媒体库的 [Uri]，返回是否替换。
     * 只尝试一次。
     */
    private fun recreateUri(): Boolean {
        if (isRecreate) return false
        // Set before any check, so even a rewrite that fails uses up the single attempt.
        isRecreate = true

        if (!DocumentsContract.isDocumentUri(Utils.getApp(), uri)) return false

        val docId = DocumentsContract.getDocumentId(uri) ?: return false
        val parts = docId.split(':')

        if (parts.size != 2) return false

        // A document id such as "video:42" gives type "video" and path "42"; an id with no colon
        // or with several colons has already returned false.
        val (type, path) = parts.first() to parts.last()

        val mediaUri = when (type) {
            "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            else -> return false
        }

        uri = Uri.withAppendedPath(mediaUri, path)

        return true
    }

    private inline fun <T> withCheckDocuments(block: () -> T): T {
        try {
            return block()
        } catch (e: SecurityException) {
            // Rethrows the original exception when no rewrite happened; a second SecurityException
            // from the retry propagates unchanged.
            if (!recreateUri()) throw e
            return block()
        }
    }

    @SuppressLint("Recycle")
    override fun getFileDescriptor(context: Context, mode: String): FileDescriptor? {
        // Not wrapped in withCheckDocuments, so no Uri rewrite is tried here; any exception, a
        // SecurityException included, yields null.
        try {
            return context.contentResolver.openFileDescriptor(uri, mode)?.fileDescriptor
        } catch (e: Exception) {
        }
        return null
    }

    @Throws(FileNotFoundException::class)
    override fun getInputStream(context: Context): InputStream? = withCheckDocuments {
        context.contentResolver.openInputStream(uri)
    }

    @Throws(FileNotFoundException::class)
    override fun getOutputStream(context: Context): OutputStream? = withCheckDocuments {
        context.contentResolver.openOutputStream(uri)
    }
}
