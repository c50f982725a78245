/*
 * Restarts paging each time refreshFlow emits, cancelling collection of the previous value's
 * pages.
 */
package com.ralbenex.bookkeeping.fragment

import kotlinx.coroutines.flow.collectLatest

suspend fun DetailsFragment.collectSourceFlow() {
    refreshFlow.collectLatest {
        collectPagedFlow(it)
    }
}
