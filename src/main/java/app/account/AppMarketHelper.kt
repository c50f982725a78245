package app.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.ralbenex.accountservices.interfaces.IComment
import app.log.Logger
import app.util.ServiceLoaderUtils
import java.util.Locale

object AppMarketHelper {
    private var iComment: IComment? = null
    /**
     * Gives the installed version code of another package, using longVersionCode from API 28, or
     * -1 when the package is not found.
     */
    private fun getAppVersionCode(context: Context, appPackageName: String): Long {
        try {
            val packageInfo = context.packageManager.getPackageInfo(appPackageName, 128)
            if (packageInfo != null) {
                return if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
            }
        } catch (ignored: PackageManager.NameNotFoundException) {
            // This can be ignored.
        }
        return -1
    }

    /**
     * 打开应用市场评分
     */
    suspend fun openAppMarket(activity : Activity): Boolean {

        val isGoogle = AppConfigHolder.getInstance().getChannelConfig().isGoogleChannel
        Logger.log("openAppMarket", "isGoogle:" + isGoogle + ",iComment:" + (iComment == null))
        if (isGoogle) {
            if (iComment == null) {
                // The loop keeps the last implementation the loader yields, and the field caches
                // it for later calls.
                for (iComment in ServiceLoaderUtils.load(
                    IComment::class.java
                )) {
                    this.iComment = iComment
                }
            }
            Logger.log("openAppMarket", "iComment:$iComment")
            val iComment = iComment
            if (iComment != null) {
                try {
                    if (iComment.toReview(activity)) return true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        Logger.log("openAppMarket", "---------")
        try {
            var uri = ""
            var pkgName = ""
            // The xiaomi/redmi branch and any brand not listed leave uri and pkgName empty, so the
            // default market URI is used with no package set.
            when (Build.BRAND.lowercase(Locale.ROOT)) {
                "xiaomi", "redmi" -> {
                }

                "huawei" -> {
                    pkgName = "com.huawei.appmarket"
                }

                "honor" -> {
                    pkgName = "com.hihonor.appmarket"
                }

                "vivo" -> {
                    uri = "market://details?th_name=need_comment&id="
                    pkgName = "com.bbk.appstore"
                }

                "oppo", "realme", "oneplus" -> {
                    // Minimum store version code accepted. The com.oppo.market check runs second,
                    // so it wins when both stores qualify. The oaps URI is set even when neither
                    // store qualifies, and the intent then has no package.
                    var code: Long = 84000
                    if (getAppVersionCode(activity, "com.heytap.market") >= code) {
                        pkgName = "com.heytap.market"
                    }
                    if (getAppVersionCode(activity, "com.oppo.market") >= code) {
                        pkgName = "com.oppo.market"
                    }
                    uri = "oaps://mk/developer/comment?pkg="
                }
            }
            if (TextUtils.isEmpty(uri)) {
                uri = "market://details?id="
            }
            // Example: on a vivo device the URI is the th_name prefix followed by this app's
            // package name, and the intent is limited to com.bbk.appstore.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri + activity.packageName))
            if (!TextUtils.isEmpty(pkgName)) {
                intent.setPackage(pkgName)
            }
            // Both resolveActivity and queryIntentActivities must find a handler before the
            // brand-specific intent is started.
            val canResolveActivity = intent.resolveActivity(activity.packageManager) != null
            if (canResolveActivity) {
                val resolves =
                    activity.packageManager.queryIntentActivities(intent, 0)
                if (resolves.isNotEmpty()) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                    return true
                }
            }
            // No package is set here; if nothing handles the intent, startActivity throws and the
            // catch below returns false.
            val intent2 =
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent2)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.log(AppMarketHelper::class.java.simpleName, "手机无应用商店")
            return false
        }
    }

}
