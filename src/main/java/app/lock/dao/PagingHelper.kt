/*
 * Builds a paged stream of LockInfo rows and inserts header items between groups of rows.
 * pagedFlow creates a Pager with pages of 10 rows whose source factory calls selectSource, and an
 * integer mode picks one of five DAO paging queries. The Pager's flow is wrapped in SeparatorFlow,
 * whose collector runs insertSeparators on every PagingData it receives before passing it on. The
 * same mode picks both the query and the key, month or day, that decides where a header goes.
 */
package app.lock.dao

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.insertSeparators
import com.ralbenex.bookkeeping.date.LockDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

object PagingHelper {

    /**
     * Any mode outside 0..4 falls back to the same-day query, so it behaves like mode 0.
     */
    fun selectSource(mode: Int , database : LockDatabase) : PagingSource<Int, LockInfo>{
        return when(mode) {
            0 -> {
                database.lockInfoDao().pagingSameDay()
            }
            1 -> {
                database.lockInfoDao().pagingByTimestampRange()
            }
            2 -> {
                database.lockInfoDao().pagingSameMonth()
            }
            3 -> {
                database.lockInfoDao().pagingByYearTimestamp()
            }
            4 -> {
                database.lockInfoDao().pagingByRandomTimestampRange()
            }
            else -> {
                database.lockInfoDao().pagingSameDay()
            }
        }
    }


    /**
     * Returns null when no header belongs between two rows. At the start previous is null, so a
     * header always comes before the first row. At the end current is null, so no header follows
     * the last row. For example, totalTime values 5 and 5 give null, while 5 and 6 give a header
     * carrying 6.
     */
    private fun createSeparatorItem(
        mode: Int,
        previous: LockInfo?,
        current: LockInfo?
    ): LockInfo? {

        if (current == null){
            return null
        }

        // Modes 3 and 4 group by month (timeYear); all other modes group by day (totalTime).
        if ((mode == 3) or (mode == 4)) {
            if (previous != null && previous.timeYear == current.timeYear) {
                return null
            } else {
                // The header is a fresh record with only the grouping key set, so its other fields
                // keep their defaults.
                val new = LockInfoRecord()
                new.timeYear = current.timeYear
                return new
            }
        }else {
            if (previous != null && previous.totalTime == current.totalTime) {
                return null
            } else {
                val new = LockInfoRecord()
                new.totalTime = current.totalTime
                return new
            }
        }
    }

    /**
     * Collecting this flow collects the upstream Pager flow, so every collector gets its own chain
     * of transformed PagingData.
     */
    class SeparatorFlow(private val flow : Flow<PagingData<LockInfo>>,
    private val mode: Int
    ) : Flow<PagingData<LockInfo>>{
        override suspend fun collect(collector: FlowCollector<PagingData<LockInfo>>) {
            return flow.collect(SeparatorCollector(collector , mode))
        }

        class SeparatorCollector(private val collector : FlowCollector<PagingData<LockInfo>>,private val mode: Int) :  FlowCollector<PagingData<LockInfo>>{


            override suspend fun emit(value: PagingData<LockInfo>) {

                // Separators are added to each new PagingData generation, so they are rebuilt
                // after every refresh.
                collector.emit(value.insertSeparators(){before , after ->
                    createSeparatorItem(mode , before , after)
                })

            }

        }
    }

    fun pagedFlow(dataBase: LockDatabase , mode: Int): Flow<PagingData<LockInfo>> {
        // The factory lambda runs again whenever the Pager needs a new source, so each refresh
        // calls selectSource with the same mode.
        var flow = Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false),
            pagingSourceFactory = {
                selectSource(mode , dataBase)
            }
        ).flow

        return SeparatorFlow(flow , mode)
    }
}
