/*
 * Function object that sets the shared requested flag, then makes one media permission request in
 * which the caller chooses the video, image and audio kinds, along with the UI and location
 * options, and the result callback is left empty.
 */
package com.ralbenex.permissions

import com.ralbenex.permissions.PermissionRequest.Companion.requestMediaPermissions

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
        // The flag flips on every invocation, even if all three need flags are false.
        permissionRequested.value = true
        // Apart from the need flags, the options are mapped as follows: useView goes to
        // showDenied, useLibraryPage to cancelable, useSelectedPhotoAccessAlwaysDeniedDialog to
        // showSettings, and useSelectedPhotoAccessPermission to requestLocation.
        activity.requestMediaPermissions(
            rationale = showRationale,
            requestVideos = needVideo,
            requestImages = needImage,
            requestAudio = needAudio,
            showDenied = useView,
            cancelable = useLibraryPage,
            showSettings = useSelectedPhotoAccessAlwaysDeniedDialog,
            requestLocation = useSelectedPhotoAccessPermission
        ) {
            //no-op
        }
    }
}
