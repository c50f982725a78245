/*
 * Shows a contact page with a back image and a text view. Tapping the text copies it to the
 * clipboard and confirms with a toast. The back image closes the page through the shared onClick,
 * while the text view has its own lambda listener.
 */
package com.ralbenex.bookkeeping.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.ralbenex.bookkeeping.R
import com.gyf.immersionbar.ImmersionBar

class ContactActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var clickCopy: TextView
    lateinit var tcContact: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact)
        ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).keyboardEnable(true).init()
        // tcContact is this page's back button.
        tcContact = findViewById(R.id.tc_contact)
        clickCopy = findViewById(R.id.click_copy)
        tcContact.setOnClickListener(this)
        clickCopy.setOnClickListener {
            copyContactToClipboard(it)
        }
    }

    /**
     * Only the back image is registered with this listener, so every other view falls into the
     * empty branch.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tc_contact -> finish()
            else -> {

            }
        }
    }


    fun copyContactToClipboard(view: View) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip has no label. The text is read when the click happens, so the copied value is
        // whatever click_copy shows at that moment.
        val clip = ClipData.newPlainText(null, clickCopy.text.toString())
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this@ContactActivity, "复制成功", Toast.LENGTH_SHORT).show()
    }
}
