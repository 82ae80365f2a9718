// Stand-in for XUI's TimePickerView: a date picker dialog. It starts at today, shows the date, moves it
// a day or a month at a time ("上个月", "前一天", "后一天", "下个月"), and "确定" hands the date to the
// select listener ("取消" closes it).
package com.xuexiang.xui.widget.picker.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectChangeListener;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener selectListener;
    private final OnTimeSelectChangeListener changeListener;
    private final String title;
    private final Calendar date = Calendar.getInstance();
    private AlertDialog dialog;
    private TextView shown;

    public TimePickerView(Context context, OnTimeSelectListener selectListener,
                          OnTimeSelectChangeListener changeListener, String title) {
        this.context = context;
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        this.title = title;
    }

    public void show() {
        if (dialog == null) {
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            shown = new TextView(context);
            shown.setGravity(Gravity.CENTER);
            shown.setTextSize(20);
            shown.setPadding(0, 24, 0, 24);
            content.addView(shown);
            LinearLayout steps = new LinearLayout(context);
            // The library's picker shows scrolling wheels for each part of the date; this stub
            // instead moves the date with four buttons, a month or a day per tap.
            step(steps, "上个月", Calendar.MONTH, -1);
            step(steps, "前一天", Calendar.DAY_OF_MONTH, -1);
            step(steps, "后一天", Calendar.DAY_OF_MONTH, 1);
            step(steps, "下个月", Calendar.MONTH, 1);
            content.addView(steps);
            dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(content)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (d, which) -> selectListener.onTimeSelected(date.getTime(), shown))
                    .create();
        }
        showDate();
        dialog.show();
    }

    private void step(LinearLayout row, String text, int field, int amount) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(v -> {
            date.add(field, amount);
            showDate();
            if (changeListener != null) {
                changeListener.onTimeSelectChanged(date.getTime());
            }
        });
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    private void showDate() {
        shown.setText(new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(date.getTime()));
    }
}
