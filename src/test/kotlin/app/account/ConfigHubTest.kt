/*
 * Tests start-up configuration and the rating-prompt rules. The first test runs initSdk against
 * the local remote-config server and checks what lands in AppConfigHolder. The second parses a
 * rating config from JSON, then walks GradeHelper's gates: the on/off flag, the probability, the
 * launch count and the time since the last deferral. Last it shows the dialog only once timeOn
 * seconds have passed.
 */
package app.account

import com.ralbenex.bookkeeping.idleUntil
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig2
import app.grade.ChannelInfo
import app.grade.GradeHelper
import com.ralbenex.accountservices.grade.GoodReputationBean
import com.ralbenex.bookkeeping.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import server.RemoteConfigServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConfigHubTest {
    private val app: BaseApp = ApplicationProvider.getApplicationContext()
    private val holder = AppConfigHolder.getInstance()

    @Test
    fun initSdkRunsSdkInitializerThroughToTheEnd() {
        RemoteConfigServer.start()
        app.initSdk()
        // WeChatInit came through META-INF/services, the company/channel config from the manifest
        assertTrue(holder.getLoginPlatforms().contains(3))
        assertEquals("huawei", holder.accountConfig.privacyConfig!!.channelName)
        // the remote config (RemoteConfigImpl) answers from the server once its request is back
        idleUntil { holder.getRemoteConfig()?.memAutoOpen == 2 }
        assertEquals(2, holder.getRemoteConfig()!!.memAutoOpen)
    }

    @Test
    fun ratingPromptRules() {
        // The string values are converted: "true" becomes true, "100" becomes 100 and "timeOn":"5"
        // becomes 5L, as the expected bean on the next line shows.
        val bean = GradeHelper.initRemoteIsShowGrade(
            """{"data":{"default":{"open":"true","probability":"100","functionStartNum":"3","timeOn":"5",
            "popUpTiming":true,"popUpTimingPlan":"plan2","popUpTimingCount":3,
            "thatLaterClicks":true,"thatLaterClicksPlan":"plan1","thatLaterClicksCount":1}}}"""
        )
        // Data-class equality compares all ten fields in constructor order.
        assertEquals(GoodReputationBean(true, 100, 3, 5L, true, "plan2", 3, true, "plan1", 1), bean)
        // Each copy changes one field, so each check isolates a single rule.
        assertFalse(GradeHelper.shouldShowGrade(bean.copy(open = false)))
        assertFalse(GradeHelper.shouldShowGrade(bean.copy(probability = 0)))
        // start count: a new user sees it from the third launch on
        AppConfig2.enterCount = 2
        assertFalse(GradeHelper.shouldShowGrade(bean))
        AppConfig2.enterCount = 3
        assertTrue(GradeHelper.shouldShowGrade(bean))
        // time: after 稍后再说, not before two days have passed
        val info = ChannelInfo().apply { newUserCount = 1; lastClickNextTime = System.currentTimeMillis() }
        assertFalse(GradeHelper.shouldShowGrade(bean))
        // Moves the last deferral back two days, 172,800,000 ms, which flips the answer to true.
        info.lastClickNextTime -= Duration.ofDays(2).toMillis()
        assertTrue(GradeHelper.shouldShowGrade(bean))
        // shown over the app's screen once timeOn seconds have passed
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        GradeHelper.startGradeDialogTask(app, bean)
        // 4 s is short of timeOn's 5 s, so no dialog yet; another 2 s brings the total to 6 s,
        // past 5.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }
}
