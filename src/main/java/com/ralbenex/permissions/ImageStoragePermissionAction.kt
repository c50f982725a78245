/*
 * Function object that sets the shared requested flag, then calls the activity's flag-driven media
 * permission request with five options from its constructor, and ignores the result callback.
 */
package com.ralbenex.permissions

import com.ralbenex.permissions.PermissionRequest.Companion.requestMediaPermissionsWithFlags

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState

class ImageStoragePermissionAction(
    private val permissionRequested: MutableState<Boolean>,
    private val activity: ComponentActivity,
    private val showRationale: Boolean,
    private val useView: Boolean,
    private val useLibraryPage: Boolean,
    private val useSelectedPhotoAccessPermission: Boolean,
    private val useSelectedPhotoAccessAlwaysDeniedDialog: Boolean
) : () -> Unit {
    override fun invoke() {
        permissionRequested.value = true
        // The options are mapped as follows: useView goes to showDenied, useLibraryPage to
        // cancelable, useSelectedPhotoAccessAlwaysDeniedDialog to showSettings, and
        // useSelectedPhotoAccessPermission to requestLocation.
        activity.requestMediaPermissionsWithFlags(
            rationale = showRationale,
            showDenied = useView,
            cancelable = useLibraryPage,
            showSettings = useSelectedPhotoAccessAlwaysDeniedDialog,
            requestLocation = useSelectedPhotoAccessPermission
        ) {
            //no-op
        }
    }
}
