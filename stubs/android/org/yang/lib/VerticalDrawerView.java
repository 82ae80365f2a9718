/*
 * Stand-in for org.yang.lib.VerticalDrawerView (a drawer widget that can't be had here): it shows its
 * collapsed view cut to the collapsed height, with the indicator at its right; a tap opens it to its
 * whole expanded view, and another tap closes it again.
 */
package org.yang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class VerticalDrawerView extends FrameLayout {
    private View collapsedView;
    private View expandedView;
    private int collapsedHeight;
    private Drawable indicator;
    private boolean expanded;

    public VerticalDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                show();
            }
        });
    }

    public void setIndicator(Drawable drawable, int width, int height) {
        indicator = drawable;
        indicator.setBounds(0, 0, width, height);
        invalidate();
    }

    public void setCollapsedView(View view, int height) {
        collapsedView = view;
        collapsedHeight = height;
        show();
    }

    public void setExpandedView(View view) {
        expandedView = view;
        show();
    }

    private void show() {
        View view = expanded && expandedView != null ? expandedView : collapsedView;
        if (view != null && (getChildCount() == 0 || getChildAt(0) != view)) {
            removeAllViews();
            addView(view);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!expanded && collapsedView != null) {
            setMeasuredDimension(getMeasuredWidth(), Math.min(getMeasuredHeight(), collapsedHeight));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (indicator != null) {
            int w = indicator.getBounds().width();
            int h = indicator.getBounds().height();
            canvas.save();
            canvas.translate(getWidth() - w - h / 2f, (collapsedHeight - h) / 2f);
            indicator.draw(canvas);
            canvas.restore();
        }
    }
}
