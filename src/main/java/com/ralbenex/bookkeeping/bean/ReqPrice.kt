/*
 * Carries a start and end date as plain strings, with no format check.
 */
package com.ralbenex.bookkeeping.bean

import androidx.annotation.Keep

@Keep
data class ReqPrice(
    val startDate: String,
    val endDate: String
)
