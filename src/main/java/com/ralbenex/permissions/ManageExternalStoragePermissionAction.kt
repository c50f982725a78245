/*
 * Function object that sets the shared requested flag, then asks the activity to request
 * manage-external-storage access, passing only the rationale option and an empty callback.
 */
package com.ralbenex.permissions

import com.ralbenex.permissions.PermissionRequest.Companion.requestManageExternalStorage

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState

class ManageExternalStoragePermissionAction(
    private val permissionRequested: MutableState<Boolean>,
    private val activity: ComponentActivity,
    private val showRationale: Boolean
) : () -> Unit {
    override fun invoke() {
        permissionRequested.value = true
        // The request receives only showRationale, and no other option reaches it.
        activity.requestManageExternalStorage(
            showRationale
        ) {
            //no-op
        }
    }
}
