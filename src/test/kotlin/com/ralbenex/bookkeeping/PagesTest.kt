/*
 * Robolectric checks of the app's simple pages: about, contact, agreement, privacy and the generic
 * web page, plus the links in the privacy dialog. The first test also drives UiMessageBus and
 * shows that its load-dialog and toast posts reach an open activity once the main looper is idled.
 * The dialog's links are found as ClickableSpans in its message and clicked directly, to check
 * which activity each one starts.
 */
package com.ralbenex.bookkeeping

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.ui.PrivacyDialog
import com.ralbenex.bookkeeping.activity.AboutActivity
import com.ralbenex.bookkeeping.activity.AgreementActivity
import com.ralbenex.bookkeeping.activity.ContactActivity
import com.ralbenex.bookkeeping.activity.PrivacyActivity
import com.ralbenex.bookkeeping.activity.WebActivity
import com.ralbenex.commonbase.utils.LoadingEvent
import com.ralbenex.commonbase.utils.ToastMessage
import com.ralbenex.commonbase.utils.UiMessageBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PagesTest {

    /**
     * Runs everything posted to the main looper, which is where the message bus events are
     * delivered in these tests.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aboutShowsNameAndVersionAndTheMessageBusDrivesLoadDialogAndToast() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("黄金记账本", about.binding.labelTwo.text.toString())
        assertEquals("1.0.0", about.binding.labelThree.text.toString())

        // The event names its target activity: true shows the dialog with the given message, and
        // false hides it.
        UiMessageBus.postLoadDialog(LoadingEvent(about, true, message = "加载中"))
        idle()
        assertTrue(about.loadDialog.isShowing)
        assertEquals("加载中", about.loadDialog.binding.loadTag.text.toString())
        UiMessageBus.postLoadDialog(LoadingEvent(about, false))
        idle()
        assertFalse(about.loadDialog.isShowing)

        UiMessageBus.postToast(ToastMessage.createFromText("已保存"))
        idle()
        assertEquals("已保存", ShadowToast.getTextOfLatestToast())

        about.binding.logoImage.performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun privacyMessageLinksOpenAgreementAndPrivacyPages() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // The dialog is built from the same string resource, with the app name filled in.
        val message = activity.getString(app.ui.R.string.message_privacy, "黄金记账本")
        val dialog = PrivacyDialog.Builder(activity).setMessage(message)
            .setPositiveButton("同意", null).setNegativeButton("不同意", null).create()
        val text = dialog.findViewById<TextView>(app.ui.R.id.dialog_message).text as Spanned
        // getSpans promises no order, so the spans are sorted by start position to match their
        // order in the text.
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("《用户协议》", "《隐私政策》"), spans.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        // onClick gets a throwaway view; only the activity launch it causes is checked.
        spans[0].onClick(View(activity))
        assertEquals(AgreementActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        spans[1].onClick(View(activity))
        assertEquals(PrivacyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun contactCopiesItsTextAndWebPagesLoadTheirAddress() {
        val contact = Robolectric.buildActivity(ContactActivity::class.java).setup().get()
        contact.findViewById<TextView>(R.id.click_copy).performClick()
        // The click put a clip on the system clipboard, and its first item must equal the copy
        // view's text.
        val clip = (contact.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(contact.clickCopy.text.toString(), clip.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())

        val agreement = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        // Only part of the path and the channel parameter are checked, not the whole URL.
        assertTrue(shadowOf(agreement.privacyWeb).lastLoadedUrl.contains("userAgreement"))
        assertTrue(shadowOf(agreement.privacyWeb).lastLoadedUrl.endsWith("channelNo=huawei"))
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        assertTrue(shadowOf(privacy.findViewById<WebView>(R.id.privacy_web)).lastLoadedUrl.contains("/app/privacy?"))

        // The generic page takes its title and URL from the intent's extras.
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebActivity::class.java)
            .putExtra("title", "帮助").putExtra("url", "https://help.example/")
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        assertEquals("帮助", web.binding.titleTextView.text.toString())
        assertEquals("https://help.example/", shadowOf(web.binding.webView).lastLoadedUrl)
    }
}
