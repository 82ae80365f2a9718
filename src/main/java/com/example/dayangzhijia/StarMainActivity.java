/*
 * Splash screen that works on a background thread with its own Looper and, after a three-second
 * pause, decides where to send the user. The "FIRST" flag in the "com.example.hr_jie" preferences
 * marks the first launch. On that launch the flag is cleared and the device model, OS release and
 * version code from VersionUtils are posted to the server. The returned data string is stored as
 * "appnum" and the user goes to LoginActivity. On later launches, a non-empty stored user name
 * from VersionUtils leads to HomeActivity, and an empty one leads to LoginActivity.
 */
package com.example.dayangzhijia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.dayangzhijia.activity.HomeActivity;
import com.example.dayangzhijia.activity.LoginActivity;
import com.example.dayangzhijia.home.utils.TimeBeforUtils;
import com.example.dayangzhijia.utils.ThreadUtils;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

public class StarMainActivity extends AppCompatActivity {
    private VersionUtils versionUtils = new VersionUtils();
    /**
     * Filled in onCreate before the thread starts; the first-launch request reads its "MODEL",
     * "VERSION_RELEASE" and "versionCode" keys.
     */
    private HashMap<String, String> map;
    /**
     * Starts empty and is set only inside onResponse, so any read made before the server replies
     * sees the empty string.
     */
    private String appnum = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        map = versionUtils.obtainSimpleInfo(this);
        //创建子线程
        ThreadUtils.runInThread(new Runnable() {
            @Override
            public void run() {
                //子线程里面 要创建looper
                Looper.prepare();

                SharedPreferences setting = getSharedPreferences("com.example.hr_jie", Context.MODE_PRIVATE);
                //判断是否是第一次开启应用
                boolean user_first = setting.getBoolean("FIRST", true);

                //第一次开启应用、上报设备信息后跳转到登陆页
                if (user_first) {
                    //改变已经不是第一次打开应用了
                    setting .edit().putBoolean("FIRST", false).commit();

                    OkHttpUtils
                            .post()
                            .url("http://203.0.113.10:9012/OHES0501-web/App/saveApp")
                            .addParams("telmodel", map .get("MODEL"))
                            .addParams("os", map .get("VERSION_RELEASE"))
                            .addParams("versioncode", map .get("versionCode"))
                            .addParams("apptime", TimeBeforUtils .beforeAfterDate(0))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int i) {
                                    Log.e("TAG", e.getMessage());
                                }

                                @Override
                                public void onResponse(String s, int i) {
                                    // The reply is expected to be JSON whose "data" field carries
                                    // the app number; it is saved both to the "user_info"
                                    // preferences and to the appnum field.
                                    JSONObject jsonObject = JSON.parseObject(s);
                                    SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sp.edit();
                                    editor.putString("appnum", jsonObject.getString("data"));
                                    editor.commit();
                                    appnum = jsonObject.getString("data");
                                    Log.e("TAG", "获取成功" + s + jsonObject.getString("data") + s);

                                }
                            });

                    // Sleeping here blocks only the background thread, so the splash layout stays
                    // visible for about three seconds while the request runs at the same time.
                    SystemClock.sleep(3000);
                    Intent intent = new Intent(StarMainActivity.this, LoginActivity.class);
                    startActivity(intent);
                    StarMainActivity.this.finish();
                    // Runs after finish() and saves whatever appnum holds at this moment, which is
                    // the server value only if onResponse has already run.
                    VersionUtils.saveObject(StarMainActivity.this, "appnum", appnum);

                    //不是第一次开启应用、根据登陆状态跳转
                } else {
                    SystemClock.sleep(3000);
                    String username = new VersionUtils().getUserInfo(StarMainActivity.this);
                    Log.e("!!!!!!", username);
                    //如果已经登陆过   则跳转到主页
                    if (!username.equals("")) {
                        Intent intent = new Intent(StarMainActivity.this, HomeActivity.class);
                        startActivity(intent);
                        StarMainActivity.this.finish();
                    } else {
                        //没有登录  跳转到登陆页
                        Intent intent = new Intent(StarMainActivity.this, LoginActivity.class);
                        startActivity(intent);
                        StarMainActivity.this.finish();
                    }
                }
                // Nothing placed after this call runs until the looper quits, so all navigation
                // happens before it.
                Looper.loop();
            }
        });

    }
}
