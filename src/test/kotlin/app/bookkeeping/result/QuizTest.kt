/*
 * Compose UI tests of the quiz and its result screen, run by Robolectric with native graphics on a
 * fixed 360x800dp xhdpi screen. ActivityScenario starts each activity and the empty compose rule
 * attaches to whichever one is running. Started activities are read from the application shadow;
 * each nextStartedActivity call takes the next queued intent, so two calls see different intents.
 */
package app.bookkeeping.result

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.common.SettingsStore
import com.ralbenex.bookkeeping.BaseApp
import com.ralbenex.bookkeeping.activity.TestActivity
import com.ralbenex.bookkeeping.activity.TestResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class QuizTest {
    /**
     * An empty rule launches no activity of its own; ActivityScenario.launch provides one.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val app: BaseApp = ApplicationProvider.getApplicationContext()
    private val shadowApp get() = shadowOf(app)

    @Test
    fun anAnswerOpensItsResultAndSetsTheDailyFlag() {
        // Cleared first, so the later check proves that answering set the flag.
        SettingsStore.setDailyFlag(false)
        ActivityScenario.launch(TestActivity::class.java).use { scenario ->
            compose.onNodeWithText("确定").performClick()   // nothing chosen: nothing happens
            assertNull(shadowApp.nextStartedActivity)
            // Choosing option C is expected to send KEY_OPTION 3, as checked below.
            compose.onNodeWithText("C.10根沉甸甸的【10g投资金条】").performClick()
            Thread.sleep(600) // antiQuickClick's interval
            compose.onNodeWithText("确定").performClick()
            val next = shadowApp.nextStartedActivity
            assertEquals(TestResultActivity::class.java.name, next.component!!.className)
            assertEquals(3, next.getIntExtra("KEY_OPTION", 0))
            assertTrue(SettingsStore.isDailyFlagSet())
            // The quiz closes itself after starting the result.
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }

    @Test
    fun resultReadsTheOptionsSentenceAndLocksTheVipTextForNonMembers() {
        // Option 3 is the same extra the quiz sends for choice C.
        val intent = Intent(app, TestResultActivity::class.java).putExtra("KEY_OPTION", 3)
        ActivityScenario.launch<TestResultActivity>(intent).use { scenario ->
            for (text in listOf("理性投资家", "95%")) compose.onNodeWithText(text).assertExists()
            compose.onNodeWithText("你冷静理性", substring = true).assertExists()
            // not a member: the VIP text stays blurred behind the unlock button, which opens the membership page
            compose.onNodeWithText("解锁完整测试结果").performScrollTo().performClick()
            // Only checks that some activity was started, not which one.
            assertNotNull(shadowApp.nextStartedActivity)
            // The unlock button remains after the click, so the result stays locked for a
            // non-member.
            compose.onNodeWithText("解锁完整测试结果").assertExists()
            compose.onNodeWithText("再来一次").performScrollTo().performClick()
            // The retry button leads back to the quiz.
            assertEquals(TestActivity::class.java.name, shadowApp.nextStartedActivity.component!!.className)
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }

    @Test
    fun shareSavesTheCardAsJpegAndOpensTheChooser() {
        ActivityScenario.launch<TestResultActivity>(Intent(app, TestResultActivity::class.java).putExtra("KEY_OPTION", 1))
            .onActivity { shareBitmap(it, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)) }
        val chooser = shadowApp.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share intent sits inside the chooser under EXTRA_INTENT, and the saved image's uri
        // sits in the share intent under EXTRA_STREAM.
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Querying the MIME column checks how the content resolver recorded the saved image.
        app.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.MIME_TYPE), null, null, null)!!.use {
            assertTrue(it.moveToFirst()); assertEquals("image/jpeg", it.getString(0))
        }
    }
}
