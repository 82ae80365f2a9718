/*
 * Records fasting and after-meal blood sugar with two ruler pickers for a date the user can
 * choose, and draws two charts: one point per record, and one point per month of averages.
 * onCreate binds the views, sets the date label, and then fires three independent requests.
 * showDate pre-sets the rulers from the first record of that date, initDataBMI fills chartView,
 * and initDataBMI2 fills chartView2. Saving reads both rulers and posts them with the date label's
 * text as recordTime, so the date picker decides which day the record belongs to.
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
import com.example.dayangzhijia.home.bean.BloodSugarCureBean;
import com.example.dayangzhijia.home.utils.TimeBeforUtils;
import com.example.dayangzhijia.home.view.SugarLineView;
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

public class BloodSugarRecordXinActivity extends AppCompatActivity {
    //折线图
    SugarLineView chartView;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * rulerView holds the fasting value and rulerView1 the after-meal value; showDate sets both,
     * and saveSugar reads both.
     */
    @BindView(R.id.rulerView)
    RulerView rulerView;
    @BindView(R.id.rulerView1)
    RulerView rulerView1;
    @BindView(R.id.save)
    TextView save;
    //时间选择器
    @BindView(R.id.tv_sugar_time)
    TextView tvSugarTime;
    @BindView(R.id.tv_sugar_text)
    TextView tvSugarText;
    /**
     * xValues, yValues and yValues2 feed chartView2 (monthly averages), and the N-suffixed lists
     * feed chartView (per record). They are only ever appended to, and each list is filled by a
     * single request per onCreate.
     */
    List<String> xValues = new ArrayList<>();
    List<String> xValuesN = new ArrayList<>();
    List<Float> yValues = new ArrayList<>();
    List<Float> yValues2 = new ArrayList<>();
    List<Float> yValuesN = new ArrayList<>();
    List<Float> yValuesN2 = new ArrayList<>();
    SugarLineView chartView2;
    /**
     * Built on the first tap of the date label and reused afterwards, so the picker is created at
     * most once per activity.
     */
    private TimePickerView mDatePicker;
    /**
     * Both values are copied from the rulers only in saveSugar, just before the request is sent.
     */
    private float afterMeal;//餐后血糖值
    private float emptyStomach;//空腹血糖值
    private VersionUtils versionUtils = new VersionUtils();
    private HashMap<String, String> map = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_sugar_record_xin);
        // Must run before any bound field is used; tvSugarTime is read on the next lines.
        ButterKnife.bind(this);
        //折线图
        chartView = findViewById(R.id.customView1);
        chartView2 = findViewById(R.id.customView2);
        // This label is both the visible date and the recordTime sent by saveSugar, so it starts
        // at the offset-0 date that showDate also queries.
        tvSugarTime.setText(TimeBeforUtils.beforeAfterDate(0));
        // The three requests run concurrently, and their replies may arrive in any order; each
        // reply only touches its own views and lists.
        showDate();
        initDataBMI();
        initDataBMI2();
    }
    //默认显示当天录入的数据
    private void showDate() {
        //获取手机号码
        String username =  new VersionUtils().getUserInfo(BloodSugarRecordXinActivity.this);
        // Queries the records for the offset-0 date for this phone number and member.
        OkHttpUtils.post()
                .url("http://203.0.113.1:9012/OHES0501-web/bloodSugartable/getBloodSugartableList")
                .addParams("telphone",username)
                .addParams("recordTime",TimeBeforUtils.beforeAfterDate(0))
                .addParams("memberNum",new VersionUtils().getMemberNum(BloodSugarRecordXinActivity.this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ContentValues", e.getMessage());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ContentValues", "请求成功");
                        BloodSugarCureBean bloodSugarCureBean = JSON.parseObject(response, new TypeReference<BloodSugarCureBean>() {
                        });
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Only code "200" with a non-empty data list moves the rulers; an empty
                        // list or code "500" leaves them at their defaults.
                        if (jsonObject.getString("code").equals("200")) {
                            //有数据
                            if (bloodSugarCureBean.getData().size()>0){
                                //空腹血糖rulerView 和 餐后血糖rulerView1
                                //显示查询第一条数据
                                rulerView.setCurrentValue(bloodSugarCureBean.getData().get(0).getFastingBloodGlucose());
                                // Only the first returned record is used, even if the server sends
                                // several for that day.
                                rulerView1.setCurrentValue(bloodSugarCureBean.getData().get(0).getPostprandialBloodGlucose());
                            }
                        } else if (jsonObject.getString("code").equals("500")) {
                            Log.e("ContentValues", jsonObject.getString("code") + "失败");
                            Log.e("ContentValues", jsonObject.getString("msg") + "失败");
                        }
                    }
                });

    }

    private void initDataBMI() {
        //获取手机号码
        String username =  new VersionUtils().getUserInfo(BloodSugarRecordXinActivity.this);
        // Per-record data for chartView; the phone number is in the query string and memberNum is
        // a form parameter.
        OkHttpUtils.post()
                .url("http://203.0.113.1:9012/OHES0501-web/bloodSugartable/getbloodSugartable3?telphone=" + username)
                .addParams("memberNum",new VersionUtils().getMemberNum(BloodSugarRecordXinActivity.this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ContentValues", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BloodSugarCureBean bloodSugarCureBean = JSON.parseObject(response, new TypeReference<BloodSugarCureBean>() {
                        });
                        Log.e("ContentValues", "请求成功");
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (bloodSugarCureBean.getCode() == 200) {

                            List<BloodSugarCureBean.DataBean> dataBeans = bloodSugarCureBean.getData();
                            // For each record, the first five characters of recordTime are removed
                            // to form the x label, and the fasting and after-meal values are
                            // appended at the same index.
                            for (int i = 0; i < dataBeans.size(); i++) {
                                StringBuffer buffer = new StringBuffer();
                                buffer.append(dataBeans.get(i).getRecordTime());
                                String month = String.valueOf(buffer.delete(0, 5));
                                xValuesN.add(month);
                                yValuesN.add(dataBeans.get(i).getFastingBloodGlucose());
                                yValuesN2.add(dataBeans.get(i).getPostprandialBloodGlucose());
                                // The chart is given the growing lists and redrawn on each pass;
                                // the final pass holds every record.
                                chartView.setXValues(xValuesN);
                                chartView.setYValues(yValuesN);
                                chartView.setYValues2(yValuesN2);
                                chartView.invalidate();
                                Log.e("月", month);
                            }

                        } else if (bloodSugarCureBean.getCode() == 500) {
                            Log.e("ContentValues", jsonObject.getString("code") + "失败");
                            Log.e("ContentValues", jsonObject.getString("msg") + "失败");
                        }
                    }
                });
    }


    //初始化月表
    private void initDataBMI2() {
        //获取手机号码
        String username =  new VersionUtils().getUserInfo(BloodSugarRecordXinActivity.this);
        // Monthly averages for chartView2, read from the getbloodSugartable6 response.
        OkHttpUtils.post()
                .url("http://203.0.113.1:9012/OHES0501-web/bloodSugartable/getbloodSugartable6?telphone=" + username)
                .addParams("memberNum",new VersionUtils().getMemberNum(BloodSugarRecordXinActivity.this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ContentValues", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BloodSugarCureBean bloodSugarCureBean = JSON.parseObject(response, new TypeReference<BloodSugarCureBean>() {
                        });
                        Log.e("ContentValues", "请求成功");
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (bloodSugarCureBean.getCode() == 200) {

                            List<BloodSugarCureBean.DataBean> dataBeans = bloodSugarCureBean.getData();
                            for (int i = 0; i < dataBeans.size(); i++) {
                                StringBuffer buffer = new StringBuffer();
                                // The label comes from monthtime instead of recordTime, again with
                                // its first five characters removed.
                                buffer.append(dataBeans.get(i).getMonthtime());
                                String month = String.valueOf(buffer.delete(0, 5));
                                xValues.add(month);
                                // The averages are turned into text and parsed back, so whatever
                                // numeric type the getters return becomes a Float; a value
                                // printing as "6.5" becomes 6.5f.
                                yValues.add(Float.valueOf(String.valueOf(dataBeans.get(i).getAvgfastingBloodGlucose())));
                                yValues2.add(Float.valueOf(String.valueOf(dataBeans.get(i).getAvgpostprandialBloodGlucose())));
                                // Fasting averages become the first line of chartView2 and
                                // after-meal averages the second.
                                chartView2.setXValues(xValues);
                                chartView2.setYValues(yValues);
                                chartView2.setYValues2(yValues2);
                                chartView2.invalidate();
                                Log.e("月", month);
                            }

                        } else if (bloodSugarCureBean.getCode() == 500) {
                            Log.e("ContentValues", jsonObject.getString("code") + "失败");
                            Log.e("ContentValues", jsonObject.getString("msg") + "失败");
                        }
                    }
                });
    }



    /**
     * The center title and the back arrow both close the screen; save posts the rulers, and the
     * date label opens the picker.
     */
    @OnClick({R.id.center, R.id.iv_back, R.id.save, R.id.tv_sugar_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.center:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.save:
                saveSugar();
                break;
            case R.id.tv_sugar_time:
                showDatePicker();
                break;
        }
    }
    //保存录入的血糖值
    private void saveSugar(){
        //餐后血糖
        afterMeal = rulerView1.getCurrentValue();
        //空腹血糖
        emptyStomach = rulerView.getCurrentValue();
        // map is refilled from getUserInfoAll on every save; the request reads the keys telphone,
        // usernum, username and appnum.
        new VersionUtils().getUserInfo(BloodSugarRecordXinActivity.this);
        map = versionUtils.getUserInfoAll(BloodSugarRecordXinActivity.this);

        // Sends the current ruler values as text together with recordTime taken from tvSugarTime;
        // neither chart is reloaded after the save.
        OkHttpUtils.post()
                .url("http://203.0.113.1:9012/OHES0501-web/bloodSugartable/saveBloodSugartable")
                .addParams("telphone", map.get("telphone"))
                .addParams("fastingBloodGlucose", String.valueOf(emptyStomach))
                .addParams("postprandialBloodGlucose", String.valueOf(afterMeal))
                .addParams("userNum", map.get("usernum"))
                .addParams("username", map.get("username"))
                .addParams("appNum", map.get("appnum"))
                .addParams("recordTime",tvSugarTime.getText().toString())
                .addParams("memberNum",new VersionUtils().getMemberNum(BloodSugarRecordXinActivity.this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ContentValues", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ContentValues", "请求成功");
                        //获取返回数据
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Success only shows a toast; "500" logs the code and msg, and other codes
                        // produce no feedback.
                        if (jsonObject.getString("code").equals("200")) {
                            //一条记录 插表成功
                            ToastUtils.showToastSafe(BloodSugarRecordXinActivity.this,"录入成功");
                        } else if (jsonObject.getString("code").equals("500")) {
                            Log.e("ContentValues", jsonObject.getString("code") + "失败");
                            Log.e("ContentValues", jsonObject.getString("msg") + "失败");
                        }
                    }
                });
    }

    /**
     * 弹出选择日期
     */
    private void showDatePicker() {
        // Only builds the picker when none exists yet, so later taps reopen the same instance.
        if (mDatePicker == null) {
            // On confirm, the chosen date is formatted with DateUtils' yyyyMMdd pattern and
            // written to tvSugarTime, which saveSugar then sends as recordTime.
            mDatePicker = new TimePickerBuilder(this, (date, v) -> tvSugarTime.setText(
                    DateUtils.date2String(date, DateUtils.yyyyMMdd.get())))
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
