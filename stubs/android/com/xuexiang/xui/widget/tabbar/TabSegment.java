/*
 * Stand-in for XUI's TabSegment (com.github.xuexiangjys:XUI, not served here): a row of tabs joined to
 * a ViewPager; tapping a tab shows its page, turning the page selects its tab, and the selected tab is
 * marked in the accent colour with a bar under it.
 */
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabSegment extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    private static final int MODE_FIXED = 1;

    private static final int NORMAL_COLOR = Color.parseColor("#616161");
    private static final int SELECTED_COLOR = Color.parseColor("#2E7D32");

    private final LinearLayout tabsView;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private boolean hasIndicator;
    private int mode = MODE_FIXED;
    private int itemSpace;
    private int selected = -1;
    private ViewPager viewPager;

    public TabSegment(Context context) {
        this(context, null);
    }

    public TabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabsView = new LinearLayout(context);
        addView(tabsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public void addTab(Tab tab) {
        final int index = tabsView.getChildCount();
        TextView view = new TextView(getContext());
        view.setText(tab.text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(NORMAL_COLOR);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index, false);
                }
                select(index);
            }
        });
        tabsView.addView(view);
        layoutTabs();
        if (selected < 0) {
            select(0);
        }
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        layoutTabs();
    }

    public void setItemSpaceInScrollMode(int itemSpace) {
        this.itemSpace = itemSpace;
        layoutTabs();
    }

    /** Tabs share the width in fixed mode; in scrollable mode each takes its text's width plus the space. */
    private void layoutTabs() {
        for (int i = 0; i < tabsView.getChildCount(); i++) {
            View tab = tabsView.getChildAt(i);
            LinearLayout.LayoutParams params = mode == MODE_FIXED
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            if (mode == MODE_SCROLLABLE && i > 0) {
                params.leftMargin = itemSpace;
            }
            tab.setLayoutParams(params);
        }
    }

    /**
     * The useAdapterTitle argument is ignored here, so the tabs stay those given to addTab,
     * whereas the library, when it is true, rebuilds the tabs from the adapter's page titles.
     */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    private void select(int index) {
        if (index < 0 || index >= tabsView.getChildCount()) {
            return;
        }
        int old = selected;
        selected = index;
        for (OnTabSelectedListener listener : listeners) {
            if (old == index) {
                listener.onTabReselected(index);
            } else {
                if (old >= 0) {
                    listener.onTabUnselected(old);
                }
                listener.onTabSelected(index);
            }
        }
        for (int i = 0; i < tabsView.getChildCount(); i++) {
            ((TextView) tabsView.getChildAt(i)).setTextColor(i == index ? SELECTED_COLOR : NORMAL_COLOR);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (hasIndicator && selected >= 0 && selected < tabsView.getChildCount()) {
            View tab = tabsView.getChildAt(selected);
            int height = (int) (3 * getResources().getDisplayMetrics().density);
            canvas.drawRect(tabsView.getLeft() + tab.getLeft(), getHeight() - height,
                    tabsView.getLeft() + tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    public static class Tab {

        private final CharSequence text;

        public Tab(CharSequence text) {
            this.text = text;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        /**
         * This stub never calls onDoubleTap, unlike the library, which calls it when a tab is
         * tapped twice in quick succession.
         */
        void onDoubleTap(int index);
    }
}
