/*
 * Turns media store change notifications into a bitmask passed to one listener, delivered on the
 * given Handler.
 */
package observer

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore

/**
 * Watches the image and video tables of the media store and reports which of them changed.
 */
class PhotoAlbumContentObserver(private val listener: MediaChangeListener, handler: Handler) : ContentObserver(handler) {

    fun register(context: Context) {
        // Both tables use this one observer with descendants included, so a single unregister
        // removes both.
        context.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, this)
        context.contentResolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, this)
    }

    fun unregister(context: Context) {
        context.contentResolver.unregisterContentObserver(this)
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        // A null uri falls to the else branch and reports 3, both kinds. A uri such as
        // .../images/media/42 matches the image prefix and reports 1.
        val path = uri?.toString() ?: ""
        listener.onMediaChanged(
            when {
                path.startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()) -> 1
                path.startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()) -> 2
                else -> 3
            }
        )
    }
}
