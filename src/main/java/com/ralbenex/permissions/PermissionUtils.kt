/*
 * Checks and requests Android runtime permissions for a ComponentActivity and reports storage and
 * media access as levels. Checks go through hasAllPermissions, which skips any permission that
 * permissionMinSdk marks as newer than the running SDK and judges MANAGE_EXTERNAL_STORAGE through
 * Environment instead of the permission check. Each request method either reports true at once
 * when everything is already granted, or registers a DeferredLauncher on the activity's result
 * registry under a random key, launches it and lets it unregister after the first result. The
 * media level methods use 1 for full access, 2 for partial selected-media access and 3 for none.
 */
package com.ralbenex.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.collection.SimpleArrayMap
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import java.util.UUID

/**
 * 权限工具类
 *
 */
object PermissionUtils {
    /** 权限最小兼容的SDK版本 */
    private val permissionMinSdk = SimpleArrayMap<String, Int>(13).apply {
        // Permissions not listed here are treated as available on every SDK; the entries are read
        // only by isPermissionAvailable.
        put("com.android.voicemail.permission.ADD_VOICEMAIL", Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        put(android.Manifest.permission.READ_CALL_LOG, Build.VERSION_CODES.JELLY_BEAN)
        put(android.Manifest.permission.READ_EXTERNAL_STORAGE, Build.VERSION_CODES.JELLY_BEAN)
        put(android.Manifest.permission.WRITE_CALL_LOG, Build.VERSION_CODES.JELLY_BEAN)
        put(android.Manifest.permission.BODY_SENSORS, Build.VERSION_CODES.KITKAT_WATCH)
        put(android.Manifest.permission.SYSTEM_ALERT_WINDOW, Build.VERSION_CODES.M)
        put(android.Manifest.permission.WRITE_SETTINGS, Build.VERSION_CODES.M)
        put(android.Manifest.permission.READ_PHONE_NUMBERS, Build.VERSION_CODES.O)
        put(android.Manifest.permission.ANSWER_PHONE_CALLS, Build.VERSION_CODES.O)
        put(android.Manifest.permission.ACCEPT_HANDOVER, Build.VERSION_CODES.P)
        put(android.Manifest.permission.ACCESS_MEDIA_LOCATION, Build.VERSION_CODES.Q)
        put(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION, Build.VERSION_CODES.Q)
        put(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE, Build.VERSION_CODES.R)
        put(android.Manifest.permission.READ_MEDIA_IMAGES, Build.VERSION_CODES.TIRAMISU)
        put(android.Manifest.permission.READ_MEDIA_VIDEO, Build.VERSION_CODES.TIRAMISU)
    }

    /**
     * Passes the given intent through unchanged and reports true only when the started activity
     * returns RESULT_OK; any other result code, including a cancel, yields false.
     */
    class RequestPermissionContract : ActivityResultContract<Intent, Boolean>() {
        override fun createIntent(context: Context, input: Intent): Intent {
            return input
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return resultCode == Activity.RESULT_OK
        }

    }

    /**
     * Lets a launcher be created first and bound to a registry later; base is set only by
     * registerWithKey, so calling launch or unregister before register throws because the lateinit
     * property is still uninitialized.
     */
    class DeferredLauncher<I, O>(override val contract: ActivityResultContract<I, O>) : ActivityResultLauncher<I>() {
        private lateinit var base: ActivityResultLauncher<I>

        fun register(registry: ActivityResultRegistry, callback: ActivityResultCallback<O>) {
            // A fresh random key per call keeps concurrent requests from sharing one registry
            // entry.
            val key = UUID.randomUUID().toString()
            this.registerWithKey(key, registry, callback)
        }

        fun registerWithKey(key: String, registry: ActivityResultRegistry, callback: ActivityResultCallback<O>) {
            val deffer = this
            // Registering without a lifecycle owner leaves removal to the caller, so the wrapper
            // unregisters itself right after passing the first result on; each instance therefore
            // delivers one result.
            this.base = registry.register(key, contract) { o ->
                callback.onActivityResult(o)
                deffer.unregister()
            }
        }

        override fun launch(input: I) {
            this.base.launch(input)
        }

        override fun launch(input: I, options: ActivityOptionsCompat?) {
            this.base.launch(input, options)
        }

        override fun unregister() {
            this.base.unregister()
        }
    }


    /**
     * 是否有存储权限
     *
     * @param context Context
     * @return Boolean
     */
    fun hasStoragePermission(context: Context): Boolean {
        // From Android 13 only READ_MEDIA_AUDIO is checked; API 29 to 32 check
        // READ_EXTERNAL_STORAGE alone, and API 28 and below also require WRITE_EXTERNAL_STORAGE.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hasAllPermissions(context, android.Manifest.permission.READ_MEDIA_AUDIO)
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            hasAllPermissions(context, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            hasAllPermissions(context, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }


    /**
     * 是否有权限
     *
     * @param context Context
     * @param permission String
     * @return Boolean
     */
    fun hasSelfPermission(context: Context, permission: String): Boolean {
        Log.e("perm_test", "hasSelfPermission:${permission}  ${ContextCompat.checkSelfPermission(context, permission)}")
        try {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        } catch (e: RuntimeException) {
            return false
        }
    }

    /**
     * 是否有所有的权限，对于不可用的权限就默认是授权的
     *
     * @param context Context
     * @param permissions Array<out String>
     * @return Boolean
     */
    fun hasAllPermissions(context: Context, vararg permissions: String): Boolean {
        // An empty permission list returns true, since nothing is left to fail.
        for (permission in permissions) {
            //  特殊处理android.Manifest.permission.MANAGE_EXTERNAL_STORAGE
            if (permission == android.Manifest.permission.MANAGE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) return false
                continue
            }
            // removed or lower SDK ignore
            if (isPermissionAvailable(permission) && !hasSelfPermission(context, permission)) return false
        }
        return true
    }


    /**
     * Returns 1 if images or videos are granted, 2 on API 34 and above when neither is granted but
     * user-selected visual media is, 1 again if READ_EXTERNAL_STORAGE is granted, else 3; below
     * API 33 only READ_EXTERNAL_STORAGE decides between 1 and 3. Branch order matters, since full
     * grants are checked before the partial one.
     */
    fun getMediaAccessLevel(context: Context): Int {
        return when {
            // Android 13+ 使用分类权限
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                when {
                    // 检查新的分类权限
                    ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED -> {
                        1 // 完整访问权限
                    }
                    // Android 14+ 部分访问权限
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                            ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED -> {
                        2 // 表示部分访问权限（Android 14新增的概念）
                    }
                    // 回退到旧权限（保持兼容性）
                    ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED -> {
                        1
                    }

                    else -> {
                        3 // 无权限
                    }
                }
            }

            // Android 12及以下保持原有逻辑
            else -> {
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    1
                } else {
                    3
                }
            }
        }
    }


    /**
     * 获取图片访问权限级别
     * 返回值：1（完整访问）、2（部分访问）或 3（无权限）
     */
    fun getImageAccessLevel(context: Context): Int {
        // Same order as getMediaAccessLevel, but only READ_MEDIA_IMAGES counts as a full grant on
        // API 33 and above.
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                when {
                    ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                    -> 1

                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                            ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED
                    -> 2

                    ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    -> 1

                    else -> 3
                }
            }
            else -> {
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    1
                else 3
            }
        }
    }


    /**
     * 获取综合访问权限描述
     */
    fun getCombinedAccessLevel(context: Context): Int {
        val imageLevel = getImageAccessLevel(context)
        val videoLevel = getVideoAccessLevel(context)

        // Full access needs both kinds at level 1; when one kind is full the other's level wins,
        // so image 1 and video 3 give 3, while image 2 and video 3 give 2 through the partial
        // check, and two 3s give 3.
        return when {
            imageLevel == 1 &&
                    videoLevel == 1 -> 1

            imageLevel == 1 -> videoLevel
            videoLevel == 1 -> imageLevel

            imageLevel == 2 || videoLevel == 2 -> 2

            else -> 3
        }
    }


    /**
     * Mirrors getImageAccessLevel with READ_MEDIA_VIDEO as the full grant.
     */
    fun getVideoAccessLevel(context: Context): Int {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                when {
                    ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED -> 1
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                            ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED -> 2

                    ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED -> 1
                    else -> 3
                }
            }
            else -> {
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    1
                else 3
            }
        }
    }

    private fun isPermissionAvailable(permission: String): Boolean {
        // SimpleArrayMap.get returns null for an unlisted permission, which counts as available;
        // otherwise it is available once the running SDK reaches its entry, so
        // ACCESS_BACKGROUND_LOCATION, mapped to Q, is unavailable on P.
        val minSdk = permissionMinSdk.get(permission)
        return minSdk == null || (minSdk <= Build.VERSION.SDK_INT)
    }


    /** 管理所有文件权限 */
    fun requestManageStorage(activity: ComponentActivity, callback: (allGranted: Boolean) -> Unit) {

        // Below Android 11 this check is true because the permission counts as unavailable there,
        // so the callback gets true and the branch below is only reached on Android 11 and above.
        if (hasAllPermissions(activity, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            callback(true)
            return
        }

        Log.e("perm_test", "requestMultiplePermissions: ")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            DeferredLauncher(RequestManageExternalStoragePermissionSetting()).apply {
                register(activity.activityResultRegistry) {
                    // The contract's own output is ignored; the grant is read again from the
                    // system when the result arrives.
                    callback(hasAllPermissions(activity, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE))
                }
            }.launch(Unit)
        }
    }


    fun requestMultiplePermissions(activity: ComponentActivity, permissions: Array<String>, callback: (allGranted: Boolean) -> Unit) {
        // A lone MANAGE_EXTERNAL_STORAGE is sent to requestManageStorage instead of the
        // multiple-permissions contract.
        if (permissions.size == 1 && permissions[0] == android.Manifest.permission.MANAGE_EXTERNAL_STORAGE) {
            requestManageStorage(activity, callback)
            return
        }
        //  判断是否需要申请权限
        if (hasAllPermissions(activity, *permissions)) {
            callback(true)
            return
        }
        //  权限请求
        DeferredLauncher(ActivityResultContracts.RequestMultiplePermissions()).apply {
            register(activity.activityResultRegistry) { stringBooleanMap ->
                Log.e("perm_test", "requestMultiplePermissions: stringBooleanMap ${stringBooleanMap.values}")
                // Every returned permission that exists on this SDK must be granted. An empty
                // result map counts as not granted.
                val hasAccredit = stringBooleanMap.isNotEmpty() && stringBooleanMap.all { (p, granted) -> granted || !isPermissionAvailable(p) }
                // For example, on API 28 a result of CAMERA granted and ACCESS_BACKGROUND_LOCATION
                // denied still yields true, because the latter is unavailable below Q.
                callback(hasAccredit)
            }
        }.launch(permissions)
    }

    /** 适配动态申请*/
    fun requestPermissions(activity: ComponentActivity, permissions: Array<String>, callback: (allGranted: Boolean) -> Unit) {
        // Below Android 11 RequestPermissionsSetting is always used; from 11 on, only a single
        // MANAGE_EXTERNAL_STORAGE request switches to
        // RequestManageExternalStoragePermissionSetting. Both are launched with Unit as input.
        val contract = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            RequestPermissionsSetting()
        } else {
            if (permissions.size == 1 && permissions[0] == android.Manifest.permission.MANAGE_EXTERNAL_STORAGE) {
                RequestManageExternalStoragePermissionSetting()
            } else {
                RequestPermissionsSetting()
            }
        }

        DeferredLauncher(contract).apply {
            register(activity.activityResultRegistry) {
                // The raw result is passed along, but onRequestResult decides only from the
                // current grant state.
                onRequestResult(callback, activity, permissions, it)
            }
        }.launch(Unit)

    }

    /**
     * 权限申请结果
     *
     * @param onResult Function1<Boolean, Unit>
     * @param activity ComponentActivity
     * @param permissions Array<String>
     * @param it Any?
     */
    private fun onRequestResult(onResult: (allGranted: Boolean) -> Unit, activity: ComponentActivity, permissions: Array<String>, it: Any?) {
        // it is not read; the answer is hasAllPermissions over the original list, so unavailable
        // permissions still count as granted.
        onResult(hasAllPermissions(activity, *permissions))
    }

    fun shouldShowRationale(activity: Activity, vararg permissions: String): Boolean {
        // No permissions means no rationale; otherwise the first permission that wants one returns
        // true and stops the loop.
        if (permissions.isEmpty()) return false
        for (it in permissions) {
            val shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
            Log.e("perm_test", "shouldShowRequestPermissionRationale: $it $shouldShowRequestPermissionRationale")
            if (shouldShowRequestPermissionRationale) return true
        }
        return false
    }

}
