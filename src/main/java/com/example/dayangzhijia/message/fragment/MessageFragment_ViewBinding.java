package com.example.dayangzhijia.message.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dayangzhijia.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.rlMyLog = Utils.findRequiredViewAsType(source, R.id.rl_myLog, "field 'rlMyLog'", RelativeLayout.class);
    target.rlMyLog1 = Utils.findRequiredViewAsType(source, R.id.rl_myLog1, "field 'rlMyLog1'", RelativeLayout.class);
    target.rlMyLog3 = Utils.findRequiredViewAsType(source, R.id.rl_myLog3, "field 'rlMyLog3'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMyLog = null;
    target.rlMyLog1 = null;
    target.rlMyLog3 = null;
  }
}
