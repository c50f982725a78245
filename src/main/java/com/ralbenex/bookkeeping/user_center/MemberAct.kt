/*
 * Member purchase screen that supplies BaseMemActivity with the views from its layout binding and
 * a MemberAdapter for products. The binding names do not match the roles they fill. For example,
 * the back button is avatarImage and the purchase button is amountText, so go by this mapping when
 * changing the layout.
 */
package com.ralbenex.bookkeeping.user_center

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralbenex.accountservices.logic.viewCtl.mem.BaseMemActivity
import com.ralbenex.accountservices.logic.viewCtl.mem.BaseProductAdapter
import com.ralbenex.bookkeeping.databinding.MemberActBinding

class MemberAct: BaseMemActivity<MemberActBinding>() {

    override val agreementCheckBox: CheckBox get() = this.binding.checkBox

    override val backButton: View get() = this.binding.avatarImage

    override val purchaseButton: TextView get() = this.binding.amountText

    override val agreementText: TextView get() = this.binding.remarkText

    override val serviceDescText: TextView get() = this.binding.titleText

    override val subDescText: TextView get() = this.binding.dateText

    override val priceText: TextView get() = this.binding.popupTitle

    override val productList: RecyclerView get() = this.binding.rvReportList

    /**
     * Starts with an empty list. MemberAdapter itself only supplies colors and stroke widths.
     */
    override fun getProductAdapter(): BaseProductAdapter {
        return MemberAdapter(this, arrayListOf())
    }

    override val agreementRow: LinearLayout get() = this.binding.popupMenu

}
