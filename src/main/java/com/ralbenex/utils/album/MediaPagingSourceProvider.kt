/*
 * Zero-argument function object that asks viewModel for a new paging source for mediaRequest on
 * each call; viewModel must be set first.
 */
package com.ralbenex.utils.album

import androidx.paging.PagingSource
import com.ralbenex.utils.album.data.MediaFile
import kotlin.jvm.internal.Lambda

private class MediaPagingSourceProvider : Lambda<PagingSource<Int, MediaFile>>(0), () -> PagingSource<Int, MediaFile> {

    lateinit var viewModel: AlbumViewModel
    var mediaRequest: Int = 0

    override fun invoke(): PagingSource<Int, MediaFile> {
        return viewModel.createPagingSource(mediaRequest)
    }

}
