/*
 * Writes the chosen year's start and end into every lock record's year timestamp slots, leaving
 * the other fields as they were, writes each record back, and then updates the year label and
 * calendar selection on the main thread.
 */
package com.ralbenex.bookkeeping.fragment

import android.widget.TextView
import com.ralbenex.bookkeeping.adapter.CalendarDataAdapter
import app.lock.dao.LockInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Stores the chosen year range on every record, then updates the year label on the main thread.
internal suspend fun DetailsFragment.updateYearRange(startDate:Long,endDate:Long,year: TextView,calendarAdapter:CalendarDataAdapter,position:Int){
    lockDatabase.lockInfoDao().run {
        // Every record gets the same range; an empty list writes nothing but still triggers the
        // label update.
        val list = getAll()
        list.forEach { info ->
            val newInfo = LockInfo(
                info.getId(), info.getSortTime(), info.getTotalTime(), info.getTimeYear(), info.getTimeMonth(), info.getPattern(),
                info.getType(), info.getAmount(), info.getYear(),
                info.getMonth(), info.getDay(), info.getYear2(),
                info.getMonth2(), info.getDay2(),info.getTimestampStart(),  info.getTimestampEnd(), startDate, endDate
                , info.getRandomTimestampStart(), info.getRandomTimestampEnd(), info.getTimestamp()
            )
            lockDatabase.lockInfoDao().update(newInfo)
        }
    }
    // Not awaited, so the caller resumes before the label changes.
    CoroutineScope(Dispatchers.Main).launch {
        this@updateYearRange.showYearLabel(year,calendarAdapter,position)
    }

}
