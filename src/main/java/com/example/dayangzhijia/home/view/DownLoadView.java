/*
 * Adds no drawing or state to View; it only offers the constructor used when inflating from XML.
 */
package com.example.dayangzhijia.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

//升级时的下载进度视图（升级页改用进度对话框）
public class DownLoadView extends View {

    public DownLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
