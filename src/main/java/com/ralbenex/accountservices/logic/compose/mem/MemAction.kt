/*
 * Defines the inputs and outputs of the Compose member screen. MemAction values carry what the
 * user did. MemEvent values carry one-shot instructions back to the screen, such as launching a
 * purchase, showing a message or closing.
 */
package com.ralbenex.accountservices.logic.compose.mem

import com.ralbenex.accountservices.moudle.v2.ProductDataV2

/** Compose 会员页的用户操作 */
sealed class MemAction {
    object BackClick : MemAction()
    data class LoginResult(val success: Boolean) : MemAction()
    data class SelectProduct(val index: Int) : MemAction()
    data class AgreementChanged(val agreed: Boolean) : MemAction()
    object ProtocolClick : MemAction()
    object ServiceClick : MemAction()
    object PayClick : MemAction()
    object AgreeAndPay : MemAction()
    object DismissNotice : MemAction()
    object CancelPayment : MemAction()
    data class CompletePayment(val code: Int) : MemAction()
    object Refresh : MemAction()
    object RestoreClick : MemAction()
}

/** Compose 会员页的一次性事件 */
sealed class MemEvent {
    /**
     * A message given by resource id; Toast carries literal text instead.
     */
    data class ShowMessageRes(val resId: Int) : MemEvent()
    data class Toast(val message: String) : MemEvent()
    data class Track(val subject: String) : MemEvent()
    /**
     * Carries the product to buy, so the screen can start the purchase with it.
     */
    data class LaunchPurchase(val product: ProductDataV2) : MemEvent()
    data class Close(val code: Int, val source: String) : MemEvent()
    data class Exit(val code: Int) : MemEvent()
    object RequireLogin : MemEvent()
    object OpenProtocol : MemEvent()
    object OpenService : MemEvent()
    object ShowLoading : MemEvent()
    object HideLoading : MemEvent()
    object DismissDialog : MemEvent()
}
