/*
 * Puts the given start and end into every lock record's year timestamp slots, keeping the other
 * range pair and all other fields, writes each back, then shows the current year view on the main
 * thread.
 */
package com.ralbenex.bookkeeping.fragment

import app.lock.dao.LockInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Stores the given year range on every record, then shows the current year on the main thread.
internal suspend fun DetailsFragment.updateCurrentYearRange(startDate:Long,endDate:Long){
    lockDatabase.lockInfoDao().run {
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
    // Not awaited, so the label and calendar update after this function has returned.
    CoroutineScope(Dispatchers.Main).launch {
        this@updateCurrentYearRange.showCurrentYearLabel()
    }

}
