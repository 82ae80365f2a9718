package com.example.dayangzhijia.home.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dayangzhijia.R;

public class DayLogFragment_ViewBinding implements Unbinder {
    private DayLogFragment target;

    @UiThread
    public DayLogFragment_ViewBinding(DayLogFragment target, View source) {
        this.target = target;

        target.weightRecordBtn1 = Utils.findRequiredViewAsType(source, R.id.weight_record_btn1, "field 'weightRecordBtn1'", Button.class);
        target.bloodSugarRecord1 = Utils.findRequiredViewAsType(source, R.id.blood_sugar_record1, "field 'bloodSugarRecord1'", Button.class);
        target.bloodPressureRecordBtn1 = Utils.findRequiredViewAsType(source, R.id.blood_pressure_record_btn1, "field 'bloodPressureRecordBtn1'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DayLogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.weightRecordBtn1 = null;
        target.bloodSugarRecord1 = null;
        target.bloodPressureRecordBtn1 = null;
    }
}
