/*
 * A dialog fragment asking the user to accept the agreement and privacy policy. Its buttons report
 * to the AgreementListener set through setAgreementListener.
 */
package com.ralbenex.accountservices.logic.view.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import listener.AgreementListener

/**
 * 未勾选协议时的提示：同意后继续当前操作
 */
class AgreementTipDialog : DialogFragment() {
    /**
     * When no listener is set, both buttons just close the dialog.
     */
    private var listener: AgreementListener? = null

    fun setAgreementListener(listener: AgreementListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("温馨提示")
            .setMessage("请阅读并同意《用户协议》和《隐私政策》")
            .setPositiveButton("同意") { _, _ -> listener?.onConfirm() }
            .setNegativeButton("不同意") { _, _ -> listener?.onCancel() }
            .create()
}
