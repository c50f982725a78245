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

/**
 * Only hands the views of its layout to BaseMemActivity, which holds the membership logic.
 */
class MemActivity: BaseMemActivity<BgasActivityMemBinding>(){



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onFirstResume() {
        super.onFirstResume()
    }

    override fun getDescView(): TextView {
        return binding.bgasTvDesc
    }

    override fun getStatusBarColor(): Int {
        // Returns a color resource id, not a resolved color value.
        return R.color.bgas_mem_bg
    }

    override fun getProductList(): RecyclerView {
         return binding.bgasRvProduct
    }

    override fun getProtocolLayout(): LinearLayout {
        return binding.bgasLlCheckProtocol
    }

    override fun getServiceDescView(): TextView {
        return binding.bgasTvMemServiceDesc
    }

    override fun getEmptyView(): TextView {
        // The restore-membership text view doubles as the view shown when there are no products.
        return binding.bgasTvRestoreMem
    }

    override fun getPaymentProtocolView(): TextView {
        return binding.bgasTvPaymentProtocol
    }

    override fun getSubInstructionsView(): TextView {
         return binding.bgasTvSubInstructions
    }

    override fun getPayButton(): MaterialButton {

        return binding.bgasBtnPay
    }
    override fun getProtocolCheckBox(): CheckBox {
        return binding.cbProtocol
    }

    // four empty placeholder products until the real list is loaded
    override fun getProductAdapter(): BaseProductAdapter {
        // Each call creates a new adapter with four default ProductDataV2 items.
        return ProductAdapter(this, ArrayList<ProductDataV2>(4).apply {
            repeat(4){
                add(ProductDataV2())
            }
        })
    }

    override fun getBackButton(): ImageView {
        return binding.bgasBtnBack
    }

}
