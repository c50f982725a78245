/*
 * Function object that sets the shared requested flag, then asks the activity for camera
 * permissions together with the caller-supplied permissions, using an empty result callback.
 */
package com.ralbenex.permissions

import com.ralbenex.permissions.PermissionRequest.Companion.requestCameraAndOtherPermissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState

class CameraPermissionAction(
    private val permissionRequested: MutableState<Boolean>,
    private val activity: ComponentActivity,
    private val showRationale: Boolean,
    private vararg val permissions: String
) : () -> Unit {
    override fun invoke() {
        permissionRequested.value = true
        // The vararg array is passed whole as one argument, not spread, so an empty permissions
        // list arrives as an empty array.
        activity.requestCameraAndOtherPermissions(
            showRationale,
            permissions
        ) {
            //no-op
        }
    }
}
