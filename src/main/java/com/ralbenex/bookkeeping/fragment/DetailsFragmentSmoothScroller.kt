/*
 * Keeps LinearSmoothScroller's behaviour but overrides vertical snapping, which by default moves
 * only as far as needed to make the target visible.
 */
package com.ralbenex.bookkeeping.fragment

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class DetailsFragmentSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START // 滑动后让目标项与顶部对齐
    }
}
