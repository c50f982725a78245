/*
 * Builds a dialog with a title, a message and two buttons from an inflated layout, where the
 * message gets two tappable spans that open the agreement and privacy screens. The Builder creates
 * the dialog and inflates its view as soon as it is constructed, the setters fill in text and
 * store listeners, and create wires the buttons so each dismisses the dialog before calling its
 * stored listener. Both setPositiveButton and setNegativeButton need non-null listeners before the
 * matching button is tapped, since the click handlers assert them.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ralbenex.bookkeeping.activity.AgreementActivity
import com.ralbenex.bookkeeping.activity.PrivacyActivity

class PrivacyDialog private constructor(context: Context, theme: Int) : Dialog(context, theme) {

    /**
     * Each Builder owns a single dialog instance, so calling create twice returns the same object
     * with its buttons wired again.
     */
    class Builder(private val context: Context) {
        private val dialog = PrivacyDialog(context, R.style.Dialog)
        private val inflater: LayoutInflater
        private val contentView: View
        private val titleView: TextView
        private val positiveButton: Button
        private val negativeButton: Button
        private val messageView: TextView

        private var positiveListener: View.OnClickListener? = null
        private var negativeListener: View.OnClickListener? = null

        init {
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            contentView = inflater.inflate(R.layout.view_dialog_privacy, null, false)
            // The view is attached as soon as the builder exists; create later calls
            // setContentView with the same view.
            dialog.addContentView(contentView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            titleView = contentView.findViewById(R.id.dialog_title)
            positiveButton = contentView.findViewById(R.id.dialog_btn_positive)
            negativeButton = contentView.findViewById(R.id.dialog_btn_negative)
            messageView = contentView.findViewById(R.id.dialog_message)
        }

        fun create(): PrivacyDialog {
            // A tap on a button whose listener was never set, or was set to null, throws
            // NullPointerException after the dialog has already closed.
            positiveButton.setOnClickListener { view ->
                dialog.dismiss()
                positiveListener!!.onClick(view)
            }
            negativeButton.setOnClickListener { view ->
                dialog.dismiss()
                negativeListener!!.onClick(view)
            }
            dialog.setContentView(contentView)
            dialog.setCancelable(true)
            // The back key can close the dialog, but touches outside it cannot.
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        }

        fun setPositiveButton(text: String?, listener: View.OnClickListener?): Builder {
            positiveButton.text = text
            positiveListener = listener
            return this
        }

        fun setNegativeButton(text: String?, listener: View.OnClickListener?): Builder {
            negativeButton.text = text
            negativeListener = listener
            return this
        }

        fun setMessage(message: String): Builder {
            messageView.text = message

            val spannableBuilder = SpannableStringBuilder()
            spannableBuilder.append(message)

            // The first and last "《" mark where the agreement and privacy spans begin, each
            // covering six characters including the bracket. In "see 《ABCD》 and 《EFGH》" the spans
            // cover exactly 《ABCD》 and 《EFGH》. With a single bracket both spans share one range,
            // and with none the index is -1, which setSpan rejects with an
            // IndexOutOfBoundsException.
            val agreementIndex = message.indexOf("《")
            val agreementSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, AgreementActivity::class.java)
                    context.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(context, R.color.colorPrimary)
                    ds.isUnderlineText = false
                }
            }
            spannableBuilder.setSpan(agreementSpan, agreementIndex, agreementIndex + 6, 0)

            val privacyIndex = message.lastIndexOf("《")
            val privacySpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, PrivacyActivity::class.java)
                    context.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(context, R.color.colorPrimary)
                    ds.isUnderlineText = false
                }
            }
            spannableBuilder.setSpan(privacySpan, privacyIndex, privacyIndex + 6, 0)

            // LinkMovementMethod lets taps reach the spans' onClick, and the transparent highlight
            // color hides the press background on the linked text.
            messageView.movementMethod = LinkMovementMethod.getInstance()
            messageView.setText(spannableBuilder, TextView.BufferType.SPANNABLE)
            messageView.highlightColor = ContextCompat.getColor(context, R.color.transparent)

            return this
        }

        fun setTitle(text: String?): Builder {
            titleView.text = text
            // This is the only place the title is made visible, even when the text is null.
            titleView.visibility = View.VISIBLE
            return this
        }
    }
}
