package com.ralbenex.bookkeeping.fragment

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.common.SettingsStore
import app.lock.dao.LockInfo
import app.lock.dao.LockInfoRecord
import com.ralbenex.bookkeeping.adapter.SummarySegmentedDataAdapter
import com.ralbenex.bookkeeping.date.LockDatabase
import com.ralbenex.bookkeeping.utils.AGCUtil
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// the range labels and the calendar strip read Chinese weekday names; the screen is tall enough
// for the bill list to hold its rows below the month grid
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN-h2000dp")
class DetailsFragmentTest {
    private val bucket = Files.createTempDirectory("agc").toFile().also { server.StorageServer.start(it) }
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val dao = Room.databaseBuilder(activity, LockDatabase::class.java, "movies_db").allowMainThreadQueries().build().lockInfoDao()
    private val fragment = DetailsFragment()

    // a booking as the keypad writes it, on the given day of this month (or `daysAgo` / `yearsAgo` before today)
    private fun book(type: String, amount: String, sort: String, day: Int = 0, daysAgo: Int = 0, yearsAgo: Int = 0) {
        val c = Calendar.getInstance().apply { if (day > 0) set(Calendar.DAY_OF_MONTH, day) else add(Calendar.DAY_OF_MONTH, -daysAgo); add(Calendar.YEAR, -yearsAgo) }
        fun f(p: String) = SimpleDateFormat(p).format(c.time)
        val midnight = SimpleDateFormat("yyyy年MM月dd日").run { parse(format(c.time))!!.time }
        dao.insert(LockInfo(0, sort, f("yyyy年MM月dd日 EEEE"), f("yyyy年MM月"), f("MM月dd日"), 3, type, amount,
            f("yyyy年"), f("yyyy年MM月"), f("yyyy年MM月dd日"), "", "", "", 0, 0, 0, 0, 0, 0, midnight))
    }

    private fun settle(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
        assertTrue(check())
    }

    private fun <T : View> find(id: Int): T = fragment.requireView().findViewById(id)

    private fun list() = find<RecyclerView>(R.id.rvDisplayData).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    private fun adapter() = list().adapter as SummarySegmentedDataAdapter

    private fun holder(position: Int) = list().findViewHolderForAdapterPosition(position) as SummarySegmentedDataAdapter.MyViewHolder

    private fun rows() = adapter().snapshot().items.map { if (it is LockInfoRecord) "# " + (it.totalTime?.substring(8, 11) ?: it.timeYear) else it.type }

    // the expense text of a calendar strip cell
    private fun strip(position: Int) = find<RecyclerView>(R.id.rvYear).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 400)
    }.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.day_total)

    private fun chooseRange(id: Int) {
        find<View>(R.id.moreButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
    }

    private fun start() {
        AGCUtil.initDatabase(activity)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    @Test
    fun billListGroupsByDayWithGroupTotalsAndDeletes() {
        SettingsStore.assetData = "300.0"; SettingsStore.liabilityData = "30.0"
        book("午餐", "-10.0", "a", day = 1); book("工资", "300.0", "b", day = 1); book("晚餐", "-20.0", "c", day = 2)
        start()
        chooseRange(R.id.range_month)
        settle { rows() == listOf("# 02日", "晚餐", "# 01日", "工资", "午餐") }
        assertEquals(2, SettingsStore.getSift())
        // calendar strip: a Monday-first month grid
        assertEquals(0, find<RecyclerView>(R.id.rvYear).adapter!!.itemCount % 7)

        settle { holder(2).incomeText.text == "¥300" }
        assertEquals("¥10", holder(2).expenseText.text)

        holder(4).deleteButton.performClick()
        settle { rows() == listOf("# 02日", "晚餐", "# 01日", "工资") && SettingsStore.liabilityData == "20.0" }
        assertEquals("280.0", SettingsStore.netAssetsData)
        // the header and the day's group show the totals without the deleted row
        settle { find<TextView>(R.id.liabilityData).text == "¥20" && holder(2).expenseText.text == "¥0" }
        assertEquals(listOf("¥280", "¥300"), listOf(R.id.netAssetsData, R.id.assetData).map { find<TextView>(it).text.toString() })
        settle { bucket.walk().any { it.name == "data.json" && "午餐" !in it.readText() && "工资" in it.readText() } }

        // hide amounts: a tap masks them, the next shows them again
        find<View>(R.id.watch).performClick()
        assertTrue(find<TextView>(R.id.assetData).text.all { it == '*' })
        find<View>(R.id.watch).performClick()
        assertEquals("¥300", find<TextView>(R.id.assetData).text.toString())
    }

    @Test
    fun deletingTheRangesOnlyRowShowsTheStoredTotalsAndZeroForTheRange() {
        SettingsStore.assetData = "5500.0"; SettingsStore.liabilityData = "1165.5"; SettingsStore.netAssetsData = "4334.5"
        book("工资", "2500.0", "a"); book("房租", "-1165.5", "b", daysAgo = 1)
        start()
        settle { rows().size == 2 && find<TextView>(R.id.revenueData).text == "¥2,500" }
        holder(1).deleteButton.performClick()
        settle { rows().isEmpty() && SettingsStore.assetData == "3000.0" }
        settle { find<TextView>(R.id.assetData).text == "¥3,000" }
        assertEquals(listOf("¥1,165.50", "¥1,834.50", "¥0", "¥0", "¥0"),
            listOf(R.id.liabilityData, R.id.netAssetsData, R.id.expendituresData, R.id.revenueData, R.id.balanceData).map { find<TextView>(it).text.toString() })

        // hidden amounts stay hidden when a range change redraws the header
        find<View>(R.id.watch).performClick()
        SettingsStore.assetData = "10000.0"
        chooseRange(R.id.range_month)
        settle { find<TextView>(R.id.assetData).text.length == "¥10,000".length }
        assertTrue(find<TextView>(R.id.assetData).text.all { it == '*' })
    }

    @Test
    fun assetsTypedWithAThousandsCommaAreStoredAndShown() {
        start()
        find<View>(R.id.octagon).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(app.ui.R.id.asset).setText("1,000")
        dialog.findViewById<EditText>(app.ui.R.id.debt).setText("200")
        dialog.findViewById<View>(app.ui.R.id.confirm).performClick()
        assertEquals(listOf("1000", "800.0"), listOf(SettingsStore.assetData, SettingsStore.netAssetsData))
        assertEquals("¥1,000", find<TextView>(R.id.assetData).text.toString())
    }

    @Test
    fun timeRangeChoicesSwitchTheListAndTheStrip() {
        book("早餐", "-5.0", "a"); book("旧账", "-7.0", "b", daysAgo = 400); book("同日旧账", "-7.0", "c", yearsAgo = 4)
        start()
        settle { rows() == listOf("# " + SimpleDateFormat("dd日").format(java.util.Date()), "早餐") }
        // 今日: the group and the header sum today's rows only
        settle { holder(0).expenseText.text == "¥5" && find<TextView>(R.id.expendituresData).text == "¥5" }

        chooseRange(R.id.range_year)
        settle { rows().size == 2 && find<RecyclerView>(R.id.rvYear).adapter?.itemCount == 5 }
        assertEquals(listOf(3, "今年"), listOf(SettingsStore.getSift(), find<TextView>(R.id.time).text.toString()))

        chooseRange(R.id.range_week)
        settle { SettingsStore.getSift() == 1 && find<RecyclerView>(R.id.rvYear).adapter?.itemCount == 7 && rows().size == 2 }
        // today's cell of the week strip counts today's 早餐, not the same day four years ago
        val cell = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7
        settle { strip(cell)?.text == "¥5" }

        // custom range: start and end picked in two date pickers, here 400 days ago until today
        chooseRange(R.id.range_custom)
        val start = ShadowDialog.getLatestDialog() as DatePickerDialog
        val old = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -400) }.run {
            start.datePicker.updateDate(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH))
            SimpleDateFormat("yyyy年MM月").format(time)
        }
        start.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            Calendar.getInstance().run { datePicker.updateDate(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH)) }
        }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { SettingsStore.getSift() == 4 && rows() == listOf("# " + SimpleDateFormat("yyyy年MM月").format(java.util.Date()), "早餐", "# " + old, "旧账") }
        assertTrue(find<TextView>(R.id.time).text.matches(Regex("\\d{4}\\.\\d{2}\\.\\d{2}-\\d{4}\\.\\d{2}\\.\\d{2}")))
    }
}
