/*
 * Hands one PagingData snapshot to the summary adapter, where submitData suspends while that
 * snapshot stays current.
 */
package com.ralbenex.bookkeeping.fragment

import androidx.paging.PagingData
import app.lock.dao.LockInfo

suspend fun DetailsFragment.collectPagingData(pagingData: PagingData<LockInfo>) {
    summarySegmentedDataAdapter.submitData(pagingData)
}
