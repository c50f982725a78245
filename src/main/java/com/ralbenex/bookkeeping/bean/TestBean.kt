/*
 * Every property is var, so equals and hashCode follow the current values.
 */
package com.ralbenex.bookkeeping.bean

import androidx.annotation.Keep

@Keep
data class TestBean(
    var image: Int, var type: String, var percent: Double, var synthesis: Double
)
