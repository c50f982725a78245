/*
 * Shows the subscription management screen in an edge-to-edge Compose window and gives it this
 * activity's SubscriptionViewModel and a close callback that finishes the activity. The view model
 * is created on first access, which happens when renderContent runs.
 */
package com.ralbenex.accountservices.ui.subscription

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.ralbenex.accountservices.logic.purchase.SubscriptionViewModel

class SubscriptionManageActivity : ComponentActivity() {
    /**
     * viewModels() keeps the instance in the activity's ViewModelStore, so it survives
     * configuration changes.
     */
    val viewModel: SubscriptionViewModel by this.viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent { renderContent(activity = this) }
    }
}

@Composable
private fun renderContent(activity: SubscriptionManageActivity) {
    SubscriptionManageScreen(
        viewModel = activity.viewModel,
        onClose = remember(activity) { { closeScreen(activity) } },
    )
}

private fun closeScreen(activity: SubscriptionManageActivity) {
    activity.finish()
}
