/*
 * Sets up the WeChat Open SDK for the account module. init(context) only records platform code 3
 * in AppConfigHolder. needAgreePrivacyInit registers the app id from the WeChat config with the
 * SDK. It then checks that the host app declares the two wxapi entry activities in its manifest
 * and ships them as loadable classes. A missing declaration or class stops the call with
 * IllegalStateException.
 */
package app.account

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import com.ralbenex.accountservices.interfaces.IInit
import app.log.Logger
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WeChatInit : IInit {

    override fun init(context: Context) {
        Logger.log("WXInit init")
        AppConfigHolder.getInstance().setPlatform(3)
    }

    /**
     * Class.forName also initializes the class when it is found. Only ClassNotFoundException maps
     * to false, so other loading errors propagate.
     */
    fun classExists(className: String): Boolean = try {
        Class.forName(className)
        true
    } catch (_: ClassNotFoundException) {
        false
    }

    /**
     * Delegates to the interface default without change, as requestRemoteConfig does below.
     */
    override fun checkUpdateApp(activity: ComponentActivity, ignoreVersion: Boolean, action: ((VersionInfo?) -> Unit)?): Boolean {
        return super.checkUpdateApp(activity, ignoreVersion, action)
    }

    override fun needAgreePrivacyInit(application: Application?) {
        Logger.log("WXInit needAgreePrivacyInit")
        val accountInfo = AppConfigHolder.getInstance().getWxConfig()
        // Without a WeChat config, nothing is registered and no checks run.
        if (accountInfo != null) {
            WXAPIFactory.createWXAPI(application, accountInfo.appId, true).registerApp(accountInfo.appId)

            // With a null application, the app id is still registered but the manifest and class
            // checks are skipped.
            if (application != null) {
                val packageName = application.packageName
                // Names are built from the package name, so com.example.app gives
                // com.example.app.wxapi.WXEntryActivity.
                val wxEntryActivityName = "$packageName.wxapi.WXEntryActivity"
                val wxPayEntryActivityName = "$packageName.wxapi.WXPayEntryActivity"

                // 检查清单文件中是否已配置WXEntryActivity
                try {
                    // GET_ACTIVITIES is needed for packageInfo.activities to be filled. A null
                    // array counts as neither activity being declared.
                    val packageInfo = application.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                    val activities = packageInfo.activities

                    val hasWxEntryActivity = activities?.any { it.name == wxEntryActivityName } ?: false
                    val hasWxPayEntryActivity = activities?.any { it.name == wxPayEntryActivityName } ?: false

                    // Both manifest declarations are checked before either class is looked up, and
                    // the first missing item stops the remaining checks.
                    if (!hasWxEntryActivity) {
                        val errorMsg = "WXEntryActivity not found in manifest! Please add $wxEntryActivityName to your AndroidManifest.xml"
                        Logger.log(errorMsg)
                        throw IllegalStateException(errorMsg)
                    }

                    if (!hasWxPayEntryActivity) {
                        val errorMsg = "WXPayEntryActivity not found in manifest! Please add $wxPayEntryActivityName to your AndroidManifest.xml"
                        Logger.log(errorMsg)
                        throw IllegalStateException(errorMsg)
                    }

                    // 检查WXEntryActivity类是否存在
                    if (!classExists(wxEntryActivityName)) {
                        val errorMsg = "WXEntryActivity class does not exist: $wxEntryActivityName, Please create it and inherit BaseWXEntryActivity\""
                        Logger.log(errorMsg)
                        throw IllegalStateException(errorMsg)
                    } else {
                        Logger.debug("WXEntryActivity class exists: $wxEntryActivityName")
                    }

                    if (!classExists(wxPayEntryActivityName)) {
                        val errorMsg = "WXPayEntryActivity class does not exist: $wxPayEntryActivityName, Please create it and inherit BaseWXPayEntryActivity"
                        Logger.log(errorMsg)
                        throw IllegalStateException(errorMsg)
                    } else {
                        Logger.debug("WXPayEntryActivity class exists: $wxPayEntryActivityName")
                    }
                    Logger.log("WXEntryActivity found: $wxEntryActivityName  and WXPayEntryActivity found: $wxPayEntryActivityName")
                } catch (e: PackageManager.NameNotFoundException) {
                    val errorMsg = "Package not found when checking WXEntryActivity configuration"
                    Logger.log(errorMsg)
                    throw IllegalStateException(errorMsg, e)
                }
            }
        }
    }

    override fun requestRemoteConfig(isOpenList: Boolean) {
        super.requestRemoteConfig(isOpenList)
    }

    /**
     * Only logs; there is no per-activity setup.
     */
    override fun init(activity: Activity) {
        Logger.log("WXInit activity init")
    }

}
