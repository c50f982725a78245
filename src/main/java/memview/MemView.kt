/*
 * Exposes a membership page's views to the code that binds them; a page must supply each required
 * view.
 */
package memview

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The views of a membership page that MemViewController binds.
 */
interface MemView {
    val backButton: View
    val productList: RecyclerView
    val purchaseButton: TextView
    val priceText: TextView
    val subDescText: TextView
    val serviceDescText: TextView
    val agreementText: TextView
    val agreementCheckBox: CheckBox
    val agreementRow: View
    /**
     * These are optional: a page without a restore view or its own layout manager keeps these null
     * defaults.
     */
    val restoreView: View? get() = null

    fun getLayoutManager(): RecyclerView.LayoutManager? = null
}
