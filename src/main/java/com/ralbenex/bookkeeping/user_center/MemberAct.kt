package com.ralbenex.bookkeeping.user_center

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralbenex.accountservices.logic.viewCtl.mem.BaseMemActivity
import com.ralbenex.accountservices.logic.viewCtl.mem.BaseProductAdapter
import com.ralbenex.bookkeeping.databinding.MemberActBinding

/**
 * Membership purchase screen. It hands BaseMemActivity the views from this layout's binding, and
 * the base class works with those views.
 */
class MemberAct: BaseMemActivity<MemberActBinding>() {

    /**
     * Checkbox for agreeing to the protocol.
     */
    override fun getProtocolCheckBox(): CheckBox = this.binding.cbProtocol

    override fun getBackView(): View = this.binding.ivBack

    override fun getPayButton(): TextView = this.binding.bgasBtnPay

    override fun getPaymentProtocolView(): TextView = this.binding.bgasTvPaymentProtocol

    override fun getSdView(): TextView = this.binding.bgasTvSd

    override fun getSubInstructionsView(): TextView = this.binding.bgasTvSubInstructions

    override fun getDescView(): TextView = this.binding.bgasTvDesc

    override fun getProductRecyclerView(): RecyclerView = this.binding.rvProduct

    /**
     * A new adapter starting with an empty product list is created on each call.
     */
    override fun getProductAdapter(): BaseProductAdapter {
        return MemberAdapter(this, arrayListOf())
    }

    override fun getCheckProtocolLayout(): LinearLayout = this.binding.bgasLlCheckProtocol

}
