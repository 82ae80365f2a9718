package com.example.dayangzhijia.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dayangzhijia.R;

public class ShengjiActivity_ViewBinding implements Unbinder {
  private ShengjiActivity target;

  public ShengjiActivity_ViewBinding(ShengjiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShengjiActivity_ViewBinding(ShengjiActivity target, View source) {
    this.target = target;

    target.tvShu = Utils.findRequiredViewAsType(source, R.id.tv_shu, "field 'tvShu'", TextView.class);
  }

  @Override
  public void unbind() {
    ShengjiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShu = null;
  }
}
