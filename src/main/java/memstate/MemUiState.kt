package memstate

import androidx.compose.ui.text.AnnotatedString
import com.ralbenex.accountservices.moudle.v2.ProductDataV2

/**
 * Compose 会员页状态；selectedProduct 为待选支付方式的商品，protocolError 为未勾选协议。
 */
data class MemUiState(
    val products: List<ProductDataV2>? = null,
    val selectedIndex: Int = -1,
    val selectedProduct: ProductDataV2? = null,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val description: String = "",
    val buttonText: AnnotatedString = AnnotatedString(""),
    val subtitle: String = "",
    val protocolText: AnnotatedString = AnnotatedString(""),
    val servicesText: AnnotatedString = AnnotatedString(""),
    val agreed: Boolean = false,
    val agreementRequired: Boolean = false,
    val isSubscription: Boolean = false,
    val protocolError: Boolean = false,
    val purchasing: Boolean = false,
    val isSubscriptionUi: Boolean = false,
    val backVisible: Boolean = true,
)
