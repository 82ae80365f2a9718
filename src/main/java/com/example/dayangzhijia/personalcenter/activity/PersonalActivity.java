/*
 * Personal-center menu screen. ButterKnife binds its rows, and a single click handler routes taps:
 * one row opens HistoricalPrescriptionActivity, another opens BasicInformationActivity, and the
 * back icon finishes the screen. The two TextViews are bound but have no click handling here.
 */
package com.example.dayangzhijia.personalcenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.activity.HistoricalPrescriptionActivity;

/**
 * 个人中心模块界面
 */
public class PersonalActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_myLog1)
    RelativeLayout rlMyLog1;
    @BindView(R.id.tv_personalinformation)
    TextView tvPersonalinformation;
    @BindView(R.id.rl_myLog)
    RelativeLayout rlMyLog;
    @BindView(R.id.tv_biochemicaltests)
    TextView tvBiochemicaltests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        ButterKnife.bind(this);

    }


    /**
     * Only these three view IDs reach this handler. A new clickable row needs its ID added to both
     * the annotation and the switch.
     */
    @OnClick({R.id.rl_myLog1, R.id.rl_myLog, R.id.iv_back})
    public void onViewClicked(View view) {
        // Declared once and shared by the branches; each navigation branch creates its own
        // explicit Intent before starting the activity.
        Intent intent1 = null;
        switch (view.getId()) {
            case R.id.rl_myLog1:
                intent1 = new Intent();
                intent1.setClass(PersonalActivity.this, HistoricalPrescriptionActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_myLog:
                intent1 = new Intent();
                intent1.setClass(PersonalActivity.this, BasicInformationActivity.class);
                startActivity(intent1);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


}
