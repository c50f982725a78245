// Stand-in for Android-SpinKit's ShapeSprite (not served by the registry), under the name the code
// uses: fills its shape with a paint carrying the sprite's alpha.
package com.github.ybq.android.spinkit.sprite

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

abstract class e : f_2() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    /** Draws the shape into e() with the paint. */
    abstract fun K(canvas: Canvas, paint: Paint)

    override fun drawSelf(canvas: Canvas) {
        paint.alpha = alpha
        K(canvas, paint)
    }
}
