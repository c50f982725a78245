package util

import android.os.SystemClock

/**
 * Drops a second tap that comes within 500 ms of the previous one.
 */
object ClickGuard {
    private var lastClickTime = 0L

    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = lastClickTime != 0L && now - lastClickTime in 0 until 500
        lastClickTime = now
        return fast
    }
}
