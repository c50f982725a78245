package com.ralbenex.bookkeeping.fragment

import app.lock.dao.LockInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Stores the given range in the second range fields of every record, then refreshes on the main thread.
internal suspend fun DetailsFragment.updateTimeRange(startDate:Long,endDate:Long){
    // Here the year range is copied unchanged and startDate and endDate go into the second range
    // fields; an empty table updates nothing.
    lockDatabase.lockInfoDao().run {
        val list = selectAllLockInfo()
        list.forEach { info ->
            val newInfo = LockInfo(
                info.getId(), info.getName(), info.getAmount(), info.getCategory(), info.getIcon(), info.getColor(),
                info.getType(), info.getAccount(), info.getNote(),
                info.getDate(), info.getTime(), info.getStatus(),
                info.getSort(), info.getCount(),info.getCreateTime(),  info.getUpdateTime(),
                info.getYearStart(),info.getYearEnd(),startDate,endDate,info.getExtra()
            )
            lockDatabase.lockInfoDao().updateLockInfo(newInfo)
        }
    }
    // Refresh on the main thread, after every record is written.
    CoroutineScope(Dispatchers.Main).launch {
        this@updateTimeRange.refreshAfterTimeRangeUpdate()
    }
}
