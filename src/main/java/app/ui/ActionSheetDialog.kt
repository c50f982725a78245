/*
 * Builds a bottom-sheet action dialog with five text rows, all from one inflated layout, each row
 * tied to its own optional click listener. The Builder's init inflates the layout and looks up the
 * rows. The setButton methods fill in text and store listeners, and create() wires the clicks and
 * returns the dialog. A tap on any row first dismisses the dialog, then passes the tapped view to
 * that row's listener, which is read at tap time.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * A plain Dialog subclass with all setup done in its Builder, which always passes
 * R.style.BottomSheetDialog rather than a theme chosen by the caller.
 */
class ActionSheetDialog(context: Context, themeResId: Int): Dialog(context, themeResId) {

    /**
     * Each Builder holds exactly one dialog and one inflated view, so calling create() twice
     * returns the same instance with its clicks wired again.
     */
    class Builder(context: Context) {

        private val dialog = ActionSheetDialog(context, R.style.BottomSheetDialog)
        private val inflate: View
        private val mFirstTextView: TextView
        private val mSecondTextView: TextView
        private val mThirdTextView: TextView
        private val mFourthTextView: TextView
        private val mFifthTextView: TextView

        private var firstListener: View.OnClickListener? = null
        private var secondListener: View.OnClickListener? = null
        private var thirdListener: View.OnClickListener? = null
        private var fourthListener: View.OnClickListener? = null
        private var fifthListener: View.OnClickListener? = null

        /**
         * Dismissal comes before the callback, so the listener runs with the sheet already closed;
         * the other four rows follow the same order.
         */
        private fun onFirstClick(view: View) {
            dialog.dismiss()
            firstListener!!.onClick(view)
        }

        private fun onSecondClick(view: View) {
            dialog.dismiss()
            secondListener!!.onClick(view)
        }

        private fun onThirdClick(view: View) {
            dialog.dismiss()
            thirdListener!!.onClick(view)
        }

        private fun onFourthClick(view: View) {
            dialog.dismiss()
            fourthListener!!.onClick(view)
        }

        private fun onFifthClick(view: View) {
            dialog.dismiss()
            fifthListener!!.onClick(view)
        }

        /**
         * The click lambdas read the listener fields only when tapped, so setFirstButton and its
         * peers may be called before or after create(), and the latest listener set is the one
         * used.
         */
        fun create(): ActionSheetDialog {
            mFirstTextView.setOnClickListener { view -> onFirstClick(view) }
            mSecondTextView.setOnClickListener { view -> onSecondClick(view) }
            mThirdTextView.setOnClickListener { view -> onThirdClick(view) }
            mFourthTextView.setOnClickListener { view -> onFourthClick(view) }
            mFifthTextView.setOnClickListener { view -> onFifthClick(view) }
            dialog.setContentView(inflate)
            // A back press or a touch outside the sheet closes it without calling any row
            // listener.
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            return dialog
        }

        /**
         * Text goes straight to the row view, so it shows even before create(); passing null
         * leaves the row with empty text.
         */
        fun setFirstButton(firstText: String?, listener: View.OnClickListener?
        ): Builder {
            mFirstTextView.text = firstText
            firstListener = listener
            return this
        }

        fun setSecondButton(secondText: String?, listener: View.OnClickListener?
        ): Builder {
            mSecondTextView.text = secondText
            secondListener = listener
            return this
        }

        fun setThirdButton(thirdText: String?, listener: View.OnClickListener?
        ): Builder {
            mThirdTextView.text = thirdText
            thirdListener = listener
            return this
        }

        fun setFourthButton(fourthText: String?, listener: View.OnClickListener?
        ): Builder {
            mFourthTextView.text = fourthText
            fourthListener = listener
            return this
        }

        fun setFifthButton(fifthText: String?,  listener: View.OnClickListener?
        ): Builder {
            mFifthTextView.text = fifthText
            fifthListener = listener
            return this
        }

        /**
         * Runs after the dialog property above is built, since Kotlin runs initializers in source
         * order. The row fields are assigned only here, so they are ready before any public method
         * can run.
         */
        init {
            val mInflater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            // Inflated without a parent, so the layout params below set its size: full width, with
            // height wrapped to the rows.
            inflate = mInflater.inflate(R.layout.dialog_choose, null, false)
            dialog.addContentView(
                inflate,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            mFirstTextView = inflate.findViewById(R.id.tv_first)
            mSecondTextView = inflate.findViewById(R.id.tv_second)
            mThirdTextView = inflate.findViewById(R.id.tv_third)
            mFourthTextView = inflate.findViewById(R.id.tv_fourth)
            mFifthTextView = inflate.findViewById(R.id.tv_fifth)
        }
    }

}
