/*
 * Builds a message dialog with a positive and a negative button from an inflated layout. The
 * Builder creates the dialog and sizes its window when it is constructed, the setters store
 * optional click listeners, and create() wires both buttons and returns the dialog. Each button
 * click goes through a companion helper that dismisses the dialog first and then calls whichever
 * listener the Builder holds at that moment.
 */
package com.ralbenex.bookkeeping.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class MessageDialog private constructor(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    class Builder(context: Context ,activity:Activity) {
        private val dialog: MessageDialog = MessageDialog(context , R.style.bottomDialog)
        private val contentView =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.dialog_message,
                null,
                false
            )
        private val positiveButton: TextView = contentView.findViewById(R.id.ok_btn)
        private val negativeButton: TextView = contentView.findViewById(R.id.cancel_btn)
        private var positiveListener: View.OnClickListener? = null
        private var negativeListener: View.OnClickListener? = null

        init {
            // The -1 and -2 are MATCH_PARENT for the width and WRAP_CONTENT for the height.
            dialog.addContentView(contentView, ViewGroup.LayoutParams(-1,-2))
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Dialog takes 80% of the activity's width
            dialog.window?.run {
                // For example, a decor view 1080 pixels wide gives a window width of 864, while
                // the height follows the content.
                setLayout((requireNotNull(activity).window.decorView.width * 0.8).toInt() , ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

        fun create(): MessageDialog {
            // Inside the lambda, this is the Builder, so the helper reads the stored listener only
            // at click time, and a listener set after create() still takes effect.
            positiveButton.setOnClickListener{
                onPositiveClick(this , it)
            }

            negativeButton.setOnClickListener{
                onNegativeClick(this , it)
            }
            dialog.setContentView(contentView)
            dialog.setCancelable(true)
            // The back key can still close the dialog, but a tap outside it cannot.
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        }

        fun setPositiveListener(positiveListener: View.OnClickListener): Builder {
            this.positiveListener = positiveListener
            return this
        }

        fun setNegativeListener(negativeListener: View.OnClickListener): Builder {
            this.negativeListener = negativeListener
            return this
        }

        private companion object {
            // Dismisses the dialog, then forwards the click to the registered listener
            private fun onPositiveClick(builder: Builder, it: View) {
                builder.dialog.dismiss()
                // A listener is optional. Without one, the click only dismisses the dialog.
                builder.positiveListener
                    ?.onClick(it)
            }

            private fun onNegativeClick(builder: Builder, it: View) {
                builder.dialog.dismiss()
                builder.negativeListener
                    ?.onClick(it)
            }
        }

    }
}
