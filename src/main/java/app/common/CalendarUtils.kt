package app.common

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Weeks of a year for the statistics picker: weeks start on Monday, and week 1 is the one holding
 * January 1st (so it may begin in December of the year before).
 */
object CalendarUtils {
    private fun firstMonday(year: Int): Calendar = Calendar.getInstance().apply {
        clear()
        set(year, Calendar.JANUARY, 1)
        add(Calendar.DATE, -((get(Calendar.DAY_OF_WEEK) + 5) % 7))
    }

    fun getWeekOfYear(date: Date): Int {
        val day = Calendar.getInstance().apply { time = date }
        val start = firstMonday(day.get(Calendar.YEAR))
        val days = ((day.timeInMillis - start.timeInMillis) / 86_400_000L).toInt()
        return days / 7 + 1
    }

    fun getWeeksOfYear(year: Int): Int =
        getWeekOfYear(Calendar.getInstance().apply { clear(); set(year, Calendar.DECEMBER, 31, 12, 0) }.time)

    /** Week number ("1", "2"...) → {startDate=yyyy-MM-dd, endDate=yyyy-MM-dd} (Monday to Sunday). */
    fun getWeekRanges(year: Int): Map<String, Map<String, String>>? {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val day = firstMonday(year)
        return (1..getWeeksOfYear(year)).associate { week ->
            val start = format.format(day.time)
            day.add(Calendar.DATE, 6)
            val end = format.format(day.time)
            day.add(Calendar.DATE, 1)
            week.toString() to linkedMapOf("startDate" to start, "endDate" to end)
        }
    }
}
