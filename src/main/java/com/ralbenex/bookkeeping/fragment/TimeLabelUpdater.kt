/*
 * Reloads data, labels the current year, shows its calendar, then emits the time type.
 */
package com.ralbenex.bookkeeping.fragment

internal suspend fun DetailsFragment.showCurrentYearLabel(){
    loadLockData()
    time.text = "今年\uFF08${getCurrentYear()}\uFF09"
    showYearCalendar()
    emitTimeType()
}
