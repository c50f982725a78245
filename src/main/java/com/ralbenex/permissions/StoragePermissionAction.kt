package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState

class StoragePermissionAction(
    private val permissionRequested: MutableState<Boolean>,
    private val activity: ComponentActivity,
    private val showRationale: Boolean,
    private val needVideo: Boolean,
    private val needImage: Boolean,
    private val needAudio: Boolean,
    private val useView: Boolean,
    private val useLibraryPage: Boolean,
    private val useSelectedPhotoAccessPermission: Boolean,
    private val useSelectedPhotoAccessAlwaysDeniedDialog: Boolean
) : () -> Unit {
    override fun invoke() {
        // This becomes true on every invoke and is not reset on denial.
        permissionRequested.value = true
        // Nine arguments go by name; the three need flags and four Boolean options are easy to
        // swap positionally. The outcome is discarded.
        PermissionRequest.requestMediaPermissions(
            activity = activity,
            showRationale = showRationale,
            needVideo = needVideo,
            needImage = needImage,
            needAudio = needAudio,
            useView = useView,
            useLibraryPage = useLibraryPage,
            useSelectedPhotoAccessPermission = useSelectedPhotoAccessPermission,
            useSelectedPhotoAccessAlwaysDeniedDialog = useSelectedPhotoAccessAlwaysDeniedDialog
        ) {
            //no-op
        }
    }
}
