// Stand-in for XUI's RulerView: a horizontal ruler that the user drags to pick a value. The layout
// gives its range, first value and step (rv_minScale, rv_maxScale, rv_firstScale, rv_step: the app's
// res/values/attrs.xml); the value under the green centre mark is the current one, written above it.
package com.xuexiang.xui.widget.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.dayangzhijia.R;

public class RulerView extends View {

    private float minScale;
    private float maxScale;
    private final int marksPerUnit;
    private float currentValue;
    private final float gap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downValue;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
        minScale = a.getFloat(R.styleable.RulerView_rv_minScale, 0);
        maxScale = a.getFloat(R.styleable.RulerView_rv_maxScale, 100);
        marksPerUnit = Math.round(1 / a.getFloat(R.styleable.RulerView_rv_step, 0.1f));
        currentValue = snap(a.getFloat(R.styleable.RulerView_rv_firstScale, minScale));
        a.recycle();
        gap = 10 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public float getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(float value) {
        currentValue = snap(value);
        invalidate();
    }

    public void setMaxScale(int maxScale) {
        this.maxScale = maxScale;
        setCurrentValue(currentValue);
    }

    /** The value kept in range and on a mark. */
    private float snap(float value) {
        float v = Math.max(minScale, Math.min(maxScale, value));
        return Math.round(v * marksPerUnit) / (float) marksPerUnit;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = event.getX();
                downValue = currentValue;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                setCurrentValue(downValue - (event.getX() - downX) / gap / marksPerUnit);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float mid = getWidth() / 2f;
        float bottom = getHeight();
        canvas.drawColor(Color.parseColor("#F1F8E9"));

        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(density);
        paint.setTextSize(11 * density);
        int centre = Math.round(currentValue * marksPerUnit);
        int half = (int) (mid / gap) + 1;
        for (int k = centre - half; k <= centre + half; k++) {
            float value = k / (float) marksPerUnit;
            if (value < minScale || value > maxScale) {
                continue;
            }
            float x = mid + (k - currentValue * marksPerUnit) * gap;
            boolean longMark = k % 10 == 0;
            canvas.drawLine(x, bottom, x, bottom - (longMark ? 0.35f : 0.2f) * bottom, paint);
            if (longMark) {
                canvas.drawText(String.valueOf(k / marksPerUnit), x, bottom * 0.6f, paint);
            }
        }

        paint.setColor(Color.parseColor("#008C66"));
        paint.setStrokeWidth(3 * density);
        canvas.drawLine(mid, bottom * 0.45f, mid, bottom, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(20 * density);
        canvas.drawText(String.valueOf(currentValue), mid, 24 * density, paint);
    }
}
