// Stand-in for MPAndroidChart's BarEntry: the record screens only declare lists of it.
package com.github.mikephil.charting.data;

public class BarEntry {
}
