/*
 * Builds two Compose dialogs for a membership purchase: an agreement prompt and a payment method
 * chooser. Neither dialog acts on its own; each user choice is passed as a MemAction to the
 * caller's onAction callback. PaymentMethodDialog remembers one MutableState<Int> per product. The
 * radio rows write 1 or 2 into it, and the confirm button reads it into CompletePayment. The
 * agreement dialog sends DismissNotice on dismiss or cancel, ProtocolClick for the protocol text
 * and AgreeAndPay for continue.
 */
package com.ralbenex.accountservices.ui.mem

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.ralbenex.accountservices.logic.compose.mem.MemAction
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.ui.R

/**
 * Callers read this during composition, so those composables are subscribed to the state and
 * recompose whenever the selection changes.
 */
private fun getSelectedIndex(state: MutableState<Int>): Int = state.value

/**
 * Assigning value invalidates every composable that read it, so both rows and their radio buttons
 * refresh together.
 */
private fun setSelectedIndex(state: MutableState<Int>, index: Int) {
    state.value = index
}

/**
 * A tap outside the dialog or a back press sends the same CancelPayment as the cancel button, so
 * the caller handles both paths as one.
 */
private fun dismissPaymentDialog(onAction: (MemAction) -> Unit) {
    onAction(MemAction.CancelPayment)
}

@Composable
private fun PaymentConfirmButton(
    onAction: (MemAction) -> Unit,
    selectedIndex: MutableState<Int>,
) {
    TextButton(
        onClick = { onPaymentConfirm(onAction, selectedIndex) },
        content = MemComposeDialogComposables.submitPayLambda
    )
}

/**
 * The index is read when the click happens, not when the button was composed. For example, after
 * tapping the second row this sends CompletePayment(2).
 */
private fun onPaymentConfirm(
    onAction: (MemAction) -> Unit,
    selectedIndex: MutableState<Int>,
) {
    onAction(MemAction.CompletePayment(getSelectedIndex(selectedIndex)))
}

@Composable
private fun PaymentCancelButton(onAction: (MemAction) -> Unit) {
    TextButton(
        onClick = { onPaymentCancel(onAction) },
        content = MemComposeDialogComposables.cancelLambda
    )
}

private fun onPaymentCancel(onAction: (MemAction) -> Unit) {
    onAction(MemAction.CancelPayment)
}

/**
 * Each row's selected flag compares the shared index with that row's fixed number, so at most one
 * row is marked. An index other than 1 or 2 would mark neither row.
 */
@Composable
private fun PaymentMethodContent(
    product: ProductDataV2,
    selectedIndex: MutableState<Int>,
) {
    Column {
        // The price is appended after the resource text with a single space, so it shows exactly
        // as product.price formats it.
        Text(
            text = stringResource(R.string.bgas_choose_pay_methon_dialog_wait_pay) + " " + product.price,
            color = Color(0xFFFF6262),
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.height(12.dp))
        val alipayText = stringResource(R.string.bgas_choose_pay_methon_dialog_ali)
        PaymentMethodRow(
            text = alipayText,
            selected = getSelectedIndex(selectedIndex) == 1,
            onClick = { selectAlipay(selectedIndex) }
        )
        val wechatText = stringResource(R.string.bgas_choose_pay_methon_dialog_wx)
        PaymentMethodRow(
            text = wechatText,
            selected = getSelectedIndex(selectedIndex) == 2,
            onClick = { selectWechatPay(selectedIndex) }
        )
    }
}

private fun selectAlipay(selectedIndex: MutableState<Int>) {
    setSelectedIndex(selectedIndex, 1)
}

private fun selectWechatPay(selectedIndex: MutableState<Int>) {
    setSelectedIndex(selectedIndex, 2)
}

@Composable
private fun PaymentMethodRow(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The whole row is clickable and the RadioButton gets the same onClick, so tapping either the
    // circle or the label sets the same index.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(selected = selected, onClick = onClick)
        Text(text = text, fontSize = 14.sp)
    }
}

/**
 * Null or blank input returns an empty AnnotatedString without parsing. Anything else is parsed
 * with fromHtml, so markup inside the resource string is rendered as styled text.
 */
private fun String?.toHtmlAnnotatedString(): AnnotatedString {
    return if (isNullOrBlank()) AnnotatedString("") else AnnotatedString.fromHtml(this)
}

@Composable
fun AgreementConfirmDialog(onAction: (MemAction) -> Unit) {
    // usePlatformDefaultWidth = false removes the platform width cap, so the 0.8 fillMaxWidth in
    // the content sets the dialog width.
    Dialog(
        onDismissRequest = { onAgreementDismiss(onAction) },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        AgreementConfirmDialogContent(onAction)
    }
}

/**
 * Dismissing the dialog is treated the same as pressing cancel, so both send DismissNotice.
 */
private fun onAgreementDismiss(onAction: (MemAction) -> Unit) {
    onAction(MemAction.DismissNotice)
}

@Composable
private fun AgreementConfirmDialogContent(onAction: (MemAction) -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(0.8f),
        shape = RoundedCornerShape(15.dp),
        color = Color.White
    ) {
        AgreementConfirmDialogBody(onAction)
    }
}

@Composable
private fun AgreementConfirmDialogBody(onAction: (MemAction) -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        val tips = stringResource(R.string.bgas_tips)
        Text(
            text = tips,
            modifier = Modifier.padding(top = 25.dp),
            color = Color(0xFF333333),
            fontSize = 16.sp
        )
        // This string comes from the logic module's R class, not this module's. The whole text
        // element sends ProtocolClick, whichever part of it is tapped.
        val protocolText = stringResource(com.ralbenex.accountservices.logic.R.string.bgas_mem_read_confirm_protocol)
            .toHtmlAnnotatedString()
        Text(
            text = protocolText,
            modifier = Modifier
                .padding(top = 15.dp)
                .clickable(onClick = { onAgreementProtocolClick(onAction) }),
            color = Color(0xFF999999),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        // A 1dp full-width box acts as the horizontal divider above the button row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp)
                .height(1.dp)
                .background(Color(0xFFEBEBEB))
        )
        // Both labels take weight 1f and split the row equally on either side of the 1dp vertical
        // divider. The 50dp height gives each cell its full size through fillMaxHeight.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val cancelText = stringResource(R.string.bgas_cancel)
            // clickable follows wrapContentSize, so only the centred text's own bounds respond to
            // taps, not the whole half-row cell.
            Text(
                text = cancelText,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .wrapContentSize(Alignment.Center)
                    .clickable(onClick = { onAgreementCancel(onAction) }),
                color = Color(0xFF999999),
                fontSize = 14.sp
            )
            Box(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight()
                    .background(Color(0xFFEBEBEB))
            )
            val continueText =
                stringResource(com.ralbenex.accountservices.logic.R.string.bgas_confirm_continue)
            // This uses the same layout and tap area as the cancel label, but sends AgreeAndPay.
            // That is the only path out of this dialog toward payment.
            Text(
                text = continueText,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .wrapContentSize(Alignment.Center)
                    .clickable(onClick = { onAgreementConfirm(onAction) }),
                color = Color(0xFFFF6262),
                fontSize = 14.sp
            )
        }
    }
}

private fun onAgreementProtocolClick(onAction: (MemAction) -> Unit) {
    onAction(MemAction.ProtocolClick)
}

private fun onAgreementCancel(onAction: (MemAction) -> Unit) {
    onAction(MemAction.DismissNotice)
}

private fun onAgreementConfirm(onAction: (MemAction) -> Unit) {
    onAction(MemAction.AgreeAndPay)
}

@Composable
fun PaymentMethodDialog(
    product: ProductDataV2,
    onAction: (MemAction) -> Unit,
) {
    // Both ids are remember keys, so a change to either one discards the old state and starts
    // again at the default. Otherwise the selection survives recomposition for as long as the
    // dialog stays in composition.
    val pid = product.pid
    val productId = product.productId
    // 1 = Alipay, 2 = WeChat Pay; reset when the product changes
    val selectedIndex = remember(pid, productId) { mutableStateOf(1) }

    // The same selectedIndex instance goes to the confirm button and the content. This shared
    // state is what lets a row tap decide which index the confirm click sends.
    AlertDialog(
        onDismissRequest = { dismissPaymentDialog(onAction) },
        confirmButton = {
            PaymentConfirmButton(onAction, selectedIndex)
        },
        dismissButton = {
            PaymentCancelButton(onAction)
        },
        title = MemComposeDialogComposables.payTipLambda,
        text = { PaymentMethodContent(product, selectedIndex) }
    )
}
