/*
 * Hosts a Compose membership screen inside a classic activity, with subclasses supplying the
 * PurchasePolicy and renderScreen. The view model's uiState drives the composable, and user
 * actions return through onAction. One-off events from eventFlow are collected while the activity
 * is at least STARTED and become dialogs, toasts, navigation, login or payment. Payment states
 * stream from PurchaseCoordinator back into the view model, and a completed result is also handed
 * to onResultReceived.
 */
package com.ralbenex.accountservices.logic.compose.mem

import app.account.AppConfigHolder
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ralbenex.accountservices.logic.AccountStatus
import com.ralbenex.accountservices.logic.Mem
import com.ralbenex.accountservices.logic.viewCtl.mem.google.GoogleSubDescActivity
import com.ralbenex.accountservices.logic.viewmodel.MemComposeViewModel
import com.ralbenex.accountservices.logic.web.agreement.SubAgreementAct
import com.ralbenex.accountservices.logic.web.servicesdesc.MbServiceDescAct
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.commonbase.base.act.BaseActivity
import kotlinx.coroutines.launch
import loading.hideLoadDialog
import loading.showLoadDialog
import memstate.MemUiState
import membership.PurchasePolicy
import membership.PurchasePolicyDefaults
import app.purchase2.PurchaseResult

/**
 * 会员 Compose 页面的公共基类，负责在传统 Activity 中承载
 * MemComposeViewModel、支付协调器和系统导航分发。
 */
abstract class BaseMemComposeActivity : BaseActivity() {

    /**
     * Read once, lazily, when stateHolder is first used, which happens when the view model factory
     * runs. An override must not rely on state set up after the view model is first touched.
     */
    open fun defaultStateHolder(): PurchasePolicy {
        return PurchasePolicyDefaults.DEFAULT
    }

    final override fun isTopPaddingDisabled(): Boolean = true

    /**
     * The view is built by setContent in initContentView rather than from a layout resource.
     */
    final override fun getLayoutRes(): Int = 0

    internal val stateHolder: PurchasePolicy by lazy {
        defaultStateHolder()
    }

    val viewModel: MemComposeViewModel by viewModels {
        MemComposeViewModel.Factory(application, stateHolder)
    }

    internal val navigator: PurchaseCoordinator by lazy {
        PurchaseCoordinator(this@BaseMemComposeActivity)
    }

    final override fun onFirstResume() {
        // Result 1 stays the default until a Close or Exit event replaces it with its own code.
        setResult(1)
        navigator.trackExit(Mem.getInstance().fromSourcePage)
        lifecycleScope.launch {
            // Collection pauses when the activity drops below STARTED and restarts each time it
            // starts again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { event ->
                    handleUiEvent(event)
                }
            }
        }
        // Runs after the event collector has been launched.
        onViewModelReady(viewModel)
    }

    override fun onDestroy() {
        // Tracking happens before dispose so the coordinator is still usable.
        navigator.trackBack(viewModel.source)
        navigator.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so returning from login, agreement or payment
        // screens reloads data.
        viewModel.retryLoad()
    }

    final override fun initContentView() {
        setContent {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            renderScreen(uiState, viewModel::onAction)
        }
    }

    @Composable
    abstract fun renderScreen(
        state: MemUiState,
        onAction: (MemAction) -> Unit
    )

    open fun onViewModelReady(viewModel: MemComposeViewModel) {
    }

    open fun onResultReceived(result: PurchaseResult) {
    }

    private suspend fun handleUiEvent(event: MemEvent) {
        when (event) {
            MemEvent.ShowLoading -> showLoadDialog()
            MemEvent.HideLoading, MemEvent.DismissDialog -> hideLoadDialog()
            is MemEvent.ShowMessageRes -> showToastRes(event.resId)
            is MemEvent.Toast -> showToast(event.message)
            is MemEvent.Track -> navigator.trackView(event.subject)
            // A separate coroutine keeps the event collector free while the login screen is
            // awaited.
            MemEvent.RequireLogin -> lifecycleScope.launch { awaitActivityResult() }
            MemEvent.OpenProtocol -> openAgreement()
            MemEvent.OpenService -> openServiceDesc()
            is MemEvent.LaunchPurchase -> requestPayment(event.product)
            is MemEvent.Close -> {
                // Close and Exit are handled alike, each setting the event's code as the activity
                // result.
                setResult(event.code)
                finish()
            }
            is MemEvent.Exit -> {
                setResult(event.code)
                finish()
            }
        }
    }

    fun openServiceDesc() {
        // Google-channel builds show GoogleSubDescActivity, and every other channel shows
        // MbServiceDescAct.
        val intent = if (AppConfigHolder.getInstance().getChannelConfig().isGoogleChannel) {
            Intent(this, GoogleSubDescActivity::class.java)
        } else {
            Intent(this, MbServiceDescAct::class.java)
        }
        startActivity(intent)
    }

    private fun requestPayment(product: ProductDataV2) {
        // Each request starts its own collection. Every state reaches viewModel.onEvent, and a
        // Completed state reaches onResultReceived first.
        lifecycleScope.launch {
            navigator
                .purchase(product, viewModel::awaitPayment)
                .collect { state ->
                    if (state is PurchaseState.Completed) {
                        onResultReceived(state.result)
                    }
                    viewModel.onEvent(state)
                }
        }
    }

    private suspend fun awaitActivityResult() {
        val result = runCatching {
            AccountStatus.launchForResult(this, this, activityResultRegistry)
        }.getOrDefault(Int.MIN_VALUE)
        viewModel.onAction(MemAction.LoginResult(result == 888))
    }

    fun openAgreement() {
        val action = AppConfigHolder.getInstance().uiConfig.getAgreementAction()
        // A configured agreement action takes precedence over opening SubAgreementAct.
        if (action != null) {
            action()
        } else {
            startActivity(Intent(this, SubAgreementAct::class.java))
        }
    }
}
