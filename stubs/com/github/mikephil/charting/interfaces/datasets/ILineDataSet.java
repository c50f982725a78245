// Stand-in for MPAndroidChart (com.github.PhilJay, not served by Maven Central): only the members the app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import java.util.List;

public interface ILineDataSet {
    List<Entry> getEntries();
    int getColor();
    int getCircleColor();
    float getLineWidth();
    float getCircleRadius();
}
