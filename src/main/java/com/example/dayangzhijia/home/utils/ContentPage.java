/*
 * Lists the pages as enum constants: getPageNames returns their names in declaration order and
 * size returns their count, one at present.
 */
package com.example.dayangzhijia.home.utils;

//我的日志的页面，常量名就是标签名
public enum ContentPage {
    日志;

    public static String[] getPageNames() {
        String[] names = new String[values().length];
        for (int i = 0; i < names.length; i++) {
            names[i] = values()[i].name();
        }
        return names;
    }

    public static int size() {
        return values().length;
    }
}
