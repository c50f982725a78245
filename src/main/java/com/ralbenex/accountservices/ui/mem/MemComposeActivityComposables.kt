/*
 * Supplies the membership activity's VIP tip and retry-button text as composable lambdas, each
 * calling a private composable that reads a string resource.
 */
package com.ralbenex.accountservices.ui.mem

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralbenex.accountservices.ui.R

/**
 * MemComposeActivity 的 Compose UI 代码。
 */
object MemComposeActivityComposables {

    /** VIP 提示文本 */
    val vipTipsLambda: @Composable () -> Unit = { VipTipsContent() }

    /** 重试按钮文本 */
    val retryButtonLambda: @Composable RowScope.() -> Unit = { RetryButtonContent() }

    @Composable
    private fun VipTipsContent() {
        // Padding of 15dp applies on all sides, and the 23sp line height spaces out wrapped lines
        // of the 16sp text.
        Text(
            text = stringResource(id = R.string.bgas_vip_tips),
            modifier = Modifier.padding(15.dp),
            color = colorResource(id = R.color.bgas_mem_bg),
            fontSize = 16.sp,
            lineHeight = 23.sp,
        )
    }

    /**
     * The RowScope receiver lets retryButtonLambda call this function, because that lambda's type
     * matches row-scoped button content.
     */
    @Composable
    private fun RowScope.RetryButtonContent() {
        Text(text = stringResource(id = R.string.bgas_mem_retry))
    }
}
