package com.ralbenex.utils.album.sequence

import com.ralbenex.utils.album.data.MediaFile

/**
 * A media stream that knows its size and holds a cursor until closed.
 */
interface MediaSequence : Sequence<MediaFile> {
    fun count(): Int
    fun close()
}

class EmptyMediaSequence : MediaSequence {
    override fun count(): Int = 0
    override fun iterator(): Iterator<MediaFile> = emptyList<MediaFile>().iterator()
    override fun close() {}
}
