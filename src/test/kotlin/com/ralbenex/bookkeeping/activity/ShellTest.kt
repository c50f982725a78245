/*
 * Robolectric tests of the app shell: the welcome screen's consent dialog and its hand-off to
 * MainActivity, and MainActivity's tabs, back handling, floating menu, quiz panel and cloud-sync
 * button. The remote config server is started before each test. As these tests use it,
 * SettingsStore's agree flag reads true while consent is still pending: agreeing stores false,
 * declining leaves it true, and a false flag skips the dialog.
 */
package com.ralbenex.bookkeeping.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.common.SettingsStore
import com.ralbenex.accountservices.ui.LoginTemplateActivity
import com.ralbenex.bookkeeping.fragment.DataFragment
import com.ralbenex.bookkeeping.fragment.DetailsFragment
import com.ralbenex.bookkeeping.fragment.GoldPriceFragment
import com.ralbenex.bookkeeping.fragment.SaveMoneyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import server.RemoteConfigServer

@RunWith(RobolectricTestRunner::class)
class ShellTest {

    /**
     * Runs the main looper and checks every 50 ms until the activity has started another one,
     * returning that class name, or null after the timeout. Peeking leaves the start in the queue.
     */
    private fun started(activity: Activity, timeoutMs: Long = 8000): String? {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).peekNextStartedActivity()?.let { return it.component!!.className }
            Thread.sleep(50)
        }
        return null
    }

    @Before
    fun startServers() = RemoteConfigServer.start()

    @Test
    fun firstRunAsksConsentAndTheSplashLeadsToTheMainScreen() {
        SettingsStore.setAgree(true) // the store outlives a test in this JVM
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertEquals("欢迎使用黄金记账本", welcome.findViewById<TextView>(R.id.splash_app_name).text.toString())
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<Button>(app.ui.R.id.dialog_btn_negative).performClick() // 同意
        assertEquals(false, SettingsStore.getAgree())
        assertEquals(MainActivity::class.java.name, started(welcome))
        // the splash ended at the ad provider's "no ad", not on the "ads off" path
        assertTrue(ShadowLog.getLogsForTag("AdsUtils").any { "无开屏广告错误" in it.msg })
    }

    @Test
    fun decliningClosesTheAppAndLaterRunsSkipTheDialog() {
        SettingsStore.setAgree(true)
        val first = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<Button>(app.ui.R.id.dialog_btn_positive).performClick() // 不同意
        assertTrue(first.isFinishing)
        assertEquals(true, SettingsStore.getAgree())

        SettingsStore.setAgree(false)
        // Clearing recorded dialogs makes the null check below see only dialogs from the second
        // launch.
        ShadowDialog.reset()
        val later = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // With the flag false no dialog is shown at all, and the splash goes straight on.
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, started(later))
    }

    @Test
    fun aRecreatedMainScreenShowsOneTabAtATime() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // After recreation exactly one GoldPriceFragment must exist, so the restored fragment is
        // not added a second time.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val main = controller.get()
        assertEquals(1, main.supportFragmentManager.fragments.count { it is GoldPriceFragment })
        main.findViewById<View>(R.id.details_tab_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single throws unless exactly one fragment is visible, so this also checks that the other
        // tabs are hidden.
        assertTrue(main.supportFragmentManager.fragments.single { it.isVisible } is DetailsFragment)
    }

    @Test
    fun mainScreenTabsMenusQuizPanelAndSyncButton() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun shown() = main.supportFragmentManager.fragments.single { it.isVisible }
        assertTrue(shown() is GoldPriceFragment)
        // Visits every tab in turn and ends back on the gold price tab it started from.
        for ((tab, type) in listOf(R.id.details_tab_layout to DetailsFragment::class.java, R.id.data_tab_layout to DataFragment::class.java,
                R.id.savemoney_tab_layout to SaveMoneyFragment::class.java, R.id.goldprice_tab_layout to GoldPriceFragment::class.java)) {
            main.findViewById<View>(tab).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(type.isInstance(shown()))
        }
        // the savings tab's gold price opens the gold price tab; back returns to the savings
        main.findViewById<View>(R.id.savemoney_tab_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (shown() as SaveMoneyFragment).binding!!.goldPrice.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown() is GoldPriceFragment)
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown() is SaveMoneyFragment)

        // The loop runs until the queue of started activities is empty, so the next read sees only
        // the click's start.
        while (shadowOf(main).nextStartedActivity != null) Unit // the membership prompt, when the remote config opens it
        main.findViewById<View>(R.id.menu_open_icon).performClick()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.make_note_icon).visibility)
        main.findViewById<View>(R.id.make_note_icon).performClick()
        assertEquals(MakeNoteActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Picking an entry hides the menu's close layout; menu_bar_layout is clicked next, before
        // the add-gold entry.
        assertEquals(View.GONE, main.findViewById<View>(R.id.menu_close_layout).visibility)
        main.findViewById<View>(R.id.menu_bar_layout).performClick()
        main.findViewById<View>(R.id.add_gold_icon).performClick()
        assertEquals(AddGoldActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // the quiz panel opens by itself after 3 s while today's flag is not set
        assertEquals(View.GONE, main.findViewById<View>(R.id.menu_panel).visibility)
        // Advances the main looper clock by three seconds, running the panel's delayed opening.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.menu_panel).visibility)
        main.findViewById<View>(R.id.test_icon).performClick()
        assertEquals(TestActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // cloud sync asks a signed-out user to sign in first
        while (shadowOf(main).nextStartedActivity != null) Unit
        // started polls for the login start rather than reading the queue once.
        main.findViewById<View>(R.id.btn_view4).performClick()
        assertEquals(LoginTemplateActivity::class.java.name, started(main))
        assertFalse(main.isFinishing)
    }
}
