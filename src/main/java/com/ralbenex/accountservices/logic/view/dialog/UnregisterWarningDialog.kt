/*
 * A dialog fragment that confirms account deletion, with replaceable message text. Its buttons
 * call the hosting activity when that activity implements AgreementListener.
 */
package com.ralbenex.accountservices.logic.view.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import listener.AgreementListener

/**
 * 注销账号前的确认，结果交给宿主页面（AgreementListener）
 */
class UnregisterWarningDialog : DialogFragment() {
    private var contentText = "注销后，账号的会员权益和数据将被清除且无法恢复，确定注销吗？"

    fun setContentText(text: String) {
        contentText = text
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The host is looked up when the dialog is built. A host that is not an AgreementListener
        // gets no call, and the buttons only close the dialog.
        val listener = activity as? AgreementListener
        return AlertDialog.Builder(requireContext())
            .setTitle("注销账号")
            .setMessage(contentText)
            .setPositiveButton("确定注销") { _, _ -> listener?.onConfirm() }
            .setNegativeButton("取消") { _, _ -> listener?.onCancel() }
            .create()
    }
}
