/*
 * Merges several MediaSequences into one sequence ordered by MediaFileSortedCallback. Each step
 * pulls one item from every unfinished child into a SortedList buffer and emits the element the
 * list holds last. The sequence ends once the buffer and all children are empty. Children that
 * report a count of zero or less are never iterated.
 */
package com.ralbenex.utils.album.sequence

import androidx.recyclerview.widget.SortedList
import com.ralbenex.utils.album.data.MediaFile

class MergeMediaSequence(private vararg val mediaSequences: MediaSequence) : MediaSequence {
    private var cachedCount = -1

    private val delegate: Sequence<MediaFile> by lazy {
        val sortedList =
            SortedList<MediaFile>(MediaFile::class.java, MediaFileSortedCallback())

        val iterators: List<Iterator<MediaFile>> = mediaSequences.mapNotNull {
            if (it.count() <= 0) {
                return@mapNotNull null
            }
            return@mapNotNull it.iterator()
        }.toList()

        return@lazy generateSequence {
            iterators.forEach { iterator ->
                if (iterator.hasNext()) {
                    sortedList.add(iterator.next())
                }
            }

            sortedList.takeLastFrom()
        }.cachingSequence(50, false)
    }

    private fun SortedList<MediaFile>.removeLastMediaFile(): MediaFile? {
        // size() is one past the last index; an empty list returns null, which ends the merged
        // sequence.
        val lastIndex = size()
        return if (lastIndex > 0) {
            this.removeItemAt(lastIndex - 1)
        } else null
    }

    private fun SortedList<MediaFile>.takeLastFrom(): MediaFile? {
        return this.removeLastMediaFile()
    }

    override fun count(): Int {
        if (cachedCount != -1) {
            return cachedCount
        }

        // The sum of child counts is computed once and then reused, even if the children later
        // change.
        cachedCount = mediaSequences.sumOf { it.count() }


        return cachedCount
    }

    override fun iterator(): Iterator<MediaFile> {
        return delegate.iterator()
    }

    /**
     * Closes every child sequence.
     */
    override fun close() {
        mediaSequences.forEach { it.close() }
    }

}
