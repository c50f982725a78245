/*
 * Renders a row of selectable product cards. In the full bind, convert sizes each item from a
 * width cached once per adapter and fills in its texts, or shows a shimmer for an empty
 * placeholder item. It then applies selected or normal card styling. Subclasses supply the
 * background colors, stroke widths and stroke color. Where an optional color hook returns null,
 * the layout keeps its own color. A bind with payloads reruns only the card styling, not the
 * texts.
 */
package com.ralbenex.accountservices.logic.viewCtl.mem

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.account.AppConfigHolder
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.commonbase.recyclerview.RadioBaseQuickAdapter
import com.ralbenex.commonbase.ui.shimmer.ShimmerConstraintLayout
import com.ralbenex.commonbase.utils.UiUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.card.MaterialCardView
import app.log.Logger

abstract class BaseProductAdapter constructor(
    @LayoutRes resLayout: Int = R.layout.bgas_item_product,
    list: MutableList<ProductDataV2>? = null,
) : RadioBaseQuickAdapter<ProductDataV2, BaseViewHolder>(resLayout, list) {

    init {
        // Gives the base adapter's click interceptor true for empty placeholder items and false
        // for loaded ones.
        itemClickInterceptor = { view, position -> getItem(position).isEmpty() }
    }

    public override fun convert(holder: BaseViewHolder, item: ProductDataV2) {
        bindItemWidth(holder, item)
        bindTexts(holder, item)
        bindCardStyle(holder, item)
        // This runs after bindCardStyle, so when the config flag is set, a non-blank subtitle ends
        // with white text on the membership background color, whatever getSubTitleTextColor
        // returned.
        if (AppConfigHolder.getInstance().uiConfig.isBgaRemoveBgTeam) {
            val tvSubTitle = holder.getView<TextView>(R.id.bgas_item_tv_subTitle)
            if (!tvSubTitle.text.toString().isBlank()) {
                tvSubTitle.setBackgroundColor(context.resources.getColor(R.color.bgas_mem_bg))
                tvSubTitle.setTextColor(Color.WHITE)
            }
        }


    }

    /**
     * Restyles the card on partial binds so its background, stroke and colors match the current
     * selection state.
     */
    public override fun convert(holder: BaseViewHolder, item: ProductDataV2, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        bindCardStyle(holder, item)
    }

    open fun getSubTitleTextColor(): ColorStateList? {
        return null
    }

    open fun getTitleTextColor(): ColorStateList? {
        return null
    }

    open fun getSubjectTextColor(): ColorStateList? {
        return null
    }

    open fun getLabelBackgroundTint(): ColorStateList? {
        return null
    }


    /**
     * One stroke color state is used for both selection states; only the stroke width and
     * background color switch on selection.
     */
    abstract fun getStrokeColorState(): ColorStateList


    abstract fun getSelectedBackgroundColor(): Int
    abstract fun getNormalBackgroundColor(): Int
    abstract fun getSelectedStrokeWidth(): Int
    abstract fun getNormalStrokeWidth(): Int

    /**
     * The width is computed once and cached. The loop starts at 5 columns and drops one at a time
     * until screenWidth / (columns + 0.5) reaches the item's pixel width. Example: with a 1080 px
     * screen and 120 dp = 360 px, 5 gives 196, 4 gives 240, 3 gives 308 and 2 gives 432, so every
     * item is 432 px wide.
     */
    open fun bindItemWidth(holder: BaseViewHolder, item: ProductDataV2) {
        if (cachedItemWidth == 0) {
            val pixelWidthPrice =
                UiUtils.dp2px(getItemWidthDp(), context).toFloat()
            var columnCount = 5 // 初始尝试列数，可以从最多也就是5列找起
            var columnWidth: Double
            while (true) {
                columnWidth = screenWidth / (columnCount + 0.5)
                if (!(columnWidth < pixelWidthPrice)) break
                columnCount--
            }
            cachedItemWidth = columnWidth.toInt()
            Logger.d("convert: $screenWidth  $pixelWidthPrice  $cachedItemWidth  $columnCount")
        }
        (holder.itemView.layoutParams as RecyclerView.LayoutParams).width = cachedItemWidth
    }


    open fun bindTexts(holder: BaseViewHolder, item: ProductDataV2) {
        val shimmerRoot = holder.getView<ShimmerConstraintLayout>(R.id.item_shimmer_root)
        // An empty item keeps its shimmer running and returns before any text is bound.
        if (item.isEmpty()) {
            shimmerRoot.setShimmerActive(true)
            return
        } else {
            shimmerRoot.stopShimmer()
        }
        // The subtitle is hidden when null or empty; the title and subtitle pass through
        // toDisplayText.
        holder.setVisible(R.id.bgas_item_tv_subTitle, !item.subTitle.isNullOrEmpty())
            .setText(R.id.bgas_item_tv_subject, item.subject)
            .setText(R.id.bgas_item_tv_title, item.title?.let { UiUtils.toDisplayText(it) })
            .setText(R.id.bgas_item_tv_subTitle, item.subTitle?.let { UiUtils.toDisplayText(it) })

        // The label shows the discount's supDesc when the item has a discount with non-blank text,
        // and the item's own supDesc otherwise; blank text hides the label.
        val text = if (item.isHasDiscount && item.discount != null && !item.discount?.supDesc.isNullOrBlank()) {
            item.discount?.supDesc
        } else {
            item.supDesc
        }
        holder.setVisible(R.id.bgas_item_tv_label, !text.isNullOrBlank())
            .setText(R.id.bgas_item_tv_label, text)
    }


    open fun getItemWidthDp(): Int { // 显示每个item的宽度
        return 120
    }

    /**
     * Both convert overloads call this, and the selection is read from the holder's absolute
     * adapter position.
     */
    fun bindCardStyle(holder: BaseViewHolder, item: ProductDataV2) {
        val cardView = holder.getView<MaterialCardView>(R.id.bgas_item_cv)
        cardView.setCardBackgroundColor(
            if (isSelected(
                    holder.absoluteAdapterPosition
                )
            ) getSelectedBackgroundColor() else (
                    getNormalBackgroundColor()
                    )
        )
        cardView.isSelected = isSelected(holder.absoluteAdapterPosition)
        cardView.strokeWidth =
            if (isSelected(holder.absoluteAdapterPosition)) (
                    getSelectedStrokeWidth()
                    ) else (
                    getNormalStrokeWidth()
                    )
        cardView.setStrokeColor(getStrokeColorState())
        val subTitleTextColor = getSubTitleTextColor()
        if (subTitleTextColor != null) {
            holder.getView<TextView>(R.id.bgas_item_tv_subTitle).setTextColor(subTitleTextColor)
        }

        val titleTextColor = getTitleTextColor()
        if (titleTextColor != null) {
            holder.getView<TextView>(R.id.bgas_item_tv_title).setTextColor(titleTextColor)
        }

        val subjectTextColor = getSubjectTextColor()
        if (subjectTextColor != null) {
            holder.getView<TextView>(R.id.bgas_item_tv_subject).setTextColor(subjectTextColor)
        }

        // The label's tint is replaced only when a subclass supplies one.
        if (getLabelBackgroundTint() != null) {
            holder.getView<View>(R.id.bgas_item_tv_label).backgroundTintList = getLabelBackgroundTint()
        }
    }

    /**
     * The screen width is read once when the adapter is constructed and is used only by
     * bindItemWidth.
     */
    val screenWidth = ScreenUtils.getScreenWidth()

    /**
     * A value of 0 means the width is not computed yet; setting it back to 0 makes the next bind
     * recompute it.
     */
    var cachedItemWidth: Int = 0 // 缓存item宽度

}
