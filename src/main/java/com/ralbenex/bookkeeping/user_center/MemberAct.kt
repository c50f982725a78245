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
    override fun getProtocolCheckBox(): CheckBox = this.binding.checkBox

    override fun getBackView(): View = this.binding.avatarImage

    override fun getPayButton(): TextView = this.binding.amountText

    override fun getPaymentProtocolView(): TextView = this.binding.remarkText

    override fun getSdView(): TextView = this.binding.titleText

    override fun getSubInstructionsView(): TextView = this.binding.dateText

    override fun getDescView(): TextView = this.binding.popupTitle

    override fun getProductRecyclerView(): RecyclerView = this.binding.rvReportList

    /**
     * A new adapter starting with an empty product list is created on each call.
     */
    override fun getProductAdapter(): BaseProductAdapter {
        return MemberAdapter(this, arrayListOf())
    }

    override fun getCheckProtocolLayout(): LinearLayout = this.binding.popupMenu

}
