/*
 * Builds a bottom range-picker dialog from one inflated layout whose five items each get a text
 * and a click action. The builder creates the dialog and inflates the layout up front, and the
 * setters fill the items in place. create attaches the layout and returns the same dialog each
 * time it is called.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

/** DetailsFragment's range menu: 今日/本周/本月/今年/自定义时间; a tap closes it, then runs that item's listener. */
class TimeRangeDialog private constructor(context: Context) : Dialog(context, R.style.bottomDialog) {

    class Builder(context: Context) {
        private val dialog = TimeRangeDialog(context)
        private val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_time_range, null, false)

        /**
         * An item left unset keeps its layout text and does nothing on tap, and calling a setter
         * again replaces the earlier listener. The dialog is dismissed before the listener runs,
         * so whatever the listener opens appears after this dialog is gone.
         */
        private fun setItem(id: Int, text: String?, listener: View.OnClickListener) = apply {
            contentView.findViewById<TextView>(id).apply {
                this.text = text
                setOnClickListener {
                    dialog.dismiss()
                    listener.onClick(it)
                }
            }
        }

        fun setTodayItem(text: String?, listener: View.OnClickListener) = setItem(R.id.range_today, text, listener)
        fun setWeekItem(text: String?, listener: View.OnClickListener) = setItem(R.id.range_week, text, listener)
        fun setMonthItem(text: String?, listener: View.OnClickListener) = setItem(R.id.range_month, text, listener)
        fun setYearItem(text: String?, listener: View.OnClickListener) = setItem(R.id.range_year, text, listener)
        fun setCustomItem(text: String?, listener: View.OnClickListener) = setItem(R.id.range_custom, text, listener)

        fun create(): TimeRangeDialog {
            dialog.setContentView(contentView)
            // A transparent window background means only the layout's own background is drawn.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCanceledOnTouchOutside(true)
            return dialog
        }
    }
}
