/*
 * Reloads data, labels the chosen year, selects its calendar position, then emits the time type.
 */
package com.ralbenex.bookkeeping.fragment

import android.widget.TextView
import com.ralbenex.bookkeeping.adapter.CalendarDataAdapter

internal suspend fun DetailsFragment.showYearLabel(year: TextView,calendarAdapter:CalendarDataAdapter,position:Int){
    loadLockData()
    // A text of 2023 in year 2024 gives "2023年"; a match with the current year gives the this-year
    // label instead.
    if (year.text.toString() == getCurrentYear().toString()){
        time.text = "今年\uFF08${getCurrentYear()}\uFF09"
    }else{
        time.text = year.text.toString()+"年"
    }
    calendarAdapter.setSelectedDate(position, position)
    emitTimeType()
}
