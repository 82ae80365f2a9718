/*
 * Shows short toasts from any thread by posting them to a Handler on the main looper, so
 * worker-thread callers need no thread switch of their own.
 */
package com.example.dayangzhijia.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    //在主线程弹出提示，子线程里调用也可以
    public static void showToastSafe(final Context context, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
