/*
 * On start, reloads lock info first and then lock data.
 */
package com.ralbenex.bookkeeping.fragment

fun DetailsFragment.refreshOnStart() {
    refreshLockInfo()
    loadLockData()
}
