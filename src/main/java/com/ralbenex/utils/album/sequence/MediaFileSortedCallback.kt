/*
 * Orders MediaFile items in a SortedList by modifiedData and uses MediaFileDiffCallback for
 * identity and content checks. The insert, remove, move and change notifications are empty, so
 * list updates trigger no side effects from this callback.
 */
package com.ralbenex.utils.album.sequence

import androidx.recyclerview.widget.SortedList
import com.ralbenex.utils.album.data.MediaFile
import com.ralbenex.utils.album.diffcallback.MediaFileDiffCallback

class MediaFileSortedCallback : SortedList.Callback<MediaFile>() {
    override fun onInserted(position: Int, count: Int) {
    }

    override fun onRemoved(position: Int, count: Int) {
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
    }

    override fun onChanged(position: Int, count: Int) {
    }

    private val diffCallback = MediaFileDiffCallback()

    override fun compare(o1: MediaFile, o2: MediaFile): Int {
        // Ascending order: a smaller modifiedData sorts first, and equal values compare as 0.
        return o1.modifiedData.compareTo(o2.modifiedData)
    }

    override fun areItemsTheSame(item1: MediaFile, item2: MediaFile): Boolean {
        return diffCallback.areItemsTheSame(item1, item2)
    }

    override fun areContentsTheSame(oldItem: MediaFile, newItem: MediaFile): Boolean {
        return diffCallback.areContentsTheSame(oldItem, newItem)
    }

}
