/*
 * Supplies the base product adapter with its item styling: unselected items get no stroke and a
 * white background, while the selected item gets a 4dp stroke coloured from the membership
 * background colour state list and its own highlight background colour. The given list is copied
 * into a new mutable list for the base class.
 */
package com.ralbenex.accountservices.ui.mem.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.ralbenex.accountservices.logic.viewCtl.mem.BaseProductAdapter
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.ui.R
import com.ralbenex.commonbase.utils.UiUtils

class ProductAdapter(context: Context, data: List<ProductDataV2>) :
    BaseProductAdapter(list = data.toMutableList()) {

    override fun getNormalStrokeWidth(): Int {
        return 0
    }

    override fun getSelectedStrokeWidth(): Int {
        return UiUtils.dp2px(4, context).toInt()
    }

    override fun getStrokeColorState(): ColorStateList {
        val bgas_mem_bg = ContextCompat.getColorStateList(context, R.color.bgas_mem_bg)
        // The double-bang throws if the colour state list resolves to null, so no item is ever
        // drawn with an uncoloured stroke.
        return bgas_mem_bg!!
    }
    override fun getNormalBackgroundColor(): Int {
        return Color.WHITE
    }

    override fun getSelectedBackgroundColor(): Int {
        return ContextCompat.getColor(context, R.color.bgas_mem_item_select_bg)
    }

}
