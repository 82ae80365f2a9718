/*
 * Fetches the user's biochemical test records by phone number and fills the form with the values
 * of the first record returned. onCreate reads the saved user number and phone from the
 * "user_info" preferences and then calls showData, which posts the phone as a form parameter. The
 * callback parses the JSON into BiochemicalGetBean. On code 200 with at least one record, it
 * writes hemoglobin, proteins, lipids, urea nitrogen, creatinine, electrolytes, vitamin D and the
 * record time into the bound views.
 */
package com.example.dayangzhijia.personalcenter.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.bean.BiochemicalGetBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class BiochemicalTestRecordActivity extends AppCompatActivity {

    @BindView(R.id.tv_jianchashijian)
    TextView tvJianchashijian;
    @BindView(R.id.et_xhdb)
    TextView etXhdb;
    @BindView(R.id.et_zdb)
    TextView etZdb;
    @BindView(R.id.et_bdb)
    TextView etBdb;
    @BindView(R.id.et_qdb)
    EditText etQdb;
    @BindView(R.id.et_gysz)
    TextView etGysz;
    @BindView(R.id.et_zdgc)
    TextView etZdgc;
    @BindView(R.id.et_nsd)
    EditText etNsd;
    @BindView(R.id.et_jg)
    TextView etJg;
    @BindView(R.id.et_jia)
    TextView etJia;
    @BindView(R.id.et_na)
    TextView etNa;
    @BindView(R.id.et_gai)
    TextView etGai;
    @BindView(R.id.et_mei)
    TextView etMei;
    @BindView(R.id.et_lu)
    TextView etLu;
    @BindView(R.id.et_wssd)
    TextView etWssd;
    @BindView(R.id.tv_shijian)
    TextView tvShijian;
    private String usernum;
    private String telphone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biochemical_test_record);
        ButterKnife.bind(this);
        SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        usernum = sp.getString("usernum", "");
        telphone = sp.getString("telphone", "");
        // showData is called after the preference reads because the request body is built from
        // telphone at the moment of the call.
        showData();
    }

    private void showData() {
        OkHttpUtils.post()
                .url("http://203.0.113.10:9012/OHES0501-web/biochemicalTest/getBiochemicalTestList")
                .addParams("telphone", telphone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    // String.valueOf turns a null exception message into the text "null" before
                    // logging.
                    Log.e("lishi", String.valueOf(e.getMessage()));
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // The response is parsed twice: once into the typed bean used for the code
                        // and data, and once as a raw JSONObject kept only for logging code and
                        // msg on failure.
                        BiochemicalGetBean biochemicalGetBean = JSON.parseObject(response, new TypeReference<BiochemicalGetBean>() {
                        });
                        Log.e("ContentValues", "请求成功");
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (biochemicalGetBean.getCode() == 200) {
                            List<BiochemicalGetBean.DataBean> dataBeans = biochemicalGetBean.getData();
                            // With an empty list the form keeps its layout defaults; when several
                            // records come back only index 0 is displayed, so three records show
                            // just the first.
                            if(dataBeans.size()>0) {
                                Log.e("sheng",String.valueOf(dataBeans.get(0).getHemoglobin()));
                                etXhdb.setText(String.valueOf(dataBeans.get(0).getHemoglobin()));
                                etZdb.setText(String.valueOf(dataBeans.get(0).getTotalProtein()));
                                etBdb.setText(String.valueOf(dataBeans.get(0).getAlbumin()));
                                // etQdb and etNsd are EditTexts while the rest are TextViews;
                                // setText fills both the same way, so these two fields can be
                                // edited afterwards, but nothing here reads them back.
                                etQdb.setText(String.valueOf(dataBeans.get(0).getGlobulins()));
                                etGysz.setText(String.valueOf(dataBeans.get(0).getTriglyceride()));
                                etZdgc.setText(String.valueOf(dataBeans.get(0).getTotalCholesterol()));
                                etNsd.setText(String.valueOf(dataBeans.get(0).getUreaNitrogen()));
                                etJg.setText(String.valueOf(dataBeans.get(0).getCreatinine()));
                                etJia.setText(String.valueOf(dataBeans.get(0).getPotassium()));
                                etNa.setText(String.valueOf(dataBeans.get(0).getSodium()));
                                etGai.setText(String.valueOf(dataBeans.get(0).getCalcium()));
                                etMei.setText(String.valueOf(dataBeans.get(0).getMagnesium()));
                                etLu.setText(String.valueOf(dataBeans.get(0).getChlorine()));
                                etWssd.setText(String.valueOf(dataBeans.get(0).getVitaminD()));
                                tvShijian.setText(String.valueOf(dataBeans.get(0).getRecordTime()));
                            }


                        } else if (biochemicalGetBean.getCode() == 500) {
                            Log.e("ContentValues", jsonObject.getString("code") + "失败");
                            Log.e("ContentValues", jsonObject.getString("msg") + "失败");
                        }

                    }
                });
    }
}
