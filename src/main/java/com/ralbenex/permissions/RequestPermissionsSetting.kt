/*
 * Opens the system application-details settings page for this app, where the user can change
 * permissions by hand. The screen's result is discarded.
 */
package com.ralbenex.permissions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

class RequestPermissionsSetting: ActivityResultContract<Unit, Unit>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        // A "package" URI built from the current package name picks which app's details page
        // opens.
        return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
    }

    override fun parseResult(resultCode: Int, intent: Intent?) {
        handleResult(resultCode, intent)
    }

    private fun handleResult(resultCode: Int, intent: Intent?) {
        // 返回结果不做处理
    }
}
