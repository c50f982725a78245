package repository

import gold.GoldRecordRepository
import java.math.BigDecimal
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SaveMoneyRepositoryTest {

    @Test
    fun goldRecordsRoundTripAndSortByTheChosenField() = Executors.newSingleThreadExecutor().submit {
        // the repositories run on the view models' IO dispatcher; Room refuses the main thread
        val records = GoldRecordRepository()
        val list = SaveMoneyRepository()
        records.addGold(BigDecimal("10.50"), BigDecimal("4000.00"), "银行", 3, "金条", "")
        records.addGold(BigDecimal("2"), BigDecimal("5000"), "金店", 1, "", "")
        records.addGold(BigDecimal("5.25"), BigDecimal("900.5"), "网店", 2, "", "")

        val byWeight = list.loadEntitiesByFlag(false)
        assertEquals(listOf("10.50", "5.25", "2"), byWeight.map { it.weight.toPlainString() })
        assertEquals(listOf("4000.00", "银行", 3L, "金条"), byWeight[0].run { listOf(buyPrice.toPlainString(), buyChannel, date, note) })
        assertEquals(listOf(1L, 2L, 3L), list.loadEntities(true).map { it.date })
        assertEquals(listOf("900.5", "4000.00", "5000"), list.loadEntitiesByGroup(true).map { it.buyPrice.toPlainString() })

        val first = byWeight[0]
        records.updateGold(first.id, BigDecimal("11.5"), first.buyPrice, first.buyChannel, first.date, "改", "")
        assertEquals(BigDecimal("11.5"), list.loadEntitiesByFlag(false)[0].weight)
        assertEquals("1", list.fetchGoldPrice(first.id))
        assertEquals(listOf("5.25", "2"), list.loadEntitiesByFlag(false).map { it.weight.toPlainString() })
    }.get().let { }
}
