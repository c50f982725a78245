// Stand-in for Android-SpinKit's Sprite (not served by the registry), under the name the code uses.
// A drawable whose alpha is driven by the animator that s() builds.
package com.github.ybq.android.spinkit.sprite

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

abstract class f_2 : Drawable(), Animatable, ValueAnimator.AnimatorUpdateListener {
    private var spriteAlpha = 255
    private var animationDelay = 0
    private var drawBounds = Rect()
    private var animator: ValueAnimator? = null

    /** Builds the sprite's animation; null for none. */
    abstract fun s(): ValueAnimator?

    /** Sets the animation delay in milliseconds. */
    fun u(delay: Int): f_2 {
        animationDelay = delay
        return this
    }

    /** Sets the rectangle the sprite draws in. */
    fun w(left: Int, top: Int, right: Int, bottom: Int) {
        drawBounds = Rect(left, top, right, bottom)
    }

    /** The rectangle the sprite draws in. */
    fun e(): Rect? = drawBounds

    protected abstract fun drawSelf(canvas: Canvas)

    override fun draw(canvas: Canvas) = drawSelf(canvas)

    override fun setAlpha(alpha: Int) {
        spriteAlpha = alpha
        invalidateSelf()
    }

    override fun getAlpha(): Int = spriteAlpha

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun start() {
        if (animator?.isStarted == true) return
        animator = s()?.apply {
            startDelay = animationDelay.toLong()
            addUpdateListener(this@f_2)
            start()
        }
    }

    override fun stop() {
        animator?.end()
        animator = null
    }

    override fun isRunning(): Boolean = animator?.isRunning == true

    override fun onAnimationUpdate(animation: ValueAnimator) {
        invalidateSelf()
    }
}
