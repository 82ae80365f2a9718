/*
 * Settings screen whose rows open the password and about pages through BaseActivity helpers, with
 * no extras passed.
 */
package com.example.dayangzhijia.personalcenter.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.dayangzhijia.R;
import com.example.dayangzhijia.activity.HomeActivity;
import com.example.dayangzhijia.base.BaseActivity;

/**
 * 设置：修改密码、关于我们。打开设置时主页已关闭，返回时重新打开主页
 */
public class SetUpTheActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_up_the);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.rl_change_password, R.id.rl_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Routed through the override below, so the arrow and the system back key act the
                // same.
                onBackPressed();
                break;
            case R.id.rl_change_password:
                gotoActivity(ChangePasswordActivity.class, null);
                break;
            case R.id.rl_about:
                gotoActivity(AboutActivity.class, null);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces default back handling entirely: super is not called, and gotoDelActivity opens
        // HomeActivity instead.
        gotoDelActivity(HomeActivity.class, null);
    }
}
