/*
 * Copies every lock record with the given start and end placed in the pair of slots after the year
 * timestamps, writes each copy back, then reloads the fragment on the main thread.
 */
package com.ralbenex.bookkeeping.fragment

import app.lock.dao.LockInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Stores the given range in the second range fields of every record, then refreshes on the main thread.
internal suspend fun DetailsFragment.updateTimeRange(startDate:Long,endDate:Long){
    lockDatabase.lockInfoDao().run {
        val list = getAll()
        list.forEach { info ->
            val newInfo = LockInfo(
                info.getId(), info.getSortTime(), info.getTotalTime(), info.getTimeYear(), info.getTimeMonth(), info.getPattern(),
                info.getType(), info.getAmount(), info.getYear(),
                info.getMonth(), info.getDay(), info.getYear2(),
                info.getMonth2(), info.getDay2(),info.getTimestampStart(),  info.getTimestampEnd(),
                info.getYearTimestampStarts(),info.getYearTimestampEnd(),startDate,endDate,info.getTimestamp()
            )
            lockDatabase.lockInfoDao().update(newInfo)
        }
    }
    // Launched without being awaited, so this function returns before the reload runs; an empty
    // table still triggers it.
    CoroutineScope(Dispatchers.Main).launch {
        this@updateTimeRange.refreshAfterTimeRangeUpdate()
    }
}
