package app.ui.widget

import android.content.Context
import android.widget.TextView
import app.common.SettingsStore
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

/**
 * Marker of the statistics chart: the date of the tapped point (from [setArr], by its x) and its
 * sum, as expense or income after the chosen ranking.
 */
class LineMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {
    private val dateText: TextView = findViewById(R.id.markview_data_tv)
    private val numText: TextView = findViewById(R.id.markview_num_tv)
    private val typeText: TextView = findViewById(R.id.markview_type_tv)
    private var arr: Array<String> = emptyArray()

    fun setArr(arr: Array<String>) {
        this.arr = arr
    }

    override fun refreshContent(e: Entry?, highlight: Highlight) {
        if (e != null) {
            dateText.text = arr.getOrNull(e.x.toInt()) ?: ""
            typeText.text = if (SettingsStore.getLeaderboardType() == 1) "收入：" else "支出："
            numText.text = String.format("%.2f", e.y)
        }
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF = MPPointF(-(width / 2f), -height.toFloat())
}
