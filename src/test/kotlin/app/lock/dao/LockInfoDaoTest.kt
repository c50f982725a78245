/*
 * Tests LockInfoDao's list queries, update and delete on an in-memory Room LockDatabase that is
 * built fresh for each test and closed after it. The entry helper varies only the sort label, the
 * total label, the day, month and year labels and the timestamp. The remaining fields are fixed
 * values, including the bounds 100..200, 100..300 and 250..400 that the timestamp queries compare
 * against.
 */
package app.lock.dao

import androidx.paging.PagingSource
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.ralbenex.bookkeeping.date.LockDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LockInfoDaoTest {
    /**
     * Main-thread queries are allowed because the DAO calls run directly on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), LockDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.lockInfoDao()

    @After
    fun close() = db.close()

    // day/month/year labels of the entry against today's, and the timestamp against the row's own week, year, custom bounds
    private fun entry(sort: String, total: String, day: String, month: String, year: String, ts: Long) = LockInfo(
        0, sort, total, "2024年05月", "05月06日 周一", 3, "餐饮", "-12.5", year, month, day,
        "2024年", "2024年05月", "2024年05月06日", 100, 200, 100, 300, 250, 400, ts
    )

    /**
     * The first argument of entry lands in sortTime, so each row shows up here by its letter.
     */
    private fun sorts(list: List<LockInfo>) = list.map { it.sortTime }

    @Test
    fun insertedEntriesComeBackThroughEachListQuery() {
        dao.insert(entry("a", "2024年05月06日 周一", "2024年05月06日", "2024年05月", "2024年", 150))
        dao.insert(entry("b", "2024年05月06日 周一", "2024年05月05日", "2024年05月", "2024年", 260))
        dao.insert(entry("c", "2024年05月07日 周二", "2024年05月06日", "2024年04月", "2023年", 200))
        dao.insert(entry("d", "2024年04月01日 周一", "2024年04月01日", "2024年04月", "2024年", 301))

        // totalTime desc, then sortTime desc
        assertEquals(listOf("c", "b", "a", "d"), sorts(dao.getAll()))
        // Only c and a carry the day label 2024年05月06日.
        assertEquals(listOf("c", "a"), sorts(dao.listSameDay()))
        // Timestamps 150 (a) and 200 (c) fall within 100..200.
        assertEquals(listOf("c", "a"), sorts(dao.listByTimestampRange()))
        // Only a and b carry the month label 2024年05月; c carries 04月 and d's total sorts after a
        // and b.
        assertEquals(listOf("b", "a"), sorts(dao.listSameMonth()))
        // Timestamps 150, 200 and 260 fall within 100..300; d's 301 does not.
        assertEquals(listOf("c", "b", "a"), sorts(dao.listByYearTimestamp()))
        // Timestamps 260 (b) and 301 (d) fall within 250..400.
        assertEquals(listOf("b", "d"), sorts(dao.listByRandomTimestamp()))
        // c carries the year label 2023年, so it drops out.
        assertEquals(listOf("b", "a", "d"), sorts(dao.listSameYear()))

        // The last row in getAll order is d, with timestamp 301.
        val first = dao.getAll().last()
        assertEquals(listOf(3, "餐饮", "-12.5", 301L), listOf(first.pattern, first.type, first.amount, first.timestamp))
        first.amount = "8"
        dao.update(first)
        assertEquals("8", dao.getAll().last().amount)
        // existsById returns a count: 1 while the row exists, 0 after deleting it.
        assertEquals(1, dao.existsById(first.id))
        dao.deleteById(first.id)
        assertEquals(0, dao.existsById(first.id))
    }

    @Test
    fun dayPagingSourceLoadsPagesInListOrder() = runBlocking {
        // i % 2 + 6 gives days 7, 6 and 7 for i = 1, 2, 3, so s1 and s3 share the later total.
        for (i in 1..3) dao.insert(entry("s$i", "2024年05月0${i % 2 + 6}日", "2024年05月06日", "2024年05月", "2024年", 150))
        // A refresh with no key and a load size of 2 loads the first page only, without
        // placeholders.
        val page = PagingHelper.selectSource(0, db).load(PagingSource.LoadParams.Refresh(null, 2, false))
            as PagingSource.LoadResult.Page
        // s3 and s1 share the later total, and s3 comes first by sortTime descending.
        assertEquals(listOf("s3", "s1"), sorts(page.data))
        assertEquals(2, page.nextKey)
    }
}
