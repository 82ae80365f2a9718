/*
 * Password-reset screen driven by a one-time code. Tapping the code button posts the phone number
 * to the getYzm endpoint and starts a 60-second countdown on that button. A successful reply
 * stores the code from its "data" field in sentYzm. Reset compares the typed code with sentYzm on
 * the device and only on a match posts the phone number, new password and code to updatePassword.
 * The server's outcome is shown in a toast.
 */
package com.example.dayangzhijia.activity;

import static android.content.ContentValues.TAG;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.base.BaseActivity;
import com.example.dayangzhijia.utils.CountDownTimerUtils;
import com.example.dayangzhijia.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_verificationCode)
    EditText etVerificationCode;
    @BindView(R.id.btn_verificationCode)
    Button btnVerificationCode;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    private String telphone = null;
    private String newPassword = null;
    /**
     * Stays null until a getYzm reply with non-empty data arrives; while it is null, reset always
     * takes the "wrong code" branch.
     */
    private String sentYzm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_verificationCode, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_verificationCode:
                getYzm();

                // The countdown starts right after the request is queued, with a 60000 ms span and
                // 1000 ms step, even when getYzm only showed the empty-number toast.
                new CountDownTimerUtils(btnVerificationCode, 60000, 1000).start();
                break;
            case R.id.et_registeredUser: {

            }

            break;
            case R.id.tv_reset: {
                reset();
            }
            break;

        }
    }

    private void reset() {
        telphone = etUsername.getText().toString();
        newPassword = etPassword.getText().toString();
        String yzm = etVerificationCode.getText().toString();
        // The null check comes first so that equals is never called on null; typing "1234" passes
        // only if the last stored code is exactly "1234".
        if (sentYzm != null && sentYzm.equals(yzm)) {
            if (!telphone.isEmpty()&&!newPassword.isEmpty() &&!(etVerificationCode.getText().toString()).isEmpty()) {
                OkHttpUtils
                        .post()
                        .url("http://203.0.113.10:9012/OHES0501-web/user1/updatePassword?telphone=" + Uri.encode(telphone))
                        .addParams("password", newPassword)
                        .addParams("yzm", sentYzm)
                        .build()
                        .execute(new StringCallback() {

                            @Override
                            public void onError(Call call, Exception e, int i) {
                                Log.e(TAG, "请求失败");
                            }

                            @Override
                            public void onResponse(String s, int i) {
                                Log.e(TAG, "请求成功" + s);
                                JSONObject jsonObject = JSON.parseObject(s);
                                // Code "500" means failure. Any other code shows success only when
                                // "data" is exactly the success message, and other data values
                                // show nothing.
                                if (jsonObject .getString("code").equals("500")) {
                                    ToastUtils.showToastSafe(ForgotPasswordActivity.this, "密码修改失败");
                                } else {
                                    if (jsonObject .getString("data").equals("密码修改成功")) {

                                        ToastUtils.showToastSafe(ForgotPasswordActivity.this, "密码修改成功");
                                    }
                                }
                            }
                        });
            } else {
                ToastUtils.showToastSafe(this, "手机号密码不能为空");
            }
        }else{
            ToastUtils.showToastSafe(this, "验证码不正确");
            // The typed code is cleared on a mismatch, so the user must enter it again.
            etVerificationCode.setText("");
        }
    }

    private void getYzm() {
        // Read fresh on every tap, so the code is requested for whatever number is in the field at
        // that moment.
        telphone = etUsername.getText().toString();
        if (!telphone.isEmpty()  ) {
            OkHttpUtils
                    .post()
                    .url("http://203.0.113.10:9012/OHES0501-web/user1/getYzm?telphone=" + Uri.encode(telphone))
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            Log.e(TAG, "请求失败");
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            // 响应中含有验证码，不写入日志
                            Log.e(TAG, "请求成功");
                            JSONObject jsonObject = JSON.parseObject(s);
                            if (jsonObject .getString("code").equals("500")) {
                                ToastUtils.showToastSafe(ForgotPasswordActivity.this, "获取验证码失败");
                            } else {
                                // An empty "data" leaves any earlier code in sentYzm unchanged.
                                if (!jsonObject.getString("data").isEmpty()) {
                                    sentYzm = jsonObject.getString("data");

                                }
                            }
                        }
                    });
        } else {
            ToastUtils.showToastSafe(this, "手机号不能为空");
        }
    }

}
