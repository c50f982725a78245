package com.ralbenex.utils.album

/**
 * A media request is a bitmask: 1 images, 2 videos.
 */
object MediaRequestUtils {
    fun includesImage(mediaRequest: Int) = mediaRequest and 1 != 0

    fun includesVideo(mediaRequest: Int) = mediaRequest and 2 != 0

    fun mediaTypes(mediaRequest: Int): List<Int> =
        listOf(1, 2).filter { mediaRequest and it != 0 }
}
