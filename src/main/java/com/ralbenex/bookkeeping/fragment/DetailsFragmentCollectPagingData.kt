package com.ralbenex.bookkeeping.fragment

import androidx.paging.PagingData

/**
 * submitData suspends while this generation is displayed, so call it from a coroutine.
 */
suspend fun DetailsFragment.collectPagingData(pagingData: PagingData<Any>) {
    summarySegmentedDataAdapter.submitData(pagingData)
}
