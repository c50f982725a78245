/*
 * Supplies the payment dialog's submit and cancel button texts and its tip text as composable
 * lambdas, each rendering one string resource in a plain Text.
 */
package com.ralbenex.accountservices.ui.mem

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralbenex.accountservices.ui.R

/**
 * MemComposeDialogs 的 Compose UI 代码。
 */
object MemComposeDialogComposables {

    /** 提交支付按钮文本 */
    val submitPayLambda: @Composable RowScope.() -> Unit = { SubmitPayContent() }

    /** 取消按钮文本 */
    val cancelLambda: @Composable RowScope.() -> Unit = { CancelButtonContent() }

    /** 支付提示文本 */
    val payTipLambda: @Composable () -> Unit = { PayTipContent() }

    /**
     * This is a RowScope extension so the RowScope-receiver cancelLambda can call it, but it never
     * uses the scope itself.
     */
    @Composable
    private fun RowScope.CancelButtonContent() {
        Text(text = stringResource(id = R.string.bgas_cancel))
    }

    @Composable
    private fun RowScope.SubmitPayContent() {
        Text(text = stringResource(id = R.string.bgas_choose_pay_methon_dialog_submit_pay))
    }

    /**
     * It has no receiver, unlike the button contents, to match the plain payTipLambda type.
     */
    @Composable
    private fun PayTipContent() {
        Text(text = stringResource(id = R.string.bgas_choose_pay_methon_dialog_tip))
    }
}
