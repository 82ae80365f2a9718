/*
 * Only sets the y axis: labels 2 to 14 in steps of 2, where indices 1 and 3 hold 4 and 8.
 */
package com.example.dayangzhijia.home.view;

import android.content.Context;
import android.util.AttributeSet;

//血糖折线图（空腹、餐后两条）：LineView 换成血糖的刻度（mmol/L）
public class SugarLineView extends LineView {

    public SugarLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setYLables(new int[]{2, 4, 6, 8, 10, 12, 14}, 1, 3);//绿线 4 和 8 mmol/L
    }
}
