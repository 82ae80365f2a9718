/*
 * Sends user feedback to the server. onCreate caches the user's app number, user number, name and
 * phone from the "user_info" preferences. Tapping the release button calls saveDate, which posts
 * those values together with the typed text and a timestamp from
 * TimeBeforUtils.beforeAfterDate(0). The response is parsed into UserFeedbackBean. A code of 200
 * shows a success toast, and a code of 500 logs the server's code and msg fields.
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

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.utils.TimeBeforUtils;
import com.example.dayangzhijia.personalcenter.bean.UserFeedbackBean;
import com.example.dayangzhijia.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FeedBackActivity extends AppCompatActivity {

    @BindView(R.id.et_yjfk)
    EditText etYjfk;
    @BindView(R.id.btn_release)
    Button btnRelease;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * These four identity fields are read once in onCreate and sent unchanged with every
     * submission.
     */
    private String appNum;
    private String userNum;
    private String telphone;
    private String username;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_dack);

        ButterKnife.bind(this);
        SharedPreferences sharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        appNum = sharedPreferences.getString("appnum", "");
        userNum = sharedPreferences.getString("usernum", "");
        username = sharedPreferences.getString("username","");
        telphone = sharedPreferences.getString("telphone","");
    }

    @OnClick({R.id.btn_release, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_release:

                saveDate();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }



    private void saveDate() {

        // Looks up the same view that ButterKnife already bound to etYjfk. The text is sent
        // untrimmed, so a blank entry is still posted.
        EditText et_yjfk = (EditText) findViewById(R.id.et_yjfk);

        OkHttpUtils.post()
                .url("http://203.0.113.11:9012/OHES0501-web/userFeedback/saveUserFeedback")
                .addParams("appNum",appNum)
                .addParams("userNum",userNum)
                .addParams("username",username)
                .addParams("telphone",telphone)
                .addParams("feedbackDetails",et_yjfk.getText().toString())
                .addParams("feedbackTime", TimeBeforUtils.beforeAfterDate(0))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response is parsed twice: once into the bean to read the numeric
                        // code, and once as a raw JSONObject so the error branch can log "code"
                        // and "msg" as strings.
                        UserFeedbackBean userFeedbackBean = JSON.parseObject(response, new TypeReference<UserFeedbackBean>() {
                        });
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Only codes 200 and 500 are handled. Any other code produces neither a
                        // toast nor a log entry.
                        if(userFeedbackBean.getCode()==200) {

                            ToastUtils.showToastSafe(FeedBackActivity.this,"提交成功");


                        }else if(userFeedbackBean.getCode()==500){

                            Log.e(TAG,jsonObject.getString("code")+"失败");
                            Log.e(TAG,jsonObject.getString("msg")+"失败");
                        }
                    }
                });
        //提交后禁用输入框和按钮
        et_yjfk.setEnabled(false);
        // These statements run as soon as the request is queued, not in the callback. The input
        // and the button are therefore locked whatever the server answers, and sending more
        // feedback means reopening the screen.
        btnRelease.setEnabled(false);
    }

}
