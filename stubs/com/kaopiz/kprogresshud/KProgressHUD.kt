// Stand-in for KProgressHUD (com.kaopiz:kprogresshud, not served by Maven Central): a dimmed dialog
// with a spinning progress bar, with the members the app calls (l, k, j, o, i keep the names the
// app's build gave setCancellable, setAnimationSpeed, isShowing, show, dismiss).
package com.kaopiz.kprogresshud

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

class KProgressHUD private constructor(context: Context) {
    enum class Style { SPIN_INDETERMINATE, PIE_DETERMINATE, ANNULAR_DETERMINATE, BAR_DETERMINATE }

    private val dialog = Dialog(context).apply {
        setContentView(ProgressBar(context))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        @JvmStatic
        fun create(context: Context?): KProgressHUD = KProgressHUD(context!!)
    }

    fun setStyle(style: Style) = this

    /** setCancellable */
    fun l(cancellable: Boolean) = apply { dialog.setCancelable(cancellable) }

    /** setAnimationSpeed */
    fun k(scale: Int) = this

    fun setDimAmount(dimAmount: Float) = apply { dialog.window?.setDimAmount(dimAmount) }

    /** isShowing */
    fun j() = dialog.isShowing

    /** show */
    fun o() = apply { dialog.show() }

    /** dismiss */
    fun i() {
        if (dialog.isShowing) dialog.dismiss()
    }
}
