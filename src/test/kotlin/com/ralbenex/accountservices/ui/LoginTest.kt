/*
 * End-to-end Robolectric tests of sign-in, phone binding and phone update against a local
 * AccountServer. They drive real screens by typing into fields and tapping views by id. Each flow
 * waits with until, which idles the main looper until the server has issued a code or the page is
 * finishing, then checks the result code and what AppConfig2 stored. bindOnPage serves both
 * binding cases and always tries a wrong code before the right one. signOut runs after every test
 * so the next one starts signed out.
 */
package com.ralbenex.accountservices.ui

import com.ralbenex.bookkeeping.idleUntil
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig2
import com.ralbenex.accountservices.logic.AccountStatus
import com.ralbenex.accountservices.logic.Login
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.AccountServer
import server.RemoteConfigServer
import app.account.AppConfigHolder
import com.ralbenex.bookkeeping.BaseApp
import com.ralbenex.bookkeeping.activity.MainActivity
import androidx.lifecycle.ViewModelProvider
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.fragment.UpdatePhoneFragment
import com.ralbenex.accountservices.logic.BindPhoneIntentHelper
import com.ralbenex.accountservices.ui.usercenter.BindPhoneActivity
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * The nickname assertions expect a name built from the last four digits, so this number gives
     * 用户8000.
     */
    private val phone = "13800138000"

    @After
    fun signOut() {
        AppConfig2.clear()
        // Resets the config string, which the singleton holder would otherwise carry into the next
        // test.
        AppConfigHolder.getInstance().setConfig("")
    }

    /**
     * Fails the test if the condition still does not hold once idleUntil's 1000 polls run out.
     */
    private fun until(check: () -> Boolean) = assertTrue(idleUntil(check))

    private fun Activity.type(id: Int, text: String) = window.decorView.type(id, text)
    private fun Activity.tap(id: Int) = window.decorView.tap(id)
    /**
     * Both helpers look views up by id under a root view, so they work on an activity's decor view
     * and on a fragment's view alike.
     */
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    // taps come more than ClickGuard's 500 ms apart
    private fun View.tap(id: Int) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        findViewById<TextView>(id).performClick()
        // Idles again so whatever the click posted has run before the next step.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun codeLoginAndPasswordLoginReachResult888AndStoreTheUser() {
        AccountServer.start()
        // once the SDK is set up the main screen turns one-key login on: the login page tries it first,
        // the carrier answers no mobile network and the code login form stays
        RemoteConfigServer.start()
        ApplicationProvider.getApplicationContext<BaseApp>().initSdk()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Guards the precondition described above: setting up MainActivity must have turned
        // one-key login on.
        assertTrue(AppConfigHolder.getInstance().isOneKeyLoginEnabled())
        val intent = Login.getInstance().createLoginIntent(ApplicationProvider.getApplicationContext())
        val act = Robolectric.buildActivity(LoginTemplateActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        act.type(R.id.bgas_et_phone, phone)
        act.tap(R.id.bgas_tv_get_code)
        // The server records each code it sends, keyed by phone. Polling until this one appears
        // waits out the asynchronous request.
        until { AccountServer.codes[phone] != null }
        act.type(R.id.bgas_et_code, AccountServer.codes[phone]!!)
        act.tap(R.id.bgas_tv_agreement)
        act.tap(R.id.bgas_btn_login)
        until { act.isFinishing }
        assertEquals(888, shadowOf(act).resultCode)
        assertTrue(AccountStatus.isLoggedIn(act))
        assertEquals("用户8000", AppConfig2.getNickname())
        // Clears the signed-in user so the password login starts signed out.
        AppConfig2.clear()

        // password login, through the login page's password form
        val page = Robolectric.buildActivity(LoginTemplateActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        page.tap(R.id.bgas_tv_login_password)
        page.type(R.id.bgas_et_phone, phone)
        page.type(R.id.bgas_et_password, "123456")
        page.tap(R.id.bgas_tv_agreement)
        page.tap(R.id.bgas_tv_login)
        until { page.isFinishing }
        assertEquals(888, shadowOf(page).resultCode)
        // The password path is checked by the stored token rather than by the nickname.
        assertTrue(AppConfig2.getToken() != null)
    }

    /** Binds [phone] on the bind page: a wrong code first, which the server refuses, then the right one. */
    private fun bindOnPage(intent: android.content.Intent, phone: String): Int {
        val act = Robolectric.buildActivity(BindPhoneActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        act.type(R.id.bgas_et_phone, phone)
        act.tap(R.id.bgas_tv_get_code)
        until { AccountServer.codes[phone] != null }
        // The test counts on the server never issuing 000000, so this code is refused.
        act.type(R.id.bgas_et_code, "000000")
        // Clearing earlier toasts means the wait below can only match a toast from this tap.
        ShadowToast.reset()
        act.tap(R.id.bgas_tv_bind)
        // a wrong code shows the server's message and keeps the page open
        until { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // The code sent for this phone is read again from the server's map.
        act.type(R.id.bgas_et_code, AccountServer.codes[phone]!!)
        act.tap(R.id.bgas_tv_bind)
        until { act.isFinishing }
        return shadowOf(act).resultCode
    }

    @Test
    fun bindingAPhoneBySmsSignsInWithResult890AndBindAndLoginWith888() {
        AccountServer.start()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // With false as the second argument, the page here finishes with 890.
        assertEquals(890, bindOnPage(BindPhoneIntentHelper.getInstance().createIntent(context, false), "13700001111"))
        assertEquals("用户1111", AppConfig2.getNickname())
        AppConfig2.clear()
        // opened without extras, as after a 889 result: the login type's handler signs in to the account server
        assertEquals(888, bindOnPage(android.content.Intent(context, BindPhoneActivity::class.java), "13700002222"))
        assertEquals("用户2222", AppConfig2.getNickname())
    }

    @Test
    fun updatingThePhoneChangesTheSignedInAccount() {
        // The server starts with a known phone and password, so the view model can sign in without
        // registering first.
        AccountServer.start(testPhone = "13600002222", testPassword = "pw")
        // This activity only hosts the form; it gets no bind intent.
        val act = Robolectric.buildActivity(BindPhoneActivity::class.java).setup().get()
        var signedIn = false
        // Signs in through the view model scoped to the host activity. The callback sets the flag
        // that the next line polls.
        ViewModelProvider(act)[AccountViewModel::class.java].loginWithPassword("13600002222", "pw") { ok, _ -> signedIn = ok }
        until { signedIn }
        // the settings page hosts the update form the same way
        val form = UpdatePhoneFragment()
        // On success the form finishes its host, so the host's result code is what gets checked
        // below.
        act.addFragment(R.id.bgas_fl_container, form)
        ShadowLooper.idleMainLooper()
        val page = form.requireView()
        page.type(R.id.bgas_et_phone, "13600003333")
        page.tap(R.id.bgas_tv_get_code)
        until { AccountServer.codes["13600003333"] != null }
        page.type(R.id.bgas_et_code, AccountServer.codes["13600003333"]!!)
        page.tap(R.id.bgas_tv_bind)
        until { act.isFinishing }
        assertEquals(888, shadowOf(act).resultCode)
        // The stored user info is JSON, and its mobile field must now hold the new number.
        assertEquals("13600003333", org.json.JSONObject(AppConfig2.getUserInfo()!!).getString("mobile"))
    }
}
