package com.example.dayangzhijia.personalcenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dayangzhijia.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View view7f0900af;

  private View view7f090199;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etJiumima = Utils.findRequiredViewAsType(source, R.id.et_jiumima, "field 'etJiumima'", EditText.class);
    target.rlWechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
    target.etXinmima = Utils.findRequiredViewAsType(source, R.id.et_xinmima, "field 'etXinmima'", EditText.class);
    target.rlChangepassword = Utils.findRequiredViewAsType(source, R.id.rl_changepassword, "field 'rlChangepassword'", RelativeLayout.class);
    target.etMima = Utils.findRequiredViewAsType(source, R.id.et_mima, "field 'etMima'", EditText.class);
    target.rlPrivacy = Utils.findRequiredViewAsType(source, R.id.rl_privacy, "field 'rlPrivacy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_update_password, "field 'btnUpdatePassword' and method 'onViewClicked'");
    target.btnUpdatePassword = Utils.castView(view, R.id.btn_update_password, "field 'btnUpdatePassword'", Button.class);
    view7f0900af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etJiumima = null;
    target.rlWechat = null;
    target.etXinmima = null;
    target.rlChangepassword = null;
    target.etMima = null;
    target.rlPrivacy = null;
    target.btnUpdatePassword = null;
    target.ivBack = null;

    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
    view7f090199.setOnClickListener(null);
    view7f090199 = null;
  }
}
