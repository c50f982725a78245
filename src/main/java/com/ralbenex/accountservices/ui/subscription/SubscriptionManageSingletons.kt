/*
 * Holds fixed composable lambdas as properties of a single object, so each one is allocated once
 * and callers pass the same instance on every recomposition. The button lambdas use RowScope
 * receivers, and the text lambdas take no receiver.
 */
package com.ralbenex.accountservices.ui.subscription

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.ralbenex.accountservices.ui.R

internal object SubscriptionManageSingletons {
    /**
     * Shows previewServiceDescription, with the LazyItemScope receiver left unused.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        previewServiceDescription()
    }

    /**
     * The confirm label uses a fully opaque red (alpha FF), which sets it apart from the gray
     * cancel label.
     */
    val confirmButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.bgas_confirm), color = Color(0xFFFF4444))
    }

    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.bgas_cancel), color = Color.Gray)
    }

    /**
     * Bold text with no receiver, so it can fill any plain composable slot.
     */
    val tipsLambda: @Composable () -> Unit = {
        Text(text = stringResource(R.string.bgas_tips), fontWeight = FontWeight.Bold)
    }

    val cancelConfirmLambda: @Composable () -> Unit = {
        Text(text = stringResource(R.string.bgas_cancel_sub_confirm))
    }
}
