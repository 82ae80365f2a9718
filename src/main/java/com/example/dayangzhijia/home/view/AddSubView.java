/*
 * Compound counter view: clicks on the minus and plus views change value, redraw the number and
 * notify the listener, with minus ignored once value is 1.
 */
package com.example.dayangzhijia.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dayangzhijia.R;

/**
 * 数量加减控件：减号、数量、加号，数量最少为 1
 */
public class AddSubView extends LinearLayout implements View.OnClickListener {

    private final TextView tvValue;
    /**
     * Starts at 1; clicks never take it below 1, but setValue accepts any number.
     */
    private int value = 1;
    private OnNumberChangeListener onNumberChangeListener;

    public AddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this layout, so the ids below are found among its own children.
        View.inflate(context, R.layout.add_sub_view, this);
        tvValue = findViewById(R.id.tv_value);
        findViewById(R.id.tv_sub).setOnClickListener(this);
        findViewById(R.id.tv_add).setOnClickListener(this);
        setValue(value);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sub) {
            if (value <= 1) {
                // At 1 the click is dropped entirely, so the listener is not called either.
                return;
            }
            value--;
        } else {
            value++;
        }
        setValue(value);
        if (onNumberChangeListener != null) {
            onNumberChangeListener.onNumberChange(value);
        }
    }

    public int getValue() {
        return value;
    }

    //只改显示的数量，不通知监听
    public void setValue(int value) {
        this.value = value;
        tvValue.setText(String.valueOf(value));
    }

    public void setOnNumberChangeListener(OnNumberChangeListener onNumberChangeListener) {
        this.onNumberChangeListener = onNumberChangeListener;
    }

    public interface OnNumberChangeListener {
        void onNumberChange(int value);
    }
}
