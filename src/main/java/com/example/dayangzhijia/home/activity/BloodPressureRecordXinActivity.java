/*
 * Lets the user enter one blood-pressure reading and shows two line charts of earlier readings.
 * onCreate binds the views, puts the utility's date for offset 0 into the record-time field and
 * starts two independent POST requests. One request fills customView1 with per-record diastolic
 * and systolic values, and the other fills customView2 with per-month averages. Saving reads the
 * two ruler values and the record-time text and posts them with the user fields stored by
 * VersionUtils. The date picker is built on first use and writes its choice back into the field
 * that saving sends as recordTime.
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
import com.example.dayangzhijia.home.bean.BloodPressureBean;
import com.example.dayangzhijia.home.utils.TimeBeforUtils;
import com.example.dayangzhijia.home.view.PressureLineView;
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

/**
 * 功能：血压记录
 */
public class BloodPressureRecordXinActivity extends AppCompatActivity {


    /**
     * Looked up by hand in onCreate as customView2 and filled by initDataBMI2 with monthly
     * averages. chartView2 is customView1 and gets the per-record series from initDataBMI.
     */
    PressureLineView chartView;
    PressureLineView chartView2;

    /**
     * The unsuffixed lists feed chartView and the N lists feed chartView2. Index i of each x list
     * pairs with index i of its two y lists: the y list holds diastolic values and the y2 list
     * systolic ones.
     */
    List<String> xValues = new ArrayList<String>();
    List<String> xValuesN = new ArrayList<>();
    List<Float> yValues = new ArrayList<Float>();
    List<Float> yValues2 = new ArrayList<Float>();
    List<Float> yValuesN = new ArrayList<Float>();
    List<Float> yValuesN2 = new ArrayList<Float>();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.rulerView)
    RulerView rulerView;
    @BindView(R.id.tv_pressure_text)
    TextView tvPressureText;
    @BindView(R.id.rulerView1)
    RulerView rulerView1;
    @BindView(R.id.tv_jilv_time)
    TextView tvJilvTime;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Null until the record-time field is first tapped; showDatePicker then creates it once and
     * reuses it.
     */
    private TimePickerView mDatePicker;
    private VersionUtils versionUtils = new VersionUtils();
    /**
     * Replaced on every save by the user fields from VersionUtils. savePresure reads the keys
     * telphone, usernum, username and appnum from it.
     */
    private HashMap<String, String> map = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_pressure_record_xin);
        // Binding must come before tvJilvTime is used below, or the annotated fields are still
        // null.
        ButterKnife.bind(this);
        // The chart fields carry no @BindView, so they are looked up here. The mapping is crossed:
        // chartView is customView2 and chartView2 is customView1.
        chartView =findViewById(R.id.customView2);
        chartView2 =findViewById(R.id.customView1);
        // Seeds the record time, so a save without opening the picker still sends a date.
        tvJilvTime.setText(TimeBeforUtils.beforeAfterDate(0));
        initDataBMI();
        // Both requests run asynchronously and fill separate lists and charts, so their responses
        // may arrive in either order.
        initDataBMI2();
    }

    private void initDataBMI() {
        String username = new VersionUtils().getUserInfo(this);
        OkHttpUtils.post().url("http://203.0.113.10:9012/OHES0501-web/bloodPressuretable/getbloodPressuretable3?telphone=" + username)
                .addParams("memberNum", new VersionUtils().getMemberNum(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response is parsed twice: into the typed bean for the data list, and
                        // into a plain JSONObject so the 500 branch can read code and msg. Codes
                        // other than 200 and 500 leave the chart untouched.
                        BloodPressureBean bloodPressureBean = JSON.parseObject(response, new
                                TypeReference<BloodPressureBean>() {
                                });
                        Log.e(TAG, "请求成功");
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (bloodPressureBean.getCode() == 200) {
                            List<BloodPressureBean.DataBean> dataBeans = bloodPressureBean.getData();
                            for (int i = 0; i < dataBeans.size(); i++) {
                                StringBuffer stringBuffer = new StringBuffer();
                                stringBuffer.append(dataBeans.get(i).getRecordTime());
                                // Removes the first five characters to shorten the axis label. A
                                // value of the form yyyy-MM-dd keeps MM-dd.
                                String month = String.valueOf(stringBuffer.delete(0, 5));
                                xValuesN.add(month);
                                // Float.valueOf throws NumberFormatException on non-numeric text.
                                // Diastolic goes to the first series and systolic to the second,
                                // matching the parameters of the save request.
                                yValuesN.add(Float.valueOf(dataBeans.get(i).getDiastolicPressure()));
                                yValuesN2.add(Float.valueOf(dataBeans.get(i).getSystolicPressure()));
                                // Each pass hands the chart the same growing lists and requests a
                                // redraw, so after the loop it shows every record in response
                                // order.
                                chartView2.setXValues(xValuesN);
                                chartView2.setYValues(yValuesN);
                                chartView2.setYValues2(yValuesN2);
                                chartView2.invalidate();

                                Log.e("月", month);
                            }
                        } else if (bloodPressureBean.getCode() == 500) {
                            Log.e(TAG, jsonObject.getString("code") + "失败");
                            Log.e(TAG, jsonObject.getString("msg") + "失败");
                        }
                    }
                });

    }

    private void initDataBMI2() {
        String username = new VersionUtils().getUserInfo(this);
        // Follows the same flow as initDataBMI, but the items carry a month time and average
        // pressures, and the results go to chartView, which is customView2.
        OkHttpUtils.post().url("http://203.0.113.10:9012/OHES0501-web/bloodPressuretable/getbloodPressuretable6?telphone=" + username)
                .addParams("memberNum", new VersionUtils().getMemberNum(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BloodPressureBean bloodPressureBean = JSON.parseObject(response, new
                                TypeReference<BloodPressureBean>() {
                                });
                        Log.e(TAG, "请求成功");
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (bloodPressureBean.getCode() == 200) {
                            List<BloodPressureBean.DataBean> dataBeans = bloodPressureBean.getData();
                            for (int i = 0; i < dataBeans.size(); i++) {
                                StringBuffer stringBuffer = new StringBuffer();
                                stringBuffer.append(dataBeans.get(i).getMonthtime());
                                // A month time of the form yyyy-MM loses its first five characters
                                // and becomes MM.
                                String month = String.valueOf(stringBuffer.delete(0, 5));
                                xValues.add(month);
                                // String.valueOf turns the average into text first, so
                                // Float.valueOf can parse it whatever type the getter returns.
                                yValues.add(Float.valueOf(String.valueOf(dataBeans.get(i).getAvgdiastolicPressure())));
                                yValues2.add(Float.valueOf(String.valueOf(dataBeans.get(i).getAvgsystolicPressure())));
                                chartView.setXValues(xValues);
                                chartView.setYValues(yValues);
                                chartView.setYValues2(yValues2);
                                chartView.invalidate();

                                Log.e("月", month);
                            }
                        } else if (bloodPressureBean.getCode() == 500) {
                            Log.e(TAG, jsonObject.getString("code") + "失败");
                            Log.e(TAG, jsonObject.getString("msg") + "失败");
                        }
                    }
                });

    }

    /**
     * The back icon and the title both close the screen. The time field opens the picker, and the
     * save text posts the reading.
     */
    @OnClick({R.id.iv_back, R.id.tv_center, R.id.tv_jilv_time, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_center:
                finish();
                break;
            case R.id.tv_jilv_time:
                showDatePicker();
                break;
            case R.id.tv_save:
                savePresure();
                break;
        }
    }

    /**
     * rulerView holds the systolic (high) value and rulerView1 the diastolic (low) one. Each is
     * sent as String.valueOf of the float, so a ruler at 120 sends 120.0.
     */
    private void savePresure() {
        float high = rulerView.getCurrentValue();
        float low = rulerView1.getCurrentValue();
        map = versionUtils.getUserInfoAll(this);
        new VersionUtils().getUserInfo(this);


        OkHttpUtils.post().url("http://203.0.113.10:9012/OHES0501-web/bloodPressuretable/saveBloodPressuretable")
                .addParams("telphone", map.get("telphone"))
                .addParams("diastolicPressure", String.valueOf(low))
                .addParams("systolicPressure", String.valueOf(high))
                .addParams("userNum", map.get("usernum"))
                .addParams("username", map.get("username"))
                .addParams("appNum", map.get("appnum"))
                .addParams("recordTime", tvJilvTime.getText().toString())
                .addParams("memberNum", new VersionUtils().getMemberNum(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "请求成功");
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Here the code is compared as a string, while the load requests read a
                        // typed int. Only 200 shows a toast, 500 is logged, and other codes are
                        // ignored.
                        if (jsonObject.getString("code").equals("200")) {
//                            保存成功
                            ToastUtils.showToastSafe(BloodPressureRecordXinActivity.this, "录入成功");
                        } else if (jsonObject.getString("code").equals("500")) {
                            Log.e(TAG, jsonObject.getString("code") + "失败");
                            Log.e(TAG, jsonObject.getString("msg") + "失败");
                        }
                    }
                });
    }

    /**
     * Builds the picker once, so repeated taps reuse one dialog.
     */
    private void showDatePicker() {

        if (mDatePicker == null) {

            //时间选择器
            mDatePicker = new TimePickerBuilder(this, (date, v)-> {
                // Formats the confirmed date with DateUtils' yyyyMMdd pattern. This text becomes
                // recordTime on the next save.
                tvJilvTime.setText(DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));
            })
                    .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                        @Override
                        public void onTimeSelectChanged(Date date) {

                        }
                    })
                    .setTitleText("日期选择")

                    .build();
        }
        mDatePicker.show();
    }

}
