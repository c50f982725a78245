/*
 * Drives a one-key phone-number login page through phoneHelperLazy, styled from the
 * OneKeyLoginDialog held as the sdkConfig callback in AppConfigHolder. attach binds an activity,
 * setupLoginPage registers the layout, UI config and click listener, prepare starts the login and
 * close quits the page. setOnResult and setOnFailure install callbacks. These map the SDK's string
 * codes to numeric codes and pass them to the caller along with a LoginResultData copy of the
 * TokenRet. ifPrivacyChecked reports a local flag kept from UI click events.
 */
package app.account

import account.session.LoginResultData
import account.session.OneKeyLoginDialog
import account.session.OneKeyLoginHelper
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.LogUtils
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.model.TokenRet
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate

class OneKeyLoginPage : PhoneLoginBase(), OneKeyLoginHelper {

    /**
     * Starts false and changes only when a 700003 click event flips it, whatever privacy state is
     * passed to the SDK.
     */
    private var checkboxChecked = false
    private var enabled = true


    /**
     * Does nothing without an attached activity or a configured callback dialog.
     */
    override fun setupLoginPage() {
        val mActivity = activity
        if (mActivity == null) return
        val dialog = AppConfigHolder.getInstance().sdkConfig.callback ?: return

        // Removes configs from any earlier setup, so a repeated call does not register a second
        // layout or view config.
        phoneHelperLazy.apply {
            removeAuthRegisterXmlConfig()
            removeAuthRegisterViewConfig()
            removePrivacyAuthRegisterViewConfig()
            removePrivacyRegisterXmlConfig()

        }

        // API 26 gets 3 and every other level gets 7; the value is used only by updateScreenSize.
        val orientation = if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O) 3 else 7
        // The delegate hands the inflated custom layout to the dialog's view-inflate callback.
        phoneHelperLazy.addAuthRegisterXmlConfig(
            AuthRegisterXmlConfig.Builder()
                .setLayout(dialog.layoutId,  AuthViewDelegate(dialog)
                )
                .build()
        )
        // Must run before the builder below, whose privacy alert fallbacks read screenWidth and
        // screenHeight.
        updateScreenSize(mActivity, orientation)

        // A privacy alert width or height of zero or less falls back to 3/4 of screenWidth and 1/4
        // of screenHeight. For example, a width of 1080 and a height of 2400 give 810 by 600.
        val authUIConfig = AuthUIConfig.Builder()
            .setNavHidden(true)
            .setLogoHidden(true)
            .setSloganHidden(true)
            .setLogBtnText(dialog.logBtnText)
            .setLogBtnTextColor(dialog.logBtnTextColor)
            .setLogBtnWidth(dialog.logBtnWidth)
            .setLogBtnHeight(dialog.logBtnHeight)
            .setNumFieldOffsetY(dialog.numFieldOffsetY)
            .setLogBtnOffsetY(dialog.logBtnOffsetY)
            .setPrivacyOffsetY(dialog.privacyOffsetY)
            .setLogBtnBackgroundPath(dialog.logBtnBackgroundPath)
            .setAppPrivacyOne(dialog.appPrivacyOneName, dialog.appPrivacyOneUrl)
            .setAppPrivacyTwo(dialog.appPrivacyTwoName, dialog.appPrivacyTwoUrl)
            .setAppPrivacyColor(dialog.appPrivacyColor,dialog.appPrivacyBaseColor)
            .setPrivacyState(dialog.getPrivacyState())
            .setCheckboxHidden(dialog.checkboxHidden)
            .setLogBtnToastHidden(dialog.logBtnToastHidden)
            .setSwitchAccHidden(dialog.switchAccHidden)
            .setCheckboxHidden(dialog.checkboxHidden)
            .setLightColor(dialog.lightColor)
            .setWebViewStatusBarColor(dialog.webViewStatusBarColor)
            .setStatusBarColor(dialog.statusBarColor)
            .setWebNavTextSizeDp(dialog.webNavTextSizeDp)
            .setNumberSizeDp(dialog.numberSizeDp)
            .setNumberColor(dialog.numberColor)
            .setAuthPageActIn(dialog.authPageActInAnimIn, dialog.authPageActInAnimOut)
            .setAuthPageActOut(dialog.authPageActOutAnimIn, dialog.authPageActOutAnimOut)
            .setVendorPrivacyPrefix(dialog.vendorPrivacyPrefix)
            .setVendorPrivacySuffix(dialog.vendorPrivacySuffix)
            .setScreenOrientation(dialog.screenOrientation)
            .setPrivacyAlertIsNeedShow(dialog.privacyAlertIsNeedShow)
            .setPrivacyAlertIsNeedAutoLogin(dialog.privacyAlertIsNeedAutoLogin)
            .setPrivacyAlertMaskIsNeedShow(dialog.privacyAlertMaskIsNeedShow)
            .setPrivacyAlertAlignment(dialog.privacyAlertAlignment)
            .setPrivacyAlertBackgroundColor(dialog.privacyAlertBackgroundColor)
            .setPrivacyAlertOneColor(dialog.privacyAlertOneColor)
            .setPrivacyAlertTwoColor(dialog.privacyAlertTwoColor)
            .setPrivacyAlertThreeColor(dialog.privacyAlertThreeColor)
            .setPrivacyAlertOperatorColor(dialog.privacyAlertOperatorColor)
            .setPrivacyAlertWidth(if(dialog.privacyAlertWidth <=0) (screenWidth*3/4f).toInt() else dialog.privacyAlertWidth)
            .setPrivacyAlertHeight(if(dialog.privacyAlertHeight <=0) (screenHeight/4f).toInt() else dialog.privacyAlertHeight)
            .setPrivacyAlertCornerRadiusArray(dialog.privacyAlertCornerRadiusArray)
            .setPrivacyAlertTitleTextSize(dialog.privacyAlertTitleTextSize)
            .setPrivacyAlertTitleColor(dialog.privacyAlertTitleColor)
            .setPrivacyAlertContentTextSize(dialog.privacyAlertContentTextSize)
            .setPrivacyAlertContentColor(dialog.privacyAlertContentColor)
            .setPrivacyAlertContentBaseColor(dialog.privacyAlertContentBaseColor)
            .setPrivacyAlertContentHorizontalMargin(dialog.privacyAlertContentHorizontalMargin)
            .setPrivacyAlertContentAlignment(dialog.privacyAlertContentAlignment)
            .setPrivacyAlertContentVerticalMargin(dialog.privacyAlertContentVerticalMargin)
            .setPrivacyAlertBtnHeigth(dialog.privacyAlertBtnHeigth)
            .setPrivacyAlertBtnContent(dialog.privacyAlertBtnContent)
            .setPrivacyAlertBtnBackgroundImgPath(dialog.privacyAlertBtnBackgroundImgPath)
            .setPrivacyAlertBtnTextColor(dialog.privacyAlertBtnTextColor)
            .setPrivacyAlertEntryAnimation(dialog.privacyAlertEntryAnimation)
            .create()
        // Kept in the public field as well as handed to the helper, so other code can read the
        // config built last.
        this.authUIConfig = authUIConfig
        phoneHelperLazy.setAuthUIConfig(authUIConfig)
            phoneHelperLazy.setAuthPageUseDayLight(true)
            phoneHelperLazy.keepAuthPageLandscapeFullSreen(true)
            phoneHelperLazy.expandAuthPageCheckedScope(true)
            // Runs for each UI event from the page. 700003 toggles the local checkbox flag, and
            // 700000, 700010 and 700011 show a toast saying the user cancelled one-key login. Any
            // other code is ignored.
            phoneHelperLazy.setUIClickListener { code: String?, context: Context, msg: String? ->
                when (code) {
                    "700003" -> {
                        LogUtils.d("rust", "mActivity ${activity}")
                        checkboxChecked = !checkboxChecked
                    }

                    "700000", "700010", "700011" -> {
                        Toast.makeText(context, "用户取消一键登录", Toast.LENGTH_SHORT).show()
                    }

                }
            }

    }

    var authUIConfig: AuthUIConfig? = null

    /**
     * setupLoginPage returns early while activity is null, so this binding comes first.
     */
    override fun attach(activity: Activity) {
        this.initWithActivity(activity)
    }

    fun startTimer() {
        // Passes 30000 to accelerateLoginPage2.
        accelerateLoginPage2(30000)
    }

    override fun close() {
        phoneHelperLazy.quitLoginPage()
    }



    override fun setOnResult(tokenResult: (code: Int, resultData: LoginResultData?) -> Unit) {
        // Each call replaces successCallback. 600000 maps to 1000 and leaves the loading shown;
        // 600001 maps to 2004, 600002 to 2005, 700000 to 1002, and any other code to 2003. A null
        // ret has a null code, so it reaches the else branch with null result data. Example: a ret
        // with code 600002 hides the loading and calls tokenResult(2005, copy).
        successCallback = { ret->
            val code = ret?.code
            // the loading stays visible only while a successful token is being processed
            when (code) {
                "600000" -> tokenResult.invoke(
                    1000,
                    ret?.convertToTokenResult()
                )

                "600001" -> {
                    hideLoading()
                    tokenResult.invoke(
                        2004,
                        ret?.convertToTokenResult()
                    )
                }

                "600002" -> {
                    hideLoading()
                    tokenResult.invoke(
                        2005,
                        ret?.convertToTokenResult()
                    )
                }

                "700000" -> {
                    hideLoading()
                    tokenResult.invoke(
                        1002,
                        ret?.convertToTokenResult()
                    )
                }

                else -> {
                    hideLoading()
                    tokenResult.invoke(
                        2003,
                        ret?.convertToTokenResult()
                    )
                }

            }
        }

    }

    override fun setResultHandler(onActivityResult: (requestCode: Int, resultCode :Int, data: Intent?) -> Unit) {
        // Passes each activity result from the helper to onActivityResult unchanged.
        phoneHelperLazy.setActivityResultListener{ requestCode,  resultCode, data ->
            onActivityResult.invoke(requestCode,resultCode,data)
        }
    }

    /**
     * This calls startLogin; quitting the page is done by close.
     */
    override fun prepare() {
        startLogin()
    }

    override fun setOnFailure(tokenResult: (code: Int, resultData: LoginResultData?) -> Unit) {
        // Hides the loading for every code before mapping: 700000 gives 1002, and anything else,
        // null included, gives 2003.
        failureCallback = { ret ->
            val code = ret?.code
            hideLoading()
            when (code) {
                "700000" -> tokenResult.invoke(
                    1002,
                    ret?.convertToTokenResult()
                )

                else -> tokenResult.invoke(
                    2003,
                    ret?.convertToTokenResult()
                )


            }
        }

    }

    /**
     * Reflects only the local flag toggled by click events.
     */
    override fun ifPrivacyChecked(): Boolean {
        return checkboxChecked
    }

    /**
     * Passes the seven TokenRet fields by position, so their order must match the LoginResultData
     * constructor parameters.
     */
    private fun TokenRet.convertToTokenResult(): LoginResultData {
        return LoginResultData(
            vendorName,
            code,
            msg,
            carrierFailedResultData,
            requestId,
            requestCode,
            token
        )
    }

    /**
     * Registered with the layout in setupLoginPage; onViewCreated does nothing when the dialog has
     * no inflate callback.
     */
    class AuthViewDelegate(val dialog: OneKeyLoginDialog) : AbstractPnsViewDelegate() {
        override fun onViewCreated(view: View) {
            dialog.getViewInflateCallback()?.onViewInflated(view)
        }
    }

}
