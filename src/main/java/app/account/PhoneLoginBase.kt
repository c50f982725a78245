/*
 * Wraps a phone number authentication SDK (PhoneNumberAuthHelper) for subclasses, which implement
 * setupLoginPage. initWithActivity must run first: it stores the activity and context, forces
 * creation of the lazy helper, measures the screen in dp, and then calls setupLoginPage. Creating
 * the helper first creates the shared token listener, so every token result from the SDK passes
 * through TokenListener. TokenListener parses the result into TokenRet and forwards it to
 * successCallback or failureCallback. SDK log lines go through AuthLoggerHandler to the app log
 * and to analytics.
 */
package app.account

import app.analytics.AnalyticsInit
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.Surface
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PnsLoggerHandler
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import app.log.Logger

/**
 * 通用手机号登录流程封装。
 */
abstract class PhoneLoginBase {

    /**
     * Set only by initWithActivity. screenWidth and screenHeight below are in dp and are written
     * only by updateScreenSize.
     */
    var activity: Activity? = null
        private set
    /**
     * Passed to getLoginToken, so startLogin depends on initWithActivity having run first.
     */
    private var context: Context? = null
    private var phoneHelper: PhoneNumberAuthHelper? = null
    var screenWidth = 0
        private set
    var screenHeight = 0
        private set
    /**
     * Timeout in milliseconds for getLoginToken. It is private and never reassigned, so startLogin
     * always uses 5000.
     */
    private var timeoutMs = 5_000

    /**
     * Created on first use. The helper's initializer reads it, so it exists before the helper, and
     * startLogin registers this same instance again.
     */
    val tokenListener: TokenResultListener by lazy { createTokenListener() }
    var successCallback: ((TokenRet) -> Unit)? = null
    var failureCallback: ((TokenRet) -> Unit)? = null

    /**
     * If the secret check throws, Kotlin's lazy stores no value, so the next access runs
     * createPhoneHelper again.
     */
    val phoneHelperLazy: PhoneNumberAuthHelper by lazy { createPhoneHelper() }


    private fun createPhoneHelper(): PhoneNumberAuthHelper {
        // Uses the context from AppConfigHolder rather than the activity, and attaches the token
        // listener when the helper is created.
        val helper = PhoneNumberAuthHelper.getInstance(AppConfigHolder.getInstance().context, tokenListener)
        if (AppConfigHolder.getInstance().authSecret().isEmpty()) {
            throw IllegalArgumentException("配置错误 AUTH_SECRET 为空")
        }
        helper.setAuthSDKInfo(AppConfigHolder.getInstance().authSecret())
        helper.reporter.setLoggerEnable(AppConfigHolder.getInstance().isDebug())
        helper.reporter.setUploadEnable(true) //打开日志上报开关
        helper.reporter.setLoggerHandler(AuthLoggerHandler())
        return helper
    }

    /**
     * Mirrors each SDK log level to Logger. When the message is non-null, it also goes to one
     * analytics event object created once per handler, tagged with the level name. A null message
     * is logged as "null" but is not sent.
     */
    class AuthLoggerHandler : PnsLoggerHandler {
        private val buriedPoint = AnalyticsInit.getBuriedPoint("PhoneNumberAuth", null)

        override fun debug(msg: String?) {
            Logger.log("PhoneNumberAuth debug: $msg")
            msg?.let {
                buriedPoint.addMessage("debug", it).send()
            }
        }

        override fun error(msg: String?) {
            Logger.log("PhoneNumberAuth error: $msg")
            msg?.let {
                buriedPoint.addMessage("error", it).send()
            }
        }

        override fun info(msg: String?) {
            Logger.log("PhoneNumberAuth info: $msg")
            msg?.let {
                buriedPoint.addMessage("info", it).send()
            }
        }

        override fun monitor(msg: String?) {
            Logger.log("PhoneNumberAuth monitor: $msg")
            msg?.let {
                buriedPoint.addMessage("monitor", it).send()
            }
        }

        override fun verbose(msg: String?) {
            Logger.log("PhoneNumberAuth verbose: $msg")
            msg?.let {
                buriedPoint.addMessage("verbose", it).send()
            }
        }

        override fun warning(msg: String?) {
            Logger.log("PhoneNumberAuth warning: $msg")
            msg?.let {
                buriedPoint.addMessage("warning", it).send()
            }
        }
    }

    private fun createTokenListener(): TokenResultListener {
        return TokenListener(this)
    }

    /**
     * Holds the owning PhoneLoginBase and reads its callbacks at call time, so callbacks assigned
     * after the helper is built still receive results. A payload that TokenRet.fromJson cannot
     * parse is printed and dropped, and no callback runs.
     */
    class TokenListener(private val that: PhoneLoginBase) : TokenResultListener {

        override fun onTokenSuccess(data: String?) {
            try {
                val ret = TokenRet.fromJson(data)
                that.successCallback?.invoke(ret)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onTokenFailed(data: String?) {
            Logger.log("onTokenFailed: $data")
            try {
                val ret = TokenRet.fromJson(data)
                that.failureCallback?.invoke(ret)
                // The failure callback runs before this check, so it sees the result even when the
                // code leads to closing the login page.
                if ("700000" == ret.code) {
                    that.phoneHelperLazy.quitLoginPage()
                }
                if ("600000" == ret.code) {
                    Logger.log("tokenResultListener:  token success")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Called at the end of initWithActivity, after the screen size is known, so implementations
     * can read screenWidth and screenHeight.
     */
    abstract fun setupLoginPage()

    /**
     * 提前加速获取登录页面
     */
    open fun accelerateLoginPage2(timeoutMs: Int) {
        // The parameter shadows the timeoutMs field. The pre-fetch result is only logged by
        // PreLoginListener and never reaches successCallback or failureCallback.
        phoneHelperLazy.accelerateLoginPage(timeoutMs, PreLoginListener())
    }

    class PreLoginListener : PreLoginResultListener {
        override fun onTokenSuccess(vendor: String) {
            Logger.log("onTokenSuccess: 预取号成功")
        }

        override fun onTokenFailed(vendor: String?, ret: String?) {
            Logger.log("onTokenSuccess: 预取号失败  $vendor  $ret")
        }
    }

    /**
     * 拉起登录页面
     */
    fun startLogin() {
        // Registers the same listener again before each request. It then asks for a token with the
        // 5000 ms default and the context stored by initWithActivity.
        phoneHelperLazy.setAuthListener(tokenListener)
        phoneHelperLazy.getLoginToken(context, timeoutMs)
    }

    /**
     * 关闭loading对话框
     */
    fun hideLoading() {
        phoneHelperLazy.hideLoginLoading()
    }

    fun initWithActivity(mActivity: Activity) {
        activity = mActivity
        context = mActivity
        // Reading the lazy property builds the helper now, so an empty auth secret throws during
        // initialisation rather than at startLogin.
        phoneHelper = phoneHelperLazy
        // Portrait is forced here, which maps to the case that keeps the measured pair: 360 by 800
        // dp gives width 360 and height 800.
        updateScreenSize(mActivity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        setupLoginPage()
    }

    fun updateScreenSize(activity: Activity, orientation: Int) {
        // ScreenUtils reports pixels, and px2dp converts both values to dp before they are stored.
        val screenWidth = SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat())
        val screenHeight = SizeUtils.px2dp(ScreenUtils.getScreenHeight().toFloat())
        var rotation = activity.windowManager.defaultDisplay.rotation
        // SCREEN_ORIENTATION_BEHIND defers to the activity's own requested orientation. Any value
        // outside the two groups below, such as unspecified, leaves the display's current rotation
        // in place.
        val actualOrientation = if (orientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND)
            activity.requestedOrientation else orientation
        // 请求的方向为横屏或竖屏时，以其代替当前旋转角度
        when (actualOrientation) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
            ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE -> rotation = Surface.ROTATION_90

            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT,
            ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT -> rotation = Surface.ROTATION_180
        }
        // 0/180 keep the measured pair, 90/270 swap it. For example, measures 360 and 800 with a
        // landscape request give width 800 and height 360.
        when (rotation) {
            Surface.ROTATION_0,
            Surface.ROTATION_180 -> {
                this.screenWidth = screenWidth
                this.screenHeight = screenHeight
            }

            Surface.ROTATION_90,
            Surface.ROTATION_270 -> {
                this.screenWidth = screenHeight
                this.screenHeight = screenWidth
            }
        }
    }
}
