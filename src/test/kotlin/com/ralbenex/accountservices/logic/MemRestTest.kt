/*
 * Tests the member flow under a remote config that turns on an uninstall discount and login before
 * the member page. @Before serves stub files with two overrides, starts both servers, runs
 * initSdk, waits for both flags and then clears the session, so every test starts signed out. The
 * tests cover the discount page's contents and cache, the result launchers that put a login step
 * in front of the member page and report 3 when it is cancelled, and the error codes and unpaid
 * end of an Ali subscription purchase.
 */
package com.ralbenex.accountservices.logic

import com.ralbenex.bookkeeping.idleUntil
import account.session.AccountService
import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.test.core.app.ApplicationProvider
import app.account.AppConfigHolder
import app.config.AppConfig2
import app.purchase2.PurchaseCallback
import app.purchase2.PurchaseResult
import com.ralbenex.accountservices.alisub.AliSubPurchase
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import com.ralbenex.accountservices.ui.LoginTemplateActivity
import com.ralbenex.accountservices.ui.mem.uninstall.UninstallMenuDiscountActivity
import com.ralbenex.bookkeeping.BaseApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.AccountServer
import server.RemoteConfigServer
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class MemRestTest {

    /** Remote config: the uninstall discount on vip_year at half price, login before the member page. */
    @Before
    fun start() {
        val dir = Files.createTempDirectory("remote").toFile()
        // Copies the stub files, so any file not overwritten below is still served; the path is
        // relative to the working directory.
        File("stubs/server/remote").copyRecursively(dir)
        // discountPoint 0.5 is what the page shows as 5折 in its discount text.
        File(dir, "config.json").writeText("""{"code": 200, "msg": "ok", "data": {"uninstallMenuDiscount": {"discountProductId": "vip_year", "discountPoint": 0.5, "discount": "五折"}}}""")
        File(dir, "remote.json").writeText("""{"code": "200", "msg": "ok", "data": {"memUIConfig": {"autoOpen": 2, "backBtnVisible": true, "loginBeforeMemPage": true}}}""")
        RemoteConfigServer.start(dir)
        AccountServer.start()
        ApplicationProvider.getApplicationContext<BaseApp>().initSdk()
        // assertTrue fails the setup if the two flags never arrive.
        assertTrue(idleUntil { AppConfigHolder.getInstance().getRemoteConfig()?.run { isUninstallMenuDiscount && loginBeforeMemPage } == true })
        // Cleared only after initSdk, so that each test starts signed out.
        AppConfig2.clear()
    }

    @Test
    fun theUninstallDiscountPageShowsTheDiscountProductAndItsCountdown() {
        // With the discount switched on, the member intent targets the discount page.
        val intent = Mem.getInstance().createMemIntent(ApplicationProvider.getApplicationContext())
        assertEquals(UninstallMenuDiscountActivity::class.java.name, intent.component!!.className)
        val root = Robolectric.buildActivity(UninstallMenuDiscountActivity::class.java, intent).setup().get().window.decorView
        fun text(id: Int) = root.findViewById<android.widget.TextView>(id).text.toString()
        // Waits until the product has loaded into the title.
        assertTrue(idleUntil { text(com.ralbenex.accountservices.ui.R.id.bgas_tv_title) == "年度会员" })
        assertEquals("限时5折优惠", text(com.ralbenex.accountservices.ui.R.id.bgas_tv_discount_content))
        // the deadline is a day after the first showing
        assertEquals("23", text(com.ralbenex.accountservices.ui.R.id.bgas_tv_hour))
        // kept for the next opening, which shows it at once
        assertEquals("年度会员", MemDataStore.getCachedProduct()!!.title)
    }

    @Test
    fun theResultLaunchersSignInFirstAndDeliverThePagesResult() = runBlocking {
        // Only created, not started: results from registerForActivityResult are held until the
        // activity is started, which happens after the cancelled login.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val act = controller.get()
        val results = mutableListOf<Int?>()
        // The contract callback and the launcher's own callback both append to the same list, so
        // the single 3 below shows the cancellation was reported once.
        val launcher = RegisterMemResultLauncher.create(act.registerForActivityResult(MemActivityResultContract().apply { mem = Mem.getInstance() }) { results += it }, act) { results += it }
        // signed out: the login page comes first; leaving it answers 3 and the member page never opens
        launcher.launch(Unit)
        // Takes the started intent off the shadow's queue.
        val login = shadowOf(act).nextStartedActivityForResult
        assertEquals(LoginTemplateActivity::class.java.name, login.intent.component!!.className)
        shadowOf(act).receiveResult(login.intent, Activity.RESULT_CANCELED, null)
        controller.start().resume()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<Int?>(3), results)
        // Nothing more was queued, so the member page never opened.
        assertNull(shadowOf(act).nextStartedActivityForResult)
        // a second tap on the running page asks for the login again
        launcher.launch(Unit)
        // The cancelled login is not remembered; the second launch asks for it again.
        assertEquals(LoginTemplateActivity::class.java.name, shadowOf(act).nextStartedActivityForResult.intent.component!!.className)
        // the same with an intent launcher: a tap on a running page, cancelled, then tapped again
        val controller2 = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val act2 = controller2.get()
        var result: ActivityResult? = null
        // Both callbacks write the same variable, as above.
        val memLauncher = MemActivityResultLauncher.create(act2.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result = it }, act2) { result = it }
        // Unlike the first launcher, this activity is already started and resumed before the
        // launch.
        controller2.start().resume()
        memLauncher.launch(Mem.getInstance().createMemIntent(act2))
        val login2 = shadowOf(act2).nextStartedActivityForResult
        shadowOf(act2).receiveResult(login2.intent, Activity.RESULT_CANCELED, null)
        ShadowLooper.idleMainLooper()
        // A cancelled login is again reported as result code 3.
        assertEquals(3, result!!.resultCode)
        // signed in: the member page opens straight away and its result comes back
        assertTrue(AccountService.getInstance().loginWithPassword("13800138000", "123456", "86").ifSuccess)
        memLauncher.launch(Mem.getInstance().createMemIntent(act2))
        val page = shadowOf(act2).nextStartedActivityForResult
        assertEquals(UninstallMenuDiscountActivity::class.java.name, page.intent.component!!.className)
        // The member page's RESULT_OK is passed through to the caller.
        shadowOf(act2).receiveResult(page.intent, Activity.RESULT_OK, Intent())
        ShadowLooper.idleMainLooper()
        assertEquals(Activity.RESULT_OK, result!!.resultCode)
    }

    @Test
    fun anAliSubPurchaseNeedsASignInAndEndsUnpaid() = runBlocking {
        val act = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val answers = mutableListOf<Any>()
        val callback = object : PurchaseCallback {
            override fun onResult(result: PurchaseResult) { answers += result.javaClass.simpleName }
            // Errors add their Int code while results add a class name, so answers mixes both
            // types.
            override fun onError(code: Int, errorMsg: String) { answers += code }
        }
        val aliSub = AliSubPurchase()
        assertEquals(32, aliSub.payMethod)
        // signed out, and the caller does not sign in: -3 then -4, no order
        aliSub.startPurchase(act, PurchaseReq().setProductId("vip_year").setPayMethod(2), callback)
        // Waits for both callbacks, the refused sign-in and the missing order.
        assertTrue(idleUntil { answers.size == 2 })
        assertEquals(listOf<Any>(-3, -4), answers)
        // signed in: the order is made, and nothing gets paid
        answers.clear()
        assertTrue(AccountService.getInstance().loginWithPassword("13800138000", "123456", "86").ifSuccess)
        aliSub.startPurchase(act, PurchaseReq().setProductId("vip_year").setPayMethod(2), callback)
        assertTrue(idleUntil { answers.isNotEmpty() })
        assertEquals(listOf<Any>("RiskControlResult"), answers)
        // the signing query answers unpaid, so after one retry the receipt is invalid
        answers.clear()
        // The callback is checked without idling, so the result arrives before checkPurchaseStatus
        // returns.
        aliSub.checkPurchaseStatus(false, PurchaseReq().setProductId("vip_year"), act, callback)
        assertEquals(listOf<Any>("ReceiptInvalidResult"), answers)
    }
}
