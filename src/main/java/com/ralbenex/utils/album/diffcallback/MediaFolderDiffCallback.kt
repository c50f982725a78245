/*
 * Lets DiffUtil match MediaFolder entries by bucket id plus media type, so one bucket under two
 * media types stays two items, and rebinds when name, count or thumbnail changes.
 */
package com.ralbenex.utils.album.diffcallback

import androidx.recyclerview.widget.DiffUtil
import com.ralbenex.utils.album.data.MediaFolder

class MediaFolderDiffCallback : DiffUtil.ItemCallback<MediaFolder>() {
    override fun areItemsTheSame(oldItem: MediaFolder, newItem: MediaFolder): Boolean {
        return oldItem.bucketId == newItem.bucketId && oldItem.mediaType == newItem.mediaType
    }

    override fun areContentsTheSame(oldItem: MediaFolder, newItem: MediaFolder): Boolean {
        return oldItem.bucketName == newItem.bucketName && oldItem.mediaCount == newItem.mediaCount && oldItem.thumbnail == newItem.thumbnail
    }
}
