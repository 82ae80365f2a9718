/* Stand-in for MPAndroidChart's YAxis (the library can't be had here): a vertical axis, left or right. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
