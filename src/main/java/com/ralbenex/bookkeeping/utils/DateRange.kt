/*
 * Holds a start and end date as strings, kept through code shrinking.
 */
package com.ralbenex.bookkeeping.utils

import androidx.annotation.Keep

@Keep
data class DateRange(
    val startDate: String,
    val endDate: String,
)
