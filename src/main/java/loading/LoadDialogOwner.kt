/*
 * Screens implement the abstract show, hide and toast methods, and the default methods only
 * forward to them. Overriding one of those abstract methods therefore changes every default that
 * routes through it.
 */
package loading

import androidx.annotation.StringRes

/**
 * A screen that owns a loading dialog and shows toasts: activities and fragments.
 */
interface LoadDialogOwner {
    val loadDialog: LoadDialogApi?

    fun hideLoading()
    /**
     * Shows with the mask and no delay.
     */
    fun showLoading() {
        showLoadingDelayed(true, 0)
    }
    fun showLoadingDialog(isCancelable: Boolean)
    fun hideLoadingDialog(isCancelable: Boolean)
    fun showLoadingTag(tag: String, isShowMask: Boolean, delayTime: Long)
    /**
     * showLoadingRes and showRes both end in showLoadingResTagged with the same arguments.
     */
    fun showLoadingRes(@StringRes resId: Int, isShowMask: Boolean, delayTime: Long) {
        showLoadingResTagged(resId, isShowMask, delayTime)
    }
    fun showTipText(msg: String, isShowMask: Boolean, delayTime: Long) {
        showLoadingTag(msg, isShowMask, delayTime)
    }
    /**
     * Forwards only to hideLoading; isCancelable and delayTime are not passed on.
     */
    fun dismissLoadingDelayed(isCancelable: Boolean, delayTime: Long) {
        hideLoading()
    }
    fun showLoadingDelayed(isShowMask: Boolean, delayTime: Long)
    fun showLoadingResTagged(@StringRes tagId: Int, isShowMask: Boolean, delayTime: Long)
    fun showRes(@StringRes tagId: Int, isShowMask: Boolean, delayTime: Long) {
        showLoadingResTagged(tagId, isShowMask, delayTime)
    }
    fun showToast(msg: String)
    fun showToastRes(@StringRes msgRes: Int)
}
