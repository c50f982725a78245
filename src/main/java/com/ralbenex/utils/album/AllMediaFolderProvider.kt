/*
 * Zero-argument function object that builds the "all media" folder, with its name taken from the
 * album_recently string resource.
 */
package com.ralbenex.utils.album

import android.app.Application
import com.ralbenex.utils.R
import com.ralbenex.utils.album.data.AllMediaFolder
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

private class AllMediaFolderProvider : Lambda<AllMediaFolder>(0), () -> AllMediaFolder {

    lateinit var viewModel: AlbumViewModel
    var mediaRequest: Int = 0
    /**
     * All three fields must be set before invoke; the lateinit ones throw if they are read while
     * unset.
     */
    lateinit var folderId: Ref.ObjectRef<String>

    override fun invoke(): AllMediaFolder {
        return AllMediaFolder(folderId.element, viewModel.countMedia(mediaRequest)).apply {
            bucketName = this@AllMediaFolderProvider.viewModel
                .getApplication<Application>()
                .resources.getString(R.string.album_recently)
        }
    }

}
