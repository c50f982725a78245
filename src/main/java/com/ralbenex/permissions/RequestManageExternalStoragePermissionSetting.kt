/*
 * Opens the system all-files-access settings screen for this app's own package on API 30 and
 * above. The contract takes no input and returns nothing, so the result code and data are ignored.
 */
package com.ralbenex.permissions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.R)
class RequestManageExternalStoragePermissionSetting: ActivityResultContract<Unit, Unit>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        // A "package" URI built from this app's package name points the settings screen at this
        // app.
        return Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            .setData(Uri.fromParts("package", context.packageName, null))
    }

    override fun parseResult(resultCode: Int, intent: Intent?) {
        // The result is dropped, so callers learn the outcome only by checking the permission
        // again.
        handleResult(resultCode, intent)
    }

    private fun handleResult(resultCode: Int, intent: Intent?) {
        // 返回结果不做处理
    }
}
