package gold

import app.common.rangeLast180Days
import app.common.rangeLast30Days
import app.common.rangeLast7Days
import app.common.rangeLast90Days
import com.ralbenex.bookkeeping.bean.ReqPrice
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.GoldPriceServer
import java.time.LocalDate

class GoldPriceApiTest {
    init { GoldPriceServer.start() }

    @Test
    fun eachRangeAnswersItsDaysInOrder() = runBlocking {
        for ((days, range) in listOf(7 to rangeLast7Days(), 30 to rangeLast30Days(), 90 to rangeLast90Days(), 180 to rangeLast180Days())) {
            val res = GoldPriceApi().fetch(ReqPrice(range.startDate, range.endDate))
            val map = res.data!![0]
            assertEquals(days, map.size)
            assertEquals(listOf(range.startDate, range.endDate), listOf(map.keys.first(), map.keys.last()))
            assertEquals(map.keys.sorted(), map.keys.toList())
            assertTrue(map.values.all { it.Au9999!!.price!!.toDouble() > 0 })
        }
    }

    @Test
    fun blankRangeIsTodayAndAnEmptyRangeHasNoDays() = runBlocking {
        val today = GoldPriceApi().fetch(ReqPrice("", "")).data!![0]
        assertEquals(setOf(LocalDate.now().toString()), today.keys)
        assertTrue(today.values.single().Au9999!!.changepercent!!.endsWith("%"))
        assertTrue(GoldPriceApi().fetch(ReqPrice("2030-01-02", "2030-01-01")).data!![0].isEmpty())
    }
}
