/*
 * Draws a horizontally scrollable line chart with an X axis, a Y axis labelled from yLables,
 * dashed grid lines at those label values, two green dashed reference lines, and up to two data
 * series drawn as polylines with ring markers. Callers pass lists through the setters, and the Y
 * setters widen minValueY..maxValueY to fit the data. onLayout fixes the origin and the scroll
 * bounds from the view size. onDraw then paints the X side, the series and the Y side in that
 * order, masking with white rectangles whatever falls outside the plot. Horizontal drags that
 * start inside the plot move firstPointX, the x of the first point, within firstMinX..firstMaxX
 * and redraw.
 */
package com.example.dayangzhijia.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LineView extends View {
    private static final String TAG = "LineView";


    private Context mContext;

    //3.画笔
    private Paint paintWhite, paintBlue, paintBack, paintText, paintRed, dashPaint, dashPaint1;

    //4.绘图区
    private int originX, originY;//*原点坐标

    /**
     * firstPointX is the screen x of the first tick and first data point; every tick and point i
     * sits at firstPointX + intervalX * i, so changing it scrolls the whole series.
     */
    private int firstPointX, firstPointX2; //画图区的第一个点
    private int mWidth, mHeight; //*控件的宽高

    // 5.X轴相关数据
    private List<String> xValues = new ArrayList<>(); // 存储X轴各刻度点代表的值
    private List<Float> yValues = new ArrayList<>(); // 存储Y轴数据
    private List<String> xValues2 = new ArrayList<>(); // 存储X轴各刻度点代表的值
    private List<Float> yValues2 = new ArrayList<>(); // 存储Y轴数据
    /**
     * Both intervals are raw pixels, not dp, unlike the paddings converted by dip2px.
     */
    private int intervalX = 90;// 表格内X轴刻度间隔
    private int intervalY = 70;// 表格内Y轴刻度间隔
    private int paddingTop = 0;
    private int paddingLeft = dip2px(50);
    private int paddingRight = dip2px(10);
    private int paddingBottom = 70;
    private int xScaleHeight = dip2px(6);//x轴上的刻度的长度
    private int xyTextSize = sp2px(10);//xy轴的刻度坐标数字大小
    private int textToXYAxisGap = dip2px(10);//刻度与坐标轴之间的间隔

    //6.Y轴相关数据
    private int[] yLables = new int[]{16, 18, 20, 22, 24, 26, 28, 30, 32, 34, 36}; // Y轴刻度值

    private int lableCountY = yLables.length;//y轴上的刻度个数
    /**
     * With intervalX 90 this is 30 px, and it is used on both axes: the Y axis sits this far left
     * of the first point, and the lowest label value sits this far above the X axis.
     */
    private int leftRightExtra = intervalX / 3;//左右要延伸过去的距离，保证刻度在此范围内恰好落在整刻度上

    /**
     * setYValues starts the range again from the yLables ends, then it and setYValues2 lower the
     * minimum or raise the maximum to fit the data; the labels and grid lines are drawn at their
     * values on that range.
     */
    private float minValueY = 16; // 存储Y轴刻度最小值
    private float maxValueY = 36;  // 存储Y轴刻度最大值
    /**
     * Indexes into yLables, not values: with the default labels, index 2 is 20 and index 4 is 24.
     * Each must stay below yLables.length, or drawX throws ArrayIndexOutOfBoundsException.
     */
    private int mixXian = 2;//第一条绿色虚线处于的刻度位置
    private int maxXian = 4;//第二条绿色虚线处于的刻度位置

    private int bigCircleR = 7;
    private int smallCircleR = 5;

    //7.背景颜色
    private int backGroundColor = Color.WHITE;

    //8.移动 手势
    private GestureDetector gestureDetector;
    /**
     * Bounds for firstPointX during scrolling; firstMaxX is the unscrolled position and firstMinX
     * is the furthest left the series may go.
     */
    private int firstMinX, firstMaxX;

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initPaint();
        // The listener reads and writes this view's firstPointX and bounds directly, so scrolling
        // state lives in the outer fields.
        gestureDetector = new GestureDetector(context, new MyOnGestureListener());
    }

    private void initPaint() {

        // 坐标轴用白色
        paintWhite = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintWhite.setColor(Color.WHITE);
        paintWhite.setStyle(Paint.Style.STROKE);

        // 折线颜色
        paintBlue = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBlue.setColor(Color.parseColor("#008C66"));
        paintBlue.setStrokeWidth(3);
        paintBlue.setStyle(Paint.Style.STROKE);

        // 外面圆用背景颜色
        paintBack = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Fills the ring centres and the masking rectangles. It matches the white background, so
        // both blend in only while backGroundColor stays white.
        paintBack.setColor(Color.WHITE);
        paintBack.setStyle(Paint.Style.FILL);

        // 文字用黑色
        paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintText.setColor(Color.BLACK);
        paintText.setTextSize(xyTextSize);
        paintText.setStrokeWidth(2);

        //红线
        paintRed = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintRed.setColor(Color.RED);
        paintRed.setStrokeWidth(3);
        paintRed.setStyle(Paint.Style.STROKE);

        //虚线
        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setColor(Color.GRAY);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(1);

        //绿线
        dashPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint1.setColor(Color.GREEN);
        dashPaint1.setStyle(Paint.Style.STROKE);
        dashPaint1.setStrokeWidth(3);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            // Every position below derives from the size, so it is recomputed only when the layout
            // changes; a relayout also resets firstPointX and thus any scroll.
            mWidth = this.getWidth();
            mHeight = this.getHeight();

            //初始化手势有关的参数
            originX = paddingLeft - leftRightExtra;
            originY = mHeight - paddingBottom;
            firstPointX = paddingLeft;

            // The left bound for scrolling: when firstPointX equals this, the last x tick sits
            // leftRightExtra inside the right edge. It is never above firstMaxX, so a chart whose
            // ticks all fit stays in place. setXValues sets it again for the new list size.
            firstMinX = Math.min(firstPointX, mWidth - originX - (xValues.size() - 1) * intervalX - leftRightExtra);
            firstMaxX = firstPointX;

            setBackgroundColor(backGroundColor);

        }

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: drawLine masks everything left of originX after the series are drawn, and
        // drawY comes last so the Y axis and its labels paint over that mask.
        drawX(canvas);
        drawLine(canvas);
        drawY(canvas);
    }


    private void drawX(Canvas canvas) {
        Path pathX = new Path();
        pathX.moveTo(originX, originY);
        pathX.lineTo(mWidth - paddingRight, originY);
        canvas.drawPath(pathX, paintWhite);

        // Two short strokes back from the axis end form the arrowhead, 15 px long and 10 px to
        // each side.
        canvas.drawLine(mWidth - paddingRight, originY, mWidth - paddingRight - 15, originY + 10, paintWhite);
        canvas.drawLine(mWidth - paddingRight, originY, mWidth - paddingRight - 15, originY - 10, paintWhite);

        // 绘制刻度
        for (int i = 0; i < xValues.size(); i++) {
            canvas.drawLine(firstPointX + intervalX * i, originY, firstPointX + intervalX * i, originY - xScaleHeight, paintWhite);

            // Every label is offset by half the width of the fixed sample "17.01", so only labels
            // of about that width come out centred on their tick.
            canvas.drawText(xValues.get(i), firstPointX + intervalX * i - getTextWidth(paintText, "17.01") / 2, originY + dip2px(20), paintText);
        }

        // 绘制表格其他辅助线
        Path dashPathX = new Path();

        // 虚线
        DashPathEffect effects = new DashPathEffect(new float[]{8, 10, 8, 10}, 0);
        dashPaint.setPathEffect(effects);

        // Pixels per data unit: the label span always covers (lableCountY - 1) * intervalY px,
        // which is 10 * 70 / 20 = 35 with the defaults. Data outside the labels enlarges the range
        // and so shrinks this scale.
        float perValueY = ((lableCountY - 1) * intervalY) / (maxValueY - minValueY);
        // 循环画虚线
        for (int i = 0; i < lableCountY; i++) {
            // Gridline i is at the height of yLables[i] on the current scale: y = originY -
            // leftRightExtra - i * intervalY while the scale is the labels' own.
            dashPathX.moveTo(originX, mHeight - paddingBottom - leftRightExtra - (yLables[i] - minValueY) * perValueY);
            dashPathX.lineTo(mWidth - paddingRight,  mHeight - paddingBottom - leftRightExtra - (yLables[i] - minValueY) * perValueY);
        }

        canvas.drawPath(dashPathX, dashPaint);

        // 虚线
        Path dashxian = new Path();
        DashPathEffect effects1 = new DashPathEffect(new float[]{8, 10, 8, 10}, 0);
        dashPaint1.setPathEffect(effects1);

        // With the defaults, label 20 lands at (20 - 16) * 35 = 140 px above originY - 30, which
        // is 170 px above the X axis.
        dashxian.moveTo(originX, mHeight - paddingBottom - leftRightExtra - (yLables[mixXian] - minValueY) * perValueY);
        dashxian.lineTo(mWidth - paddingRight, mHeight - paddingBottom - leftRightExtra - (yLables[mixXian] - minValueY) * perValueY);
        canvas.drawPath(dashxian, dashPaint1);

        dashxian.moveTo(originX,  mHeight - paddingBottom - leftRightExtra - (yLables[maxXian] - minValueY) * perValueY);
        dashxian.lineTo(mWidth - paddingRight, mHeight - paddingBottom - leftRightExtra - (yLables[maxXian] - minValueY) * perValueY);
        canvas.drawPath(dashxian, dashPaint1);
    }

    private void drawY(Canvas canvas) {
        Path pathY = new Path();
        pathY.moveTo(originX, originY);

        for (int i = 0; i < lableCountY; i++) {
            // The axis is stepped in fixed intervalY units, not by value, so its length stays the
            // same when the data widens the range; only the labels and grid lines move along it.
            pathY.lineTo(originX,   mHeight - paddingBottom - leftRightExtra - intervalY * i);
        }

        // The axis runs 1.5 * leftRightExtra beyond the top tick; with the defaults its tip is 30
        // + 700 + 45 = 775 px above originY. The next two lines draw the arrowhead, dropping 15 px
        // and spreading 10 px each side.
        canvas.drawLine(originX,  mHeight - paddingBottom - leftRightExtra - intervalY * (lableCountY - 1), originX,  mHeight - paddingBottom - leftRightExtra - intervalY * (lableCountY - 1) - leftRightExtra - leftRightExtra / 2, paintWhite);

        canvas.drawLine(originX,
                mHeight - paddingBottom - leftRightExtra - intervalY * (lableCountY - 1) - leftRightExtra - leftRightExtra / 2,
                originX - 10,
                mHeight - paddingBottom - leftRightExtra - intervalY * (lableCountY - 1) - leftRightExtra - leftRightExtra / 2 +   15, paintWhite);

        canvas.drawLine(originX,
                mHeight - paddingBottom - leftRightExtra - intervalY * (lableCountY - 1) - leftRightExtra - leftRightExtra / 2,
                originX + 10,
                mHeight - paddingBottom - leftRightExtra - intervalY * (lableCountY - 1) - leftRightExtra - leftRightExtra / 2 +   15, paintWhite);

        canvas.drawPath(pathY, paintWhite);

        float perValueY = ((lableCountY - 1) * intervalY) / (maxValueY - minValueY);
        // 绘制刻度
        for (int i = 0; i < yLables.length; i++) {
            // Half the height of the glyph bounds of "00.00" is added to the baseline, so each
            // label is roughly centred on its grid line.
            canvas.drawText(String.valueOf(yLables[i]), originX - dip2px(25),  mHeight - paddingBottom - leftRightExtra - (yLables[i] - minValueY) * perValueY + getTextHeight(paintText, "00.00") / 2, paintText);
        }

        // SRC_OVER is ordinary source-over drawing, so the rectangle simply paints white over
        // whatever lies beneath.
        paintBack.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        // Covers the strip right of the axis end, hiding ticks, labels and points that scroll past
        // the plot.
        RectF rectf = new RectF(mWidth - paddingRight, 0, mWidth,  mHeight);
        canvas.drawRect(rectf, paintBack);

    }

    private void drawLine(Canvas canvas) {
        // 计算Y轴每单位数值对应的像素
        float perValueY = ((lableCountY - 1) * intervalY) / (maxValueY - minValueY);
        // 计算Y轴最小刻度的偏移量
        float minOffYValue = minValueY * perValueY;

        if (yValues.size() != 0) {
            Path path = new Path();
            // Subtracting minOffYValue gives (v - minValueY) * perValueY, the same mapping the
            // grid uses. For example, 25 with the defaults is 315 px above originY - 30.
            path.moveTo(firstPointX,  mHeight - paddingBottom - leftRightExtra - (yValues.get(0) * perValueY) + minOffYValue);
            for (int i = 0; i < yValues.size(); i++) {
                // Starting at i = 0 repeats the moveTo point, a zero-length first segment. Points
                // are placed by index, so a series longer than xValues runs past the last tick.
                path.lineTo(firstPointX + intervalX * i,  mHeight - paddingBottom - leftRightExtra - (yValues.get(i) * perValueY) + minOffYValue);
            }

            canvas.drawPath(path, paintBlue);

            for (int i = 0; i < yValues.size(); i++) {
                // The blue stroked circle of radius 7 with a white filled circle of radius 5 on
                // top draws a hollow ring over the line.
                canvas.drawCircle(firstPointX + intervalX * i,
                        mHeight - paddingBottom - leftRightExtra - (yValues.get(i) * perValueY) + minOffYValue,
                        bigCircleR, paintBlue);

                canvas.drawCircle(firstPointX + intervalX * i,
                        mHeight - paddingBottom - leftRightExtra - (yValues.get(i) * perValueY) + minOffYValue,
                        smallCircleR, paintBack);
            }
        }

        if (yValues2.size() != 0) {
            Path path2 = new Path();
            // The second series uses the same x positions, scale and paint as the first, so both
            // scroll together and look identical.
            path2.moveTo(firstPointX, mHeight - paddingBottom - leftRightExtra - (yValues2.get(0) * perValueY) + minOffYValue);

            Log.e("TAG", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            for (int i = 0; i < yValues2.size(); i++) {
                path2.lineTo(firstPointX + intervalX * i,  mHeight - paddingBottom - leftRightExtra - (yValues2.get(i) * perValueY) + minOffYValue);
            }

            canvas.drawPath(path2, paintBlue);

            for (int i = 0; i < yValues2.size(); i++) {
                canvas.drawCircle(firstPointX + intervalX * i,
                        mHeight - paddingBottom - leftRightExtra - (yValues2.get(i) * perValueY) + minOffYValue,
                        bigCircleR, paintBlue);

                canvas.drawCircle(firstPointX + intervalX * i,
                        mHeight - paddingBottom - leftRightExtra - (yValues2.get(i) * perValueY) + minOffYValue,
                        smallCircleR, paintBack);
            }
        }

        paintBack.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        // Masks the left strip up to the Y axis, so points and X labels scrolled left of the axis
        // disappear.
        RectF rectf = new RectF(0, 0, originX, mHeight);
        canvas.drawRect(rectf, paintBack);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i(TAG, "onTouchEvent: ");
        // Fewer than 5 points in the first series makes the view decline the gesture, so no
        // scrolling happens. Returning true otherwise keeps the following move events coming here,
        // whatever the listener returns.
        if (yValues.size() < 5) {
            return false;
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    class MyOnGestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            Log.i(TAG, "onDown: ");
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
            Log.i(TAG, "onShowPress: ");
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            Log.i(TAG, "onSingleTapUp: ");
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Log.i(TAG, "onScroll: ");
            // Only the position of the initial down event e1 is checked, so a drag that starts
            // inside the plot keeps scrolling even after leaving it.
            if (e1.getX() > originX && e1.getX() < mWidth - paddingRight && e1.getY() > paddingTop && e1.getY() < mHeight - paddingBottom) {
                Log.i(TAG, "onScroll distanceX : " + distanceX);
                // distanceX is the previous x minus the current x, so adding its negative moves
                // the series with the finger. For example, at 150 with firstMaxX 150, a 20 px drag
                // right gives 170, which is clamped back to 150.
                if (firstPointX + (-distanceX) > firstMaxX) {
                    firstPointX = firstMaxX;
                } else if (firstPointX + (-distanceX) < firstMinX) {
                    firstPointX = firstMinX;
                } else {
                    firstPointX = (int) (firstPointX + (-distanceX));
                }
                    invalidate();

            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            Log.i(TAG, "onLongPress: ");
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.i(TAG, "onFling: ");


            return false;
        }
    }

    // 改变X轴的文字
    public void setXValues(List<String> xValues) {
        this.xValues = xValues;
        // Uses firstMaxX and the size fields as they stand. Before the first layout these are 0,
        // and onLayout computes the bound again from the stored list when the layout changes.
        // Nothing here calls invalidate.
        firstMinX = Math.min(firstMaxX, mWidth - originX - (xValues.size() - 1) * intervalX - leftRightExtra);
    }

    // 设置Y轴数据
    public void setYValues(List<Float> yValues) {
        this.yValues = yValues;
        // The range starts again from the label ends and only grows to include the data. For
        // example, a maximum of 38 gives 700 / 22, about 31.8 px per unit, so label 36 moves from
        // 700 to about 636 px up. A null element throws NullPointerException when unboxed for the
        // comparison.
        minValueY = yLables[0];
        maxValueY = yLables[yLables.length - 1];
        for (int i = 0; i < yValues.size(); i++) {
            if (yValues.get(i) > maxValueY) {
                maxValueY = yValues.get(i);
            }
            if (yValues.get(i) < minValueY) {
                minValueY = yValues.get(i);
            }
        }

    }


    // 改变X轴的文字
    public void setXValues2(List<String> xValues) {
        this.xValues2 = xValues;

    }

    // 设置Y轴数据
    public void setYValues2(List<Float> yValues) {
        this.yValues2 = yValues;

        // Widens from the current range without resetting it, so setYValues must come first;
        // calling it afterwards resets the range and drops the widening done here.
        for (int i = 0; i < yValues2.size(); i++) {
            if (yValues2.get(i) > maxValueY) {
                maxValueY = yValues2.get(i);
            }
            if (yValues2.get(i) < minValueY) {
                minValueY = yValues2.get(i);
            }
        }
    }

    // 子类换上自己的Y轴刻度（最小到最大）和两条绿色虚线所在的刻度位置
    protected void setYLables(int[] yLables, int mixXian, int maxXian) {
        // The labels are read as ascending, with index 0 as the minimum and the last as the
        // maximum. The Y axis length becomes (length - 1) * intervalY px.
        this.yLables = yLables;
        this.lableCountY = yLables.length;
        this.minValueY = yLables[0];
        this.maxValueY = yLables[yLables.length - 1];
        this.mixXian = mixXian;
        this.maxXian = maxXian;
    }

    // dip 转换成像素
    public int dip2px(int dipValue) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 50 dp at density
        // 2.75 gives 137.5 + 0.5, which truncates to 138.
        return (int) (dipValue * density + 0.5);
    }

    // sp 转换成像素
    public int sp2px(int spValue) {
        float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    // 获取文本显示的宽度
    private int getTextWidth(Paint paint, String str) {
        return (int) paint.measureText(str);
    }

    // 获取文本显示的高度
    private int getTextHeight(Paint paint, String str) {
        Rect rect = new Rect();
        // These bounds enclose the actual glyphs of the string, not the font's full ascent and
        // descent.
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.height();
    }

}
