// Stand-in for Android-SpinKit's SpriteContainer (not served by the registry), under the name the
// code uses: a sprite made of child sprites that it draws and animates together.
package com.github.ybq.android.spinkit.sprite

import android.animation.ValueAnimator
import android.graphics.Canvas

abstract class a_2 : f_2() {
    private val children: Array<out f_2> by lazy { P().onEach { it.callback = callback } }

    /** Creates the child sprites. */
    abstract fun P(): Array<f_2>

    /** Number of children. */
    fun M(): Int = children.size

    /** Child at [index]. */
    fun L(index: Int): f_2 = children[index]

    override fun s(): ValueAnimator? = null

    override fun drawSelf(canvas: Canvas) {
        children.forEach { it.draw(canvas) }
    }

    override fun start() {
        super.start()
        children.forEach { it.start() }
    }

    override fun stop() {
        super.stop()
        children.forEach { it.stop() }
    }

    override fun isRunning(): Boolean = children.any { it.isRunning } || super.isRunning()
}
