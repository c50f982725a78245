package observer

/**
 * @param mediaRequest the changed media as a request bitmask: 1 images, 2 videos
 */
interface MediaChangeListener {
    fun onMediaChanged(mediaRequest: Int)
}
