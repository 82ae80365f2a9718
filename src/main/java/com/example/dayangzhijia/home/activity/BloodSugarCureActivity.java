/*
 * Shows two blood-sugar line charts for the current user, both loaded by asynchronous POST
 * requests started in onCreate. initDataBMI fetches individual records and draws fasting and
 * postprandial glucose on customView1. initDataBMI2 fetches monthly averages and draws them on
 * customView2. Each request appends to its own field lists and hands those lists to its chart
 * after every item.
 */
package com.example.dayangzhijia.home.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.bean.BloodSugarCureBean;
import com.example.dayangzhijia.home.view.SugarLineView;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import static android.content.ContentValues.TAG;

/**
 * 功能：血糖曲线图
 */
public class BloodSugarCureActivity extends AppCompatActivity {

    /**
     * Looked up in onCreate without view binding: chartView is customView1 (per-record series) and
     * chartView2 is customView2 (monthly averages).
     */
    SugarLineView chartView;
    SugarLineView chartView2;

    /**
     * The N lists belong to chartView and the unsuffixed lists to chartView2. The y lists hold
     * fasting values and the y2 lists postprandial ones, aligned by index with the x labels.
     */
    List<String> xValues = new ArrayList<String>();
    List<String> xValuesN = new ArrayList<>();
    List<Float> yValues = new ArrayList<Float>();
    List<Float> yValues2 = new ArrayList<Float>();
    List<Float> yValuesN = new ArrayList<Float>();
    List<Float> yValuesN2 = new ArrayList<Float>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_sugar_cure);
        chartView =findViewById(R.id.customView1);
        chartView2 =findViewById(R.id.customView2);
        initDataBMI();
        // The two responses are independent and may complete in either order; each one touches
        // only its own lists and chart.
        initDataBMI2();
    }

    private void initDataBMI() {
        String username = new VersionUtils().getUserInfo(this);
        // The user info goes into the telphone query string, while the member number is sent as a
        // form parameter.
        OkHttpUtils.post().url("http://203.0.113.10:9012/OHES0501-web/bloodSugartable/getbloodSugartable3?telphone=" + username)
                .addParams("memberNum", new VersionUtils().getMemberNum(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Parsed once into the bean for code and data, and again as a JSONObject
                        // so the 500 branch can log code and msg. Codes other than 200 and 500 are
                        // ignored.
                        BloodSugarCureBean bloodSugarCureBean = JSON.parseObject(response, new
                                TypeReference<BloodSugarCureBean>() {
                                });
                        Log.e(TAG, "请求成功");
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (bloodSugarCureBean.getCode() == 200) {
                            List<BloodSugarCureBean.DataBean> dataBeans = bloodSugarCureBean.getData();
                            for (int i = 0; i < dataBeans.size(); i++) {
                                StringBuffer stringBuffer = new StringBuffer();
                                stringBuffer.append(dataBeans.get(i).getRecordTime());
                                // Removes the first five characters for a short axis label, so a
                                // value of the form yyyy-MM-dd becomes MM-dd.
                                String month = String.valueOf(stringBuffer.delete(0, 5));
                                xValuesN.add(month);
                                // Float.valueOf throws NumberFormatException on non-numeric text.
                                // Fasting glucose goes to the first series and postprandial to the
                                // second.
                                yValuesN.add(Float.valueOf(dataBeans.get(i).getFastingBloodGlucose()));
                                yValuesN2.add(Float.valueOf(dataBeans.get(i).getPostprandialBloodGlucose()));
                                // Each pass sets the same growing lists and requests a redraw, so
                                // the finished chart shows all records in response order.
                                chartView.setXValues(xValuesN);
                                chartView.setYValues(yValuesN);
                                chartView.setYValues2(yValuesN2);
                                chartView.invalidate();

                                Log.e("月", month);
                            }
                        } else if (bloodSugarCureBean.getCode() == 500) {
                            Log.e(TAG, jsonObject.getString("code") + "失败");
                            Log.e(TAG, jsonObject.getString("msg") + "失败");
                        }
                    }
                });

    }

    private void initDataBMI2() {
        String username = new VersionUtils().getUserInfo(this);
        // Follows the same flow with monthly items: labels come from the month time, and the
        // values are average fasting and postprandial glucose.
        OkHttpUtils.post().url("http://203.0.113.10:9012/OHES0501-web/bloodSugartable/getbloodSugartable6?telphone=" + username)
                .addParams("memberNum", new VersionUtils().getMemberNum(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BloodSugarCureBean bloodSugarCureBean = JSON.parseObject(response, new
                                TypeReference<BloodSugarCureBean>() {
                                });
                        Log.e(TAG, "请求成功");
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (bloodSugarCureBean.getCode() == 200) {
                            List<BloodSugarCureBean.DataBean> dataBeans = bloodSugarCureBean.getData();
                            for (int i = 0; i < dataBeans.size(); i++) {
                                StringBuffer stringBuffer = new StringBuffer();
                                stringBuffer.append(dataBeans.get(i).getMonthtime());
                                // A month time of the form yyyy-MM loses its first five characters
                                // and becomes MM.
                                String month = String.valueOf(stringBuffer.delete(0, 5));
                                xValues.add(month);
                                // String.valueOf first turns the average into text, so
                                // Float.valueOf can parse it whatever type the getter returns.
                                yValues.add(Float.valueOf(String.valueOf(dataBeans.get(i).getAvgfastingBloodGlucose())));
                                yValues2.add(Float.valueOf(String.valueOf(dataBeans.get(i).getAvgpostprandialBloodGlucose())));
                                chartView2.setXValues(xValues);
                                chartView2.setYValues(yValues);
                                chartView2.setYValues2(yValues2);
                                chartView2.invalidate();

                                Log.e("月", month);
                            }
                        } else if (bloodSugarCureBean.getCode() == 500) {
                            Log.e(TAG, jsonObject.getString("code") + "失败");
                            Log.e(TAG, jsonObject.getString("msg") + "失败");
                        }
                    }
                });

    }
}
