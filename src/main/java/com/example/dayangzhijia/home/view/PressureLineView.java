/*
 * Only sets the y axis: labels 40 to 160 in steps of 20, where indices 1 and 5 hold 60 and 140.
 */
package com.example.dayangzhijia.home.view;

import android.content.Context;
import android.util.AttributeSet;

//血压折线图（舒张压、收缩压两条）：LineView 换成血压的刻度（mmHg）
public class PressureLineView extends LineView {

    public PressureLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setYLables(new int[]{40, 60, 80, 100, 120, 140, 160}, 1, 5);//绿线 60 和 140 mmHg
    }
}
