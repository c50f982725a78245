/*
 * Requests permissions from a ComponentActivity and records in SharedPreferences which ones were
 * asked for before, then turns the result into PermissionCallbacks calls. The request side passes
 * granted and hasRequested to the caller's lambda. handlePermissionResult takes the outcome back
 * and calls exactly one callback.
 */
package com.ralbenex.permissions

import android.Manifest
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.core.content.edit
import permission.compose.PermissionCallbacks

fun ComponentActivity.requestPermissions(
    vararg permissions: String,
    callback: (granted: Boolean, hasRequested: Boolean) -> Unit,
) {
    requestPermissionsAndRecord(permissions, callback)
}

/**
 * Private preferences file whose keys are permission strings, each set to true once that
 * permission has been requested.
 */
private const val PREFS_NAME = "ralbenex_permission_request_history"

private fun ComponentActivity.requestPermissionsAndRecord(
    permissions: Array<out String>,
    callback: (granted: Boolean, hasRequested: Boolean) -> Unit,
) {
    val prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    // This is read before the writes below, so the first request for a set reports false. For
    // example, after CAMERA has been asked once, [CAMERA] gives true but [CAMERA, RECORD_AUDIO]
    // gives false. An empty array gives false.
    val hasRequested = permissions.isNotEmpty() && permissions.all { p ->
        prefs.getBoolean(p, false)
    }
    prefs.edit {
        permissions.forEach { p ->
            putBoolean(p, true)
        }
    }
    PermissionUtils.requestMultiplePermissions(this, arrayOf(*permissions)) { granted ->
        callback(granted, hasRequested)
    }
}

/**
 * The checks run in order. A grant comes first. Next, on Android 14 and later, partial media
 * access counts as a denial with true. Next, when checkNeverAskAgain is set and there is no
 * rationale to show, onShowRationale runs. Otherwise onPermissionDenied receives the inverse of
 * rationaleEnabled.
 */
fun handlePermissionResult(
    granted: Boolean,
    hasRequested: Boolean,
    checkNeverAskAgain: Boolean,
    activity: ComponentActivity,
    callbacks: PermissionCallbacks,
    vararg permissions: String,
) {
    if (granted) {
        callbacks.onPermissionGranted()
        return
    }
    // Android 14 部分照片访问：已授予 READ_MEDIA_VISUAL_USER_SELECTED 时跳过“不再询问”检查
    if (Build.VERSION.SDK_INT >= 34 &&
        permissions.contains(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) &&
        PermissionUtils.hasAllPermissions(activity, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
    ) {
        Log.e("PermissionsDispatcher", "requestPermissionsResult: READ_MEDIA_VISUAL_USER_SELECTED granted, skip neverAskAgain check")
        callbacks.onPermissionDenied(true)
        return
    }
    val shouldShowRationale = PermissionUtils.shouldShowRationale(activity, *permissions)
    Log.e("PermissionsDispatcher", "requestPermissionsResult: ${!shouldShowRationale} ${hasRequested}  ${PermissionConfig.rationaleEnabled}")
    if (checkNeverAskAgain && !shouldShowRationale) {
        callbacks.onShowRationale()
    } else {
        callbacks.onPermissionDenied(!PermissionConfig.rationaleEnabled)
    }
}
