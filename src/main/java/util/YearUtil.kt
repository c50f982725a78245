package util

import java.util.Calendar
import java.util.Date

/** First and last day of a calendar year (DetailsFragment's year range). */
object YearUtil {
    fun getYearStart(year: Int): Date = Calendar.getInstance().apply { clear(); set(year, Calendar.JANUARY, 1) }.time

    fun getYearEnd(year: Int): Date = Calendar.getInstance().apply { clear(); set(year, Calendar.DECEMBER, 31) }.time
}
