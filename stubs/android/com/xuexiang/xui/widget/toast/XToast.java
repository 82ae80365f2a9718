/*
 * Stand-in for XUI's XToast (com.github.xuexiangjys:XUI, not served here): toasts of a kind (normal,
 * error, success, info, warning), shown as plain toasts with the kind's word before the message.
 */
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Toast;

public class XToast {

    private static Toast lastToast;

    public static Toast normal(Context context, CharSequence message) {
        return normal(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast normal(Context context, int message) {
        return normal(context, context.getText(message));
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        return make(context, "", message, duration);
    }

    public static Toast normal(Context context, int message, int duration) {
        return normal(context, context.getText(message), duration);
    }

    public static Toast error(Context context, CharSequence message) {
        return error(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, int message) {
        return error(context, context.getText(message));
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return make(context, "错误：", message, duration);
    }

    public static Toast error(Context context, int message, int duration) {
        return error(context, context.getText(message), duration);
    }

    public static Toast success(Context context, CharSequence message) {
        return success(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, int message) {
        return success(context, context.getText(message));
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return make(context, "成功：", message, duration);
    }

    public static Toast success(Context context, int message, int duration) {
        return success(context, context.getText(message), duration);
    }

    public static Toast info(Context context, CharSequence message) {
        return info(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, int message) {
        return info(context, context.getText(message));
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return make(context, "提示：", message, duration);
    }

    public static Toast info(Context context, int message, int duration) {
        return info(context, context.getText(message), duration);
    }

    public static Toast warning(Context context, CharSequence message) {
        return warning(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast warning(Context context, int message) {
        return warning(context, context.getText(message));
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return make(context, "警告：", message, duration);
    }

    public static Toast warning(Context context, int message, int duration) {
        return warning(context, context.getText(message), duration);
    }

    /** Without a queue, a new toast replaces the one still showing. */
    private static Toast make(Context context, String kind, CharSequence message, int duration) {
        if (!Config.get().allowQueue && lastToast != null) {
            lastToast.cancel();
        }
        lastToast = Toast.makeText(context, kind + message, duration);
        return lastToast;
    }

    public static class Config {

        private static final Config instance = new Config();
        private boolean allowQueue = true;

        public static Config get() {
            return instance;
        }

        public Config setAlpha(int alpha) {
            return this;
        }

        public Config setToastTypeface(Typeface typeface) {
            return this;
        }

        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }
    }
}
