/*
 * Weight screen where the user sets a date label and a ruler value, saves them, and sees two line
 * charts loaded once in onCreate. The chart on customView1 plots each stored record by its record
 * time, and the chart on customView2 plots the avgweight of each month. Both chart requests run at
 * the same time and each fills only its own pair of x/y lists. ButterKnife binds the annotated
 * views and routes taps to onViewClicked. From there the date label opens a lazily built picker
 * and the save text posts the ruler value together with whatever text the date label holds.
 */
package com.example.dayangzhijia.home.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.example.dayangzhijia.home.bean.WeightBean;
import com.example.dayangzhijia.home.bean.WeightMonthBean;
import com.example.dayangzhijia.home.utils.TimeBeforUtils;
import com.example.dayangzhijia.home.view.WeightLineView;
import com.example.dayangzhijia.utils.ToastUtils;
import com.example.dayangzhijia.utils.VersionUtils;
import com.xuexiang.xui.widget.picker.RulerView;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectChangeListener;
import com.xuexiang.xutil.data.DateUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import static android.content.ContentValues.TAG;

public class WeightRecordXinActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rulerView)
    RulerView rulerView;
    @BindView(R.id.tv_jilu_time)
    TextView tvJiluTime;
    @BindView(R.id.tv_weight_text)
    TextView tvWeightText;

    /**
     * Looked up with findViewById in onCreate rather than bound by ButterKnife.
     */
    WeightLineView chartView;
    WeightLineView chartView2;
    /**
     * Each pair of lists is kept in step: index j in xValues and in yValues (or in xValues2 and
     * yValues2) is one point. They are only appended to, once per response.
     */
    List<String> xValues = new ArrayList<>();
    List<Float> yValues = new ArrayList<>();
    List<String> xValues2 = new ArrayList<>();
    List<Float> yValues2 = new ArrayList<>();

    /**
     * Built on the first tap of the date label and reused after that.
     */
    private TimePickerView mDatePicker;
    private VersionUtils versionUtils = new VersionUtils();
    /**
     * Replaced on each save by getUserInfoAll; only usernum, username and appnum are read.
     */
    private HashMap<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_record_xin);
        ButterKnife.bind(this);

        chartView = findViewById(R.id.customView1);
        chartView2 = findViewById(R.id.customView2);
        // The label text is what saveWeight sends as recordTime; it starts as
        // TimeBeforUtils.beforeAfterDate(0) and later takes the picker's formatted date.
        tvJiluTime.setText(TimeBeforUtils.beforeAfterDate(0));

        // Both requests start together and their callbacks may arrive in either order; each writes
        // only its own chart.
        initDataBMI();
        initDataBMI2();


    }

    // MARK: -  -------------------- 折线图 - 月平均体重 --------------------  -

    private void initDataBMI2() {
        String username = new VersionUtils().getUserInfo(this);
        OkHttpUtils.post()
                .url("http://203.0.113.11:9012/OHES0501-web/weighttable/getWeighttable6?telphone=" + username)
                .addParams("memberNum",new VersionUtils().getMemberNum(WeightRecordXinActivity.this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        WeightMonthBean weightMonthBean = JSON.parseObject(response, new TypeReference<WeightMonthBean>() {
                        });
                        Log.e(TAG, "请求成功");
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Code is compared as an int from the bean here, while saveWeight compares
                        // it as a string from the raw JSON.
                        if (weightMonthBean.getCode() == 200) {
                            List<WeightMonthBean.DataBean> dataBeans = weightMonthBean.getData();
                            for (int j = 0; j < dataBeans.size(); j++) {
                                StringBuffer stringBuffer = new StringBuffer();
                                stringBuffer.append(dataBeans.get(j).getMonthtime());
                                // Drops the first five characters of monthtime: a value of the
                                // form YYYY-MM leaves only MM as the x label.
                                String month = String.valueOf(stringBuffer.delete(0, 5));
                                xValues2.add(month);
                                // avgweight goes through String.valueOf before Float.valueOf, so
                                // the conversion works for whatever numeric type the getter
                                // returns.
                                yValues2.add(Float.valueOf(String.valueOf(dataBeans.get(j).getAvgweight())));
                                // The chart is handed the same list objects and redrawn on each
                                // pass, so it ends showing every month once the loop finishes.
                                chartView2.setXValues(xValues2);
                                chartView2.setYValues(yValues2);
                                chartView2.invalidate();
                                Log.e("月",month);
                                Log.e("月体重",String.valueOf(dataBeans.get(j).getWeight()));

                            }
                        } else if (weightMonthBean.getCode() == 500) {
                            Log.e(TAG, jsonObject.getString("code") + "失败");
                            Log.e(TAG, jsonObject.getString("msg") + "失败");
                        }
                    }
                });
    }

    // MARK: -  -------------------- 折线图 - 体重记录 --------------------  -

    private void initDataBMI() {
        String username = new VersionUtils().getUserInfo(this);
        OkHttpUtils.post()
                .url("http://203.0.113.11:9012/OHES0501-web/weighttable/getWeighttable3?telphone=" + username)
                .addParams("memberNum",new VersionUtils().getMemberNum(WeightRecordXinActivity.this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        WeightMonthBean weightMonthBean = JSON.parseObject(response, new TypeReference<WeightMonthBean>() {
                        });
                        Log.e(TAG, "请求成功");
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (weightMonthBean.getCode() == 200) {
                            List<WeightMonthBean.DataBean> dataBeans = weightMonthBean.getData();
                            for (int j = 0; j < dataBeans.size(); j++) {

                                StringBuffer stringBuffer = new StringBuffer();
                                stringBuffer.append(dataBeans.get(j).getRecordTime());
                                // Same five-character cut on recordTime: a value of the form
                                // YYYY-MM-DD becomes MM-DD on the x axis.
                                String month = String.valueOf(stringBuffer.delete(0, 5));

                                xValues.add(month);
                                // The weight is cast to float to match the Float list the chart
                                // draws.
                                yValues.add(Float.valueOf((float) dataBeans.get(j).getWeight()));
                                chartView.setXValues(xValues);
                                chartView.setYValues(yValues);
                                chartView.invalidate();
                            }
                        } else if (weightMonthBean.getCode() == 500) {
                            Log.e(TAG, jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Both the back icon and the title close the screen; the date label opens the picker and the
     * save text posts the weight.
     */
    @OnClick({R.id.iv_back, R.id.tv_center, R.id.tv_save, R.id.tv_jilu_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_center:
                finish();
                break;
            case R.id.tv_jilu_time:
                showDatePicker();
                break;
            case R.id.tv_save:
                saveWeight();
                break;
        }
    }

    private void saveWeight() {
        // Sets the ruler's upper bound to 200 just before its current value is read.
        rulerView.setMaxScale(200);
        float weight = rulerView.getCurrentValue();
        map = versionUtils.getUserInfoAll(this);
        String username = new VersionUtils().getUserInfo(WeightRecordXinActivity.this);

        OkHttpUtils.post()
                .url("http://203.0.113.11:9012/OHES0501-web/weighttable/saveWeighttable?telphone=" + username + "&weight=" + weight)
                .addParams("userNum", map.get("usernum"))
                .addParams("username", map.get("username"))
                .addParams("appNum", map.get("appnum"))
                .addParams("recordTime", tvJiluTime.getText().toString())
                .addParams("memberNum", new VersionUtils().getMemberNum(WeightRecordXinActivity.this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "请求成功");
                        WeightBean weightBean = JSON.parseObject(response, new TypeReference<WeightBean>() {
                        });
                        JSONObject jsonObject = JSON.parseObject(response);

                        // On success only the text line and a toast update; the charts keep the
                        // data fetched in onCreate.
                        if (jsonObject.getString("code").equals("200")) {
                            tvWeightText.setText(weightBean.getData().getRecordTime() + "体重为：" + weightBean.getData().getWeight() + " kg");
                            ToastUtils.showToastSafe(WeightRecordXinActivity.this, "录入成功");

                        } else if (jsonObject.getString("code").equals("500")) {
                            Log.e(TAG, jsonObject.getString("code") + "失败");
                            Log.e(TAG, jsonObject.getString("msg") + "失败" + username + weight);

                        }
                    }
                });
    }

    private void showDatePicker() {
        if (mDatePicker == null) {
            mDatePicker = new TimePickerBuilder(this,
                    (date, v) -> {
                        // Runs when the user confirms a date and writes it into the label,
                        // formatted with DateUtils.yyyyMMdd.
                        tvJiluTime.setText(DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));
                    })
                    .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                        // Scrolling the picker does nothing; only the confirm callback above
                        // changes the label.
                        @Override
                        public void onTimeSelectChanged(Date date) {
                        }
                    })
                    .setTitleText("日期选择")
                    .build();
        }
        // Reopens the same picker on later taps, so its builder settings apply only once.
        mDatePicker.show();
    }
}
