// Stand-in for Aliyun number authentication (com.mobile.auth.gatewayauth, a vendor SDK that is not
// served): no carrier network can be reached here, so a token request fails with the SDK's
// "no SIM / mobile network" answer, delivered later on the main thread as the SDK does, and the
// environment check reports that no one-key login can run.
package com.mobile.auth.gatewayauth

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate

interface TokenResultListener {
    fun onTokenSuccess(data: String?)
    fun onTokenFailed(data: String?)
}

interface PreLoginResultListener {
    fun onTokenSuccess(vendor: String)
    fun onTokenFailed(vendor: String?, ret: String?)
}

interface PnsLoggerHandler {
    fun verbose(msg: String?)
    fun debug(msg: String?)
    fun info(msg: String?)
    fun warning(msg: String?)
    fun error(msg: String?)
    fun monitor(msg: String?)
}

fun interface AuthUIControlClickListener {
    fun onClick(code: String?, context: Context, msg: String?)
}

fun interface ActivityResultListener {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}

/**
 * Logging and upload switches and the handler are ignored here, so the handler never receives a
 * message, unlike the SDK, which passes its log lines to a registered handler.
 */
class PnsReporter {
    fun setLoggerEnable(enable: Boolean) {}
    fun setUploadEnable(enable: Boolean) {}
    fun setLoggerHandler(handler: PnsLoggerHandler) {}
}

class AuthRegisterXmlConfig private constructor(val layoutId: Int, val delegate: AbstractPnsViewDelegate?) {
    class Builder {
        private var layoutId = 0
        private var delegate: AbstractPnsViewDelegate? = null
        fun setLayout(layoutId: Int, delegate: AbstractPnsViewDelegate) = apply { this.layoutId = layoutId; this.delegate = delegate }
        fun build() = AuthRegisterXmlConfig(layoutId, delegate)
    }
}

/**
 * Every setter drops its value and create() gives an empty config, so none of these choices shape
 * any page, unlike the SDK, where they style the auth page.
 */
class AuthUIConfig private constructor() {
    class Builder {
        fun setNavHidden(v: Boolean) = this
        fun setLogoHidden(v: Boolean) = this
        fun setSloganHidden(v: Boolean) = this
        fun setLogBtnText(v0: String) = this
        fun setLogBtnTextColor(v0: Int) = this
        fun setLogBtnWidth(v0: Int) = this
        fun setLogBtnHeight(v0: Int) = this
        fun setNumFieldOffsetY(v0: Int) = this
        fun setLogBtnOffsetY(v0: Int) = this
        fun setPrivacyOffsetY(v0: Int) = this
        fun setLogBtnBackgroundPath(v0: String?) = this
        fun setAppPrivacyOne(v0: String?, v1: String?) = this
        fun setAppPrivacyTwo(v0: String?, v1: String?) = this
        fun setAppPrivacyColor(v0: Int, v1: Int) = this
        fun setPrivacyState(v: Boolean) = this
        fun setCheckboxHidden(v0: Boolean) = this
        fun setLogBtnToastHidden(v0: Boolean) = this
        fun setSwitchAccHidden(v0: Boolean) = this
        fun setLightColor(v0: Boolean) = this
        fun setWebViewStatusBarColor(v0: Int) = this
        fun setStatusBarColor(v0: Int) = this
        fun setWebNavTextSizeDp(v0: Int) = this
        fun setNumberSizeDp(v0: Int) = this
        fun setNumberColor(v0: Int) = this
        fun setAuthPageActIn(v0: String?, v1: String?) = this
        fun setAuthPageActOut(v0: String?, v1: String?) = this
        fun setVendorPrivacyPrefix(v0: String) = this
        fun setVendorPrivacySuffix(v0: String) = this
        fun setScreenOrientation(v0: Int) = this
        fun setPrivacyAlertIsNeedShow(v0: Boolean) = this
        fun setPrivacyAlertIsNeedAutoLogin(v0: Boolean) = this
        fun setPrivacyAlertMaskIsNeedShow(v0: Boolean) = this
        fun setPrivacyAlertAlignment(v0: Int) = this
        fun setPrivacyAlertBackgroundColor(v0: Int) = this
        fun setPrivacyAlertOneColor(v0: Int) = this
        fun setPrivacyAlertTwoColor(v0: Int) = this
        fun setPrivacyAlertThreeColor(v0: Int) = this
        fun setPrivacyAlertOperatorColor(v0: Int) = this
        fun setPrivacyAlertWidth(v: Int) = this
        fun setPrivacyAlertHeight(v: Int) = this
        fun setPrivacyAlertCornerRadiusArray(v0: IntArray?) = this
        fun setPrivacyAlertTitleTextSize(v0: Int) = this
        fun setPrivacyAlertTitleColor(v0: Int) = this
        fun setPrivacyAlertContentTextSize(v0: Int) = this
        fun setPrivacyAlertContentColor(v0: Int) = this
        fun setPrivacyAlertContentBaseColor(v0: Int) = this
        fun setPrivacyAlertContentHorizontalMargin(v0: Int) = this
        fun setPrivacyAlertContentAlignment(v0: Int) = this
        fun setPrivacyAlertContentVerticalMargin(v0: Int) = this
        fun setPrivacyAlertBtnHeigth(v0: Int) = this
        fun setPrivacyAlertBtnContent(v0: String?) = this
        fun setPrivacyAlertBtnBackgroundImgPath(v0: String?) = this
        fun setPrivacyAlertBtnTextColor(v0: Int) = this
        fun setPrivacyAlertEntryAnimation(v0: String?) = this
        fun create() = AuthUIConfig()
    }
}

class PhoneNumberAuthHelper private constructor(private var listener: TokenResultListener?) {
    val reporter = PnsReporter()
    private val main = Handler(Looper.getMainLooper())

    fun setAuthSDKInfo(secret: String) {}
    /** No carrier network here: this device cannot run a one-key login. */
    fun checkEnvAvailable() = false
    fun setAuthListener(listener: TokenResultListener) { this.listener = listener }
    /**
     * Pre-login fails here too, with no vendor name and the same no-network answer a token request
     * gets.
     */
    fun accelerateLoginPage(timeout: Int, listener: PreLoginResultListener) {
        main.post { listener.onTokenFailed(null, NO_NETWORK) }
    }
    /**
     * The timeout is unused; the failure goes to whichever listener is held when the posted block
     * runs.
     */
    fun getLoginToken(context: Context?, timeout: Int) {
        main.post { listener?.onTokenFailed(NO_NETWORK) }
    }
    /**
     * These page and config calls do nothing, and no auth page ever opens, so click and
     * activity-result listeners are never called.
     */
    fun hideLoginLoading() {}
    fun quitLoginPage() {}
    fun removeAuthRegisterXmlConfig() {}
    fun removeAuthRegisterViewConfig() {}
    fun removePrivacyAuthRegisterViewConfig() {}
    fun removePrivacyRegisterXmlConfig() {}
    fun addAuthRegisterXmlConfig(config: AuthRegisterXmlConfig) {}
    fun setAuthUIConfig(config: AuthUIConfig) {}
    fun setAuthPageUseDayLight(use: Boolean) {}
    fun keepAuthPageLandscapeFullSreen(keep: Boolean) {}
    fun expandAuthPageCheckedScope(expand: Boolean) {}
    fun setUIClickListener(listener: AuthUIControlClickListener) {}
    fun setActivityResultListener(listener: ActivityResultListener) {}

    companion object {
        private const val NO_NETWORK = """{"code":"600008","msg":"移动网络未开启"}"""
        private var instance: PhoneNumberAuthHelper? = null

        @JvmStatic
        fun getInstance(context: Context?, listener: TokenResultListener?) =
            (instance ?: PhoneNumberAuthHelper(listener).also { instance = it }).also { if (listener != null) it.listener = listener }
    }
}
