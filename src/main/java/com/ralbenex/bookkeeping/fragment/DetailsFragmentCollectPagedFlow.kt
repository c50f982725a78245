/*
 * Collects paged lock records for the given value, and collectLatest cancels a stale submit when
 * newer paging data arrives.
 */
package com.ralbenex.bookkeeping.fragment

import app.lock.dao.PagingHelper
import kotlinx.coroutines.flow.collectLatest

suspend fun DetailsFragment.collectPagedFlow(it: Int) {
    PagingHelper.pagedFlow(lockDatabase, it).collectLatest { pagingData ->
        collectPagingData(pagingData)
    }
}
