package com.example.dayangzhijia.personalcenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dayangzhijia.R;

public class BiochemicalTestRecordActivity_ViewBinding implements Unbinder {
  private BiochemicalTestRecordActivity target;

  @UiThread
  public BiochemicalTestRecordActivity_ViewBinding(BiochemicalTestRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BiochemicalTestRecordActivity_ViewBinding(BiochemicalTestRecordActivity target, View source) {
    this.target = target;

    target.tvJianchashijian = Utils.findRequiredViewAsType(source, R.id.tv_jianchashijian, "field 'tvJianchashijian'", TextView.class);
    target.etXhdb = Utils.findRequiredViewAsType(source, R.id.et_xhdb, "field 'etXhdb'", TextView.class);
    target.etZdb = Utils.findRequiredViewAsType(source, R.id.et_zdb, "field 'etZdb'", TextView.class);
    target.etBdb = Utils.findRequiredViewAsType(source, R.id.et_bdb, "field 'etBdb'", TextView.class);
    target.etQdb = Utils.findRequiredViewAsType(source, R.id.et_qdb, "field 'etQdb'", EditText.class);
    target.etGysz = Utils.findRequiredViewAsType(source, R.id.et_gysz, "field 'etGysz'", TextView.class);
    target.etZdgc = Utils.findRequiredViewAsType(source, R.id.et_zdgc, "field 'etZdgc'", TextView.class);
    target.etNsd = Utils.findRequiredViewAsType(source, R.id.et_nsd, "field 'etNsd'", EditText.class);
    target.etJg = Utils.findRequiredViewAsType(source, R.id.et_jg, "field 'etJg'", TextView.class);
    target.etJia = Utils.findRequiredViewAsType(source, R.id.et_jia, "field 'etJia'", TextView.class);
    target.etNa = Utils.findRequiredViewAsType(source, R.id.et_na, "field 'etNa'", TextView.class);
    target.etGai = Utils.findRequiredViewAsType(source, R.id.et_gai, "field 'etGai'", TextView.class);
    target.etMei = Utils.findRequiredViewAsType(source, R.id.et_mei, "field 'etMei'", TextView.class);
    target.etLu = Utils.findRequiredViewAsType(source, R.id.et_lu, "field 'etLu'", TextView.class);
    target.etWssd = Utils.findRequiredViewAsType(source, R.id.et_wssd, "field 'etWssd'", TextView.class);
    target.tvShijian = Utils.findRequiredViewAsType(source, R.id.tv_shijian, "field 'tvShijian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiochemicalTestRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJianchashijian = null;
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
    target.tvShijian = null;
  }
}
