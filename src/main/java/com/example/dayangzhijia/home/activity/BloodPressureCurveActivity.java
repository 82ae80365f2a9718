/*
 * Shows two blood-pressure line charts for the current user. onCreate starts two POST requests,
 * one after the other, and each request fills its own chart. initDataBMI puts per-record diastolic
 * and systolic readings into chartView2 (layout id customView1). initDataBMI2 puts monthly
 * averages into chartView (layout id customView2). Each response is parsed twice with fastjson:
 * once into BloodPressureBean for the data, and once as a raw JSONObject so the code and message
 * can be logged on failure.
 */
package com.example.dayangzhijia.home.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.bean.BloodPressureBean;
import com.example.dayangzhijia.home.view.PressureLineView;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BloodPressureCurveActivity extends AppCompatActivity {
    /**
     * Chart for monthly averages, filled by initDataBMI2.
     */
    PressureLineView chartView;
    /**
     * Chart for individual records, filled by initDataBMI.
     */
    PressureLineView chartView2;
    /**
     * X labels and the two y series of chartView; the same index in xValues, yValues and yValues2
     * belongs to one monthly entry.
     */
    List<String> xValues = new ArrayList<String>();
    /**
     * Same layout for chartView2: labels in xValuesN, diastolic in yValuesN and systolic in
     * yValuesN2, filled only by initDataBMI and never cleared.
     */
    List<String> xValuesN = new ArrayList<String>();
    List<Float> yValues = new ArrayList<>();
    List<Float> yValues2 = new ArrayList<Float>();
    List<Float> yValuesN = new ArrayList<Float>();
    List<Float> yValuesN2 = new ArrayList<Float>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_pressure_curve);
        //折线图1
        chartView = (PressureLineView) findViewById(R.id.customView2);


        //折线图2
        chartView2 = (PressureLineView) findViewById(R.id.customView1);


        // The two requests run independently, so either chart may be drawn first; neither reads
        // the other's lists.
        initDataBMI();
        initDataBMI2();


    }

    private void initDataBMI() {
        // The phone number goes into the query string, while memberNum is sent as a form
        // parameter.
        String telphone = new VersionUtils().getUserInfo(this);
        OkHttpUtils.post()
                .url("http://203.0.113.1:9012/OHES0501-web/bloodPressuretable/getbloodPressuretable3?telphone=" + telphone)
                .addParams("memberNum", new VersionUtils().getMemberNum(this))

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ContentValues", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        BloodPressureBean bloodPressureBean = JSON.parseObject(response, new TypeReference<BloodPressureBean>() {
                        });
                        Log.e("ContentValues", "请求成功");
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Only codes 200 and 500 are handled; any other code leaves this chart
                        // empty and logs nothing.
                        if (bloodPressureBean.getCode() == 200) {
                           List<BloodPressureBean.DataBean> data =  bloodPressureBean.getData();
                            for (int i = 0; i <data.size(); i++) {
                                StringBuffer str=new StringBuffer();
                                str.append(data.get(i).getRecordTime());
                                // delete(0,5) drops the first five characters of the record time
                                // and keeps the rest as the x label; a seven-character value keeps
                                // its last two characters, and a value shorter than five
                                // characters becomes an empty label.
                                String month = String.valueOf(str.delete(0,5));
                                xValuesN.add(month);
                                // Diastolic goes to the first y series and systolic to the second,
                                // matching the setYValues and setYValues2 calls below.
                                yValuesN.add((float) data.get(i).getDiastolicPressure());
                                yValuesN2.add((float) data.get(i).getSystolicPressure());
                                // The same list objects are handed to the view on every pass and
                                // invalidate asks for a redraw, so the redraw after the last item
                                // shows the full series.
                                chartView2.setXValues(xValuesN);
                                chartView2.setYValues(yValuesN);
                                chartView2.setYValues2(yValuesN2);
                                chartView2.invalidate();
                                Log.e("月" ,month );

                            }

                        } else if (bloodPressureBean.getCode() == 500) {
                            Log.e("ContentValues", jsonObject.getString("code") + "失败");
                            Log.e("ContentValues", jsonObject.getString("msg") + "失败");
                        }
                    }
                });
    }

    private void initDataBMI2() {
        String telphone = new VersionUtils().getUserInfo(this);
        OkHttpUtils.post()
                .url("http://203.0.113.1:9012/OHES0501-web/bloodPressuretable/getbloodPressuretable6?telphone=" + telphone)
                .addParams("memberNum", new VersionUtils().getMemberNum(this))


                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ContentValues", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        BloodPressureBean bloodPressureBean = JSON.parseObject(response, new TypeReference<BloodPressureBean>() {
                        });
                        Log.e("ContentValues", "请求成功");
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (bloodPressureBean.getCode() == 200) {
                            List<BloodPressureBean.DataBean> data =  bloodPressureBean.getData();
                            for (int i = 0; i <data.size() ; i++) {
                                StringBuffer str=new StringBuffer();
                                // Monthly entries use getMonthtime instead of getRecordTime, with
                                // the same five-character cut as in initDataBMI.
                                str.append(data.get(i).getMonthtime());
                                String month = String.valueOf(str.delete(0,5));

                                xValues.add(month);
                                // The average is turned into text and parsed back, so whatever the
                                // getter returns must print as a number, otherwise parseFloat
                                // throws NumberFormatException.
                                yValues.add(Float.parseFloat(String.valueOf(data.get(i).getAvgdiastolicPressure())));
                                yValues2.add(Float.parseFloat(String.valueOf(data.get(i).getAvgsystolicPressure())));
                                chartView.setXValues(xValues);
                                chartView.setYValues(yValues);
                                chartView.setYValues2(yValues2);
                                chartView.invalidate();
                                Log.e("月" ,month );

                            }

                        } else if (bloodPressureBean.getCode() == 500) {
                            Log.e("ContentValues", jsonObject.getString("code") + "失败");
                            Log.e("ContentValues", jsonObject.getString("msg") + "失败");
                        }
                    }
                });
    }

}
