/*
 * Lets the user type a fasting and an after-meal blood sugar value into a popup dialog, post them
 * to the server, and see all of the user's records drawn on a two-line chart. onCreate connects
 * two buttons: one opens the input dialog and the other opens the curve screen. It then builds the
 * dialog once and loads the chart through getBSTable. A save that the server answers with code
 * "200" closes the dialog and calls getBSTable again. That call refills the shared x/y lists and
 * redraws the chart.
 */
package com.example.dayangzhijia.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.bean.SugarWeekTableBean;
import com.example.dayangzhijia.home.view.SugarLineView;
import com.example.dayangzhijia.utils.VersionUtils;
import com.github.mikephil.charting.data.BarEntry;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class BloodSugarRecordActivity extends AppCompatActivity {


    /**
     * Chart filled only by getBSTable: the x labels come from xValuesN, the first line from
     * yValuesN (fasting) and the second line from yValuesN2 (after meal).
     */
    private SugarLineView sugarLineView;
    private EditText etAfterMeal;
    private EditText etEmptyStomach;
    private View dialog;
    /**
     * Input dialog built once in onCreate and reused for every entry; button1 shows it, and both
     * the cancel button and a successful save dismiss it.
     */
    private AlertDialog alert = null;
    private AlertDialog.Builder builder = null;
    private List<BarEntry> entries = new ArrayList<>();
    private List<BarEntry> entries2 = new ArrayList<>();
    private View popupView;
    private PopupWindow popupWindow;
    private TranslateAnimation animation;
    private Context mContext;
    WebView webView;
    /**
     * Parallel chart lists: index i of each list belongs to the same record (date label, fasting
     * value, after-meal value); getBSTable clears all three before refilling them, so each reload
     * replaces the old points.
     */
    List<String> xValuesN = new ArrayList<>();
    List<Float> yValuesN = new ArrayList<>();
    List<Float> yValuesN2 = new ArrayList<>();

    private VersionUtils versionUtils = new VersionUtils();
    /**
     * User profile values replaced on each save by getUserInfoAll; the save request reads the keys
     * telphone, usernum, username and appnum from it.
     */
    private HashMap<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_sugar_record);
        ButterKnife.bind(this);
        sugarLineView = findViewById(R.id.customView1);
        Button button1 = findViewById(R.id.record_blood_sugar_btn);
        Button button2 = findViewById(R.id.blood_sugar_curve_btn1);
        //点击事件
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出输入血糖dialog
                alert.show();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //血糖曲线
                Intent intent = new Intent();
                intent.setClass(BloodSugarRecordActivity.this, BloodSugarCureActivity.class);
                startActivity(intent);
            }
        });
        mContext = this;
        builder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = getLayoutInflater();
        // The inflated view is kept in the dialog field so the confirm listener can later look up
        // the two EditTexts inside it.
        dialog = inflater.inflate(R.layout.blood_sugar_dialog, null, false);
        builder.setView(dialog);
        builder.setCancelable(true);
        alert = builder.create();
        //定义dialog取消按钮监听
        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        //定义dialog确认按钮监听
        dialog.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The EditTexts are looked up again on every confirm and their text is sent
                // exactly as typed, so an empty field is posted as an empty string.
                etAfterMeal = (EditText) dialog.findViewById(R.id.et_after_meal);
                etEmptyStomach = (EditText) dialog.findViewById(R.id.et_empty_stomach);
                String afterMeal = etAfterMeal.getText().toString();
                String emptyStomach = etEmptyStomach.getText().toString();
                new VersionUtils().getUserInfo(BloodSugarRecordActivity.this);
                map = versionUtils.getUserInfoAll(BloodSugarRecordActivity.this);

                // Save request: the telephone, user number, user name and app number come from the
                // profile map, and memberNum comes from VersionUtils; the dialog stays open until
                // the reply arrives.
                OkHttpUtils.post()
                        .url("http://203.0.113.1:9012/OHES0501-web/bloodSugartable/saveBloodSugartable")
                        .addParams("telphone", map.get("telphone"))
                        .addParams("fastingBloodGlucose", emptyStomach)
                        .addParams("postprandialBloodGlucose", afterMeal)
                        .addParams("userNum", map.get("usernum"))
                        .addParams("username", map.get("username"))
                        .addParams("appNum", map.get("appnum"))
                        .addParams("memberNum",new VersionUtils().getMemberNum(BloodSugarRecordActivity.this))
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
                                // Only "200" closes the dialog and reloads the chart; "500" logs
                                // the code and msg, and any other code changes nothing, so the
                                // dialog stays open.
                                if (jsonObject.getString("code").equals("200")) {
                                    //一条记录 插表成功
                                    //关闭弹窗
                                    alert.dismiss();
                                    //重新调用方法 刷新表格
                                    getBSTable();
                                } else if (jsonObject.getString("code").equals("500")) {
                                    Log.e("ContentValues", jsonObject.getString("code") + "失败");
                                    Log.e("ContentValues", jsonObject.getString("msg") + "失败");
                                }
                            }
                        });
            }
        });
        //获取月表数据
        getBSTable();
    }
    //获取月表数据
    private void getBSTable() {
        //获取手机号码
        String username =  new VersionUtils().getUserInfo(BloodSugarRecordActivity.this);


        // Monthly table request: the phone number from getUserInfo goes into the query string,
        // while memberNum is sent as a form parameter.
        OkHttpUtils.post()
                .url("http://203.0.113.1:9012/OHES0501-web/bloodSugartable/getbloodSugartable2?telphone=" + username)
                .addParams("memberNum",new VersionUtils().getMemberNum(BloodSugarRecordActivity.this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ContentValues", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ContentValues", "请求成功");
                        // The lists are cleared before parsing, so a reload after a save does not
                        // append duplicate points.
                        xValuesN.clear();
                        yValuesN.clear();
                        yValuesN2.clear();
                        JSONObject jsonObject = JSON.parseObject(response);
                        SugarWeekTableBean sugarWeekTableBean = JSONObject.parseObject(response, new TypeReference<SugarWeekTableBean>() {
                        });
                        if (sugarWeekTableBean.getCode() == 200) {
                            Log.e("ContentValues", "传入数据");
                            //这里是解析过程，我们需要拿到集合，去遍历
                            List<SugarWeekTableBean.DataBean> dataBeanList = sugarWeekTableBean.getData();
                            // For each record, the first five characters of recordTime are removed
                            // to make the x label; for example, a ten-character value shaped like
                            // YYYY-MM-DD becomes MM-DD.
                            for (int i = 0; i < dataBeanList.size(); i++) {
                                //获取数据
                                StringBuffer buffer = new StringBuffer();
                                buffer.append(dataBeanList.get(i).getRecordTime());
                                String month = String.valueOf(buffer.delete(0, 5));
                                //list集合
                                xValuesN.add(month);
                                //获取空腹血糖
                                yValuesN.add((float)dataBeanList.get(i).getFastingBloodGlucose());
                                //获取餐后血糖
                                yValuesN2 .add((float)dataBeanList.get(i).getPostprandialBloodGlucose());
                                // The chart receives the same list objects on every pass and is
                                // invalidated to redraw; after the last pass it holds every
                                // record. Fasting values go to setYValues and after-meal values to
                                // setYValues2, each cast to float.
                                sugarLineView.setXValues(xValuesN);

                                sugarLineView.setYValues(yValuesN);
                                sugarLineView.setYValues2(yValuesN2);
                                sugarLineView.invalidate();
                                Log.e("月", month);
                            }
                        } else if (sugarWeekTableBean.getCode() == 500) {
                            // On code 500 only the server's msg is logged; the lists stay cleared,
                            // so the chart draws from empty lists on its next redraw.
                            Log.e("msg", jsonObject.getString("msg"));
                        }
                    }
                });
    }


}
