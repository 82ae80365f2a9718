/*
 * Converts dp to rounded pixels by system density: 10 dp at 2.75 gives 27.5 + 0.5, truncated to
 * 28.
 */
package com.example.dayangzhijia.home.utils;

import android.content.res.Resources;

//屏幕尺寸换算，不需要Context
public class ScreenUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
