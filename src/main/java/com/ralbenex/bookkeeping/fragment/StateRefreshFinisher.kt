/*
 * Reloads lock data, then emits the time type, in that order.
 */
package com.ralbenex.bookkeeping.fragment

internal suspend fun DetailsFragment.refreshAfterTimeRangeUpdate(){
    loadLockData()
    emitTimeType()
}
