package ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A link in [color], without underline, that runs [onClick].
 */
class ColorClickSpan(private val color: Int, private val onClick: View.OnClickListener) : ClickableSpan() {
    override fun onClick(widget: View) = onClick.onClick(widget)

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
