/*
 * Robolectric tests of the bookkeeping entry screen. Tapping a category cell, or launching with an
 * edit intent, opens a bottom-sheet dialog whose keypad builds an amount. Confirming stores a
 * LockInfo row, moves the asset, liability and net totals in SettingsStore, and lowers
 * Quota.count. open builds the activity, clicks a laid-out cell and returns the dialog fragment's
 * dialog; press clicks keys by label; rows and waitFor read back rows, which land after the
 * clicks.
 */
package com.ralbenex.bookkeeping.activity

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.common.Quota
import app.common.SettingsStore
import app.lock.dao.LockInfo
import com.ralbenex.bookkeeping.date.LockDatabase
import com.ralbenex.bookkeeping.dialog.MessageDialog
import com.ralbenex.bookkeeping.dialog.ShowBottomDialogPaper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MakeNoteActivityTest {
    /**
     * This is a second handle on the database, opened by file name, with main-thread queries
     * allowed so rows() can read on the test thread.
     */
    private val dao = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), LockDatabase::class.java, "movies_db")
        .allowMainThreadQueries().build().lockInfoDao()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(intent: Intent? = null, grid: Int = 0, cell: Int = -1): Dialog {
        val activity = Robolectric.buildActivity(MakeNoteActivity::class.java, intent).setup().get()
        idle()
        // A negative cell skips clicking, for intents that open the dialog by themselves.
        // Measuring and laying out the grid at 1080 px wide is what creates the view holders to
        // click.
        if (cell >= 0) activity.findViewById<RecyclerView>(grid).run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            layout(0, 0, 1080, measuredHeight)
            findViewHolderForAdapterPosition(cell)!!.itemView.performClick()
        }
        idle()
        return (activity.supportFragmentManager.findFragmentByTag("ShowBottomDialogPaper") as ShowBottomDialogPaper).dialog!!
    }

    // keys by label; "ok" is the confirm key
    private fun Dialog.press(vararg keys: String) = keys.forEach { key ->
        val id = when (key) {
            "ok" -> R.id.arbt_delete_ok_sure
            "+" -> R.id.arbt_delete_00
            "-" -> R.id.arbt_delete_sub
            "." -> R.id.arbt_delete_point
            else -> R.id::class.java.getField("arbt_delete_$key").getInt(null)
        }
        // Digit labels resolve by reflection to R.id's arbt_delete_<label> field, so an unknown
        // label throws. Idling after each click lets one key's handling finish before the next.
        findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Polls every 20 ms for up to five seconds, then asserts once more so that a timeout fails the
     * test.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(check())
    }

    private fun rows(): List<LockInfo> = dao.getAll()

    @Test
    fun bookingAnEntryThenEditingItUpdatesTheRowAndTheTotals() {
        // Two bookings are allowed; each new entry lowers the count by one, from 2 to 1 to 0.
        Quota.count = 2
        SettingsStore.assetData = "0"; SettingsStore.liabilityData = "0"
        val lunch = open(grid = R.id.rv_catering, cell = 5)
        // booked for yesterday through the date picker
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        lunch.findViewById<View>(R.id.select_date_tv).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            datePicker.updateDate(yesterday[Calendar.YEAR], yesterday[Calendar.MONTH], yesterday[Calendar.DAY_OF_MONTH])
        }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The first ok evaluates 12 + 3 and shows 15; the second ok books it.
        lunch.press("1", "2", "+", "3", "ok")
        assertEquals("15", lunch.findViewById<TextView>(R.id.amount_tv).text.toString())
        lunch.press("ok")
        waitFor { rows().size == 1 }
        val row = rows()[0]
        assertEquals(listOf(5, "午餐", "-15.0", SimpleDateFormat("yyyy年MM月dd日").format(yesterday.time)), listOf(row.pattern, row.type, row.amount, row.day))
        // DAY_OF_WEEK runs from 1 for Sunday, so subtracting one indexes the weekday characters
        // starting at 日.
        assertTrue(row.totalTime!!.endsWith("周" + "日一二三四五六"[yesterday[Calendar.DAY_OF_WEEK] - 1]))
        // A liability of 15.0 makes net assets 0 - 15 = -15.0, and one unit of quota is left.
        assertEquals(listOf("15.0", "-15.0", 1), listOf(SettingsStore.liabilityData, SettingsStore.netAssetsData, Quota.count))

        val wage = open(grid = R.id.rv_make, cell = 0)
        // The remark replaces the category name as the stored type.
        wage.findViewById<EditText>(R.id.remark_edit).setText("三月工资")
        // A plain number with no operator is booked on the first ok.
        wage.press("1", "0", "0", "ok")
        waitFor { rows().size == 2 }
        assertEquals(listOf(24, "三月工资", "100.0"), rows().first { it.id != row.id }.run { listOf(pattern, type, amount) })
        // Income adds to assets, so net assets are 100 - 15 = 85.0, and the quota reaches 0.
        assertEquals(listOf("100.0", "85.0", 0), listOf(SettingsStore.assetData, SettingsStore.netAssetsData, Quota.count))

        // the bill list's edit: the dialog opens at once on the row's category with its remark
        val edit = open(Intent(ApplicationProvider.getApplicationContext(), MakeNoteActivity::class.java)
            .putExtra("lockInfo", row.id.toString()).putExtra("pattern", "5").putExtra("type", "午餐"))
        assertEquals("午餐", edit.findViewById<EditText>(R.id.remark_edit).text.toString())
        // The edit is saved even though Quota.count is already 0.
        edit.press("2", "0", "ok")
        // Liability becomes 20.0, replacing the old 15 rather than adding to it.
        waitFor { rows().first { it.id == row.id }.amount == "-20.0" && SettingsStore.liabilityData == "20.0" }
        // Net assets are 100 - 20 = 80.0, and the row count stays at 2, so the edit updated the
        // row in place.
        assertEquals(listOf(2, "80.0"), listOf(rows().size, SettingsStore.netAssetsData))
        // the edit picked no date: the entry keeps yesterday's
        fun date(r: LockInfo) = listOf(r.totalTime, r.timeYear, r.timeMonth, r.year, r.month, r.day, r.timestamp)
        assertEquals(date(row), date(rows().first { it.id == row.id }))
    }

    @Test
    fun aBillDialogOpenWhenTheScreenIsRecreatedKeepsItsEntry() {
        Quota.count = 2
        // Opens the dialog by a cell click or by intent, then recreates the activity. It checks
        // that exactly one dialog fragment exists afterwards, so the restored dialog is neither
        // lost nor doubled.
        fun recreated(intent: Intent?, cell: Int): Dialog {
            val controller = Robolectric.buildActivity(MakeNoteActivity::class.java, intent).setup()
            idle()
            if (cell >= 0) controller.get().findViewById<RecyclerView>(R.id.rv_catering).run {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
                layout(0, 0, 1080, measuredHeight)
                findViewHolderForAdapterPosition(cell)!!.itemView.performClick()
            }
            idle(); controller.recreate(); idle()
            val fm = controller.get().supportFragmentManager
            assertEquals(1, fm.fragments.count { it is ShowBottomDialogPaper })
            return (fm.findFragmentByTag("ShowBottomDialogPaper") as ShowBottomDialogPaper).dialog!!
        }
        recreated(null, cell = 5).press("1", "5", "ok")
        waitFor { rows().size == 1 }
        val row = rows()[0]
        assertEquals(listOf(5, "午餐", "-15.0"), listOf(row.pattern, row.type, row.amount))
        recreated(Intent(ApplicationProvider.getApplicationContext(), MakeNoteActivity::class.java)
            .putExtra("lockInfo", row.id.toString()).putExtra("pattern", "5").putExtra("type", "午餐"), cell = -1).press("2", "0", "ok")
        waitFor { rows().single().amount == "-20.0" }
        assertEquals(row.id, rows().single().id)
    }

    @Test
    fun withNoQuotaLeftNothingIsBookedAndTheMembershipPromptOpens() {
        Quota.count = 0
        // With the count at 0, confirming opens the membership MessageDialog instead of booking.
        val d = open(grid = R.id.rv_everyday, cell = 2)
        d.press("8", "ok")
        idle()
        assertTrue(ShadowDialog.getLatestDialog() is MessageDialog)
        // The pause gives any write started by the click time to land before the table is checked.
        Thread.sleep(200)
        assertEquals(0, rows().size)
    }

    @Test
    fun keypadRejectsBadExpressionsAndOverlongInput() {
        Quota.count = 5
        val d = open(grid = R.id.rv_catering, cell = 0)
        val amount = d.findViewById<TextView>(R.id.amount_tv)
        // Two operators in a row, a leading minus and a lone point each fail. Each failure also
        // clears the display, so the next case starts empty.
        for (bad in listOf(listOf("1", "+", "-", "2"), listOf("-", "3"), listOf("."))) {
            d.press(*bad.toTypedArray(), "ok")
            assertEquals("语法错误", ShadowToast.getTextOfLatestToast())
            assertEquals("", amount.text.toString())
        }
        // each operand may have its own decimal point
        d.press("1", ".", "5", "+", "2", ".", "5", "ok")
        // 1.5 + 2.5 shows as 4, with no decimal part.
        assertEquals("4", amount.text.toString())
        // A long press on delete clears everything; a single press removes the last digit, so 9876
        // becomes 987.
        d.findViewById<View>(R.id.arbt_delete_del).performLongClick()
        d.press("9", "8", "7", "6")
        d.findViewById<View>(R.id.arbt_delete_del).performClick()
        assertEquals("987", amount.text.toString())
        d.findViewById<View>(R.id.arbt_delete_del).performLongClick()
        assertEquals("", amount.text.toString())

        val remark = d.findViewById<EditText>(R.id.remark_edit)
        remark.setText("一二三四五六七八九十一二三四五六七")
        // Seventeen characters are set and only 15 are kept.
        assertEquals(15, remark.text.length)

        // 13 characters: over the limit of 12
        d.press("1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "0", "0", "0", "ok")
        Thread.sleep(300)
        assertEquals(0, rows().size)
        assertEquals(4, Quota.count)
    }
}
