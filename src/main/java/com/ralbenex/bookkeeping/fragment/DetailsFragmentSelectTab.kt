package com.ralbenex.bookkeeping.fragment

import app.common.SettingsStore

/**
 * Reloads data first, then shows the tab for sift 1–3; other values show none.
 */
fun DetailsFragment.selectTab() {
    loadSummary()
    loadTotals()
    when (SettingsStore.sift) {
        1 -> {
            showTabOne()
        }

        2 -> {
            showTabTwo()
        }

        3 -> {
            showTabThree()
        }
    }
}
