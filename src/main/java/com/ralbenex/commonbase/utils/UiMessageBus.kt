/*
 * Gathers named LiveEventBus channels for UI requests such as toasts and loading dialogs. Screens
 * observe these channels with a LifecycleOwner, and any code can post to them. Each channel is
 * looked up once by its string key when the object initializes, and posters and observers are
 * linked only through that shared key. Delayed posts pass the message's own owner to postDelay.
 */
package com.ralbenex.commonbase.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

object UiMessageBus {
    /**
     * Returns the object itself, giving Java callers an instance-style accessor.
     */
    val instance: UiMessageBus get() = this

    private val toastEvents: Observable<ToastMessage> = LiveEventBus.get("toast", ToastMessage::class.java)
    private val loadDialogEvents: Observable<LoadingEvent> = LiveEventBus.get<LoadingEvent>("load_dialog")
    private val noMaskLoadDialogEvents: Observable<Any> = LiveEventBus.get<Any>("show_load_dialog_no_mask")
    private val loadDialogTitleResEvents: Observable<Int> = LiveEventBus.get("show_load_dialog_title_res", Int::class.java)
    private val loadDialogTitleStrEvents: Observable<String> = LiveEventBus.get("SHOW_LOAD_DIALOG_TITLE_STR", String::class.java)
    private val hideLoadDialogEvents: Observable<Any> = LiveEventBus.get<Any>("hide_load_dialog")

    /**
     * Only turns on the extra trace log in postLoadDialogDelayed.
     */
    private var loggingEnabled: Boolean = false

    @JvmStatic
    fun isLoggingEnabled(): Boolean = loggingEnabled

    @JvmStatic
    fun setLoggingEnabled(enabled: Boolean) {
        loggingEnabled = enabled
    }

    @JvmStatic
    fun observeToast(owner: LifecycleOwner, block: (ToastMessage) -> Unit) {
        // Wraps the lambda as an androidx Observer bound to owner's lifecycle.
        toastEvents.observe(owner, Observer(block))
    }

    @JvmStatic
    fun postToast(data: ToastMessage) {
        toastEvents.post(data)
    }

    @JvmStatic
    fun postToastDelayed(data: ToastMessage, delay: Long) {
        // owner is null for messages built with createFromRes or createFromText.
        toastEvents.postDelay(data.owner, data, delay)
    }

    fun observeLoadDialog(owner: LifecycleOwner, block: (LoadingEvent) -> Unit) {
        loadDialogEvents.observe(owner, Observer(block))
    }

    fun postLoadDialog(data: LoadingEvent) {
        loadDialogEvents.post(data)
    }

    fun postLoadDialogDelayed(data: LoadingEvent, delay: Long) {
        if (loggingEnabled) {
            // Raises the stack depth to 10 just for this log line so the callers that asked for
            // the delayed dialog appear, then sets it back to 1.
            LogUtils.getConfig().setStackDeep(10)
            LogUtils.d("postDelayLoadDialog")
            LogUtils.getConfig().setStackDeep(1)
        }
        loadDialogEvents.postDelay(data.owner, data, delay)
    }

}
