/*
 * Shows an income or expense report for one week, month or year: a line chart of per-day or
 * per-month sums, and a ranked list of category shares with income and expense totals. Three
 * SettingsStore values drive every step: the report mode (0 week, 1 month, 2 year), the
 * leaderboard type (0 expense, 1 income) and the customization flag (0 for the current period, 1
 * for a period picked in the horizontal selector). Tab clicks, selector clicks, onResume and
 * onHiddenChanged first update those settings and the selected* fields, then call loadData and
 * refreshChart. Both of those start plain threads that query the Room DAO, filter and sum rows off
 * the main thread, and post results back through ThreadUtils.runOnUiThread, so all view fields
 * must already be bound in onViewCreated.
 */
package com.ralbenex.bookkeeping.fragment

import android.app.Activity
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.ralbenex.bookkeeping.adapter.DateDataAdapter
import com.ralbenex.bookkeeping.adapter.ReportDataAdapter
import com.ralbenex.bookkeeping.bean.TestBean
import com.ralbenex.bookkeeping.date.LockDatabase
import com.blankj.utilcode.util.ThreadUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.kaopiz.kprogresshud.KProgressHUD
import app.common.AmountFormatter
import app.common.CalendarUtils
import app.common.DateUtils
import app.common.SettingsStore
import app.lock.dao.LockInfo
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import bean.DateItem
import app.ui.widget.LineMarkerView

/**
 * Registered as the click listener for the three period tabs and the two income/expense toggles;
 * the companion object holds the worker and UI helpers, which take the fragment as an explicit
 * argument.
 */
internal class DataFragment : Fragment(), View.OnClickListener {

    /**
     * currentYear is formatted once when the instance is created and is not recomputed anywhere in
     * this class.
     */
    private var FORMAT = SimpleDateFormat("yyyy")
    private var nowYear = Date(System.currentTimeMillis())
    var currentYear: String = FORMAT.format(nowYear)
    /**
     * Produces labels in the form yyyy.MM月, the same form setupMonthSelector builds and
     * loadReportData rebuilds from totalTime in month mode, so these strings can be compared
     * directly.
     */
    private var MONTH_FORMAT = SimpleDateFormat("yyyy.MM月")
    private var nowMonth = Date(System.currentTimeMillis())
    var currentMonth: String = MONTH_FORMAT.format(nowMonth)
    /**
     * Parses weekStart, weekEnd and the selector's week bounds into local-midnight millis for the
     * week filter; used only on the UI thread.
     */
    private val FORMAT_DAY = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Replaced, not mutated: loadData installs an empty list, and the worker's finished list is
     * assigned on the UI thread right before updateTotals hands it to the adapter.
     */
    private var dataList = ArrayList<TestBean>()
    /**
     * Holds the items of whichever period selector was built last; each setup*Selector method
     * replaces it.
     */
    private var myDateList = ArrayList<DateItem>()
    /**
     * Passed to loadReportData as timeSlot: month filtering needs it in yyyy.MM月 form and year
     * filtering as yyyy, which is why selector clicks swap 本月 and 本年 for currentMonth and
     * currentYear. Week clicks leave it unchanged, and it stays empty until a month or year item
     * is clicked.
     */
    var mSelectedLabel: String = ""
    /**
     * Year that refreshChart uses in year mode; each tab click resets it to currentYear.
     */
    var selectedYear: String = currentYear//年份
    /**
     * Month label in yyyy.MM月 form; refreshChart slices characters 0–3 and 5–6 of it in month
     * mode, so it must keep that layout.
     */
    var selectedMonth: String = currentMonth//月份
    /**
     * Inclusive bounds for the week filter in loadReportData, set only by week selector clicks.
     * Tab clicks do not reset them; the filter ignores them while customization is 0.
     */
    private var startMillis: Long = 0
    private var endMillis: Long = 0
    /**
     * The default seven slots match week mode. refreshChart resizes the array for each mode; the
     * workers sum into arrays of their own.
     */
    var amounts = Array(7) { 0.0 }
    private lateinit var amountFormat : AmountFormatter
    /**
     * Monday and Sunday of the current week as yyyy-MM-dd, computed in onViewCreated.
     */
    lateinit var weekStart : String
    lateinit var weekEnd: String
    /**
     * Also the startTime from which refreshChart builds the week in week mode; tab clicks reset it
     * to weekStart.
     */
    lateinit var weekStart2 : String//传递给marker的起始时间

    /**
     * Replaced on every week-mode refreshChart and read only inside that method.
     */
    lateinit var mWeekList: List<Long>//所选周的每一天

    /**
     * Touch marker for the chart; refreshChart gives it the label array for the current mode
     * before the worker's data arrives.
     */
    private lateinit var mv: LineMarkerView
    /**
     * Reassigned by every setChartData call.
     */
    private lateinit var timer: CountDownTimer
    /**
     * Captured in onViewCreated; refreshChart installs a new value formatter on it each time.
     */
    private lateinit var xAxis: XAxis

    companion object {

        /**
         * Maps an x position to its axis label. In every mode amounts.size equals titleList.size,
         * so the modulo leaves an in-range position unchanged: in week mode x = 2 gives
         * titleList[2], the third day's label, and x = 1 gives the blank slot. Positions at or
         * beyond the list size return null. The label itself is passed to String.format as the
         * format string with no arguments.
         */
        private fun formatAxisLabel(
            titleList: ArrayList<String>,
            fragment: DataFragment,
            value: Float,
            axis: AxisBase
        ): String? {
            if (value < titleList.size) {
                val t =  titleList[(value % fragment.amounts.size).toInt()]
                return String.format(t)
            }
            return null
        }

        /**
         * Runs on the worker started by refreshChart in year mode. It makes twelve passes over the
         * full row list, one per month. Each pass keeps the rows whose month field equals that
         * month's label, then keeps only the side chosen by the leaderboard setting, and adds
         * their absolute values.
         */
        private fun loadYearAmounts(fragment: DataFragment, months: Array<String>) {
            //1 年开始计算
            val records = fragment.lockDatabase.lockInfoDao().getAll()

            // months holds "2024年01月" through "2024年12月" in calendar order, so amounts[0] is
            // January. The sums go into this worker's own array, which the next refreshChart
            // cannot replace.
            val amounts = Array(12) { 0.0 }
            for (month in 0 until 12) {//0-11
                val totalAmount = records.filter { t ->
                    t.month == months[month]
                }
                    .filter { t ->
                        //获取支出收入
                        val leaderboard = SettingsStore.getLeaderboardType()//0是支出  1收入
                        // Sign test on the first character: income keeps rows that do not start
                        // with '-', expense keeps rows that do. The amount string must be
                        // non-empty, or subSequence throws.
                        if (leaderboard == 1) {
                            //收入
                            t.amount.subSequence(
                                0,
                                1
                            ) != "-"
                        } else {
                            //支出
                            t.amount.subSequence(
                                0,
                                1
                            ) == "-"
                        }
                    }
                    .sumOf { item ->
                        if (item.amount.substring(0,1) == "-") {
                            // Expense rows carry a leading '-'. Stripping it makes every summand
                            // positive, for example '-12.50' adds 12.5, which is why the y axis
                            // can start at 0.
                            item.amount.substring(1).toDouble()
                        } else {
                            item.amount.toDouble()
                        }
                    }
                amounts[month] = totalAmount
            }
            // This loop runs on the worker thread started in refreshChart. The chart update goes
            // through ThreadUtils.runOnUiThread.
            ThreadUtils.runOnUiThread {
                fragment.setChartData(amounts)
            }
        }

        /**
         * Day-mode worker. arr2 must hold dayCount keys in the form yyyy年MM月dd日, which is 11
         * characters, so the first 11 characters of a row's totalTime decide its day. A totalTime
         * shorter than 11 characters makes substring throw.
         */
        private fun loadMonthAmounts(fragment: DataFragment, dayCount: Int, arr2: Array<String>) {
            //1 月开始初始化
            val records = fragment.lockDatabase.lockInfoDao().getAll()
            val amounts = Array(dayCount) { 0.0 }
            for (day in 0 until dayCount) {
                val totalAmount = records.filter { t ->
                    val startOfDay = t.totalTime
                    // For a totalTime beginning with yyyy年MM月dd日, substring(0, 11) is exactly that
                    // day key, and it is compared with arr2[day].
                    val dateTo = startOfDay.substring(0, 11)
                    dateTo == arr2[day]
                }.filter { t ->
                    //获取支出收入
                    val leaderboard = SettingsStore.getLeaderboardType()//0是支出 1是收入
                    // Same sign rule as the year worker; the setting is read again for every row.
                    if (leaderboard == 1) {
                        t.amount.subSequence(
                            0,
                            1
                        ) != "-"
                    } else {
                        t.amount.subSequence(
                            0,
                            1
                        ) == "-"
                    }
                }.sumOf { item -> if (item.amount.substring(0,1) == "-") {
                    // Magnitude only, as in the other workers, so income and expense sums are both
                    // non-negative.
                    item.amount.substring(1).toDouble()
                } else {
                    item.amount.toDouble()
                } }
                amounts[day] = totalAmount
            }
            ThreadUtils.runOnUiThread {
                fragment.setChartData(amounts)
            }
        }

        /**
         * Week-mode worker. It matches rows by exact equality between their timestamp and the
         * local-midnight millis of each date in arr, so a row counts only if its timestamp is that
         * day's 00:00 in the device time zone. arr must hold seven yyyy-MM-dd dates.
         */
        private fun loadWeekAmounts(fragment: DataFragment, arr : Array<String>) {
            //进入第一显示本周数据
            val records = fragment.lockDatabase.lockInfoDao().getAll()
            val amounts = Array(7) { 0.0 }
            // A local formatter, so this worker does not share FORMAT_DAY's instance with the UI
            // thread.
            val dayFormat = SimpleDateFormat("yyyy-MM-dd")
            for (week in 0 until 7) {//0-6
                // The day's date string is parsed again for every row; a string that cannot be
                // parsed makes SimpleDateFormat.parse throw ParseException.
                val totalAmount = records.filter { t -> t.timestamp == dayFormat.parse(arr[week])!!.time   }
                    .filter {
                        //筛选数据
                        val leaderboard = SettingsStore.getLeaderboardType()//0是支出 1是收入
                        if (leaderboard == 1) {
                            it.amount.subSequence(
                                0,
                                1
                            ) != "-"
                        } else {
                            it.amount.subSequence(
                                0,
                                1
                            ) == "-"
                        }
                    }
                    .sumOf { item ->
                        if (item.amount.substring(0,1) == "-") {
                            item.amount.substring(1).toDouble()
                        } else {
                            item.amount.toDouble()
                        }
                    }
                amounts[week] = totalAmount
            }
            ThreadUtils.runOnUiThread {
                fragment.setChartData(amounts)
            }
        }

        /**
         * Shows the empty placeholder and hides the list; used by the income branch of
         * loadReportData when a category's share is zero before any income row has been shown.
         */
        private fun showEmptyView(fragment: DataFragment) {
            fragment.llkong.visibility = View.VISIBLE
            fragment.rvReportData.visibility = View.GONE
        }

        /**
         * Sets the same visibility pair as showEmptyView; used by the expense branch when a share
         * is zero before any expense row has been shown.
         */
        private fun showListHidden(fragment: DataFragment) {
            fragment.llkong.visibility = View.VISIBLE
            fragment.rvReportData.visibility = View.GONE
        }

        /**
         * Reveals the list once an expense category has a nonzero share.
         */
        private fun showListVisible(fragment: DataFragment) {
            fragment.llkong.visibility = View.GONE
            fragment.rvReportData.visibility = View.VISIBLE
        }

        /**
         * Must run on the UI thread; both callers post it through runOnUiThread right after
         * assigning fragment.dataList, because the adapter receives whatever dataList holds at
         * that moment. The doubles pass through toString before AmountFormatter, so 1234.5 arrives
         * as the string 1234.5.
         */
        private fun updateTotals(
            fragment: DataFragment,
            moneyData2: Double,
            moneyData3: Double
        ) {
            // The ¥ sign is prepended here, outside AmountFormatter.
            fragment.tvRevenueData.text = "¥${fragment.amountFormat.format(moneyData2.toString())}"
            fragment.tvExpendituresData.text = "¥${fragment.amountFormat.format(moneyData3.toString())}"
            fragment.testAdapter.setList(fragment.dataList)
        }

        /**
         * 降序排列
         */
        private fun compareBySynthesisDesc(a: TestBean, b: TestBean): Int {
            // Comparing b with a puts larger synthesis values (the category share) first. sortWith
            // on a MutableList is stable, so equal shares keep their insertion order, which is
            // type order.
            return b.synthesis.compareTo(a.synthesis)
        }

        /**
         * Income-branch counterpart of showListVisible.
         */
        private fun showReportList(fragment: DataFragment) {
            fragment.llkong.visibility = View.GONE
            fragment.rvReportData.visibility = View.VISIBLE
        }

        /**
         * 降序排列
         */
        private fun compareBySynthesis(a: TestBean, b: TestBean): Int {
            // Same descending order as compareBySynthesisDesc; the expense branch sorts with this
            // one.
            return b.synthesis.compareTo(a.synthesis)
        }

        /**
         * Decides visibility from the raw query result only. Because posts from a worker are
         * queued in order, the per-category visibility posts in loadReportData run after this one
         * and can override it.
         */
        private fun updateEmptyState(records: List<LockInfo>, fragment: DataFragment) {
            //更新空页面
            if (records.isNotEmpty()) {
                fragment.llkong.visibility = View.GONE
                fragment.rvReportData.visibility = View.VISIBLE
            } else {
                fragment.llkong.visibility = View.VISIBLE
                //空页面显示
                fragment.rvReportData.visibility = View.GONE
            }
        }

        /**
         * Runs on the worker thread from loadData. It chooses the rows, totals income and expense,
         * and then, for each of the 28 category types (0–23 expense, 24–27 income), computes that
         * type's share of its side's total. It builds the ranked TestBean list for the current
         * leaderboard side and posts the list and totals to the UI. timeSlot is read only when
         * customization is 1 and the mode is 1 or 2; startTime and endTime only when customization
         * is 1 and the mode is 0.
         */
        private fun loadReportData(
            fragment: DataFragment,
            startTime: Long,
            endTime: Long,
            timeSlot: String
        ) {
            val reportList = ArrayList<TestBean>()
            var records: List<LockInfo> = fragment.lockDatabase.lockInfoDao().listByTimestampRange()

            // If the mode is not 0, 1 or 2, records keeps the listByTimestampRange result.
            when (SettingsStore.getReportData()) {
                0->{
                    // Customization 1 loads every row and narrows them in the loops below;
                    // customization 0 relies on the DAO query chosen for the mode.
                    records = if (SettingsStore.getCustomization() != 0){
                        fragment.lockDatabase.lockInfoDao().getAll()
                    } else
                    fragment.lockDatabase.lockInfoDao().listByTimestampRange()
                }
                1->{
                    records = if (SettingsStore.getCustomization() != 0){
                        fragment.lockDatabase.lockInfoDao().getAll()
                    } else
                    fragment.lockDatabase.lockInfoDao().listSameMonth()
                }
                2->{
                    records = if (SettingsStore.getCustomization() != 0){
                        fragment.lockDatabase.lockInfoDao().getAll()
                    } else
                    fragment.lockDatabase.lockInfoDao().listSameYear()
                }
            }
            // Posted before any totals are computed, so the placeholder or the list appears
            // according to whether the query returned rows.
            ThreadUtils.runOnUiThread {
                updateEmptyState(records, fragment)//更新空页面
            }

            // With no records, nothing is summed and the totals are reset to zero.
            if (records.isEmpty()) {
                ThreadUtils.runOnUiThread {
                    fragment.dataList = reportList
                    updateTotals(fragment, 0.0, 0.0)
                }
                return
            }

            //查看收入与总支出
            var moneyData2 = 0.0//收入
            // moneyData2 collects income and moneyData3 expense magnitudes; they also serve as the
            // denominators of the category shares below.
            var moneyData3 = 0.0//支出
            for (record in records) {
                // The category loop below repeats this same period filter; the two must stay
                // identical, or the shares will not be measured against the right totals.
                if (SettingsStore.getCustomization() != 0) {
                    //1是筛选数据，只统计所选时间段
                    when (SettingsStore.getReportData()) {
                        // Inclusive millis range. Both ends come from yyyy-MM-dd strings, so they
                        // are midnights.
                        0 -> if (record.timestamp !in startTime..endTime) continue
                        // For a totalTime starting with yyyy年MM月, characters 0–3 joined with '.'
                        // and characters 5–7 give yyyy.MM月, the same form as currentMonth and the
                        // month selector labels.
                        1 -> if ("${
                                record.totalTime.substring(
                                    0,
                                    4
                                )
                            }.${record.totalTime.substring(5, 8)}" != timeSlot
                        ) continue
                        // Year mode compares the first four characters with a four-digit label.
                        // With customization 1 and any other mode, the else branch skips every
                        // row, so the totals stay 0.
                        2 -> if (record.totalTime.substring(0, 4) != timeSlot) continue
                        else -> continue
                    }
                }
                // A leading '-' sends the magnitude to expense; anything else is parsed whole as
                // income.
                if (record.amount.substring(0,1) == "-") {
                    moneyData3 += record.amount.substring(1).toDouble()
                } else {
                    moneyData2 += record.amount.toDouble()
                }
            }

            // Once any category row has been shown, these flags stop later zero-share categories
            // from posting the placeholder again.
            var expenseShown = false
            var incomeShown = false
            // Declared outside the type loop, so on passes 24–27 it still holds type 23's share;
            // the type <= 23 check below keeps those passes from adding rows.
            var expenseRatio = 0.0

            //计算类型
            for (type in 0..27) {
                var total = 0.0
                // One full scan of the rows per type, so this loop costs 28 times the row count.
                for (record in records) {
                    if (record.pattern == type) {
                        if (SettingsStore.getCustomization() != 0) {
                            when (SettingsStore.getReportData()) {
                                0 -> if (record.timestamp !in startTime..endTime) continue
                                1 -> if ("${
                                        record.totalTime.substring(
                                            0,
                                            4
                                        )
                                    }.${record.totalTime.substring(5, 8)}" != timeSlot
                                ) continue
                                2 -> if (record.totalTime.substring(0, 4) != timeSlot) continue
                                else -> continue
                            }
                        }
                        val amount = if (record.amount.substring(0,1) == "-") {
                            record.amount.substring(1).toDouble()
                        } else {
                            record.amount.toDouble()
                        }
                        total += amount
                    }
                }

                //收入和支出类型分别计算占比
                var incomeRatio: Double
                if (type >= 24) {
                    // Share of the side's total, rounded to three places with HALF_UP: a total of
                    // 25 against 75 gives 0.3333…, which becomes 0.333. When both values are 0 the
                    // quotient is NaN, which BigDecimal cannot take, hence the isNaN guard.
                    incomeRatio = total / moneyData2
                    if (!incomeRatio.isNaN()) {
                        incomeRatio = BigDecimal(incomeRatio).setScale(3, RoundingMode.HALF_UP).toDouble()
                    }
                } else {
                    expenseRatio = total / moneyData3
                    if (!expenseRatio.isNaN()) {
                        expenseRatio = BigDecimal(expenseRatio).setScale(3, RoundingMode.HALF_UP).toDouble()
                    }
                    // Expense types get incomeRatio 0.0, so the income branch treats them as
                    // empty.
                    incomeRatio = 0.0
                }

                // The visibility posts for each type are queued in order and the last one wins, so
                // after the first nonzero share the list stays visible.
                if (SettingsStore.getLeaderboardType() == 0) {
                    //支出
                    if (expenseRatio == 0.0 || expenseRatio.isNaN()) {
                        if (!expenseShown) {
                            ThreadUtils.runOnUiThread {
                                showListHidden(fragment)//不显示报表布局改为显示就布局
                            }
                        }
                    } else {
                        ThreadUtils.runOnUiThread {
                            showListVisible(fragment)
                        }
                        // Indexed directly by type number: 24 names for types 0–23.
                        val typeName = arrayOf(
                            "餐饮","水果","蔬菜","零食","早餐","午餐","晚餐","烟酒","日常","购物","居家",
                            "汽车","房子","宠物","数码","医疗","通讯","服饰","学习","旅游","娱乐",
                            "朋友","社交","借款/通用"
                        )
                        if (type <= 23){
                            reportList.add(
                                TestBean(
                                    type,
                                    typeName[type],
                                    expenseRatio,
                                    total
                                )
                            )
                        }
                        expenseShown = true
                    }
                    // Resorted after each type, so the finished list is ordered by descending
                    // share.
                    reportList.sortWith { a, b -> compareBySynthesis(a, b) }
                } else if (SettingsStore.getLeaderboardType() == 1) {
                    //收入
                    if (incomeRatio == 0.0 || incomeRatio.isNaN()) {
                        if (!incomeShown) {
                            ThreadUtils.runOnUiThread {
                                showEmptyView(fragment)
                            }
                        }
                    } else {
                        ThreadUtils.runOnUiThread {
                            showReportList(fragment)
                        }
                        // Indexed by type - 24, so type 24 maps to the first name.
                        val typeName = arrayOf(
                            "工资", "理财", "红包", "兼职"
                        )

                        if (type > 23) {
                            val index = type - 24
                            reportList.add(
                                TestBean(
                                    type,
                                    typeName[index],
                                    incomeRatio,
                                    total
                                )
                            )
                        }
                        incomeShown = true
                    }
                    reportList.sortWith { a, b -> compareBySynthesisDesc(a, b) }
                }
            }

            // Publishes the finished list and both totals together in one UI-thread step.
            ThreadUtils.runOnUiThread {
                fragment.dataList = reportList
                updateTotals(fragment, moneyData2, moneyData3)
            }
        }

        /**
         * Integer.toHexString renders the ARGB int in lowercase without leading zeros, so an
         * opaque color compares as ff plus six digits: 0xFF333333 gives ff333333. A color with a
         * zero alpha byte renders shorter and cannot match an eight-digit string.
         */
        private fun isTextColor(textView: TextView, hexColor: String): Boolean {
            val currentTextColor =
                Integer.toHexString(textView.currentTextColor)
            return hexColor == currentTextColor
        }

        /**
         * Order matters. Customization is set to 1 before loadData, so the worker filters by the
         * label, and selectedYear is updated before refreshChart reads it. The report mode stays 2
         * from the year tab.
         */
        private fun handleYearItemClick(
            adapter: DateDataAdapter,
            fragment: DataFragment,
            view: View,
            position: Int
        ) {
            adapter.setSelectedPosition(position)
            // Reads the clicked item's label from its text view. The current-year item is swapped
            // for the four-digit currentYear because the worker compares labels with the first
            // four characters of totalTime.
            fragment.mSelectedLabel = view.findViewById<TextView>(2131231386).text.toString()
            SettingsStore.setCustomization(1)
            if (fragment.mSelectedLabel == "本年") {
                fragment.mSelectedLabel = fragment.currentYear
            }
            fragment.loadData(fragment.mSelectedLabel, 0L, 0L)
            fragment.selectedYear = fragment.mSelectedLabel
            fragment.refreshChart(
                fragment.weekStart2,
                fragment.selectedYear,
                fragment.selectedMonth
            )
        }

        /**
         * Same sequence as the year handler. The current-month item is replaced by currentMonth in
         * yyyy.MM月 form, the form that both loadReportData and refreshChart slice.
         */
        private fun handleMonthItemClick(
            adapter: DateDataAdapter,
            fragment: DataFragment,
            view: View,
            position: Int
        ) {
            adapter.setSelectedPosition(position)
            fragment.mSelectedLabel = view.findViewById<TextView>(2131231386).text.toString()
            SettingsStore.setCustomization(1)
            if (fragment.mSelectedLabel == "本月") {
                fragment.mSelectedLabel = fragment.currentMonth
            }
            fragment.loadData(fragment.mSelectedLabel, 0L, 0L)
            fragment.selectedMonth = fragment.mSelectedLabel
            fragment.refreshChart(
                fragment.weekStart2,
                fragment.selectedYear,
                fragment.selectedMonth
            )
        }

        /**
         * Unlike the other two handlers, this one leaves mSelectedLabel unchanged; week filtering
         * uses startMillis and endMillis instead.
         */
        private fun handleWeekItemClick(
            adapter: DateDataAdapter,
            fragment: DataFragment,
            view: View,
            position: Int
        ) {
            adapter.setSelectedPosition(position)
            val textView = view.findViewById<TextView>(2131231386)
            SettingsStore.setCustomization(1)
            // The current-week item maps straight to the weekStart and weekEnd computed in
            // onViewCreated, then returns early.
            if (textView.text == "本周") {
                fragment.startMillis = fragment.FORMAT_DAY.parse(fragment.weekStart)!!.time
                fragment.endMillis = fragment.FORMAT_DAY.parse(fragment.weekEnd)!!.time
                fragment.loadData(fragment.mSelectedLabel, fragment.startMillis, fragment.endMillis)
                fragment.weekStart2 = fragment.weekStart
                fragment.refreshChart(
                    fragment.weekStart,
                    fragment.selectedYear,
                    fragment.selectedMonth
                )
                return
            }
            //按年份取出每周的起止日期
            val weekRanges = CalendarUtils.getWeekRanges(
                textView.text.subSequence(0, 4).toString().toInt()
            )!!
            // The entry's string form must hold the start date at characters 11–20 and the end
            // date at 31–40, both yyyy-MM-dd, since FORMAT_DAY parses them. If no key matches,
            // nothing reloads and the previous report stays.
            for ((key, value) in weekRanges) {
                if (key!!.toInt() == textView.text.subSequence(5, 7).toString().toInt()) {
                    fragment.startMillis =
                        fragment.FORMAT_DAY.parse(value.toString().substring(11, 21))!!.time
                    fragment.endMillis =
                        fragment.FORMAT_DAY.parse(value.toString().substring(31, 41))!!.time
                    fragment.loadData(fragment.mSelectedLabel, fragment.startMillis, fragment.endMillis)
                    fragment.weekStart2 = value.toString().substring(11, 21)
                    fragment.refreshChart(
                        fragment.weekStart2,
                        fragment.selectedYear,
                        fragment.selectedMonth
                    )
                }
            }
        }

    }

    /**
     * begin and itOver feed only the week filter, and customizationData only the month and year
     * filters; callers pass an empty label and zeros when customization is 0.
     */
    fun loadData(
        customizationData: String,
        begin: Long,
        itOver: Long
    ) {
        // A fresh list is assigned before the worker starts. The worker fills a list of its own,
        // which the adapter receives only in updateTotals.
        dataList = ArrayList<TestBean>()
        Thread{
            loadReportData(this, begin, itOver, customizationData)
        }.start()
    }

    private lateinit var kProgressHUD: KProgressHUD

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the views are bound in onViewCreated.
        return inflater.inflate(2131427495, container, false)
    }

    /**
     * The three tab branches share one sequence: reset customization to 0, rebuild the selector,
     * set the report mode, restyle the tabs, then reset the selection to the current period and
     * reload. setReportData must come before loadData and refreshChart because both read the mode.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.week -> {
                // If the tab's text color already equals ff333333, the click does nothing; any
                // other color triggers the switch.
                if (isTextColor(
                        week,
                        "ff333333"
                    )
                ) {

                } else {
                    SettingsStore.setCustomization(0)
                    setupWeekSelector()
                    SettingsStore.setReportData(0)
                    //显示 隐藏
                    ivWeek.visibility = View.VISIBLE
                    ivMonth.visibility = View.GONE
                    ivYear.visibility = View.GONE

                    // 获取资源
                    val normalColor = ContextCompat.getColor(requireContext(), 2131034388)
                    val selectedColor = ContextCompat.getColor(requireContext(), 2131034387)

                    // 一次性设置颜色
                    week.setTextColor(selectedColor)
                    month.setTextColor(normalColor)
                    year.setTextColor(normalColor)
                    // Resets the selection, so later reloads from onResume or the income/expense
                    // toggles show the current period.
                    weekStart2 = weekStart; selectedYear = currentYear; selectedMonth = currentMonth
                    loadData("", 0L, 0L)
                    refreshChart(
                        weekStart,
                        currentYear,
                        currentMonth
                    )
                }


            }

            R.id.month -> {

                if (isTextColor(
                        month,
                        "ff333333"
                    )
                ) {

                } else {
                    SettingsStore.setCustomization(0)
                    setupMonthSelector()
                    SettingsStore.setReportData(1)
                    //显示 隐藏
                    ivWeek.visibility = View.GONE
                    ivMonth.visibility = View.VISIBLE
                    ivYear.visibility = View.GONE

                    // 获取资源
                    val normalColor = ContextCompat.getColor(requireContext(), 2131034388)
                    val selectedColor = ContextCompat.getColor(requireContext(), 2131034387)

                    // 一次性设置颜色
                    week.setTextColor(normalColor)
                    month.setTextColor(selectedColor)
                    year.setTextColor(normalColor)
                    weekStart2 = weekStart; selectedYear = currentYear; selectedMonth = currentMonth
                    loadData("", 0L, 0L)
                    refreshChart(
                        weekStart,
                        currentYear,
                        currentMonth
                    )
                }


            }

            R.id.year -> {

                if (isTextColor(
                        year,
                        "ff333333"
                    )
                ) {

                } else {
                    SettingsStore.setCustomization(0)
                    setupYearSelector()
                    SettingsStore.setReportData(2)
                    //显示 隐藏
                    ivWeek.visibility = View.GONE
                    ivMonth.visibility = View.GONE
                    ivYear.visibility = View.VISIBLE

                    // 获取资源
                    val normalColor = ContextCompat.getColor(requireContext(), 2131034388)
                    val selectedColor = ContextCompat.getColor(requireContext(), 2131034387)

                    // 一次性设置颜色
                    week.setTextColor(normalColor)
                    month.setTextColor(normalColor)
                    year.setTextColor(selectedColor)
                    weekStart2 = weekStart; selectedYear = currentYear; selectedMonth = currentMonth
                    loadData("", 0L, 0L)
                    refreshChart(
                        weekStart,
                        currentYear,
                        currentMonth
                    )

                }

            }

            R.id.tv_expenditures -> {//支出

                // Set before the reloads because both workers read the leaderboard type.
                SettingsStore.setLeaderboardType(0)
                //改变颜色
                tvExpenditures.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                tvRevenue.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        2131034257
                    )
                )

                tvExpenditures.setBackgroundResource(2131166131)
                tvRevenue.setBackgroundResource(2131166132)

                leaderboard.text = "支出排行榜"
                // Reloads with the stored selection, so switching sides keeps the chosen period.
                loadData(
                    mSelectedLabel,
                    startMillis,
                    endMillis
                )
                refreshChart(
                    weekStart2,
                    selectedYear,
                    selectedMonth
                )

            }

            R.id.tv_revenue -> {//收入
                // Same order as the expense toggle: the type is stored first, then both reloads
                // run.
                SettingsStore.setLeaderboardType(1)

                tvRevenue.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                tvExpenditures.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        2131034257
                    )
                )
                tvRevenue.setBackgroundResource(2131166133)
                tvExpenditures.setBackgroundResource(2131166132)
                leaderboard.text = "收入排行榜"

                // Uses the stored selection, so the period shown does not change.
                loadData(
                    mSelectedLabel,
                    startMillis,
                    endMillis
                )
                refreshChart(
                    weekStart2,
                    selectedYear,
                    selectedMonth
                )

            }
        }
    }

    /**
     * Resets the three settings to week mode, expense side and current period each time the view
     * is created, so choices from an earlier view are not carried over. The report and chart are
     * first loaded by onResume, which follows.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        amountFormat = AmountFormatter()
        initProgressHud()
        SettingsStore.setReportData(0)//设置默认
        SettingsStore.setLeaderboardType(0)
        SettingsStore.setCustomization(0)

        // 获取当前日期
        val calendar = Calendar.getInstance()

        // 设置当前日期所在周的第一天为周一
        calendar.firstDayOfWeek = Calendar.MONDAY

        // 计算本周一的日期
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        // Because firstDayOfWeek was set before DAY_OF_WEEK, this resolves to Monday of the
        // Monday-based week that contains today, even when today is Sunday.
        weekStart = FORMAT_DAY.format(calendar.time)
        weekStart2 = FORMAT_DAY.format(calendar.time)

        // 计算本周日的日期
        val calendar2 = Calendar.getInstance()
        calendar2.firstDayOfWeek = Calendar.MONDAY
        // Calendar.MONDAY + 6 is 8, past DAY_OF_WEEK's 1–7 range; the lenient default calendar
        // counts it from the Monday week start and lands on Sunday of the same week.
        calendar2.set(Calendar.DAY_OF_WEEK, calendar2.firstDayOfWeek + 6)
        weekEnd = FORMAT_DAY.format(calendar2.time)
        week = view.findViewById(R.id.week)
        ivWeek = view.findViewById(R.id.ivWeek)
        month = view.findViewById(R.id.month)
        ivMonth = view.findViewById(R.id.ivMonth)
        tvExpenditures = view.findViewById(R.id.tv_expenditures)
        tvExpendituresData = view.findViewById(R.id.tv_expenditures_data)
        tvRevenue = view.findViewById(R.id.tv_revenue)
        tvRevenueData = view.findViewById(R.id.tv_revenue_data)
        leaderboard = view.findViewById(R.id.leaderboard)
        rvReportData = view.findViewById(R.id.rv_report_data)
        year = view.findViewById(R.id.year)
        ivYear = view.findViewById(R.id.ivYear)
        recyclerViewTime = view.findViewById(R.id.recyclerViewTime)
        llkong = view.findViewById(R.id.ll_kong)
        chart = view.findViewById(R.id.chart_v)

        week.setOnClickListener(this)
        month.setOnClickListener(this)
        year.setOnClickListener(this)
        tvExpenditures.setOnClickListener(this)
        tvRevenue.setOnClickListener(this)

        // Built only once per instance, since onViewCreated can run again after the view is
        // destroyed. fallbackToDestructiveMigration makes Room drop and recreate the tables when
        // no migration path exists, which loses the stored rows.
        if (!::lockDatabase.isInitialized) lockDatabase = Room.databaseBuilder(requireContext(), LockDatabase::class.java, "movies_db")
            .fallbackToDestructiveMigration()
            .build()

        //设置适配器
        testAdapter = ReportDataAdapter()
        rvReportData.adapter = testAdapter

        rvReportData.layoutManager = LinearLayoutManager(requireContext())

        rvReportData.itemAnimator = DefaultItemAnimator()

        //周数据设置初始化
        setupWeekSelector()


        chart.setBackgroundColor(Color.WHITE)

        // 触摸手势处理
        chart.setTouchEnabled(true)

        // 自定义MarkerView
        mv = LineMarkerView(requireContext(), 2131427476)
        mv.chartView = chart
        chart.marker = mv
        chart.isDragEnabled = true//控制左右滑动
        chart.setScaleEnabled(false)//禁用图表的缩放功能
        chart.setPinchZoom(false)//禁用x或y轴的双指缩放
        // 设置无数据时的文本
        chart.setNoDataText("没有数据...")

        // 禁用描述
        chart.description.isEnabled = false
        // 禁用背景网格
        chart.setDrawGridBackground(false)
        chart.xAxis.isEnabled = true


        xAxis = chart.xAxis

        xAxis.setDrawLabels(true)
        xAxis.setAvoidFirstLastClipping(true)

        // 设置 X 轴在底部
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        // 禁用X轴的网格线
        xAxis.setDrawGridLines(false)


        // 获取左侧 Y 轴
        val leftAxis = chart.axisLeft

        leftAxis.isEnabled = false

        //右侧禁用
        chart.axisRight.isEnabled = false

        // 设置 Y 轴的最小值
        leftAxis.axisMinimum = 0f


        // 设置图例
        val l = chart.legend
        l.form = Legend.LegendForm.LINE
    }

    lateinit var month: TextView
    private lateinit var ivMonth: ImageView

    lateinit var tvExpenditures: TextView
    private lateinit var tvExpendituresData: TextView
    lateinit var tvRevenue: TextView
    private lateinit var tvRevenueData: TextView
    private lateinit var leaderboard: TextView
    /**
     * After each visibility post, exactly one of this list and llkong is visible.
     */
    lateinit var rvReportData: RecyclerView
    private lateinit var testAdapter: ReportDataAdapter

    lateinit var week: TextView
    private lateinit var ivWeek: ImageView

    private lateinit var year: TextView
    private lateinit var ivYear: ImageView

    private lateinit var recyclerViewTime: RecyclerView
    /**
     * Read from worker threads through lockInfoDao; it must be initialized in onViewCreated before
     * any loadData or refreshChart call.
     */
    private lateinit var lockDatabase: LockDatabase
    /**
     * Empty-state layout shown in place of rvReportData.
     */
    private lateinit var llkong: LinearLayout
    private lateinit var chart: LineChart

    /**
     * Three items: two years back, last year, then the current-year item. Position 2, the last
     * item, is selected and scrolled to.
     */
    private fun setupYearSelector() {
        myDateList = ArrayList()

        //相对于今年 往前2年
        val currentYear2024 = DateItem((currentYear.toInt() - 2).toString())
        val currentYear2023 = DateItem((currentYear.toInt() - 1).toString())
        val currentYear = DateItem("本年")

        myDateList.add(currentYear2024)
        myDateList.add(currentYear2023)
        myDateList.add(currentYear)
        val dateDataAdapter2 = DateDataAdapter(2131427477, requireContext())

        dateDataAdapter2.setList(myDateList)
        val currentMonthLayoutManage = LinearLayoutManager(requireContext())
        currentMonthLayoutManage.orientation = RecyclerView.HORIZONTAL
        recyclerViewTime.layoutManager = currentMonthLayoutManage
        recyclerViewTime.itemAnimator = DefaultItemAnimator()
        dateDataAdapter2.setSelectedPosition(2)
        dateDataAdapter2.setOnItemClickListener { _, view, position ->
            handleYearItemClick(
                dateDataAdapter2,
                this@DataFragment,
                view,
                position
            )
        }
        recyclerViewTime.scrollToPosition(dateDataAdapter2.itemCount - 1)
        recyclerViewTime.adapter = dateDataAdapter2
    }


    /**
     * Lists every week of the two previous years, then the current year's weeks up to the current
     * one, which is labelled 本周; the weeks after it are left out.
     */
    private fun setupWeekSelector() {
        myDateList = ArrayList()

        val numberOfWeeks = CalendarUtils.getWeeksOfYear(currentYear.toInt())//今年总周数量
        val numberOfWeeks2 = CalendarUtils.getWeeksOfYear((currentYear.toInt() - 1))//去年总周数量
        val numberOfWeeks3 = CalendarUtils.getWeeksOfYear((currentYear.toInt() - 2))//前年总周数量
        val currentWeek = CalendarUtils.getWeekOfYear(
            Date(System.currentTimeMillis()))//本周是第几周

        for (i in 0 until numberOfWeeks3) {
            val i2 = i + 1
            // Zero-padded to two digits so that handleWeekItemClick finds the week number at
            // characters 5–6.
            if (i2 < 10) {
                myDateList.add(DateItem((currentYear.toInt() - 2).toString() + ".0${i2}" + "周"))
            } else {
                myDateList.add(DateItem((currentYear.toInt() - 2).toString() + ".${i2}" + "周"))
            }
        }
        for (i in 0 until numberOfWeeks2) {
            val i2 = i + 1
            if (i2 < 10) {
                myDateList.add(DateItem((currentYear.toInt() - 1).toString() + ".0${i2}" + "周"))
            } else {
                myDateList.add(DateItem((currentYear.toInt() - 1).toString() + ".${i2}" + "周"))
            }
        }
        var currentIndex = 0//索引给对应周
        var flag = true
        // flag turns false on the current week. For every other week, the continue statements skip
        // the two assignments at the end of the loop body.
        for (i in 0 until numberOfWeeks) {
            val i2 = i + 1
            if (i2 < 10) {
                if (i2 == currentWeek) {
                    myDateList.add(DateItem("本周"))
                } else {
                    if (flag) {
                        //只添加本周之前的
                        myDateList.add(DateItem(currentYear + ".0${i2}" + "周"))
                    }
                    continue
                }
            } else {
                if (i2 == currentWeek) {
                    myDateList.add(DateItem("本周"))
                } else {
                    if (flag) {
                        //只添加本周之前的
                        myDateList.add(DateItem(currentYear + ".${i2}" + "周"))
                    }
                    continue
                }
            }
            currentIndex = currentWeek
            flag = false
        }

        val dateDataAdapter = DateDataAdapter(2131427477, requireContext())
        dateDataAdapter.setList(myDateList)
        val currentMonthLayoutManage = LinearLayoutManager(requireContext())
        currentMonthLayoutManage.orientation = RecyclerView.HORIZONTAL
        recyclerViewTime.layoutManager = currentMonthLayoutManage
        recyclerViewTime.itemAnimator = DefaultItemAnimator()
        // Position of the 本周 item: all weeks of the two earlier years plus currentWeek - 1, so 52
        // + 52 + 10 - 1 = 113 for week 10.
        dateDataAdapter.setSelectedPosition(
            numberOfWeeks2 +
                    numberOfWeeks3 +
                    currentIndex -
                    1
        )
        dateDataAdapter.setOnItemClickListener { _, view, position ->
            handleWeekItemClick(
                dateDataAdapter,
                this@DataFragment,
                view,
                position
            )
        }
        recyclerViewTime.scrollToPosition(dateDataAdapter.itemCount - 1)
        recyclerViewTime.adapter = dateDataAdapter
    }

    /**
     * Walks 36 months, starting two years back, and labels each one yyyy.MM月 like currentMonth.
     * The matching month becomes 本月, and clearing isHaveMonth drops every month after it.
     */
    private fun setupMonthSelector() {
        myDateList = ArrayList()
        var currentMonth2 = 0
        var isHaveMonth = true
        for (i in 0 until 3) {
            for (month in 0 until 12) {
                // Months 1–9 get '.0' and months 10–12 get '.', matching MONTH_FORMAT's two-digit
                // MM so the comparison with currentMonth can succeed.
                if (month + 1 < 10) {
                    if (
                        "${currentYear.toInt() - 2 + i}" +
                        ".0" + "${month + 1}" + "月"
                        != currentMonth
                    ) {
                        if (isHaveMonth) {
                            myDateList.add(
                                DateItem(
                                    "${currentYear.toInt() - 2 + i}" +
                                            ".0" + "${month + 1}" + "月"
                                )
                            )
                        }
                    } else {
                        myDateList.add(
                            DateItem("本月")
                        )
                        isHaveMonth = false
                        currentMonth2 = month
                    }

                } else {
                    if (
                        "${currentYear.toInt() - 2 + i}" +
                        "." + "${month + 1}" + "月"
                        != currentMonth
                    ) {
                        if (isHaveMonth) {
                            myDateList.add(
                                DateItem(
                                    "${currentYear.toInt() - 2 + i}" +
                                            "." + "${month + 1}" + "月"
                                )
                            )
                        }


                    } else {
                        myDateList.add(
                            DateItem("本月")
                        )
                        isHaveMonth = false
                        currentMonth2 = month
                    }
                }
            }
        }
        val dateDataAdapter = DateDataAdapter(2131427477, requireContext())
        dateDataAdapter.setList(myDateList)
        val currentMonthLayoutManage = LinearLayoutManager(requireContext())
        currentMonthLayoutManage.orientation = LinearLayoutManager.HORIZONTAL
        recyclerViewTime.layoutManager = currentMonthLayoutManage
        recyclerViewTime.itemAnimator = DefaultItemAnimator()
        //前两年共24项
        dateDataAdapter.setSelectedPosition(24 + currentMonth2)
        dateDataAdapter.setOnItemClickListener { _, view, position ->
            handleMonthItemClick(
                dateDataAdapter,
                this@DataFragment,
                view,
                position
            )
        }
        recyclerViewTime.scrollToPosition(dateDataAdapter.itemCount - 1)
        recyclerViewTime.adapter = dateDataAdapter
    }



    /**
     * Created once from the fragment's context with spinner style and a 0.2 dim amount;
     * setChartData raises it and its timer closes it after each chart update.
     */
    private fun initProgressHud() {
        kProgressHUD = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)//设置进度动画类型
            .l(true)
            .k(1)
            .setDimAmount(0.2f)//背景变暗程度0-1
    }

    /**
     * Skips the HUD call when there is no host activity, when it is finishing, or when this
     * fragment is not visible.
     */
    private fun showProgress() {
        val currentActivity: Activity? = activity
        if (currentActivity != null && !currentActivity.isFinishing) {
            if (!kProgressHUD.j()) {
                if (isVisible) {
                    kProgressHUD.o()
                }
            }
        }
    }

    private fun dismissProgress() {
        kProgressHUD.i()
    }


    /**
     * 周月年 onResume刷新
     */
    override fun onResume() {
        super.onResume()
        loadData(mSelectedLabel, startMillis, endMillis)
        refreshChart(
            weekStart2, selectedYear, selectedMonth
        )
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Show and hide transactions call this instead of onResume, so reloading when the fragment
        // is shown again re-reads the database.
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadData(mSelectedLabel, startMillis, endMillis)
            refreshChart(
                weekStart2, selectedYear, selectedMonth
            )
        }
    }

    /**
     * Runs on the UI thread. It builds the per-slot keys for the worker, the marker labels and the
     * axis titles for the current mode, resets amounts to the slot count, starts the matching
     * worker and installs an axis formatter over this call's titleList. The worker later calls
     * setChartData with its own sums. mv and xAxis must already be initialized, so this may run
     * only after onViewCreated.
     */
    fun refreshChart(
        startTime: String,
        customizationDataYear: String,
        customizationDataMonth: String
    ) {
        val titleList = ArrayList<String>()//标题
        when (SettingsStore.getReportData()) {
            0 -> {
                //初始化
                val x = Array(7) { "0" }
                var labels = arrayOf<String>()
                val arr = Array(7) { "0" }
                // amounts is replaced before the worker thread starts; its size is the label count
                // formatAxisLabel reads.
                amounts = Array(7) { 0.0 }//重置一下
                // getWeekDayList must return no more than seven days, since x and arr are sized 7.
                this.mWeekList = DateUtils.getWeekDayList(startTime, "yyyy-MM-dd")

                for (i in 0 until mWeekList.size) {
                    val date = DateUtils.formatDate(mWeekList[i], "yyyy-MM-dd")!!
                    // Turns yyyy-MM-dd into yy.MM.dd by taking characters 2–3, 5–6 and 8–9.
                    val dateTo =
                        date.substring(2, 4) + "." + date.substring(5, 7) +
                                "." + date.substring(8)
                    x[i] = dateTo
                    arr[i] = date
                }

                mv.setArr(x)
                //通过遍历生成列表
                val dates = x.toList()
                for (i in 0 until dates.size) {
                    labels = labels + dates[i]
                }
                // In data order: labels[0], "", labels[2], "", labels[4], "", labels[6], so only
                // every other position is labelled.
                for (i in 1..7) {
                    if (i % 2 == 0) {
                        titleList.add("")
                    } else {
                        titleList.add(labels[i - 1])
                    }
                }
                //根据时间表查询数据库 还原原来的日期
                Thread{
                    loadWeekAmounts(this,arr)
                }.start()
            }

            1 -> {

                // Month label yyyy.MM月: characters 0–3 are the year and 5–6 the month; their day
                // count sets the number of slots.
                val dayCount = DateUtils.getDaysOfMonth(
                    customizationDataMonth.substring(0, 4).toInt(),
                    customizationDataMonth.substring(5, 7).toInt()
                )

                //初始化
                val x = Array(dayCount) { "0" }
                var labels = arrayOf<String>()
                val arr2 = Array(dayCount) { "0" }
                amounts = Array(dayCount) { 0.0 }//重置一下
                val arr = Array(dayCount) { "0" }
                for (i in 1..dayCount) {
                    if (i < 10) {
                        x[i - 1] = "0" + i.toString()
                    } else {
                        x[i - 1] = i.toString()
                    }
                    // Marker key yyyy.MM.dd, built from substring(0, 7) of the month label.
                    arr2[i - 1] = customizationDataMonth.substring(0, 7) + "." + x[i - 1]
                    // Worker key yyyy年MM月dd日: substring(5) of yyyy.MM月 is MM月, so appending the
                    // day and 日 yields the 11-character form that loadMonthAmounts compares with
                    // totalTime.
                    arr[i - 1] = customizationDataMonth.substring(0, 4) + "年" +
                            customizationDataMonth.substring(5) + x[i - 1] + "日"
                }
                mv.setArr(arr2)
                //通过遍历生成列表
                val days = x.toList()
                for (i in 0 until days.size) {
                    labels = labels + days[i]
                }
                // In data order, from "01" to the last day.
                for (i in 1..dayCount) {
                    titleList.add(labels[i - 1])
                }
                Thread{
                    loadMonthAmounts(this,dayCount,arr)
                }.start()
            }

            2 -> {

                //1-12 月表
                val months = arrayOf("12月",
                    "11月",
                    "10月",
                    "9月",
                    "8月",
                    "7月",
                    "6月",
                    "5月",
                    "4月",
                    "3月",
                    "2月",
                    "1月")
                //初始化
                val arr = Array(12) { "0" }
                amounts = Array(12) { 0.0 }//重置一下
                for (i in 1..12) {
                    val revsersMonths = i - 1
                    // Entries for months 1–9 have no leading zero, so one is added here; 10月 to
                    // 12月 already have two digits.
                    if (revsersMonths < 9) {
                        //1-9月补0
                        arr[revsersMonths] = "${customizationDataYear}年0${months[11 - revsersMonths]}"
                    } else {
                        arr[revsersMonths] = "${customizationDataYear}年${months[11 - revsersMonths]}"
                    }
                }
                mv.setArr(arr)

                // Each add goes to the front, which reverses the order. The result is 1月, '', 3月,
                // '', … 11月, '', so data index 0 (January) and every other month after it are
                // labelled.
                for (i in 1..12) {
                    if (i % 2 == 0) {
                        titleList.add(0, months[i - 1])
                    } else
                        titleList.add(0, "")

                }

                Thread {
                    loadYearAmounts(this, arr)
                }.start()
            }
        }
        //更新图表配置
        xAxis.setValueFormatter { value, axis ->
            formatAxisLabel(titleList, this@DataFragment, value, axis)
        }
    }

    /**
     * 初始化数值
     */
    //绘图一定要在主线程启动
    fun setChartData(amounts: Array<Double>) {
        // amounts is the reporting worker's own array. x is the slot index and y the summed amount.
        val values = ArrayList<Entry>()
        // One entry per slot, in slot order, so x positions line up with titleList and the marker
        // arrays.
        amounts.indices.forEach { i ->
            values.add(Entry(i.toFloat(), amounts[i].toFloat()))
        }
        lateinit var dataSet: LineDataSet


        // After the first call, the existing data set is reused and only its entries are swapped,
        // so the styling in the else branch is applied once per chart.
        if (chart.data != null &&
            chart.data.dataSetCount > 0) {
            dataSet = chart.data.getDataSetByIndex(0) as LineDataSet
            dataSet.setEntries(values)
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            // Built with a null label; the legend's line form was set in onViewCreated.
            dataSet = LineDataSet(values, null)
            dataSet.label = null

            dataSet.setDrawIcons(false)
            dataSet.setDrawValues(false)

            dataSet.color = Color.parseColor("#FFFFA175")
            dataSet.setCircleColor(Color.parseColor("#FFFFA175"))

            dataSet.lineWidth = 1f
            dataSet.circleRadius = 3f
            dataSet.setDrawCircleHole(true)


            dataSet.formLineWidth = 1f
            // Legend form line dashed with 0 on and 5 off; the highlight line is dashed 10 on and
            // 5 off.
            dataSet.formLineDashEffect = DashPathEffect(floatArrayOf(0f, 5f), 0f)
            dataSet.enableDashedHighlightLine(10f, 5f, 0f)

            dataSet.setDrawFilled(false)

            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(dataSet)

            val data = LineData(dataSets)
            chart.data = data
        }
        // The 1000 ms reveal replays on every update.
        chart.animateX(1000)

        showProgress()

        // Keeps the HUD up for about 1.2 seconds, a little longer than the animation. onTick
        // closes it early and cancels the timer if the fragment is no longer visible; otherwise
        // onFinish closes it.
        timer = object : CountDownTimer(1200, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                //如果切换fragment 关闭动画
                if (!isVisible) {
                    timer.cancel()
                    dismissProgress()
                    return
                }
            }

            override fun onFinish() {
                dismissProgress()
            }
        }.start()

    }

}
