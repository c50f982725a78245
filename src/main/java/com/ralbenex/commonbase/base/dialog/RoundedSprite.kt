/*
 * Draws each sprite as a rounded rectangle whose corner radius is half its shorter side, and
 * supplies no animator of its own.
 */
package com.ralbenex.commonbase.base.dialog

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import com.github.ybq.android.spinkit.sprite.e
import kotlin.math.min

open class RoundedSprite : e() {
  override fun K(canvas: Canvas, paint: Paint) {
    e()?.let {
      // For example, 40 by 20 gives radius 10, so the short ends are semicircles and a square
      // becomes a circle.
      val radius = min(it.width(), it.height()) / 2f
      canvas.drawRoundRect(
        it.left.toFloat(),
        it.top.toFloat(),
        it.right.toFloat(),
        it.bottom.toFloat(),
        radius,
        radius,
        paint
      )
    }

  }

  override fun s(): ValueAnimator? {
    return null
  }

}
