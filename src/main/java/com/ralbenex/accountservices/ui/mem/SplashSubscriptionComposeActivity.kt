/*
 * Shows a subscription offer screen driven by the splash subscription config in AppConfigHolder.
 * The activity closes on resume when that config is missing. Otherwise the products are filtered
 * through SplashProductFilter, and the screen is drawn with an agreement dialog and a payment
 * method dialog shown on top when the state asks for them.
 */
package com.ralbenex.accountservices.ui.mem

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.account.AppConfigHolder
import com.ralbenex.accountservices.SplashSubscriptionConfig
import com.ralbenex.accountservices.logic.compose.mem.BaseMemComposeActivity
import com.ralbenex.accountservices.logic.compose.mem.MemAction
import memstate.MemUiState
import membership.PurchasePolicy

class SplashSubscriptionComposeActivity : BaseMemComposeActivity() {

    fun getSplashConfig(): SplashSubscriptionConfig? {
        // Looked up again on every call, so a config change is seen on the next resume or
        // recomposition.
        return AppConfigHolder.getInstance().getMemConfig().splashSubscriptionConfig
    }

    override fun getStatusBarColor(): Int {
        return android.R.color.white
    }

    override fun defaultStateHolder(): PurchasePolicy {
        // The filter is built from the config as read at this moment, which may be null.
        return SplashProductFilter(getSplashConfig())
    }

    // without a splash subscription config there is nothing to show
    override fun onResume() {
        if (getSplashConfig() == null) {
            this.finish()
            return
        }
        super.onResume()
    }

    @Composable
    override fun renderScreen(uiState: MemUiState, onAction: (MemAction) -> Unit) {
        // Checked again here, so nothing is drawn if composition runs without a config.
        if (getSplashConfig() != null) {
            MaterialTheme {
                SplashSubscriptionScreen(uiState, onAction)
                // Shown whenever the state flags a protocol error.
                if (uiState.protocolError) {
                    AgreementConfirmDialog(onAction)
                }
                // Shown while a product is selected, so both dialogs can be on screen at the same
                // time.
                uiState.selectedProduct?.let { paymentMethodDialog ->
                    PaymentMethodDialog(paymentMethodDialog, onAction)
                }
            }
        }
    }
}
