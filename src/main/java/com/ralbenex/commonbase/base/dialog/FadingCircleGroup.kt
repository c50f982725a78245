/*
 * Builds a spinner drawable group from eight FadingCircleSprite children, passing each one it *
 * 100 (0, 100 … 700). onBoundsChange hands every child from L(0) to L(M() - 1) the same rectangle,
 * derived from the group's bounds.
 */
package com.ralbenex.commonbase.base.dialog

import android.animation.ValueAnimator
import android.graphics.Rect
import a9.d
import com.github.ybq.android.spinkit.sprite.a_2
import com.github.ybq.android.spinkit.sprite.f_2

class FadingCircleGroup : a_2() {
  override fun P(): Array<f_2> {
    return Array(8) {
      FadingCircleSprite().apply {
        u(it * 100)
      }
    }
  }

  override fun onBoundsChange(bounds: Rect) {
    super.onBoundsChange(bounds)

    // For example, bounds 360 px wide give about 314.16 before the division by M(); the result is
    // truncated to an int.
    val circleDiameter = Math.PI * bounds.width() / 3.6f
    val circleSize = (circleDiameter / M()).toInt()
    val rowCenterX = bounds.centerX()
    // Integer math: the box extends 4 * circleSize / 5 on each side of the center. Vertically it
    // runs from half a circleSize above bounds.top to three circleSizes below it.
    val rowRectX = rowCenterX - 4 * circleSize/5
    val rowRectX2 = bounds.centerX() + 4 * circleSize/5

      (0 until M()).forEach {
      val circleSprite = L(it)
      circleSprite.w(
        rowRectX,
        bounds.top - (circleSize) / 2,
        rowRectX2,
        bounds.top + circleSize * 3
      )
    }
  }

  inner class FadingCircleSprite : RoundedSprite() {

    init {
      setAlpha(255)
    }

    override fun s(): ValueAnimator {
      // The same four fractions are passed twice, once paired with 125, 125, 255, 125 and once on
      // their own. The value jumps from 125 to 255 between 0.39 and 0.4.
      val fractions = floatArrayOf(0f, 0.39f, 0.4f, 1f)
      return d(this).a(fractions, *arrayOf(125, 125, 255, 125))
        .c(800L)
        .d(*fractions)
        .b()
    }
  }
}
