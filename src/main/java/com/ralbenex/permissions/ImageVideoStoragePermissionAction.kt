/*
 * Function object that sets the shared requested flag, then requests storage permissions for
 * images and video with the constructor's options, and leaves the result callback empty.
 */
package com.ralbenex.permissions

import com.ralbenex.permissions.PermissionRequest.Companion.requestStoragePermissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState

class ImageVideoStoragePermissionAction(
    private val permissionRequested: MutableState<Boolean>,
    private val activity: ComponentActivity,
    private val showRationale: Boolean,
    private val useView: Boolean,
    private val useLibraryPage: Boolean,
    private val useSelectedPhotoAccessPermission: Boolean
) : () -> Unit {
    override fun invoke() {
        permissionRequested.value = true
        // useSelectedPhotoAccessPermission feeds showSettings here, while useView becomes
        // showDenied and useLibraryPage becomes cancelable.
        activity.requestStoragePermissions(
            rationale = showRationale,
            showDenied = useView,
            cancelable = useLibraryPage,
            showSettings = useSelectedPhotoAccessPermission
        ) {
            //no-op
        }

    }
}
