/*
 * Lenient helpers that turn text into a decimal or a star count.
 */
package app.common

import java.math.BigDecimal

/**
 * Null, blank or unparseable text yields zero. Other text is trimmed before parsing.
 */
fun parseDecimalOrZero(input: String?): BigDecimal {
    return if (input.isNullOrBlank()) {
        BigDecimal.ZERO
    } else {
        try {
            BigDecimal(input.trim().toString())
        } catch (e: NumberFormatException) {
            BigDecimal.ZERO
        }
    }
}

fun countStarLevel(starText: String): Int {
    // The checks run in order, so text containing both 一 and 三 yields 1. Text with no match yields
    // 0.
    return when {
        starText.contains("一") -> 1
        starText.contains("两") -> 2
        starText.contains("三") -> 3
        starText.contains("四") -> 4
        starText.contains("五") -> 5
        else -> 0
    }
}
