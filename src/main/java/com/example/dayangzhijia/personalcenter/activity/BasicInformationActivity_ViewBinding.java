package com.example.dayangzhijia.personalcenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dayangzhijia.R;

public class BasicInformationActivity_ViewBinding implements Unbinder {
  private BasicInformationActivity target;

  private View ivBackView;

  @UiThread
  public BasicInformationActivity_ViewBinding(BasicInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicInformationActivity_ViewBinding(final BasicInformationActivity target, View source) {
    this.target = target;

    target.tvWdyys = Utils.findRequiredViewAsType(source, R.id.tv_wdyys, "field 'tvWdyys'", TextView.class);
    target.tvFg = Utils.findRequiredViewAsType(source, R.id.tv_fg, "field 'tvFg'", TextView.class);
    target.tvFg1 = Utils.findRequiredViewAsType(source, R.id.tv_fg1, "field 'tvFg1'", TextView.class);
    target.rlFg = Utils.findRequiredViewAsType(source, R.id.rl_fg, "field 'rlFg'", RelativeLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvSex1 = Utils.findRequiredViewAsType(source, R.id.tv_sex1, "field 'tvSex1'", TextView.class);
    target.rlMysex = Utils.findRequiredViewAsType(source, R.id.rl_mysex, "field 'rlMysex'", RelativeLayout.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvAge1 = Utils.findRequiredViewAsType(source, R.id.tv_age1, "field 'tvAge1'", TextView.class);
    target.rlMyage = Utils.findRequiredViewAsType(source, R.id.rl_myage, "field 'rlMyage'", RelativeLayout.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvWeight1 = Utils.findRequiredViewAsType(source, R.id.tv_weight1, "field 'tvWeight1'", TextView.class);
    target.rlMyweight = Utils.findRequiredViewAsType(source, R.id.rl_myweight, "field 'rlMyweight'", RelativeLayout.class);
    target.tvCsrq = Utils.findRequiredViewAsType(source, R.id.tv_csrq, "field 'tvCsrq'", TextView.class);
    target.tvBirthtime = Utils.findRequiredViewAsType(source, R.id.tv_birthtime, "field 'tvBirthtime'", TextView.class);
    target.rlMyname = Utils.findRequiredViewAsType(source, R.id.rl_myname, "field 'rlMyname'", RelativeLayout.class);
    target.tvPbg = Utils.findRequiredViewAsType(source, R.id.tv_pbg, "field 'tvPbg'", TextView.class);
    target.tvTelphone = Utils.findRequiredViewAsType(source, R.id.tv_telphone, "field 'tvTelphone'", TextView.class);
    target.rlLxfs = Utils.findRequiredViewAsType(source, R.id.rl_lxfs, "field 'rlLxfs'", RelativeLayout.class);
    target.tvZy = Utils.findRequiredViewAsType(source, R.id.tv_zy, "field 'tvZy'", TextView.class);
    target.tvProfessional1 = Utils.findRequiredViewAsType(source, R.id.tv_professional1, "field 'tvProfessional1'", TextView.class);
    target.rlZy = Utils.findRequiredViewAsType(source, R.id.rl_zy, "field 'rlZy'", RelativeLayout.class);
    target.btnInspectionreport = Utils.findRequiredViewAsType(source, R.id.btn_inspectionreport, "field 'btnInspectionreport'", Button.class);
    target.btnHistoryreport = Utils.findRequiredViewAsType(source, R.id.btn_historyreport, "field 'btnHistoryreport'", Button.class);
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWdyys = null;
    target.tvFg = null;
    target.tvFg1 = null;
    target.rlFg = null;
    target.tvSex = null;
    target.tvSex1 = null;
    target.rlMysex = null;
    target.tvAge = null;
    target.tvAge1 = null;
    target.rlMyage = null;
    target.tvWeight = null;
    target.tvWeight1 = null;
    target.rlMyweight = null;
    target.tvCsrq = null;
    target.tvBirthtime = null;
    target.rlMyname = null;
    target.tvPbg = null;
    target.tvTelphone = null;
    target.rlLxfs = null;
    target.tvZy = null;
    target.tvProfessional1 = null;
    target.rlZy = null;
    target.btnInspectionreport = null;
    target.btnHistoryreport = null;
    target.ivBack = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
