/*
 * Shows the user's most recent diet entry by chaining three POST requests. showData sends the
 * stored phone number to get the member list and keeps the first member's number in memberNum.
 * That number fetches the dietary table list, and the first entry's id is sent as masterId to
 * fetch its details. The first detail fills the six ButterKnife-bound text views. Each request
 * starts only from the success callback of the one before, and only when that reply has code 200
 * and a non-empty data list, so a failure or empty result stops the chain and leaves the views as
 * the layout defines them.
 */
package com.example.dayangzhijia.home.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.bean.MemberNumBean;
import com.example.dayangzhijia.personalcenter.bean.HealthBean;
import com.example.dayangzhijia.personalcenter.bean.HealthDetailBean;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class HealthMonitoringActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_breakfast)
    TextView tvBreakfast;
    @BindView(R.id.tv_breakfast_meals)
    TextView tvBreakfastMeals;
    @BindView(R.id.tv_lunch)
    TextView tvLunch;
    @BindView(R.id.tv_meat_for_lunch)
    TextView tvMeatForLunch;
    @BindView(R.id.tv_dinner)
    TextView tvDinner;
    @BindView(R.id.tv_meat_for_dinner)
    TextView tvMeatForDinner;
    /**
     * Number of the first member returned for the phone. It stays empty until the first request
     * succeeds, and the second request is keyed on it.
     */
    private String memberNum = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_monitoring);
        // Binding must come before showData, because its callbacks write to the bound text views.
        ButterKnife.bind(this);
        //展示用户上一次填写的饮食信息
        showData();
    }

    //展示用户上一次填写的饮食信息
    private void showData() {
        // Phone number saved for the user, the only input to the whole chain.
        String telphone = new VersionUtils().getUserInfo(HealthMonitoringActivity.this);
        OkHttpUtils.post()
                .url("http://203.0.113.11:9012/OHES0501-web/memberTable/getMemberTableList")
                .addParams("telphone", telphone)
                .build()
                .execute(new StringCallback() {
                    // A failed member request is ignored, so the screen keeps its layout text.
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("ContentValues", "请求成功"+response);
                        // The reply is parsed twice: as a JSONObject to read code as a string, and
                        // as MemberNumBean to read the member list.
                        JSONObject jsonObject = JSON.parseObject(response);
                        MemberNumBean memberNumBean = JSON.parseObject(response, new TypeReference<MemberNumBean>() {
                        });

                        String code = jsonObject.getString("code");
                        // Only the first member is used. With several members, the rest are
                        // skipped.
                        if (code.equals("200") && memberNumBean.getData().size() > 0) {
                            memberNum = memberNumBean.getData().get(0).getMemberNum();

                            // Started inside the first callback, so memberNum is already set when
                            // it is sent.
                            OkHttpUtils.post()
                                    .url("http://192.168.100.187:8082/HIS0510-web/dietaryTable/getDietaryTableList")
                                    .addParams("memberNum", memberNum)
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            Log.e("TAG", String.valueOf(e.getMessage()));
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {

                                            HealthBean healthBean = JSON.parseObject(response, new TypeReference<HealthBean>() {
                                            });
                                            // HealthBean gives code as a number, compared with 200
                                            // here, whereas the first step compares the string
                                            // "200".
                                            if (healthBean.getCode() == 200) {

                                                if (healthBean.getData().size() > 0) {
                                                    // The first dietary table entry's id becomes
                                                    // masterId for the detail request. Later entries are
                                                    // not read.
                                                    OkHttpUtils.post()
                                                            .url("http://192.168.100.187:8082/HIS0510-web/dietaryDetail/getDietaryDetailList")
                                                            .addParams("masterId", String.valueOf(healthBean.getData().get(0).getId()))
                                                            .build()
                                                            .execute(new StringCallback() {
                                                                @Override
                                                                public void onError(Call call, Exception e, int id) {
                                                                    Log.e("TAG", String.valueOf(e.getMessage()));
                                                                }

                                                                @Override
                                                                public void onResponse(String response, int id) {
                                                                    HealthDetailBean healthDetailBean = JSON.parseObject(response, new TypeReference<HealthDetailBean>() {
                                                                    });
                                                                    if (healthDetailBean.getCode() == 200) {
                                                                        if (healthDetailBean.getData().size() > 0) {
                                                                            // All six views take their text from the first
                                                                            // detail entry, each getter's value passed to
                                                                            // setText as is.
                                                                            tvBreakfast.setText(healthDetailBean.getData().get(0).getBreakfast());
                                                                            tvBreakfastMeals.setText(healthDetailBean.getData().get(0).getBreakfastMeals());
                                                                            tvLunch.setText(healthDetailBean.getData().get(0).getLunch());
                                                                            tvMeatForLunch.setText(healthDetailBean.getData().get(0).getMeatForLunch());
                                                                            tvDinner.setText(healthDetailBean.getData().get(0).getDinner());
                                                                            tvMeatForDinner.setText(healthDetailBean.getData().get(0).getMeatForDinner());
                                                                        }
                                                                    }
                                                                }
                                                            });
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Closes the screen and returns to the previous one.
        finish();
    }
}
