/*
 * Function object for taking photos: it sets the shared requested flag, then asks the activity for
 * camera together with storage permissions, and ignores whatever the result callback receives.
 */
package com.ralbenex.permissions

import com.ralbenex.permissions.PermissionRequest.Companion.requestCameraWithStoragePermissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState

class CameraTakePhotoPermissionAction(
    private val permissionRequested: MutableState<Boolean>,
    private val activity: ComponentActivity,
    private val showRationale: Boolean,
    private vararg val permissions: String
) : () -> Unit {
    override fun invoke() {
        permissionRequested.value = true

        // The permissions array is handed over as a single argument without the spread operator,
        // so it may be empty.
        activity.requestCameraWithStoragePermissions(
            showRationale,
            permissions
        ) {
            //no-op
        }
    }
}
