package com.example.dayangzhijia.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dayangzhijia.R;

public class MyLogActivity_ViewBinding implements Unbinder {
  private MyLogActivity target;

  @UiThread
  public MyLogActivity_ViewBinding(MyLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLogActivity_ViewBinding(MyLogActivity target, View source) {
    this.target = target;

    target.bmiIs = Utils.findRequiredViewAsType(source, R.id.bmi_is, "field 'bmiIs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bmiIs = null;
  }
}
