/*
 * Robolectric tests that drive the login screens against the local AccountServer and the shared
 * AppConfigHolder singleton. They cover the one-key page's shape, the WeChat icon path through two
 * confirmation dialogs, the bind-form redirect, a bind cancelled mid-authorization and the
 * fast-login label after going back. Every test changes the same singleton, so the @After reset
 * must restore it before the next test runs. Several tests read WxAccountManager's private fields
 * by reflection, to wait for the pending authorization or to answer it.
 */
package account.login

import android.content.DialogInterface
import android.widget.TextView
import account.session.AccountService
import account.session.OneKeyLoginHelper
import account.session.WxAccountManager
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import app.account.AppConfigHolder
import app.account.OneKeyLoginPage
import app.config.AppConfig2
import app.util.ServiceLoaderUtils
import com.ralbenex.accountservices.ui.LoginTemplateActivity
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.fragment.BindPhoneFragment
import com.ralbenex.accountservices.ui.fragment.FastLoginFragment
import com.ralbenex.accountservices.ui.fragment.LoginFragment
import com.ralbenex.accountservices.ui.usercenter.BindPhoneActivity
import com.ralbenex.bookkeeping.idleUntil
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import util.ClickGuard
import java.time.Duration
import server.AccountServer

@RunWith(RobolectricTestRunner::class)
class SignInStandInsTest {
    /**
     * The process-wide singleton, not a per-test instance: anything set on it survives into the
     * next test unless reset undoes it.
     */
    private val config = AppConfigHolder.getInstance()

    /**
     * Runs after every test, and undoes the config string, the stored session and the two platform
     * ids these tests pass to setPlatform.
     */
    @After
    fun reset() {
        config.setConfig("")
        AppConfig2.clear()
        config.sdkConfig.scopes.remove(3)
        config.sdkConfig.scopes.remove(0)
        // the next test's clock starts again from zero: leave ClickGuard's last click far ahead of it
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        // The return value is ignored; the call is made only so ClickGuard records this far-ahead
        // time as its last click.
        ClickGuard.isFastClick()
    }

    /**
     * Idling first lets a dialog posted to the main looper appear, and idling after the click runs
     * what the click posted, which may be the next dialog; the cast throws if the latest dialog is
     * not an androidx AlertDialog.
     */
    private fun confirmLatestDialog() {
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theOneKeyPageSizesItselfToAPortraitScreen() {
        config.setConfig("one-key-secret")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // single() fails unless exactly one OneKeyLoginHelper is registered with the service
        // loader, and the cast requires that one to be a OneKeyLoginPage.
        val page = ServiceLoaderUtils.load(OneKeyLoginHelper::class.java).single() as OneKeyLoginPage
        page.attach(activity)
        // the privacy alert's default size is taken from these: 3/4 of the width by 1/4 of the height
        assertTrue(page.screenWidth < page.screenHeight)
    }

    @Test
    fun weChatIconEndsAtNoAppAndOneKeyLoginFallsBackToTheLoginPage() {
        AccountServer.start()
        config.setPlatform(3)
        config.setConfig("one-key-secret")
        val page = Robolectric.buildActivity(LoginTemplateActivity::class.java).setup().get()
        // Runs the work that start-up posted to the main looper before the fragments are
        // inspected.
        ShadowLooper.idleMainLooper()
        // the carrier answers no mobile network: the auth page closes and the login page stays
        val login = page.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        assertFalse(page.isFinishing)

        // WeChat icon: agreement, leave-app confirmation, then the sign-in SDK finds no app
        login.iconGroup().getChildAt(0).performClick()
        // The two dialogs come in order: the agreement first, then the leave-app confirmation.
        confirmLatestDialog()
        confirmLatestDialog()
        // Polls until a toast appears. Each empty pass sleeps 10 ms of real time, giving work on
        // other threads a chance to progress, and then advances the main looper by 50 ms. Once a
        // toast exists the remaining passes do nothing, so the worst case is about 10 s of wall
        // time.
        repeat(1000) { if (ShadowToast.getTextOfLatestToast() == null) { Thread.sleep(10); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) } }
        assertEquals("没有安装应用", ShadowToast.getTextOfLatestToast())
        assertTrue(!page.isFinishing)
    }

    @Test
    fun aWeChatSignInThatTheServerAnswers2201OpensTheBindForm() {
        AccountServer.start()
        config.setPlatform(3)
        val page = Robolectric.buildActivity(LoginTemplateActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // The same fragment lookup and icon click as in the previous test, chained into one line.
        page.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single().iconGroup().getChildAt(0).performClick()
        confirmLatestDialog()
        confirmLatestDialog()
        // WeChat authorizes in place of its stand-in, before the stand-in's no-app answer is due
        val wx = AccountService.getInstance().getPlatformHandler(3) as WxAccountManager
        // Reads a private field by name; getDeclaredField throws if authContinuation or
        // authListener is renamed in WxAccountManager.
        val field = { name: String -> WxAccountManager::class.java.getDeclaredField(name).apply { isAccessible = true }.get(wx) }
        // A non-null authContinuation means the sign-in is suspended until the authorization
        // callback arrives.
        assertTrue(idleUntil { field("authContinuation") != null })
        (field("authListener") as UMAuthListener).onComplete(SHARE_MEDIA.WEIXIN, 2, mutableMapOf("openid" to "wx-open-id", "accessToken" to "wx-token"))
        // no phone is bound to this open id: the server answers 2201 and the bind form opens
        assertTrue(idleUntil { page.supportFragmentManager.fragments.any { it is BindPhoneFragment } })
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aWeChatBindCancelledWhileAuthorizingLeavesTheNextSignInGoingToTheServer() {
        AccountServer.start()
        val page = Robolectric.buildActivity(BindPhoneActivity::class.java).setup().get()
        AccountService.getInstance().init(page)
        AppConfig2.saveData(mapOf("mobile" to "13800138000"))
        val wx = AccountService.getInstance().getPlatformHandler(3) as WxAccountManager
        // Launched on the main dispatcher so the test keeps control and can cancel the bind;
        // Robolectric's main looper runs it only while idling.
        val bind = GlobalScope.launch(Dispatchers.Main) { AccountService.getInstance().bindThirdParty(3) }
        val field = { name: String -> WxAccountManager::class.java.getDeclaredField(name).apply { isAccessible = true }.get(wx) }
        // the bind is waiting for WeChat's authorization
        assertTrue(idleUntil { !wx.isActive && field("authContinuation") != null })
        bind.cancel()
        // Idling runs the cancellation's cleanup, which is posted to the main looper.
        ShadowLooper.idleMainLooper()
        assertTrue(wx.isActive)
    }

    @Test
    fun theFastLoginLabelKeepsOnePlatformNameAfterComingBack() {
        config.setPlatform(0)
        val page = Robolectric.buildActivity(LoginTemplateActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // Expiring the code moves the fragment on; popping the back stack then returns to it, and
        // the label must hold exactly one platform name.
        page.supportFragmentManager.fragments.filterIsInstance<FastLoginFragment>().single().onCodeExpired()
        ShadowLooper.idleMainLooper()
        page.supportFragmentManager.popBackStackImmediate()
        ShadowLooper.idleMainLooper()
        assertEquals("华为账号一键登录", page.findViewById<TextView>(R.id.bgas_tv_fast_login).text.toString())
    }
}
