package com.ralbenex.bookkeeping

import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until cond holds, for up to about 10 s; tells whether it holds. */
fun idleUntil(cond: () -> Boolean): Boolean {
    repeat(1000) {
        if (cond()) return true
        Thread.sleep(10)
        ShadowLooper.idleMainLooper()
    }
    return cond()
}
