/*
 * Shows a consent dialog whose body text links the user-agreement and privacy-policy phrases to
 * URLs from AppConfigHolder. The dialog cannot be cancelled and takes 70% of the screen width. The
 * texts are built lazily: welcomeText and privacyText insert the app name, and agreementText adds
 * click and size spans to privacyText. onCreate inflates the binding, then bindContent fills the
 * views. The buttons read the callbacks only when tapped and never dismiss the dialog themselves,
 * so closing it is left to the callbacks.
 */
package com.ralbenex.accountservices.logic.quick

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import app.account.AppConfigHolder
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.databinding.BgasDialogPrivacyBinding
import com.blankj.utilcode.util.AppUtils
import util.ClickGuard
import ui.ColorClickSpan

open class PrivacyDialog(context: Context) : AppCompatDialog(context) {

    /**
     * Assigned only in onCreate; reading it earlier, including through bindContent, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BgasDialogPrivacyBinding

    /**
     * Receives this dialog on Agree so the caller can dismiss it; with a null callback the button
     * does nothing.
     */
    var onPositiveClick: ((Dialog) -> Unit)? = null
    var onNegativeClick: (() -> Unit)? = null

    private var contentReady = false

    /**
     * In Chinese the welcome string is formatted with appName; otherwise the resource is read
     * without arguments.
     */
    open val welcomeText by lazy {
        if (AppConfigHolder.getInstance().isChinese()) {
            context.getString(R.string.welcome_use_app, appName)
        } else {
            context.getString(R.string.welcome_use_app)
        }
    }

    open val appName by lazy {
        AppUtils.getAppName()
    }

    /**
     * Defaults to appName, so both name placeholders in privacyText match unless a subclass
     * overrides one of them.
     */
    open val appNameCopy by lazy {
        appName
    }

    val privacyText by lazy {
        context.getString(R.string.privacy_policy_user_agreement_content2, appName, appNameCopy)
    }

    val agreementText by lazy {
        SpannableStringBuilder(privacyText).apply {
            val configHolder = AppConfigHolder
            val userAgreement = configHolder.getInstance().let {
                if (it.isChinese()) {
                    "用户协议"
                } else {
                    "User Agreement"
                }
            }
            val privacyPolicy = configHolder.getInstance().let {
                if (it.isChinese()) {
                    "隐私政策"
                } else {
                    "Privacy Policy"
                }
            }
            // indexOf finds only the first occurrence. For example, in "Read the User Agreement
            // and Privacy Policy" the agreement phrase starts at 9 and its span covers 9 to 23. A
            // phrase that is missing from the localized text gets no link.
            val userAgreementIndex = privacyText.indexOf(userAgreement)
            val privacyIndex = privacyText.indexOf(privacyPolicy)
            if (userAgreementIndex != -1) {
                addClickSpan(
                    this,
                    userAgreementIndex,
                    userAgreementIndex + userAgreement.length,
                    Color.RED, true
                ) {
                    // The link opens only when the dialog's context is an Activity; otherwise the
                    // tap is ignored.
                    val activity = (context as? Activity) ?: return@addClickSpan
                    //启动协议链接
                    val webUrl = AppConfigHolder.getInstance().getAgreementUrl()
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
                    activity.startActivity(intent)
                }
            }
            if (privacyIndex != -1) {
                addClickSpan(this, privacyIndex, privacyIndex + privacyPolicy.length, Color.RED, true) {
                    val activity = (context as? Activity) ?: return@addClickSpan
                    //启动协议链接
                    val webUrl = AppConfigHolder.getInstance().getPrivacyUrl()
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
                    activity.startActivity(intent)
                }
            }
        }
    }

    fun setOnPositiveClickListener(listener: ((Dialog) -> Unit)?) {
        onPositiveClick = listener
    }

    fun setOnNegativeClickListener(listener: (() -> Unit)?) {
        onNegativeClick = listener
    }

    /**
     * Colours the range from start to end (end exclusive) with colour i through ColorClickSpan,
     * and when isUpSize is set also enlarges it to 1.1 times.
     */
    fun addClickSpan(
        str: SpannableStringBuilder,
        start: Int,
        end: Int,
        i: Int,
        isUpSize: Boolean,
        onClickListener: View.OnClickListener
    ) {
        // 设置不同的字体大小
        val relativeSizeSpan = RelativeSizeSpan(1.1f)
        //创建clickSpan,并设置点击事件
        val clickSpan: ClickableSpan = ColorClickSpan(i, onClickListener)
        str.setSpan(clickSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        if (isUpSize) {
            str.setSpan(relativeSizeSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.apply {
            setBackgroundDrawableResource(R.color.transparent)

            // 设置窗口的宽度为屏幕宽度的70%
            val displayMetrics = context.resources.displayMetrics
            // For example, a 1080-pixel-wide screen gives a 756-pixel-wide dialog, and the height
            // follows the content.
            val width = (displayMetrics.widthPixels * 0.7f).toInt()
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            setLayout(width, height)
        }

        // The binding must exist before bindContent, which writes to its views.
        binding = BgasDialogPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        contentReady = true
        bindContent()
        // Back presses do not close the dialog, so only the two buttons' callbacks can end it.
        setCancelable(false)
    }

    fun bindContent() {
        binding.bgasTvTitle.text = welcomeText

        binding.bgasTvAgree.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            onPositiveClick?.invoke(this)
        }

        binding.bgasTvDisagree.setOnClickListener {
            onNegativeClick?.invoke()
        }


        // Without LinkMovementMethod, the ClickableSpans in agreementText would not respond to
        // taps.
        binding.bgasTvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.bgasTvContent.text = agreementText
    }


}
