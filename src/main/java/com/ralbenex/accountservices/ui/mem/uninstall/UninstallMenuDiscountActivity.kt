/*
 * Shows an uninstall-offer membership screen by binding its layout views into the base membership
 * activity, which drives product loading and purchase. The product list starts with four blank
 * items. When exactly one product comes back, or a cached one exists, showProduct stops the
 * shimmer, fills the title and subtitle, and stores the product that the controller buys. On first
 * resume a coroutine counts down to the stored discount deadline, shifted by the server offset. It
 * refreshes the hours, minutes and seconds once per second until the time runs out, and the
 * discount values are written to their text views.
 */
package com.ralbenex.accountservices.ui.mem.uninstall

import android.graphics.Color
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.ralbenex.accountservices.logic.MemDataStore
import com.ralbenex.accountservices.logic.viewCtl.mem.BaseMemActivity
import com.ralbenex.accountservices.logic.viewCtl.mem.BaseProductAdapter
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.ProductQueryBuilder
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.databinding.BgasActivityUninstallMenuBinding
import com.ralbenex.accountservices.ui.mem.adapter.ProductAdapter
import com.ralbenex.commonbase.utils.UiUtils
import com.google.android.material.button.MaterialButton
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UninstallMenuDiscountActivity : BaseMemActivity<BgasActivityUninstallMenuBinding>() {

    override fun getStatusBarColor(): Int {
        return R.color.bgas_mem_bg
    }

    override val agreementCheckBox: CheckBox get() {
        return binding.cbProtocol
    }

    override val agreementRow: LinearLayout get() {
        return binding.bgasLlCheckProtocol
    }

    override val agreementText: TextView get() {
        return binding.bgasTvPaymentProtocol
    }

    override val serviceDescText: TextView get() {
        return binding.bgasTvMemServiceDesc
    }

    override val backButton: ImageView get() {
        return binding.bgasIvClose
    }

    override val productList: RecyclerView get() {
        return binding.bgasRvProduct
    }

    /**
     * Fills the list with four blank ProductDataV2 entries so it has rows before any query result
     * exists.
     */
    override fun getProductAdapter(): BaseProductAdapter {
        val dataList = ArrayList<ProductDataV2>(4)
        for (index in 0..3) {
            dataList.add(ProductDataV2())
        }
        return ProductAdapter(this, dataList)
    }

    override val purchaseButton: MaterialButton get() {
        return binding.bgasBtnPay
    }

    override val restoreView: TextView get() {
        return binding.bgasTvRestoreMem
    }

    override val priceText: TextView get() {
        return binding.bgasTvDesc
    }

    override val subDescText: TextView get() {
        return binding.bgasTvSubInstructions
    }


    /**
     * Last product passed to showProduct. The supplier set in onFirstResume reads it, and it stays
     * null until a product is shown.
     */
    private var productData: ProductDataV2? = null

    /**
     * Turns off the loading dialog and keeps toasts on. When a stored product id is set, the query
     * is narrowed to that id; a null or blank id leaves the ids as the base class set them.
     */
    override fun onQueryChanged(req: ProductQueryBuilder) {
        super.onQueryChanged(req)
        req.setShowLoadDialog(false)
        req.setShowToast(true)
        val productId = MemDataStore.getProductId()
        if (!productId.isNullOrBlank()) {
            req.setProductIds(mutableListOf(MemDataStore.getProductId()!!))
        }
    }

    fun showProduct(productData: ProductDataV2) {
        this.productData = productData
        // clear the loading placeholders
        binding.bgasTvTitle.setBackgroundColor(Color.TRANSPARENT)
        binding.bgasTvSubTitle.setBackgroundColor(Color.TRANSPARENT)
        binding.bgasProductInfo.setBackgroundColor(Color.TRANSPARENT)
        binding.bgasTvDesc.setBackgroundColor(Color.TRANSPARENT)
        binding.bgasLoading.stopShimmer()
        // A null title or subtitle sets the text to null instead of leaving earlier text in place.
        val title = productData.title
        binding.bgasTvTitle.text =
            if (title != null) {
               UiUtils.toDisplayText(title)
            } else {
                null
            }

        val subTitle = productData.subTitle
        binding.bgasTvSubTitle.text =
            if (subTitle != null) {
               UiUtils.toDisplayText(subTitle)
            } else {
                null
            }

        // Lets the controller refresh the purchase buttons for this product.
        memViewController.updateButtons(productData)
    }

    /**
     * A result with exactly one product is shown directly and reported as handled by returning
     * true. Any other list, including null or empty, falls through to the base decision.
     */
    override fun shouldSkip(products: List<ProductDataV2>?): Boolean {
        if (!products.isNullOrEmpty() && products.size == 1) {
            showProduct(products[0])
            return true
        }

        return super.shouldSkip(products)
    }

    override fun onFirstResume() {
        super.onFirstResume()

        // This is a lambda, so the controller reads productData at each call rather than now, when
        // it may still be null.
        memViewController.setProductSupplier { productData }

        val memDataStore = MemDataStore
        val discountTime = memDataStore.getTargetTime()

        lifecycleScope.launch {

            // The server offset is added to the stored target time before it is compared with the
            // device clock.
            val targetTimeStamp =
                discountTime + memDataStore.getServerOffset()

            // The loop is tied to lifecycleScope, so it stops when the activity is destroyed.
            while (isActive) {
                val now = System.currentTimeMillis()
                val remainingTime = targetTimeStamp - now

                // At or past the deadline the timer shows 00 00 00 once and the loop ends.
                if (remainingTime <= 0) {
                    withContext(Dispatchers.Main) {
                        binding.bgasTvHour.text = "00"

                        binding.bgasTvMinute.text = "00"

                        binding.bgasTvSecond.text = "00"
                    }

                    break
                }

                // Hours are not capped at 24. For example, 3,723,500 ms gives 1 hour, 2 minutes
                // and 3 seconds, and the remaining 500 ms is dropped.
                val remainingHours =
                    (remainingTime / (1000 * 60 * 60)).toInt()
                val remainingMinutes = ((remainingTime % (1000 * 60 * 60)) / (1000 * 60)).toInt()
                val remainingSeconds = ((remainingTime % (1000 * 60)) / 1000).toInt()

                withContext(Dispatchers.Main) {
                    binding.bgasTvHour.text = String.format("%02d", remainingHours)

                    binding.bgasTvMinute.text = String.format("%02d", remainingMinutes)

                    binding.bgasTvSecond.text = String.format("%02d", remainingSeconds)
                }

                // 计算下一次更新的时间
                val delayTime = 1000 - (now % 1000)
                // Waiting only until the next whole second of the device clock keeps the ticks
                // aligned. If now ends in 250 ms, the wait is 750 ms.
                delay(delayTime)
            }
        }

        val discount = memDataStore.getDiscount()

        binding.bgasTvDiscount.text = discount.toString()

        // The format argument is the discount times ten, truncated to an Int, so a discount of 0.5
        // gives 5.
        binding.bgasTvDiscountContent.text =
            String.format(getString(R.string.bgas_uninstall_menu_discount_content_discount), (discount * 10).toInt())

        // A cached product is shown immediately. A single-product result passed to shouldSkip
        // later replaces it.
        val cacheProductData = memDataStore.getCachedProduct()
        if (cacheProductData != null) {
            showProduct(cacheProductData)
        }

    }

    /**
     * Sets dark status bar text, a transparent status bar and keyboard handling, then returns true
     * to report that immersion was handled here.
     */
    override fun isImmersionHandled(immersionBar: ImmersionBar): Boolean {
        immersionBar.statusBarDarkFont(true).transparentStatusBar().keyboardEnable(true)
        return true
    }

}
