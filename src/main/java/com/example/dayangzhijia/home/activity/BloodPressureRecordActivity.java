/*
 * Lets the user enter a blood-pressure reading in a dialog, uploads it, and shows the user's
 * recorded readings as a two-series line chart. onCreate wires the record button to the dialog and
 * the curve button to BloodPressureCurveActivity, then calls getBPTable for the first load. The
 * dialog's confirm button posts the two entered values together with the user's stored details.
 * When the server answers code "200", the dialog closes and getBPTable runs again. getBPTable
 * clears and refills the three series lists it hands to pressureLineView, so each reload replaces
 * the chart contents instead of adding to them.
 */
package com.example.dayangzhijia.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.bean.BloodPressureBean;
import com.example.dayangzhijia.home.view.PressureLineView;
import com.example.dayangzhijia.utils.VersionUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class BloodPressureRecordActivity extends AppCompatActivity {
    private BarChart barChart;
    private PopupWindow popupWindow;
    private Context mContext;
    /**
     * Input fields of the dialog; they are looked up again on every confirm click.
     */
    private EditText etDiastolic, etSystolic;
    private AlertDialog alert = null;
    private AlertDialog.Builder builder = null;
    /**
     * dialog is the inflated content view of alert, and the cancel and confirm buttons and both
     * input fields are found inside it.
     */
    private View dialog, popupView;
    private TranslateAnimation animation;
    private PressureLineView pressureLineView;

    private List<BarEntry> entries = new ArrayList<>();
    private List<BarEntry> entries2 = new ArrayList<>();

    /**
     * Chart series for pressureLineView, holding x labels, diastolic values and systolic values at
     * matching indexes; getBPTable clears and refills them.
     */
    List<String> xValuesN = new ArrayList<String>();
    List<Float> yValuesN = new ArrayList<Float>();
    List<Float> yValuesN2 = new ArrayList<Float>();

    private VersionUtils versionUtils = new VersionUtils();
    /**
     * Holds the user details read from VersionUtils; it is replaced on every confirm click before
     * the upload.
     */
    private HashMap<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_pressure_record);

        barChart = findViewById(R.id.CharTest);
        pressureLineView = findViewById(R.id.customView1);
        Button record_blood_pressure_btn, blood_pressure_curve_btn;
        record_blood_pressure_btn = findViewById(R.id.record_blood_pressure_btn);
        blood_pressure_curve_btn = findViewById(R.id.blood_pressure_curve_btn1);

        record_blood_pressure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // alert is assigned further down in onCreate, but a click can only be handled
                // after onCreate returns, so the dialog exists by then.
                alert.show();
            }
        });
        blood_pressure_curve_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(BloodPressureRecordActivity.this,BloodPressureCurveActivity.class);
                startActivity(intent);
            }
        });

        //初始化弹窗
        mContext = this;
        // The dialog is built once here and reused; show and dismiss toggle this one instance.
        builder = new AlertDialog.Builder(mContext);
        dialog = getLayoutInflater().inflate(R.layout.blood_pressure_dialog, null, false);
        builder.setView(dialog);
        // Cancelable, so the back key also closes the dialog without uploading anything.
        builder.setCancelable(true);
        alert = builder.create();

        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        dialog.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etDiastolic = (EditText) dialog.findViewById(R.id.et_diastolic);
                etSystolic = (EditText) dialog.findViewById(R.id.et_systolic);

                // Both values are sent as the raw text of the fields, still as strings.
                final String systolic = etSystolic.getText().toString();
                final String diastolic = etDiastolic.getText().toString();

                // The telphone, usernum, username and appnum entries of this map feed the upload
                // parameters below; some form names differ in case, e.g. usernum is sent as
                // userNum.
                map = versionUtils.getUserInfoAll(BloodPressureRecordActivity.this);
                new VersionUtils().getUserInfo(BloodPressureRecordActivity.this);
                //上传血压，再请求一次，后台数据有改变，再刷新界面
                OkHttpUtils.post()
                        .url("http://203.0.113.1:9012/OHES0501-web/bloodPressuretable/saveBloodPressuretable")
                        .addParams("telphone", map.get("telphone"))
                        .addParams("diastolicPressure", diastolic)
                        .addParams("systolicPressure", systolic)
                        .addParams("userNum", map.get("usernum"))
                        .addParams("username", map.get("username"))
                        .addParams("appNum", map.get("appnum"))
                        .addParams("memberNum", new VersionUtils().getMemberNum(BloodPressureRecordActivity.this))

                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("ContentValues", e.getMessage());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e("ContentValues", "请求成功");
                                JSONObject jsonObject = JSON.parseObject(response);
                                // Here the code is compared as a string, while getBPTable reads it
                                // as a number from BloodPressureBean. On "200" the dialog closes
                                // and the chart reloads, so the new reading appears. On any other
                                // code the dialog stays open.
                                if (jsonObject.getString("code").equals("200")) {
                                    alert.dismiss();
                                    getBPTable();
                                } else if (jsonObject.getString("code").equals("500")) {
                                    Log.e("ContentValues", jsonObject.getString("code") + "失败");
                                    Log.e("ContentValues", jsonObject.getString("msg") + "失败");
                                }
                            }
                        });

            }
        });

        //获取血压信息
        getBPTable();

    }

    //本页获取图表的信息
    private void getBPTable() {

        // Same request shape as the curve screen: the phone number in the query string and
        // memberNum as a form parameter.
        String telphone = new VersionUtils().getUserInfo(BloodPressureRecordActivity.this);
        OkHttpUtils.post()
                .url("http://203.0.113.1:9012/OHES0501-web/bloodPressuretable/getbloodPressuretable2?telphone=" + telphone)
                .addParams("memberNum", new VersionUtils().getMemberNum(BloodPressureRecordActivity.this))

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ContentValues", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ContentValues", "请求成功");
                        // Clearing before parsing lets a reload after an upload replace the old
                        // series rather than append to it.
                        xValuesN.clear();
                        yValuesN.clear();
                        yValuesN2.clear();
                        JSONObject jsonObject = JSON.parseObject(response);
                         BloodPressureBean bloodPressureBean = JSONObject.parseObject(response, new TypeReference<BloodPressureBean>() {
                        });

                        // Codes other than 200 and 500 are ignored and nothing is logged.
                        if (bloodPressureBean.getCode() == 200) {
                            Log.e("ContentValues", "传入数据");
                            List<BloodPressureBean.DataBean> data = bloodPressureBean.getData();
                            // With an empty data list no setter or invalidate call runs, so the
                            // view is not asked to redraw.
                            for (int i = 0; i <data.size(); i++) {
                                StringBuffer str=new StringBuffer();
                                str.append(data.get(i).getRecordTime());
                                // Keeps everything after the first five characters as the label; a
                                // value shorter than five characters gives an empty label.
                                String month = String.valueOf(str.delete(0,5));
                                xValuesN.add(month);
                                yValuesN.add((float) data.get(i).getDiastolicPressure());
                                yValuesN2.add((float) data.get(i).getSystolicPressure());
                                // The lists are set on the view and a redraw is requested on every
                                // pass; the pass for the last item draws the complete series.
                                pressureLineView.setXValues(xValuesN);
                                pressureLineView.setYValues(yValuesN);
                                pressureLineView.setYValues2(yValuesN2);
                                pressureLineView.invalidate();
                                Log.e("月" ,month );


                            }


                        } else if (bloodPressureBean.getCode() == 500) {

                            // Only the message is logged here, whereas the save callback also logs
                            // the code.
                            Log.e("msg", jsonObject.getString("msg"));
                        }
                    }
                });


    }

}
