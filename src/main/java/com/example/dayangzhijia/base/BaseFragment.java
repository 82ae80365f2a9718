/*
 * Base for fragments that build their view in initView and load data in initData. onCreateView
 * returns whatever initView builds, and initData runs from onActivityCreated, after that view
 * exists. mContext is taken from the host activity in onCreate, so it is null before then.
 */
package com.example.dayangzhijia.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater and container are ignored; subclasses build the view themselves.
        return initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    //子类返回页面的视图
    public abstract View initView();

    //子类在这里加载数据
    public void initData() {
    }

    public void gotoActivity(Class<?> clz, Bundle extras) {
        Intent intent = new Intent(getActivity(), clz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    //跳转并关闭所在的页面
    public void gotoDelActivity(Class<?> clz, Bundle extras) {
        gotoActivity(clz, extras);
        // getActivity() returns null while the fragment is detached, so call this only when
        // attached.
        getActivity().finish();
    }
}
