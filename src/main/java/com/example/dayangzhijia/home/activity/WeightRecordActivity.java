/*
 * Lets the user record a weight through a popup ruler and look up the weight stored for a day
 * picked on a calendar, both through HTTP requests to the weight-table service. onCreate wires the
 * views, shows a placeholder line and calls getWeight, which only registers the calendar listener.
 * The record button rebuilds the popup, its ruler and its slide-in animation on every click. The
 * save handler posts the ruler value and, on code "200", closes the popup and shows the saved
 * record. The tvWeight line is written by both the save and the calendar responses, so whichever
 * answers last wins. The curve button opens WeightCurveActivity.
 */
package com.example.dayangzhijia.home.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.bean.WeightBean;
import com.example.dayangzhijia.utils.ToastUtils;
import com.example.dayangzhijia.utils.VersionUtils;
import com.xuexiang.xui.widget.picker.RulerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import static android.content.ContentValues.TAG;

public class WeightRecordActivity extends AppCompatActivity {

    private CalendarView calendarView;
    private TextView tvWeight;
    private RulerView rulerView;
    /**
     * popupView, popupWindow and animation are replaced on each click of the record button, so the
     * save callback always acts on the most recently opened popup.
     */
    private View popupView;
    private PopupWindow popupWindow;
    private TranslateAnimation animation;
    private VersionUtils versionUtils = new VersionUtils();
    /**
     * Replaced on each save by getUserInfoAll; only the keys usernum, username and appnum are read
     * from it.
     */
    private HashMap<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_record);
        ButterKnife.bind(this);

        Button button1 = findViewById(R.id.record_weight_btn);
        Button btnCurve = findViewById(R.id.weight_curve_btn1);
        calendarView = findViewById(R.id.calenderView);
        tvWeight = findViewById(R.id.tv_weight_text);
        // Placeholder until a save or a calendar lookup overwrites it, since no request runs here.
        tvWeight.setText("今日没有记录体重");
        // Only attaches the calendar listener; nothing is fetched until the user selects a
        // different day.
        getWeight();

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View ve) {

                // Inflating a new layout each time gives a fresh ruler, so no value from an
                // earlier popup carries over.
                popupView = View.inflate(WeightRecordActivity.this, R.layout.popupwindow_weight_record, null);
                rulerView = (RulerView) popupView.findViewById(R.id.rulerView);

                // Caps the ruler so the highest selectable weight is 200.
                rulerView.setMaxScale(200);


                popupWindow = new PopupWindow(popupView, ActionBar.LayoutParams.MATCH_PARENT,
                        ActionBar.LayoutParams.WRAP_CONTENT);

                // X stays at 0 while Y goes from 1 to 0 parent heights, so the content slides up
                // from just below the parent into place.
                animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                        0f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT,
                        0f);
                // Accelerating over 200 ms, the slide starts slowly and ends fast.
                animation.setInterpolator(new AccelerateInterpolator());
                animation.setDuration(200);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });

                // 点击其他地方消失
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // Together with the background drawable set just above, focus and outside touch
                // let a tap outside the popup or the back key close it.
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setOutsideTouchable(true);

                popupView.findViewById(R.id.save_weight_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The ruler is read when save is tapped, not when it moves.
                        float weight = rulerView.getCurrentValue();
                        map = versionUtils.getUserInfoAll(WeightRecordActivity.this);
                        String username = new VersionUtils().getUserInfo(WeightRecordActivity.this);
                        // Phone number and weight travel in the query string; the float is
                        // appended as text, so 65.5 becomes "65.5". The other fields are sent as
                        // form parameters.
                        OkHttpUtils.post()
                                .url("http://203.0.113.11:9012/OHES0501-web/weighttable/saveWeighttable?telphone=" + username + "&weight=" + weight)
                                .addParams("userNum", map.get("usernum"))
                                .addParams("username", map.get("username"))
                                .addParams("appNum", map.get("appnum"))
                                .addParams("memberNum",new VersionUtils().getMemberNum(WeightRecordActivity.this))
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Log.e(TAG, e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {

                                        Log.e(TAG, "请求成功");
                                        // The body is parsed twice: into WeightBean for the saved
                                        // record and into a raw JSONObject to read "code" as a
                                        // string.
                                        WeightBean weightBean = JSON.parseObject(response, new TypeReference<WeightBean>() {
                                        });
                                        JSONObject jsonObject = JSON.parseObject(response);

                                        if (jsonObject.getString("code").equals("200")) {
                                            // Replays the slide animation on the popup content
                                            // just before the window is dismissed.
                                            popupView.startAnimation(animation);
                                            popupWindow.dismiss();

                                            // Shows the record time the server returns, not a date
                                            // chosen on the calendar.
                                            tvWeight.setText(weightBean.getData().getRecordTime() + "体重为：" + weightBean.getData().getWeight() + " kg");
                                            ToastUtils.showToastSafe(WeightRecordActivity.this, "录入成功");

                                        } else if (jsonObject.getString("code").equals("500")) {
                                            Log.e(TAG, jsonObject.getString("code") + "失败");
                                            Log.e(TAG, jsonObject.getString("msg") + "失败" + username + weight);

                                        }
                                    }
                                });
                    }
                });
                // Anchored to the record button only for its window; BOTTOM | CENTER_HORIZONTAL
                // with zero offsets places the popup at the bottom centre of the screen.
                popupWindow.showAtLocation((View) WeightRecordActivity.this.findViewById(R.id.record_weight_btn),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Started after showAtLocation, so the view is already attached when the slide
                // runs.
                popupView.startAnimation(animation);
            }
        });

        btnCurve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(WeightRecordActivity.this, WeightCurveActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Registers the calendar listener that queries the server for the selected day's weight.
     */
    private void getWeight() {
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int day) {
                String username = new VersionUtils().getUserInfo(WeightRecordActivity.this);
                // CalendarView months are 0-based, hence the +1, and nothing is zero-padded: year
                // Y, month 0, day 7 becomes "Y-1-7".
                String recordTime = year + "-" + (month + 1) + "-" + day;
                OkHttpUtils.post()
                        .url("http://203.0.113.11:9012/OHES0501-web/weighttable/getWeighttable?telphone=" + username + "&recordTime=" + recordTime)
                        .addParams("memberNum",new VersionUtils().getMemberNum(WeightRecordActivity.this))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e(TAG, e.getMessage());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                WeightBean weightBean = JSON.parseObject(response, new TypeReference<WeightBean>() {
                                });
                                Log.e(TAG, "请求成功");
                                JSONObject jsonObject = JSON.parseObject(response);
                                if (jsonObject.getString("code").equals("200")) {
                                    // String.valueOf turns a null data object into "null", so the
                                    // weight line is shown only when the response holds a record
                                    // for that day.
                                    if (!String.valueOf(weightBean.getData()).equals("null")) {
                                        // Uses the listener's own year, month and day, not the
                                        // server's recordTime, to label the result.
                                        tvWeight.setText(year + "年" + (month + 1) + "月" + day + "日，体重为：" + weightBean.getData().getWeight() + " kg");
                                        Log.e(TAG, jsonObject.getString("code") + recordTime + username + response);
                                    } else {
                                        tvWeight.setText(year + "年" + (month + 1) + "月" + day + "日，没有体重");
                                    }
                                } else if (jsonObject.getString("code").equals("500")) {
                                    Log.e(TAG, jsonObject.getString("code") + "失败");
                                    Log.e(TAG, jsonObject.getString("msg") + "失败");
                                }
                            }
                        });
            }
        });
    }
}
