/*
 * Stand-in for MPAndroidChart's BarChart (the library can't be had here): a view that draws its bar data
 * sets (grouped side by side by groupBars), a legend of the sets' labels, the values above the bars,
 * the axes with their labels and grid lines, and the limit lines of the left axis.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private float extraBottomOffset;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    /**
     * The description is ignored in this stub. MPAndroidChart's BarChart stores it and draws its
     * text in a corner of the chart.
     */
    public void setDescription(Description description) {
    }

    public void setDrawBarShadow(boolean draw) {
        drawBarShadow = draw;
    }

    public void setDrawValueAboveBar(boolean above) {
        drawValueAboveBar = above;
    }

    public void setExtraBottomOffset(float dp) {
        extraBottomOffset = dp;
    }

    /** Puts the i-th bars of all sets side by side in group i, the groups one after the other from fromX. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int count = 0;
        for (BarDataSet set : data.getDataSets()) {
            count = Math.max(count, set.getEntries().size());
        }
        float x = fromX;
        for (int i = 0; i < count; i++) {
            x += groupSpace / 2;
            for (BarDataSet set : data.getDataSets()) {
                x += barSpace / 2 + data.getBarWidth() / 2;
                if (i < set.getEntries().size()) {
                    set.getEntries().get(i).setX(x);
                }
                x += data.getBarWidth() / 2 + barSpace / 2;
            }
            x += groupSpace / 2;
        }
        invalidate();
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing. MPAndroidChart instead draws its no-data text ("No
        // chart data available." by default).
        if (data == null) {
            return;
        }
        float half = data.getBarWidth() / 2;
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMax = 0;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX() - half);
                xMax = Math.max(xMax, e.getX() + half);
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            return;
        }
        xMin = xAxis.min != null ? xAxis.min : xMin;
        xMax = xAxis.max != null ? xAxis.max : xMax;
        float yMin = axisLeft.min != null ? axisLeft.min : 0;
        yMax = axisLeft.max != null ? axisLeft.max : yMax;
        float text = dp(xAxis.textSize);
        paint.setTextSize(text);
        float left = axisLeft.enabled ? paint.measureText("00.0") + dp(8) : dp(8);
        float right = getWidth() - (axisRight.enabled ? paint.measureText("00.0") + dp(8) : dp(8));
        float top = text * 2 + dp(8);
        float bottom = getHeight() - text * 2 - dp(extraBottomOffset);
        float xScale = (right - left) / (xMax - xMin);
        float yScale = (bottom - top) / (yMax - yMin);

        // 图例
        float lx = left;
        for (BarDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            canvas.drawRect(lx, dp(4), lx + text, dp(4) + text, paint);
            paint.setColor(0xFF000000);
            canvas.drawText(set.getLabel(), lx + text * 1.5f, dp(4) + text, paint);
            lx += text * 3 + paint.measureText(set.getLabel());
        }
        drawYAxis(canvas, axisLeft, left, left, right, top, bottom, yMin, yScale, Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, right, left, right, top, bottom, yMin, yScale, Paint.Align.LEFT);

        // 柱子
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                float l = left + (e.getX() - half - xMin) * xScale;
                float r = left + (e.getX() + half - xMin) * xScale;
                if (r < left || l > right) {
                    continue;
                }
                float t = bottom - (Math.min(e.getY(), yMax) - yMin) * yScale;
                if (drawBarShadow) {
                    paint.setColor(0xFFE0E0E0);
                    canvas.drawRect(l, top, r, bottom, paint);
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                canvas.drawRect(l, t, r, bottom, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(set.getBarBorderColor());
                canvas.drawRect(l, t, r, bottom, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFF000000);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(String.valueOf(e.getY()), (l + r) / 2, drawValueAboveBar ? t - dp(2) : t + text, paint);
                paint.setTextAlign(Paint.Align.LEFT);
            }
        }

        drawLimitLines(canvas, axisLeft, left, right, bottom, yMin, yScale);
        drawLimitLines(canvas, axisRight, left, right, bottom, yMin, yScale);

        // X轴和它的标签
        if (xAxis.enabled) {
            float y = xAxis.position == XAxis.XAxisPosition.BOTTOM ? bottom : top;
            paint.setColor(0xFF000000);
            paint.setStrokeWidth(dp(xAxis.axisLineWidth));
            if (xAxis.drawAxisLine) {
                canvas.drawLine(left, y, right, y, paint);
            }
            int n = Math.max(1, xAxis.labelCount);
            float step = (xMax - xMin) / (xAxis.centerAxisLabels ? n : Math.max(1, n - 1));
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < n; i++) {
                float value = xMin + step * (xAxis.centerAxisLabels ? i + 0.5f : i);
                float x = left + (value - xMin) * xScale;
                if (xAxis.drawGridLines) {
                    paint.setColor(xAxis.gridColor);
                    canvas.drawLine(x, top, x, bottom, paint);
                }
                paint.setColor(0xFF000000);
                canvas.drawText(xAxis.formatter.getFormattedValue(value), x,
                        xAxis.position == XAxis.XAxisPosition.BOTTOM ? y + text * 1.2f : y - text * 0.4f, paint);
            }
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float at, float left, float right, float top, float bottom,
                           float yMin, float yScale, Paint.Align align) {
        if (!axis.enabled) {
            return;
        }
        paint.setStrokeWidth(dp(axis.axisLineWidth));
        if (axis.drawAxisLine) {
            paint.setColor(0xFF000000);
            canvas.drawLine(at, top, at, bottom, paint);
        }
        int n = Math.max(2, axis.labelCount);
        paint.setTextAlign(align);
        for (int i = 0; i < n; i++) {
            float value = yMin + (bottom - top) / yScale * i / (n - 1);
            float y = bottom - (value - yMin) * yScale;
            if (axis.drawGridLines) {
                paint.setColor(axis.gridColor);
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setColor(0xFF000000);
            canvas.drawText(axis.formatter.getFormattedValue(value), align == Paint.Align.RIGHT ? at - dp(4) : at + dp(4), y, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawLimitLines(Canvas canvas, YAxis axis, float left, float right, float bottom, float yMin, float yScale) {
        if (!axis.enabled) {
            return;
        }
        for (LimitLine line : axis.limitLines) {
            float y = bottom - (line.getLimit() - yMin) * yScale;
            paint.setColor(line.getLineColor());
            canvas.drawLine(left, y, right, y, paint);
            paint.setColor(line.getTextColor());
            canvas.drawText(line.getLabel(), right - paint.measureText(line.getLabel()), y - dp(2), paint);
        }
    }
}
