/*
 * One report entry of five non-null strings, Serializable so that a ResBean holding a list of them
 * can be serialized.
 */
package com.ralbenex.bookkeeping.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class WealthReport(
    val title: String,
    val potential: String,
    val star: String,
    val free: String,
    val vip: String,
) : Serializable
