package com.example.dayangzhijia.home.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dayangzhijia.R;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public class HomeXinFragment_ViewBinding implements Unbinder {
    private HomeXinFragment target;

    @UiThread
    public HomeXinFragment_ViewBinding(HomeXinFragment target, View source) {
        this.target = target;

        target.ivSerch = Utils.findRequiredViewAsType(source, R.id.iv_serch, "field 'ivSerch'", ImageView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", ImageView.class);
        target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", TabSegment.class);
        target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeXinFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSerch = null;
        target.tvMsg = null;
        target.mTabSegment = null;
        target.mContentViewPager = null;
    }
}
