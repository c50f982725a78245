/*
 * Reloads lock data before lock info, then shows the week, month or year calendar for
 * SettingsStore.sift; any other value shows none.
 */
package com.ralbenex.bookkeeping.fragment

import app.common.SettingsStore

fun DetailsFragment.selectTab() {
    loadLockData()
    refreshLockInfo()
    when (SettingsStore.sift) {
        1 -> {
            showWeekCalendar()
        }

        2 -> {
            showMonthCalendar()
        }

        3 -> {
            showYearCalendar()
        }
    }
}
