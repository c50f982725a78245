/*
 * Robolectric tests for the member-page entry and for the two HTML pages inside the app.
 * loginBeforeMemPage builds a fresh SdkInitializer on the shared AppConfigHolder and uses
 * reflection to give it a config with one flag overridden. The holder outlives each test, so the
 * first test sets the flag back to false at its end. That test calls openMemWithSource from a
 * plain ComponentActivity, then plays back the login page's result. The second test starts each
 * page and checks which asset URL its WebView loaded.
 */
package com.ralbenex.accountservices.logic

import android.app.Activity
import androidx.activity.ComponentActivity
import app.account.AppConfigHolder
import app.account.SdkInitializer
import android.webkit.WebView
import app.remote.RemoteConfigImpl
import com.ralbenex.accountservices.logic.web.agreement.SubAgreementAct
import com.ralbenex.accountservices.logic.web.servicesdesc.MbServiceDescAct
import com.ralbenex.accountservices.interfaces.IRemoteConfig
import com.ralbenex.accountservices.ui.LoginTemplateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MemTest {
    /**
     * The holder is a process-wide singleton, so anything set through it carries over into later
     * tests.
     */
    private val holder = AppConfigHolder.getInstance()

    private fun loginBeforeMemPage(required: Boolean) {
        // Delegation keeps every other member of RemoteConfigImpl and overrides only
        // loginBeforeMemPage.
        val config = object : IRemoteConfig by RemoteConfigImpl() {
            override val loginBeforeMemPage = required
        }
        holder.sdkInitializer = SdkInitializer(holder, holder.accountConfig).also {
            // The field is set inside also, before the initializer is assigned to the holder, so
            // the holder never holds it with its default config.
            SdkInitializer::class.java.getDeclaredField("remoteConfig").apply { isAccessible = true }.set(it, config)
        }
    }

    @Test
    fun aSignedOutUserSignsInBeforeTheMemberPageAndASignInOpensNothingMore() {
        loginBeforeMemPage(true)
        val act = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        act.openMemWithSource("个人中心")
        ShadowLooper.idleMainLooper()
        // With sign-in required and no user, the first activity started is the login page, started
        // for a result.
        val login = shadowOf(act).nextStartedActivityForResult
        assertEquals(LoginTemplateActivity::class.java.name, login.intent.component!!.className)
        // the login page answers 888: the member page is not opened after it
        shadowOf(act).receiveResult(login.intent, 888, null)
        ShadowLooper.idleMainLooper()
        // Robolectric records a start-for-result in both queues, so the login intent comes back
        // here too. The null on the next call shows that result 888 started nothing more.
        assertEquals(login.intent, shadowOf(act).nextStartedActivity)
        assertNull(shadowOf(act).nextStartedActivity)
        assertEquals("请先登录", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // Puts the flag back because later tests share the holder.
        loginBeforeMemPage(false)
    }

    @Test
    fun serviceAndAgreementPagesLoadTheirHtml() {
        // the company details come in with the SDK start, after the privacy consent
        holder.accountConfig.initConfig(holder.context!!, holder.accountConfig.getPrivacyName())
        // Each pair is a page class and the base name of the asset file its WebView must load.
        for ((page, html) in listOf(SubAgreementAct::class.java to "SubServiceAgreement", MbServiceDescAct::class.java to "MbServiceDescription")) {
            val act = Robolectric.buildActivity(page).setup().get()
            // Idling runs posted work, so the WebView's load has been recorded before it is read.
            ShadowLooper.idleMainLooper()
            val web = act.findViewById<WebView>(R.id.agreement_wb)
            assertEquals("file:///android_asset/html/$html.html", shadowOf(web).lastLoadedUrl)
            // the page defines the setters the page's WebViewClient calls
            assertTrue(act.assets.open("html/$html.html").reader().readText().contains("function setEmail"))
        }
    }
}
