/*
 * Bundles a nullable LockInfo list with three non-null string values.
 */
package com.ralbenex.bookkeeping.bean

import androidx.annotation.Keep
import app.lock.dao.LockInfo

@Keep
data class UploadBean(
    val data: List<LockInfo>?,
    val netAssetsData: String,
    val assetData: String,
    val liabilityData: String
)
