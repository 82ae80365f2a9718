/* Stand-in for XUI's DensityUtils (com.github.xuexiangjys:XUI, not served here): dp to pixels. */
package com.xuexiang.xui.utils;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
