package bean

/**
 * One label of the statistics period picker ("2024.05周", "2024.05月", "本年"...).
 */
data class DateItem(val label: String)
