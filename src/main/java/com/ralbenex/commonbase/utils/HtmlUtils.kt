/*
 * Parses HTML into styled text with Android's legacy parsing mode.
 */
package com.ralbenex.commonbase.utils

import android.text.Html

object HtmlUtils {
    fun parse(html: String): CharSequence = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
}
