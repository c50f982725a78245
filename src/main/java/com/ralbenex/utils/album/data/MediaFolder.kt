package com.ralbenex.utils.album.data

import android.net.Uri

/**
 * 相册文件夹（媒体库的一个 bucket）
 */
open class MediaFolder(
    val bucketId: String,
    val mediaType: Int,
    var bucketName: String?,
    val mediaCount: Int,
    val thumbnail: Uri? = null,
)

/**
 * “全部/最近”文件夹，包含所有 bucket 的媒体
 */
class AllMediaFolder(bucketId: String, mediaCount: Int) : MediaFolder(bucketId, 0, null, mediaCount)
