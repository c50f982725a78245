/*
 * Compose UI for the membership purchase flow. MemScreen and SplashSubscriptionScreen draw one
 * MemUiState and report each gesture as a MemAction through onAction; they never change state
 * themselves. Both share ProductOffers for the selectable product cards and PurchaseFooter for the
 * description, agreement checkbox and pay button, so a change there shows on both screens.
 * buildUiState and createProductData build their inputs, and the first product starts out
 * selected.
 */
package com.ralbenex.accountservices.ui.mem

import android.graphics.drawable.Drawable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralbenex.accountservices.logic.compose.mem.MemAction
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import memstate.MemUiState

/** 会员页：商品列表、协议勾选、支付按钮，待支付商品弹出支付方式 */
@Composable
fun MemScreen(uiState: MemUiState, onAction: (MemAction) -> Unit) {
    Column(Modifier.fillMaxSize().background(Color.White).verticalScroll(rememberScrollState())) {
        if (uiState.backVisible) {
            TextButton(onClick = { onAction(MemAction.BackClick) }) { Text("返回") }
        }
        MemComposeActivityComposables.vipTipsLambda()
        if (uiState.subtitle.isNotEmpty()) Text(uiState.subtitle, Modifier.padding(15.dp), fontSize = 13.sp)
        ProductOffers(uiState, onAction)
        // Retry appears only while errorMessage is non-null, and tapping it sends Refresh.
        if (uiState.errorMessage != null) {
            Button(onClick = { onAction(MemAction.Refresh) }, content = MemComposeActivityComposables.retryButtonLambda)
        }
        PurchaseFooter(uiState, onAction)
        Text(uiState.servicesText, Modifier.padding(15.dp).clickable { onAction(MemAction.ServiceClick) }, fontSize = 12.sp)
    }
    // The payment-method dialog is composed outside the scrolling column, so it does not scroll
    // with the page. It shows as long as selectedProduct is non-null, so closing it means clearing
    // that field in state.
    uiState.selectedProduct?.let { PaymentMethodDialog(it, onAction) }
}

/** 开屏订阅页：产品图、商品列表与支付按钮 */
@Composable
fun SplashSubscriptionScreen(uiState: MemUiState, onAction: (MemAction) -> Unit) {
    // Unlike MemScreen, this screen always shows its close button, does not scroll, and never
    // shows the retry button or the payment-method dialog.
    Column(Modifier.fillMaxSize().background(Color.White)) {
        TextButton(onClick = { onAction(MemAction.BackClick) }) { Text("关闭") }
        Box(Modifier.fillMaxWidth().height(160.dp)) { SplashSubscriptionComposables.imageLambda() }
        ProductOffers(uiState, onAction)
        PurchaseFooter(uiState, onAction)
    }
}

/**
 * Has no layout of its own, so its children go straight into the caller's Column. The checkbox
 * shows uiState.agreed and only reports toggles as AgreementChanged, so it stays as it is until
 * state is updated.
 */
@Composable
private fun PurchaseFooter(uiState: MemUiState, onAction: (MemAction) -> Unit) {
    if (uiState.description.isNotEmpty()) Text(uiState.description, Modifier.padding(horizontal = 15.dp), fontSize = 12.sp)
    if (uiState.agreementRequired) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(uiState.agreed, onCheckedChange = { onAction(MemAction.AgreementChanged(it)) })
            Text(uiState.protocolText, Modifier.clickable { onAction(MemAction.ProtocolClick) }, fontSize = 12.sp)
        }
    }
    // Enabled only while no purchase is running and a product is selected. For an empty list,
    // buildUiState sets selectedIndex to -1, which keeps the button disabled. The agreement
    // checkbox plays no part in enabling.
    Button(
        onClick = { onAction(MemAction.PayClick) },
        modifier = Modifier.fillMaxWidth().padding(15.dp),
        enabled = !uiState.purchasing && uiState.selectedIndex >= 0,
    ) { Text(uiState.buttonText) }
}

/** 商品列表，点击选中 */
@Composable
fun ProductOffers(uiState: MemUiState, onSelect: (MemAction) -> Unit) {
    Column(Modifier.padding(horizontal = 15.dp)) {
        // A null product list draws no cards. Selection is by position: the card whose index
        // equals selectedIndex gets the 2 dp red border and the others a 1 dp grey one. A tap
        // sends SelectProduct with the index, not the product.
        uiState.products?.forEachIndexed { index, product ->
            val selected = index == uiState.selectedIndex
            OutlinedCard(
                modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp).clickable { onSelect(MemAction.SelectProduct(index)) },
                border = BorderStroke(if (selected) 2.dp else 1.dp, if (selected) Color(0xFFFF6262) else Color(0xFFEBEBEB)),
            ) {
                Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        // Falls back from title to subject, then to an empty string.
                        Text(product.title ?: product.subject ?: "", color = Color(0xFF333333), fontSize = 16.sp)
                        // The discount line needs both isHasDiscount true and a non-null
                        // discountDesc.
                        product.discount?.discountDesc?.takeIf { product.isHasDiscount }
                            ?.let { Text(it, color = Color(0xFFFF6262), fontSize = 12.sp) }
                    }
                    Text("¥${product.price}", color = Color(0xFF333333), fontSize = 18.sp)
                }
            }
        }
    }
}

/** 以给定商品构造页面状态，选中第一项 */
fun buildUiState(products: List<ProductDataV2>): MemUiState =
    MemUiState(products = products, selectedIndex = if (products.isEmpty()) -1 else 0)

/**
 * Always builds a subscription product (isSub true). Its title also fills subject, and its numeric
 * id becomes the string pid. offerTag sets both discount fields together: createProductData(1,
 * "vip_year", t, d, 98.0, "tag") gives pid "1", isHasDiscount true and discountDesc "tag". A null
 * offerTag gives false and no discount, so ProductOffers shows no discount line.
 */
fun createProductData(
    id: Int,
    productId: String,
    title: String,
    description: String,
    price: Double,
    offerTag: String? = null,
): ProductDataV2 = ProductDataV2(
    productId = productId,
    pid = id.toString(),
    subject = title,
    title = title,
    desc = description,
    price = price,
    isSub = true,
    isHasDiscount = offerTag != null,
    discount = offerTag?.let { ProductDataV2.Discount(discountDesc = it) },
)

/** 开屏订阅页的产品图；本应用未配置产品图，显示占位图标 */
@Composable
fun loadProductDrawable(): Drawable? = null
