/*
 * Function object that sets the shared requested flag, then requests image permissions from the
 * activity with four UI options taken from its constructor, discarding the result in an empty
 * callback.
 */
package com.ralbenex.permissions

import com.ralbenex.permissions.PermissionRequest.Companion.requestImagePermissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState

class ImageStorageNewPermissionAction(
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
        activity.requestImagePermissions(
            rationale = showRationale,
            showDenied = useView,
            cancelable = useLibraryPage,
            showSettings = useSelectedPhotoAccessAlwaysDeniedDialog
        ) {
            //no-op
        }
    }
}
