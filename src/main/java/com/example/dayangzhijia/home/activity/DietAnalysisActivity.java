/*
 * Fetches the signed-in member's diet records from the server and draws them as a grouped bar
 * chart. getDietTable posts the phone number and member number, parses the reply into
 * DietRecordBean, and on code 200 fills two entry lists with one bar pair per record. initBarChart
 * and setAxis then style the chart and axes before groupBars lays out the pairs. The entry lists
 * and the chart are fields shared between the request callback and the styling methods.
 */
package com.example.dayangzhijia.home.activity;

import android.graphics.Color;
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
import com.example.dayangzhijia.home.bean.DietRecordBean;
import com.example.dayangzhijia.utils.VersionUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

//饮食记录分析
public class DietAnalysisActivity extends AppCompatActivity {
    private BarChart barChart;
    private TextView textView;
    /**
     * Bars of the fixed standard value 2, one per record, filled only by the response callback.
     */
    private List<BarEntry> entries = new ArrayList<>();
    /**
     * Bars of each record's average daily intake, at the same index as the matching standard bar.
     */
    private List<BarEntry> entries2 = new ArrayList<>();

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet_analysis);
        ButterKnife.bind(this);

        barChart = (BarChart) findViewById(R.id.CharTest);
        textView = findViewById(R.id.tv_diettime);
        getDietTable();

    }

    //数据请求
    private void getDietTable() {
        // The username returned here is sent as the telephone query parameter.
        String username = new VersionUtils().getUserInfo(DietAnalysisActivity.this);
        OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/dietaryRecord/getDietaryRecord2?telphone=" + username)
                .addParams("memberNum", new VersionUtils().getMemberNum(DietAnalysisActivity.this))
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("ContentValues", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String s, int i) {
                Log.e("ContentValues", "请求成功");
                JSONObject jsonObject = JSON.parseObject(s);
                //通过JSONObject和TypeReference解析json数据
                DietRecordBean dietRecordBean = JSONObject.parseObject(s, new TypeReference<DietRecordBean>() {
                });
                // Only code 200 draws the chart; code 500 just logs the server message, and any
                // other code does nothing.
                if (dietRecordBean.getCode() == 200) {
                    Log.e("ContentValues", "传入数据");
                    List<DietRecordBean.DataBean> dataBeanList = dietRecordBean.getData();
                    for (int j = 0; j < dataBeanList.size(); j++) {
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append(dataBeanList.get(j).getRecordTime());
                        // Deleting the first five characters of the record time, so a
                        // ten-character time keeps its last five; the result is used only in the
                        // log line below.
                        String month = String.valueOf(stringBuffer.delete(0, 5));
                        // Rewritten on every pass, so the text view ends up showing the last
                        // record's month time.
                        textView.setText(dataBeanList.get(j).getMonthtime().toString());
                        entries.add(new BarEntry(j, 2));
                        // Float.parseFloat throws NumberFormatException if the intake string is
                        // not numeric, which stops the callback before the chart is drawn.
                        entries2.add(new BarEntry(j, Float.parseFloat(dataBeanList.get(j).getAvgdailyIntake())));
                        Log.e("shuju", "" + j + dataBeanList.get(j).getAvgdailyIntake() + month);

                    }
                    XAxis xAxis = barChart.getXAxis();
                    xAxis.setValueFormatter(new ValueFormatter() {
                        @Override
                        public String getFormattedValue(float value) {
                            // Bars are shifted by groupBars, so the label value is cast down to a
                            // record index; a value of 2.4 with three records shows record 2's
                            // nutrients, while values at or below 0, or at or above the record
                            // count, give an empty label.
                            if (value < dataBeanList.size() && value > 0) {
                                Log.e("shijian!!!", String.valueOf(dataBeanList.get((int) value).getNutrients()));

                                return String.valueOf(dataBeanList.get((int) value).getNutrients());
                            } else {
                                return "";
                            }
                        }
                    });
                    xAxis.setGranularity(0f);
                    // One label per record, so each bar group can get its own nutrient name.
                    xAxis.setLabelCount(dataBeanList.size());
                    xAxis.setCenterAxisLabels(true);//设置标签是否居中
                    BarDataSet barDataSet = new BarDataSet(entries, "标准值");  //第一个柱子
                    BarDataSet barDataSet2 = new BarDataSet(entries2, "评估值");//第二个柱子
                    barDataSet2.setColor(0xFF008C66);//设置第二个柱子的颜色
                    barDataSet2.setBarBorderColor(0xFFFF0000);
                    barDataSet.setColor(0xFFFFAA79);
                    barDataSet.setBarBorderColor(0xFF0000FF);
                    BarData barData = new BarData(barDataSet, barDataSet2);
                    barData.setBarWidth(0.2f);//设置柱子的宽度
                    barChart.setData(barData);
                    // initBarChart styles the chart it receives and returns that same chart, so
                    // this assignment keeps the field unchanged.
                    barChart = initBarChart(barChart);

                    // With two data sets, a bar width of 0.2 and no bar space, each group is 2 ×
                    // 0.2 + 0.5 = 0.9 wide, so the groups start at x = 1, 1.9, 2.8 and so on.
                    barChart.groupBars(1f, 0.5f, 0f);
                    barChart.invalidate();//重新绘制
                } else if (dietRecordBean.getCode() == 500) {
                    Log.e("msg", jsonObject.getString("msg"));
                }
            }
        });
    }


    /**
     * Called only after data is set, so it styles a chart that already holds both data sets.
     */
    public BarChart initBarChart(BarChart barChart) {
        /***图表设置***/
        barChart.setDescription(null);//不显示外部描述
        //不显示柱子阴影
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);//数值显示在柱子上方


        XAxis xAxis = barChart.getXAxis();
        xAxis.setGridColor(Color.BLACK);  //设置网格颜色

        YAxis yAxis = barChart.getAxisLeft();
        YAxis YAxisRight = barChart.getAxisRight();
        setAxis(xAxis, yAxis, YAxisRight);

        return barChart;
    }

    /**
     * Sets the extra bottom offset on the barChart field, not on the chart passed to initBarChart;
     * the two are the same object here.
     */
    public void setAxis(XAxis xAxis, YAxis leftyAxis, YAxis rightyAxis) {
        xAxis.setAxisMinimum(0.5f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        xAxis.setTextSize(9);//设置X轴文字大小
        barChart.setExtraBottomOffset(18f);
        //设置标准线
        LimitLine yLimitLine1 = new LimitLine(2.0f, "");
        LimitLine yLimitLine2 = new LimitLine(2.0f, "");
        LimitLine yLimitLine3 = new LimitLine(2.0f, "");
        LimitLine yLimitLine4 = new LimitLine(2.0f, "");
        yLimitLine1.setLineColor(0xFF00FF00);
        yLimitLine2.setTextColor(0xFF00FF00);
        yLimitLine4.setTextColor(0xFF00FF00);
        leftyAxis.setAxisMinimum(0);//设置Y轴方向最小值
        leftyAxis.setAxisMaximum(3.5f);
        leftyAxis.setDrawAxisLine(true);//绘制轴线
        leftyAxis.setDrawGridLines(true);//绘制于该轴相关的网格线
        leftyAxis.setAxisLineWidth(1f);

        leftyAxis.setEnabled(true);
        leftyAxis.addLimitLine(yLimitLine1);
        leftyAxis.addLimitLine(yLimitLine2);
        leftyAxis.addLimitLine(yLimitLine3);
        leftyAxis.addLimitLine(yLimitLine4);


        rightyAxis.setAxisMinimum(0);//设置Y轴方向最小值

        rightyAxis.setDrawAxisLine(true);//绘制轴线
        rightyAxis.setDrawGridLines(true);//绘制于该轴相关的网格线
        rightyAxis.setAxisLineWidth(1f);
        // The right axis is given its settings but then hidden, so only the left axis scale is
        // drawn.
        rightyAxis.setEnabled(false);
    }

    /**
     * The back arrow closes this screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
