/*
 * Robolectric tests of the personal center, the user center and the settings page for a freshly
 * registered user. signIn starts the account server, asks for a registration code and registers
 * with it through AccountViewModel. Each test therefore begins signed in, with the uid that
 * AppConfig2 stored. Pages are built directly and their click targets are tapped through view
 * binding; started reads the class of the next activity a page launched. The last test first
 * forces an expired session so the unregister fails and the page stays, then signs in again and
 * unregisters for real.
 */
package com.ralbenex.accountservices.ui

import com.ralbenex.bookkeeping.idleUntil
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig2
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.fragment.UpdatePhoneFragment
import com.ralbenex.accountservices.ui.usercenter.BindPhoneActivity
import com.ralbenex.accountservices.ui.usercenter.UserCenterActivity
import com.ralbenex.bookkeeping.BaseApp
import com.ralbenex.bookkeeping.activity.AboutActivity
import com.ralbenex.bookkeeping.activity.ContactActivity
import com.ralbenex.bookkeeping.user_center.NewPersonalCenterActivity
import com.ralbenex.permissions.PermissionActivity1
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import server.AccountServer

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app: BaseApp = ApplicationProvider.getApplicationContext()

    /**
     * Fails at once if the condition is still false after idleUntil gives up.
     */
    private fun waitFor(done: () -> Boolean) = assertTrue(idleUntil(done))

    private fun signIn(phone: String): String {
        AccountServer.start()
        val vm = AccountViewModel(app)
        // Null means the callback has not run yet. It is reset between the two calls so each wait
        // sees its own answer.
        var ok: Boolean? = null
        vm.getVerificationCodeForRegister(phone) { r, _ -> ok = r }
        // This wait only checks that the code request finished, not that it succeeded. If no code
        // was recorded, the !! below throws.
        waitFor { ok != null }
        ok = null
        vm.register(phone, "pw1234", AccountServer.codes[phone]!!) { r, _ -> ok = r }
        waitFor { ok == true }
        // Registering leaves the user signed in. The stored uid is returned for the
        // personal-center check.
        return AppConfig2.getUid()!!
    }

    /**
     * Pops the next started intent, so each call checks the launch of exactly one earlier click,
     * in order.
     */
    private fun started(from: android.app.Activity) = shadowOf(from).nextStartedActivity.component!!.className

    @Test
    fun personalCenterShowsTheUserAndOpensContactAboutAndAccountPages() {
        val uid = signIn("13900001111")
        val page = Robolectric.buildActivity(NewPersonalCenterActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals("用户1111", page.binding.bgasTvUserName.text.toString())
        assertEquals("uid: $uid", page.binding.bgasTvUserTip.text.toString())
        page.binding.contactView.performClick()
        assertEquals(ContactActivity::class.java.name, started(page))
        page.binding.aboutView.performClick()
        assertEquals(AboutActivity::class.java.name, started(page))
        page.binding.accountView.performClick()
        assertEquals(UserCenterActivity::class.java.name, started(page))
        // A separate user center is built because the one the click launched was only recorded,
        // never created.
        val center = Robolectric.buildActivity(UserCenterActivity::class.java).setup().get()
        assertEquals("用户1111", center.binding.bgasTvUserName.text.toString())
        center.binding.bgasBtnSetting.performClick()
        assertEquals(SettingActivity::class.java.name, started(center))
        // signed out, the account entry leads to the login page instead
        AppConfig2.clear()
        page.binding.accountView.performClick()
        assertEquals(LoginTemplateActivity::class.java.name, started(page))
    }

    @Test
    fun settingsShowsTheBoundPhoneOpensItsPagesAndSignsOut() {
        signIn("13900002222")
        val page = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val b = page.getBinding()
        // The text of x is polled rather than read once, because it may be set after setup.
        waitFor { b.x.text.toString() == "13900002222" }
        assertEquals(View.VISIBLE, b.p.visibility)
        assertEquals(View.GONE, b.e.visibility)
        b.q.performClick()
        assertEquals(PermissionActivity1::class.java.name, started(page))
        b.e.performClick()
        assertEquals(BindPhoneActivity::class.java.name, started(page))
        b.p.performClick()
        // The click's fragment change only takes effect once the looper is idled.
        ShadowLooper.idleMainLooper()
        assertTrue(page.supportFragmentManager.fragments.any { it is UpdatePhoneFragment })
        // restoring the membership says how it went
        b.f.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "恢复会员成功" }
        b.z.performClick()
        // Signing out finishes the page and clears the stored token.
        waitFor { page.isFinishing }
        assertNull(AppConfig2.getToken())
    }

    @Test
    fun unregisterGoesThroughTheServerAndAFailureKeepsThePage() {
        signIn("13900003333")
        val page = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // the server no longer knows the session: its message shows and the page stays
        AppConfig2.saveData(mapOf("token" to "expired", "uid" to "1"))
        page.getBinding().o.performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "请重新登录" }
        assertTrue(!page.isFinishing)

        var ok: Boolean? = null
        // Signs in again with the registered password so the real unregister has a valid token.
        AccountViewModel(app).loginWithPassword("13900003333", "pw1234") { r, _ -> ok = r }
        waitFor { ok == true }
        page.getBinding().o.performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { page.isFinishing }
        assertNull(AppConfig2.getToken())
        var login: String? = null
        // After unregistering, the same credentials get a refusal message, which shows the account
        // is gone.
        AccountViewModel(app).loginWithPassword("13900003333", "pw1234") { _, m -> login = m }
        waitFor { login != null }
        assertEquals("账号或密码错误", login)
    }
}
