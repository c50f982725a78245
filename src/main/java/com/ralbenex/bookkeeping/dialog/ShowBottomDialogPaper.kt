/*
 * A bottom-sheet DialogFragment with a calculator-style keypad for one bookkeeping amount. The
 * user also enters an optional remark of up to 15 characters and picks a date no later than today,
 * and the result is saved as a LockInfo row in a Room database. Keypad clicks append button text
 * to amountView and set SettingsStore.dispose to 1 while the text holds a '+' or '-', which also
 * switches arSureButton's icon. When the flag is 1, the confirm key only validates the expression
 * and evaluates it through AmountFormatter2.calculate; when it is 0, the key validates, evaluates
 * and then saves. With recordId -1 a new row is inserted if isVip is set or Quota.count is not 0;
 * otherwise the row with that id is read, the running totals in SettingsStore are moved by the
 * difference, and the row is updated. All DAO calls and total updates run on plain background
 * threads, and the setters supply payType, recordId, remark, pattern and recordType.
 */
package com.ralbenex.bookkeeping.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.room.Room

import com.ralbenex.accountservices.JniLib
import com.ralbenex.accountservices.logic.openMemberPage
import com.ralbenex.bookkeeping.date.LockDatabase
import com.blankj.utilcode.util.ToastUtils

import app.lock.dao.LockInfo
import app.common.AmountFormatter2
import app.common.Quota
import app.common.SettingsStore

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * isVip is also written to and read back from the instance-state bundle, so it survives recreation
 * even though Android rebuilds the fragment through the no-arg constructor that the default value
 * provides. The class is its own View.OnClickListener, so the keypad keys and date views all land
 * in onClick.
 */
class ShowBottomDialogPaper(private var isVip: Boolean = false) : DialogFragment(),
    View.OnClickListener {

    /**
     * Built in onCreateDialog and returned from it; every lateinit view below is looked up inside
     * it, so none of them may be touched before onCreateDialog has run.
     */
    private lateinit var dialog: Dialog
    /**
     * Confirm key; its icon (symbol or symbol_no) follows SettingsStore.dispose, and its click
     * handler is installed by initSureButton.
     */
    private lateinit var arSureButton: ImageButton
    private lateinit var deleteButton: ImageButton
    /**
     * Holds the typed amount or expression as plain text; the keys, the delete key and the confirm
     * key all read and rewrite it.
     */
    private lateinit var amountView: TextView
    private lateinit var remarkEdit: EditText
    private lateinit var selectTimeLayout: LinearLayout
    private lateinit var tvSelectTime: TextView
    private lateinit var ivSelectTime: ImageView
    /**
     * button1 is bound to the 0 key, button2 to button10 to the 1 to 9 keys, and button11 to the
     * point key in onCreateDialog.
     */
    private lateinit var button1: Button
    private lateinit var button2: Button
    private lateinit var button3: Button
    private lateinit var button4: Button
    private lateinit var button5: Button
    private lateinit var button6: Button
    private lateinit var button7: Button
    private lateinit var button8: Button
    private lateinit var button9: Button
    private lateinit var button10: Button
    private lateinit var button11: Button
    /**
     * addButton is bound to R.id.arbt_delete_00 and subtractButton to R.id.arbt_delete_sub; like
     * every key, they append their own label text.
     */
    private lateinit var addButton: Button
    private lateinit var subtractButton: Button
    /**
     * Recreated on each click of a date view; its positive button calls updateDate.
     */
    private lateinit var datePickerDialog: DatePickerDialog
    /**
     * Month is zero-based, as Calendar.MONTH and DatePicker.month give it and as GregorianCalendar
     * in updateDate expects it.
     */
    private var year = 0
    private var month = 0
    private var day = 0
    /**
     * Stays null until a date is confirmed in the picker; the edit path treats null as keep the
     * stored row's date and calls keepDate.
     */
    private var dateText: String? = null
    /**
     * Decides the sign of the saved amount: 23 or below is stored negative and counted in
     * liabilityData, anything above is stored positive and counted in assetData. Its start value
     * of -1 also falls on the 23-or-below side.
     */
    private var payType = -1
    /**
     * Fallback remark used when remarkEdit is empty on save; a non-empty remarkEdit overwrites it.
     */
    private var remark = ""
    /**
     * Written only on the edit path: "-" plus the rounded amount when payType is 23 or below, the
     * rounded amount alone otherwise.
     */
    private var signedAmount = ""
    /**
     * Selected date as "yyyy年MM月dd日" plus a space and the short day name, saved as totalTime.
     */
    private var selectedDateWeekday = ""
    /**
     * Filled with the same "yyyy年MM月" formatter and date as selectedMonthShort, so both hold equal
     * text; they are saved as timeYear and month.
     */
    private var selectedMonthLabel = ""
    /**
     * Selected date as "MM月dd日" plus the short day name, saved as timeMonth.
     */
    private var selectedDateShort = ""
    /**
     * selected* labels follow the picked date, while current* labels are always taken from the
     * clock when the dialog opens or a date is picked.
     */
    private var selectedYearLabel = ""
    private var currentYearLabel = ""
    private var selectedMonthShort = ""
    private var currentMonthLabel = ""
    private var selectedDateLabel = ""
    private var currentDateLabel = ""
    /**
     * Opened in onCreateDialog; its DAO is called only inside background threads here, because
     * Room rejects queries on the main thread unless told otherwise.
     */
    private lateinit var lockDatabase: LockDatabase
    /**
     * Local-midnight epoch millis of the current week's Monday and Sunday, set in onCreateDialog
     * and updateDate.
     */
    private var weekStartMillis = 0L
    private var weekEndMillis = 0L
    /**
     * These four are written to each row as yearTimestampStarts, yearTimestampEnd,
     * randomTimestampStart and randomTimestampEnd.
     */
    private var monthStartMillis = 0L
    private var monthEndMillis = 0L
    private var yearStartMillis = 0L
    private var yearEndMillis = 0L
    /**
     * The selected date at local midnight in epoch millis, saved as the row's timestamp.
     */
    private var selectedDateMillis = 0L
    /**
     * -1 makes the confirm key insert a new row; any other value makes it edit the row with this
     * id.
     */
    private var recordId = -1
    private var recordType = ""
    /**
     * When equal to payType at dialog creation, remarkEdit is prefilled with recordType.
     */
    private var pattern = -1
    /**
     * Class-level formatter that includes the time of day; onCreateDialog declares a local
     * dateFormat3 without time that shadows it there.
     */
    private val dateFormat3 = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
    /**
     * Fixed when the fragment object is constructed, not when the user saves, and passed as
     * sortTime to every inserted or updated row.
     */
    private val timestamp: String = dateFormat3.format(Date()).toString()

    /**
     * Sends the three date views to the picker and every keypad key to the append-and-rescan step;
     * content is read first, so each key appends to the text as it stood before the click.
     */
    override fun onClick(view: View) {
        val content = amountView.text.toString()
        when (view.id) {
            R.id.select_date_iv, R.id.select_date_tv, R.id.select_date_ll -> {
                // Today's fields seed the picker's starting date.
                val calendar1 = Calendar.getInstance()
                year = calendar1.get(Calendar.YEAR)
                month = calendar1.get(Calendar.MONTH)
                day = calendar1.get(Calendar.DAY_OF_MONTH)
                // No date-set listener is passed, because the positive button's click handler is
                // replaced after show below.
                datePickerDialog = DatePickerDialog(requireActivity(), R.style.dialog_date_picker,
                    null, year, month, day)
                // datePickerDialog passes itself as the listener, which works because
                // DatePickerDialog implements DialogInterface.OnClickListener; the step mainly
                // gives the button its label.
                datePickerDialog.setButton(
                    DialogInterface.BUTTON_POSITIVE, "确定",
                    datePickerDialog
                )
                // Formatting and reparsing through "yyyy/MM/dd" gives today at local midnight; as
                // the picker's maxDate it blocks every day after today.
                val c = GregorianCalendar(
                    calendar1.get(Calendar.YEAR), calendar1.get(
                        Calendar.MONTH
                    ), calendar1.get(Calendar.DAY_OF_MONTH)
                )
                val dateFormat = SimpleDateFormat("yyyy/MM/dd")
                val date = dateFormat.parse(dateFormat.format(c.time)) as Date
                datePickerDialog.datePicker.maxDate = date.time
                // show comes before getButton because an AlertDialog creates its buttons only when
                // first shown; before that getButton returns null.
                datePickerDialog.show()
                // A listener set on the button itself replaces the dialog's own dismiss-on-click,
                // so this handler reads the picker, calls updateDate to refresh every date field
                // and label, and dismisses by hand.
                datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setOnClickListener { view ->
                        year = datePickerDialog.datePicker.year
                        month = datePickerDialog.datePicker.month
                        day = datePickerDialog.datePicker.dayOfMonth
                        updateDate(year, month, day)
                        datePickerDialog.dismiss()
                    }
            }

            R.id.arbt_delete_0 -> {
                // Appends the key's label, e.g. "12" followed by the 5 key gives "125".
                amountView.text = content + (view as Button).text
                var count = 0
                // Any '+' or '-' in the text sets dispose to 1; e.g. "12+5" counts one sign and
                // shows the symbol icon, so the next confirm press evaluates instead of saving.
                for (element in amountView.text) {
                    if (element == '+' || element == '-') {
                        count++
                    }
                }
                if (count != 0) {
                    SettingsStore.dispose = 1
                    arSureButton.setImageResource(R.drawable.symbol)
                } else {
                    SettingsStore.dispose = 0
                    arSureButton.setImageResource(R.drawable.symbol_no)
                }
            }

            // Every other key, including the point, arbt_delete_00 and arbt_delete_sub, appends
            // its label unchanged; nothing is validated until confirm.
            R.id.arbt_delete_00, R.id.arbt_delete_point, R.id.arbt_delete_1, R.id.arbt_delete_2, R.id.arbt_delete_3, R.id.arbt_delete_4, R.id.arbt_delete_5, R.id.arbt_delete_6, R.id.arbt_delete_7, R.id.arbt_delete_8, R.id.arbt_delete_9, R.id.arbt_delete_sub -> {
                amountView.text = content + (view as Button).text
                var count = 0
                for (element in amountView.text) {
                    if (element == '+' || element == '-') {
                        count++
                    }
                }
                if (count != 0) {
                    SettingsStore.dispose = 1
                    arSureButton.setImageResource(R.drawable.symbol)
                } else {
                    SettingsStore.dispose = 0
                    arSureButton.setImageResource(R.drawable.symbol_no)
                }
            }
        }
    }

    /**
     * Builds a full-width dialog anchored to the bottom, seeds every date field from today, binds
     * views and listeners, and opens the database. initSureButton must run after arSureButton is
     * bound, and the remark prefill runs last.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Only these four values survive recreation; pattern, recordType, dateText and the typed
        // amount start from their defaults.
        savedInstanceState?.let {
            recordId = it.getInt("recordId", recordId)
            payType = it.getInt("payType", payType)
            isVip = it.getBoolean("isVip", isVip)
            // getString with a default returns that default when the key is absent, so remark
            // stays non-null.
            remark = it.getString("remark", remark)
        }
        // This dialog, built with the BottomDialog style, is the one DialogFragment shows and the
        // one every view lookup below resolves against.
        this.dialog = Dialog(requireContext(), R.style.BottomDialog)
        val content = View.inflate(requireContext(), R.layout.pop_edit_layout, null)
        dialog.setContentView(content)
        val dialogWindow = dialog.window
        // Bottom gravity plus MATCH_PARENT width and WRAP_CONTENT height give a sheet along the
        // bottom edge.
        dialogWindow!!.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.DialogBottomAnimation)
        dialogWindow.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // Touching outside cancels the dialog without saving anything.
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        // Only this formatter is pinned to the Chinese locale; the label formatters below use the
        // device default locale.
        val dateFormat1 = SimpleDateFormat("EEEE", Locale.CHINESE)
        val dateFormat3 = SimpleDateFormat("yyyy年MM月dd日")
        val dateFormat4 = SimpleDateFormat("yyyy年MM月")
        val dateFormat5 = SimpleDateFormat("MM月dd日")
        val dateFormat6 = SimpleDateFormat("yyyy年")
        // Every selected* and current* label starts as today, so an entry saved without picking a
        // date is filed under today; an edit without a picked date keeps its row's date (keepDate).
        selectedMonthLabel = dateFormat4.format(Date()).toString()
        selectedYearLabel = dateFormat6.format(Date()).toString()
        currentYearLabel = dateFormat6.format(Date()).toString()
        selectedMonthShort = dateFormat4.format(Date()).toString()
        currentMonthLabel = dateFormat4.format(Date()).toString()
        selectedDateLabel = dateFormat3.format(Date()).toString()
        currentDateLabel = dateFormat3.format(Date()).toString()

        // dateFormat1 uses a Chinese locale, so EEEE yields names like "星期一" that these
        // branches match.
        when (dateFormat1.format(Date()).toString()) {
            "星期一" -> selectedDateWeekday = dateFormat3.format(Date()).toString() + " " + "周一"
            "星期二" -> selectedDateWeekday = dateFormat3.format(Date()).toString() + " " + "周二"
            "星期三" -> selectedDateWeekday = dateFormat3.format(Date()).toString() + " " + "周三"
            "星期四" -> selectedDateWeekday = dateFormat3.format(Date()).toString() + " " + "周四"
            "星期五" -> selectedDateWeekday = dateFormat3.format(Date()).toString() + " " + "周五"
            "星期六" -> selectedDateWeekday = dateFormat3.format(Date()).toString() + " " + "周六"
            "星期日" -> selectedDateWeekday = dateFormat3.format(Date()).toString() + " " + "周日"
        }

        // Same day-name match as above, but prefixed with the shorter "MM月dd日" form.
        when (dateFormat1.format(Date()).toString()) {
            "星期一" -> selectedDateShort = dateFormat5.format(Date()).toString() + " " + "周一"
            "星期二" -> selectedDateShort = dateFormat5.format(Date()).toString() + " " + "周二"
            "星期三" -> selectedDateShort = dateFormat5.format(Date()).toString() + " " + "周三"
            "星期四" -> selectedDateShort = dateFormat5.format(Date()).toString() + " " + "周四"
            "星期五" -> selectedDateShort = dateFormat5.format(Date()).toString() + " " + "周五"
            "星期六" -> selectedDateShort = dateFormat5.format(Date()).toString() + " " + "周六"
            "星期日" -> selectedDateShort = dateFormat5.format(Date()).toString() + " " + "周日"
        }

        // Monday and Sunday of the current week
        val c1 = Calendar.getInstance()
        // Formatting and reparsing through dateFormat9 drops the time of day; e.g. a Wednesday
        // afternoon resolves to that week's Monday at 00:00 local time.
        val dateFormat9 = SimpleDateFormat("yyyy年MM月dd日")
        // firstDayOfWeek is set before DAY_OF_WEEK, so on a Sunday the Monday chosen is the one
        // before it, not the one after as in a Sunday-start week.
        c1.firstDayOfWeek = Calendar.MONDAY
        c1.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        weekStartMillis =
            dateFormat9.parse(dateFormat9.format(c1.time))!!.time
        val c2 = Calendar.getInstance()
        c2.firstDayOfWeek = Calendar.MONDAY
        c2.set(Calendar.DAY_OF_WEEK, c2.firstDayOfWeek + 6)
        weekEndMillis =
            dateFormat9.parse(dateFormat9.format(c2.time))!!.time
        // Today at local midnight, replaced later by updateDate or keepDate.
        selectedDateMillis = dateFormat9.parse(dateFormat9.format(Date()))!!.time

        // Each cast assumes the view type declared in pop_edit_layout for that id.
        arSureButton = dialog.findViewById<View>(R.id.arbt_delete_ok_sure) as ImageButton
        deleteButton = dialog.findViewById<View>(R.id.arbt_delete_del) as ImageButton
        amountView = dialog.findViewById<View>(R.id.amount_tv) as TextView
        remarkEdit = dialog.findViewById<View>(R.id.remark_edit) as EditText
        selectTimeLayout = dialog.findViewById<View>(R.id.select_date_ll) as LinearLayout
        tvSelectTime = dialog.findViewById<View>(R.id.select_date_tv) as TextView
        ivSelectTime = dialog.findViewById<View>(R.id.select_date_iv) as ImageView
        // Key order: button1 is the 0 key, button2 to button10 are 1 to 9, and button11 is the
        // point.
        button1 = dialog.findViewById<View>(R.id.arbt_delete_0) as Button
        button2 = dialog.findViewById<View>(R.id.arbt_delete_1) as Button
        button3 = dialog.findViewById<View>(R.id.arbt_delete_2) as Button
        button4 = dialog.findViewById<View>(R.id.arbt_delete_3) as Button
        button5 = dialog.findViewById<View>(R.id.arbt_delete_4) as Button
        button6 = dialog.findViewById<View>(R.id.arbt_delete_5) as Button
        button7 = dialog.findViewById<View>(R.id.arbt_delete_6) as Button
        button8 = dialog.findViewById<View>(R.id.arbt_delete_7) as Button
        button9 = dialog.findViewById<View>(R.id.arbt_delete_8) as Button
        button10 = dialog.findViewById<View>(R.id.arbt_delete_9) as Button
        button11 = dialog.findViewById<View>(R.id.arbt_delete_point) as Button
        addButton = dialog.findViewById<View>(R.id.arbt_delete_00) as Button
        subtractButton = dialog.findViewById<View>(R.id.arbt_delete_sub) as Button

        // A new database instance is built each time the dialog is created.
        // fallbackToDestructiveMigration makes Room drop and recreate the tables, losing stored
        // rows, when the schema version changes without a migration.
        lockDatabase = Room.databaseBuilder(
            requireContext(),
            LockDatabase::class.java, "movies_db"
        )
            .fallbackToDestructiveMigration()
            .build()

        // Every key and all three date views route to this fragment's onClick.
        button1.setOnClickListener(this)
        button2.setOnClickListener(this)
        button3.setOnClickListener(this)
        button4.setOnClickListener(this)
        button5.setOnClickListener(this)
        button6.setOnClickListener(this)
        button7.setOnClickListener(this)
        button8.setOnClickListener(this)
        button9.setOnClickListener(this)
        button10.setOnClickListener(this)
        button11.setOnClickListener(this)
        addButton.setOnClickListener(this)
        subtractButton.setOnClickListener(this)
        selectTimeLayout.setOnClickListener(this)
        ivSelectTime.setOnClickListener(this)
        tvSelectTime.setOnClickListener(this)
        // dispose is kept in SettingsStore rather than in this fragment, so a value left by an
        // earlier dialog is reset here before the confirm handler first reads it.
        SettingsStore.dispose = 0
        initSureButton()
        // Removes the last character and rescans for signs; e.g. "12+" becomes "12", no sign
        // remains, dispose drops to 0 and the icon switches back. Empty text is left untouched.
        deleteButton.setOnClickListener {
            val content1 = amountView.text.toString()
            if (!(content1 == "")) {
                var newContent = content1.substring(0, content1.length - 1)
                amountView.text = newContent
                var checkSymbolCount = 0
                var length = 0
                while (length < amountView.text.length) {
                    // The double negation reads as: this character is '+' or '-'.
                    if (!(amountView.text[length] != '+') || !(amountView.text[length] != '-')) {
                        ++checkSymbolCount
                    }
                    ++length
                }
                if (checkSymbolCount != 0) {
                    SettingsStore.dispose = 1
                    arSureButton.setImageResource(R.drawable.symbol)
                } else {
                    SettingsStore.dispose = 0
                    arSureButton.setImageResource(R.drawable.symbol_no)
                }
            }
        }
        // Clears the whole text; returning true consumes the long press, so the short-click delete
        // does not also run.
        deleteButton.setOnLongClickListener {
            amountView.text = ""
            true
        }
        remarkEdit.addTextChangedListener(object : TextWatcher {
            // Record where the last change started and how many characters it inserted; both are
            // reset to -1 before each change.
            var editStart = -1
            var editEnd = -1

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                editStart = -1
                editEnd = -1
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                editStart = start
                editEnd = count
            }

            override fun afterTextChanged(s: Editable) {
                // Text longer than 15 characters is cut to its first 15. setText re-enters this
                // watcher, but that second pass sees length 15 and does nothing more.
                if (s.length > 15) {
                    Toast.makeText(
                        dialog.context, "最大不能超过15个字符", Toast.LENGTH_SHORT
                    ).show()
                    remarkEdit.setText(remarkEdit.text.subSequence(0, 15))
                    // Puts the caret at the end of the trimmed remark.
                    remarkEdit.setSelection(remarkEdit.text.toString().length)
                    val index = remarkEdit.text.subSequence(0, 15)
                    Selection.setSelection((index as Spannable), 15)
                }
            }
        })
        // The prefill happens only if setPattern, setPayType and setRecordType were called before
        // the dialog was built; while pattern is -1 it is skipped.
        if (pattern != -1 && pattern == payType) {
            remarkEdit.setText(recordType)
        }
        return dialog
    }

    /**
     * Stores the same four values that onCreateDialog restores.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("recordId", recordId)
        outState.putInt("payType", payType)
        outState.putBoolean("isVip", isVip)
        outState.putString("remark", remark)
    }

    /**
     * Installs the confirm handler, which has two modes chosen by SettingsStore.dispose: 0
     * validates, evaluates and saves, while 1 only validates and evaluates. Each failed syntax
     * check clears amountView, shows a toast and returns.
     */
    fun initSureButton() {
        arSureButton.setOnClickListener {
            val content1 = amountView.text.toString()
            if (SettingsStore.dispose == 0) {
                // Empty text only shows a prompt toast and leaves everything else as it is.
                if (!(content1 == "")) {
                    var length = 0
                    // Rejects a sign as the last character and any two signs in a row; e.g. "5+"
                    // and "5+-3" both fail.
                    while (length < content1.length) {
                        if (content1[length] == '-' || content1[length] == '+') {
                            if (length == content1.length - 1) {
                                amountView.text = ""
                                Toast.makeText(requireContext(), "语法错误", Toast.LENGTH_SHORT).show()
                                return@setOnClickListener
                            }
                            if (content1[length + 1] == '-') {
                                amountView.text = ""
                                Toast.makeText(requireContext(), "语法错误", Toast.LENGTH_SHORT).show()
                                return@setOnClickListener
                            }
                            if (content1[length + 1] == '+') {
                                amountView.text = ""
                                Toast.makeText(requireContext(), "语法错误", Toast.LENGTH_SHORT).show()
                                return@setOnClickListener
                            }
                        }
                        ++length
                    }
                    // Counts every '.' in the whole text, so more than one point anywhere fails in
                    // this mode.
                    var count = 0
                    length = 0
                    while (length < content1.length) {
                        if (content1[length] == '.') {
                            ++count
                        }
                        ++length
                    }
                    if (count > 1) {
                        amountView.text = ""
                        Toast.makeText(requireContext(), "语法错误", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    } else if (content1[0] == '-' || content1[content1.length - 1] == '-') {
                        amountView.text = ""
                        Toast.makeText(requireContext(), "语法错误", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    } else if (content1[0] == '+' || content1[content1.length - 1] == '+') {
                        amountView.text = ""
                        Toast.makeText(requireContext(), "语法错误", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    } else if (content1[0] == '.' && content1.length == 1) {
                        amountView.text = ""
                        Toast.makeText(requireContext(), "语法错误", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    } else {
                        // The calculated result replaces the text, and the sign scan runs again on
                        // it to set dispose and the icon.
                        amountView.text = AmountFormatter2.calculate(content1)
                        length = 0
                        var checkSymbolCount = 0
                        while (length < amountView.text.length) {
                            if (!(amountView.text[length] != '+') || !(amountView.text[length] != '-')) {
                                ++checkSymbolCount
                            }
                            ++length
                        }
                        if (checkSymbolCount != 0) {
                            SettingsStore.dispose = 1
                            arSureButton.setImageResource(R.drawable.symbol)
                        } else {
                            SettingsStore.dispose = 0
                            arSureButton.setImageResource(R.drawable.symbol_no)
                        }
                        // New-row path; the edit path starts at the else below.
                        if (recordId == -1) {
                            // A non-VIP user needs Quota.count not equal to 0, and each accepted
                            // press lowers it by one, e.g. 3 to 2, before the background thread
                            // runs.
                            if (isVip || Quota.count != 0) {
                                if (!isVip) {
                                    Quota.count = Quota.count - 1
                                }
                                // Runs on a new thread because it calls the DAO, and it reads
                                // amountView and remarkEdit from that thread.
                                val runnable = Runnable {
                                    run {

                                        val lockInfo = LockInfo()

                                        // Each field is taken from this fragment's state at the
                                        // moment the thread runs.
                                        lockInfo.pattern = payType
                                        lockInfo.sortTime = timestamp

                                        lockInfo.totalTime = selectedDateWeekday

                                        lockInfo.timeYear = selectedMonthLabel
                                        lockInfo.timeMonth = selectedDateShort
                                        lockInfo.year = selectedYearLabel
                                        lockInfo.year2 = currentYearLabel
                                        lockInfo.month = selectedMonthShort
                                        lockInfo.month2 = currentMonthLabel
                                        lockInfo.day = selectedDateLabel
                                        lockInfo.day2 = currentDateLabel
                                        lockInfo.timestampStart = weekStartMillis
                                        lockInfo.timestampEnd = weekEndMillis
                                        lockInfo.yearTimestampStarts = monthStartMillis
                                        lockInfo.yearTimestampEnd = monthEndMillis
                                        lockInfo.randomTimestampStart = yearStartMillis
                                        lockInfo.randomTimestampEnd = yearEndMillis
                                        lockInfo.timestamp = selectedDateMillis
                                        // An empty remark field falls back to the remark from
                                        // setRemark or restored state; otherwise the typed text
                                        // becomes the new remark as well.
                                        if (remarkEdit.text.toString() == "") {
                                            lockInfo.type = remark
                                        } else {
                                            remark = remarkEdit.text.toString()
                                            lockInfo.type = remark

                                        }
                                        // More than 12 characters, counting the point, skips the
                                        // total updates and the insert; e.g. "1234567890.12" has
                                        // 13 and is refused with a toast.
                                        if (amountView.text.length > 12) {
                                            ToastUtils.showShort("输入的金额不可超过12位数(包含小数和小数点)")
                                        } else {
                                            // Rounds half-up to 2 places, so "12.345" becomes
                                            // 12.35 and is stored as "-12.35". liabilityData then
                                            // rises by 12.35 and netAssetsData is recomputed as
                                            // assetData minus liabilityData. The text must parse
                                            // as a plain decimal for the BigDecimal constructor.
                                            if (payType <= 23) {
                                                val myString1 =
                                                    amountView.text.toString()
                                                val bigDecimal =
                                                    BigDecimal(myString1)
                                                val roundPrice =
                                                    bigDecimal.setScale(2, RoundingMode.HALF_UP)
                                                val amount1 = roundPrice.toDouble()
                                                lockInfo.amount = "-$amount1"
                                                // SettingsStore totals are strings: they are parsed
                                                // to Double, changed, and written back with
                                                // Double.toString.
                                                SettingsStore.liabilityData =
                                                    (SettingsStore.liabilityData.toString().toDouble() + amount1).toString()
                                                SettingsStore.netAssetsData =
                                                    (SettingsStore.assetData.toString().toDouble() - SettingsStore.liabilityData.toString().toDouble()).toString()
                                            } else {
                                                // Same rounding on the other side: the amount is
                                                // stored unsigned and added to assetData, e.g. "8"
                                                // is stored as "8.0".
                                                val myString1 =
                                                    amountView.text.toString()
                                                val bigDecimal =
                                                    BigDecimal(myString1)
                                                val roundPrice =
                                                    bigDecimal.setScale(2, RoundingMode.HALF_UP)
                                                val amount1 = roundPrice.toDouble()
                                                lockInfo.amount = amount1.toString()
                                                SettingsStore.assetData =
                                                    (SettingsStore.assetData.toString().toDouble() + amount1).toString()
                                                SettingsStore.netAssetsData =
                                                    (SettingsStore.assetData.toString().toDouble() - SettingsStore.liabilityData.toString().toDouble()).toString()
                                            }
                                            // The row is inserted only after the totals have
                                            // changed, and lastModificationTime is stamped right
                                            // after the insert.
                                            lockDatabase.lockInfoDao().insert(lockInfo)
                                            SettingsStore.lastModificationTime =
                                                System.currentTimeMillis()
                                            ToastUtils.showShort("记账成功")
                                        }
                                    }
                                }
                                Thread(runnable).start()
                            } else {
                                // With no VIP and no quota left, JniLib.m receives two lambdas.
                                // The first shows the confirm dialog, whose positive listener
                                // opens the member page when a context exists and dismisses this
                                // fragment. The return skips dialog.cancel below.
                                JniLib.m(requireContext(), {
                                    showConfirmDialog(
                                        { view: View ->
                                            val context = context
                                            context?.let { openMemberPage(it) }
                                            dismiss()
                                        }, { view: View? -> }
                                    )
                                }, {
                                })
                                return@setOnClickListener
                            }
                        } else {
                            // The typed remark replaces remark only when it is non-empty, so an
                            // empty field keeps the previous remark.
                            if (!(remarkEdit.text.toString() == "")) {
                                remark = remarkEdit.text.toString()
                            }
                            // Edits follow the same sign rule as inserts: 23 or below stores "-"
                            // plus the rounded amount.
                            if (payType <= 23) {
                                val myString =
                                    amountView.text.toString()
                                val bigDecimal = BigDecimal(myString)
                                val roundPrice =
                                    bigDecimal.setScale(2, RoundingMode.HALF_UP)
                                val amount = roundPrice.toDouble()
                                signedAmount = "-$amount"
                                val runnable = Runnable {
                                    run {
                                        // Scans every row for recordId; the leading '-' of the old
                                        // amount shows which total it was counted in.
                                        lockDatabase.lockInfoDao().getAll().let {
                                            it.forEach { it1 ->
                                                if (it1.id == recordId) {
                                                    // With no date picked, the selected* fields are
                                                    // copied from the stored row here, before runnable4
                                                    // builds the update from them.
                                                    if (dateText == null) keepDate(it1)
                                                    if (it1.amount.substring(
                                                            0,
                                                            1
                                                        ) == "-"
                                                    ) {
                                                        // Both branches add new minus old to liabilityData.
                                                        // Old "-30.0" with new 50 gives 30 − 50 = −20, so
                                                        // liabilities grow by 20; old "-50.0" with new 30
                                                        // gives 20, so they shrink by 20.
                                                        if (((it1.amount.substring(1)).toDouble() - amount).toString()
                                                                .substring(0, 1) == "-"
                                                        ) {
                                                            SettingsStore.liabilityData =
                                                                (SettingsStore.liabilityData.toString().toDouble() + amount - it1.amount.substring(
                                                                    1
                                                                ).toDouble()).toString()
                                                            SettingsStore.netAssetsData =
                                                                (SettingsStore.assetData.toString().toDouble() - SettingsStore.liabilityData.toString().toDouble()).toString()
                                                        } else {
                                                            SettingsStore.liabilityData =
                                                                (SettingsStore.liabilityData.toString().toDouble() - ((it1.amount.substring(
                                                                    1
                                                                )).toDouble() - amount)).toString()
                                                            SettingsStore.netAssetsData =
                                                                (SettingsStore.assetData.toString().toDouble() - SettingsStore.liabilityData.toString().toDouble()).toString()
                                                        }
                                                    } else {
                                                        // A row that was positive changes sides: its old
                                                        // amount leaves assetData and the new amount joins
                                                        // liabilityData. E.g. old "40.0" with new 10 lowers
                                                        // assets by 40 and raises liabilities by 10.
                                                        SettingsStore.assetData =
                                                            (SettingsStore.assetData.toString().toDouble() - it1.amount.toDouble()).toString()
                                                        SettingsStore.liabilityData =
                                                            (SettingsStore.liabilityData.toString().toDouble() + amount).toString()
                                                        SettingsStore.netAssetsData =
                                                            (SettingsStore.assetData.toString().toDouble() - SettingsStore.liabilityData.toString().toDouble()).toString()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                val runnable4 = Runnable {
                                    run {

                                        // Positional LockInfo constructor, so the argument order
                                        // must match its primary constructor exactly. The date
                                        // fields are read after runnable has run on the same
                                        // thread, so they already hold keepDate's values when no
                                        // date was picked.
                                        val lockInfo = LockInfo(
                                            recordId,
                                            timestamp,
                                            selectedDateWeekday,
                                            selectedMonthLabel,
                                            selectedDateShort,
                                            payType,
                                            remark,
                                            signedAmount,
                                            selectedYearLabel,
                                            selectedMonthShort,
                                            selectedDateLabel,
                                            currentYearLabel,
                                            currentMonthLabel,
                                            currentDateLabel,
                                            weekStartMillis,
                                            weekEndMillis,
                                            monthStartMillis,
                                            monthEndMillis,
                                            yearStartMillis,
                                            yearEndMillis,
                                            selectedDateMillis
                                        )
                                        // Replaces the stored row that has recordId with the
                                        // values built above.
                                        lockDatabase.lockInfoDao().update(lockInfo)
                                    }
                                }
                                // The old row is read for the totals before the update replaces it.
                                Thread { runnable.run(); runnable4.run() }.start()
                            } else {
                                val myString =
                                    amountView.text.toString()
                                val bigDecimal = BigDecimal(myString)
                                val roundPrice =
                                    bigDecimal.setScale(2, RoundingMode.HALF_UP)
                                // Edit that turns the row into a positive amount, rounded the same
                                // way as above.
                                val amount = roundPrice.toDouble()
                                signedAmount = amount.toString()
                                val runnable = Runnable {
                                    run {
                                        lockDatabase.lockInfoDao().getAll().let {
                                            it.forEach { it1 ->
                                                if (it1.id == recordId) {
                                                    if (dateText == null) keepDate(it1)
                                                    if (it1.amount.substring(
                                                            0,
                                                            1
                                                        ) == "-"
                                                    ) {
                                                        // An old negative row changes sides: liabilities
                                                        // drop by its size and assets gain the new amount.
                                                        SettingsStore.liabilityData =
                                                            (SettingsStore.liabilityData.toString().toDouble() - it1.amount.substring(
                                                                1
                                                            ).toDouble()).toString()
                                                        SettingsStore.assetData =
                                                            (SettingsStore.assetData.toString().toDouble() + amount).toString()
                                                        SettingsStore.netAssetsData =
                                                            (SettingsStore.assetData.toString().toDouble() - SettingsStore.liabilityData.toString().toDouble()).toString()
                                                    } else {
                                                        // Both branches add new minus old to assetData; e.g.
                                                        // old "20.0" with new 35 gives −15, so assets rise
                                                        // by 15.
                                                        if (((it1.amount).toDouble() - amount).toString()
                                                                .substring(0, 1) == "-"
                                                        ) {
                                                            SettingsStore.assetData =
                                                                (SettingsStore.assetData.toString().toDouble() + (amount - it1.amount.toDouble())).toString()
                                                            SettingsStore.netAssetsData =
                                                                (SettingsStore.assetData.toString().toDouble() - SettingsStore.liabilityData.toString().toDouble()).toString()
                                                        } else {
                                                            SettingsStore.assetData =
                                                                (SettingsStore.assetData.toString().toDouble() - (it1.amount.toDouble() - amount)).toString()
                                                            SettingsStore.netAssetsData =
                                                                (SettingsStore.assetData.toString().toDouble() - SettingsStore.liabilityData.toString().toDouble()).toString()
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                val runnable5 = Runnable {
                                    run {

                                        val lockInfo = LockInfo(
                                            recordId,
                                            timestamp,
                                            selectedDateWeekday,
                                            selectedMonthLabel,
                                            selectedDateShort,
                                            payType,
                                            remark,
                                            signedAmount,
                                            selectedYearLabel,
                                            selectedMonthShort,
                                            selectedDateLabel,
                                            currentYearLabel,
                                            currentMonthLabel,
                                            currentDateLabel,
                                            weekStartMillis,
                                            weekEndMillis,
                                            monthStartMillis,
                                            monthEndMillis,
                                            yearStartMillis,
                                            yearEndMillis,
                                            selectedDateMillis
                                        )
                                        lockDatabase.lockInfoDao().update(lockInfo)
                                    }
                                }
                                Thread { runnable.run(); runnable5.run() }.start()
                            }
                            // Set on the UI thread as soon as the thread is started, without
                            // waiting for the update to finish, and the toast is shown right away
                            // too.
                            SettingsStore.lastModificationTime =
                                System.currentTimeMillis()
                            Toast.makeText(requireContext(), "修改成功", Toast.LENGTH_SHORT).show()
                        }
                        // Reached after a new-row thread is started or an edit is launched, and
                        // runs without waiting for either thread.
                        dialog.cancel()
                    }
                } else {
                    Toast.makeText(requireContext(), "请输入内容", Toast.LENGTH_SHORT).show()
                }
            } else {
                // The amount still holds an expression: only evaluate it, nothing is saved
                if (!(content1 == "")) {
                    // Same sign checks as in save mode: no trailing sign and no two signs in a
                    // row.
                    var length = 0
                    while (length < content1.length) {
                        if (content1[length] == '-' || content1[length] == '+') {
                            if (length == content1.length - 1) {
                                amountView.text = ""
                                Toast.makeText(requireContext(), "语法错误", Toast.LENGTH_SHORT).show()
                                return@setOnClickListener
                            }
                            if (content1[length + 1] == '-') {
                                amountView.text = ""
                                Toast.makeText(requireContext(), "语法错误", Toast.LENGTH_SHORT).show()
                                return@setOnClickListener
                            }
                            if (content1[length + 1] == '+') {
                                amountView.text = ""
                                Toast.makeText(requireContext(), "语法错误", Toast.LENGTH_SHORT).show()
                                return@setOnClickListener
                            }
                        }
                        ++length
                    }
                    // Unlike save mode, points are counted per operand because the count resets at
                    // every sign. "1.5+2.5" passes, while "1.2.3+4" stops at its second point and
                    // fails.
                    var count = 0
                    length = 0
                    while (length < content1.length) {
                        if (content1[length] == '.') {
                            ++count
                            if (count > 1) break
                        } else if (content1[length] == '+' || content1[length] == '-') {
                            count = 0
                        }
                        ++length
                    }
                    if (count > 1) {
                        amountView.text = ""
                        Toast.makeText(requireContext(), "语法错误", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    } else {
                        // A leading or trailing sign and a lone point are rejected, just as in
                        // save mode.
                        if (content1[0] == '-' || content1[content1.length - 1] == '-') {
                            amountView.text = ""
                            Toast.makeText(requireContext(), "语法错误", Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        } else {
                            if (content1[0] == '+' || content1[content1.length - 1] == '+') {
                                amountView.text = ""
                                Toast.makeText(requireContext(), "语法错误", Toast.LENGTH_SHORT)
                                    .show()
                                return@setOnClickListener
                            } else if (content1[0] == '.' && content1.length == 1) {
                                amountView.text = ""
                                Toast.makeText(requireContext(), "语法错误", Toast.LENGTH_SHORT).show()
                                return@setOnClickListener
                            } else {
                                // Replaces the expression with its result; if the result holds no
                                // sign, dispose drops to 0 and the next press saves it.
                                amountView.text = AmountFormatter2.calculate(
                                    content1
                                )
                                length = 0
                                var checkSymbolCount = 0
                                while (length < amountView.text.length) {
                                    if (!(amountView.text[length] != '+') || !(amountView.text[length] != '-')) {
                                        ++checkSymbolCount
                                    }
                                    ++length
                                }
                                if (checkSymbolCount != 0) {
                                    SettingsStore.dispose = 1
                                    arSureButton.setImageResource(R.drawable.symbol)
                                } else {
                                    SettingsStore.dispose = 0
                                    arSureButton.setImageResource(R.drawable.symbol_no)
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(requireContext(), "请输入内容", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Fallback remark saved when the remark field is left empty.
     */
    fun setRemark(imageTypeText: String) {
        remark = imageTypeText
    }

    /**
     * Chooses the sign rule: 23 or below stores negative and counts in liabilityData, above 23
     * stores positive and counts in assetData.
     */
    fun setPayType(imageType: Int) {
        payType = imageType
    }

    /**
     * Compared with payType in onCreateDialog to decide whether recordType is prefilled.
     */
    fun setPattern(pattern: Int) {
        this.pattern = pattern
    }

    /**
     * -1 for a new row, otherwise the id of the row to edit.
     */
    fun setRecordId(source: Int) {
        recordId = source
    }

    /**
     * Text placed in remarkEdit when pattern equals payType at dialog creation.
     */
    fun setRecordType(type: String) {
        recordType = type
    }

    /**
     * cancelOnClick is wired to the builder's positive listener and confirmOnClick to its negative
     * one.
     */
    fun showConfirmDialog(
        cancelOnClick: View.OnClickListener,
        confirmOnClick: View.OnClickListener
    ) {
        val builder = MessageDialog.Builder(
            requireContext(),
            requireActivity()
        )
        builder.setPositiveListener(cancelOnClick)
        builder.setNegativeListener(confirmOnClick)
        builder.create().show()
    }

    /**
     * Takes the selected* date fields from the stored row, for an edit that picked no new date.
     */
    private fun keepDate(row: LockInfo) {
        // Only selected* fields are copied; current* labels and the week, month and year bounds
        // keep the values this dialog set.
        selectedDateWeekday = row.totalTime
        selectedMonthLabel = row.timeYear
        selectedDateShort = row.timeMonth
        selectedYearLabel = row.year
        selectedMonthShort = row.month
        selectedDateLabel = row.day
        selectedDateMillis = row.timestamp
    }

    /**
     * Recomputes every date label and selectedDateMillis from the picked year, zero-based month
     * and day. It must run after onCreateDialog because it writes to ivSelectTime and
     * tvSelectTime.
     */
    fun updateDate(mYear: Int, mMonth: Int, mDay: Int) {
        val c = GregorianCalendar(mYear, mMonth, mDay)
        val dateFormat2 = SimpleDateFormat("yyyy/MM/dd")
        val dateFormat1 = SimpleDateFormat("EEEE", Locale.CHINESE)
        val dateFormat3 = SimpleDateFormat("yyyy年MM月dd日")
        val dateFormat4 = SimpleDateFormat("yyyy年MM月")
        val dateFormat5 = SimpleDateFormat("MM月dd日")
        val dateFormat6 = SimpleDateFormat("yyyy年")
        // Setting dateText makes it non-null, so an edit saves the picked date instead of keeping
        // the stored one.
        dateText = dateFormat2.format(c.time)
        // Hides the calendar icon and shows the picked date as "yyyy/MM/dd" in its place.
        ivSelectTime.visibility = View.GONE
        tvSelectTime.text = dateText.toString()
        selectedMonthLabel = dateFormat4.format(c.time).toString()
        selectedYearLabel = dateFormat6.format(c.time).toString()
        // current* labels come from the clock, not from the picked date.
        currentYearLabel = dateFormat6.format(Date()).toString()
        selectedMonthShort = dateFormat4.format(c.time).toString()
        currentMonthLabel = dateFormat4.format(Date()).toString()
        selectedDateLabel = dateFormat3.format(c.time).toString()
        currentDateLabel = dateFormat3.format(Date()).toString()

        // Day names come from the picked date c through the Chinese-locale formatter.
        when (dateFormat1.format(c.time).toString()) {
            "星期一" -> selectedDateWeekday = dateFormat3.format(c.time).toString() + " " + "周一"
            "星期二" -> selectedDateWeekday = dateFormat3.format(c.time).toString() + " " + "周二"
            "星期三" -> selectedDateWeekday = dateFormat3.format(c.time).toString() + " " + "周三"
            "星期四" -> selectedDateWeekday = dateFormat3.format(c.time).toString() + " " + "周四"
            "星期五" -> selectedDateWeekday = dateFormat3.format(c.time).toString() + " " + "周五"
            "星期六" -> selectedDateWeekday = dateFormat3.format(c.time).toString() + " " + "周六"
            "星期日" -> selectedDateWeekday = dateFormat3.format(c.time).toString() + " " + "周日"
        }

        // Same match again, with the shorter "MM月dd日" prefix.
        when (dateFormat1.format(c.time).toString()) {
            "星期一" -> selectedDateShort = dateFormat5.format(c.time).toString() + " " + "周一"
            "星期二" -> selectedDateShort = dateFormat5.format(c.time).toString() + " " + "周二"
            "星期三" -> selectedDateShort = dateFormat5.format(c.time).toString() + " " + "周三"
            "星期四" -> selectedDateShort = dateFormat5.format(c.time).toString() + " " + "周四"
            "星期五" -> selectedDateShort = dateFormat5.format(c.time).toString() + " " + "周五"
            "星期六" -> selectedDateShort = dateFormat5.format(c.time).toString() + " " + "周六"
            "星期日" -> selectedDateShort = dateFormat5.format(c.time).toString() + " " + "周日"
        }

        // Monday and Sunday of the current week
        val c1 = Calendar.getInstance()
        // Week bounds are again taken from Calendar.getInstance(), which is the current time, not
        // c; only selectedDateMillis below uses the picked date.
        val dateFormat9 = SimpleDateFormat("yyyy年MM月dd日")
        c1.firstDayOfWeek = Calendar.MONDAY
        c1.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        weekStartMillis =
            dateFormat9.parse(dateFormat9.format(c1.time))!!.time
        val c2 = Calendar.getInstance()
        c2.firstDayOfWeek = Calendar.MONDAY
        c2.set(Calendar.DAY_OF_WEEK, c2.firstDayOfWeek + 6)
        weekEndMillis =
            dateFormat9.parse(dateFormat9.format(c2.time))!!.time
        // The picked date at local midnight, e.g. picking the 3rd of a month yields 00:00 of that
        // day in epoch millis.
        selectedDateMillis = dateFormat9.parse(dateFormat9.format(c.time))!!.time
    }

}
