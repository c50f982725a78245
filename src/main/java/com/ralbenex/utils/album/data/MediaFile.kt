/*
 * Holds one media item's fields as read-only values. rowId, uri and source return id and sourceUri
 * under other names, with source typed as Any.
 */
package com.ralbenex.utils.album.data

import android.net.Uri

/**
 * 媒体库中的一条图片或视频（mediaType 1 图片，2 视频）
 */
data class MediaFile(
    val id: Long,
    val mediaType: Int,
    val sourceFileName: String,
    val sourceFilePath: String,
    val sourceUri: Uri,
    val bucketId: Long,
    val bucketName: String?,
    val duration: Long,
    val fileMimeType: String,
    val fileSize: Long,
    val modifiedData: Long,
) {
    val rowId: Long get() = id
    val uri: Uri get() = sourceUri
    val source: Any get() = sourceUri
}
