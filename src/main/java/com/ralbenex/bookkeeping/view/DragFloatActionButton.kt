/*
 * Moves the view by adding each move's raw-screen delta to its x and y, clamped to the parent's
 * bounds. A move becomes a drag only past 8 pixels, and release clicks only if no drag happened.
 */
package com.ralbenex.bookkeeping.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs

/**
 * A floating button that can be dragged inside its parent; a touch that doesn't move is a click.
 */
class DragFloatActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    private var lastX = 0f
    private var lastY = 0f
    private var dragged = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
                dragged = false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - lastX
                val dy = event.rawY - lastY
                // Until the threshold is crossed the stored point stays at the down position, so
                // small jitters add up against it. Once dragged, every move applies.
                if (dragged || abs(dx) > 8 || abs(dy) > 8) {
                    dragged = true
                    val parent = parent as? View
                    // coerceAtLeast(0) keeps the upper bound valid when the view is wider than its
                    // parent, since coerceIn throws when max is below min. For example, a parent
                    // 1080 wide and a view 120 wide give x in 0..960.
                    x = (x + dx).coerceIn(0f, ((parent?.width ?: width) - width).toFloat().coerceAtLeast(0f))
                    y = (y + dy).coerceIn(0f, ((parent?.height ?: height) - height).toFloat().coerceAtLeast(0f))
                    lastX = event.rawX
                    lastY = event.rawY
                }
            }

            MotionEvent.ACTION_UP -> if (!dragged) performClick()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
