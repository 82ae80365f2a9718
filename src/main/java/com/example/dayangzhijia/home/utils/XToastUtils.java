/*
 * Static helpers that show XUI toasts in five styles (normal, error, success, info and warning),
 * each taking either text or an int message and optionally a duration. The static initializer sets
 * the shared XToast config once, when the class first loads, so every toast shown through these
 * methods uses it. Each method obtains its context from XUI.getContext() at call time, calls the
 * matching XToast factory, then show(). No state is kept between calls.
 */
package com.example.dayangzhijia.home.utils;

import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.toast.XToast;

/**
 * Toast工具类
 */
public final class XToastUtils {

    static {
        // Runs once on class load, before the first toast is built: alpha 200 of 255, XUI's
        // default typeface, and XToast's queue option switched off.
        XToast.Config.get()
                .setAlpha(200)
                .setToastTypeface(XUI.getDefaultTypeface())
                .allowQueue(false);
    }

    /**
     * Throws instead of returning so that even a reflective call cannot create an instance; every
     * member is static.
     */
    private XToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }




    /**
     * @param message 显示的内容
     */
    public static void toast(CharSequence message) {
        XToast.normal(XUI.getContext(), message).show();
    }

    /**
     * @param message 显示的内容
     */
    public static void toast(int message) {
        // The int overloads hand the number unchanged to XToast's own int overload; nothing here
        // converts it to text.
        XToast.normal(XUI.getContext(), message).show();
    }

    /**
     * @param message 显示的内容
     */
    public static void toast(CharSequence message, int duration) {
        // The duration is passed straight through; the overloads without one leave the length to
        // XToast's defaults.
        XToast.normal(XUI.getContext(), message, duration).show();
    }

    /**
     * @param message 显示的内容
     */
    public static void toast(int message, int duration) {
        XToast.normal(XUI.getContext(), message, duration).show();
    }

    /**
     * @param message 显示的内容
     */
    public static void error(CharSequence message) {
        XToast.error(XUI.getContext(), message).show();
    }

    public static void error(Exception error) {
        // Shows the exception's getMessage() as an error toast; a null exception throws
        // NullPointerException here, before any toast is built.
        XToast.error(XUI.getContext(), error.getMessage()).show();
    }
    /**
     * @param message 显示的内容
     */
    public static void error(int message) {
        XToast.error(XUI.getContext(), message).show();
    }

    /**
     * @param message 显示的内容
     */
    public static void error(CharSequence message, int duration) {
        // Same as error(CharSequence), but with a caller-chosen duration.
        XToast.error(XUI.getContext(), message, duration).show();
    }

    /**
     * @param message 显示的内容
     */
    public static void error(int message, int duration) {
        XToast.error(XUI.getContext(), message, duration).show();
    }

    /**
     * @param message 显示的内容
     */
    public static void success(CharSequence message) {
        XToast.success(XUI.getContext(), message).show();
    }

    /**
     * @param message 显示的内容
     */
    public static void success(int message) {
        XToast.success(XUI.getContext(), message).show();
    }

    /**
     * @param message 显示的内容
     */
    public static void success(CharSequence message, int duration) {
        // Same as success(CharSequence), but with a caller-chosen duration.
        XToast.success(XUI.getContext(), message, duration).show();
    }

    /**
     * @param message 显示的内容
     */
    public static void success(int message, int duration) {
        XToast.success(XUI.getContext(), message, duration).show();
    }

    /**
     * @param message 显示的内容
     */
    public static void info(CharSequence message) {
        XToast.info(XUI.getContext(), message).show();
    }

    /**
     * @param message 显示的内容
     */
    public static void info(int message) {
        XToast.info(XUI.getContext(), message).show();
    }

    /**
     * @param message 显示的内容
     */
    public static void info(CharSequence message, int duration) {
        // Same as info(CharSequence), but with a caller-chosen duration.
        XToast.info(XUI.getContext(), message, duration).show();
    }

    /**
     * @param message 显示的内容
     */
    public static void info(int message, int duration) {
        XToast.info(XUI.getContext(), message, duration).show();
    }

    /**
     * @param message 显示的内容
     */
    public static void warning(CharSequence message) {
        XToast.warning(XUI.getContext(), message).show();
    }

    /**
     * @param message 显示的内容
     */
    public static void warning(int message) {
        XToast.warning(XUI.getContext(), message).show();
    }

    /**
     * @param message 显示的内容
     */
    public static void warning(CharSequence message, int duration) {
        // Same as warning(CharSequence), but with a caller-chosen duration.
        XToast.warning(XUI.getContext(), message, duration).show();
    }

    /**
     * @param message 显示的内容
     */
    public static void warning(int message, int duration) {
        XToast.warning(XUI.getContext(), message, duration).show();
    }
}
