/*
 * Supplies BaseMemActivity with the views it works with, each taken from the membership layout
 * binding: price and description texts, product list, agreement row, text and checkbox, restore
 * link, purchase and back buttons. It also returns the status bar colour resource and builds the
 * product adapter. onCreate and onFirstResume only delegate to the base class.
 */
package com.ralbenex.accountservices.ui.mem

import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralbenex.accountservices.logic.viewCtl.mem.BaseMemActivity
import com.ralbenex.accountservices.logic.viewCtl.mem.BaseProductAdapter
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.databinding.BgasActivityMemBinding
import com.ralbenex.accountservices.ui.mem.adapter.ProductAdapter
import com.google.android.material.button.MaterialButton

class MemActivity: BaseMemActivity<BgasActivityMemBinding>(){



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onFirstResume() {
        super.onFirstResume()
    }

    override val priceText: TextView get() {
        // The price text is served by the layout's description view.
        return binding.bgasTvDesc
    }

    override fun getStatusBarColor(): Int {
        // Returns a colour resource id, not a resolved colour value.
        return R.color.bgas_mem_bg
    }

    override val productList: RecyclerView get() {
         return binding.bgasRvProduct
    }

    override val agreementRow: LinearLayout get() {
        return binding.bgasLlCheckProtocol
    }

    override val serviceDescText: TextView get() {
        return binding.bgasTvMemServiceDesc
    }

    override val restoreView: TextView get() {
        return binding.bgasTvRestoreMem
    }

    override val agreementText: TextView get() {
        return binding.bgasTvPaymentProtocol
    }

    override val subDescText: TextView get() {
         return binding.bgasTvSubInstructions
    }

    override val purchaseButton: MaterialButton get() {

        return binding.bgasBtnPay
    }
    override val agreementCheckBox: CheckBox get() {
        return binding.cbProtocol
    }

    // four empty placeholder products until the real list is loaded
    override fun getProductAdapter(): BaseProductAdapter {
        // The list capacity matches the four default ProductDataV2 items added, and the adapter
        // receives this activity together with that list.
        return ProductAdapter(this, ArrayList<ProductDataV2>(4).apply {
            repeat(4){
                add(ProductDataV2())
            }
        })
    }

    override val backButton: ImageView get() {
        return binding.bgasBtnBack
    }

}
