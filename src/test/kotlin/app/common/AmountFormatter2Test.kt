package app.common

import org.junit.Assert.assertEquals
import org.junit.Test

class AmountFormatter2Test {
    @Test
    fun sumsLeftToRightAndDropsTrailingZeros() {
        assertEquals("15", AmountFormatter2.calculate("12+3.50-0.5"))
        assertEquals("-4.25", AmountFormatter2.calculate("1-5.25"))
        assertEquals("100.5", AmountFormatter2.calculate("100+.5+00"))
        assertEquals("7", AmountFormatter2.calculate("7."))
    }
}
