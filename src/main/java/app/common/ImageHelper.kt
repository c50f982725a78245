package app.common

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.File

/**
 * Keeps a picked or captured picture as a JPEG file of the app's own storage and answers its path,
 * so the record can show it later; null when it cannot be written or read.
 */
class ImageHelper private constructor() {
    companion object {
        val instance by lazy { ImageHelper() }
    }

    private fun newFile(context: Context) =
        File(context.filesDir, "images").apply { mkdirs() }.resolve("${System.currentTimeMillis()}.jpg")

    fun getPathFromBitmap(context: Context, bitmap: Bitmap): String? = runCatching {
        val file = newFile(context)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        file.absolutePath
    }.getOrNull()

    fun getPathFromUri(context: Context, uri: Uri): String? = runCatching {
        val file = newFile(context)
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        file.absolutePath
    }.getOrNull()
}
