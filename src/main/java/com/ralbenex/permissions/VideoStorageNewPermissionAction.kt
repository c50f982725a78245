package com.ralbenex.permissions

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
        // This is set first and never cleared here.
        permissionRequested.value = true
        // Named arguments pair each Boolean flag with its parameter, and the callback ignores the
        // outcome.
        PermissionRequest.requestVideoAndVisualPermissions(
            activity = activity,
            showRationale = showRationale,
            useView = useView,
            useLibraryPage = useLibraryPage,
            useSelectedPhotoAccessAlwaysDeniedDialog = useSelectedPhotoAccessAlwaysDeniedDialog
        ) {
            //no-op
        }
    }
}
