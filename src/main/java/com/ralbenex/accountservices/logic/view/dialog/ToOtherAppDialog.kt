/*
 * Asks for confirmation before leaving for another app to sign in. Only the confirm button runs
 * the callback given to setOnConfirmListener, which returns the dialog so calls can be chained.
 */
package com.ralbenex.accountservices.logic.view.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * 跳转第三方应用登录前的确认
 */
class ToOtherAppDialog(private val activity: Activity) {
    private var onConfirm: () -> Unit = {}

    fun setOnConfirmListener(onConfirm: () -> Unit): ToOtherAppDialog {
        this.onConfirm = onConfirm
        return this
    }

    fun show() {
        AlertDialog.Builder(activity)
            .setMessage("即将离开本应用，打开第三方应用登录")
            .setPositiveButton("确定") { _, _ -> onConfirm() }
            .setNegativeButton("取消", null)
            .show()
    }
}
