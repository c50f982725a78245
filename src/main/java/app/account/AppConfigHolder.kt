package app.account

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import app.config.AppConfig2
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.ralbenex.accountservices.interfaces.IRemoteConfig

/**
 * The app's configuration, filled by BaseApp: SDK and channel settings, company details, the
 * login/bind-phone, membership and permission pages, the rating prompt, the pay methods, and the
 * SdkInitializer that starts the SDKs.
 */
class AppConfigHolder private constructor() {

    companion object {
        private val holder by lazy { AppConfigHolder() }

        @JvmStatic
        fun getInstance(): AppConfigHolder = holder
    }

    /** The membership page's look and its agreement link. */
    class UiConfig {
        var onAgreement: (() -> Unit)? = null
        var backBtnAlwaysVisible = false
        var isBgaRemoveBgTeam = false
        var isSubscriptionUi = false
        fun getAgreementAction() = onAgreement
        fun isBackBtnAlwaysVisible() = backBtnAlwaysVisible
    }

    /** Which products the membership page asks for and whether it shows a load dialog meanwhile. */
    class MemSession {
        var ids: MutableList<String>? = null
        var showLoadDialog = true
        fun hasProductIds() = !ids.isNullOrEmpty()
        fun productIds() = ids
        fun isShowLoadDialog() = showLoadDialog
        fun init(activity: Activity) {}
    }

    /** The quick login and quick bind flows: both come with the one-key login secret. */
    inner class FeatureConfig {
        fun isQuickLoginEnabled() = isOneKeyLoginEnabled()
        fun isQuickBindEnabled() = isOneKeyLoginEnabled()
    }

    /** The carrier one-key SDK: ready when it reports that this device can run a one-key login. */
    inner class QuickLoginSdk {
        fun isLoginReady() = PhoneNumberAuthHelper.getInstance(context, null).checkEnvAvailable()
        fun isBindReady() = isLoginReady()
    }

    class GradeConfig {
        /** The rating prompt waits until this page is closed. */
        var dialogActivity: Class<*>? = null
    }

    var context: Application? = null
        private set
    val sdkConfig = SdkConfig()
    val accountConfig = AccountConfig()
    val activityConfig = AuthActivityConfig()
    private val memConfig = SplashPageConfig()
    val permissionConfig = PermissionConfig()
    val gradeConfig = GradeConfig()
    val uiConfig = UiConfig()
    val session = MemSession()
    var sdkInitializer: SdkInitializer? = null
    /** Whether the fast-login page offers the other ways to sign in. */
    var otherLoginEnabled = true
    /** Simple mode lets errors of the account pages' navigation through. */
    var simpleMode = false
    /** Hides the user header's name, uid, icon and settings. */
    var memberHidden = false
    /** Hides the settings page's subscription management entry. */
    var subscriptionHidden = false
    private val purchaseState = PurchaseState()
    private val appId = ""
    private val clientId = ""
    private var agreementUrl = ""
    private var privacyUrl = ""
    private var personalInfoUrl = ""
    private var thirdPartyUrl = ""
    private var authSecret = ""
    private val localOnly = false

    fun initContext(app: Application) {
        context = app
    }

    fun context(): Context = context!!

    fun isDebug() = sdkConfig.debug

    fun isChinese() = accountConfig.isChineseLocale

    fun isLocalOnly() = localOnly

    fun getAppId() = appId

    fun getClientId() = clientId

    fun getAgreementUrl() = agreementUrl

    /**
     * The user agreement and privacy policy pages the login, one-key and settings pages open. The
     * personal-info and third-party lists have no page of their own: they open the privacy page.
     */
    fun setPolicyUrls(agreement: String, privacy: String) {
        agreementUrl = agreement
        privacyUrl = privacy
        personalInfoUrl = privacy
        thirdPartyUrl = privacy
    }

    fun getPrivacyUrl() = privacyUrl

    fun getPersonalInfoUrl() = personalInfoUrl

    fun getThirdPartyUrl() = thirdPartyUrl

    fun getChannelConfig() = sdkConfig

    fun getWxConfig() = sdkConfig.wxConfig

    fun getThirdPayConfig() = sdkConfig

    fun getLoginPlatforms(): Set<Int> = sdkConfig.scopes

    fun setPlatform(platform: Int) = sdkConfig.addScope(platform)

    fun isLoggedIn() = AppConfig2.getUserInfo() != null

    fun getUser() = AppConfig2.getUserInfo()

    fun getLoginConfig() = activityConfig

    fun getPageConfig() = activityConfig

    fun getMemConfig() = memConfig

    fun splashPageConfig() = memConfig

    fun purchaseState() = purchaseState

    fun getRemoteConfig(): IRemoteConfig? = sdkInitializer?.remoteConfig

    fun getFeatureConfig() = FeatureConfig()

    fun getQuickLoginSdk() = QuickLoginSdk()

    /** One-key login is on once its auth secret is set. */
    fun isOneKeyLoginEnabled() = authSecret.isNotEmpty()

    fun useFastLogin() = sdkConfig.scopes.any { it == 0 || it == 1 }

    /**
     * The account SDK is set up (BaseApp.initSdk, after the privacy consent): MainActivity then
     * hands the one-key SDK its secret.
     */
    fun isEnabled() = sdkInitializer != null

    /** The one-key login SDK's auth secret, passed to the SDK as given. */
    fun setConfig(secret: String) {
        authSecret = secret
    }

    fun authSecret() = authSecret

    /** Runs each SDK's per-activity start for the main screen. */
    fun attach(activity: Activity): AppConfigHolder {
        sdkInitializer?.initActivity(activity)
        return this
    }

    /** Asks the SDKs for an app update; [silent] skips the check of an ignored version. */
    fun register(activity: ComponentActivity, silent: Boolean, callback: (VersionInfo?) -> Unit) {
        sdkInitializer?.checkAppUpdate(activity, silent, callback)
    }
}
