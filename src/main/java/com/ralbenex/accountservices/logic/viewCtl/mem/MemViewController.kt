/*
 * Drives a membership purchase screen. It wires a MemView's product list, buttons and agreement
 * row to click handlers, loads products through PurchaseViewModel, and turns the selected product
 * into a PurchaseReq that it hands to PurchaseRegistry. initViews must be called first: it
 * registers the controller as a lifecycle observer, sets the default activity result and reloads
 * products every time the activity reaches RESUMED. Loaded products pass through the optional
 * ProductInfoReqUpdate into the adapter. The selected item then drives the button texts and the
 * purchase. After a purchase the controller syncs membership state and finishes the activity with
 * a result code and a recorded backSource.
 */
package com.ralbenex.accountservices.logic.viewCtl.mem

import android.text.Html
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenex.accountservices.logic.AccountStatus
import com.ralbenex.accountservices.logic.MemDataStore
import com.ralbenex.accountservices.logic.Mem
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.viewCtl.mem.dialog.ChooseDialog
import com.ralbenex.accountservices.logic.viewCtl.mem.google.GoogleSubDescActivity
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.logic.viewmodel.PurchaseViewModel
import com.ralbenex.accountservices.logic.web.agreement.SubAgreementAct
import com.ralbenex.accountservices.logic.web.servicesdesc.MbServiceDescAct
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import com.ralbenex.accountservices.proxy.req.ProductQueryBuilder
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.utils.HtmlUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import app.account.AppConfigHolder
import app.purchase2.PurchaseCallback
import app.purchase2.PurchaseResult
import accountservices.login.LoginLauncher
import account.session.AccountService
import app.payment.PurchaseRegistry
import app.config.AppConfig2
import util.ClickGuard
import loading.showLoadDialog
import loading.hideLoadDialog
import memview.MemView
import memview.ProductInfoReqUpdate
import app.log.Logger
import app.analytics.AnalyticsInit
import agreement.AgreementDialog
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * memView stays null until initViews runs, so updateButtons does nothing before that call.
 */
class MemViewController(
    val activity: BaseActivity,
    private val productAdapter: BaseProductAdapter,
    private val accountViewModel: AccountViewModel,
    private val purchaseViewModel: PurchaseViewModel,
) : DefaultLifecycleObserver {

    /**
     * The default supplier reads the adapter selection, and onProductItemClick and onPurchaseClick
     * both go through this supplier. onProductsLoaded reads adapter.selectedItem directly instead.
     */
    private var productSupplier: (() -> ProductDataV2?) = { getCurrentProduct() }

    /** 当前产品对外提供函数 —— 解耦：VC 不直连 Adapter 取 selected value. */
    fun setProductSupplier(b: () -> ProductDataV2?) {
        productSupplier = b
    }

    /**
     * Receives every PurchaseResult before the code-based dispatch in purchaseCallback runs.
     */
    private var purchaseResultListener: ((PurchaseResult) -> Unit) = { ignorePurchaseResult(it) }

    // 默认不处理购买结果
    private fun ignorePurchaseResult(result: PurchaseResult) {

    }

    private val tag = "MemViewController"

    /**
     * Assigned in initMemView. Handlers close over the MemView they were registered with rather
     * than reading this field.
     */
    private var memView: MemView? = null

    /** 可插拔的 "刷新产品信息" updater. */
    private var productInfoReqUpdate: ProductInfoReqUpdate? = null
    fun setProductInfoReqUpdate(b: ProductInfoReqUpdate) {
        productInfoReqUpdate = b
    }

    /**
     * Lazy, so the activity's lifecycleScope is not touched during construction. It is shared by
     * restore and purchase, and its coroutines are cancelled when the activity is destroyed.
     */
    private val scope: LifecycleCoroutineScope by lazy {
        activity.lifecycleScope
    }

    @get:JvmName("lazyChooseDialog")
    private val chooseDialog: ChooseDialog by lazy {
        ChooseDialog(activity)
    }

    // 点击后是否拦截后退事件
    private var backInterceptor: (() -> Boolean)? = null

    // 基于产品选择支付方式
    private var payMethodChooser: ((ProductDataV2) -> Number)? = null

    // 购买请求
    @get:JvmName("lazyPurchaseRequest")
    private val purchaseRequest: ProductQueryBuilder by lazy {
        // Built once, on first access. Which options apply depends on its own purchase class:
        // classes 64 and 2 force a refresh, and class 16 passes session product ids when there are
        // any. Its callback routes to onLoginRequired.
        ProductQueryBuilder()
            .setShowToast(false)
            .setCallback { onLoginRequired() }
            .apply {
                when (getPurchaseClass()) {
                    64, 2 -> setForceRefresh(true)

                    16 -> {
                        // Both the hasProductIds check and the null check must pass before ids are
                        // set. Otherwise the builder keeps its defaults.
                        if (AppConfigHolder.getInstance().session.hasProductIds()) {
                            val ids =
                                AppConfigHolder.getInstance().session.productIds()
                            if (ids != null) {
                                setProductIds(ids)
                            }
                        }
                    }
                }
                setShowLoadDialog(AppConfigHolder.getInstance().session.isShowLoadDialog())
            }
    }

    /**
     * Read once, at construction. buildPurchaseRequest re-reads purchaseState on every call, so
     * the two can differ if the state changes while the screen is open.
     */
    private val isGoogle = AppConfigHolder.getInstance().purchaseState().isGoogle()

    /**
     * The back button, payment and login exits overwrite this with BtnBack, PayBack or LoginBack.
     * Any other exit keeps the initial value.
     */
    private var backSource = "SideslipBack"
    fun setBackSource(s: String) {
        backSource = s
    }

    /**
     * An exception from the adapter is printed and turned into null, so callers treat it the same
     * as having no selection.
     */
    private fun getCurrentProduct(): ProductDataV2? {
        return try {
            this.productAdapter.selectedItem
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 点击产品[BaseQuickAdapter.OnItemClickListener].
     */
    private fun onProductItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // Only an explicit true from the updater consumes the click. A missing updater or a false
        // result falls through to updateButtons.
        val handled = productInfoReqUpdate?.handleItemClick(adapter, view, position, productSupplier())
        if (handled == true) {
            return
        }

        // 点击item后更新按钮文案
        updateButtons(productSupplier())
    }

    /**
     * 点击购买/继续订阅按钮.
     */
    private fun onPurchaseClick(mem: MemView, view: View) {
        // Rapid repeated taps are dropped, and with no selected product nothing happens.
        if (ClickGuard.isFastClick()) return
        val productInfo = productSupplier() ?: return

        // Subscriptions need the agreement box ticked unless the flavor is Google. Otherwise a
        // toast is shown along with a dialog whose confirm path ticks the box and buys. If the
        // dialog throws, the error is only printed and no purchase starts.
        if (productInfo.isSub && !mem.agreementCheckBox.isChecked && !isGoogle) {
            activity.showToastRes(R.string.bgas_mem_please_read_confirm_protocol)
            try {
                AgreementDialog(activity) { onAgreeAndPurchase(mem, productInfo) }.show()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else {
            purchase(productInfo)
        }
    }

    /**
     * 同意协议并购买
     * */
    private fun onAgreeAndPurchase(mem: MemView, productInfo: ProductDataV2) {
        // 先勾选上协议，然后再执行购买
        mem.agreementCheckBox.isChecked = true
        // The box is ticked first so the screen shows consent. purchase itself does not read the
        // checkbox.
        purchase(productInfo)
    }

    /**
     * 后退按钮
     * */
    private fun onBackClick(view: View) {
        if (ClickGuard.isFastClick()) return
        // An interceptor that returns true consumes the tap and the activity stays open.
        if (backInterceptor != null) {
            val onBackPressed = backInterceptor!!()
            if (onBackPressed) {
                return
            }
        }
        // Result 2 replaces the default 1 that initMemView set.
        activity.setResult(2)
        backSource = "BtnBack"
        Logger.info("CheckFastClick!!")
        activity.finish()
    }

    /**
     * 点击同意协议 / 勾选
     * */
    private fun onAgreementCheckToggle(mem: MemView, view: View) {
        // The row toggles the box. updateButtons clears it again every time a product is
        // displayed.
        mem.agreementCheckBox.isChecked = !mem.agreementCheckBox.isChecked
    }

    /**
     * 打开协议
     * */
    private fun onAgreementClick(view: View) {
        if (ClickGuard.isFastClick()) return

        // A configured agreement action takes the place of opening SubAgreementAct.
        AppConfigHolder.getInstance().uiConfig.getAgreementAction()?.let {
            it()
            return
        }

        activity.startActivity(SubAgreementAct::class.java)
    }

    /**
     * 打开订阅说明.
     */
    private fun onServiceDescClick(view: View) {
        if (ClickGuard.isFastClick()) return

        if (isGoogle) {
            activity.startActivity(GoogleSubDescActivity::class.java)
            return
        }

        activity.startActivity(MbServiceDescAct::class.java)
    }

    /**
     * 恢复会员.
     */
    private fun onRestoreClick(view: View) {
        if (ClickGuard.isFastClick()) return

        // On success a toast is shown. On failure the model's message is logged and also shown as
        // a toast.
        scope.launch {
            val model = AccountService.getInstance().refreshSession()

            if (model.ifSuccess) {
                activity.showToastRes(R.string.bgas_restore_mem_success)
            } else {
                Logger.info("getRestoreVipView: ${model.message}")
                activity.showToast(model.message)
            }
        }
    }

    /**
     * 产品列表更新后刷新 Adapter，并选中或清空当前项.
     */
    private fun onProductsLoaded(list: List<ProductDataV2>?) {
        // Copying and the optional transform run on IO, then adapter work runs on Main. A null
        // list still reaches shouldSkip, but the adapter keeps its old data. Example: three
        // products arrive and nothing is selected (-1), so position 0 is selected and its buttons
        // are drawn.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val filteredList =
                if (list == null) null
                else if (productInfoReqUpdate == null) ArrayList(list)
                else productInfoReqUpdate!!.transformList(ArrayList(list))

            // When the updater asks to skip, the adapter, the selection and the buttons are all
            // left unchanged.
            withContext(Dispatchers.Main) {
                if ((productInfoReqUpdate?.shouldSkip(filteredList)) == true) {
                    return@withContext
                }

                if (list != null) {
                    productAdapter.setNewData(filteredList)
                    if (list.isNotEmpty() && productAdapter.isSelected(-1)) {
                        productAdapter.selectPosition(0)
                    }
                    updateButtons(productAdapter.selectedItem)
                }
            }
        }
    }

    /**
     * 购买错误回调，谷歌支付时关闭页面.
     */
    private fun onPurchaseFinished(finished: Boolean) {
        // The error value is ignored. Only the Google flavor reacts, by closing the screen on any
        // emitted error.
        if (isGoogle) {
            Logger.info("activity.finish() isGoogle")
            activity.finish()
        }
    }

    private fun initMemView(memView: MemView) {
        // 1. 和activity的周期绑定
        // 2. 初始化配置
        // 3. 绑定视图并注册事件
        // 4. 请求数据（刷新产品列表等）

        activity.lifecycle.addObserver(this)

        // 初始化通用配置
        AppConfigHolder.getInstance().session.init(activity)

        // Default result. Exits through back, payment or login overwrite it with 2 or 0, or leave
        // it as set.
        activity.setResult(1)

        this.memView = memView
        // A layout manager supplied by the view takes precedence. Without one, products scroll
        // horizontally.
        var manager = memView.getLayoutManager()
        if (manager == null) {
            manager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        }
        memView.productList.layoutManager = manager
        memView.productList.adapter = this.productAdapter
        productAdapter.setOnItemClickListener { adapter, view, position ->
            onProductItemClick(adapter, view, position)
        }

        memView.purchaseButton.setOnClickListener {
            onPurchaseClick(memView, it)
        }


        // The UI config flag wins. After that, the remote flag decides, and false hides the button
        // with INVISIBLE so it keeps its layout space. With no remote config the button is
        // visible.
        if (AppConfigHolder.getInstance().uiConfig.isBackBtnAlwaysVisible()) {
            memView.backButton.visibility = View.VISIBLE
        } else {
            val vipRemoteConfig = AppConfigHolder.getInstance().getRemoteConfig()
            vipRemoteConfig?.let {
                it.memBackBtnVisible.apply {
                    memView.backButton.visibility = if (!this) View.INVISIBLE else View.VISIBLE
                }
            } ?: let {
                memView.backButton.visibility = View.VISIBLE
            }
        }
        memView.backButton.setOnClickListener {
            // 关闭当前页面
            onBackClick(it)
        }
        memView.agreementRow.setOnClickListener() {
            onAgreementCheckToggle(memView, it)
        }
        memView.agreementText.text = HtmlUtils.parse(activity.getString(R.string.bgas_mem_read_confirm_protocol))
        memView.agreementText.setOnClickListener { view ->
            onAgreementClick(view)
        }

        memView.serviceDescText.text =
            if (isGoogle) activity.getString(R.string.bgas_subscribe_explain_text_7) else HtmlUtils.parse(activity.getString(
                R.string.bgas_mem_services_desc
            ))
        memView.serviceDescText.setOnClickListener {
            onServiceDescClick(it)
        }

        // The restore view is optional. It gets an underlined label only when it is a TextView,
        // and it is shown only on the Google flavor.
        memView.restoreView?.let {
            // 是文本时，标题带下划线
            if (it is TextView) {
                it.text = Html.fromHtml("<u>" + activity.getString(R.string.bgas_restore_mem) + "</u>", Html.FROM_HTML_MODE_LEGACY)
            }
            it.visibility = if (isGoogle) View.VISIBLE else View.GONE

            it.setOnClickListener { view ->
                onRestoreClick(view)
            }
        }

        // Both observers are bound to the activity, so their updates stop with its lifecycle.
        purchaseViewModel.getProductInfo().observe(activity) { useList ->
            onProductsLoaded(useList)
        }

        purchaseViewModel.getPurchaseError().observe(activity) { error ->
            onPurchaseFinished(error)
        }

        // The first access here builds the lazy builder. Classes not listed leave subDescText
        // untouched, and updateButtons later toggles its visibility by whether the product is a
        // subscription.
        val request: ProductQueryBuilder = purchaseRequest
        if (request.getPurchaseClass() == 32) {
            // 支付宝的订阅，改变显示文本
            memView.subDescText.visibility = View.VISIBLE
            memView.subDescText.setText(R.string.bgas_mem_sub_desc_ali_sub)
        } else if (request.getPurchaseClass() == 4) {
            memView.subDescText.visibility = View.VISIBLE
            memView.subDescText.setText(R.string.bgas_mem_sub_desc_xiaomi)
        } else if (request.getPurchaseClass() == 16) {
            memView.subDescText.visibility = View.VISIBLE
            memView.subDescText.setText(R.string.bgas_mem_sub_desc_huawei)
        } else if (request.getPurchaseClass() == 64) {
            memView.subDescText.visibility = View.VISIBLE
            memView.subDescText.text = activity.getString(R.string.bgas_mem_sub_subscribe_tip) + "\n" + activity.getString(R.string.bgas_mem_sub_desc_google)
        }

        // repeatOnLifecycle reruns the block on every resume and cancels it when the activity
        // leaves RESUMED, so products reload each time the user returns to this screen.
        activity.lifecycleScope.launch { // 当前协程的作用域与宿主lifecycle(生命周期)相关联
            activity.repeatOnLifecycle(state = Lifecycle.State.RESUMED) { // 每次进入RESUMED时执行
                accountViewModel.logoutWhenInvalid {
                }

                reloadAfterPurchase()
            }
        }
    }

    /** 刷新可购买产品清单，同时通知 productInfoReqUpdate 查询参数. */
    fun reloadAfterPurchase() {
        // The updater sees the same builder instance before the load starts.
        productInfoReqUpdate?.onQueryChanged(purchaseRequest)
        purchaseViewModel.loadProductInfo(purchaseRequest)
    }

    /**
     * 只负责购买流程
     * */
    fun purchase(productData: ProductDataV2) {
        // The request is built off the main thread. A null result, such as a cancelled payment
        // chooser, ends the flow without calling PurchaseRegistry.
        scope.launch {
            val purchaseReq = withContext(Dispatchers.Default) {
                buildPurchaseRequest(productData)
            } ?: return@launch

            Logger.infoAll(
                "req.setPayMethod: ",
                "${purchaseReq.getPayMethod()}",
                "${purchaseReq.getPurchaseClassV2()}",
                purchaseReq.getProductName()
            )
            withContext(Dispatchers.Main) {
                PurchaseRegistry.purchase(activity, purchaseReq, purchaseCallback(productData))
            }
        }
    }

    private fun purchaseCallback(productData: ProductDataV2): PurchaseCallback {
        // onError does nothing. Outcomes are handled in onResult and onPurchaseError.
        return object : PurchaseCallback {
            override fun onError(code: Int, errorMsg: String) {
            }

            override fun onResult(purchaseResult: PurchaseResult) {

                purchaseResultListener(purchaseResult)

                // Codes 1000 and 3001 start verification through handlePurchaseResult. Codes 1006
                // and 2005 only sync membership state. Every other code is ignored after the
                // listener has run.
                when (purchaseResult.code) {
                    1000, 3001 -> {
                        // 请求后台，进行校验
                        activity.lifecycleScope.launch { handlePurchaseResult(productData) }
                    }

                    1001 -> {
                    }

                    1006, 2005 -> {
                        activity.lifecycleScope.launch {
                            MemDataStore.syncState()
                        }
                    }

                    else -> {
                    }
                }
            }

            override fun onOrderData(orderData: OrderData) {
                // Missing uid, order number or subject are logged as the string "null".
                AnalyticsInit.log(
                    AppConfig2.getUid() ?: "null",
                    orderData.orderNo ?: "null",
                    productData.subject ?: "null",
                    productData.price.toString()
                )
            }

            override suspend fun onPurchaseError(errorCode: Int, errorMsg: String): Any? {
                // For code -3, the result of awaiting the login launcher is returned in place of
                // the default. Every other code shows the message and then defers to the default.
                if (errorCode != -3) { // 不是登录界面返回的
                    activity.showToast(errorMsg)
                } else { // 登录页面返回
                    return LoginLauncher.login(activity).await()
                }

                return super.onPurchaseError(errorCode, errorMsg)
            }
        }
    }

    /**
     * 处理支付后的结果
     * */
    private suspend fun handlePurchaseResult(productData: ProductDataV2) {
        // For products that are not type 1001, the method waits 1 second, syncs, and finishes with
        // result 0 if the user is now a member. Otherwise it waits another 1.5 seconds and then
        // finishes anyway, about 2.5 seconds in total plus the awaits. Type 1001 hides the dialog
        // and sets result 0 but leaves the page open.
        activity.showLoadDialog()
        AnalyticsInit.flush()

        if (productData.productType != 1001) { // 不是消耗性产品（1001），同步会员信息

            delay(1 * 1000)
            accountViewModel.awaitInit()

            MemDataStore.syncState()

            // 是会员，则结束当前页面
            if (Mem.mem(activity)) {
                Logger.info("onPurchase: 会员，不次查询")
                activity.hideLoadDialog()
                activity.setResult(0)
                backSource = "PayBack"
                activity.finish()
                return
            }

            // 延时1.5秒后再次请求
            delay(1500)
            accountViewModel.awaitInit()
        } else { // 不需要请求会员信息

            activity.hideLoadDialog()
            backSource = "PayBack"
            activity.setResult(0)
            return
        }

        activity.hideLoadDialog()
        activity.setResult(0)
        backSource = "PayBack"
        activity.finish()
    }

    /**
     * 创建调用支付的request
     * */
    private suspend fun buildPurchaseRequest(v: ProductDataV2): PurchaseReq? {
        // Purchase state is re-read on every call, unlike isGoogle.
        val purchaseState = AppConfigHolder.getInstance().purchaseState()

        val req = PurchaseReq().apply {
            setShowLoadDialog(true)
            setShowToast(true)
            setProductDataV2(v)
            v.pid?.let { setProductId("$it") }
            setProductName("${v.subject}-${v.title}")
            setProductPrice(v.price)
            // Example mapping: types 1001 and 1002 give 0, 1201 gives 1, 1101 gives 2, and unknown
            // types give 0.
            setPriceType(when (v.productType) {
                1001, 1002 -> 0
                1201 -> 1
                1101 -> 2
                else -> 0
            })
            v.payType?.let { setPayType(it.toInt()) }
        }

        // 谷歌支付
        if (purchaseState.isGoogle()) {
            // The checks run in a fixed order, and the first one that matches returns the request,
            // so reordering them changes which pay method wins.
            req.setPayMethod(9)
            return req
        }

        if (purchaseState.isPlayStore()) {
            // Example: a type 1201 product with payment allowed gets 10, while a type 1001 or 1101
            // product gets 7.
            if (v.productType != 1101 && v.productType != 1001 && purchaseState.isPayAllowed()) {
                req.setPayMethod(10)
            } else {
                req.setPayMethod(7)
            }
            return req
        }

        if (purchaseState.isOtherStore()) {
            req.setPayMethod(3)
            return req
        }

        if (v.payType == 12) {
            req.setPayMethod(8)
            return req
        }

        // 支付宝微信同时启用
        if (purchaseState.isAliPay() && purchaseState.isWeChatPay()) {
            // 消耗性产品按远程配置指定支付方式
            if (v.productType == 1001 || v.productType == 1002) {
                // With both providers enabled, consumable types follow the remote value, where
                // "wx" gives 2 and "ali" gives 1. Any other value, or no config, falls through to
                // the chooser.
                val remoteConfig = AppConfigHolder.getInstance().getRemoteConfig()
                val consumeUmengPayType = remoteConfig?.consumeUmengPayType
                if (consumeUmengPayType == "wx") {
                    req.setPayMethod(2)
                    return req
                } else if ("ali" == consumeUmengPayType) {
                    req.setPayMethod(1)
                    return req
                }
            }

            // 如果有自定义的，则走自定义的，没有则弹出选择
            val payment = this.payMethodChooser?.let { it(v).toInt() } ?: startPurchaseFlow(v)
            // A custom chooser takes precedence over the dialog. Either one returning 0 aborts the
            // purchase by returning null.
            if (payment == 0) {
                Logger.warn("no choose method")
                return null
            }
            req.setPayMethod(payment)
            return req
        }

        if (purchaseState.isXiaomiPay()) {
            req.setPayMethod(4)
            return req
        }

        if (purchaseState.isHuaweiPay()) {
            req.setPayMethod(5)
            return req
        }

        if (purchaseState.isAliPay()) {
            req.setPayMethod(1)
            return req
        }

        if (purchaseState.isWeChatPay()) {
            req.setPayMethod(2)
            return req
        }

        // When no provider matches, the request goes out with no pay method set.
        return req
    }

    // 选择支付方式，取消时返回0
    suspend fun startPurchaseFlow(d: ProductDataV2): Int {
        // Bridges the dialog callbacks to a suspend result. The listeners are attached in the same
        // main-thread block as show, so no tap can arrive before they are set. Only the first
        // completion counts, and cancel yields 0.
        val def = CompletableDeferred<Int>()
        withContext(Dispatchers.Main) {
            chooseDialog.setProductData(d)
            chooseDialog.show()

            chooseDialog.setOnCancel {
                def.complete(0)
            }

            chooseDialog.setOnPaymentSelected {
                def.complete(it)
            }
        }
        return def.await()
    }


    /**
     * 更新按钮，同时展示描述文案
     * */
    fun updateButtons(productInfoOrigin: ProductDataV2?) {
        // A null or empty product leaves the buttons, texts and checkbox exactly as they were.
        val productInfo = productInfoOrigin ?: return
        if (productInfo.isEmpty()) { // 如果产品信息是空的，则不展示描述信息
            return
        }

        val mem = memView ?: return

        /// 更新描述信息
        mem.priceText.text = productInfo.discount?.discountDesc?.run {
            val hasDiscount = productInfo.isHasDiscount
            if (hasDiscount && this.isNotEmpty()) {
                this
            } else null
        } ?: productInfo.desc

        // 更新按钮文案
        val texts: CharSequence? =
            if (productInfo.isHasDiscount && !productInfo.discount?.buttonDesc.isNullOrBlank()) {
                // Priority: the discount button text when there is a discount, then the product's
                // buttonDesc, then the pay string for one-off products, then the subscribe string.
                productInfo.discount?.buttonDesc?.let { HtmlUtils.parse(it) }
            } else if (!productInfo.buttonDesc.isNullOrBlank()) {
                productInfo.buttonDesc?.let { HtmlUtils.parse(it) }
            } else if (!productInfo.isSub) {
                activity.getString(R.string.bgas_mem_btn_pay)
            } else { // 订阅
                val textSub = activity.getString(R.string.bgas_mem_btn_sub)
                if (isGoogle && mem.priceText.text.isNotBlank()) {
                    // 谷歌订阅在订阅文案下方以小字附上描述文案
                    val spannable = SpannableString("$textSub\n${mem.priceText.text}")
                    // The span covers only the appended price. Example: with a price text of "Y1",
                    // the last 2 characters are drawn at half size.
                    spannable.setSpan(RelativeSizeSpan(0.5f),
                        spannable.length - mem.priceText.text.length,
                        spannable.length,
                        0)

                    spannable
                } else {
                    textSub
                }
            }
        mem.purchaseButton.text = texts
        // Resetting the box means each newly shown subscription needs fresh consent before
        // purchase.
        mem.agreementRow.visibility =
            if (productInfo.isSub && !isGoogle) View.VISIBLE else View.GONE
        mem.subDescText.visibility = if (productInfo.isSub) View.VISIBLE else View.GONE
        mem.agreementCheckBox.isChecked = false
    }

    /**
     * Calling this creates the dialog if it does not exist yet.
     */
    fun getChooseDialog() = this.chooseDialog

    fun getPurchaseRequest(): ProductQueryBuilder {
        return this.purchaseRequest
    }

    fun getLifecycleScope(): LifecycleCoroutineScope {
        return this.scope
    }

    /**
     * These lifecycle overrides only delegate to the default implementations.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    // 需要登录时提示并拉起登录，登录未成功则关闭页面
    private fun onLoginRequired() {
        // After the toast, the login flow is launched. Code 888 keeps the page open, and any other
        // code finishes it with backSource LoginBack. Exceptions thrown while starting this are
        // only printed.
        try {
            activity.showToastRes(R.string.bgas_please_login)

            activity.lifecycleScope.launch {
                val errorCode = AccountStatus.launchForResult(
                    activity,
                    activity,
                    activity.activityResultRegistry,
                )
                if (errorCode != 888) {
                    backSource = "LoginBack"
                    Logger.info("activity.finish() LoginBack")
                    activity.finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Public entry point. It must run before the clicks, product loading and button updates can
     * take effect.
     */
    fun initViews(getMemView: MemView) {
        initMemView(getMemView)
    }
}
