/*
 * Form for entering one blood test record: fourteen text fields, with an entry time shown from
 * TimeBeforUtils.beforeAfterDate(0). Submit calls saveBiochemical, which puts the fourteen values
 * and the user's phone into the URL query string and the account's user info into the POST body,
 * then shows a toast chosen by the reply's numeric code. The history button opens
 * BiochemicalHistoryActivity. No screen state changes after a save, so the form keeps its values.
 */
package com.example.dayangzhijia.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.bean.BiochemicalTestBean;
import com.example.dayangzhijia.home.utils.TimeBeforUtils;
import com.example.dayangzhijia.utils.ToastUtils;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 血化验记录录入
 */
public class BiochemicalTestRecordActivity extends AppCompatActivity {

    /**
     * A new Intent is created and stored here on every history tap.
     */
    Intent intent;
    @BindView(R.id.et_xhdb)
    EditText etXhdb;
    @BindView(R.id.et_zdb)
    EditText etZdb;
    @BindView(R.id.et_bdb)
    EditText etBdb;
    @BindView(R.id.et_qdb)
    EditText etQdb;
    @BindView(R.id.et_gysz)
    EditText etGysz;
    @BindView(R.id.et_zdgc)
    EditText etZdgc;
    @BindView(R.id.et_nsd)
    EditText etNsd;
    @BindView(R.id.et_jg)
    EditText etJg;
    @BindView(R.id.et_jia)
    EditText etJia;
    @BindView(R.id.et_na)
    EditText etNa;
    @BindView(R.id.et_gai)
    EditText etGai;
    @BindView(R.id.et_mei)
    EditText etMei;
    @BindView(R.id.et_lu)
    EditText etLu;
    @BindView(R.id.et_wssd)
    EditText etWssd;
    @BindView(R.id.history)
    Button history;
    @BindView(R.id.tv_jcsj)
    TextView tvJcsj;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private HashMap<String, String> map = new HashMap<>();
    private VersionUtils versionUtils = new VersionUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biochemical_test_record1);
        ButterKnife.bind(this);

        // The entry time text is set once at creation and is not refreshed before a submit.
        tvJcsj.setText("录入时间:" + TimeBeforUtils.beforeAfterDate(0));
    }


    @OnClick({R.id.btn_submit, R.id.history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                saveBiochemical();
                break;
            case R.id.history:
                intent = new Intent();
                intent.setClass(BiochemicalTestRecordActivity.this, BiochemicalHistoryActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * No field is checked for empty input; an empty sodium field, for example, goes into the query
     * as "&sodium=" with no value.
     */
    public void saveBiochemical() {
        //从editext中获取内容 并传值给服务器
        String xhdb = etXhdb.getText().toString();
        String zdb = etZdb.getText().toString();
        String bdb = etBdb.getText().toString();
        String qdb = etQdb.getText().toString();
        String gysz = etGysz.getText().toString();
        String zdgc = etZdgc.getText().toString();
        String nsd = etNsd.getText().toString();
        String jg = etJg.getText().toString();
        String jia = etJia.getText().toString();
        String na = etNa.getText().toString();
        String gai = etGai.getText().toString();
        String mei = etMei.getText().toString();
        String lu = etLu.getText().toString();
        String wssD = etWssd.getText().toString();

        //获取用户信息 userNum username appNum
        map = versionUtils.getUserInfoAll(this);

        // Values are joined as typed, each after its key; for example xhdb "120" and zdb "65"
        // produce "&hemoglobin=120&totalProtein=65" at the start of the string.
        String addUrl = "&hemoglobin=" + xhdb  + "&totalProtein=" + zdb + "&albumin=" + bdb + "&globulins=" + qdb + "&triglyceride=" + gysz + "&totalCholesterol=" + zdgc + "&ureaNitrogen=" + nsd + "&creatinine=" + jg + "&potassium=" + jia + "&sodium=" + na + "&calcium=" + gai + "&magnesium=" + mei + "&chlorine=" + lu + "&vitaminD=" + wssD;

        //保存输入框的数据并上传
        String username = new VersionUtils().getUserInfo(this);
        // The getUserInfo result is sent as telphone ahead of the fields above, while usernum,
        // username and appnum from the map and the member number go in the POST body.
        String url = "http://203.0.113.10:9012/OHES0501-web/biochemicalTest/saveBiochemicalTest?telphone=" + username + addUrl;
        OkHttpUtils.post()
                .url(url)
                .addParams("userNum", map.get("usernum")) //传入参数
                .addParams("username", map.get("username")) //传入参数
                .addParams("appNum", map.get("appnum")) //传入参数
                .addParams("memberNum", new VersionUtils().getMemberNum(this)) //传入参数
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure is only logged; no toast is shown.
                        Log.e("ContentValues", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // The code is read as a number here, unlike the address screens, which
                        // compare it as a string.
                        BiochemicalTestBean biochemicalTestBean = JSON.parseObject(response, new TypeReference<BiochemicalTestBean>() {
                        });
                        Log.e("ContentValues", "请求成功");

                        // Codes 200 and 500 each show a toast; any other code shows nothing.
                        if (biochemicalTestBean.getCode() == 200) {
                            ToastUtils.showToastSafe(BiochemicalTestRecordActivity.this, "保存成功");
                        } else if (biochemicalTestBean.getCode() == 500) {
                            ToastUtils.showToastSafe(BiochemicalTestRecordActivity.this, "系统错误");
                        }
                    }
                });
    }
}
