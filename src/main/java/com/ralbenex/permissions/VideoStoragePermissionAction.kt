/*
 * Function object that sets the shared requested flag, then issues the general media permission
 * request fixed to videos only, with optional audio, and leaves its callback empty.
 */
package com.ralbenex.permissions

import com.ralbenex.permissions.PermissionRequest.Companion.requestMediaPermissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState

class VideoStoragePermissionAction(
    private val permissionRequested: MutableState<Boolean>,
    private val activity: ComponentActivity,
    private val showRationale: Boolean,
    private val needAudio: Boolean,
    private val useVideoView: Boolean,
    private val useVideoLibraryPage: Boolean,
    private val useVideoSelectedPhotoAccessPermission: Boolean
) : () -> Unit {
    override fun invoke() {
        permissionRequested.value = true
        // Images and location are always false and videos always true; only audio and three UI
        // options come from the constructor, with useVideoView going to showDenied,
        // useVideoLibraryPage to cancelable, and useVideoSelectedPhotoAccessPermission to
        // showSettings.
        activity.requestMediaPermissions(
            requestImages = false,
            requestVideos = true,
            rationale = showRationale,
            requestAudio = needAudio,
            showDenied = useVideoView,
            cancelable = useVideoLibraryPage,
            showSettings = useVideoSelectedPhotoAccessPermission,
            requestLocation = false
        ) {
            //no-op
        }
    }
}
