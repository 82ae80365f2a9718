/*
 * Registers a new account in two steps sharing the sentYzm field. Tapping btn_yzm posts the phone
 * number to the getYzm endpoint and stores the returned data in sentYzm, while a 60-second
 * countdown runs on the button. Tapping btn_login compares the typed code with sentYzm and, only
 * on a match with a non-empty phone, posts the phone, password, code and appnum to saveUser. A
 * code-200 reply either reports that the number is already registered or returns to LoginActivity.
 */
package com.example.dayangzhijia.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.Bean.RegisteredBean;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.base.BaseActivity;
import com.example.dayangzhijia.utils.AppManager;
import com.example.dayangzhijia.utils.CountDownTimerUtils;
import com.example.dayangzhijia.utils.ToastUtils;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import static android.content.ContentValues.TAG;

public class RegisteredActivity extends BaseActivity {

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_verificationCode)
    EditText etVerificationCode;
    @BindView(R.id.et_registeredUser)
    TextView etRegisteredUser;
    @BindView(R.id.et_passwordTo)
    EditText etPasswordTo;
    @BindView(R.id.btn_yzm)
    Button btnYzm;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.areegment)
    RelativeLayout areegment;

    @BindView(R.id.loading)
    ProgressBar loading;

    @BindView(R.id.container)
    ConstraintLayout container;

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    /**
     * Rewritten from the username field by both getYzm and registeredUser, so each request uses
     * whatever the field holds at that moment.
     */
    private String telphone = null;
    /**
     * Stays null until a getYzm reply with code "200" and non-empty data arrives. Registration
     * therefore cannot pass the code check before then.
     */
    private String sentYzm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered);
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
    }

    @OnClick({R.id.btn_login, R.id.et_registeredUser, R.id.btn_yzm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                registeredUser();
                break;
            case R.id.btn_yzm:
                getYzm();
                // The countdown starts on every tap, even when the phone field is empty and getYzm
                // sends nothing. It runs 60000 ms with 1000 ms ticks.
                new CountDownTimerUtils(btnYzm, 60000, 1000).start(); //倒计时  60秒
                break;
            case R.id.et_registeredUser:
                // Removes this screen from AppManager's list before opening the login screen.
                AppManager.getInstance().removeActivity(this);
                gotoActivity(LoginActivity.class, null);
                break;
            default:
                break;
        }
    }


    private void registeredUser() {
        telphone = etUsername.getText().toString();
        String password = etPassword.getText().toString();
        String yzm = etVerificationCode.getText().toString();
        String appnum = (String) VersionUtils.getObject(RegisteredActivity.this, "appnum");
        Log.e("appnum!!!", appnum);

//判断输入的验证码是否正确
        if (yzm.equals(sentYzm)) {
            if (!telphone.isEmpty()) {
                OkHttpUtils.post()
                        .url("http://203.0.113.11:9012/OHES0501-web/user1/saveUser?telphone=" + Uri.encode(telphone))
                        .addParams("password", password)
                        .addParams("yzm", yzm)
                        .addParams("appnum", appnum)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e(TAG, String.valueOf(e.getMessage()));

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e(TAG, "请求成功" + response);
                                JSONObject jsonObject = JSON.parseObject(response);
                                Log.e(TAG, jsonObject.getString("data") + "!!!");
                                Log.e(TAG, jsonObject.getString("code") + "!!!");
                                RegisteredBean registeredBean = JSON.parseObject(response, new TypeReference<RegisteredBean>() {
                                });
                                // The code is compared as a string, so a numeric 200 in the JSON
                                // still matches "200" through getString.
                                if (jsonObject.getString("code").equals("200")) {
                                    // Any code-200 status string other than the already-registered
                                    // one counts as success. Non-200 replies produce no feedback.
                                    if (registeredBean.getData().getStr().equals("该手机号已注册过")) {
                                        ToastUtils.showToastSafe(RegisteredActivity.this, "该手机号已注册过");
                                    } else {
                                        ToastUtils.showToastSafe(RegisteredActivity.this, "注册成功");
                                        jsonObject.getString("data");
                                        AppManager.getInstance().removeActivity(RegisteredActivity.this);
                                        // After success the user returns to LoginActivity to sign
                                        // in with the new account.
                                        gotoDelActivity(LoginActivity.class, null);
                                    }

                                }

                            }
                        });
            }

        } else {
            ToastUtils.showToastSafe(this, "验证码不正确");
            // Clears the code field after a mismatch so the user re-enters it. sentYzm is kept, so
            // the same code can still be used.
            etVerificationCode.setText("");
        }
    }

    /**
     * Requests a code for the current phone number. Nothing is sent when the field is empty, and
     * request errors are ignored.
     */
    private void getYzm() {
        telphone = etUsername.getText().toString();
        if (!telphone.isEmpty()) {
            OkHttpUtils.post()
                    .url("http://203.0.113.11:9012/OHES0501-web/user1/getYzm?telphone=" + Uri.encode(telphone))
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {

                            Log.e(TAG, "请求成功" + response);
                            JSONObject jsonObject = JSON.parseObject(response);
                            // A reply with another code or empty data leaves sentYzm unchanged, so
                            // an earlier code stays the one expected.
                            if (jsonObject.getString("code").equals("200") && !jsonObject.getString("data").isEmpty()) {
                                sentYzm = jsonObject.getString("data");
                            }

                        }
                    });
        }
    }
}
