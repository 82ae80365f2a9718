/*
 * Draws two weight line charts for the current user from two server queries. One request, sent to
 * getWeighttable3, fills chartView with per-record dates and weights. The other, sent to
 * getWeighttable6, fills chartView2 with per-month labels and average weights. Each request sends
 * the user identifier in the URL query and memberNum as a POST parameter. The two requests run
 * independently, so either chart may fill first. Each one appends to its own pair of x and y
 * lists, which are handed to its WeightLineView.
 */
package com.example.dayangzhijia.home.activity;

import static android.content.ContentValues.TAG;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.bean.WeightMonthBean;
import com.example.dayangzhijia.home.view.WeightLineView;
import com.example.dayangzhijia.utils.VersionUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WeightCurveActivity extends AppCompatActivity {
    WeightLineView chartView;
    WeightLineView chartView2;
    private LineChart chartTall;



    /**
     * The x labels and y values are kept as parallel lists: the entry at index j of each list
     * belongs to the same point. Nothing clears them, so a second response would append to the
     * points already there.
     */
    List<String> xValues = new ArrayList<>();
    List<Float> yValues = new ArrayList<>();
    List<String> xValues2 = new ArrayList<>();
    List<Float> yValues2 = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_curve);
        chartView = (WeightLineView) findViewById(R.id.customView1);
        chartView2 = (WeightLineView) findViewById(R.id.customView2);

        initDataBMI();
        initDataBMI2();



    }

    private void initDataBMI2() {
        final String username = new VersionUtils().getUserInfo(WeightCurveActivity.this);
        // The user identifier is concatenated into the query string unencoded, while memberNum is
        // sent as a form field in the POST body.
        String url = "http://203.0.113.11:9012/OHES0501-web/weighttable/getWeighttable6?telphone=" + username;
        OkHttpUtils.post()
                .url(url)
                .addParams("memberNum", new VersionUtils().getMemberNum(WeightCurveActivity.this))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e(TAG, e.getMessage());
            }

            @Override
            public void onResponse(String s, int i) {
                // The body is parsed twice: once into WeightMonthBean for the data, and once as a
                // raw JSONObject so the 500 branch can read "code" and "msg" directly.
                WeightMonthBean weightMonthBean = JSON.parseObject(s, new TypeReference<WeightMonthBean>() {
                });
                Log.e(TAG, "请求成功");
                JSONObject jsonObject = JSON.parseObject(s);
                int code = weightMonthBean.getCode();
                if (code == 200) {
                    List<WeightMonthBean.DataBean> dataBeans = weightMonthBean.getData();
                    for (int j = 0; j < dataBeans.size(); j++) {
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append(dataBeans.get(j).getMonthtime());
                        // Dropping the first five characters removes a leading four-digit year and
                        // separator. For example, a value shaped "YYYY-MM" leaves just "MM" as the
                        // axis label.
                        String substring = String.valueOf(stringBuffer.delete(0, 5));
                        //删除前5位
                        xValues2.add(substring);
                        //添加进集合
                        yValues2.add(Float.valueOf(String.valueOf(dataBeans.get(j).getAvgweight())));
                        //将集合数据给折线图


                        chartView2.setXValues(xValues2);
                        chartView2.setYValues(yValues2);
                        chartView2.invalidate();
                        Log.e("月", substring);
                        Log.e("月体重", String.valueOf(dataBeans.get(j).getWeight()));

                    }

                } else if (code == 500) {
                    // Only codes 200 and 500 are handled. For any other code the chart stays empty
                    // and nothing is logged.
                    Log.e(TAG, jsonObject.getString("code") + "失败");
                    Log.e(TAG, jsonObject.getString("msg") + "失败");

                }
            }
        });
    }


    private void initDataBMI() {
        final String username = new VersionUtils().getUserInfo(WeightCurveActivity.this);
        String url = "http://203.0.113.11:9012/OHES0501-web/weighttable/getWeighttable3?telphone=" + username;
        OkHttpUtils.post()
                .url(url)
                .addParams("memberNum", new VersionUtils().getMemberNum(WeightCurveActivity.this))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e(TAG, e.getMessage());

            }

            @Override
            public void onResponse(String s, int i) {
                WeightMonthBean weightMonthBean = JSON.parseObject(s, new TypeReference<WeightMonthBean>() {
                });
                Log.e(TAG, "请求成功");
                JSONObject jsonObject = JSON.parseObject(s);
                int code = weightMonthBean.getCode();
                if (code == 200) {
                    List<WeightMonthBean.DataBean> dataBeans = weightMonthBean.getData();
                    for (int j = 0; j < dataBeans.size(); j++) {

                        StringBuffer stringBuffer = new StringBuffer();
                        // This chart is labelled from recordTime rather than monthtime, with the
                        // same five-character prefix removed, so each point is one weight record.
                        stringBuffer.append(dataBeans.get(j).getRecordTime());
                        String substring = String.valueOf(stringBuffer.delete(0, 5));
                        //删除前5位
                        xValues.add(substring);
                        //添加进集合
                        yValues.add(Float.valueOf((float) dataBeans.get(j).getWeight()));
                        //将集合数据给折线图


                        chartView.setXValues(xValues);
                        chartView.setYValues(yValues);
                        chartView.invalidate();



                    }
                } else if (code == 500) {
                    // Unlike the monthly request, this failure branch logs only the server's
                    // "msg".
                    Log.e(TAG, jsonObject.getString("msg"));

                }
            }
        });
    }

}
