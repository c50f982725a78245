package com.ralbenex.bookkeeping.fragment

import app.lock.dao.LockInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Stores the given year range on every record, then shows the current year on the main thread.
internal suspend fun DetailsFragment.updateCurrentYearRange(startDate:Long,endDate:Long){
    // Same copy as the year refresher: only the year range fields change, so the second range and
    // extra stay as stored.
    lockDatabase.lockInfoDao().run {
        val list = selectAllLockInfo()
        list.forEach { info ->
            val newInfo = LockInfo(
                info.getId(), info.getName(), info.getAmount(), info.getCategory(), info.getIcon(), info.getColor(),
                info.getType(), info.getAccount(), info.getNote(),
                info.getDate(), info.getTime(), info.getStatus(),
                info.getSort(), info.getCount(),info.getCreateTime(),  info.getUpdateTime(), startDate, endDate
                , info.getRangeStart(), info.getRangeEnd(), info.getExtra()
            )
            lockDatabase.lockInfoDao().updateLockInfo(newInfo)
        }
    }
    // View updates run on the main thread; launch does not wait for them.
    CoroutineScope(Dispatchers.Main).launch {
        this@updateCurrentYearRange.showCurrentYearLabel()
    }

}
