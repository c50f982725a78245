/*
 * Shows a bookkeeping overview: an asset header (assets, liabilities, net assets), the chosen
 * range's expense, income and balance, a calendar strip, and a paged bill list read from a Room
 * database. The range type stored through SettingsStore.setSift is the shared switch: loadLockData
 * picks its query by it, refreshLockInfo rebuilds the strip by it, and emitTimeType pushes it into
 * refreshFlow, whose collector swaps the paged query that feeds summarySegmentedDataAdapter.
 * refreshLockInfo copies the current range bounds into every stored row before reloading the list.
 * Header amounts live in SettingsStore and are redrawn by onTotalsReady, which the adapter calls
 * through TotalsListener and loadLockData calls directly when a range is empty.
 */
package com.ralbenex.bookkeeping.fragment

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.ralbenex.accountservices.JniLib
import com.ralbenex.accountservices.logic.AccountStatus
import com.ralbenex.bookkeeping.activity.MakeNoteActivity
import com.ralbenex.bookkeeping.adapter.CalendarDataAdapter
import com.ralbenex.bookkeeping.adapter.SummarySegmentedDataAdapter
import com.ralbenex.bookkeeping.date.LockDatabase
import com.ralbenex.bookkeeping.user_center.NewPersonalCenterActivity
import com.ralbenex.bookkeeping.utils.AGCUtil
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import app.ui.AssetInputDialog
import dialog.TimeRangeDialog
import app.lock.dao.LockInfo
import bean.DaySummaryItem
import app.lock.dao.PagingHelper
import kotlinx.coroutines.flow.collectLatest
import app.common.AmountFormatter
import app.common.SettingsStore
import util.YearUtil
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Overview screen with the asset header, income and expense totals, a calendar strip for the
 * chosen range, and the bill list. The range type is stored in SettingsStore (sift) and drives both the strip
 * and the list query.
 */
@SuppressLint("SetTextI18n", "SimpleDateFormat")
class DetailsFragment : Fragment(), View.OnClickListener,
    SummarySegmentedDataAdapter.EditListener,
    SummarySegmentedDataAdapter.ActionListener,
    SummarySegmentedDataAdapter.TotalsListener {

    /**
     * Start date of the custom range as picked in the date dialogs; months are 0-based as in
     * Calendar. refreshLockInfo turns these and the end fields into midnight timestamps, so all
     * six must be set before it runs for a custom range.
     */
    private var startYear = 0
    private var startMonth = 0
    private var startDay = 0
    private var endYear = 0
    private var endMonth = 0
    private var endDay = 0
    /**
     * The following lateinit views are all bound in onViewCreated; any method that touches them
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var more: ImageView
    internal lateinit var time: TextView
    /**
     * Start of the custom range formatted as yyyy.MM.dd by setStartDate; setEndDate writes the
     * range label only while this is non-null.
     */
    private var startDate: String? = null
    /**
     * Label shown in time for a custom range, built as the start date, a hyphen, and the end date,
     * both in yyyy.MM.dd form.
     */
    private var rangeText: String? = null
    /**
     * Year whose first and last day refreshLockInfo writes into the year slots of every row when
     * the range type is not 3; a tapped year cell overwrites it.
     */
    private var selectedYear = 2023
    /**
     * First (start date) picker of the custom range; showEndDatePicker dismisses it, so it must
     * have been created by chooseTimeRange first.
     */
    private lateinit var dox: DatePickerDialog
    private lateinit var watch: ImageView
    private lateinit var octagon: ImageView
    /**
     * Whether the sync path in onResume has already called AGCUtil.initDatabase. It lives only in
     * memory, so a new fragment instance starts at false again.
     */
    private var isAuthRequested = false
    internal lateinit var summarySegmentedDataAdapter: SummarySegmentedDataAdapter
    private lateinit var netAssetsData: TextView
    private lateinit var liabilityData: TextView
    private lateinit var assetData: TextView
    /**
     * Year range bounds in epoch millis that refreshLockInfo writes into the year slots when the
     * range type is 3; set from a tapped year cell or the current year.
     */
    private var startMillis: Long = 0
    private var endMillis: Long = 0
    private lateinit var revenueData: TextView
    private lateinit var expendituresData: TextView
    private lateinit var balanceData: TextView
    internal lateinit var lockDatabase: LockDatabase
    private lateinit var amountFormat: AmountFormatter
    private lateinit var ivFilter: ImageView
    private lateinit var tvFilter: TextView
    private lateinit var rvDisplayData: RecyclerView
    private lateinit var personalCenter: ImageView
    private lateinit var llContainer: LinearLayout
    /**
     * The Chinese patterns below fix the string offsets used across the class: in yyyy年MM月dd日 the
     * slice [0, 8) is the year and month with their suffixes and [8, 10) is the two-digit day, and
     * in yyyy年 the slice [0, 4) is the year.
     */
    private val yearFormat = SimpleDateFormat("yyyy年")
    private val dateFormat = SimpleDateFormat("yyyy年MM月dd日")
    private val monthFormat = SimpleDateFormat("yyyy年MM月")
    private val weekFormat = SimpleDateFormat("yyyy年MM月dd日 EEEE", Locale.CHINESE)
    /**
     * Replay 1 with DROP_OLDEST means tryEmit never fails and only the latest range type is kept,
     * so a collector that starts after an emission still receives it; initData emits before
     * onViewCreated starts collecting.
     */
    internal val refreshFlow = MutableSharedFlow<Int>(1, 1, BufferOverflow.DROP_OLDEST)
    private lateinit var rvYear: RecyclerView
    private lateinit var llTitle: LinearLayout

    /**
     * Monday-first column (0 to 6) of the month's first and last day, used to count the padding
     * cells in showMonthCalendar.
     */
    private var startWeekIndex = -1
    private var endWeekIndex = -1
    /**
     * Month offset from startTime used while building the month grid: -1 for the leading cells, 0
     * for the month itself, 1 for the trailing cells.
     */
    private var monthOffset = 0
    /**
     * Cells of the current strip; each show*Calendar method replaces the list rather than clearing
     * it, so the adapter built earlier keeps its own list.
     */
    private var calendarItems = ArrayList<DaySummaryItem>()
    /**
     * Grid position of the last tapped strip cell that found bills, or -1 when none; the week,
     * month and year presets reset it so today's cell is marked again.
     */
    private var selectedIndex = -1
    /**
     * Fixed when the fragment is created; monthFirstDay and monthLastDay count months from this
     * instant, not from the current time.
     */
    private val startTime = System.currentTimeMillis()
    /**
     * Time of the last onResume that ran the sync block, for the one-second guard there.
     */
    private var lastResumeTime: Long = 0

    private var yearFormatDefault = SimpleDateFormat("yyyy")
    var today = Date(System.currentTimeMillis())
    /**
     * Four-digit year text taken once at construction; the year preset and getCurrentYear use it.
     */
    private var currentYear = yearFormatDefault.format(today)

    /**
     * Builds a Monday-first grid for the month of startTime, padded with the previous month's last
     * days and the next month's first days so that it fills whole weeks. Example: a 30-day month
     * whose 1st is a Wednesday, after a 31-day month, gives startWeekIndex 2 and endWeekIndex 3
     * (the 30th is a Thursday). That yields cells 30 and 31 from the previous month, then 1 to 30,
     * then 1 to 3 of the next month, which makes 35 cells or five rows of 7.
     */
    fun showMonthCalendar() {
        calendarItems = ArrayList()
        monthOffset = 0
        val format1 = SimpleDateFormat("yyyy年MM月dd日")
        val start = monthFirstDay(monthOffset)
        val end = monthLastDay(monthOffset)
        // weekFormat puts the weekday after a 12-character prefix (yyyy年MM月dd日 plus a space), so
        // substring(12) is the weekday name. Monday maps to 0 and Sunday to 6, matching the
        // Monday-first 7-column grid. weekFormat's Chinese locale spells the weekdays as 星期X.
        when (start.substring(12)) {
            "星期二" -> startWeekIndex = 1
            "星期三" -> startWeekIndex = 2
            "星期四" -> startWeekIndex = 3
            "星期五" -> startWeekIndex = 4
            "星期六" -> startWeekIndex = 5
            "星期日" -> startWeekIndex = 6
            "星期一" -> startWeekIndex = 0
        }
        when (end.substring(12)) {
            "星期二" -> endWeekIndex = 1
            "星期三" -> endWeekIndex = 2
            "星期四" -> endWeekIndex = 3
            "星期五" -> endWeekIndex = 4
            "星期六" -> endWeekIndex = 5
            "星期日" -> endWeekIndex = 6
            "星期一" -> endWeekIndex = 0
        }

        if (startWeekIndex != 0) {
            monthOffset--
            // last days of the previous month fill the first week row
            val day = monthLastDay(monthOffset).substring(8, 10).toInt()
            for (i in 0 until startWeekIndex) {
                val displayData = (day - startWeekIndex + 1 + i).toString()
                calendarItems.add(
                    DaySummaryItem(
                        displayData,
                        "0.0",
                        "0.0",
                        monthLastDay(monthOffset).substring(0, 8)
                    )
                )
            }
        }
        // The last day's number is the day count of the month, and the first day is 01, so this
        // loop emits 1 through that count.
        val day = end.substring(8, 10).toInt()
        for (i in 0 until day) {
            val displayData =
                (start.substring(8, 10).toInt() + i).toString()
            calendarItems.add(
                DaySummaryItem(
                    displayData,
                    "0.0",
                    "0.0",
                    end.substring(0, 8)
                )
            )
        }
        // A month ending on Sunday (index 6) needs no trailing cells; otherwise 6 - endWeekIndex
        // cells complete the last row.
        if (endWeekIndex != 6) {
            // Set to 1 directly rather than incremented, because the offset is -1 at this point
            // when leading cells were added.
            monthOffset = 1
            val start1 = monthFirstDay(monthOffset).substring(8, 10).toInt()
            for (i in 0 until 6 - endWeekIndex) {
                val displayData = (start1 + i).toString()
                calendarItems.add(
                    DaySummaryItem(
                        displayData,
                        "0.0",
                        "0.0",
                        monthFirstDay(monthOffset).substring(0, 8)
                    )
                )
            }
        }
        rvYear.visibility = View.VISIBLE
        llTitle.visibility = View.VISIBLE

        val mAdapter = CalendarDataAdapter(2131427473, requireContext())
        mAdapter.setHasStableIds(true)
        mAdapter.setList(calendarItems)
        rvYear.layoutManager = GridLayoutManager(requireContext(), 7)
        val currentDate = dateFormat.format(Date()).toString()

        // With no tapped cell, today's day-of-month goes in as the first argument and -1 as the
        // second; after a tap, the stored grid position is passed for both.
        if (selectedIndex == -1) {
            mAdapter.setSelectedDate(
                currentDate.substring(8, 10).toInt(),
                -1
            )
        } else {
            mAdapter.setSelectedDate(
                selectedIndex,
                selectedIndex
            )
        }
        // Builds the tapped day's date inside the real current month, e.g. a cell showing 15 gives
        // yyyy年MM月15日, parses it to midnight millis and asks the list adapter for that day's
        // position. Only cells whose monthKey equals the current yyyy年MM月 act, so taps on padding
        // cells from neighbouring months do nothing.
        mAdapter.setOnItemClickListener { _, view1, position: Int ->
            mAdapter.setSelectedItem(position)
            val displayDataView = view1.findViewById<View>(R.id.day_text)
            val displayData = (displayDataView as TextView)
            val s = format1.format(Date(System.currentTimeMillis()))
            val mContent =
                s.substring(0, 8) + displayData.text + "日"
            val time = format1.parse(mContent).time

            val pos = summarySegmentedDataAdapter.findPositionByTime(time)
            if (mAdapter.getSelectedItem().monthKey == s.substring(0, 8)) {
                if (pos == -1) {
                    ToastUtils.showShort("没有任何账单，快去记一笔吧")
                } else {
                    selectedIndex = position
                    // Scrolls so the row just before the matched position reaches the top of the
                    // list.
                    scrollItemToTop(pos - 1)
                    mAdapter.setSelectedDate(position, position)
                }
            }
        }
        rvYear.adapter = mAdapter
    }

    /**
     * Opens the asset input dialog with its title, message and two buttons; the cancel listener is
     * required and the confirm listener may be null.
     */
    fun showAssetDialog(
        tvAsset: String?,
        tvLiability: String?,
        cancel: String?,
        mBtCancel: View.OnClickListener,
        areSure: String?,
        mBtAreSure: View.OnClickListener?
    ) {
        val builder = AssetInputDialog.Builder(requireContext())
        builder.setTitle(tvAsset)
        builder.setMessage(tvLiability)
        builder.setNegativeButton(cancel, mBtCancel)
        builder.setPositiveButton(areSure, mBtAreSure)
        builder.create().show()
    }

    /**
     * Builds a one-row strip of seven cells for the current Monday-first week. calendar sits on
     * this week's Monday, and calendar1 to calendar6 set DAY_OF_WEEK to Monday plus 1 to 6; under
     * the lenient calendar with a Monday first day, plus 6 lands on the Sunday that ends the same
     * week.
     */
    fun showWeekCalendar() {
        calendarItems = ArrayList()

        val calendar = Calendar.getInstance()
        val format1 = SimpleDateFormat("yyyy年MM月dd日")
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        val mCalendarStartTime: String = format1.format(calendar.time)

        val calendar1 = Calendar.getInstance()
        val calendar2 = Calendar.getInstance()
        val calendar3 = Calendar.getInstance()
        val calendar4 = Calendar.getInstance()
        val calendar5 = Calendar.getInstance()
        val calendar6 = Calendar.getInstance()
        calendar1.firstDayOfWeek = Calendar.MONDAY
        calendar1[Calendar.DAY_OF_WEEK] = calendar1.firstDayOfWeek + 1
        calendar2.firstDayOfWeek = Calendar.MONDAY
        calendar2[Calendar.DAY_OF_WEEK] = calendar2.firstDayOfWeek + 2
        calendar3.firstDayOfWeek = Calendar.MONDAY
        calendar3[Calendar.DAY_OF_WEEK] = calendar3.firstDayOfWeek + 3
        calendar4.firstDayOfWeek = Calendar.MONDAY
        calendar4[Calendar.DAY_OF_WEEK] = calendar4.firstDayOfWeek + 4
        calendar5.firstDayOfWeek = Calendar.MONDAY
        calendar5[Calendar.DAY_OF_WEEK] = calendar5.firstDayOfWeek + 5
        calendar6.firstDayOfWeek = Calendar.MONDAY
        calendar6[Calendar.DAY_OF_WEEK] = calendar6.firstDayOfWeek + 6
        // Each cell holds the two-digit day text and the yyyy年MM月 key of its own date, so a week
        // that spans two months carries both month keys.
        val item = DaySummaryItem(
            mCalendarStartTime.substring(8, 10),
            "0.0",
            "0.0",
            mCalendarStartTime.substring(0, 8)
        )
        val item2 = DaySummaryItem(
            format1.format(calendar1.time).substring(8, 10),
            "0.0",
            "0.0",
            format1.format(calendar1.time).substring(0, 8)
        )
        val item3 = DaySummaryItem(
            format1.format(calendar2.time).substring(8, 10),
            "0.0",
            "0.0",
            format1.format(calendar2.time).substring(0, 8)
        )
        val item4 = DaySummaryItem(
            format1.format(calendar3.time).substring(8, 10),
            "0.0",
            "0.0",
            format1.format(calendar3.time).substring(0, 8)
        )
        val item5 = DaySummaryItem(
            format1.format(calendar4.time).substring(8, 10),
            "0.0",
            "0.0",
            format1.format(calendar4.time).substring(0, 8)
        )
        val item6 = DaySummaryItem(
            format1.format(calendar5.time).substring(8, 10),
            "0.0",
            "0.0",
            format1.format(calendar5.time).substring(0, 8)
        )
        val item7 = DaySummaryItem(
            format1.format(calendar6.time).substring(8, 10),
            "0.0",
            "0.0",
            format1.format(calendar6.time).substring(0, 8)
        )
        calendarItems.add(item)
        calendarItems.add(item2)
        calendarItems.add(item3)
        calendarItems.add(item4)
        calendarItems.add(item5)
        calendarItems.add(item6)
        calendarItems.add(item7)
        rvYear.visibility = View.VISIBLE
        llTitle.visibility = View.VISIBLE
        val mAdapter = CalendarDataAdapter(2131427473, requireContext())
        mAdapter.setHasStableIds(true)
        mAdapter.setList(calendarItems)
        rvYear.layoutManager = GridLayoutManager(requireContext(), 7)
        val currentDate = format1.format(Date())
        if (selectedIndex == -1) {
            mAdapter.setSelectedDate(
                currentDate.substring(8, 10).toInt(),
                -1
            )
        } else {
            mAdapter.setSelectedDate(
                selectedIndex,
                selectedIndex
            )
        }
        // Each grid position maps back to the Calendar that produced its cell; formatting and then
        // parsing the date drops the time of day, giving midnight millis for findPositionByTime.
        // Positions outside 0 to 6 give -1 and only show the toast.
        mAdapter.setOnItemClickListener { _, view1, position: Int ->
            val time: Long
            val pos: Int
            when (position) {
                0 -> {
                    time = format1.parse(mCalendarStartTime).time
                    pos = summarySegmentedDataAdapter.findPositionByTime(time)
                }

                1 -> {
                    time = format1.parse(format1.format(calendar1.time)).time
                    pos = summarySegmentedDataAdapter.findPositionByTime(time)
                }

                2 -> {
                    time = format1.parse(format1.format(calendar2.time)).time
                    pos = summarySegmentedDataAdapter.findPositionByTime(time)
                }

                3 -> {
                    time = format1.parse(format1.format(calendar3.time)).time
                    pos = summarySegmentedDataAdapter.findPositionByTime(time)
                }

                4 -> {
                    time = format1.parse(format1.format(calendar4.time)).time
                    pos = summarySegmentedDataAdapter.findPositionByTime(time)
                }

                5 -> {
                    time = format1.parse(format1.format(calendar5.time)).time
                    pos = summarySegmentedDataAdapter.findPositionByTime(time)
                }

                6 -> {
                    time = format1.parse(format1.format(calendar6.time)).time
                    pos = summarySegmentedDataAdapter.findPositionByTime(time)
                }

                else -> {
                    pos = -1
                }
            }
            if (pos == -1) {
                ToastUtils.showShort("没有任何账单，快去记一笔吧")
            } else {
                selectedIndex = position
                scrollItemToTop(pos - 1)
                mAdapter.setSelectedDate(position, position)
            }
        }
        rvYear.adapter = mAdapter
    }

    /**
     * Builds a five-cell strip for the current year and the two years before and after it; the
     * weekday title row is hidden because the cells are years, not days.
     */
    fun showYearCalendar() {
        calendarItems = ArrayList()
        // yearFormat yields the year followed by 年, so substring(0, 4) is the four-digit year and
        // the offsets -2 to +2 give the five cells.
        val item1 = DaySummaryItem(
            (yearFormat.format(Date())
                .toString().substring(0, 4).toInt() - 2).toString(), "0.0", "0.0", "0.0"
        )
        val item2 = DaySummaryItem(
            (yearFormat.format(Date())
                .toString().substring(0, 4).toInt() - 1).toString(), "0.0", "0.0", "0.0"
        )
        val item3 = DaySummaryItem(
            (yearFormat.format(Date())
                .toString().substring(0, 4)).toString(), "0.0", "0.0", "0.0"
        )
        val item4 = DaySummaryItem(
            (yearFormat.format(Date())
                .toString().substring(0, 4).toInt() + 1).toString(), "0.0", "0.0", "0.0"
        )
        val item5 = DaySummaryItem(
            (yearFormat.format(Date())
                .toString().substring(0, 4).toInt() + 2).toString(), "0.0", "0.0", "0.0"
        )
        calendarItems.add(item1)
        calendarItems.add(item2)
        calendarItems.add(item3)
        calendarItems.add(item4)
        calendarItems.add(item5)
        rvYear.visibility = View.VISIBLE
        llTitle.visibility = View.GONE
        val mAdapter = CalendarDataAdapter(
            2131427473, requireContext()
        )
        mAdapter.setList(calendarItems)
        rvYear.layoutManager = GridLayoutManager(requireContext(), 5)
        val currentDate = yearFormat.format(Date()).toString()
        mAdapter.setSelectedDate(
            currentDate.substring(0, 4).toInt(),
            -1
        )
        if (selectedIndex == -1) {
            mAdapter.setSelectedDate(
                currentDate.substring(0, 4).toInt(),
                -1
            )
        } else {
            mAdapter.setSelectedDate(selectedIndex, selectedIndex)
        }
        // A tapped year only loads when its cell shows a total in month_total or day_total; if
        // both texts are empty only a toast appears.
        mAdapter.setOnItemClickListener { _, view1, position: Int ->
            val displayDataView = view1.findViewById<View>(R.id.day_text)
            val displayData = (displayDataView as TextView)
            selectedYear = displayData.text.toString().toInt()
            val mMoney = view1.findViewById<View>(R.id.month_total)
            val money = (mMoney as TextView)
            val mSpentMoney = view1.findViewById<View>(R.id.day_total)
            val spentMoney = (mSpentMoney as TextView)
            if (money.text.toString().isEmpty() && spentMoney.text.toString().isEmpty()) {
                ToastUtils.showShort("没有任何账单，快去记一笔吧")
            } else {
                selectedIndex = position
                val dateFormat1 = SimpleDateFormat("yyyy年MM月dd日")
                // Formatting then parsing the year's first and last day gives midnight millis for
                // both; they become startMillis and endMillis, which refreshLockInfo writes into
                // the year slots while the range type is 3.
                val time1 = dateFormat1.parse(dateFormat.format(
                    YearUtil.getYearStart(displayData.text.toString().toInt())
                )).time
                val time2 = dateFormat1.parse(dateFormat.format(
                    YearUtil.getYearEnd(displayData.text.toString().toInt())
                )).time
                startMillis = time1
                endMillis = time2
                // The IO launch switches straight back to Main, so refreshLockInfo always runs on
                // the main thread after the click handler returns.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        refreshLockInfo()
                    }
                }
            }
        }
        rvYear.adapter = mAdapter
    }

    fun chooseTimeRange() {
        // Range types stored in SettingsStore.sift: 0 today, 1 week, 2 month, 3 year, 4 custom. Each preset
        // does nothing when it is already the active type; a null stored type counts as not
        // active.
        showTimeRangeDialog(
            "今日", {
                // Today only hides the strip and reloads; unlike the other presets it does not
                // call refreshLockInfo, so stored row bounds are not rewritten.
                val type = SettingsStore.getSift()
                if (type == null || type.toInt() != 0) {
                    SettingsStore.setSift(0)
                    rvYear.visibility = View.GONE
                    llTitle.visibility = View.GONE
                    loadLockData()
                    time.text = "今日"
                    emitTimeType()
                }
            },
            "本周", {
                val type = SettingsStore.getSift()
                if (type == null || type.toInt() != 1) {
                    SettingsStore.setSift(1)
                    selectedIndex = -1
                    loadLockData()
                    time.text = "本周"
                    emitTimeType()
                    refreshLockInfo()
                }
            },
            "本月", {
                val type = SettingsStore.getSift()
                if (type == null || type.toInt() != 2) {
                    SettingsStore.setSift(2)
                    selectedIndex = -1
                    loadLockData()
                    time.text = "本月"
                    emitTimeType()
                    refreshLockInfo()
                }
            }, "今年", {
                val type = SettingsStore.getSift()
                if (type == null || type.toInt() != 3) {
                    SettingsStore.setSift(3)
                    selectedIndex = -1
                    // The year preset bounds the range by currentYear, the year captured when the
                    // fragment was built, not by the year strip's selection.
                    selectedYear = 2023
                    val dateFormat1 = SimpleDateFormat("yyyy年MM月dd日")
                    val time3 = dateFormat1.parse(dateFormat.format(
                        YearUtil.getYearStart(currentYear.toInt())
                    )).time
                    val time4 = dateFormat1.parse(dateFormat.format(
                        YearUtil.getYearEnd(currentYear.toInt())
                    )).time
                    startMillis = time3
                    endMillis = time4
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        withContext(Dispatchers.Main) {
                            time.text = "今年"
                            emitTimeType()
                            refreshLockInfo()
                        }
                    }
                }
            },
            "自定义时间", {
                val calendar = Calendar.getInstance()
                startYear = calendar.get(Calendar.YEAR)
                startMonth = calendar.get(Calendar.MONTH)
                startDay = calendar.get(Calendar.DAY_OF_MONTH)
                // The picker is created with no date-set listener; its positive button is re-added
                // with the dialog itself as the click handler.
                dox = DatePickerDialog(
                    requireActivity(),
                    2131821886,
                    null,
                    startYear,
                    startMonth,
                    startDay
                )
                dox.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    "确定开始日期",
                    dox
                )
                val target = GregorianCalendar(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
                val dateFormat1 = SimpleDateFormat("yyyy.MM.dd")
                val targetTime = dateFormat1.parse(dateFormat1.format(target.time))
                val dateConfirm = dox.datePicker
                // The start date cannot be later than today; the format-then-parse round trip
                // makes the limit today's midnight.
                dateConfirm.maxDate = targetTime.time
                dox.show()
                // getButton returns a button only after show(), so this listener has to be set
                // after dox.show(). It replaces the default handling, which keeps the start picker
                // open while the end picker runs on top of it.
                dox.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { v: View? ->
                    startYear = dox.datePicker.year
                    startMonth = dox.datePicker.month
                    startDay = dox.datePicker.dayOfMonth
                    setStartDate(startYear, startMonth, startDay)
                    showEndDatePicker()
                }
            })
    }

    /**
     * Stores the chosen start as yyyy.MM.dd text; the month argument is 0-based, as
     * GregorianCalendar expects.
     */
    private fun setStartDate(mYear: Int, mMonth: Int, mDay: Int) {
        val calendar = GregorianCalendar(mYear, mMonth, mDay)
        val dateFormat1 = SimpleDateFormat("yyyy.MM.dd")
        startDate = dateFormat1.format(calendar.time)
    }

    /**
     * Does nothing when no start date has been stored, so the label changes only after
     * setStartDate has run.
     */
    fun setEndDate(mYearCome: Int, mMonthCome: Int, mDayCome: Int) {
        if (startDate != null) {
            val calendar = GregorianCalendar(mYearCome, mMonthCome, mDayCome)
            val dateFormat1 = SimpleDateFormat("yyyy.MM.dd")
            rangeText = startDate + "-" + dateFormat1.format(calendar.time)
            time.text = rangeText
        }
    }

    /**
     * Opens the end date picker on the chosen start date and limits it to the span from that start
     * to today, so the end can never come before the start.
     */
    fun showEndDatePicker() {
        val calendar = Calendar.getInstance()
        val dialog = DatePickerDialog(
            requireActivity(),
            2131821886,
            null,
            startYear,
            startMonth,
            startDay
        )
        dialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            "确定结束日期",
            dialog
        )
        val targetTime = GregorianCalendar(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        val dateFormat1 = SimpleDateFormat("yyyy.MM.dd")
        val target = dateFormat1.parse(dateFormat1.format(targetTime.time))
        val dateConfirm = dialog.datePicker
        val targetSetTime = GregorianCalendar(
            startYear,
            startMonth,
            startDay
        )
        val targetSet = SimpleDateFormat("yyyy.MM.dd")
        val targetSetFormatTime = dateFormat1.parse(targetSet.format(targetSetTime.time))
        val dateConfirmOne = dialog.datePicker
        dateConfirm.maxDate = target.time
        dateConfirmOne.minDate = targetSetFormatTime.time
        dialog.show()
        // Cancel closes both pickers, and the stored range type and the label keep their earlier
        // values.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener { v: View? ->
            dox.dismiss()
            dialog.dismiss()
        }
        // Confirm switches to the custom type 4, hides the strip, records the end date fields,
        // writes the label and then emits the type and refreshes. refreshLockInfo reads startYear
        // through endDay to compute the custom range millis, so the end fields must be stored
        // before it runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { v: View? ->
            SettingsStore.setSift(4)
            rvYear.visibility = View.GONE
            llTitle.visibility = View.GONE
            dox.dismiss()
            endYear = dialog.datePicker.year
            endMonth = dialog.datePicker.month
            endDay = dialog.datePicker.dayOfMonth
            setEndDate(endYear, endMonth, endDay)
            dialog.dismiss()
            val startTarget = GregorianCalendar(
                startYear,
                startMonth,
                startDay
            )
            val endTarget =
                GregorianCalendar(endYear, endMonth, endDay)
            val dateFormat2 = SimpleDateFormat("yyyy年MM月dd日")
            val time1 =
                dateFormat2.parse(dateFormat2.format(startTarget.time)).time
            val time2 =
                dateFormat2.parse(dateFormat2.format(endTarget.time)).time
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    emitTimeType()
                    refreshLockInfo()
                }
            }
        }
    }

    /**
     * Formats the last day of the month that lies monthMultiple months from startTime, with its
     * weekday. The lenient set call carries month overflow into the year (an offset of 1 from
     * December gives January of the next year), and rolling the day back from the 1st wraps to the
     * month's last day without changing the month, e.g. 30 for a 30-day month.
     */
    fun monthLastDay(monthMultiple: Int): String {
        val date = Date(startTime)
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar[calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + monthMultiple] = 1
        calendar.roll(Calendar.DAY_OF_MONTH, -1)
        val time = calendar.time
        return weekFormat.format(time)
    }

    /**
     * Same month arithmetic as monthLastDay but keeps the 1st, so substring(8, 10) of the result
     * is always 01.
     */
    fun monthFirstDay(monthMultiple: Int): String {
        val date = Date(startTime)
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar[calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + monthMultiple] = 1
        val time = calendar.time
        return weekFormat.format(time)
    }

    /**
     * Prepares the list and the header. In the background it rewrites every stored row with
     * today's year, month and day text and this week's Monday and Sunday midnight millis, keeping
     * each row's own year and custom range values. On the main thread it builds the list adapter,
     * registers this fragment as its listeners and draws today's totals.
     */
    fun initData() {
        val dateFormat1 = SimpleDateFormat("yyyy年MM月dd日")
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        val start = dateFormat1.format(calendar.time)
        val mCalendarStartTime = dateFormat1.parse(start).time
        val calendar1 = Calendar.getInstance()
        calendar1.firstDayOfWeek = Calendar.MONDAY
        calendar1[Calendar.DAY_OF_WEEK] = calendar1.firstDayOfWeek + 6
        val end = dateFormat1.format(calendar1.time)
        val mCalendarEndTime = dateFormat1.parse(end).time
        val yearText = yearFormat.format(Date()).toString()
        val monthText = monthFormat.format(Date()).toString()
        val dayText = dateFormat.format(Date()).toString()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val lockInfos = lockDatabase.lockInfoDao().getAll()
            for (lockInfo in lockInfos) {
                val updateLockInfo = LockInfo(
                    lockInfo.getId(),
                    lockInfo.getSortTime(),
                    lockInfo.getTotalTime(), lockInfo.getTimeYear(),
                    lockInfo.getTimeMonth(),
                    lockInfo.getPattern(),
                    lockInfo.getType(),
                    lockInfo.getAmount(), lockInfo.getYear(),
                    lockInfo.getMonth(), lockInfo.getDay(),
                    yearText,
                    monthText,
                    dayText,
                    mCalendarStartTime, mCalendarEndTime,
                    lockInfo.getYearTimestampStarts(), lockInfo.getYearTimestampEnd(),
                    lockInfo.getRandomTimestampStart(), lockInfo.getRandomTimestampEnd(),
                    lockInfo.getTimestamp()
                )
                lockDatabase.lockInfoDao().update(updateLockInfo)
            }
        }

        // The adapter must exist before onViewCreated starts the refreshFlow collector, which
        // submits paging data to it.
        summarySegmentedDataAdapter = SummarySegmentedDataAdapter(
            requireContext()
        )
        emitTimeType()
        rvDisplayData.adapter = summarySegmentedDataAdapter
        rvDisplayData.layoutManager = LinearLayoutManager(requireContext())
        rvDisplayData.itemAnimator = DefaultItemAnimator()
        summarySegmentedDataAdapter.setEditListener(this)
        summarySegmentedDataAdapter.setActionListener(this)
        summarySegmentedDataAdapter.setTotalsListener(this)

        loadLockData()

        expendituresData.text = "¥" + SettingsStore.getTodayTank()
        revenueData.text = "¥" + SettingsStore.getTodayRevenue()
        // A balance that starts with a minus sign is drawn red with the sign placed after ¥, e.g.
        // -12.5 becomes ¥-12.5; any other value is drawn green.
        if (SettingsStore.getTodayBalance().toString().substring(0, 1) == "-") {
            balanceData.text = "¥-" + SettingsStore.getTodayBalance().toString().substring(1)
            balanceData.setTextColor(ContextCompat.getColor(requireContext(), com.ralbenex.commonbase.R.color.red))
        } else {
            balanceData.setTextColor(ContextCompat.getColor(requireContext(), com.ralbenex.commonbase.R.color.green))
            balanceData.text = "¥" + SettingsStore.getTodayBalance()
        }
        // The three labels shrink together when any of them exceeds 8 characters; ¥12345.67 has 9
        // and triggers the smaller size.
        if (expendituresData.text.length > 8 || revenueData.text.length > 8
            || balanceData.text.length > 8
        ) {
            expendituresData.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3.5f,
                requireContext().resources.displayMetrics
            )
            revenueData.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3.5f,
                requireContext().resources.displayMetrics
            )
            balanceData.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3.5f,
                requireContext().resources.displayMetrics
            )
        } else {
            expendituresData.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5f,
                requireContext().resources.displayMetrics
            )
            revenueData.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5f,
                requireContext().resources.displayMetrics
            )
            balanceData.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5f,
                requireContext().resources.displayMetrics
            )
        }
    }

    /**
     * Copies the current range bounds into every stored row, reloads the list and rebuilds the
     * strip for the stored range type. Every row gets this week's Monday and Sunday millis and the
     * custom range millis from startYear through endDay. The year slots take startMillis and
     * endMillis when the type is 3, and otherwise the first and last day of selectedYear.
     */
    fun refreshLockInfo() {
        val calendar = GregorianCalendar(startYear, startMonth, startDay)
        val dateFormat1 = SimpleDateFormat("yyyy年MM月dd日")
        val busyTimeStart =
            dateFormat1.parse(dateFormat1.format(calendar.time)).time
        val calendarEnd = GregorianCalendar(endYear, endMonth, endDay)
        val busyTimeEnd =
            dateFormat1.parse(dateFormat1.format(calendarEnd.time)).time
        val accountMonthStartTime = dateFormat1.parse(
            dateFormat.format(
                YearUtil.getYearStart(selectedYear)
            )
        ).time
        val accountMonthEndTime = dateFormat1.parse(
            dateFormat.format(
                YearUtil.getYearEnd(selectedYear)
            )
        ).time
        val calendar1 = Calendar.getInstance()
        calendar1.firstDayOfWeek = Calendar.MONDAY
        calendar1[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        val start = dateFormat1.format(calendar1.time)
        val mCalendarStartTime = dateFormat1.parse(start).time
        val calendar2 = Calendar.getInstance()
        calendar2.firstDayOfWeek = Calendar.MONDAY
        calendar2[Calendar.DAY_OF_WEEK] = calendar2.firstDayOfWeek + 6
        val end = dateFormat1.format(calendar2.time)
        val mCalendarEndTime = dateFormat1.parse(end).time
        val yearText = yearFormat.format(Date()).toString()
        val monthText = monthFormat.format(Date()).toString()
        val dayText = dateFormat.format(Date()).toString()
        val type = SettingsStore.getSift()
        if (type != null && type.toInt() == 3) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val lockInfos = lockDatabase.lockInfoDao().getAll()
                for (lockInfo in lockInfos) {
                    val updateLockInfo = LockInfo(
                        lockInfo.getId(),
                        lockInfo.getSortTime(),
                        lockInfo.getTotalTime(), lockInfo.getTimeYear(),
                        lockInfo.getTimeMonth(),
                        lockInfo.getPattern(),
                        lockInfo.getType(),
                        lockInfo.getAmount(), lockInfo.getYear(),
                        lockInfo.getMonth(), lockInfo.getDay(),
                        yearText,
                        monthText,
                        dayText,
                        mCalendarStartTime, mCalendarEndTime,
                        startMillis,
                        endMillis,
                        busyTimeStart,
                        busyTimeEnd, lockInfo.getTimestamp()
                    )
                    lockDatabase.lockInfoDao().update(updateLockInfo)
                }
                // The reload is started on Main only after all row updates have finished, so the
                // queries see the new bounds.
                CoroutineScope(Dispatchers.Main).launch {
                    loadLockData()
                }
            }
        } else {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val lockInfos = lockDatabase.lockInfoDao().getAll()
                for (lockInfo in lockInfos) {
                    val updateLockInfo = LockInfo(
                        lockInfo.getId(),
                        lockInfo.getSortTime(),
                        lockInfo.getTotalTime(), lockInfo.getTimeYear(),
                        lockInfo.getTimeMonth(),
                        lockInfo.getPattern(),
                        lockInfo.getType(),
                        lockInfo.getAmount(), lockInfo.getYear(),
                        lockInfo.getMonth(), lockInfo.getDay(),
                        yearText,
                        monthText,
                        dayText,
                        mCalendarStartTime,
                        mCalendarEndTime, accountMonthStartTime,
                        accountMonthEndTime, busyTimeStart,
                        busyTimeEnd, lockInfo.getTimestamp()
                    )
                    lockDatabase.lockInfoDao().update(updateLockInfo)
                }
                CoroutineScope(Dispatchers.Main).launch {
                    loadLockData()
                }
            }
        }
        // The strip is rebuilt right away on the main thread, without waiting for the row updates
        // above; types 0, 4 and null leave the strip as it is.
        when (SettingsStore.getSift()?.toInt()) {
            0 -> {}
            1 -> showWeekCalendar()
            2 -> showMonthCalendar()
            3 -> showYearCalendar()
        }
    }

    /**
     * A null stored type is sent as 0. Because the collector uses collectLatest, each new type
     * cancels the previous paged query.
     */
    fun emitTimeType() {
        refreshFlow.tryEmit(SettingsStore.getSift() ?: 0)
    }

    fun scrollItemToTop(position: Int) {
        // scrolls the list so that the item lands at the top
        val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int = LinearSmoothScroller.SNAP_TO_START
        }
        smoothScroller.targetPosition = position
        rvDisplayData.layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * Opens the note editor for the tapped bill and passes its id, pattern and type as strings.
     */
    override fun onEdit(pos: Int, lockInfo: LockInfo) {
        val makeIntent = Intent(activity, MakeNoteActivity::class.java)
        makeIntent.putExtra("lockInfo", lockInfo.getId().toString())
        makeIntent.putExtra("pattern", lockInfo.getPattern().toString())
        makeIntent.putExtra("type", lockInfo.getType().toString())
        startActivity(makeIntent)
    }

    override fun onAction(pos: Int, lockInfo: LockInfo) {
        // Runs in the fragment's lifecycle scope in this order: delete the row, adjust the stored
        // totals, reload the list on the main thread (its headers then show the new totals), then
        // upload the remaining rows.
        lifecycleScope.launch(Dispatchers.IO) {
            lockDatabase.lockInfoDao().deleteById(lockInfo.getId())
            // The amount's sign decides which total the deleted bill is taken out of: a negative
            // amount reduces liabilities by its magnitude, any other reduces assets. Net assets
            // are then recomputed as assets minus liabilities, e.g. assets 1000, liabilities 300,
            // deleting -50 gives liabilities 250 and net 750.
            if (lockInfo.getAmount().substring(0, 1) == "-") {
                SettingsStore.setLiabilityData(
                    (SettingsStore.getLiabilityData()
                        .toString().toDouble() - lockInfo.getAmount().substring(1).toDouble()).toString()
                )
                SettingsStore.setNetAssetsData((SettingsStore.getAssetData()
                    .toString().toDouble() - SettingsStore.getLiabilityData().toString()
                    .toDouble()).toString())
            } else {
                SettingsStore.setAssetData((SettingsStore.getAssetData()
                    .toString().toDouble() - lockInfo.getAmount().toDouble()).toString())
                SettingsStore.setNetAssetsData((SettingsStore.getAssetData()
                    .toString().toDouble() - SettingsStore.getLiabilityData().toString()
                    .toDouble()).toString())
            }
            withContext(Dispatchers.Main) {
                loadLockData()
            }
            AGCUtil.uploadRecords(
                lockDatabase.lockInfoDao().getAll(), requireContext()
            )
        }
    }

    /**
     * Redraws every header amount from SettingsStore. Assets and liabilities are formatted first
     * and masked afterwards when display is off, so each mask has as many asterisks as the
     * formatted text has characters. The pos argument is not read.
     */
    override fun onTotalsReady(pos: Int) {
        liabilityData.text = "¥" + amountFormat.format(SettingsStore.getLiabilityData().toString())
        assetData.text = "¥" + amountFormat.format(SettingsStore.getAssetData().toString())
        // The safe call lets a null net value go to the else branch, which formats its string
        // form.
        if (SettingsStore.getNetAssetsData()?.get(0) == '-') {
            netAssetsData.setTextColor(ContextCompat.getColor(requireContext(), com.ralbenex.commonbase.R.color.red))
            netAssetsData.text = "¥-" + amountFormat.format(SettingsStore.getNetAssetsData()!!.substring(1))
        } else {
            netAssetsData.setTextColor(ContextCompat.getColor(requireContext(), com.ralbenex.commonbase.R.color.green))
            netAssetsData.text = "¥" + amountFormat.format(SettingsStore.getNetAssetsData().toString())
        }
        if (SettingsStore.getWhetherDisplay() == false) {
            liabilityData.text = "*".repeat(liabilityData.text.length)
            assetData.text = "*".repeat(assetData.text.length)
            netAssetsData.text = "*".repeat(netAssetsData.text.length)
        }
        expendituresData.text = "¥" + amountFormat.format(SettingsStore.getTodayTank().toString())
        revenueData.text = "¥" + amountFormat.format(SettingsStore.getTodayRevenue().toString())
        if (SettingsStore.getTodayBalance().toString().substring(0, 1) == "-") {
            balanceData.text =
                "¥-" + amountFormat.format(SettingsStore.getTodayBalance()
                    .toString().substring(1))
            balanceData.setTextColor(ContextCompat.getColor(requireContext(), com.ralbenex.commonbase.R.color.red))
        } else {
            balanceData.setTextColor(ContextCompat.getColor(requireContext(), com.ralbenex.commonbase.R.color.green))
            balanceData.text = "¥" + amountFormat.format(SettingsStore.getTodayBalance().toString())
        }
        // As with today's totals, the asset group shrinks together once any of its three labels
        // exceeds 8 characters.
        if (liabilityData.text.length > 8 || assetData.text.length > 8
            || netAssetsData.text.length > 8
        ) {
            liabilityData.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                3.5f,
                requireContext().resources.displayMetrics
            )
            netAssetsData.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                3.5f,
                requireContext().resources.displayMetrics
            )
            assetData.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                3.5f,
                requireContext().resources.displayMetrics
            )
        } else {
            liabilityData.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5f,
                requireContext().resources.displayMetrics
            )
            netAssetsData.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5f,
                requireContext().resources.displayMetrics
            )
            assetData.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5f,
                requireContext().resources.displayMetrics
            )
        }
        if (expendituresData.text.length > 8 || revenueData.text.length > 8
            || balanceData.text.length > 8
        ) {
            expendituresData.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3.5f,
                requireContext().resources.displayMetrics
            )
            revenueData.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3.5f,
                requireContext().resources.displayMetrics
            )
            balanceData.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3.5f,
                requireContext().resources.displayMetrics
            )
        } else {
            expendituresData.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5f,
                requireContext().resources.displayMetrics
            )
            revenueData.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5f,
                requireContext().resources.displayMetrics
            )
            balanceData.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5f,
                requireContext().resources.displayMetrics
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(2131427496, container, false)
    }

    /**
     * Builds the range menu with one item and click handler per range; the dialog's window is
     * required to exist, and its y offset is set to -370 before showing.
     */
    fun showTimeRangeDialog(
        todayText: String?, todayListener: View.OnClickListener,
        weekText: String?, weekListener: View.OnClickListener,
        monthText: String?, monthListener: View.OnClickListener,
        yearText: String?, yearListener: View.OnClickListener,
        customText: String?, customListener: View.OnClickListener
    ) {
        val builder = TimeRangeDialog.Builder(requireContext())
        builder.setTodayItem(todayText, todayListener)
        builder.setWeekItem(weekText, weekListener)
        builder.setMonthItem(monthText, monthListener)
        builder.setYearItem(yearText, yearListener)
        builder.setCustomItem(customText, customListener)
        val dialog = builder.create()
        val window = dialog.window
        val windowManager = window!!.attributes
        windowManager.y = -370
        dialog.show()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // After the asset dialog is confirmed, the three asset labels are read back from
            // SettingsStore and redrawn with the same sign colouring and size rule as
            // onTotalsReady, but without the display mask.
            R.id.octagon -> {
                showAssetDialog(
                    "输入你所拥有的资产💰", "输入你的负债情况😭",
                    "取消", {}, "确定", { _ ->
                        liabilityData.text = "¥" + amountFormat.format(SettingsStore.getLiabilityData().toString())
                        assetData.text = "¥" + amountFormat.format(SettingsStore.getAssetData().toString())
                        if (SettingsStore.getNetAssetsData() != null && SettingsStore.getNetAssetsData()!![0] == '-') {
                            netAssetsData.setTextColor(ContextCompat.getColor(requireContext(), com.ralbenex.commonbase.R.color.red))
                            netAssetsData.text =
                                "¥-" + amountFormat.format(SettingsStore.getNetAssetsData()!!.substring(1))
                        } else {
                            netAssetsData.setTextColor(ContextCompat.getColor(requireContext(), com.ralbenex.commonbase.R.color.green))
                            netAssetsData.text =
                                "¥" + amountFormat.format(SettingsStore.getNetAssetsData().toString())
                        }
                        if (liabilityData.text.length > 8 || assetData.text.length > 8
                            || netAssetsData.text.length > 8
                        ) {
                            val value = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                3.5f,
                                requireContext().resources.displayMetrics
                            )
                            liabilityData.textSize = value
                            netAssetsData.textSize = value
                            assetData.textSize = value
                        } else {
                            val value = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                5f,
                                requireContext().resources.displayMetrics
                            )
                            liabilityData.textSize = value
                            netAssetsData.textSize = value
                            assetData.textSize = value
                        }
                    }
                )
            }

            R.id.watch -> toggleAmountVisibility()
            R.id.moreButton -> chooseTimeRange()
            R.id.personalCenter -> {
                val intent = Intent(this.activity, NewPersonalCenterActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Flips the display flag stored in SettingsStore. When the flag is true the three asset labels
     * are replaced by as many asterisks as their current text, e.g. ¥800 becomes four asterisks;
     * otherwise, including when the flag is null, they are redrawn from SettingsStore and the flag
     * becomes true.
     */
    fun toggleAmountVisibility() {
        if (SettingsStore.getWhetherDisplay() == true) {
            val optimization = netAssetsData.text.toString()
            val optimizationTwo = assetData.text.toString()
            val optimizationThree = liabilityData.text.toString()
            watch.setImageResource(2131558491)
            var optimizationMask = ""
            var optimizationMaskTwo = ""
            var optimizationMaskThree = ""
            for (i in 1..optimization.length) {
                optimizationMask += "*"
            }
            for (i in 1..optimizationTwo.length) {
                optimizationMaskTwo += "*"
            }
            for (i in 1..optimizationThree.length) {
                optimizationMaskThree += "*"
            }
            netAssetsData.text = optimizationMask
            assetData.text = optimizationMaskTwo
            liabilityData.text = optimizationMaskThree
            SettingsStore.setWhetherDisplay(false)
        } else {
            watch.setImageResource(2131558490)
            liabilityData.text = "¥" + amountFormat.format(SettingsStore.getLiabilityData().toString())
            assetData.text = "¥" + amountFormat.format(SettingsStore.getAssetData().toString())
            if (SettingsStore.getNetAssetsData() != null && SettingsStore.getNetAssetsData()!![0] == '-') {
                netAssetsData.setTextColor(ContextCompat.getColor(requireContext(), com.ralbenex.commonbase.R.color.red))
                netAssetsData.text =
                    "¥-" + amountFormat.format(SettingsStore.getNetAssetsData()!!.substring(1))
            } else {
                netAssetsData.setTextColor(ContextCompat.getColor(requireContext(), com.ralbenex.commonbase.R.color.green))
                netAssetsData.text = "¥" + amountFormat.format(SettingsStore.getNetAssetsData().toString())
            }
            SettingsStore.setWhetherDisplay(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.d("onViewCreated")
        amountFormat = AmountFormatter()
        more = view.findViewById(R.id.moreButton)
        time = view.findViewById(R.id.time)
        octagon = view.findViewById(R.id.octagon)
        watch = view.findViewById(R.id.watch)
        netAssetsData = view.findViewById(R.id.netAssetsData)
        assetData = view.findViewById(R.id.assetData)
        liabilityData = view.findViewById(R.id.liabilityData)
        personalCenter = view.findViewById(R.id.personalCenter)
        ivFilter = view.findViewById(R.id.ivFilter)
        tvFilter = view.findViewById(R.id.tvFilter)
        llContainer = view.findViewById(R.id.llContainer)
        rvDisplayData = view.findViewById(R.id.rvDisplayData)
        revenueData = view.findViewById(R.id.revenueData)
        expendituresData = view.findViewById(R.id.expendituresData)
        balanceData = view.findViewById(R.id.balanceData)
        rvYear = view.findViewById(R.id.rvYear)
        llTitle = view.findViewById(R.id.llTitle)
        // With destructive migration, a schema version change without a migration drops the stored
        // rows instead of failing. The database instance is built once per fragment instance.
        if (!::lockDatabase.isInitialized) {
            lockDatabase = Room.databaseBuilder(
                requireContext(), LockDatabase::class.java, "movies_db"
            )
                .fallbackToDestructiveMigration()
                .build()
        }
        // Every new view starts in today mode, whatever range type was stored before.
        SettingsStore.setSift(0)
        octagon.setOnClickListener(this)
        watch.setOnClickListener(this)
        more.setOnClickListener(this)
        personalCenter.setOnClickListener(this)
        // initData has to come before the collector below because it creates
        // summarySegmentedDataAdapter; its earlier emitTimeType is delivered through the flow's
        // replay.
        initData()
        // Collecting only while STARTED stops the paged query while the view is in the background
        // and restarts it with the replayed type when the view returns.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                refreshFlow.collectLatest { type ->
                    PagingHelper.pagedFlow(lockDatabase, type).collectLatest {
                        summarySegmentedDataAdapter.submitData(it)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The sync block runs at most once per second: a resume 600 ms after the last one skips
        // it, while loadLockData and refreshLockInfo below still run on every resume.
        if (System.currentTimeMillis() - lastResumeTime > 1000) {
            lastResumeTime = System.currentTimeMillis()
            lifecycleScope.launch(Dispatchers.IO) {
                if (AccountStatus.isLoggedIn(requireContext())) {
                    if (AGCUtil.isSyncEnabled() && NetworkUtils.isConnected()) {
                        JniLib.m(requireContext(), {}) {
                            AGCUtil.initUserId()
                            AGCUtil.decideUpdateOrDownload(requireActivity())
                            // 自动同时触发后，数据入库会导致本页刷新
                            LiveEventBus.get<String>("AGC-sync").observe(viewLifecycleOwner) {
                                refreshLockInfo()
                                AGCUtil.setSyncEnabled(false)
                            }
                            LogUtils.i("自动同步")
                            // AGCUtil.initDatabase is called only on the first sync pass of this
                            // fragment instance.
                            if (!hasRequestedAuth()) {
                                AGCUtil.initDatabase(requireActivity())
                                markAuthRequested(true)
                            }
                        }
                    }
                }
            }
        }
        loadLockData()
        refreshLockInfo()
    }

    override fun onPause() {
        super.onPause()
        // A logged-out pause turns sync back on, so the next resume after logging in with a
        // connection runs the sync block.
        if (!AccountStatus.isLoggedIn(requireContext())) {
            AGCUtil.setSyncEnabled(true)
        }
    }

    /**
     * A fragment switched with show and hide gets no onResume, so becoming visible again refreshes
     * the bounds and the list here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshLockInfo()
        }
    }

    fun markAuthRequested(requested: Boolean) {
        isAuthRequested = requested
    }

    fun hasRequestedAuth() = isAuthRequested

    /**
     * Returns the year text captured when the fragment was constructed, not the year at call time.
     */
    fun getCurrentYear() = currentYear

    fun loadLockData() {
        // The range query only decides whether the range is empty; the rows shown come from the
        // paged flow, which refresh() reloads.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Today's query runs first so that lockInfoList always holds a result before the type
            // is checked.
            var lockInfoList = lockDatabase.lockInfoDao().listSameDay()
            var flowList = lockDatabase.lockInfoDao().getAll()
            // Type maps to query: 0 → listSameDay, 1 → listByTimestampRange, 2 →
            // listSameMonth, 3 → listByYearTimestamp, 4 → listByRandomTimestamp. A null or other
            // type keeps the query run above. flowList always holds every row.
            when (SettingsStore.getSift()?.toInt()) {
                0 -> lockInfoList = lockDatabase.lockInfoDao().listSameDay()
                1 -> lockInfoList = lockDatabase.lockInfoDao().listByTimestampRange()
                2 -> lockInfoList = lockDatabase.lockInfoDao().listSameMonth()
                3 -> lockInfoList = lockDatabase.lockInfoDao().listByYearTimestamp()
                4 -> lockInfoList = lockDatabase.lockInfoDao().listByRandomTimestamp()
            }
            withContext(Dispatchers.Main) {
                // refresh() makes the paging source load again, so the list shows rows changed by
                // refreshLockInfo or a delete.
                summarySegmentedDataAdapter.refresh()
                // A range without rows has no group header to report its totals: its expense,
                // income and balance are 0, and the headers are drawn from the stored totals here.
                if (lockInfoList.isEmpty()) {
                    SettingsStore.setTodayTank(0.0)
                    SettingsStore.setTodayRevenue(0.0)
                    SettingsStore.setTodayBalance(0.0)
                    onTotalsReady(SettingsStore.getSift() ?: 0)
                }
            }
        }
    }
}
