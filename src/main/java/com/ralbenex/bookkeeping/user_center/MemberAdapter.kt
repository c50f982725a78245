/*
 * Product list adapter for the member screen. It passes the white_ground_item_product_v2 layout
 * and a mutable copy of the products to BaseProductAdapter. It then styles each card with a black
 * stroke and app-defined background colors for the selected and normal states.
 */
package com.ralbenex.bookkeeping.user_center

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.ralbenex.accountservices.logic.viewCtl.mem.BaseProductAdapter
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.commonbase.utils.UiUtils

/**
 * data is copied with toMutableList, so later changes to the caller's list are not seen by the
 * adapter.
 */
class MemberAdapter(private val ctx: Context, data: List<ProductDataV2> ) : BaseProductAdapter(R.layout.white_ground_item_product_v2, data.toMutableList()) {

    override fun getStrokeColorState(): ColorStateList {
        // The color comes from the app's resources. The non-null assertion throws if that
        // color state list cannot be resolved.
        return ContextCompat.getColorStateList(ctx, R.color.black)!!
    }

    /**
     * Selected and normal widths are both 2dp, so only the background color tells a selected item
     * apart.
     */
    override fun getSelectedStrokeWidth(): Int {
        return UiUtils.dp2px(2,ctx).toInt()
    }

    override fun getNormalStrokeWidth(): Int {
        return UiUtils.dp2px(2,ctx).toInt()
    }

    override fun getSelectedBackgroundColor(): Int {
        return ContextCompat.getColor(ctx, R.color.white_ground_item_product_item_bg_select_color)
    }

    override fun getNormalBackgroundColor(): Int {
        return ContextCompat.getColor(ctx, R.color.white_ground_item_product_item_bg_color)
    }



}
