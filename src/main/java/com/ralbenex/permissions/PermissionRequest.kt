/*
 * Extension functions on ComponentActivity pick the storage, media, camera or microphone
 * permissions to ask for from the running SDK level and the caller's flags. They then funnel into
 * requestPermissionsWithCallback, requestPermissionsWithListener and finally
 * requestPermissionsInternal. On API 34 the media entry points first read an access level from
 * PermissionUtils and branch on the values 1, 2 and 3. They report a level again through their Int
 * callback once the dialog's lambda runs, while the Boolean-result helpers forward the grant flag.
 * A PermissionsDialog serves as the PermissionCallbacks listener that carries each result back
 * into the caller's lambda, and PermissionRequest is the holder handed to PermissionRequester when
 * a request is deferred.
 */
package com.ralbenex.permissions

import android.Manifest
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.activity.ComponentActivity
import java.lang.ref.WeakReference
import permission.compose.PermissionCallbacks
import permission.compose.PermissionRequester

/**
 * Holds what a deferred request needs so it can be resumed through a PermissionRequester: the
 * listener to notify, the permission names and the activity. Instances are built only in
 * requestPermissionsInternal's rationale branch and in requestManageExternalStorage.
 */
class PermissionRequest {
    /**
     * Receives the outcome of the request. In requestManageExternalStorage this is the same
     * PermissionsDialog that is being shown, so the result flows back to that dialog's lambda.
     */
    val listener: PermissionCallbacks
    /**
     * Declared var, so the names can be replaced after construction. It starts as the vararg
     * passed to the constructor.
     */
    var permissions: Array<out String>
    /**
     * Held weakly so that a pending request does not keep the activity from being garbage
     * collected. get() can return null once the activity is gone, so any reader must handle that
     * case.
     */
    val activity: WeakReference<ComponentActivity>

    /**
     * The vararg arrives as an Array<out String>, so callers that hold an array must spread it
     * with *, as requestPermissionsInternal does with *permission.
     */
    constructor(act: ComponentActivity, listener: PermissionCallbacks, vararg permission: String) {
        this.listener = listener
        permissions = permission
        this.activity = WeakReference(act)
    }

    companion object {

        /**
         * Asks for image and video access and passes callback an Int from
         * PermissionUtils.getCombinedAccessLevel, or the literal 1 or 2, rather than a grant flag.
         * showDenied, cancelable and showSettings only matter on API 34 and above; below that,
         * requestPermissionsWithCallback fixes the dialog flags to true.
         */
        fun ComponentActivity.requestStoragePermissions(rationale: Boolean = false,
                                                        showDenied: Boolean = true,
                                                        cancelable: Boolean = true,
                                                        showSettings: Boolean = true,
                                                        callback: (Int) -> Unit) {
            // On API 34 and above the partial-access permission READ_MEDIA_VISUAL_USER_SELECTED is
            // requested together with images and video. The current level decides whether to
            // prompt at all.
            if (Build.VERSION.SDK_INT >= 34) {
                // Android 14+：图片与视频，包含“已选照片”部分访问权限
                val permissions = mutableListOf<String>()
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
                permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                // basePermissions is the set PermissionsDialog is told about. The same three names
                // are also what both prompting branches below request.
                val basePermissions = permissions.toTypedArray()
                val accessLevel = PermissionUtils.getCombinedAccessLevel(this)
                Log.e("PermissionsDispatcher", "checkAndObtainStoragePermission: $accessLevel")
                // At level 1 the callback fires at once with no prompt. Level 2 prompts only when
                // showDenied is true and otherwise reports 2 unchanged. Level 3 prompts with the
                // rationale turned on whenever the system asks for one.
                when (accessLevel) {
                    1 -> callback(1)
                    2 -> {
                        if (!showDenied) {
                            callback(2)
                            return
                        }
                        Log.e("PermissionsDispatcher", "checkAndObtainStoragePermission: $cancelable,  $showSettings")
                        val extendedPermissions = permissions.toTypedArray()
                        // The Boolean reaching this lambda is only logged. callback gets the level
                        // read again after the prompt, so a caller sees a value such as 1 or 2
                        // rather than true or false.
                        requestPermissionsWithListener(rationale, *extendedPermissions, listener = PermissionsDialog(this, cancelable, showSettings, basePermissions) {
                            Log.e("PermissionsDispatcher", "checkAndObtainStoragePermission: $it")
                            callback(PermissionUtils.getCombinedAccessLevel(this))
                        })
                    }
                    3 -> {
                        // needsRationale is true when the caller passed rationale or when
                        // PermissionUtils.shouldShowRationale reports true for basePermissions.
                        val needsRationale = rationale || PermissionUtils.shouldShowRationale(this, *basePermissions)
                        requestPermissionsWithListener(needsRationale, *basePermissions, listener = PermissionsDialog(this, cancelable, showSettings, basePermissions) {
                            callback(PermissionUtils.getCombinedAccessLevel(this))
                        })
                    }
                }
            } else if (Build.VERSION.SDK_INT >= 33) {
                // Android 13 (API 33)
                val permissions = mutableListOf<String>()
                // API 33 has no partial-access permission, so only images and video are requested
                // and no level is read beforehand. If both are already held,
                // requestPermissionsWithCallback returns at once and the level is read for the
                // callback.
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
                val permissionArray = permissions.toTypedArray()
                requestPermissionsWithCallback(rationale, *permissionArray) {
                    callback(PermissionUtils.getCombinedAccessLevel(this))
                }
            } else {
                // Above SDK 28 only READ_EXTERNAL_STORAGE is requested; at 28 and below
                // WRITE_EXTERNAL_STORAGE is added. For example, SDK 29 yields one permission and
                // SDK 28 yields two.
                val legacyPermissions = if (Build.VERSION.SDK_INT > 28) {
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                } else {
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                requestPermissionsWithCallback(rationale, *legacyPermissions) {
                    callback(PermissionUtils.getCombinedAccessLevel(this))
                }
            }
        }

        /**
         * Resolves true with no UI below API 30, and on API 30+ when
         * Environment.isExternalStorageManager() already reports access. Otherwise it shows a
         * PermissionsDialog for MANAGE_EXTERNAL_STORAGE directly, bypassing
         * requestPermissionsInternal. As a result, neither its hasAllPermissions check nor
         * PermissionConfig applies here.
         */
        fun ComponentActivity.requestManageExternalStorage(rationale: Boolean,
                                                           callback: (Boolean) -> Unit) {
            if (Build.VERSION.SDK_INT >= 30) {
                if (Environment.isExternalStorageManager()) {
                    // 已获得“所有文件访问权限”
                    callback(true)
                    return
                }
            } else {
                // Android 11 以下无需“所有文件访问权限”
                callback(true)
                return
            }

            // 未获得“所有文件访问权限”
            val mPermissionsDialog = PermissionsDialog(this, true, true, arrayOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) { callback(it) }
            // The dialog is shown holding its requester; the positive button proceeds with it. The
            // requester wraps the same dialog as its listener, so the result returns to callback.
            mPermissionsDialog.onRequest(PermissionRequester(PermissionRequest(this, mPermissionsDialog, Manifest.permission.MANAGE_EXTERNAL_STORAGE)))
        }

        /**
         * Boolean-result wrapper that returns true synchronously when every permission is already
         * held. Otherwise it prompts through a PermissionsDialog whose cancelable and showSettings
         * flags are both fixed to true, and it forwards that dialog's Boolean unchanged.
         */
        fun ComponentActivity.requestPermissionsWithCallback(rationale: Boolean,
                                                             vararg permission: String,
                                                             callback: (Boolean) -> Unit) {
            // Returning here means no PermissionsDialog is built when nothing is missing.
            if (PermissionUtils.hasAllPermissions(this, *permission)) {
                // 已授予全部权限
                callback(true)
                return
            }

            requestPermissionsWithListener(rationale, *permission, listener = PermissionsDialog(this, true, true, permission) { callback(it) })
        }

        /**
         * ORs PermissionUtils.shouldShowRationale into the caller's flag, so a rationale is used
         * when either one says so. Passing false never suppresses a rationale the system asks for.
         */
        fun ComponentActivity.requestPermissionsWithListener(rationale: Boolean,
                                                             vararg permission: String,
                                                             listener: PermissionCallbacks) {
            val finalRationale = rationale || PermissionUtils.shouldShowRationale(this, *permission)
            requestPermissionsInternal(finalRationale, *permission, listener = listener)
        }

        /**
         * Used on the PermissionConfig.cancelable path. The top dialog shown alongside the system
         * prompt is dismissed first, then the result goes to handlePermissionResult with the
         * original rationale, activity, listener and permissions.
         */
        private fun dismissAndRetryRequest(dialog: PermissionTopDialog,
                                           rationale: Boolean,
                                           activity: ComponentActivity,
                                           listener: PermissionCallbacks,
                                           permissions: Array<out String>,
                                           isGranted: Boolean,
                                           isDeniedPermanently: Boolean) {
            dialog.dismiss()
            handlePermissionResult(isGranted, rationale, isDeniedPermanently, activity, listener, *permissions)
        }

        /**
         * Same hand-off as dismissAndRetryRequest, but for the path that showed no top dialog, so
         * there is nothing to dismiss.
         */
        private fun retryRequest(rationale: Boolean,
                                 activity: ComponentActivity,
                                 listener: PermissionCallbacks,
                                 permissions: Array<out String>,
                                 isGranted: Boolean,
                                 isDeniedPermanently: Boolean) {
            handlePermissionResult(isGranted, rationale, isDeniedPermanently, activity, listener, *permissions)
        }

        /**
         * Every public entry point ends here. If all permissions are already held, onGranted fires
         * synchronously and nothing is shown. Otherwise the path depends on
         * PermissionConfig.cancelable, then on rationale.
         */
        fun ComponentActivity.requestPermissionsInternal(rationale: Boolean,
                                                         vararg permission: String,
                                                         listener: PermissionCallbacks,
                                                         showTop: Boolean = true) {
            if (PermissionUtils.hasAllPermissions(this, *permission)) {
                listener.onPermissionGranted()
                return
            }
            // PermissionConfig is read as a single shared object, so its cancelable and
            // animationDuration apply to every request. The cancelable parameter of the public
            // entry points goes only to PermissionsDialog and never reaches this branch.
            val config = PermissionConfig

            if (config.cancelable) {
                // The top dialog is scheduled with a delay of config.animationDuration, and the
                // system request is issued straight after without waiting for it. The result
                // callback dismisses the dialog through dismissAndRetryRequest.
                val dialog = PermissionTopDialog(this, *permission)
                dialog.showDelayed(config.animationDuration)
                requestPermissions(*permission) { isGranted, isDeniedPermanently ->
                    dismissAndRetryRequest(dialog, rationale, this, listener, permission, isGranted, isDeniedPermanently)
                }
            } else if (rationale) {
                // Nothing is requested here. The listener gets a PermissionRequester wrapping a
                // PermissionRequest for the same activity, listener and permissions, and the
                // listener must continue the request itself.
                listener.onRequest(PermissionRequester(PermissionRequest(this, listener, *permission)))
            } else {
                // With no top dialog and no rationale, the system prompt is issued directly and
                // its result goes to retryRequest.
                requestPermissions(*permission) { isGranted, isDeniedPermanently ->
                    retryRequest(rationale, this, listener, permission, isGranted, isDeniedPermanently)
                }
            }
        }

        /**
         * Builds the media set from the three content flags. With none of images, video or audio
         * requested, it reports 1 immediately without checking anything. Every value passed to
         * callback is a PermissionUtils.getMediaAccessLevel result or the literal 1 or 2.
         */
        fun ComponentActivity.requestMediaPermissions(requestImages: Boolean,
                                                      requestVideos: Boolean,
                                                      requestAudio: Boolean,
                                                      showDenied: Boolean,
                                                      cancelable: Boolean,
                                                      showSettings: Boolean,
                                                      rationale: Boolean,
                                                      requestLocation: Boolean,
                                                      callback: (Int) -> Unit) {
            if (!(requestImages || requestVideos || requestAudio)) {
                callback(1)
                return
            }
            // The partial-access branch is taken only when audio is not requested. A request that
            // includes audio falls through to the API 33 list even on API 34, so
            // READ_MEDIA_VISUAL_USER_SELECTED is never requested together with READ_MEDIA_AUDIO.
            if (Build.VERSION.SDK_INT >= 34 && !requestAudio) {
                // Android 14+ 且不含音频：图片/视频支持“已选照片”部分访问权限
                val permissions = mutableListOf<String>()
                if (requestImages) {
                    permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                }
                if (requestVideos) {
                    permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
                }
                permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                // ACCESS_MEDIA_LOCATION is added only when it is requested and not already held.
                // For example, asking for images and location on API 34 with location missing
                // gives READ_MEDIA_IMAGES, READ_MEDIA_VISUAL_USER_SELECTED and
                // ACCESS_MEDIA_LOCATION.
                if (requestLocation && !PermissionUtils.hasAllPermissions(this, Manifest.permission.ACCESS_MEDIA_LOCATION)) {
                    permissions.add(Manifest.permission.ACCESS_MEDIA_LOCATION)
                }
                val basePermissions = permissions.toTypedArray()
                val accessLevel = PermissionUtils.getMediaAccessLevel(this)
                Log.e("PermissionsDispatcher", "checkAndObtainStoragePermission: $accessLevel")
                when (accessLevel) {
                    // At level 1 only the location permission is requested, and only when it was
                    // added above. Its Boolean result is ignored, and the level is read again for
                    // the callback.
                    1 -> if (permissions.contains(Manifest.permission.ACCESS_MEDIA_LOCATION)) {
                        requestPermissionsWithCallback(rationale, Manifest.permission.ACCESS_MEDIA_LOCATION) {
                            callback(PermissionUtils.getMediaAccessLevel(this))
                        }
                    } else {
                        callback(1)
                    }
                    2 -> {
                        // With showDenied false, the caller gets 2 back without any prompt or
                        // dialog.
                        if (!showDenied) {
                            callback(2)
                            return
                        }
                        Log.e("PermissionsDispatcher", "checkAndObtainStoragePermission: $cancelable,  $showSettings")
                        val extendedPermissions = permissions.toTypedArray()
                        requestPermissionsWithListener(rationale, *extendedPermissions, listener = PermissionsDialog(this, cancelable, showSettings, basePermissions) {
                            Log.e("PermissionsDispatcher", "checkAndObtainStoragePermission: $it")
                            callback(PermissionUtils.getMediaAccessLevel(this))
                        })
                    }
                    3 -> {
                        val needsRationale = rationale || PermissionUtils.shouldShowRationale(this, *basePermissions)
                        requestPermissionsWithListener(needsRationale, *basePermissions, listener = PermissionsDialog(this, cancelable, showSettings, basePermissions) {
                            callback(PermissionUtils.getMediaAccessLevel(this))
                        })
                    }
                }
            } else if (Build.VERSION.SDK_INT >= 33) {
                // Android 13+
                val permissions = mutableListOf<String>()
                if (requestImages) {
                    permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                }
                if (requestVideos) {
                    permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
                }
                // On this branch READ_MEDIA_AUDIO is requested whenever requestAudio is set. Below
                // API 33 the content flags do not change the list, because images, video and audio
                // all map to the same legacy storage permissions.
                if (requestAudio) {
                    permissions.add(Manifest.permission.READ_MEDIA_AUDIO)
                }
                if (requestLocation && !PermissionUtils.hasAllPermissions(this, Manifest.permission.ACCESS_MEDIA_LOCATION)) {
                    permissions.add(Manifest.permission.ACCESS_MEDIA_LOCATION)
                }
                val permissionArray = permissions.toTypedArray()
                requestPermissionsWithCallback(rationale, *permissionArray) {
                    callback(PermissionUtils.getMediaAccessLevel(this))
                }
            } else {
                // Uses the same legacy selection as requestStoragePermissions, but reports the
                // level through getMediaAccessLevel.
                val legacyPermissions = if (Build.VERSION.SDK_INT > 28) {
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                } else {
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                requestPermissionsWithCallback(rationale, *legacyPermissions) {
                    callback(PermissionUtils.getMediaAccessLevel(this))
                }
            }
        }

        /**
         * Video-only shortcut with images and audio false. On API 34 it therefore takes the
         * partial-access branch of requestMediaPermissions with READ_MEDIA_VIDEO plus
         * READ_MEDIA_VISUAL_USER_SELECTED.
         */
        fun ComponentActivity.requestVideoPermissions(rationale: Boolean,
                                                      showDenied: Boolean,
                                                      cancelable: Boolean,
                                                      showSettings: Boolean,
                                                      requestLocation: Boolean,
                                                      callback: (Int) -> Unit) {
            requestMediaPermissions(false, true, false, showDenied, cancelable, showSettings, rationale, requestLocation, callback)
        }

        /**
         * Standalone video flow with the same level branching as requestMediaPermissions but with
         * no ACCESS_MEDIA_LOCATION handling. Levels come from getMediaAccessLevel, whereas
         * requestStoragePermissions uses getCombinedAccessLevel.
         */
        fun ComponentActivity.requestVideoAndVisualPermissions(rationale: Boolean = false,
                                                               showDenied: Boolean = true,
                                                               cancelable: Boolean = true,
                                                               showSettings: Boolean = true,
                                                               callback: (Int) -> Unit) {
            if (Build.VERSION.SDK_INT >= 34) {
                // Android 14+：视频，包含“已选照片”部分访问权限
                val permissions = mutableListOf<String>()
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
                permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                val basePermissions = permissions.toTypedArray()
                // This level decides the prompt, and it is the same level value that the callback
                // later receives after any prompt.
                val accessLevel = PermissionUtils.getMediaAccessLevel(this)
                Log.e("PermissionsDispatcher", "checkAndObtainStoragePermission: $accessLevel")
                when (accessLevel) {
                    1 -> callback(1)
                    2 -> {
                        if (!showDenied) {
                            callback(2)
                            return
                        }
                        Log.e("PermissionsDispatcher", "checkAndObtainStoragePermission: $cancelable,  $showSettings")
                        val extendedPermissions = permissions.toTypedArray()
                        requestPermissionsWithListener(rationale, *extendedPermissions, listener = PermissionsDialog(this, cancelable, showSettings, basePermissions) {
                            Log.e("PermissionsDispatcher", "checkAndObtainStoragePermission: $it")
                            callback(PermissionUtils.getMediaAccessLevel(this))
                        })
                    }
                    3 -> {
                        val needsRationale = rationale || PermissionUtils.shouldShowRationale(this, *basePermissions)
                        requestPermissionsWithListener(needsRationale, *basePermissions, listener = PermissionsDialog(this, cancelable, showSettings, basePermissions) {
                            callback(PermissionUtils.getMediaAccessLevel(this))
                        })
                    }
                }
            } else if (Build.VERSION.SDK_INT >= 33) {
                // Android 13 (API 33)
                val permissions = mutableListOf<String>()
                // On API 33 only READ_MEDIA_VIDEO is requested, with no partial-access permission
                // and no level check beforehand.
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
                val basePermissions = permissions.toTypedArray()
                requestPermissionsWithCallback(rationale, *basePermissions) {
                    callback(PermissionUtils.getMediaAccessLevel(this))
                }
            } else {
                val legacyPermissions = if (Build.VERSION.SDK_INT > 28) {
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                } else {
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                requestPermissionsWithCallback(rationale, *legacyPermissions) {
                    callback(PermissionUtils.getMediaAccessLevel(this))
                }
            }
        }

        /**
         * Image-only counterpart of requestVideoAndVisualPermissions, with the same three-way
         * branching on API 34 and READ_MEDIA_IMAGES in place of READ_MEDIA_VIDEO.
         */
        fun ComponentActivity.requestImagePermissions(rationale: Boolean = false,
                                                      showDenied: Boolean = true,
                                                      cancelable: Boolean = true,
                                                      showSettings: Boolean = true,
                                                      callback: (Int) -> Unit) {
            if (Build.VERSION.SDK_INT >= 34) {
                // Android 14+：图片，包含“已选照片”部分访问权限
                val permissions = mutableListOf<String>()
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                val basePermissions = permissions.toTypedArray()
                val accessLevel = PermissionUtils.getMediaAccessLevel(this)
                Log.e("PermissionsDispatcher", "checkAndObtainStoragePermission: $accessLevel")
                when (accessLevel) {
                    1 -> callback(1)
                    2 -> {
                        if (!showDenied) {
                            callback(2)
                            return
                        }
                        Log.e("PermissionsDispatcher", "checkAndObtainStoragePermission: $cancelable,  $showSettings")
                        val extendedPermissions = permissions.toTypedArray()
                        requestPermissionsWithListener(rationale, *extendedPermissions, listener = PermissionsDialog(this, cancelable, showSettings, basePermissions) {
                            Log.e("PermissionsDispatcher", "checkAndObtainStoragePermission: $it")
                            callback(PermissionUtils.getMediaAccessLevel(this))
                        })
                    }
                    3 -> {
                        val needsRationale = rationale || PermissionUtils.shouldShowRationale(this, *basePermissions)
                        requestPermissionsWithListener(needsRationale, *basePermissions, listener = PermissionsDialog(this, cancelable, showSettings, basePermissions) {
                            callback(PermissionUtils.getMediaAccessLevel(this))
                        })
                    }
                }
            } else if (Build.VERSION.SDK_INT >= 33) {
                // Android 13 (API 33)
                val permissions = mutableListOf<String>()
                // On API 33 only READ_MEDIA_IMAGES is requested, with no partial-access permission
                // and no level check beforehand.
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                val basePermissions = permissions.toTypedArray()
                requestPermissionsWithCallback(rationale, *basePermissions) {
                    callback(PermissionUtils.getMediaAccessLevel(this))
                }
            } else {
                val legacyPermissions = if (Build.VERSION.SDK_INT > 28) {
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                } else {
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                requestPermissionsWithCallback(rationale, *legacyPermissions) {
                    callback(PermissionUtils.getMediaAccessLevel(this))
                }
            }
        }

        /**
         * Passes showDenied, cancelable and showSettings as true and location as false. Because
         * requestAudio is true, the API 34 branch is skipped, so on API 33+ only READ_MEDIA_AUDIO
         * goes through requestPermissionsWithCallback, where those flags play no part.
         */
        fun ComponentActivity.requestAudioMediaPermissions(rationale: Boolean,
                                                           callback: (Int) -> Unit) {
            requestMediaPermissions(false, false, true, true, true, true, rationale, false, callback)
        }

        /**
         * CAMERA is placed first, followed by otherPermission, and the whole set goes through
         * requestPermissionsWithCallback on every SDK level.
         */
        fun ComponentActivity.requestCameraAndOtherPermissions(rationale: Boolean,
                                                               otherPermission: Array<out String>,
                                                               callback: (Boolean) -> Unit) {
            requestPermissionsWithCallback(rationale, Manifest.permission.CAMERA, *otherPermission, callback = callback)
        }

        /**
         * Adds storage permissions only below API 29, through requestStorageOrOtherPermissions. On
         * API 29+ only CAMERA and otherPermission are requested.
         */
        fun ComponentActivity.requestCameraWithStoragePermissions(rationale: Boolean,
                                                                  otherPermission: Array<out String>,
                                                                  callback: (Boolean) -> Unit) {
            requestStorageOrOtherPermissions(rationale, Manifest.permission.CAMERA, *otherPermission, callback = callback)
        }

        /**
         * Same as requestCameraWithStoragePermissions, with RECORD_AUDIO placed right after CAMERA
         * and before otherPermission.
         */
        fun ComponentActivity.requestCameraAndMicrophonePermissions(rationale: Boolean,
                                                                    otherPermission: Array<out String>,
                                                                    callback: (Boolean) -> Unit) {
            requestStorageOrOtherPermissions(rationale, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, *otherPermission, callback = callback)
        }

        /**
         * Requests images only: requestImages is true and video and audio are false, while
         * location is passed through as given.
         */
        fun ComponentActivity.requestMediaPermissionsWithFlags(rationale: Boolean,
                                                               showDenied: Boolean,
                                                               cancelable: Boolean,
                                                               showSettings: Boolean,
                                                               requestLocation: Boolean,
                                                               callback: (Int) -> Unit) {
            requestMediaPermissions(true, false, false, showDenied, cancelable, showSettings, rationale, requestLocation, callback)
        }

        /**
         * On API 29+ only otherPermission is requested. Below that, READ_EXTERNAL_STORAGE and
         * WRITE_EXTERNAL_STORAGE are placed in front, so SDK 28 with CAMERA and RECORD_AUDIO asks
         * for READ, WRITE, CAMERA and RECORD_AUDIO in that order.
         */
        fun ComponentActivity.requestStorageOrOtherPermissions(rationale: Boolean,
                                                               vararg otherPermission: String,
                                                               callback: (Boolean) -> Unit) {
            if (Build.VERSION.SDK_INT >= 29) {
                requestPermissionsWithCallback(rationale, *otherPermission, callback = callback)
            } else {
                val storagePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                requestPermissionsWithCallback(rationale, *storagePermissions, *otherPermission, callback = callback)
            }
        }
    }
}
