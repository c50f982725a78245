package com.ralbenex.permissions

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
        // This stays true afterwards; it is never cleared here.
        permissionRequested.value = true
        // The Boolean flags go by name, and no always-denied-dialog flag is passed. The callback
        // ignores the result.
        PermissionRequest.requestStoragePermissions(
            activity = activity,
            showRationale = showRationale,
            useView = useView,
            useLibraryPage = useLibraryPage,
            useSelectedPhotoAccessPermission = useSelectedPhotoAccessPermission
        ) {
            //no-op
        }

    }
}
