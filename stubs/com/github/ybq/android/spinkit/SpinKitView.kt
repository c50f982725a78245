// Stand-in for Android-SpinKit's SpinKitView (not served by the registry): a progress bar that
// shows and runs a sprite.
package com.github.ybq.android.spinkit

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import com.github.ybq.android.spinkit.sprite.f_2

class SpinKitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs) {

    init {
        isIndeterminate = true
    }

    fun setIndeterminateDrawable(sprite: f_2) {
        super.setIndeterminateDrawable(sprite)
        if (visibility == VISIBLE) sprite.start()
    }
}
