/*
 * Function object that sets the shared requested flag, then requests video and visual permissions
 * from the activity with four constructor options, and ignores the result callback.
 */
package com.ralbenex.permissions

import com.ralbenex.permissions.PermissionRequest.Companion.requestVideoAndVisualPermissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState

class VideoStorageNewPermissionAction(
    private val permissionRequested: MutableState<Boolean>,
    private val activity: ComponentActivity,
    private val showRationale: Boolean,
    private val useView: Boolean,
    private val useLibraryPage: Boolean,
    private val useSelectedPhotoAccessAlwaysDeniedDialog: Boolean
) : () -> Unit {
    override fun invoke() {
        permissionRequested.value = true
        // The options are mapped as follows: showRationale goes to rationale, useView to
        // showDenied, useLibraryPage to cancelable, and useSelectedPhotoAccessAlwaysDeniedDialog
        // to showSettings.
        activity.requestVideoAndVisualPermissions(
            rationale = showRationale,
            showDenied = useView,
            cancelable = useLibraryPage,
            showSettings = useSelectedPhotoAccessAlwaysDeniedDialog
        ) {
            //no-op
        }
    }
}
