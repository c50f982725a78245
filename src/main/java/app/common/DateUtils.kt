package app.common

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateUtils {
    /** The seven days (midnight, in millis) from [startDate] on, read with [pattern]. */
    fun getWeekDayList(startDate: String, pattern: String): List<Long> {
        val day = Calendar.getInstance().apply { time = SimpleDateFormat(pattern, Locale.CHINA).parse(startDate)!! }
        return (0 until 7).map { if (it > 0) day.add(Calendar.DATE, 1); day.timeInMillis }
    }

    fun formatDate(millis: Long, pattern: String): String? = SimpleDateFormat(pattern, Locale.CHINA).format(millis)

    /** Days of [month] (1-12) of [year]. */
    fun getDaysOfMonth(year: Int, month: Int): Int =
        Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
}
