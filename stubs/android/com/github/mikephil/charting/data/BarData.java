/* Stand-in for MPAndroidChart's BarData (the library can't be had here): the series a bar chart draws. */
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<BarDataSet> sets;
    private float barWidth = 0.85f;

    public BarData(BarDataSet... sets) {
        this.sets = Arrays.asList(sets);
    }

    public List<BarDataSet> getDataSets() {
        return sets;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }
}
