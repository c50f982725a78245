// Stand-in for MPAndroidChart (com.github.PhilJay, not served by Maven Central): only the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    private List<Entry> entries;
    private String label;
    private int color = Color.rgb(140, 234, 255), circleColor = color, valueTextColor = Color.BLACK;
    /**
     * Circle radius defaults to 4 here, where MPAndroidChart uses 8; unlike it, setLineWidth does
     * not clamp the width to 0.2–10.
     */
    private float lineWidth = 2.5f, circleRadius = 4f, valueTextSize = 9f, formLineWidth = 1f;
    private DashPathEffect formLineDashEffect;
    private boolean drawValues = true, drawIcons = true, drawCircleHole = true, drawFilled;

    public LineDataSet(List<Entry> entries, String label) { this.entries = entries == null ? new ArrayList<>() : entries; this.label = label; }
    @Override public List<Entry> getEntries() { return entries; }
    public void setEntries(List<Entry> entries) { this.entries = entries; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    @Override public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    @Override public int getCircleColor() { return circleColor; }
    public void setCircleColor(int color) { circleColor = color; }
    @Override public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float w) { lineWidth = w; }
    @Override public float getCircleRadius() { return circleRadius; }
    public void setCircleRadius(float r) { circleRadius = r; }
    public float getValueTextSize() { return valueTextSize; }
    public void setValueTextSize(float s) { valueTextSize = s; }
    public int getValueTextColor() { return valueTextColor; }
    public void setValueTextColor(int c) { valueTextColor = c; }
    public float getFormLineWidth() { return formLineWidth; }
    public void setFormLineWidth(float w) { formLineWidth = w; }
    public DashPathEffect getFormLineDashEffect() { return formLineDashEffect; }
    public void setFormLineDashEffect(DashPathEffect e) { formLineDashEffect = e; }
    /**
     * These four flags are stored only and the chart never draws values, icons, holes or fill,
     * unlike MPAndroidChart, which draws values and circle holes by default.
     */
    public void setDrawValues(boolean b) { drawValues = b; }
    public void setDrawIcons(boolean b) { drawIcons = b; }
    public void setDrawCircleHole(boolean b) { drawCircleHole = b; }
    public void setDrawFilled(boolean b) { drawFilled = b; }
    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) { }
}
