package com.example.dayangzhijia.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dayangzhijia.R;

public class BiochemicalTestRecordActivity_ViewBinding implements Unbinder {
    private BiochemicalTestRecordActivity target;

    private View btnSubmitView;
    private View historyView;

    public BiochemicalTestRecordActivity_ViewBinding(BiochemicalTestRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BiochemicalTestRecordActivity_ViewBinding(final BiochemicalTestRecordActivity target, View source) {
        this.target = target;

        View view;
        target.etXhdb = Utils.findRequiredViewAsType(source, R.id.et_xhdb, "field 'etXhdb'", EditText.class);
        target.etZdb = Utils.findRequiredViewAsType(source, R.id.et_zdb, "field 'etZdb'", EditText.class);
        target.etBdb = Utils.findRequiredViewAsType(source, R.id.et_bdb, "field 'etBdb'", EditText.class);
        target.etQdb = Utils.findRequiredViewAsType(source, R.id.et_qdb, "field 'etQdb'", EditText.class);
        target.etGysz = Utils.findRequiredViewAsType(source, R.id.et_gysz, "field 'etGysz'", EditText.class);
        target.etZdgc = Utils.findRequiredViewAsType(source, R.id.et_zdgc, "field 'etZdgc'", EditText.class);
        target.etNsd = Utils.findRequiredViewAsType(source, R.id.et_nsd, "field 'etNsd'", EditText.class);
        target.etJg = Utils.findRequiredViewAsType(source, R.id.et_jg, "field 'etJg'", EditText.class);
        target.etJia = Utils.findRequiredViewAsType(source, R.id.et_jia, "field 'etJia'", EditText.class);
        target.etNa = Utils.findRequiredViewAsType(source, R.id.et_na, "field 'etNa'", EditText.class);
        target.etGai = Utils.findRequiredViewAsType(source, R.id.et_gai, "field 'etGai'", EditText.class);
        target.etMei = Utils.findRequiredViewAsType(source, R.id.et_mei, "field 'etMei'", EditText.class);
        target.etLu = Utils.findRequiredViewAsType(source, R.id.et_lu, "field 'etLu'", EditText.class);
        target.etWssd = Utils.findRequiredViewAsType(source, R.id.et_wssd, "field 'etWssd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvJcsj = Utils.findRequiredViewAsType(source, R.id.tv_jcsj, "field 'tvJcsj'", TextView.class);
        view = Utils.findRequiredView(source, R.id.history, "field 'history' and method 'onViewClicked'");
        target.history = Utils.castView(view, R.id.history, "field 'history'", Button.class);
        historyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BiochemicalTestRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etXhdb = null;
        target.etZdb = null;
        target.etBdb = null;
        target.etQdb = null;
        target.etGysz = null;
        target.etZdgc = null;
        target.etNsd = null;
        target.etJg = null;
        target.etJia = null;
        target.etNa = null;
        target.etGai = null;
        target.etMei = null;
        target.etLu = null;
        target.etWssd = null;
        target.btnSubmit = null;
        target.tvJcsj = null;
        target.history = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        historyView.setOnClickListener(null);
        historyView = null;
    }
}
