/*
 * Builds yyyy-MM-dd date ranges ending today and converts date strings and timestamps, all through
 * SimpleDateFormat in the default time zone.
 */
@file:JvmName("DateUtils2")

package app.common

import com.ralbenex.bookkeeping.utils.DateRange
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 从[days]天前到今天的日期范围，格式为：yyyy-MM-dd
 */
fun rangeLastDays(days: Int): DateRange {
    // Both ends come from the same Calendar, so the range is inclusive. For example, days = 6
    // gives today and the six days before it, seven dates in all, which is why rangeLast7Days
    // passes 6.
    val calendar = Calendar.getInstance()
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    val endDate = sdf.format(calendar.time)
    calendar.add(Calendar.DATE, -days)
    val startDate = sdf.format(calendar.time)

    return DateRange(startDate, endDate)
}

/**
 * 计算当前时间的前90天
 */
fun rangeLast90Days() = rangeLastDays(89)

/**
 * 计算当前时间的前180天
 */
fun rangeLast180Days() = rangeLastDays(179)

/**
 * 计算当前时间的前30天
 */
fun rangeLast30Days() = rangeLastDays(29)
/**
 * 计算当前时间的前7天
 */
fun rangeLast7Days() = rangeLastDays(6)

/**
 * 解析日期到毫秒
 *
 * @param dateStr 日期字符串，格式为：yyyy-MM-dd
 */
fun parseDateToMillis(dateStr: String): Long {
    return try {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        // Parses to local midnight in the default time zone; an unparseable string yields 0L.
        format.parse(dateStr)?.time ?: 0L
    } catch (e: ParseException) {
        0L
    }
}

/**
 * 日期点格式化
 */
fun formatDotDate(timeStamp: Long): String {
    return try {
        // M and d are not zero-padded, so single-digit months and days print as one digit; any
        // exception gives an empty string.
        val sdf = SimpleDateFormat("yyyy.M.d", Locale.getDefault())
        sdf.format(Date(timeStamp))
    } catch (e: Exception) {
        ""
    }
}
