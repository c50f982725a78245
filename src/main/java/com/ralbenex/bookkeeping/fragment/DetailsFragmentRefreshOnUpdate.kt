/*
 * On update, reloads lock info before lock data, as on start.
 */
package com.ralbenex.bookkeeping.fragment

fun DetailsFragment.refreshOnUpdate() {
    refreshLockInfo()
    loadLockData()
}
