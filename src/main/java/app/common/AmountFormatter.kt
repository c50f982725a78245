/*
 * Formats a numeric string as a money amount: it strips a leading minus, rounds to two decimals
 * half-up, puts commas between groups of three integer digits, drops a ".00" tail and then
 * restores the minus. Each call resets the instance fields first.
 */
package app.common

import java.math.BigDecimal
import java.math.RoundingMode

class AmountFormatter {
    private var formattedValue: String = ""
    private var dotIndex = -1

    // 主要的处理函数
    fun format(data: String): String {
        formattedValue = ""
        dotIndex = -1
        // Despite its name, thousands only records whether the input starts with a minus sign.
        val thousands = data.startsWith("-")

        // 处理负号
        var input = data
        if (thousands) {
            input = input.substring(1)
        }

        // 使用BigDecimal进行精确计算和四舍五入
        val bigDecimal = BigDecimal(input).setScale(2, RoundingMode.HALF_UP)
        input = bigDecimal.toString()

        dotIndex = input.indexOf('.')

        if (dotIndex != -1) {
            val integerPart = input.substring(0, dotIndex)
            val decimalPart = input.substring(dotIndex + 1)
            // Examples: "1234.50" gives "1,234.50", "1234.00" gives "1,234", "12.00" gives "12",
            // and "12.50" stays as it is.
            formattedValue = if (integerPart.length > 3) {
                val formattedInteger = addThousandsSeparators(integerPart)
                val suffix = if (decimalPart == "00") "" else ".$decimalPart"
                formattedInteger + suffix
            } else {
                if (decimalPart == "00") integerPart else input
            }
        } else {
            formattedValue = addThousandsSeparators(input)
        }

        // 如果有负号，则添加到最终结果前面
        if (thousands) {
            formattedValue = "-$formattedValue"
        }
        return formattedValue
    }

    // 辅助函数，处理千分位分隔符
    private fun addThousandsSeparators(integerPart: String): String {
        // Reversing lets chunked(3) group from the units digit: "1234567" becomes "7654321", then
        // "765,432,1", then "1,234,567".
        val reversedDigits = integerPart.reversed()
        return reversedDigits
            .chunked(3)
            .joinToString(",")
            .reversed()
    }
}
