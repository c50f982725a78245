/*
 * Collects an asset amount and a debt amount in two text fields, checks them as the user types,
 * and on confirm saves both together with their difference through SettingsStore. Each field has a
 * TextWatcher that first copies the raw text into the assets or debts string, then clears or trims
 * input that breaks the format rules. The confirm handler checks again for empty fields and a
 * trailing dot, strips commas from the stored strings, parses them, and rounds assets minus debts
 * to two places. Values are saved before the dialog is dismissed and the confirm listener is
 * called.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.common.SettingsStore
import com.blankj.utilcode.util.ToastUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.regex.Pattern

class AssetInputDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    class Builder(context: Context) {

        private val dialog = AssetInputDialog(context, R.style.BottomSheetDialog)
        private val inflate: View
        private val mTitleTextView: TextView
        private val mMessageTextView: TextView
        private val mAssetsEditText: EditText
        private val mDebtsEditText: EditText
        private val mCancelTextView: TextView
        private val mConfirmTextView: TextView


        /**
         * Kept in step with each field by its watcher. onConfirmClick parses these strings, not
         * the EditText text, and after a successful confirm they hold the text without commas.
         */
        private var assets: String? = null
        private var debts: String? = null

        private var mTitleStr = ""
        private var mSpareStr = ""
        private var mExtraStr = ""
        private var mBlankStr = ""

        /**
         * Each scan of a field leaves the index of its last '.' here, or -1 once a dot rule has
         * cleared the field.
         */
        private var assetsDotIndex = -1
        private var debtsDotIndex = -1

        private var cursor = -1

        private var mCancelOnClickListener: View.OnClickListener? = null
        private var mConfirmOnClickListener: View.OnClickListener? = null


        /**
         * Returns the raw text last copied by the watcher, or the comma-free value once confirm
         * has run.
         */
        fun getAssets(): String? {
            return assets
        }

        fun getDebts(): String? {
            return debts
        }

        /**
         * Confirm reads this field, so a value set here after the last edit is the one parsed and
         * saved; the next keystroke overwrites it.
         */
        fun setAssets(assets: String?) {
            this.assets = assets
        }

        fun setAssetsDotIndex(assetsDotIndex: Int) {
            this.assetsDotIndex = assetsDotIndex
        }

        fun setDebtsDotIndex(debtsDotIndex: Int) {
            this.debtsDotIndex = debtsDotIndex
        }

        fun setDebts(debts: String?) {
            this.debts = debts
        }

        /**
         * Setters write straight to the views, so they take effect whether called before or after
         * create().
         */
        fun setTitle(title: String?): Builder {
            mTitleTextView.text = title
            return this
        }

        fun setMessage(message: String?): Builder {
            mMessageTextView.text = message
            return this
        }

        fun setPositiveButton(positiveText: String?, listener: View.OnClickListener?
        ): Builder {
            mConfirmTextView.text = positiveText
            mConfirmOnClickListener = listener
            return this
        }

        fun setNegativeButton(negativeText: String?, listener: View.OnClickListener?
        ): Builder {
            mCancelTextView.text = negativeText
            mCancelOnClickListener = listener
            return this
        }

        /**
         * As with confirm, dismissal comes before the listener, and nothing is saved on cancel.
         */
        private fun onCancelClick(view: View) {
            dialog.dismiss()
            mCancelOnClickListener!!.onClick(view)
        }

        private fun onConfirmClick(view: View) {

            // Both fields must hold text; otherwise a toast is shown and the dialog stays open
            // with nothing saved.
            if (mAssetsEditText.text.toString() == "" || mDebtsEditText.text.toString() == "") {
                Toast.makeText(dialog.context, "拥有的资产和负债情况不能为空", Toast.LENGTH_SHORT).show()
            } else {
                // Rejects a number ending in '.', such as "12.". Only the last character can meet
                // s + 1 == length, so a dot anywhere else passes this check.
                for (s in mAssetsEditText.text.toString().indices) {
                    if (mAssetsEditText.text.toString()[s] == '.' &&
                        s + 1 == mAssetsEditText.text.toString().length
                    ) {

                        Toast.makeText(dialog.context, "输入格式有误", Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                for (s in mDebtsEditText.text.toString().indices) {

                    if (mDebtsEditText.text.toString()[s] == '.' &&
                        s + 1 == mDebtsEditText.text.toString().length
                    ) {

                        Toast.makeText(dialog.context, "输入格式有误", Toast.LENGTH_SHORT).show()
                        return
                    }
                }

                // The locals shadow the fields. The fields are non-null here because a non-empty
                // field means its watcher has already run and copied the text.
                // Commas are thousands separators: they are dropped before parsing and storing.
                this.assets = assets!!.replace(",", "")
                this.debts = debts!!.replace(",", "")
                val assets = this.assets!!.toDouble()
                val debts = this.debts!!.toDouble()
                // Worked example: assets "1,000.5" and debts "200.25" parse to 1000.5 and 200.25,
                // giving 800.25 and the string "800.25". A whole result such as 100 - 50 is scaled
                // to 50.00 but turned back into a double, so "50.0" is saved. Debts above assets
                // give a negative string such as "-150.0", and results of 10^7 or more print in
                // exponent form, such as "1.2345678E7".
                val netAssets = assets - debts
                val bigDecimal = BigDecimal.valueOf(netAssets)
                val netAssetsStr = bigDecimal.setScale(2, RoundingMode.HALF_UP).toDouble().toString()
                // this.assets and this.debts are the strings as typed less any commas, not the
                // parsed doubles.
                SettingsStore.setAssetData(this.assets)
                SettingsStore.setLiabilityData(this.debts)
                SettingsStore.setNetAssetsData(netAssetsStr)
                dialog.dismiss()
                // The confirm listener runs only after all three values are saved and the dialog
                // is dismissed.
                mConfirmOnClickListener!!.onClick(view)
            }
        }

        /**
         * Click handlers read the listener fields at tap time, so the button setters can be called
         * before or after create().
         */
        fun create(): AssetInputDialog {
            mCancelTextView.setOnClickListener { view -> onCancelClick(view) }
            mConfirmTextView.setOnClickListener { view -> onConfirmClick(view) }
            // Sets the view inflated in init as the dialog's content again; no new view is
            // inflated here.
            dialog.setContentView(inflate)
            dialog.setCancelable(true)
            return dialog
        }

        /**
         * Placed after every property initializer, so dialog already exists; the view fields are
         * assigned only here.
         */
        init {
            val layoutInflater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            inflate = layoutInflater.inflate(R.layout.dialog_asset_input, null, false)
            dialog.addContentView(
                inflate,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            mTitleTextView = inflate.findViewById(R.id.tv_title)
            mMessageTextView = inflate.findViewById(R.id.tv_message)
            mAssetsEditText = inflate.findViewById(R.id.asset)
            mDebtsEditText = inflate.findViewById(R.id.debt)
            mCancelTextView = inflate.findViewById(R.id.cancel)
            mConfirmTextView = inflate.findViewById(R.id.confirm)
            mAssetsEditText.hint = "请输入你所拥有的资产..."
            // Each setText below runs this watcher again on the new text, so after a clear or a
            // trim the checks rerun and assets is copied again. The early returns end the current
            // pass once the text has been replaced.
            mAssetsEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    assets = mAssetsEditText.text.toString()
                    // Keeps only digits, commas and dots, then trims characters up to a space. If
                    // this changes the text, it held something else, such as "-5" or "12a", and is
                    // cleared below.
                    val m = Pattern.compile("[^0-9,.]")
                        .matcher(getAssets())
                    val filtered = m.replaceAll("").trim { it <= ' ' }
                    if (mAssetsEditText.text.isNotEmpty()) {
                        // A leading dot clears the whole field and shows a toast.
                        if (mAssetsEditText.text.toString()[0] == '.') {
                            mAssetsEditText.setText("")
                            mAssetsEditText.setSelection(mAssetsEditText.text.toString().length)
                            Toast.makeText(dialog.context, "首位不能是“.”", Toast.LENGTH_SHORT)
                                .show()
                            return
                        }
                    }
                    if (mAssetsEditText.text.isNotEmpty()) {
                        // A leading zero is allowed only on its own or before a dot: "0" and "0.5"
                        // pass, but "05" is cleared.
                        if (mAssetsEditText.text.toString()[0] == '0'
                            && mAssetsEditText.text.toString().length >= 2
                        ) {
                            if (mAssetsEditText.text.toString()[1] != '.') {
                                mAssetsEditText.setText("")
                                mAssetsEditText.setSelection(mAssetsEditText.text.toString().length)
                                Toast.makeText(dialog.context, "输入格式有误", Toast.LENGTH_SHORT).show()
                                return
                            }
                        }
                    }
                    if (getAssets() != filtered) {
                        if (!(mAssetsEditText.text.isEmpty())) {
                            mAssetsEditText.setText("")
                            mAssetsEditText.setSelection(mAssetsEditText.text.toString().length)
                            Toast.makeText(
                                dialog.context,
                                "只能输入数字或不能为负数",
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                    }
                    // Text longer than 12 characters, dots and commas included, is cut back to its
                    // first 12 with the cursor at the end. The watcher then reruns on the shorter
                    // text.
                    if (mAssetsEditText.text.length > 12) {
                        ToastUtils.showShort("输入的金额不可超过12位数(包含小数和小数点)")
                        mAssetsEditText.setText(mAssetsEditText.text.subSequence(0, 12))
                        mAssetsEditText.setSelection(12)
                        return
                    }
                    if (mAssetsEditText.text.isNotEmpty()) {
                        var dotIndex = -1
                        var dotCount = 0
                        // Counts the dots and records the position of the last one; when there is
                        // a single dot, that is the decimal point used below.
                        for (i in 0 until mAssetsEditText.text.toString().length) {
                            if (mAssetsEditText.text.toString()[i] == '.') {
                                setAssetsDotIndex(i)
                                ++dotCount
                                dotIndex = i
                            }
                        }
                        // Keeps at most two digits after the last dot: "12.345" has dotIndex 2 and
                        // length 6, and 6 - 2 = 4 > 3, so it becomes subSequence(0, 5), which is
                        // "12.34".
                        if (dotIndex != -1
                            && mAssetsEditText.text.toString().length - dotIndex > 3
                        ) {
                            mAssetsEditText.setText(mAssetsEditText.text.subSequence(0, dotIndex + 3))
                            mAssetsEditText.setSelection(mAssetsEditText.text.length)
                        }
                        // Two or more dots, as in "1.2.3", clear the field and reset the dot
                        // index.
                        if (dotCount > 1) {
                            mAssetsEditText.setText(null)
                            setAssetsDotIndex(-1)
                            Toast.makeText(dialog.context, "输入格式有误", Toast.LENGTH_SHORT).show()
                            return
                        }
                        // These branches clear the field and reset the dot index when the text is
                        // a lone dot or starts with one.
                        if (mAssetsEditText.text.toString() == ".") {
                            setAssetsDotIndex(-1)
                            mAssetsEditText.setText(null)
                        } else if (mAssetsEditText.text.toString()[0] == '.') {
                            setAssetsDotIndex(-1)
                            mAssetsEditText.setText(null)
                        } else {
                            if (dotCount >= 1) {
                                if (mAssetsEditText.text.toString()[0] == '.') {
                                    setAssetsDotIndex(-1)
                                    mAssetsEditText.setText(null)
                                }
                            }
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })
            mDebtsEditText.hint = "请输入你的负债情况..."
            // Same rules as the assets watcher, applied to the debt field, the debts string and
            // debtsDotIndex.
            mDebtsEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // Copied before any check, so debts holds the raw text even when a rule then
                    // clears the field.
                    debts = mDebtsEditText.text.toString()
                    val m = Pattern.compile("[^0-9,.]")
                        .matcher(getDebts())
                    val filtered = m.replaceAll("").trim { it <= ' ' }

                    if (mDebtsEditText.text.isNotEmpty()) {
                        if (mDebtsEditText.text.toString()[0] == '.') {
                            mDebtsEditText.setText("")
                            mDebtsEditText.setSelection(mDebtsEditText.text.toString().length)
                            Toast.makeText(dialog.context, "首位不能是“.”", Toast.LENGTH_SHORT)
                                .show()
                            return
                        }
                    }
                    if (mDebtsEditText.text.isNotEmpty()) {
                        // As for assets, "0.75" passes but "07" is cleared.
                        if (mDebtsEditText.text.toString()[0] == '0'
                            && mDebtsEditText.text.toString().length >= 2
                        ) {
                            if (mDebtsEditText.text.toString()[1] != '.') {
                                mDebtsEditText.setText("")
                                mDebtsEditText.setSelection(mDebtsEditText.text.toString().length)
                                Toast.makeText(dialog.context, "输入格式有误", Toast.LENGTH_SHORT).show()
                                return
                            }
                        }
                    }
                    // Any character other than a digit, comma or dot, such as a leading minus
                    // sign, clears the field, so a debt cannot be typed as negative.
                    if (getDebts() != filtered) {
                        if (!(mDebtsEditText.text.isEmpty())) {
                            mDebtsEditText.setText("")
                            mDebtsEditText.setSelection(mDebtsEditText.text.toString().length)
                            Toast.makeText(
                                dialog.context,
                                "只能输入数字或不能为负数",
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                    }
                    // The 12-character cap counts commas too, so "1,000,000.00" already uses 12.
                    if (mDebtsEditText.text.length > 12) {
                        ToastUtils.showShort("输入的金额不可超过12位数(包含小数和小数点)")
                        mDebtsEditText.setText(mDebtsEditText.text.subSequence(0, 12))
                        mDebtsEditText.setSelection(12)
                        return
                    }
                    if (mDebtsEditText.text.isNotEmpty()) {
                        var dotIndex = -1
                        var dotCount = 0
                        for (i in 0 until mDebtsEditText.text.toString().length) {
                            if (mDebtsEditText.text.toString()[i] == '.') {
                                setDebtsDotIndex(i)
                                ++dotCount
                                dotIndex = i
                            }
                        }
                        // For example, "200.256" has dotIndex 3 and length 7, and 7 - 3 = 4 > 3,
                        // so it is cut to "200.25".
                        if (dotIndex != -1
                            && mDebtsEditText.text.toString().length - dotIndex > 3
                        ) {
                            mDebtsEditText.setText(mDebtsEditText.text.subSequence(0, dotIndex + 3))
                            mDebtsEditText.setSelection(mDebtsEditText.text.length)
                        }
                        // A second dot anywhere, as in "3.1.4", clears the field with a toast.
                        if (dotCount > 1) {
                            mDebtsEditText.setText(null)
                            setDebtsDotIndex(-1)
                            Toast.makeText(dialog.context, "输入格式有误", Toast.LENGTH_SHORT).show()
                            return
                        }
                        // A lone dot or a leading dot clears the field and resets debtsDotIndex to
                        // -1.
                        if (mDebtsEditText.text.toString() == ".") {
                            setDebtsDotIndex(-1)
                            mDebtsEditText.setText(null)
                        } else if (mDebtsEditText.text.toString()[0] == '.') {
                            setDebtsDotIndex(-1)
                            mDebtsEditText.setText(null)
                        } else {
                            if (dotCount >= 1) {
                                if (mDebtsEditText.text.toString()[0] == '.') {
                                    setDebtsDotIndex(-1)
                                    mDebtsEditText.setText(null)
                                }
                            }
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })
        }
    }
}
