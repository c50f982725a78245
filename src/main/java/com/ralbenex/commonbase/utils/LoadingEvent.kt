package com.ralbenex.commonbase.utils

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner

/**
 * A request on the "load_dialog" channel: show (with a message or a string resource, a mask and a
 * delay) or hide the loading dialog.
 */
class LoadingEvent(
    val owner: LifecycleOwner?,
    val isLoading: Boolean,
    val message: String? = null,
    @StringRes val resId: Int? = null,
    val isMaskShown: Boolean = true,
    val delayTime: Long = 0L,
)
