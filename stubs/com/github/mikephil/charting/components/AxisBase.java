// Stand-in for MPAndroidChart (com.github.PhilJay, not served by Maven Central): only the members the app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private boolean drawLabels = true, drawGridLines = true;
    private float axisMinimum = Float.NaN;
    public IAxisValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(IAxisValueFormatter f) { valueFormatter = f; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }
    public void setDrawLabels(boolean b) { drawLabels = b; }
    /**
     * The flag is stored only: the chart draws no grid lines, which MPAndroidChart draws by
     * default.
     */
    public void setDrawGridLines(boolean b) { drawGridLines = b; }
    public float getAxisMinimum() { return axisMinimum; }
    public void setAxisMinimum(float min) { axisMinimum = min; }
}
