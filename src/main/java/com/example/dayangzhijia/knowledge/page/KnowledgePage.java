/*
 * Maps knowledge tab positions to pages and back by declaration order; reordering constants moves
 * tabs, and an out-of-range position throws ArrayIndexOutOfBoundsException.
 */
package com.example.dayangzhijia.knowledge.page;

//知识页的页面，常量名就是标签名，顺序就是标签的位置
public enum KnowledgePage {
    全部, 基础知识, 健康资讯, 疾病营养, 参考食谱, 动态;

    public static KnowledgePage getPage(int position) {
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
