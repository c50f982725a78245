/*
 * Builds a membership screen by handing a subclass's product adapter, the account and purchase
 * view models and the activity itself to one MemViewController. In onFirstResume, the controller
 * first registers this activity as the product-info listener and then initializes its views.
 */
package com.ralbenex.accountservices.logic.viewCtl.mem

import androidx.activity.viewModels
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import memview.MemView
import memview.ProductInfoReqUpdate
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.logic.viewmodel.PurchaseViewModel
import com.ralbenex.commonbase.base.act.BaseVBActivity

abstract class BaseMemActivity<T : ViewBinding> : BaseVBActivity<T>(), ProductInfoReqUpdate,
    MemView {

    val purchaseViewModel: PurchaseViewModel by viewModels()

    private val accountViewModel: AccountViewModel by viewModels()

    /**
     * Lazy so that the subclass adapter is created only after
     * construction has finished.
     */
    val memViewController by lazy {
        MemViewController(this, getProductAdapter(), accountViewModel, purchaseViewModel)
    }

    /**
     * Subclasses that override this must call super, or the controller never gets its listener or
     * views.
     */
    @CallSuper
    override fun onFirstResume() {
        memViewController.setProductInfoReqUpdate(this)
        memViewController.initViews(this@BaseMemActivity)
    }


    abstract fun getProductAdapter(): BaseProductAdapter
}
