package loading

import android.graphics.RectF
import androidx.annotation.StringRes

/**
 * What a loading dialog offers: show with a message (resource or text), a mask and a delay; hide;
 * cancel rules.
 */
interface LoadDialogApi {
    fun showLoading(@StringRes tagRes: Int?, tagText: String?, isShowMask: Boolean, delayTime: Long)
    fun showResWithMask(@StringRes resId: Int, isShowMask: Boolean, delayTime: Long)
    fun showText(text: String?, delayTime: Long)
    fun showRes(@StringRes resId: Int, delayTime: Long)
    fun hide()
    fun setTouchOutsideCancelable(isCancelable: Boolean)
    fun setBackKeyCancelable(isCancelable: Boolean)
    fun showDelayed(delayTime: Long)
    fun showTextWithMask(msgText: String?, isShowMask: Boolean, delayTime: Long)
    fun showWithMask(isShowMask: Boolean, delayTime: Long)
    fun showWithCancelRect(cancelRectF: RectF, isShowMask: Boolean, delayTime: Long)

    /** Shows at once with [message] (none when null). */
    fun showMessage(message: String?) {
        showText(message, 0)
    }
}
