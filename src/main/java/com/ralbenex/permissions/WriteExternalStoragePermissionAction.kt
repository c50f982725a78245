/*
 * Function object that sets the shared requested flag, then requests storage along with any extra
 * permissions given by the caller, with a callback that does nothing.
 */
package com.ralbenex.permissions

import com.ralbenex.permissions.PermissionRequest.Companion.requestStorageOrOtherPermissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState

class WriteExternalStoragePermissionAction(
    private val permissionRequested: MutableState<Boolean>,
    private val activity: ComponentActivity,
    private val showRationale: Boolean,
    private vararg val permissions: String
) : () -> Unit {
    override fun invoke() {
        permissionRequested.value = true
        // The permissions are spread into separate vararg elements, so an empty list adds nothing
        // beyond what the request itself asks for.
        activity.requestStorageOrOtherPermissions(
            showRationale,
            *permissions
        ) {
            //no-op
        }
    }
}
