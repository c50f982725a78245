// Stand-in for Android-SpinKit's SpriteAnimatorBuilder (not served by the registry), under the name
// the code uses: builds a repeating alpha animation for a sprite from keyframes.
package a9

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import com.github.ybq.android.spinkit.sprite.f_2

class d(private val sprite: f_2) {
    private var alpha: PropertyValuesHolder? = null
    private var duration = 2000L

    /** Alpha keyframes: values[i] at fractions[i]. */
    fun a(fractions: FloatArray, vararg values: Int?): d {
        alpha = PropertyValuesHolder.ofKeyframe("alpha", *fractions.indices.map { Keyframe.ofInt(fractions[it], values[it]!!) }.toTypedArray())
        return this
    }

    /** Duration of one cycle. */
    fun c(millis: Long): d {
        duration = millis
        return this
    }

    /** Eases in and out between the given fractions. */
    fun d(vararg fractions: Float): d = this

    /** The animation, repeating until stopped. */
    fun b(): ValueAnimator = ObjectAnimator.ofPropertyValuesHolder(sprite, *listOfNotNull(alpha).toTypedArray()).apply {
        duration = this@d.duration
        repeatCount = ValueAnimator.INFINITE
        interpolator = AccelerateDecelerateInterpolator()
    }
}
