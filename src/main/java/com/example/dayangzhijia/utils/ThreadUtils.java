/*
 * Starts each given task on its own new background thread.
 */
package com.example.dayangzhijia.utils;

public class ThreadUtils {

    //在新的子线程里运行
    public static void runInThread(Runnable task) {
        new Thread(task).start();
    }
}
