/*
 * Shows a screen that lists the app's permissions with their current state and lets the user grant
 * each one. loadPermissions builds the rows once in onCreate and puts them into a Compose state
 * that Home renders. It merges the PermissionScanner catalogue with the manifest scan, drops
 * storage and denied-list entries, and moves the media rows to the top. Tapping a row either
 * starts an in-app request or opens the system app-details page. Request callbacks and every
 * resume after the first call refreshPermissionStatus, which rewrites each row's state in place
 * and republishes the same list.
 */
package com.ralbenex.permissions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import coil3.compose.AsyncImage
import com.blankj.utilcode.util.AppUtils
import com.ralbenex.permissions.PermissionRequest.Companion.requestImagePermissions
import com.ralbenex.permissions.PermissionRequest.Companion.requestPermissionsWithCallback
import com.ralbenex.permissions.PermissionRequest.Companion.requestStoragePermissions
import com.ralbenex.permissions.PermissionRequest.Companion.requestVideoAndVisualPermissions
import permission.compose.ClickableUtils.noAnimClickable
import permission.compose.PermissionDescription
import permission.compose.PermissionScanner

class PermissionActivity1 : ComponentActivity() {

    /**
     * With neverEqualPolicy, every assignment counts as a change. That lets
     * refreshPermissionStatus mutate the rows, assign the very same list back and still trigger
     * recomposition. Under the default structural policy, assigning the same instance would be
     * ignored.
     */
    private var permissionItems = mutableStateOf(mutableListOf<PermissionDescription>(), neverEqualPolicy())
    /**
     * Lets onResume skip its first call, which follows onCreate directly, because loadPermissions
     * has just computed every state.
     */
    private var isFirstResume = true


    /**
     * Output appears only while PermissionScanner.rationaleEnabled is set.
     */
    private fun logDebug(msg: String) {
        if (PermissionScanner.rationaleEnabled) {
            Log.e("PermissionActivity", msg)
        }
    }

    @Composable
    fun Home(permissions: List<PermissionDescription> = permissionItems.value) {
        val scrollState = rememberScrollState()
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    colorResource(R.color.white)
                ).statusBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The 10dp padding is applied before the 24dp size and the 3dp padding after it.
                // The icon therefore draws in 18dp, and only that inner area handles the tap that
                // finishes the activity.
                AsyncImage(
                    model = R.drawable.ic_gray_back,
                    contentDescription = "back",
                    modifier = Modifier
                        .padding(start = 10.dp, top = 10.dp, end = 0.dp, bottom = 10.dp)
                        .size(24.dp)
                        .align(Alignment.CenterStart)
                        .padding(3.dp)
                        .clickable {
                            this@PermissionActivity1.finish()
                        },
                    colorFilter = ColorFilter.tint(colorResource(R.color.black))
                )
                Text(
                    text = stringResource(R.string.permission_permission_management),
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(R.color.text_select_color1),
                    fontSize = 17.sp
                )

            }
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(5.dp)
                    .background(colorResource(R.color.main_bg_color_gray))
            )
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(bottom = 30.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Rows follow list order, so on API 33 and above the images and audio rows placed
                // first by loadPermissions appear at the top.
                permissions.forEach {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .noAnimClickable {
                                // A denied row (-1, or access level 3 for the media rows) triggers
                                // an in-app request; any other state, granted ones included, sends
                                // the user to the system settings page.
                                if (it.state == -1 || it.state == 3) {
                                    requestPermission(it.permission)
                                } else {
                                    openAppSettings(context)
                                }
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier = Modifier
                                .padding(start = 15.dp, top = 11.dp, end = 30.dp, bottom = 11.dp)
                                .weight(1f),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = it.title,
                                modifier = Modifier.padding(bottom = 3.dp),
                                color = colorResource(R.color.text_select_color1),
                                fontSize = 15.sp
                            )
                            Text(
                                text = it.hint,
                                color = colorResource(R.color.hint_text_color),
                                fontSize = 11.sp
                            )
                        }
                        // The label comes from getStatusStringId, so it can disagree with the
                        // click branch above for states other than -1, 0, 1 and 3.
                        Text(
                            text = stringResource(getStatusStringId(it.state)),
                            modifier = Modifier
                                .padding(end = 15.dp),
                            color = colorResource(R.color.hint_text_color),
                            fontSize = 14.sp,
                        )
                        // The back arrow, rotated 180 degrees, serves as a right-pointing chevron.
                        AsyncImage(
                            model = R.drawable.ic_gray_back,
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 15.dp)
                                .rotate(180f)
                                .size(15.dp),
                            colorFilter = ColorFilter.tint(colorResource(R.color.text_select_color1))
                        )
                    }
                    // Divider drawn after every row, inset 15dp on both sides.
                    Spacer(
                        modifier = Modifier
                            .padding(horizontal = 15.dp)
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(colorResource(R.color.main_bg_color_gray))
                    )
                }
            }
        }
    }

    /**
     * A state of 0 (PackageManager.PERMISSION_GRANTED) or 1 gives the enabled label; anything else
     * gives the setting label. For example, -1 and 3 both give the setting label.
     */
    private fun getStatusStringId(state: Int): Int {
        val isGranted = state == 0 || state == 1
        val res = if (isGranted) {
            R.string.permission_enabled
        } else {
            R.string.permission_setting
        }
        return res
    }

    private fun openAppSettings(context: Context) {
        try {
            val appPackageName = AppUtils.getAppPackageName()
            // With an empty package name no intent is built and nothing opens.
            if (appPackageName.isEmpty()) return
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:$appPackageName")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // If starting the details page throws, the catch opens the general applications list
            // instead. FLAG_ACTIVITY_NEW_TASK lets the start work even when the context is not an
            // activity.
            context.startActivity(intent)
        } catch (e: Exception) {
            val intent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            context.startActivity(intent)
        }
    }

    /**
     * Only blank fields are looked up, so text already set on a description is kept and repeat
     * calls do no work.
     */
    fun fillPermissionInfo(permission: PermissionDescription) {
        if (permission.title.isEmpty()) {
            val title = PermissionScanner.getPermissionTitle(permission.permission, this@PermissionActivity1)
            permission.title = title
        }
        if (permission.hint.isEmpty()) {
            val hint = PermissionScanner.getPermissionHint(permission.permission, this@PermissionActivity1)
            permission.hint = hint
        }
    }

    private fun loadPermissions() {
        val list = PermissionScanner.allPermissions
        list.forEach {
            logDebug("permissionDescriptionMap:$it")
            fillPermissionInfo(it)
        }
        // Manifest entries are matched by permission string and added only when absent. Because
        // the search runs over the growing list, each permission appears once even if the scan
        // repeats it.
        val manifestList = PermissionScanner.scanPermissions(this@PermissionActivity1)
        manifestList.forEach { p ->
            val description = list.firstOrNull { it.permission == p.permission }
            if (description == null) {
                list.add(p)
            }
        }
        list.forEach {
            logDebug("所有权限数据:$it")
        }
        // Storage entries are not listed on their own
        list.removeIf { d ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                d.permission == "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
                        || d.permission == "android.permission.READ_EXTERNAL_STORAGE"
                        || d.permission == "android.permission.WRITE_EXTERNAL_STORAGE"
                        || d.permission == "android.permission.READ_MEDIA_VIDEO"
            } else {
                d.permission == "android.permission.READ_EXTERNAL_STORAGE"
                        || d.permission == "android.permission.WRITE_EXTERNAL_STORAGE"
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The audio row's state is replaced by the storage access level instead of a
            // checkSelfPermission result, and the row moves to index 0.
            val audio = list.filter { item->item.permission == "android.permission.READ_MEDIA_AUDIO" }.firstOrNull()
            if(audio != null) {
                val v = PermissionScanner.getStorageAccessLevel(this@PermissionActivity1)
                list.removeIf { d -> d.permission == "android.permission.READ_MEDIA_AUDIO" }
                audio.state = v
                list.add(0, audio)
            }
        }
        // Images are handled after audio so they end at index 0 with audio at index 1. For
        // example, [A, audio, B, images] becomes [audio, A, B, images] and then [images, audio, A,
        // B].
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val images = list.filter { item->item.permission == "android.permission.READ_MEDIA_IMAGES" }.firstOrNull()
            if(images != null) {
                // Both flags set selects the combined level, settingsEnabled alone selects the
                // image level, and otherwise the video level is used. refreshPermissionStatus
                // repeats this choice and requestPermission branches on the same flags, so all
                // three must change together.
                val v = if(PermissionScanner.settingsEnabled && PermissionScanner.scanning) {
                    PermissionUtils.getCombinedAccessLevel(this@PermissionActivity1)
                }else if(PermissionScanner.settingsEnabled) {
                    PermissionUtils.getImageAccessLevel(this@PermissionActivity1)
                }else {
                    PermissionUtils.getVideoAccessLevel(this@PermissionActivity1)
                }
                list.removeIf { d -> d.permission == "android.permission.READ_MEDIA_IMAGES" }
                images.state = v
                list.add(0, images)
            }
        }
        // Any entry whose permission appears in deniedPermissions is removed and never shown.
        val allPermissions = PermissionScanner.deniedPermissions
        allPermissions.forEach { state->
            list.removeIf { item -> item.permission == state.permission }
        }

        // 最终更新状态
        permissionItems.value = list.toMutableList()

    }

    /**
     * Rewrites states on the existing row objects without re-merging. Membership and order stay as
     * loadPermissions left them.
     */
    private fun refreshPermissionStatus() {
        val value = permissionItems.value

        value.forEach {
            if (it.permission == "android.permission.READ_MEDIA_IMAGES") {
                it.state = if(PermissionScanner.settingsEnabled && PermissionScanner.scanning) {
                    PermissionUtils.getCombinedAccessLevel(this@PermissionActivity1)
                }else if(PermissionScanner.settingsEnabled) {
                    PermissionUtils.getImageAccessLevel(this@PermissionActivity1)
                }else {
                    PermissionUtils.getVideoAccessLevel(this@PermissionActivity1)
                }
            } else if (it.permission == "android.permission.READ_MEDIA_AUDIO") {
                it.state = PermissionScanner.getStorageAccessLevel(this@PermissionActivity1)
            } else {
                // checkSelfPermission returns 0 when granted or -1 when denied, matching the -1
                // test in Home's click handler.
                val state = ContextCompat.checkSelfPermission(this@PermissionActivity1, it.permission)
                it.state = state
            }
        }
        // Reassigns the same instance; the screen updates only because of the neverEqualPolicy on
        // permissionItems.
        permissionItems.value = value
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.enableEdgeToEdge()
        // Runs before setContent so the first composition already has the filled rows.
        loadPermissions()

        // Debug output marks only state 0 as granted.
        permissionItems.value.forEach {
            logDebug("${it.title} : ${if (it.state == 0) "已授权" else "未授权"}")
        }

        setContent {
            Home()
        }

    }



    /**
     * For the images row, the request variant is chosen from the same two flags used to compute
     * its state. Each variant refreshes the list when its callback fires.
     */
    private fun requestPermission(permission: String) {
        if (permission == "android.permission.READ_MEDIA_IMAGES") {
            if(PermissionScanner.settingsEnabled && PermissionScanner.scanning) {
                requestStoragePermissions {
                    refreshPermissionStatus()
                }

            } else if(PermissionScanner.settingsEnabled) {
                requestImagePermissions {
                    refreshPermissionStatus()
                }
            } else if(PermissionScanner.scanning) {
                requestVideoAndVisualPermissions {
                    refreshPermissionStatus()
                }
            }

        } else {
            // Other permissions are requested one at a time. The list is refreshed only when the
            // request reports a grant; a denial leaves the rows unchanged until the next resume.
            requestPermissionsWithCallback(
                false,
                permission
            ) { granted ->
                if (granted) {
                    refreshPermissionStatus()
                }
            }
        }
    }

    /**
     * Returning from the system settings page lands here, so changes made there show up through
     * refreshPermissionStatus.
     */
    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
            return
        }
        refreshPermissionStatus()
    }
}
