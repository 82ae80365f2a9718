package com.example.dayangzhijia.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dayangzhijia.R;

public class HealthMonitoringActivity_ViewBinding implements Unbinder {
  private HealthMonitoringActivity target;

  private View view7f090199;

  public HealthMonitoringActivity_ViewBinding(HealthMonitoringActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthMonitoringActivity_ViewBinding(final HealthMonitoringActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvBreakfast = Utils.findRequiredViewAsType(source, R.id.tv_breakfast, "field 'tvBreakfast'", TextView.class);
    target.tvBreakfastMeals = Utils.findRequiredViewAsType(source, R.id.tv_breakfast_meals, "field 'tvBreakfastMeals'", TextView.class);
    target.tvLunch = Utils.findRequiredViewAsType(source, R.id.tv_lunch, "field 'tvLunch'", TextView.class);
    target.tvMeatForLunch = Utils.findRequiredViewAsType(source, R.id.tv_meat_for_lunch, "field 'tvMeatForLunch'", TextView.class);
    target.tvDinner = Utils.findRequiredViewAsType(source, R.id.tv_dinner, "field 'tvDinner'", TextView.class);
    target.tvMeatForDinner = Utils.findRequiredViewAsType(source, R.id.tv_meat_for_dinner, "field 'tvMeatForDinner'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthMonitoringActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBreakfast = null;
    target.tvBreakfastMeals = null;
    target.tvLunch = null;
    target.tvMeatForLunch = null;
    target.tvDinner = null;
    target.tvMeatForDinner = null;

    view7f090199.setOnClickListener(null);
    view7f090199 = null;
  }
}
