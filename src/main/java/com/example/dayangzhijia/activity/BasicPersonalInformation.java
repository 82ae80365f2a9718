/*
 * Form screen where the user enters name, sex, birth date, height, weight and a special-case
 * choice. These are posted to the server together with account identifiers read from the
 * "user_info" preferences. The date comes from a DatePickerDialog opened by tapping the date row
 * and is written into the date view as year-month-day. On save, sex is taken from whichever radio
 * button is checked, and any empty required field stops the request with a toast. A reply whose
 * code is "200" removes this screen from AppManager and opens HomeActivity.
 */
package com.example.dayangzhijia.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.base.BaseActivity;
import com.example.dayangzhijia.utils.AppManager;
import com.example.dayangzhijia.utils.CustomDatePicker;
import com.example.dayangzhijia.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;

public class BasicPersonalInformation extends BaseActivity {

    @BindView(R.id.et_date)
    TextView etDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.sp_specialCase)
    Spinner spSpecialCase;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    private String now;
    /**
     * Holds the text of the checked radio button; it stays empty when neither button is checked
     * and is sent to the server as it is.
     */
    private String sex="";
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    private CustomDatePicker customDatePicker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_personal_information);
        ButterKnife.bind(this);
        // Registers with AppManager so the success path in saveBasicPersonalInformation can remove
        // this screen again.
        AppManager.getInstance().addActivity(this);

    }

    @OnClick(R.id.ll_date)
    public void onViewClicked() {
        // AlertDialog.THEME_HOLO_DARK:黑色主题，
        // AlertDialog.THEME_HOLO_LIGHT：白色主题
        new DatePickerDialog(BasicPersonalInformation.this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                StringBuffer sb = new StringBuffer();
                // 如果想获取日期，可以使用DatePicker类提供的方法。
                sb.append(String.format("%d-%02d-%02d",datePicker.getYear(),datePicker.getMonth()+1,datePicker.getDayOfMonth()));
                etDate.setText(sb);
            }
        }, 2014, 1, 7).show();
    }

    @OnClick({R.id.rg_sex, R.id.et_date, R.id.tv_qingchu, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The save path reads rbMan and rbWoman directly, so the sex that is sent does not
            // depend on this listener.
            case R.id.rg_sex:
                rgSex.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        RadioButton rb = (RadioButton) findViewById(rgSex.getCheckedRadioButtonId());
                        String sex = rb.getText().toString();
                    }
                });

                break;

            case R.id.tv_qingchu:
                break;
            case R.id.btn_save:
                saveBasicPersonalInformation();
                break;
        }
    }

    private void saveBasicPersonalInformation() {

        // rbMan is checked first; if neither button is checked, the field keeps its earlier value,
        // which starts as the empty string.
        if (rbMan.isChecked()==true){ sex = rbMan.getText().toString();}
        else if (rbWoman.isChecked()==true)
        {
            sex= rbWoman.getText().toString();
        }
        // All identifiers default to the empty string when a key is missing; "appnum" is the value
        // StarMainActivity stores after its first-launch request.
        SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String telphone = sp.getString("telphone","");
        String   password = sp.getString("password","");
        String  usernum= sp.getString("usernum","");
        String  appnum= sp.getString("appnum","");
        String  username= sp.getString("username","");
        Log.e("基本信息",telphone+usernum+"appnum"+appnum+"username"+username);
        String height = etHeight.getText().toString();
        String date = etDate.getText().toString();
        // The spinner's selected entry is sent as its display text, under the parameter
        // "isspecialcircumstances".
        String specialCase = spSpecialCase.getSelectedItem().toString();
        Log.e("specialCase",specialCase);
        String weight = etWeight.getText().toString();
        // Name and sex are not part of this check, so either can be sent empty; only height, date,
        // special case and weight block the request.
        if (TextUtils.isEmpty(height) || TextUtils.isEmpty(date)
                || TextUtils.isEmpty(specialCase) || TextUtils.isEmpty(weight)) {
            ToastUtils.showToastSafe(this, "请输入个人信息");
        } else {
            OkHttpUtils
                    .post()
                    .url("http://203.0.113.10:9012/OHES0501-web/userNews/saveUserNews")
                    .addParams("telphone", telphone)
                    .addParams("userNum",usernum )
                    .addParams("username", username)
                    .addParams("appNum", appnum)
                    .addParams("weight",weight )
                    .addParams("height", height)
                    .addParams("birthTime", date)
                    .addParams("sex", sex)
                    .addParams("name", etName.getText().toString())
                    .addParams("isspecialcircumstances", specialCase)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            Log.e("TAG", String.valueOf(e.getMessage()));
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            // The reply is parsed as JSON with "code", "data" and "msg" fields;
                            // only code "200" counts as success, and any other code is silently
                            // ignored apart from the log line.
                            JSONObject jsonObject = JSON.parseObject(s);
                            Log.e("neir",jsonObject.getString("code")+jsonObject.getString("data")+jsonObject.getString("msg"));
                            if (jsonObject.getString("code").equals("200")) {
                                ToastUtils.showToastSafe(BasicPersonalInformation.this, "保存成功");
                                // The screen is removed from AppManager before HomeActivity is
                                // opened, and this happens only on success.
                                AppManager.getInstance().removeActivity(BasicPersonalInformation.this);
                                gotoActivity(HomeActivity.class,null);

                            }
                        }
                    });

        }
    }

}
