package com.example.dayangzhijia.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dayangzhijia.R;

public class PayOkActivity_ViewBinding implements Unbinder {
  private PayOkActivity target;

  private View btnSeeddView;

  public PayOkActivity_ViewBinding(PayOkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayOkActivity_ViewBinding(final PayOkActivity target, View source) {
    this.target = target;

    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_seedd, "field 'btnSeedd' and method 'onViewClicked'");
    target.btnSeedd = Utils.castView(view, R.id.btn_seedd, "field 'btnSeedd'", Button.class);
    btnSeeddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvNeed = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tvNeed'", TextView.class);
    target.gdView = Utils.findRequiredViewAsType(source, R.id.gd_view, "field 'gdView'", GridView.class);
  }

  @Override
  public void unbind() {
    PayOkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRmb = null;
    target.btnSeedd = null;
    target.tvNeed = null;
    target.gdView = null;

    btnSeeddView.setOnClickListener(null);
    btnSeeddView = null;
  }
}
