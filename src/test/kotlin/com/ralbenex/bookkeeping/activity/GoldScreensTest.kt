/*
 * Robolectric tests of the gold holdings screens: the add and edit form's digit limits and
 * required channel, the purchase date picker's day wheel, the detail page's figures, and the
 * savings view model's ordering and totals. Every Room call runs on a fresh single-thread executor
 * and blocks on get(), which keeps it off the main thread the screens run on. The gold table is
 * emptied before each test, and SettingsStore.dataValue is the per-gram price that the detail page
 * and the totals multiply by.
 */
package com.ralbenex.bookkeeping.activity

import com.ralbenex.bookkeeping.idleUntil
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.common.SettingsStore
import app.ui.widget.CustomDatePickerDialog
import com.ralbenex.bookkeeping.BaseApp
import com.ralbenex.bookkeeping.room.database.AppDataBase
import com.ralbenex.bookkeeping.room.entity.GoldEntity
import com.ralbenex.bookkeeping.viewmodel.SaveMoneyViewModel
import java.math.BigDecimal
import java.util.Calendar
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GoldScreensTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: BaseApp = ApplicationProvider.getApplicationContext()
    private fun rows() = Executors.newSingleThreadExecutor().submit<List<GoldEntity>> { AppDataBase.getDatabase(app).goldDao().getAll() }.get()
    @Before fun emptyTable() = Executors.newSingleThreadExecutor().submit { AppDataBase.getDatabase(app).goldDao().run { getAll().forEach { deleteById(it.id) } } }.get().let { }
    private fun awaitRows(n: Int) = idleUntil { rows().size == n }

    @Test
    fun addAndEditAHoldingThroughTheForm() {
        ActivityScenario.launch(AddGoldActivity::class.java).use { scenario ->
            val fields = compose.onAllNodes(hasSetTextAction())
            // Editable fields are in composition order: weight, buy price, then channel, matching
            // how the stored row is read back below.
            fields[0].performTextInput("123456")   // more than 5 integer digits: refused
            fields[0].performTextInput("12.5")
            fields[1].performTextInput("123456789") // more than 8: refused
            fields[1].performTextInput("5000")
            // The second clickable node is treated as the save button; the edit screen below uses
            // the same index.
            val save = compose.onAllNodes(hasClickAction())[1]
            save.performClick()
            ShadowLooper.idleMainLooper()
            // the channel is required: the form stays open and nothing is stored
            assertEquals(1, ShadowToast.shownToastCount())
            scenario.onActivity { assertFalse(it.isFinishing) }
            assertEquals(0, rows().size)
            fields[2].performTextInput("银行")
            // Settling the composition and then waiting out the interval keeps the second save
            // from being dropped as a repeat of the first.
            compose.waitForIdle()
            Thread.sleep(600) // antiQuickClick's interval
            save.performClick()
            awaitRows(1)
            assertEquals(listOf("12.5", "5000", "银行"), rows().single().run { listOf(weight.toPlainString(), buyPrice.toPlainString(), buyChannel) })
        }
        // editing keeps the id and the stored date
        val stored = rows().single().copy(date = 1700000000000)
        Executors.newSingleThreadExecutor().submit { AppDataBase.getDatabase(app).goldDao().update(stored) }.get()
        // Formats the stored time as yyyy-MM-dd and parses it back, giving the start of that day
        // in the default time zone. The saved edit is expected to hold this day start, not the raw
        // timestamp.
        val day = java.text.SimpleDateFormat("yyyy-MM-dd").parse(java.text.SimpleDateFormat("yyyy-MM-dd").format(stored.date))!!.time
        ActivityScenario.launch<AddGoldActivity>(Intent(app, AddGoldActivity::class.java).putExtra("KEY_DATA", stored)).use {
            compose.onAllNodes(hasSetTextAction())[0].run { performTextClearance(); performTextInput("8") }
            compose.onAllNodes(hasClickAction())[1].performClick()
            idleUntil { rows().single().weight.toPlainString() == "8" }
            assertEquals(listOf(stored.id, "8", day), rows().single().run { listOf(id, weight.toPlainString(), date) })
        }
    }

    @Test
    fun purchaseDateWheelsFollowTheMonthsLength() {
        // Shows only the date picker inside a new AddGoldActivity, starting at the given date with
        // a zero-based month as Calendar uses. It scrolls the month wheel and optionally the day
        // wheel by index, confirms, and returns what the confirm callback received.
        fun pick(year: Int, month: Int, day: Int, toMonth: Int, toDayIndex: Int? = null): List<Int> {
            var picked = listOf<Int>()
            ActivityScenario.launch(AddGoldActivity::class.java).use { scenario ->
                scenario.onActivity {
                    it.setContent {
                        CustomDatePickerDialog(Calendar.getInstance().apply { set(year, month, day) }, { y, m, d -> picked = listOf(y, m, d) }, {})
                    }
                }
                compose.waitForIdle()
                // The scrollable wheels are taken in order, index 1 as month and index 2 as day;
                // the month index equals the zero-based month reported back.
                val wheels = compose.onAllNodes(hasScrollToIndexAction())
                wheels[1].performScrollToIndex(toMonth)
                compose.waitForIdle()
                toDayIndex?.let { wheels[2].performScrollToIndex(it); compose.waitForIdle() }
                Thread.sleep(600) // the confirm button's debounce
                compose.onNodeWithText("确定购买日期").performClick()
                compose.waitForIdle()
            }
            return picked
        }
        // January 31, 2024 moved to February comes back as day 29, because the day is clamped to
        // the length of the leap-year February.
        assertEquals(listOf(2024, 1, 29), pick(2024, Calendar.JANUARY, 31, toMonth = 1))
        // Day index 30 means the 31st, which can only be picked once the day wheel has grown from
        // February's 28 days to March's 31.
        assertEquals(listOf(2023, 2, 31), pick(2023, Calendar.FEBRUARY, 15, toMonth = 2, toDayIndex = 30))
    }

    @Test
    fun detailShowsAveragePriceValueProfitAndRate() {
        // Worked through: 2.5 g at 500 a gram is worth 1250.0. A cost of 1000.00 over 2.5 g is
        // 400.00 a gram, the profit is 250.00, and the rate is 250/1000 = 25.00%.
        SettingsStore.dataValue = "500"
        val gold = GoldEntity(1, BigDecimal("2.5"), BigDecimal("1000.00"), "金店", 0, "婚戒", "")
        ActivityScenario.launch<GoldDetailActivity>(Intent(app, GoldDetailActivity::class.java).putExtra("KEY_GOLD", gold)).use {
            for (text in listOf("平均克价：400.00", "收益：250.00", "收益率：25.00%", "预估价值：1250.0", "备注：婚戒"))
                compose.onNodeWithText(text).assertExists()
        }
        SettingsStore.dataValue = "300" // a loss: 750.0 - 1000.00
        ActivityScenario.launch<GoldDetailActivity>(Intent(app, GoldDetailActivity::class.java).putExtra("KEY_GOLD", gold)).use {
            compose.onNodeWithText("收益：-250.00").assertExists()
            compose.onNodeWithText("收益率：-25.00%").assertExists()
        }
        // a gift bought for 0 shows no rate
        val gift = GoldEntity(2, BigDecimal("2.5"), BigDecimal("0"), "赠送", 0, "", "")
        // With a zero buy price the rate has no divisor, and the page shows -- in its place.
        ActivityScenario.launch<GoldDetailActivity>(Intent(app, GoldDetailActivity::class.java).putExtra("KEY_GOLD", gift)).use {
            compose.onNodeWithText("收益率：--").assertExists()
        }
    }

    @Test
    fun listTotalsFollowTheStoredPriceAndTheChosenOrder() {
        Executors.newSingleThreadExecutor().submit {
            val dao = AppDataBase.getDatabase(app).goldDao()
            // Arguments in order are id, weight, buy price, channel and date; the 10 g holding has
            // date 2 and the 2.5 g one has date 1.
            dao.insert(GoldEntity(0, BigDecimal("10"), BigDecimal("4000"), "银行", 2, "", ""))
            dao.insert(GoldEntity(0, BigDecimal("2.5"), BigDecimal("1200"), "金店", 1, "", ""))
        }.get()
        SettingsStore.dataValue = "450"
        val model = SaveMoneyViewModel(app)
        model.loadEntitiesByFlag(true)
        idleUntil { model.entities.value != null }
        assertEquals(listOf("2.5", "10"), model.entities.value!!.map { it.weight.toPlainString() })
        model.calculateTotals()
        ShadowLooper.idleMainLooper()
        // Totals: 2.5 + 10 = 12.5 g, 1200 + 4000 = 5200 cost, 12.5 × 450 = 5625.0 value, and
        // 5625.0 - 5200 = 425.0 profit.
        assertEquals(listOf("12.5", "5200", "5625.0", "425.0"),
            listOf(model.totalWeight, model.totalCost, model.totalValue, model.profit).map { it.value!!.toPlainString() })
        model.loadEntities(false) // by date, newest first
        idleUntil { model.entities.value!![0].date == 2L }
        assertEquals(listOf(2L, 1L), model.entities.value!!.map { it.date })
    }
}
