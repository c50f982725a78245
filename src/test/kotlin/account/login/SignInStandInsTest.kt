package account.login

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.account.AppConfigHolder
import com.ralbenex.accountservices.ui.LoginTemplateActivity
import com.ralbenex.accountservices.ui.fragment.LoginFragment
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadows.ShadowToast
import server.AccountServer

@RunWith(RobolectricTestRunner::class)
class SignInStandInsTest {
    private val config = AppConfigHolder.getInstance()

    @After
    fun reset() {
        config.setConfig("")
        config.sdkConfig.scopes.remove(3)
    }

    private fun confirmLatestDialog() {
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun weChatIconEndsAtNoAppAndOneKeyLoginFallsBackToTheLoginPage() {
        AccountServer.start()
        config.setPlatform(3)
        config.setConfig("one-key-secret")
        val page = Robolectric.buildActivity(LoginTemplateActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // the carrier answers no mobile network: the auth page closes and the login page stays
        val login = page.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        assertFalse(page.isFinishing)

        // WeChat icon: agreement, leave-app confirmation, then the sign-in SDK finds no app
        login.iconGroup().getChildAt(0).performClick()
        confirmLatestDialog()
        confirmLatestDialog()
        repeat(1000) { if (ShadowToast.getTextOfLatestToast() == null) { Thread.sleep(10); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) } }
        assertEquals("没有安装应用", ShadowToast.getTextOfLatestToast())
        assertTrue(!page.isFinishing)
    }
}
