/*
 * Robolectric tests for the permission screens and the permission request helper. The first test
 * gives the shadow package manager protection levels and seeds PermissionScanner's lists. It then
 * launches PermissionActivity1 and checks, through Compose, which entries are listed, their order,
 * and what tapping a storage entry does when it is not granted and when it is. The second test
 * checks which permissions StoragePermissionAction asks for with one set of flags. The third
 * drives requestPermissionsWithCallback through a grant, a cancelled request, a denial and a
 * second denial, and the last ends in a dialog whose button opens the app's settings page.
 */
package com.ralbenex.permissions

import android.Manifest
import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.content.pm.PermissionInfo
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ralbenex.permissions.PermissionRequest.Companion.requestPermissionsWithCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import permission.compose.PermissionDescription
import permission.compose.PermissionScanner

@RunWith(RobolectricTestRunner::class)
class PermissionsTest {
    /**
     * The rule is empty because ActivityScenario launches the activity and the activity sets its
     * own Compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs the work posted to the main looper, so callbacks posted after a permission result are
     * delivered before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun managerListsManifestPermissionsMediaFirstAndRequestsOrOpensSettings() {
        // the framework's permission table, as a device has it
        for ((name, level) in listOf(Manifest.permission.INTERNET to PermissionInfo.PROTECTION_NORMAL,
                Manifest.permission.READ_MEDIA_IMAGES to PermissionInfo.PROTECTION_DANGEROUS,
                Manifest.permission.READ_MEDIA_VIDEO to PermissionInfo.PROTECTION_DANGEROUS)) {
            // INTERNET is normal-level, and the asserts further down show it is not listed. The
            // two dangerous media permissions appear as the single "存储权限" entry.
            shadowOf(app.packageManager).addPermissionInfo(PermissionInfo().apply { this.name = name; protectionLevel = level })
        }
        // PermissionScanner's lists are shared state, so they are cleared before this test's own
        // entries go in.
        PermissionScanner.allPermissions.clear()
        PermissionScanner.deniedPermissions.clear()
        // registered like SettingActivity does, one of them on the hide list
        PermissionScanner.allPermissions.add(PermissionDescription(Manifest.permission.REQUEST_INSTALL_PACKAGES))
        PermissionScanner.allPermissions.add(PermissionDescription(Manifest.permission.READ_PHONE_STATE))
        PermissionScanner.deniedPermissions.add(PermissionDescription(Manifest.permission.READ_PHONE_STATE))
        ActivityScenario.launch(PermissionActivity1::class.java).use { scenario ->
            val images = compose.onNodeWithText("存储权限").fetchSemanticsNode().boundsInRoot.top
            assertTrue(images < compose.onNodeWithText("安装应用权限").fetchSemanticsNode().boundsInRoot.top)
            compose.onNodeWithText("电话状态权限").assertDoesNotExist()
            compose.onNodeWithText("android.permission.INTERNET").assertDoesNotExist()

            // media access level 3 (none): asked in the app
            compose.onNodeWithText("存储权限").performClick()
            scenario.onActivity {
                assertTrue(Manifest.permission.READ_MEDIA_IMAGES in shadowOf(it).lastRequestedPermission.requestedPermissions)
            }
            // granted meanwhile: read again on resume, and a tap leads to the app's settings page
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
            // The trip from STARTED back to RESUMED pauses and resumes the activity. That is what
            // makes the next tap see the new grant instead of asking again.
            scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
            compose.onNodeWithText("存储权限").performClick()
            scenario.onActivity {
                // nextStartedActivity also removes the intent from the shadow's queue.
                assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(it).nextStartedActivity.action)
            }
        }
    }

    @Test
    fun theStorageActionsDeniedDialogOptionAsksForNoMediaLocation() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // images, with the always-denied dialog on and the selected-photo option off
        StoragePermissionAction(mutableStateOf(false), activity, false, false, true, false, true, true, false, true).invoke()
        val asked = shadowOf(activity).lastRequestedPermission.requestedPermissions
        assertTrue(Manifest.permission.READ_MEDIA_IMAGES in asked)
        // With these flags, the images request leaves out the media location permission.
        assertFalse(Manifest.permission.ACCESS_MEDIA_LOCATION in asked)
    }

    @Test
    fun requestReportsGrantAndDenialThenLeadsToSettingsWhenNeverAskedAgain() {
        // activity is reassigned by each request, so the settings check at the end looks at the
        // last page.
        var activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var result: Boolean? = null
        // one system request at a time per activity: each request comes from a new page
        fun request(permission: String, granted: Boolean) {
            result = null
            activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.requestPermissionsWithCallback(false, permission) { result = it }
            val asked = shadowOf(activity).lastRequestedPermission
            if (granted) shadowOf(app).grantPermissions(permission)
            @Suppress("DEPRECATION")
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(if (granted) 0 else -1))
            // Without running the looper here, the callback would not have set result yet.
            idle()
        }
        request(Manifest.permission.CAMERA, granted = true)
        assertEquals(true, result)
        // a request cancelled by the system (empty result) grants nothing
        result = null
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.requestPermissionsWithCallback(false, Manifest.permission.READ_CONTACTS) { result = it }
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(shadowOf(activity).lastRequestedPermission.requestCode, emptyArray(), IntArray(0))
        idle()
        assertEquals(false, result)
        // The first denial of RECORD_AUDIO still reports false through the callback.
        request(Manifest.permission.RECORD_AUDIO, granted = false)
        assertEquals(false, result)
        // asked before and no rationale: never ask again, the dialog turns to "去设置"
        request(Manifest.permission.RECORD_AUDIO, granted = false)
        // On the second denial the callback is not called at all, and the dialog is shown instead.
        assertNull(result)
        // Takes the most recently shown PermissionsDialog, which is the one from the second
        // denial.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<PermissionsDialog>().last()
        val positive = dialog.findViewById<TextView>(R.id.btn_permission_positive)
        assertEquals("去设置", positive.text.toString())
        positive.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}
