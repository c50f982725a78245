/*
 * Provides the splash subscription screen's product image and three sample offer lists, each
 * exposed as a composable lambda. The image path gets a Drawable from loadProductDrawable and
 * shows it through a classic ImageView inside AndroidView, falling back to a bundled star icon
 * when it is null. Each sample builds fixed entries with createProductData, wraps them with
 * buildUiState and renders them with ProductOffers, passing a selection callback that does
 * nothing.
 */
package com.ralbenex.accountservices.ui.mem

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView

import com.ralbenex.accountservices.logic.compose.mem.MemAction
import com.ralbenex.accountservices.ui.R

/**
 * SplashSubscriptionComposeActivity 的 Compose UI 代码。
 */
object SplashSubscriptionComposables {

    /**
     * 产品图片 Composable Lambda。
     */
    val imageLambda: @Composable () -> Unit = {
        productImageContent()
    }

    // ── 产品图片 ────────────────────────────────────────────────────────

    /**
     * 有 Drawable 时用 [AndroidView] 显示，否则显示占位图标。
     */
    @Composable
    private fun productImageContent() {
        val drawable = loadProductDrawable()
        // In the fallback branch, ContentScale.Inside keeps the star icon at its own size and only
        // scales it down if it is larger than the space.
        if (drawable != null) {
            // The factory runs only when the view is created. With no update block, a drawable
            // from a later recomposition does not reach an existing ImageView.
            AndroidView(
                factory = { ctx -> createImageView(drawable, ctx) },
                modifier = Modifier.fillMaxSize(),
            )
        } else {
            // 占位图标 — 图片未配置时显示占位图标
            Image(
                painter = painterResource(id = R.drawable.bgas_ic_star),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Inside,
            )
        }
    }

    /** 创建并配置 [ImageView]，用于 [AndroidView]。 */
    fun createImageView(drawable: Drawable, ctx: Context): ImageView {
        return ImageView(ctx).apply {
            setImageDrawable(drawable)
            // FIT_CENTER scales the drawable to fit inside the view while keeping its aspect
            // ratio, and centres it.
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    // ── 示例数据 Lambda ──────────────────────────────────────────────────

    /**
     * 示例 lambda：月度优惠 + 月度会员。
     */
    val monthOfferListLambda: @Composable () -> Unit = {
        monthOfferContent()
    }

    /**
     * 示例 lambda：月 + 年优惠。
     */
    val monthYearOffersLambda: @Composable () -> Unit = {
        monthYearOffersContent()
    }

    /**
     * 示例 lambda：仅月度会员（无优惠标签）。
     */
    val monthOnlyLambda: @Composable () -> Unit = {
        monthOnlyContent()
    }

    /**
     * Two entries: an offer-tagged monthly product at 6.0 and the regular monthly product at 12.0
     * without a tag.
     */
    @Composable
    private fun monthOfferContent() {
        ProductOffers(
            uiState = buildUiState(
                listOf(
                    createProductData(
                        id = 1,
                        productId = "vip_sub_month_offer",
                        title = "月度会员",
                        description = "连续包月，随时取消",
                        price = 6.0,
                        offerTag = "前 7 天免费试用",
                    ),
                    createProductData(
                        id = 2,
                        productId = "vip_sub_month",
                        title = "月度会员",
                        description = "连续包月，随时取消",
                        price = 12.0,
                    ),
                )
            ),
            onSelect = ::onMonthOfferSelected,
        )
    }

    /**
     * It receives the MemAction of a selection and does nothing with it.
     */
    private fun onMonthOfferSelected(action: MemAction) {}

    /**
     * Both entries carry an offer tag, monthly at 6.0 and yearly at 68.0, so this sample has no
     * untagged product.
     */
    @Composable
    private fun monthYearOffersContent() {
        ProductOffers(
            uiState = buildUiState(
                listOf(
                    createProductData(
                        id = 1,
                        productId = "vip_sub_month_offer",
                        title = "月度会员",
                        description = "连续包月，随时取消",
                        price = 6.0,
                        offerTag = "首月半价",
                    ),
                    createProductData(
                        id = 2,
                        productId = "vip_sub_year_offer",
                        title = "年度会员",
                        description = "连续包年，随时取消",
                        price = 68.0,
                        offerTag = "首年 5 折",
                    ),
                )
            ),
            onSelect = ::onMonthYearSelected,
        )
    }

    private fun onMonthYearSelected(action: MemAction) {}

    /**
     * Unlike the other samples it is internal, so code elsewhere in the module can call it
     * directly; it shows one monthly product at 12.0 with no offerTag argument.
     */
    @Composable
    internal fun monthOnlyContent() {
        ProductOffers(
            uiState = buildUiState(
                listOf(
                    createProductData(
                        id = 1,
                        productId = "vip_sub_month",
                        title = "月度会员",
                        description = "连续包月，随时取消",
                        price = 12.0,
                    ),
                )
            ),
            onSelect = ::onMonthOnlySelected,
        )
    }

    private fun onMonthOnlySelected(action: MemAction) {}
}
