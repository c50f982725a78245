/*
 * Wraps a list of WealthReport entries; both types implement Serializable.
 */
package com.ralbenex.bookkeeping.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ResBean(
    val sentence: List<WealthReport>
) : Serializable
