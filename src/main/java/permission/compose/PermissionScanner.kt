/*
 * Builds display data for the permissions this app declares in its manifest, and reports a
 * combined storage access level. scanPermissions reads the requested names from the package
 * manager and keeps the android.permission.* ones. For each name it records the current grant
 * result, fills title and hint from the two string tables, and takes the base protection level
 * from getProtectionLevel. It then keeps only entries above normal level. getStorageAccessLevel is
 * separate and checks only storage and media grants. The mutable fields are shared singleton state
 * that the methods here neither read nor write.
 */
package permission.compose

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.ralbenex.permissions.R

object PermissionScanner {

    var scanning: Boolean = false

    /**
     * Readable from anywhere but assignable only inside this object.
     */
    var rationaleEnabled: Boolean = true
        private set

    var settingsEnabled: Boolean = true

    /**
     * Both lists are shared and mutable for the life of the process; scanPermissions returns a new
     * list and does not fill allPermissions or deniedPermissions.
     */
    var allPermissions = mutableListOf<PermissionDescription>()

    var deniedPermissions = mutableListOf<PermissionDescription>()

    /**
     * 扫描应用清单文件中声明的所有权限
     */
    fun scanPermissions(context: Context): List<PermissionDescription> {
        // GET_PERMISSIONS is needed for requestedPermissions to be filled in; without the flag the
        // array is null and the scan would always come back empty.
        val packageInfo = context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.GET_PERMISSIONS
        )
        val requestedPermissions = packageInfo.requestedPermissions
        // A manifest that requests no permissions gives a null array, which is returned as an
        // empty list.
        if (requestedPermissions == null) return mutableListOf()
        // Only platform-defined names pass; app-defined or vendor permissions with another prefix
        // are dropped before any lookup is made.
        return requestedPermissions.filter {v->
            v.startsWith("android.permission.")
        }.map {
            // checkSelfPermission returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), and
            // that value becomes state, so a granted entry has state 0 while a denied one matches
            // the -1 default.
            permission ->
            permission to ContextCompat.checkSelfPermission(context, permission)
        }.map {

            // The chain ends by keeping protectionLevel > 0 and then calling distinct(). That
            // drops normal permissions (0) and failed lookups (-1): CAMERA (dangerous, 1) stays,
            // while VIBRATE (normal, 0) goes even though it has its own title. distinct() only
            // removes entries that match in every field.
            PermissionDescription(
                permission = it.first,
                state = it.second
            ).apply {
                // Title, hint and level are filled in for every platform permission, including
                // those the level filter removes afterwards.
                this.title = getPermissionTitle(this.permission, context)
                this.hint = getPermissionHint(this.permission, context)
                this.protectionLevel = getProtectionLevel(this.permission, context)
            }

        }.filter { it.protectionLevel > 0 }.distinct()
    }
    /**
     * 获取权限说明
     */
    fun getPermissionHint(permission: String, context: Context): String {
        // Several permissions share one string: external storage, video, images and user-selected
        // visual media all use the save hint, and fine and coarse location share the location
        // hint. The Manifest constants are plain strings, so names added in newer API levels still
        // match on older devices.
        return when (permission) {
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                context.getString(R.string.permission_save_permissions_hint)
            }

            Manifest.permission.READ_EXTERNAL_STORAGE -> {
                context.getString(R.string.permission_save_permissions_hint)
            }

            // Audio media access shows the record-audio hint rather than the storage hint given to
            // the other media types.
            Manifest.permission.READ_MEDIA_AUDIO -> {
                context.getString(R.string.permission_record_audio_permissions_hint)
            }

            Manifest.permission.READ_MEDIA_VIDEO -> {
                context.getString(R.string.permission_save_permissions_hint)
            }

            Manifest.permission.SET_WALLPAPER_HINTS -> {
                context.getString(R.string.permission_set_wallpaper_hints_permission_hint)
            }

            Manifest.permission.READ_MEDIA_IMAGES -> {
                context.getString(R.string.permission_save_permissions_hint)
            }

            Manifest.permission.RECORD_AUDIO -> {
                context.getString(R.string.permission_recording_permission_hint)
            }

            Manifest.permission.READ_CONTACTS -> {
                context.getString(R.string.permission_read_contacts_permission_hint)
            }

            Manifest.permission.WRITE_CONTACTS -> {
                context.getString(R.string.permission_write_contacts_permission_hint)
            }

            Manifest.permission.ACCESS_FINE_LOCATION -> {
                context.getString(R.string.permission_location_permission_hint)
            }

            Manifest.permission.ACCESS_COARSE_LOCATION -> {
                context.getString(R.string.permission_location_permission_hint)
            }

            Manifest.permission.READ_CALENDAR -> {
                context.getString(R.string.permission_read_calendar_permission_hint)
            }

            Manifest.permission.WRITE_CALENDAR -> {
                context.getString(R.string.permission_write_calendar_permission_hint)
            }

            Manifest.permission.VIBRATE -> {
                context.getString(R.string.permission_vibrate_permission_hint)

            }

            Manifest.permission.READ_PHONE_STATE -> {
                context.getString(R.string.permission_read_phone_state_permission_hint)
            }

            Manifest.permission.CAMERA -> {
                context.getString(R.string.permission_camera_permissions_hint)
            }

            Manifest.permission.REQUEST_INSTALL_PACKAGES -> {
                context.getString(R.string.permission_request_install_packages_permission_hint)
            }

            Manifest.permission.INSTALL_PACKAGES -> {
                context.getString(R.string.permission_install_packages_permission_hint)
            }

            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS -> {
                context.getString(R.string.permission_mount_unmount_filesystems_permission_hint)
            }

            Manifest.permission.SET_WALLPAPER -> {
                context.getString(R.string.permission_set_wallpaper_permission_hint)
            }

            Manifest.permission.NFC -> {
                context.getString(R.string.permission_nfc_permission_hint)
            }

            Manifest.permission.POST_NOTIFICATIONS -> {
                context.getString(R.string.permission_notification_permission_hint)
            }

            Manifest.permission.SYSTEM_ALERT_WINDOW -> {
                context.getString(R.string.permission_system_alert_window_permission_hint)
            }

            Manifest.permission.READ_SMS -> {
                context.getString(R.string.permission_read_sms_permission_hint)
            }
            Manifest.permission.WRITE_CALL_LOG -> {
                context.getString(R.string.permission_write_call_log_permission_hint)
            }

            Manifest.permission.SET_ALARM -> {
                context.getString(R.string.permission_set_alarm_permission_hint)
            }

            Manifest.permission.SEND_SMS -> {
                context.getString(R.string.permission_send_sms_permission_hint)
            }

            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED -> {
                context.getString(R.string.permission_save_permissions_hint)
            }

            else -> {
                // Any name not listed falls back to one generic hint, so different unknown
                // permissions get the same text.
                context.getString(R.string.permission_unknown_permission_hint)
            }
        }
    }


    /**
     * 获取权限标题
     */
    fun getPermissionTitle(permission: String, context: Context): String {
        // Follows the same grouping as getPermissionHint, so a permission shares a title with
        // exactly those it shares a hint with.
        return when(permission){
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                context.getString(R.string.permission_save_permissions)
            }

            Manifest.permission.READ_EXTERNAL_STORAGE -> {
                context.getString(R.string.permission_save_permissions)
            }

            Manifest.permission.READ_MEDIA_AUDIO -> {
                context.getString(R.string.permission_record_audio_permissions)
            }

            Manifest.permission.READ_MEDIA_VIDEO -> {
                context.getString(R.string.permission_save_permissions)
            }

            Manifest.permission.SET_WALLPAPER_HINTS -> {
                context.getString(R.string.permission_set_wallpaper_hints_permission)
            }

            Manifest.permission.READ_MEDIA_IMAGES -> {
                context.getString(R.string.permission_save_permissions)
            }

            Manifest.permission.RECORD_AUDIO -> {
                context.getString(R.string.permission_recording_permission)
            }

            Manifest.permission.READ_CONTACTS -> {
                context.getString(R.string.permission_read_contacts_permission)
            }

            Manifest.permission.WRITE_CONTACTS -> {
                context.getString(R.string.permission_write_contacts_permission)
            }

            Manifest.permission.ACCESS_FINE_LOCATION -> {
                context.getString(R.string.permission_location_permission)
            }

            Manifest.permission.ACCESS_COARSE_LOCATION -> {
                context.getString(R.string.permission_location_permission)
            }

            Manifest.permission.READ_CALENDAR -> {
                context.getString(R.string.permission_read_calendar_permission)
            }

            Manifest.permission.WRITE_CALENDAR -> {
                context.getString(R.string.permission_write_calendar_permission)
            }

            Manifest.permission.VIBRATE -> {
                context.getString(R.string.permission_vibrate_permission)

            }

            Manifest.permission.READ_PHONE_STATE -> {
                context.getString(R.string.permission_read_phone_state_permission)
            }

            Manifest.permission.CAMERA -> {
                context.getString(R.string.permission_camera_permissions)
            }

            Manifest.permission.REQUEST_INSTALL_PACKAGES -> {
                context.getString(R.string.permission_request_install_packages_permission)
            }

            Manifest.permission.INSTALL_PACKAGES -> {
                context.getString(R.string.permission_install_packages_permission)
            }

            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS -> {
                context.getString(R.string.permission_mount_unmount_filesystems_permission)
            }

            Manifest.permission.SET_WALLPAPER -> {
                context.getString(R.string.permission_set_wallpaper_permission)
            }

            Manifest.permission.NFC -> {
                context.getString(R.string.permission_nfc_permission)
            }

            Manifest.permission.READ_SMS -> {
                context.getString(R.string.permission_read_sms_permission)
            }

            Manifest.permission.POST_NOTIFICATIONS -> {
                context.getString(R.string.permission_notification_permission)
            }

            Manifest.permission.SYSTEM_ALERT_WINDOW -> {
                context.getString(R.string.permission_system_alert_window_permission)
            }

            Manifest.permission.WRITE_CALL_LOG -> {
                context.getString(R.string.permission_write_call_log_permission)
            }

            Manifest.permission.SET_ALARM -> {
                context.getString(R.string.permission_set_alarm_permission)
            }

            Manifest.permission.SEND_SMS -> {
                context.getString(R.string.permission_send_sms_permission)
            }

            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED -> {
                context.getString(R.string.permission_save_permissions)
            }

            else -> {
                // An unmapped permission is titled with its full name, such as
                // android.permission.INTERNET, unlike the hint, which falls back to a generic
                // string.
                permission
            }
        }
    }


    /**
     * 获取权限级别
     */
    fun getProtectionLevel(permission: String, context: Context): Int {
        // Any lookup failure, such as a name the system does not define, returns -1, which
        // scanPermissions then filters out along with normal permissions.
        return try {
            val permissionInfo = context.packageManager.getPermissionInfo(permission, 0)
            // From P on, protection gives only the base level (normal 0, dangerous 1, signature
            // 2). Before P, protectionLevel is masked to its base level, dropping the flag bits.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                permissionInfo.protection
            } else {
                // For example, a signature permission with the privileged flag (0x12) masks down
                // to 2.
                permissionInfo.protectionLevel and android.content.pm.PermissionInfo.PROTECTION_MASK_BASE
            }
        } catch (e: Exception) {
            -1
        }
    }


    /**
     * 检查存储权限的具体状态
     * 返回 1：已授权，2：部分授权（用户选择的媒体），3：未授权
     */
    fun getStorageAccessLevel(context: Context): Int {
        // Branches are tried in order and the first match wins, so a full grant (1) takes
        // precedence over a partial one (2).
        return when {
            // On API 33 and above, full access is judged by READ_MEDIA_AUDIO alone; granted images
            // or video without audio do not give 1 here.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_MEDIA_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED -> 1

            // Reached only when the earlier branch did not match. For example, on API 34 with
            // audio denied and only user-selected photos allowed, the result is 2.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    ) == PackageManager.PERMISSION_GRANTED -> 2

            // Checked on every API level, including 33 and above, so a granted
            // READ_EXTERNAL_STORAGE still gives 1 when neither media branch matched; anything else
            // gives 3.
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED -> 1

            else -> 3
        }
    }
}
