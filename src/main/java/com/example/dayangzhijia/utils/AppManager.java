/*
 * Eagerly created singleton that records activities in the order added and can finish one or all
 * of them.
 */
package com.example.dayangzhijia.utils;

import android.app.Activity;

import java.util.Stack;

//管理打开的页面
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    //移除并关闭页面
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
        // finish runs even if the activity was not in the stack; remove takes only its first
        // occurrence.
        activity.finish();
    }

    //关闭所有页面
    public void removeAll() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }
}
