/*
 * Only sets the y axis: labels 40 to 100 in steps of 10, where indices 2 and 4 hold 60 and 80.
 */
package com.example.dayangzhijia.home.view;

import android.content.Context;
import android.util.AttributeSet;

//体重折线图：LineView 换成体重的刻度（kg）
public class WeightLineView extends LineView {

    public WeightLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setYLables(new int[]{40, 50, 60, 70, 80, 90, 100}, 2, 4);//绿线 60 和 80 kg
    }
}
