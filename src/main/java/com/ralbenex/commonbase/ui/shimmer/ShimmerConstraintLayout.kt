/*
 * Pulses the layout's alpha between 1 and 0.4 with one ObjectAnimator, kept in a field so start
 * and stop can find it.
 */
package com.ralbenex.commonbase.ui.shimmer

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A placeholder card that pulses while its content loads.
 */
class ShimmerConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private var animator: ObjectAnimator? = null

    fun setShimmerActive(active: Boolean) = if (active) startShimmer() else stopShimmer()

    fun startShimmer() {
        // While an animator is held this does nothing, so repeated calls don't stack animations.
        if (animator != null) return
        animator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.4f).apply {
            duration = 800
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun stopShimmer() {
        animator?.cancel()
        animator = null
        // cancel leaves alpha wherever the pulse stopped, so it is reset to fully opaque.
        alpha = 1f
    }
}
