/*
 * Maps home tab positions to pages and back by declaration order: getPage indexes values(),
 * getPosition returns ordinal(), and getPageNames lists the constant names as tab titles.
 */
package com.example.dayangzhijia.home.utils;

//首页的页面，常量名就是标签名，顺序就是标签的位置
public enum MultiPage {
    全部, 我的健康日志, 我的营养医师, 我的处方, 健康监测, 家庭监护;

    public static MultiPage getPage(int position) {
        return values()[position];
    }

    public static String[] getPageNames() {
        String[] names = new String[values().length];
        for (int i = 0; i < names.length; i++) {
            names[i] = values()[i].name();
        }
        return names;
    }

    public int getPosition() {
        return ordinal();
    }
}
