// Stand-in for XUI's OnTimeSelectChangeListener: told each date that a TimePickerView moves to.
package com.xuexiang.xui.widget.picker.widget.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
