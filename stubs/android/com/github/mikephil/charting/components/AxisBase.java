/*
 * Stand-in for MPAndroidChart's AxisBase (the library can't be had here): what an axis of the bar chart
 * draws: its range, line, grid, labels (through a formatter) and limit lines.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class AxisBase {
    public Float min;
    public Float max;
    public boolean enabled = true;
    public boolean drawAxisLine = true;
    public boolean drawGridLines = true;
    public float axisLineWidth = 1f;
    public int gridColor = 0xFFBDBDBD;
    public float textSize = 10f;
    public int labelCount = 6;
    public boolean centerAxisLabels;
    public ValueFormatter formatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            return String.format("%.1f", value);
        }
    };
    public final List<LimitLine> limitLines = new ArrayList<>();

    public void setAxisMinimum(float min) {
        this.min = min;
    }

    public void setAxisMaximum(float max) {
        this.max = max;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawAxisLine(boolean draw) {
        drawAxisLine = draw;
    }

    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    /**
     * Keeps any count as given, unlike MPAndroidChart, which clamps it to between 2 and 25.
     */
    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setCenterAxisLabels(boolean center) {
        centerAxisLabels = center;
    }

    public void setGranularity(float granularity) {
        // labels are spread evenly over the range; no rounding to a granularity
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }
}
