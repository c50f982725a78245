package app.common

import java.math.BigDecimal

/** Evaluates the keypad's amount expression: numbers joined by '+' and '-', left to right. */
object AmountFormatter2 {
    fun calculate(expression: String): String {
        var sum = BigDecimal.ZERO
        Regex("([+-]?)([^+-]+)").findAll(expression).forEach {
            val value = BigDecimal(it.groupValues[2])
            sum = if (it.groupValues[1] == "-") sum.subtract(value) else sum.add(value)
        }
        return sum.stripTrailingZeros().toPlainString()
    }
}
