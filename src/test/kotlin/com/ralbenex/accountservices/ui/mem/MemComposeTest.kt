/*
 * Robolectric tests of the Compose member pages: the product list, agreement gating, payment
 * attempts and the splash subscription page. startServers serves a temporary copy of the remote
 * config data with splashSubscriptionSwitch set to true, starts the account server and initialises
 * the SDK. Every test runs with that switch on. Waits use compose.waitUntil and idle the main
 * looper on each poll, and waitForProducts also requires the view model to have stopped loading.
 * Payment outcomes are read from the list that recordPurchaseResults returns, and no test ends
 * with a paid membership.
 */
package com.ralbenex.accountservices.ui.mem

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import account.session.AccountService
import app.account.AppConfigHolder
import app.config.AppConfig2
import app.purchase2.PurchaseResult
import com.ralbenex.accountservices.logic.Mem
import com.ralbenex.accountservices.logic.compose.mem.BaseMemComposeActivity
import com.ralbenex.accountservices.ui.LoginTemplateActivity
import com.ralbenex.bookkeeping.BaseApp
import com.ralbenex.bookkeeping.recordPurchaseResults
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import server.AccountServer
import server.RemoteConfigServer
import com.ralbenex.bookkeeping.idleUntil
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class MemComposeTest {
    /**
     * The rule starts no activity; each test launches its own through ActivityScenario.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun signOut() {
        AppConfig2.clear()
        AppConfigHolder.getInstance().setConfig("")
    }

    /** The remote config stand-in's data with the splash subscription switch on. */
    private fun startServers() {
        // A new temporary directory on each call means the edit never touches the files under
        // stubs.
        val dir = Files.createTempDirectory("remote").toFile()
        File("stubs/server/remote").copyRecursively(dir)
        // The replace matches only this exact text, with one space after the colon; any other
        // spacing leaves the switch off.
        File(dir, "config.json").run { writeText(readText().replace("\"splashSubscriptionSwitch\": false", "\"splashSubscriptionSwitch\": true")) }
        RemoteConfigServer.start(dir)
        AccountServer.start()
        ApplicationProvider.getApplicationContext<BaseApp>().initSdk()
    }

    /**
     * Idles the main looper on every poll so posted work runs while the rule waits, for up to 5000
     * ms.
     */
    private fun waitForText(text: String, ready: () -> Boolean = { true }) = compose.waitUntil(5000) {
        ShadowLooper.idleMainLooper()
        ready() && compose.onAllNodesWithTextCount(text) > 0
    }

    /** waits for the server's products: a cached list shows first, and the server's reply resets the selection */
    private fun waitForProducts(scenario: ActivityScenario<out BaseMemComposeActivity>, text: String) = waitForText(text) {
        // Starts as true, so a poll in which the callback does not run counts as still loading.
        var loading = true
        scenario.onActivity { loading = it.viewModel.uiState.value.isLoading }
        !loading
    }

    private fun buyLifetimeWithWeChat(scenario: ActivityScenario<out BaseMemComposeActivity>) {
        // Chooses the lifetime product, whose button works without the agreement, then picks a pay
        // method and confirms.
        waitForProducts(scenario, "永久会员")
        compose.onNodeWithText("永久会员").performClick()
        compose.onNodeWithText("立即开通").performClick()
        waitForText("选择支付方式")
        compose.onNodeWithText("微信支付").performClick()
        compose.onNodeWithText("确认支付").performClick()
    }

    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size

    @Test
    fun thePageListsTheServersProductsAndTheAgreementGatesSubscriptions() {
        startServers()
        ActivityScenario.launch(MemComposeActivity::class.java).use { scenario ->
            waitForProducts(scenario, "永久会员")
            // Checks a price from the server's list as well as the product names.
            for (t in listOf("月度会员", "年度会员", "¥18.0")) compose.onNodeWithText(t).assertExists()
            // the first product, a subscription, is selected: paying asks for the agreement first
            compose.onNodeWithText("立即订阅").performClick()
            ShadowLooper.idleMainLooper()
            // The toast is the only effect; the pay-method chooser must not open.
            assertEquals("请先阅读并勾选会员服务协议", ShadowToast.getTextOfLatestToast())
            compose.onNodeWithText("选择支付方式").assertDoesNotExist()
            // the lifetime product needs no agreement
            compose.onNodeWithText("永久会员").performClick()
            compose.onNodeWithText("立即开通").assertExists()
            scenario.onActivity { assertFalse(it.isFinishing) }
        }
    }

    @Test
    fun aPurchaseOnTheComposePageEndsUnpaid() = runBlocking {
        startServers()
        val results = recordPurchaseResults()
        // Signs in directly through AccountService, so the purchase starts with a user.
        assertTrue(AccountService.getInstance().loginWithPassword("13800138000", "123456", "86").ifSuccess)
        ActivityScenario.launch(MemComposeActivity::class.java).use { scenario ->
            buyLifetimeWithWeChat(scenario)
            // singleOrNull needs exactly one recorded result, so an extra result before this point
            // makes the wait fail.
            compose.waitUntil(5000) { ShadowLooper.idleMainLooper(); results.singleOrNull() is PurchaseResult.RiskControlResult }
            // 支付宝, the chooser's default, reaches the Alipay channel: nothing is paid there either
            Thread.sleep(300) // the page drops a pay click within 300 ms of the last one
            compose.onNodeWithText("立即开通").performClick()
            waitForText("选择支付方式")
            compose.onNodeWithText("确认支付").performClick()
            // Checks the last result, not the only one, because the first attempt's result is
            // still in the list.
            compose.waitUntil(5000) { ShadowLooper.idleMainLooper(); results.lastOrNull() is PurchaseResult.CancelledResult }
            scenario.onActivity { assertFalse(it.isFinishing) }
            // Neither attempt made the user a member.
            assertFalse(Mem.mem(ApplicationProvider.getApplicationContext()))
        }
    }

    @Test
    fun aSignedOutBuyerIsSentToTheLoginPageAndAfterSigningInTheOrderEndsUnpaid() {
        startServers()
        val results = recordPurchaseResults()
        // MainActivity hands the one-key SDK its secret; with no carrier network it cannot sign in
        AppConfigHolder.getInstance().setConfig("one-key-secret")
        ActivityScenario.launch(MemComposeActivity::class.java).use { scenario ->
            buyLifetimeWithWeChat(scenario)
            var login: android.content.Intent? = null
            // peek leaves the intent queued. The intent is captured inside onActivity so
            // receiveResult can answer it later.
            compose.waitUntil(5000) { ShadowLooper.idleMainLooper(); scenario.onActivity { login = shadowOf(it).peekNextStartedActivityForResult()?.intent }; login != null }
            assertEquals(LoginTemplateActivity::class.java.name, login!!.component!!.className)
            // Signs in while the login page is pending, so the 888 answer below matches a real
            // session.
            assertTrue(runBlocking { AccountService.getInstance().loginWithPassword("13800138000", "123456", "86") }.ifSuccess)
            // After the 888 result the pending purchase goes ahead and ends just like the
            // signed-in case.
            scenario.onActivity { shadowOf(it).receiveResult(login, 888, null) }
            compose.waitUntil(5000) { ShadowLooper.idleMainLooper(); results.singleOrNull() is PurchaseResult.RiskControlResult }
        }
    }

    @Test
    fun theSplashSubscriptionPageOpensFromItsOpenerWithTheConfiguredProducts() {
        startServers()
        val main = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // the switch comes with the remote config; BaseApp set the page and its products
        assertTrue(idleUntil { AppConfigHolder.getInstance().getRemoteConfig()?.splashSubscriptionSwitch == true })
        // With the switch on, the opener starts the splash subscription page and records its
        // source, as the next two assertions check.
        Mem.openMemWithSource(main)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SplashSubscriptionComposeActivity::class.java.name, intent.component!!.className)
        assertEquals("SplashSubscription", Mem.getInstance().fromSourcePage)
        // The recorded intent is launched for real so the page's content can be checked.
        ActivityScenario.launch<SplashSubscriptionComposeActivity>(intent).use { scenario ->
            waitForProducts(scenario, "年度会员")
            compose.onNodeWithText("月度会员").assertExists()
            // This page lists only the subscriptions it is configured with, not the lifetime
            // product.
            compose.onNodeWithText("永久会员").assertDoesNotExist()
            // no agreement ticked: the page asks for it in a dialog, whose 同意并继续 goes on to the pay-method chooser
            compose.onNodeWithText("立即订阅").performClick()
            compose.onNodeWithText("同意并继续").performClick()
            waitForText("选择支付方式")
        }
    }
}
