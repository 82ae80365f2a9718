/* Stand-in for XUI's XUI (com.github.xuexiangjys:XUI, not served here): the app's context and typeface. */
package com.xuexiang.xui;

import android.app.ActivityThread;
import android.content.Context;
import android.graphics.Typeface;

public class XUI {

    public static Context getContext() {
        return ActivityThread.currentApplication();
    }

    public static Typeface getDefaultTypeface() {
        return Typeface.DEFAULT;
    }
}
