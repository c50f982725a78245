package app.common

import androidx.compose.ui.graphics.ImageBitmap

/**
 * A capture of composable content: the next draw of the content marked with it is returned as an
 * image.
 */
interface ContentPickRequest {
    suspend fun captureBitmap(): ImageBitmap
}
