/*
 * Lets DiffUtil match MediaFile entries by row id plus media type, and rebind them only when the
 * uri or modified data differ; changes to other fields go unnoticed.
 */
package com.ralbenex.utils.album.diffcallback

import androidx.recyclerview.widget.DiffUtil
import com.ralbenex.utils.album.data.MediaFile

class MediaFileDiffCallback: DiffUtil.ItemCallback<MediaFile>() {
    override fun areItemsTheSame(oldItem: MediaFile, newItem: MediaFile): Boolean {
        return oldItem.rowId == newItem.rowId && oldItem.mediaType == newItem.mediaType
    }

    override fun areContentsTheSame(oldItem: MediaFile, newItem: MediaFile): Boolean {
        return oldItem.uri == newItem.uri && oldItem.modifiedData == newItem.modifiedData
    }
}
