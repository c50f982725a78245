/*
 * Holds the look of the carrier one-key login page as mutable settings that the app fills and the
 * auth page reads back. The first block of properties has private setters, so it changes only
 * through the setter methods. Get-only aliases expose those agreement pairs as name and url
 * fields. The later block of public vars starts at fixed defaults and may be assigned directly.
 */
package account.session

import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes

/**
 * Look of the carrier one-key login page, given by the app through SdkConfig.callback.
 */
open class OneKeyLoginDialog {
    @LayoutRes
    var layoutRes = 0
        private set
    /**
     * Private, with its own getter below, so it is written only together with the layout in
     * setLayout.
     */
    private var viewInflateCallback: ViewInflateCallback? = null
    var title: String? = null
        private set
    var userAgreement: Pair<String, String>? = null
        private set
    var privacyPolicy: Pair<String, String>? = null
        private set
    var textColor = 0
        private set
    @ColorRes
    var backgroundColorRes = 0
        private set

    /**
     * Stores the layout and its inflate callback together, so one is never replaced without the
     * other.
     */
    fun setLayout(@LayoutRes layoutRes: Int, callback: ViewInflateCallback) {
        this.layoutRes = layoutRes
        viewInflateCallback = callback
    }

    fun getViewInflateCallback() = viewInflateCallback

    fun setTitle(title: String) {
        this.title = title
    }

    fun setUserAgreement(name: String, url: String) {
        userAgreement = name to url
    }

    fun setPrivacyPolicy(name: String, url: String) {
        privacyPolicy = name to url
    }

    /**
     * Writes both window fields at once: result becomes textColor and colorResId becomes
     * backgroundColorRes.
     */
    fun setWindowStyle(result: Int, @ColorRes colorResId: Int) {
        textColor = result
        backgroundColorRes = colorResId
    }

    // The carrier auth page's look, read by OneKeyLoginPage.
    val layoutId get() = layoutRes
    /**
     * Name and url of the first link come from the userAgreement pair, so both stay null until
     * setUserAgreement runs.
     */
    val appPrivacyOneName get() = userAgreement?.first
    val appPrivacyOneUrl get() = userAgreement?.second
    /**
     * The second link reads the privacyPolicy pair in the same way and is null until
     * setPrivacyPolicy runs.
     */
    val appPrivacyTwoName get() = privacyPolicy?.first
    val appPrivacyTwoUrl get() = privacyPolicy?.second
    /**
     * Default button text, kept unless the app assigns another string.
     */
    var logBtnText: String = "本机号码一键登录"
    var logBtnTextColor: Int = -0x1
    var logBtnWidth: Int = 300
    var logBtnHeight: Int = 51
    var numFieldOffsetY: Int = 150
    var logBtnOffsetY: Int = 220
    var privacyOffsetY: Int = 300
    var logBtnBackgroundPath: String? = null
    var appPrivacyColor: Int = -0x1000000
    var appPrivacyBaseColor: Int = -0x777778
    var checkboxHidden: Boolean = false
    var logBtnToastHidden: Boolean = false
    var switchAccHidden: Boolean = true
    var lightColor: Boolean = true
    var webViewStatusBarColor: Int = -0x1
    var statusBarColor: Int = -0x1
    var webNavTextSizeDp: Int = 17
    var numberSizeDp: Int = 24
    var numberColor: Int = -0x1000000
    var authPageActInAnimIn: String? = null
    var authPageActInAnimOut: String? = null
    var authPageActOutAnimIn: String? = null
    var authPageActOutAnimOut: String? = null
    /**
     * Default to the book-title marks 《 and 》.
     */
    var vendorPrivacyPrefix: String = "《"
    var vendorPrivacySuffix: String = "》"
    var screenOrientation: Int = 1
    var privacyAlertIsNeedShow: Boolean = true
    var privacyAlertIsNeedAutoLogin: Boolean = true
    var privacyAlertMaskIsNeedShow: Boolean = true
    var privacyAlertAlignment: Int = 17
    var privacyAlertBackgroundColor: Int = -0x1
    var privacyAlertOneColor: Int = -0x1000000
    var privacyAlertTwoColor: Int = -0x1000000
    var privacyAlertThreeColor: Int = -0x1000000
    var privacyAlertOperatorColor: Int = -0x1000000
    var privacyAlertWidth: Int = 0
    var privacyAlertHeight: Int = 0
    /**
     * Null by default, so a reader must handle a missing corner radius array.
     */
    var privacyAlertCornerRadiusArray: IntArray? = null
    var privacyAlertTitleTextSize: Int = 16
    var privacyAlertTitleColor: Int = -0x1000000
    var privacyAlertContentTextSize: Int = 13
    var privacyAlertContentColor: Int = -0x1000000
    var privacyAlertContentBaseColor: Int = -0x777778
    var privacyAlertContentHorizontalMargin: Int = 18
    var privacyAlertContentAlignment: Int = 17
    var privacyAlertContentVerticalMargin: Int = 12
    var privacyAlertBtnHeigth: Int = 44
    var privacyAlertBtnContent: String? = null
    var privacyAlertBtnBackgroundImgPath: String? = null
    var privacyAlertBtnTextColor: Int = -0x1
    var privacyAlertEntryAnimation: String? = null

    /** The privacy box of the auth page starts unchecked. */
    fun getPrivacyState() = false
}
