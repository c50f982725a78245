/*
 * Chart marker that shows the highlighted entry's label and its y value in two text views, and
 * resizes itself to its content on each highlight.
 */
package app.ui.widget

import android.content.Context
import android.util.Log
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class ChartMarkerView(context: Context) : MarkerView(context, R.layout.item_chart_makerview) {
    private val tvTitle: TextView
    private val tvValue: TextView


    init {
        tvTitle = findViewById(R.id.tvTitle)
        tvValue = findViewById(R.id.tvValue)
    }

    override fun getOffset(): MPPointF {
        // Places the marker above the point with its right edge 30 px past it; a view 200 px wide
        // gets an x offset of -170.
        return MPPointF(-(width - 30f), -height.toFloat())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's constraints, so the view always measures to the size of its
        // content.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
    }

    override fun refreshContent(e: Entry?, highlight: Highlight) {
        super.refreshContent(e, highlight)
        if (e == null) return
        // Entry data must be a String, otherwise this cast throws.
        val real = e.data as String
        val yEarningsInfo = "金价：" + String.format("%.2f", e.y)
        Log.i("TAG", "refreshContent:111 "+String.format("%.2f", e.y))
        tvTitle.text = real
        Log.i("TAG", "refreshContent:222 "+ tvTitle.text)
        tvValue.text = yEarningsInfo
        Log.i("TAG", "refreshContent:333 "+ tvTitle.text)
            // 强制布局更新
            measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            // Measuring and laying out again here makes width and height match the new text before
            // the offset is computed.
            layout(0, 0, measuredWidth, measuredHeight)
    }
}
