/*
 * Turns a list of requested permissions into a numbered text that explains only the permissions
 * not yet granted, and holds the global settings for the permission dialogs. Each instance pairs a
 * Context with its permissions. buildPermissionMessage checks grants through PermissionUtils and
 * looks up string resources in the companion's permission-to-hint map. The companion's fields are
 * plain vars shared by every instance and caller, so a value set anywhere is what every later
 * reader sees.
 */
package com.ralbenex.permissions

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

/**
 * The permissions keep the caller's order, and the numbered lines of the message follow that
 * order.
 */
class PermissionConfig(
    private val context: Context,
    vararg val permissions: String
){

    /**
     * Returns one numbered line per missing permission that has a hint, such as "1.<camera
     * hint>\n2.<read hint>\n" for [CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE] when
     * none are granted. An empty list, or one where every permission is granted, gives an empty
     * string.
     */
    fun buildPermissionMessage(): String {
        val sb = StringBuilder()
        // Holds the next line number and only goes up when a line is written, so granted, skipped
        // or unmapped permissions leave no gap in the numbering.
        var size = 1
        // WRITE is dropped only when READ is listed and not yet granted, since the READ hint
        // then covers both.
        val hasReadOK =
            permissions.contains(android.Manifest.permission.READ_EXTERNAL_STORAGE) &&
                !hasPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        for (i in permissions.indices) {
            if (hasPermissions(permissions[i])) {
                continue
            }
            if (permissions[i] == android.Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                if (hasReadOK) {
                    continue
                }
            }
            getPermissionHint(permissions[i])?.let {
                sb.append(size).append(".").append(it).append("\n")
                size++
            }
        }
        return sb.toString()
    }

    /**
     * Returns null both for a permission that is not in the map and for a resource id that is not
     * positive, so the caller skips both cases in the same way.
     */
    private fun getPermissionHint(permission: String): String? {
        val permissionHintRes = permissionHintLabels[permission] ?: return null
        return if (permissionHintRes > 0) {
            context.getString(permissionHintRes)
        } else null
    }


    /**
     * Delegates to PermissionUtils.hasAllPermissions, and buildPermissionMessage passes one
     * permission per call.
     */
    private fun hasPermissions(vararg permissions: String): Boolean {
        return PermissionUtils.hasAllPermissions(context, *permissions)
    }

    /**
     * The fields are plain vars, so a value set by any caller applies to every dialog and result
     * handled afterwards.
     */
    companion object Accessor {

        /**
         * 提示所需的权限个数
         */
        const val maxItems = 8

        /**
         * handlePermissionResult reports a plain denial as onPermissionDenied(!rationaleEnabled),
         * so the default false gives true.
         */
        var rationaleEnabled : Boolean = false
        /**
         * 权限对话框主要色
         */
        var accentColor = 0

        /**
         * 权限顶部弹框的文字颜色，0 表示沿用布局颜色
         */
        var textColor = 0

        /**
         * 权限请求的提示的重试次数
         */
        var retryCount = 0

        var cancelable : Boolean = true

        /**
         * 权限对话框的主要布局
         */
        @LayoutRes
        var dialogLayout = R.layout.bgls_dialog_permissions

        /**
         * 权限对话框的顶部布局
         */
        @LayoutRes
        var dialogTopLayout = R.layout.bgls_dialog_permissions_top


        var animationDuration : Long = 250

        /**
         * 权限对话框的标题
         */
        @StringRes
        var titleLabel = R.string.label_permission_title

        /**
         * 权限对话框的主要文字
         *
         */
        @StringRes
        var positiveLabel = R.string.label_permission_positive

        /**
         * 权限对话框的次要文字
         */
        @StringRes
        var negativeLabel = R.string.label_permission_negative

        /**
         * 权限对话框的主要文字
         *
         */
        @StringRes
        var positiveSettingLabel = R.string.label_permission_positive_setting

        /**
         *  各权限描述
         */
        @SuppressLint("InlinedApi")
        private val permissionHintLabels = HashMap<String, Int>().apply {
            // The map is filled once, when the companion is first used, and is keyed by the
            // permission string. This READ hint also has to stand for WRITE, because
            // buildPermissionMessage drops WRITE when it does.
            this[Manifest.permission.READ_EXTERNAL_STORAGE] =
                R.string.label_permission_store_rw_usage_desc
            this[Manifest.permission.WRITE_EXTERNAL_STORAGE] =
                R.string.label_permission_store_w_usage_desc
            this[Manifest.permission.CAMERA] = R.string.label_permission_camera_usage_desc
            this[Manifest.permission.READ_PHONE_STATE] =
                R.string.label_permission_read_phone_state_usage_desc
            this[Manifest.permission.RECORD_AUDIO] =
                R.string.label_permission_record_audio_usage_desc
            // SDK_INT is checked only while the map is built. Below API 33 these media and
            // notification permissions have no hint and are left out of the message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this[Manifest.permission.READ_MEDIA_IMAGES] =
                    R.string.label_permission_read_media_images_usage_desc
                this[Manifest.permission.READ_MEDIA_VIDEO] =
                    R.string.label_permission_read_media_video_usage_desc
                this[Manifest.permission.READ_MEDIA_AUDIO] =
                    R.string.label_permission_read_media_audio_usage_desc
                this[Manifest.permission.POST_NOTIFICATIONS] =
                    R.string.label_permission_post_notifications_usage_desc
            }

            // Fine and coarse location share one hint, so a request for both prints the same text
            // twice when neither is granted.
            this[Manifest.permission.ACCESS_FINE_LOCATION] =
                R.string.permission_location_permission_hint
            this[Manifest.permission.ACCESS_COARSE_LOCATION] =
                R.string.permission_location_permission_hint
            this[Manifest.permission.READ_CALENDAR] = R.string.permission_read_calendar_permission_hint
            this[Manifest.permission.WRITE_CALENDAR] = R.string.permission_write_calendar_permission_hint
            this["com.android.alarm.permission.SET_ALARM"] = R.string.permission_set_alarm_permission_hint
            this[Manifest.permission.SET_WALLPAPER] = R.string.permission_set_wallpaper_permission_hint
            this[Manifest.permission.SET_WALLPAPER_HINTS] = R.string.permission_set_wallpaper_hints_permission_hint
            this[Manifest.permission.VIBRATE] = R.string.permission_vibrate_permission_hint
            this[Manifest.permission.NFC] = R.string.permission_nfc_permission_hint
            this[Manifest.permission.INSTALL_PACKAGES] = R.string.permission_install_packages_permission_hint
            this[Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS] = R.string.permission_mount_unmount_filesystems_permission_hint
            this[Manifest.permission.SYSTEM_ALERT_WINDOW] = R.string.permission_system_alert_window_permission_hint
            // Setting a key that is already present replaces its earlier value, so
            // READ_PHONE_STATE resolves to this resource and not the one set above.
            this[Manifest.permission.READ_PHONE_STATE] = R.string.permission_read_phone_state_permission_hint
            this[Manifest.permission.WRITE_CONTACTS] = R.string.permission_write_contacts_permission_hint
            this[Manifest.permission.WRITE_CALL_LOG] = R.string.permission_write_call_log_permission_hint
            this[Manifest.permission.READ_CONTACTS] = R.string.permission_read_contacts_permission_hint
            this[Manifest.permission.READ_SMS] = R.string.permission_read_sms_permission_hint
            this[Manifest.permission.SEND_SMS] = R.string.permission_send_sms_permission_hint
            this[Manifest.permission.REQUEST_INSTALL_PACKAGES] = R.string.permission_request_install_packages_permission_hint

        }

    }

}
