// Stand-in for MPAndroidChart (com.github.PhilJay, not served by Maven Central): only the members the app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
