package bean

/** One cell of DetailsFragment's calendar strip (CalendarDataAdapter): day or year label and the month it belongs to. */
data class DaySummaryItem(val dayText: String, val income: String, val expense: String, val monthKey: String)
