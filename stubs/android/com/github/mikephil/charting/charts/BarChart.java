// Stand-in for MPAndroidChart's BarChart, as BloodPressureRecordActivity uses it: a view it looks up
// and never fills.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BarChart extends View {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
