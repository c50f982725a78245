/*
 * A text view that shows the consent line with two clickable links; tapping the view toggles a
 * checked state. setAgreementViewListener builds the text and supplies the link actions and both
 * check icons. Until it is called, no icon is drawn and no change is reported.
 */
package com.ralbenex.accountservices.logic.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import agreement.AgreementViewListener

/**
 * 登录页底部的协议勾选：点击切换勾选，《用户协议》《隐私政策》可点击
 */
class AgreementView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private var listener: AgreementViewListener? = null
    var isChecked = false
        private set

    init {
        // LinkMovementMethod is what makes the ClickableSpan links respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
        setOnClickListener { setChecked(!isChecked) }
    }

    fun setAgreementViewListener(listener: AgreementViewListener) {
        this.listener = listener
        text = SpannableStringBuilder("我已阅读并同意").apply {
            link("《用户协议》") { listener.onAgreementClick() }
            append("和")
            link("《隐私政策》") { listener.onPrivacyClick() }
        }
        showIcon()
    }

    private fun SpannableStringBuilder.link(label: String, onClick: () -> Unit) {
        // The span covers only the appended label, from the old length to the new one. For
        // example, after the 7-character prefix, 《用户协议》 spans 7 to 13.
        val start = length
        append(label)
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun setChecked(checked: Boolean) {
        // Setting the current value again does nothing, so the listener hears only real changes.
        if (checked == isChecked) return
        isChecked = checked
        showIcon()
        listener?.onCheckedChange(checked)
    }

    private fun showIcon() {
        val l = listener ?: return
        setCompoundDrawablesWithIntrinsicBounds(if (isChecked) l.getCheckedIcon() else l.getUncheckedIcon(), 0, 0, 0)
    }
}
