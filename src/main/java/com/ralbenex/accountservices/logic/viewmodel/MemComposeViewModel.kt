/*
 * Drives a Compose membership purchase screen: it loads and sorts products, tracks the selected
 * product and the agreement state, and builds the description and button text shown for it. UI
 * input enters through onAction, and purchase progress comes back through onEvent, which calls
 * onScreenEvent for completed purchases. State goes out as uiState, and one-off events go out
 * through a buffered channel read as eventFlow. The purchasing flag is set by startPurchase and
 * cleared by each purchase outcome, so only one purchase launch can be pending at a time. A
 * PurchasePolicy can override sorting, selection blocking, back handling, the pay method and the
 * whole product state.
 */
package com.ralbenex.accountservices.logic.viewmodel

import android.app.Application
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.em
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ralbenex.accountservices.logic.Mem
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.compose.mem.MemAction
import com.ralbenex.accountservices.logic.compose.mem.MemEvent
import com.ralbenex.accountservices.logic.compose.mem.PurchaseState
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.ProductQueryBuilder
import com.blankj.utilcode.util.LogUtils
import app.account.AppConfigHolder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import membership.LoadProductsResult
import membership.LoadProductsUseCase
import memstate.MemUiState
import membership.PurchasePolicy
import membership.RefreshMembershipUseCase
import membership.RestoreMembershipUseCase

/**
 * Compose 版会员页 ViewModel
 */
class MemComposeViewModel(
    application: Application,
    private val policy: PurchasePolicy,
    private val loadProductsUseCase: LoadProductsUseCase,
    private val refreshMembershipUseCase: RefreshMembershipUseCase,
    private val restoreMembershipUseCase: RestoreMembershipUseCase
) : AndroidViewModel(application) {

    /** 是否使用订阅样式界面 */
    private val isSubscriptionUi = AppConfigHolder.getInstance().uiConfig.isSubscriptionUi

    /** 页面数据状态（产品、描述、按钮文案等） */
    private val _uiState = MutableStateFlow(buildInitialState())
    /**
     * Read-only view of _uiState; every change goes through _uiState.update or an assignment
     * inside this class.
     */
    val uiState: StateFlow<MemUiState> = _uiState.asStateFlow()

    /** 事件通道（用于一次性事件：Toast、埋点、跳转等） */
    private val eventChannel = Channel<MemEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to only one collector, and events wait in the buffer until a
     * collector reads them.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    /** 等待支付方式选择结果 */
    private var pendingPayment: CompletableDeferred<Int>? = null
    /**
     * Held so observeProducts can cancel the previous collection before starting a new one.
     */
    private var productsJob: Job? = null
    /**
     * Checked by refreshMembership so that a second refresh is not started while one is still
     * running.
     */
    private var refreshJob: Job? = null
    /**
     * One timestamp shared by every debounced action, so back, pay and restore clicks all fall
     * inside the same 300 ms window.
     */
    private var lastClickTime = 0L
    /**
     * Label carried on Close events; back, login failure and purchase completion set it before
     * closing.
     */
    var source = "SideslipBack"
        private set

    /** 读取字符串资源 */
    private fun getString2(id: Int) = getApplication<Application>().getString(id)

    /** 商品请求配置 */
    val payRequest by lazy {
        // Built once, on first access, and the same builder instance is passed to
        // policy.prepareRequest and the loader on every observeProducts call.
        ProductQueryBuilder.create()
            .setShowToast(false)
            .setCallback {
                // The please-login message is queued before RequireLogin, so collectors receive
                // the two events in that order.
                sendEvent(MemEvent.ShowMessageRes(R.string.bgas_please_login))
                sendEvent(MemEvent.RequireLogin)
            }
            .apply {
                // Classes 2 and 64 force a refresh, and class 16 passes stored product ids only
                // when the session reports that it has some; any other class leaves the builder
                // unchanged.
                when (getPurchaseClass()) {
                    2 -> setForceRefresh(true)

                    16 -> {
                        if (AppConfigHolder.getInstance().session.hasProductIds()) {
                            AppConfigHolder.getInstance().session.productIds()?.let { setProductIds(it) }
                        }
                    }

                    64 -> setForceRefresh(true)
                }
                // Read from the session once, when the lazy builder is first created.
                setShowLoadDialog(AppConfigHolder.getInstance().session.isShowLoadDialog())
            }
    }

    /**
     * Only back, pay and restore go through debounceClick; the other actions run on every call.
     */
    fun onAction(action: MemAction) {
        when (action) {
            is MemAction.BackClick -> debounceClick { onBackPressed() }
            is MemAction.LoginResult -> onLoginResult(action.success)
            is MemAction.SelectProduct -> selectProductAt(action.index)
            is MemAction.AgreementChanged -> _uiState.update { it.copy(agreed = action.agreed) }
            MemAction.ProtocolClick -> sendEvent(MemEvent.OpenProtocol)
            MemAction.ServiceClick -> sendEvent(MemEvent.OpenService)
            MemAction.PayClick -> debounceClick { tryPurchase() }
            MemAction.AgreeAndPay -> onAgreeAndPay()
            MemAction.DismissNotice -> _uiState.update { it.copy(protocolError = false) }
            // Cancelling resumes a waiting awaitPayment call with 0.
            MemAction.CancelPayment -> completePayment(0)
            is MemAction.CompletePayment -> completePayment(action.code)
            // Reloads products only; retryLoad also refreshes membership.
            MemAction.Refresh -> observeProducts()
            MemAction.RestoreClick -> debounceClick { restorePurchases() }
        }
    }

    /**
     * The policy may consume the back press; otherwise the screen closes with code 2 and source
     * BtnBack.
     */
    fun onBackPressed() {
        if (policy.handleBack()) return
        source = "BtnBack"
        sendEvent(MemEvent.Close(2, source))
    }

    /**
     * A failed login closes the page with code 1 instead of loading products.
     */
    fun onLoginResult(success: Boolean) {
        if (success) {
            observeProducts()
        } else {
            source = "LoginBack"
            sendEvent(MemEvent.Close(1, source))
        }
    }

    /**
     * A subscription product needs agreement unless the subscription UI is on; for example, a
     * subscription product with agreed false in the normal UI shows a message and sets
     * protocolError, while a one-off product starts right away.
     */
    fun tryPurchase() {
        val state = _uiState.value
        if (state.purchasing) return
        val product = policy.currentProduct(state) ?: return
        if (!product.isSub || state.agreed || isSubscriptionUi) {
            startPurchase(product)
        } else {
            sendEvent(MemEvent.ShowMessageRes(R.string.bgas_mem_please_read_confirm_protocol))
            _uiState.update { it.copy(protocolError = true) }
        }
    }

    /**
     * Setting purchasing before sending LaunchPurchase makes a second call return early until
     * onEvent, onScreenEvent or purchaseProduct clears the flag.
     */
    fun startPurchase(product: ProductDataV2) {
        if (_uiState.value.purchasing) return
        _uiState.update { it.copy(purchasing = true) }
        sendEvent(MemEvent.LaunchPurchase(product))
    }

    /**
     * Skips the agreement check: it marks the protocol as accepted and clears the error, and
     * startPurchase still blocks a duplicate launch.
     */
    fun onAgreeAndPay() {
        val product = policy.currentProduct(_uiState.value) ?: return
        _uiState.update { it.copy(agreed = true, protocolError = false) }
        startPurchase(product)
    }

    /**
     * Returns the policy's pay method when it gives one. Otherwise it completes any earlier waiter
     * with 0, stores a new deferred, records the product in selectedProduct and suspends until
     * completePayment or onCleared supplies a code. Running on Main.immediate keeps the swap of
     * pendingPayment on the main dispatcher.
     */
    suspend fun awaitPayment(product: ProductDataV2): Int = withContext(Dispatchers.Main.immediate) {
        policy.resolvePayMethod(product) ?: run {
            pendingPayment?.takeIf { !it.isCompleted }?.complete(0)
            val deferred = CompletableDeferred<Int>()
            pendingPayment = deferred
            // 记录当前待支付的商品
            _uiState.update { it.copy(selectedProduct = product) }
            return@run deferred.await()
        }
    }

    /**
     * selectedProduct is cleared first; with no pending deferred, that is the only effect.
     */
    fun completePayment(payMethod: Int) {
        _uiState.update { it.copy(selectedProduct = null) }
        pendingPayment?.takeIf { !it.isCompleted }?.complete(payMethod)
        pendingPayment = null
    }

    /** 防抖点击（避免快速重复触发） */
    fun debounceClick(action: () -> Unit) {
        // The timestamp moves only when an action runs: clicks at 1000, 1200 and 1350 ms run the
        // first and third, since 200 < 300 and 350 ≥ 300.
        val now = System.currentTimeMillis()
        if (now - lastClickTime < 300) return
        lastClickTime = now
        action()
    }

    /** 发送事件（trySend 不会因通道关闭而抛出异常） */
    fun sendEvent(event: MemEvent) {
        // When the buffer is full, trySend returns a failure result and the event is dropped
        // without an exception.
        eventChannel.trySend(event)
    }

    /** 选择指定索引的商品（带埋点） */
    fun selectProductAt(index: Int) {
        // Guards run in order: an index out of range, the already selected index, then a policy
        // block; each returns without state change or tracking.
        val stateSnapshot = _uiState.value
        val product = stateSnapshot.products?.getOrNull(index) ?: return
        if (index == stateSnapshot.selectedIndex) return
        if (policy.shouldBlockSelection(index, product, stateSnapshot)) return
        _uiState.update { it.copy(selectedIndex = index) }
        applySelectedProduct(product, resetAgreement = true)
        sendEvent(MemEvent.Track(product.subject ?: "null"))
    }

    /** 购买完成事件的 UI 侧状态更新 */
    fun onScreenEvent(ev: PurchaseState.Completed) {
        // Codes 1000 and 3001 keep purchasing true until purchaseProduct finishes; codes 1006 and
        // 2005 clear it and refresh membership; any other code only clears it.
        when (ev.result.code) {
            1000, 3001 -> purchaseProduct(ev.product)
            1006, 2005 -> {
                _uiState.update { it.copy(purchasing = false) }
                // 立即刷新会员状态
                viewModelScope.launch { refreshMembershipUseCase.refreshNow() }
            }

            else -> _uiState.update { it.copy(purchasing = false) }
        }
    }

    /**
     * Every outcome except Completed clears purchasing here; Completed is passed to onScreenEvent.
     */
    fun onEvent(event: PurchaseState) {
        when (event) {
            is PurchaseState.LaunchFailed -> {
                _uiState.update { it.copy(purchasing = false) }
                // Null or blank messages produce no toast.
                event.message?.takeIf { !it.isNullOrBlank() }?.let { sendEvent(MemEvent.Toast(it)) }
            }

            is PurchaseState.Message -> {
                _uiState.update { it.copy(purchasing = false) }
                sendEvent(MemEvent.Toast(event.message))
            }

            is PurchaseState.OrderFailed -> _uiState.update { it.copy(purchasing = false) }
            is PurchaseState.PaymentUnavailable -> _uiState.update { it.copy(purchasing = false) }
            is PurchaseState.Completed -> onScreenEvent(event)
            PurchaseState.Idle -> _uiState.update { it.copy(purchasing = false) }
        }
    }

    /** 观察商品数据流：调用用例加载并映射结果 */
    fun observeProducts() {
        // 先由策略调整请求配置，再发起拉取
        policy.prepareRequest(payRequest)
        // Cancelling first means only the latest load can update the state.
        productsJob?.cancel()
        productsJob = viewModelScope.launch {
            // Results are handled one at a time, because onProductsResult suspends while sorting.
            loadProductsUseCase.load(payRequest).collect(::onProductsResult)
        }
    }

    /** 处理商品加载结果 */
    suspend fun onProductsResult(result: LoadProductsResult) {
        // Loading clears any earlier error, Success replaces the product list, and Error also
        // closes the page.
        when (result) {
            LoadProductsResult.Loading -> {
                _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            }

            is LoadProductsResult.Success -> {
                updateProducts(result.products, result.isLoading)
            }

            is LoadProductsResult.Error -> {
                // The toast falls back to the bad-network string when the message is null or
                // blank, and the page then closes with code 1 and the current source.
                val message = result.message
                _uiState.update { it.copy(isLoading = false, errorMessage = message) }
                val toastSource = message.takeUnless { it.isNullOrBlank() }
                    ?: getString2(com.ralbenex.accountservices.R.string.account_services_bad_network)
                sendEvent(MemEvent.Toast(toastSource))
                sendEvent(MemEvent.Close(1, source))
            }
        }
    }

    /** 更新商品数据与默认选择 */
    suspend fun updateProducts(
        products: List<ProductDataV2>,
        isLoading: Boolean
    ) {
        // Sorting runs on the IO dispatcher.
        val sortedProducts = withContext(Dispatchers.IO) {
            policy.sortProducts(products)
        }
        // When the policy returns a full state it replaces uiState as is, which skips selection,
        // applySelectedProduct and tracking.
        val snapshot = _uiState.value
        policy.resolveState(snapshot, sortedProducts)?.let { newState ->
            _uiState.value = newState.copy(isLoading = isLoading, errorMessage = null)
            return
        }

        val previouslySelected = snapshot.selectedProduct
        // selectedProduct is the product recorded by awaitPayment, matched by pid and productId.
        // Found at index 2 after sorting, the target is 2; if it is not found the target is 0, and
        // if the list is empty the target is -1.
        val preservedSelection = sortedProducts.indexOfFirst { isSameProduct(it, previouslySelected) }
        val targetIndex = when {
            preservedSelection >= 0 -> preservedSelection
            sortedProducts.isNotEmpty() -> 0
            else -> -1
        }
        _uiState.update {
            it.copy(
                products = sortedProducts,
                selectedIndex = targetIndex,
                isLoading = isLoading,
                errorMessage = null
            )
        }
        // An index of -1 gives null, so applySelectedProduct clears the description and the
        // agreement flags.
        val selectedProduct = sortedProducts.getOrNull(targetIndex)
        applySelectedProduct(selectedProduct, true)
        // Both Track events fire only when no payment product was recorded and the list is not
        // empty.
        if (previouslySelected == null && targetIndex >= 0) {
            sendEvent(MemEvent.Track(sortedProducts[targetIndex].subject ?: "null"))
            sendEvent(MemEvent.Track("默认-${sortedProducts[targetIndex].subject ?: "null"}"))
        }
    }

    /** 根据选中的商品更新描述、协议可见性与按钮文案 */
    fun applySelectedProduct(product: ProductDataV2?, resetAgreement: Boolean) {
        // A null or empty product leaves buttonText and agreed unchanged.
        if (product == null || product.isEmpty()) {
            _uiState.update {
                it.copy(
                    description = "",
                    agreementRequired = false,
                    isSubscription = false
                )
            }
            return
        }

        // 描述优先级：
        // 1) 开启折扣且 discountDesc 非空 → 使用折扣文案
        // 2) 否则 → 使用商品 desc（默认描述）
        val description = product.discount
            ?.discountDesc
            ?.takeIf { product.isHasDiscount && it.isNotEmpty() }
            ?: product.desc
            ?: ""
        // The checks below run only in debug builds; release builds take neither the log call nor
        // the exceptions.
        if (AppConfigHolder.getInstance().isDebug()) {
            LogUtils.d("MemComposeViewModel", "applySelectedProduct: product=${product}, description=${description}", product.productType == 1002, (description.isBlank() || product.buttonDesc.isNullOrBlank() || product.discount?.buttonDesc.isNullOrBlank()))
            // 订阅型商品需填写描述
            if (product.isSub && description.isBlank()) {
                // A subscription product with a blank description fails fast in debug builds.
                throw IllegalStateException("订阅型商品一点要设置商品说明，订阅型一般设置为：\"到期以xx元/x自动续费，可随时取消。\"")
            }
            // 开屏订阅页需填写按钮 or 描述 说明
            if (product.productType == 1002 && description.isBlank() && product.buttonDesc.isNullOrBlank() && product.discount?.buttonDesc.isNullOrBlank()) {
                // Product type 1002 needs at least one of description, buttonDesc or discount
                // buttonDesc to be non-blank.
                throw IllegalStateException("开屏订阅页中在按钮或者商品描述中一定要表明当前购买的是什么商品")
            }
        }
        // Order of choice: the discount button HTML when a discount is active, then buttonDesc as
        // HTML, then the pay string for one-off products, then the subscribe title. For example,
        // an active discount with a blank discount buttonDesc and a buttonDesc of "<b>Buy</b>"
        // yields the parsed buttonDesc.
        val buttonText: AnnotatedString = product.run {
            when {
                // 折扣激活时，优先使用折扣按钮文案
                isHasDiscount && discount?.buttonDesc.isNullOrBlank().not() -> {
                    toAnnotatedHtml(discount?.buttonDesc ?: "")
                }

                // 普通按钮文案
                !buttonDesc.isNullOrBlank() -> toAnnotatedHtml(buttonDesc ?: "")
                // 非订阅商品
                !product.isSub -> AnnotatedString(getString2(R.string.bgas_mem_btn_pay))
                // 订阅标题 + 商品描述（半字号）
                else -> {
                    val title = getString2(R.string.bgas_mem_btn_sub)
                    // The description is appended below the title only in the subscription UI and
                    // only when it is non-blank.
                    if (isSubscriptionUi && description.isBlank().not()) {
                        buildAnnotatedString {
                            append(title)
                            append("\n")
                            // 为描述设置半字号（相对当前字号的 0.5em）
                            withStyle(SpanStyle(fontSize = 0.5.em)) {
                                append(description)
                            }
                        }
                    } else {
                        AnnotatedString(title)
                    }
                }
            }
        }

        // agreementRequired matches the tryPurchase rule: true only for subscription products
        // outside the subscription UI. Both callers pass resetAgreement true, so changing the
        // selection clears agreed.
        _uiState.update {
            it.copy(
                description = description,
                buttonText = buttonText,
                agreed = if (resetAgreement) false else it.agreed,
                agreementRequired = product.isSub && !isSubscriptionUi,
                isSubscription = product.isSub,
                protocolError = false
            )
        }
    }

    /**
     * Runs while _uiState is being initialised, which works because isSubscriptionUi is declared
     * above _uiState and is already set. It reads ProductQueryBuilder.resolvePurchaseClass and not
     * payRequest.
     */
    fun buildInitialState(): MemUiState {
        // Classes with no branch here get an empty subtitle.
        val initialSubtitle = when (ProductQueryBuilder.resolvePurchaseClass()) {
            64 -> getString2(R.string.bgas_mem_sub_subscribe_tip) + "\n" + getString2(R.string.bgas_mem_sub_desc_google)
            32 -> getString2(R.string.bgas_mem_sub_desc_ali_sub)
            16 -> getString2(R.string.bgas_mem_sub_desc_huawei)
            4 -> getString2(R.string.bgas_mem_sub_desc_xiaomi)
            else -> ""
        }

        val servicesText = if (isSubscriptionUi) {
            AnnotatedString(getString2(R.string.bgas_subscribe_explain_text_7))
        } else {
            toAnnotatedHtml(getString2(R.string.bgas_mem_services_desc))
        }
        // When the config does not force the back button on, the remote flag decides; if the
        // remote config or the flag is null, the button stays visible.
        val backVisible = if (AppConfigHolder.getInstance().uiConfig.isBackBtnAlwaysVisible()) true else AppConfigHolder.getInstance().getRemoteConfig()?.memBackBtnVisible ?: true
        return MemUiState(
            buttonText = AnnotatedString(getString2(R.string.bgas_mem_btn_pay)),
            subtitle = initialSubtitle,
            protocolText = toAnnotatedHtml(getString2(R.string.bgas_mem_read_confirm_protocol)),
            servicesText = servicesText,
            isSubscriptionUi = isSubscriptionUi,
            backVisible = backVisible
        )
    }

    /**
     * Parses HTML tags into styled spans.
     */
    fun toAnnotatedHtml(html: String): AnnotatedString =
        AnnotatedString.fromHtml(html)

    /** 创建 Factory（在此集中创建默认依赖） */
    class Factory(
        private val application: Application,
        private val policy: PurchasePolicy
    ) : ViewModelProvider.Factory {
        // The cast holds because create only builds this class after the isAssignableFrom check.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Each created instance gets new use case objects, while the application and the
            // policy are shared.
            return if (modelClass.isAssignableFrom(MemComposeViewModel::class.java)) {
                MemComposeViewModel(
                    application = application,
                    policy = policy,
                    loadProductsUseCase = LoadProductsUseCase(),
                    refreshMembershipUseCase = RefreshMembershipUseCase(),
                    restoreMembershipUseCase = RestoreMembershipUseCase()
                ) as T
            } else {
                throw IllegalArgumentException("不支持的 ViewModel 类型: ${modelClass.name}")
            }
        }
    }

    /**
        概述：购买成功后刷新会员状态并关闭页面。
        作用：商品为空时复位购买状态。
     */
    fun purchaseProduct(product: ProductDataV2?) {
        // Resets purchasing so the pay button works again.
        if (product == null) {
            _uiState.update { it.copy(purchasing = false) }
            return
        }

        // Product type 1001 exits right away with Exit(0) and skips the membership refresh.
        viewModelScope.launch {
            source = "PayBack"
            sendEvent(MemEvent.ShowLoading)
            when (product.productType) {
                1001 -> {
                    _uiState.update { it.copy(purchasing = false) }
                    sendEvent(MemEvent.HideLoading)
                    sendEvent(MemEvent.DismissDialog)
                    sendEvent(MemEvent.Exit(0))
                    return@launch
                }
            }
            // 先短暂延迟再刷新会员信息；若暂未生效，再补刷一次
            kotlinx.coroutines.delay(1L * 1000)
            refreshMembershipUseCase.refresh()
            var isMem = Mem.mem(getApplication<Application>())
            if (!isMem) {
                kotlinx.coroutines.delay(1L * 1500)
                refreshMembershipUseCase.refresh()
            }

            _uiState.update { it.copy(purchasing = false) }
            sendEvent(MemEvent.HideLoading)  // 隐藏加载指示器
            sendEvent(MemEvent.DismissDialog)  // 关闭支付弹窗
            sendEvent(MemEvent.Close(0, source))
        }
    }

    /**
        概述：刷新会员状态并重新拉取产品。
        作用：重新拉取前会取消旧的加载任务。
     */
    fun retryLoad() {
        // refreshMembership does nothing while an earlier refresh is still running.
        refreshMembership()
        observeProducts()
    }

    override fun onCleared() {
        // Resumes any caller suspended in awaitPayment with 0, the same code used for cancel.
        pendingPayment?.takeIf { !it.isCompleted }?.complete(0)
        super.onCleared()
    }

    /**
     * Both ids must match; a null second product never matches.
     */
    fun isSameProduct(first: ProductDataV2, second: ProductDataV2?): Boolean {
        if (second == null) return false
        return first.pid == second.pid && first.productId == second.productId
    }

    /** 触发一次会员状态刷新（带简单的并发保护） */
    fun refreshMembership() {
        // A click during a running refresh is ignored rather than queued.
        if (refreshJob?.isActive == true) return
        refreshJob = viewModelScope.launch {
            refreshMembershipUseCase.refresh()
        }
    }

    /** 恢复购买（成功刷新会员，失败提示） */
    fun restorePurchases() {
        // On success it shows a message and then refreshes membership, which is skipped while
        // another refresh is running.
        viewModelScope.launch {
            val result = restoreMembershipUseCase.restore()
            if (result.ifSuccess) {
                sendEvent(MemEvent.ShowMessageRes(R.string.bgas_restore_mem_success))
                refreshMembership()
            } else {
                // A non-blank message from the result is shown as a toast; otherwise the
                // restore-failed string is shown.
                result.message?.takeIf { !it.isNullOrBlank() }?.let { sendEvent(MemEvent.Toast(it)) }
                    ?: sendEvent(MemEvent.ShowMessageRes(R.string.bgas_restore_mem_failed))
            }
        }
    }
}
