/*
 * Unit conversion and display-text helpers for views.
 */
package com.ralbenex.commonbase.utils

import android.content.Context
import android.util.TypedValue

object UiUtils {
    /**
     * Scales by screen density: at density 2.0, 16 dp gives 32f px.
     */
    fun dp2px(dp: Int, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

    /** Server texts may carry html markup. */
    fun toDisplayText(text: String): CharSequence = HtmlUtils.parse(text)
}
