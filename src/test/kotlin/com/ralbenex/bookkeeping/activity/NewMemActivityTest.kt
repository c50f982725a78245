/*
 * Robolectric tests of the membership pages: the product list served by the account server, the
 * button and agreement row for the selected product, the agreement check before paying, the login
 * step for a signed-out user, and a purchase whose result is recorded. Each test starts the config
 * and account servers and runs initSdk before opening a page, and signOut resets the shared config
 * and clock afterwards. Product lists and dialogs appear after asynchronous work, so the helpers
 * wait for them with idleUntil.
 */
package com.ralbenex.bookkeeping.activity

import com.ralbenex.bookkeeping.idleUntil
import com.ralbenex.bookkeeping.recordPurchaseResults
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import account.session.AccountService
import app.config.AppConfig2
import app.purchase2.PurchaseResult
import com.ralbenex.accountservices.logic.Mem
import com.ralbenex.accountservices.logic.viewCtl.mem.BaseMemActivity
import com.ralbenex.accountservices.logic.viewCtl.mem.BaseProductAdapter
import com.ralbenex.accountservices.ui.mem.MemActivity
import com.ralbenex.bookkeeping.user_center.MemberAct
import com.ralbenex.accountservices.ui.LoginTemplateActivity
import com.ralbenex.bookkeeping.BaseApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import server.AccountServer
import server.RemoteConfigServer
import util.ClickGuard
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewMemActivityTest {
    @After
    fun signOut() {
        AppConfig2.clear()
        // the next test's clock starts again from zero: leave ClickGuard's last click far ahead of it
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        ClickGuard.isFastClick()
    }

    /** Opens the page the way MainActivity does, from the second start on (remote autoOpen 2). */
    private fun startServers() {
        RemoteConfigServer.start()
        AccountServer.start()
        ApplicationProvider.getApplicationContext<BaseApp>().initSdk()
    }

    /**
     * With enterCount 1 nothing may start, and with enterCount 2 NewMemActivity must start. The
     * page is then built from that captured intent and returned once its three products are
     * loaded.
     */
    private fun openPage(): NewMemActivity {
        startServers()
        val main = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AppConfig2.enterCount = 1
        Mem.openMem(main)
        assertNull(shadowOf(main).nextStartedActivity)
        AppConfig2.enterCount = 2
        Mem.openMem(main)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(NewMemActivity::class.java.name, intent.component!!.className)
        shadowOf(main).nextStartedActivityForResult
        val page = Robolectric.buildActivity(NewMemActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { adapter(page).data.size == 3 })
        return page
    }

    /**
     * Every page used here is a BaseMemActivity with a product list, so one cast serves all three
     * page classes.
     */
    private fun adapter(page: BaseMemActivity<*>) = page.productList.adapter as BaseProductAdapter

    private fun clickItem(page: NewMemActivity, position: Int) {
        // Waits until the list has laid out a holder for the position before clicking it.
        assertTrue(idleUntil { page.productList.findViewHolderForAdapterPosition(position) != null })
        page.productList.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Idling lets the selection change reach the adapter and the purchase button before the
        // checks.
        ShadowLooper.idleMainLooper()
    }

    /** Picks WeChat in the pay-method chooser. */
    private fun chooseWeChat() {
        // The agreement prompt is an AlertDialog and may still be the latest dialog, so the wait
        // skips it until the chooser shows.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() !is AlertDialog })
        val chooser = ShadowDialog.getLatestDialog()
        // bgas_ll_pay_second is the second pay option, clicked before the confirm button.
        chooser.findViewById<View>(com.ralbenex.accountservices.logic.R.id.bgas_ll_pay_second).performClick()
        chooser.findViewById<View>(com.ralbenex.accountservices.logic.R.id.bgas_tv_confirm).performClick()
    }

    @Test
    fun thePageListsTheServersProductsAndSelectsOne() {
        val page = openPage()
        assertEquals(listOf("月度会员", "年度会员", "永久会员"), adapter(page).data.map { it.title })
        // the first product is selected; a subscription asks for the agreement
        assertEquals(0, adapter(page).selectedPosition)
        assertEquals("立即订阅", page.purchaseButton.text.toString())
        assertEquals(View.VISIBLE, page.agreementRow.visibility)
        // Selecting the third product switches the button to 立即开通 and hides the agreement row.
        clickItem(page, 2)
        assertEquals("永久会员", adapter(page).selectedItem!!.title)
        assertEquals("立即开通", page.purchaseButton.text.toString())
        assertEquals(View.GONE, page.agreementRow.visibility)
    }

    @Test
    fun theLibraryAndUserCenterPagesListTheServersProductsToo() {
        startServers()
        // Both pages are built after the same server start and must show the same three titles.
        for (page in listOf(Robolectric.buildActivity(MemActivity::class.java).setup().get(), Robolectric.buildActivity(MemberAct::class.java).setup().get())) {
            assertTrue(idleUntil { adapter(page).data.map { it.title } == listOf("月度会员", "年度会员", "永久会员") })
            assertEquals("立即订阅", page.purchaseButton.text.toString())
        }
    }

    @Test
    fun theAgreementGatesPayingAndASignedOutUserIsSentToLogin() {
        val page = openPage()
        page.purchaseButton.performClick()
        ShadowLooper.idleMainLooper()
        // unchecked: nothing is bought, the agreement is asked for
        assertEquals("请先阅读并勾选会员服务协议", ShadowToast.getTextOfLatestToast())
        val agreement = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(agreement.isShowing)
        assertFalse(page.agreementCheckBox.isChecked)
        // 同意并支付 ticks the box and goes on to the pay-method chooser, then to the order
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(page.agreementCheckBox.isChecked)
        chooseWeChat()
        // no sign-in: the order waits for the login page
        assertTrue(idleUntil { shadowOf(page).peekNextStartedActivityForResult() != null })
        val login = shadowOf(page).nextStartedActivityForResult
        assertEquals(LoginTemplateActivity::class.java.name, login.intent.component!!.className)
        // Returns result code 0, the cancel code, with no data to the page, which must stay open.
        shadowOf(page).receiveResult(login.intent, 0, null)
        ShadowLooper.idleMainLooper()
        assertFalse(page.isFinishing)
    }

    @Test
    fun aPurchaseThroughThePageEndsUnpaid() = runBlocking {
        val page = openPage()
        // Recording starts only after openPage has run initSdk.
        val results = recordPurchaseResults()
        // Signing in before paying lets the order go to the server instead of to the login page.
        assertTrue(AccountService.getInstance().loginWithPassword("13800138000", "123456", "86").ifSuccess)
        page.agreementCheckBox.isChecked = true
        page.purchaseButton.performClick()
        chooseWeChat()
        // the server made an order but WeChat got no pay parameters: nothing is paid
        assertTrue(idleUntil { results.singleOrNull() is PurchaseResult.RiskControlResult })
        assertFalse(page.isFinishing)
        // Mem.mem reports no membership for the page after the unpaid order.
        assertFalse(Mem.mem(page))
    }
}
