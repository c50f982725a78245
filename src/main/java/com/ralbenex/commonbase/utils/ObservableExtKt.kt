/*
 * Posts true on a LiveEventBus observable as a payload-free signal.
 */
package com.ralbenex.commonbase.utils

import com.jeremyliao.liveeventbus.core.Observable

fun Observable<Any>.postTrue() {
    this.post(true)
}
