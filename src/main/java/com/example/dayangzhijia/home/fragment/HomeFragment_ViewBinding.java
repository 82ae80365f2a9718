package com.example.dayangzhijia.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.view.LineView;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.ivSerch = Utils.findRequiredViewAsType(source, R.id.iv_serch, "field 'ivSerch'", ImageView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", ImageView.class);
        target.customView1 = Utils.findRequiredViewAsType(source, R.id.customView1, "field 'customView1'", LineView.class);
        target.tvWoderizhi = Utils.findRequiredViewAsType(source, R.id.tv_woderizhi, "field 'tvWoderizhi'", TextView.class);
        target.rlMyLog = Utils.findRequiredViewAsType(source, R.id.rl_myLog, "field 'rlMyLog'", RelativeLayout.class);
        target.nutritionDoctor = Utils.findRequiredViewAsType(source, R.id.nutrition_doctor, "field 'nutritionDoctor'", TextView.class);
        target.myPrescriptionTextview = Utils.findRequiredViewAsType(source, R.id.my_prescription_textview, "field 'myPrescriptionTextview'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSerch = null;
        target.tvMsg = null;
        target.customView1 = null;
        target.tvWoderizhi = null;
        target.rlMyLog = null;
        target.nutritionDoctor = null;
        target.myPrescriptionTextview = null;
    }
}
