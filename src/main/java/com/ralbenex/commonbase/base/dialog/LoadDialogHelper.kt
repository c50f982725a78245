/*
 * Moves LoadDialogApi calls onto the main thread. Each public method makes the call directly when
 * the current Looper is the main Looper, and otherwise posts it with runOnUiThread through a
 * private forwarding method. The show methods return early for a finishing activity. The hide and
 * show methods wrap their work in a try/catch that prints exceptions.
 */
package com.ralbenex.commonbase.base.dialog

import android.app.Activity
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import loading.LoadDialogApi

/**
 * 子线程可能调用，需要主线程 [Activity.runOnUiThread]
 */
object LoadDialogHelper {
    /**
     * Returns the object itself, so Java-style callers reach the same singleton.
     */
    val instance: LoadDialogHelper get() = this

    // ----------------------------------- public method -----------------------------------

    // 子线程可能调用，需要主线程
    fun hideAndShowOnUi(activity: Activity, loadDialog: LoadDialogApi) {
        try {
            // On the main thread it hides at once; on other threads the posted block does the same
            // two steps later.
            if (isMainThread()) {
                loadDialog.hide()
                // Makes the back key cancel the dialog again after hiding. Since this already runs
                // on the main thread, setCancelableOnUi applies it directly.
                setCancelableOnUi(activity, loadDialog, true)
            } else {
                // Exceptions thrown inside the posted block are not caught by this try, which
                // covers only the thread check and the posting.
                activity.runOnUiThread {
                    hideAndSetCancelable(loadDialog, activity)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setCancelableOnUi(activity: Activity, loadDialog: LoadDialogApi, cancelable: Boolean) {
        if (isMainThread()) {
            loadDialog.setBackKeyCancelable(cancelable)
        } else {
            activity.runOnUiThread {
                applyCancelable(loadDialog, cancelable)
            }
        }
    }

    /**
     * Takes a ComponentActivity, while the other methods accept any Activity.
     */
    fun setCanceledOnTouchOnUi(activity: ComponentActivity, loadDialog: LoadDialogApi, cancelable: Boolean) {
        if (isMainThread()) {
            loadDialog.setTouchOutsideCancelable(cancelable)
        } else {
            activity.runOnUiThread {
                applyCanceledOnTouch(loadDialog, cancelable)
            }
        }
    }

    /**
     * 线程中调用 show 方法，需要放到 UI 线程执行
     */
    fun showResOnUi(activity: Activity, loadDialog: LoadDialogApi, @StringRes tagId: Int, isShowMask: Boolean, delayTime: Long) {
        // Returns without showing or posting when the activity is finishing; a destroyed activity
        // that is not finishing still passes this check.
        if (activity.isFinishing) {
            return
        }
        try {
            if (isMainThread()) {
                loadDialog.showResWithMask(tagId, isShowMask, delayTime)
            } else {
                activity.runOnUiThread {
                    runShowRes(loadDialog, tagId, isShowMask, delayTime)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 线程中调用 show 方法，需要放到 UI 线程执行 */
    fun showTextOnUi(activity: Activity, loadDialog: LoadDialogApi, tag: String?, isShowMask: Boolean, delayTime: Long) {
        if (activity.isFinishing) {
            return
        }
        try {
            if (isMainThread()) {
                loadDialog.showTextWithMask(tag, isShowMask, delayTime)
            } else {
                activity.runOnUiThread {
                    runShowText(loadDialog, tag, isShowMask, delayTime)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 线程中调用 show 方法，需要放到 UI 线程执行 */
    fun showMaskedOnUi(
        activity: Activity, loadDialog: LoadDialogApi, isShowMask: Boolean, delayTime: Long
    ) {
        if (activity.isFinishing) {
            return
        }
        try {
            if (isMainThread()) {
                loadDialog.showWithMask(isShowMask, delayTime)
            } else {
                activity.runOnUiThread {
                    runShowMasked(loadDialog, isShowMask, delayTime)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ----------------------------------- private method -----------------------------------
    private fun isMainThread(): Boolean {
        // Compares the main Looper with the caller's Looper. A thread without a Looper gets null
        // and counts as a background thread.
        return Looper.getMainLooper() == Looper.myLooper()
    }

    private fun applyCancelable(loadDialog: LoadDialogApi, cancelable: Boolean) {
        loadDialog.setBackKeyCancelable(cancelable)
    }

    private fun applyCanceledOnTouch(loadDialog: LoadDialogApi, cancelable: Boolean) {
        loadDialog.setTouchOutsideCancelable(cancelable)
    }

    private fun hideAndSetCancelable(loadDialog: LoadDialogApi, activity: Activity) {
        loadDialog.hide()
        setCancelableOnUi(activity, loadDialog, true)
    }

    private fun runShowMasked(loadDialog: LoadDialogApi, isShowMask: Boolean, delayTime: Long) {
        loadDialog.showWithMask(isShowMask, delayTime)
    }

    private fun runShowText(loadDialog: LoadDialogApi, tag: String?, isShowMask: Boolean, delayTime: Long) {
        loadDialog.showTextWithMask(tag, isShowMask, delayTime)
    }

    private fun runShowRes(loadDialog: LoadDialogApi, @StringRes tagId: Int, isShowMask: Boolean, delayTime: Long) {
        loadDialog.showResWithMask(tagId, isShowMask, delayTime)
    }

    private inline fun runSafely(
        crossinline block: () -> Unit
    ) {
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
