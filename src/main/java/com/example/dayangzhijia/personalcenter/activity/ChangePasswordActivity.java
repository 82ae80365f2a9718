/*
 * Lets a signed-in user change their password. onCreate inflates the layout, binds the views and
 * caches the phone number stored under "user_info". The click handler checks that all three fields
 * are filled and that the new and confirm fields match, then posts the phone, old password and new
 * password. The response callback reads the JSON "data" field. Only on the exact success text does
 * it show a toast, store the new password in the same preferences and lock the fields; the back
 * icon closes the screen.
 */
package com.example.dayangzhijia.personalcenter.activity;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ChangePasswordActivity extends AppCompatActivity {

    @BindView(R.id.et_jiumima)
    EditText etJiumima;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.et_xinmima)
    EditText etXinmima;
    @BindView(R.id.rl_changepassword)
    RelativeLayout rlChangepassword;
    @BindView(R.id.et_mima)
    EditText etMima;
    @BindView(R.id.rl_privacy)
    RelativeLayout rlPrivacy;
    @BindView(R.id.btn_update_password)
    Button btnUpdatePassword;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Phone number read once in onCreate and sent as the "telphone" parameter. It identifies which
     * account's password is changed.
     */
    private String telphone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);


        // Must run after setContentView, because ButterKnife looks up the annotated views in the
        // layout that call has just inflated.
        ButterKnife.bind(this);
        SharedPreferences sharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        telphone = sharedPreferences.getString("telphone", "");
    }


    /**
     * Both the submit button and the back icon are routed to this one handler, which switches on
     * the clicked view's id.
     */
    @OnClick({R.id.btn_update_password, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_update_password:
                //这里要判断三个输入框合法性
                String trim_jmima = etJiumima.getText().toString().trim();
                String trim_xmima = etXinmima.getText().toString().trim();
                String trim_mima = etMima.getText().toString().trim();
                //新密码和确认密码输入要一致，就发起请求
                if(!trim_jmima.isEmpty()&&!trim_xmima.isEmpty()&&!trim_mima.isEmpty()) {
                    // Comparison is on trimmed text, so a new password "abc" and a confirmation
                    // "abc " both become "abc" and pass. The trimmed value is also what gets sent.
                    if (trim_xmima.equals(trim_mima)) {
                        // The request is asynchronous, and its callback runs later. This method
                        // returns right away, and the fields stay editable until a success
                        // response arrives.
                        OkHttpUtils.post()
                                .url("http://203.0.113.11:9012/OHES0501-web/user1/updatePassword1")
                                .addParams("telphone", telphone)
                                .addParams("password", trim_jmima)
                                .addParams("newpassword", trim_xmima)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Log.e(TAG, "请求失败");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        JSONObject jsonObject = JSON.parseObject(response);
                                        String data = jsonObject.getString("data");//是string类型
                                        // Matches the exact server text. Any other "data" value,
                                        // including a missing one, gives no toast and leaves the
                                        // fields enabled.
                                        if ("密码修改成功".equals(data)) {
                                            ToastUtils.showToastSafe(ChangePasswordActivity.this, "密码修改成功");
                                            // commit() writes the preference synchronously, so the
                                            // stored password matches the new one before the
                                            // inputs are disabled.
                                            getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("password", trim_xmima).commit();

                                            //修改成功后禁用输入框
                                            etJiumima.setEnabled(false);
                                            etXinmima.setEnabled(false);
                                            etMima.setEnabled(false);
                                        }
                                    }
                                });
                    }else{//两次密码输入不一致
                        // The mismatch check only runs once all three fields are non-empty, so
                        // this message is never shown together with the empty-field message.
                        ToastUtils.showToastSafe(this,"两次密码输入不一致！");
                    }

                }else{//输入框不能为空
                    ToastUtils.showToastSafe(this,"输入框不能为空！");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
