/*
 * Shows centred toasts from a string resource or from text, and is safe to call from any thread.
 * Calls made on the main looper display at once. Calls from other threads are posted to a
 * main-looper Handler, created on first use, which runs the same display code there. Every display
 * first cancels the toast kept in lastToast, so at most one toast from here stays visible, and any
 * exception from building or showing a toast is swallowed.
 */
package com.ralbenex.commonbase.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes

object ToastUtil {
    /**
     * Holds the most recently shown toast so the next display can cancel it.
     */
    private var lastToast: Toast? = null
    private var mainHandler: Handler? = null

    @SuppressLint("ShowToast")
    @JvmStatic
    fun showToastRes(context: Context?, @StringRes res: Int, duration: Int) {
        // Toasts must be shown on the main thread, so a caller already on it skips the Handler
        // hop.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            displayRes(context, res, duration)
            return
        }
        if (mainHandler == null) {
            mainHandler = Handler(Looper.getMainLooper())
        }
        // Runs later on the main thread, so this method returns before the toast appears.
        mainHandler?.post { displayResNow(context, res, duration) }
    }

    @SuppressLint("ShowToast")
    @JvmStatic
    fun showToastText(context: Context?, msg: String?, duration: Int) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            displayText(context, msg, duration)
            return
        }
        if (mainHandler == null) {
            mainHandler = Handler(Looper.getMainLooper())
        }
        mainHandler?.post { displayTextNow(context, msg, duration) }
    }

    private fun displayTextNow(context: Context?, s: String?, i: Int) {
        displayText(context, s, i)
    }

    private fun displayResNow(context: Context?, i: Int, i1: Int) {
        displayRes(context, i, i1)
    }

    fun displayRes(context: Context?, @StringRes res: Int, duration: Int) {
        try {
            // Cancelling first makes rapid calls replace the visible toast instead of queueing
            // behind it.
            lastToast?.cancel()
            val toast = Toast.makeText(context, res, duration)
            if (toast != null) {
                lastToast = toast
                // Offsets of 0, 0 place the toast exactly at the screen centre.
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        } catch (t: Exception) {
            // ignore
        }
    }

    fun displayText(context: Context?, msg: String?, duration: Int) {
        try {
            lastToast?.cancel()
            val toast = Toast.makeText(context, msg, duration)
            if (toast != null) {
                lastToast = toast
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        } catch (t: Exception) {
            // ignore
        }
    }
}
