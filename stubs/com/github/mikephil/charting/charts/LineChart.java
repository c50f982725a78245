// Stand-in for MPAndroidChart (com.github.PhilJay, not served by Maven Central): only the members the app calls.
// A View that draws each data set as a polyline scaled to its bounds, the x labels of its formatter,
// and on a tap the marker at the nearest entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {
    private LineData data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private MarkerView marker;
    private Highlight highlighted;
    private String noDataText = "No chart data available.";
    private boolean dragEnabled = true, highlightPerTapEnabled = true, touchEnabled = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float pad = 24f;

    public LineChart(Context context) { super(context); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public LineData getData() { return data; }
    public void setData(LineData data) { this.data = data; highlighted = null; invalidate(); }
    public Description getDescription() { return description; }
    public void setDescription(Description d) { description = d; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public MarkerView getMarker() { return marker; }
    public void setMarker(MarkerView marker) { this.marker = marker; }
    public Highlight getHighlighted() { return highlighted; }
    public boolean isDragEnabled() { return dragEnabled; }
    public void setDragEnabled(boolean b) { dragEnabled = b; }
    public boolean isHighlightPerTapEnabled() { return highlightPerTapEnabled; }
    public void setHighlightPerTapEnabled(boolean b) { highlightPerTapEnabled = b; }
    public void setTouchEnabled(boolean b) { touchEnabled = b; }
    /**
     * These setters ignore their argument: this stub never zooms, pinches or draws a grid
     * background, all of which MPAndroidChart does.
     */
    public void setScaleEnabled(boolean b) { }
    public void setPinchZoom(boolean b) { }
    public void setDrawGridBackground(boolean b) { }
    public void setNoDataText(String text) { noDataText = text; }
    public void notifyDataSetChanged() { invalidate(); }
    /**
     * This stub draws the final chart at once, where MPAndroidChart reveals it along x over the
     * given duration.
     */
    public void animateX(int durationMillis) { invalidate(); }

    private float[] bounds() {
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets())
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX()); maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY()); maxY = Math.max(maxY, e.getY());
            }
        if (!Float.isNaN(axisLeft.getAxisMinimum())) minY = Math.min(minY, axisLeft.getAxisMinimum());
        return new float[]{minX, maxX == minX ? minX + 1 : maxX, minY, maxY == minY ? minY + 1 : maxY};
    }

    private float px(float x, float[] b) { return pad + (x - b[0]) / (b[1] - b[0]) * (getWidth() - 2 * pad); }
    private float py(float y, float[] b) { return getHeight() - 2 * pad - (y - b[2]) / (b[3] - b[2]) * (getHeight() - 3 * pad); }

    private boolean isEmpty() {
        if (data == null) return true;
        for (ILineDataSet set : data.getDataSets()) if (!set.getEntries().isEmpty()) return false;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(28f);
        if (isEmpty()) {
            paint.setColor(Color.GRAY);
            canvas.drawText(noDataText, pad, getHeight() / 2f, paint);
            return;
        }
        float[] b = bounds();
        for (ILineDataSet set : data.getDataSets()) {
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.getEntries()) {
                if (first) path.moveTo(px(e.getX(), b), py(e.getY(), b)); else path.lineTo(px(e.getX(), b), py(e.getY(), b));
                first = false;
            }
            paint.setStyle(Paint.Style.STROKE);
            // MPAndroidChart converts the line width from dp by the screen density; this stub
            // doubles it instead.
            paint.setStrokeWidth(set.getLineWidth() * 2);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            for (Entry e : set.getEntries()) canvas.drawCircle(px(e.getX(), b), py(e.getY(), b), set.getCircleRadius(), paint);
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() && xAxis.getValueFormatter() != null) {
            paint.setColor(Color.DKGRAY);
            for (int x = (int) Math.ceil(b[0]); x <= b[1]; x++) {
                String label = xAxis.getValueFormatter().getFormattedValue(x, xAxis);
                if (label != null) canvas.drawText(label, px(x, b) - paint.measureText(label) / 2, getHeight() - pad / 2, paint);
            }
        }
        if (highlighted != null && marker != null) {
            Entry e = entryAt(highlighted);
            if (e != null) {
                marker.refreshContent(e, highlighted);
                marker.draw(canvas, px(e.getX(), b), py(e.getY(), b));
            }
        }
    }

    private Entry entryAt(Highlight h) {
        if (data == null || h.getDataSetIndex() >= data.getDataSetCount()) return null;
        for (Entry e : data.getDataSetByIndex(h.getDataSetIndex()).getEntries()) if (e.getX() == h.getX()) return e;
        return null;
    }

    /** The entry nearest to a screen x (in the first data set), or null without data. */
    public Highlight getHighlightByTouchPoint(float touchX) {
        if (isEmpty()) return null;
        float[] b = bounds();
        Entry best = null;
        for (Entry e : data.getDataSetByIndex(0).getEntries())
            if (best == null || Math.abs(px(e.getX(), b) - touchX) < Math.abs(px(best.getX(), b) - touchX)) best = e;
        return best == null ? null : new Highlight(best.getX(), best.getY(), 0);
    }

    public void highlightValue(Highlight h) { highlighted = h; invalidate(); }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) return false;
        // On each lift this stub highlights the nearest entry, even the one already highlighted,
        // where MPAndroidChart clears the highlight on a second tap of the same entry; drags never
        // pan here, even with drag enabled.
        if (event.getAction() == MotionEvent.ACTION_UP && highlightPerTapEnabled) highlightValue(getHighlightByTouchPoint(event.getX()));
        return true;
    }
}
