/*
 * Signs a user in by posting the typed phone number and password, plus an appnum read through
 * VersionUtils, to a remote login endpoint, then routes on the server's reply. On the first
 * creation step it asks for external-storage write permission. A reply with code 200 and one of
 * two known status strings saves the credentials and user fields into the "user_info"
 * SharedPreferences and opens either HomeActivity or BasicPersonalInformation. Other status
 * strings become toasts. Back presses go through a two-press exit guard, and empty input shows a
 * dialog that closes itself.
 */
package com.example.dayangzhijia.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.Bean.Login;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.base.BaseActivity;
import com.example.dayangzhijia.personalcenter.activity.PrivacyActivity;
import com.example.dayangzhijia.personalcenter.activity.YhfwxyActivity;
import com.example.dayangzhijia.utils.AppManager;
import com.example.dayangzhijia.utils.ToastUtils;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import static android.content.ContentValues.TAG;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_registeredUser)
    TextView etRegisteredUser;
    @BindView(R.id.et_forgetPassword)
    TextView etForgetPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    LinearLayout login;
    @BindView(R.id.tv_yhfwxy)
    TextView tvYhfwxy;
    @BindView(R.id.tv_yszc)
    TextView tvYszc;
    private String versioncode;

    /**
     * Request code 0 is passed with the write-permission request made by openGallery.
     */
    private static final int GALLERY_REQUEST_CODE = 0;

    @BindView(R.id.loading)
    ProgressBar loading;

    @BindView(R.id.container)
    ConstraintLayout container;

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press is always far more than 2000 ms later.
     */
    private Long exitTime = 0L;
    private VersionUtils versionUtils = new VersionUtils();
    private HashMap<String, String> map = new HashMap<>();
    private String appName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Registers this screen with AppManager so the login callback can remove it from the
        // manager's list before switching screens.
        AppManager.getInstance().addActivity(this);
        // Runs on every creation, but only requests the permission when it is not yet granted.
        openGallery();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        }
        return true;
    }
    public void exit() {
        // Example: a press at t=10000 shows the toast and sets exitTime=10000. A press at 11500
        // gives 1500, which is not over 2000, so the process is killed. A press at 13000 instead
        // gives 3000, so the toast shows again and the window restarts.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
            exitTime = System.currentTimeMillis();
        } else {
            // Ends the whole app process at once, skipping the usual activity finish path.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
    /**
     * The username and password fields are included in the binding but fall through to default, so
     * tapping them does nothing extra.
     */
    @OnClick({R.id.btn_login,R.id.et_forgetPassword,R.id.tv_yszc,R.id.tv_yhfwxy, R.id.et_registeredUser, R.id.et_username, R.id.et_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                loginUser();
                break;
            case R.id.et_registeredUser:
                gotoDelActivity(RegisteredActivity.class,null);
                break;
            case R.id.et_forgetPassword:
                gotoDelActivity(ForgotPasswordActivity.class,null);
                break;
            case R.id.tv_yszc:
                gotoActivity(PrivacyActivity.class,null);
                break;
            case R.id.tv_yhfwxy:
                gotoActivity(YhfwxyActivity.class,null);
                break;
            default:
                break;
        }
    }
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE" };

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Checks write and then read permission separately. Each one found missing triggers a request
     * for the whole PERMISSIONS_STORAGE pair under code 1, so with both missing the same pair is
     * requested twice. Any exception is printed and swallowed.
     */
    public static void checkStoragePermissions(Activity activity) {
        try {
            int permission = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permission1 = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                        PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
            if (permission1 != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                        PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openGallery() {
        int result = ContextCompat
                .checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE },
                    GALLERY_REQUEST_CODE);
        }
    }

    /**
     * Validates that both fields are non-empty and then posts asynchronously. Every outcome is
     * handled inside the StringCallback on response, so this method returns before the login is
     * decided.
     */
    private void loginUser() {
        String appnum = (String) VersionUtils.getObject(LoginActivity.this, "appnum");
        String username = etUsername.getText().toString();
        String password = etPassword.getText().toString();
        if(!TextUtils.isEmpty(username)&&!TextUtils.isEmpty(password)){
            // The JSONObject holds only the phone number and is used just for the log line. The
            // server receives form parameters instead.
            JSONObject object=new JSONObject();
            try {
                object.put("telphone",username);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String json = object.toString();
            Log.e(TAG, "url" + json);
            OkHttpUtils.post()
                    .url("http://203.0.113.11:9012/OHES0501-web/user1/getUser")
                    .addParams("telphone",username)
                    .addParams("password",password)
                    .addParams("appnum",appnum)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showToastSafe(LoginActivity.this, "请求失败");
                            Log.e("e", String.valueOf(e.getMessage()));
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            // fastjson maps the whole reply into a Login bean. Routing uses
                            // getCode() and the status string in getData().getStr().
                            Login loginBean = JSON.parseObject(response, new TypeReference<Login>() {
                            });
                            Log.e(TAG, "请求成功" + response);
                            if(loginBean.getCode()==200){
                                Log.e(TAG, loginBean.getData().getStr());
                                // Both success strings save telphone, password, usernum, username
                                // and appnum under "user_info". They differ only in the next
                                // screen: HomeActivity when profile data exists,
                                // BasicPersonalInformation otherwise.
                                if(loginBean.getData().getStr().equals("已有个人信息")){
                                    SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sp.edit();
                                    editor.putString("telphone", username);
                                    editor.putString("password", password);
                                    editor.putString("usernum",(String) loginBean.getData().getUsernum());
                                    editor.putString("username",loginBean.getData().getUsername().toString());
                                    editor.putString("appnum",loginBean.getData().getAppnum().toString());
                                    // commit() writes to disk synchronously, so the stored values
                                    // are already persisted before the screen switch below.
                                    editor.commit();
                                    AppManager.getInstance().removeActivity(LoginActivity.this);
                                    gotoActivity(HomeActivity.class,null);
                                    ToastUtils.showToastSafe(LoginActivity.this, "登录成功");
                                }else if(loginBean.getData().getStr().equals("没有个人信息")){
                                    SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sp.edit();
                                    editor.putString("telphone", username);
                                    editor.putString("password", password);
                                    editor.putString("usernum", (String) loginBean.getData().getUsernum());
                                    editor.putString("username", loginBean.getData().getUsername().toString());
                                    Log.e("TAG", loginBean.getData().getAppnum().toString());
                                    editor.putString("appnum", loginBean.getData().getAppnum().toString());
                                    editor.commit();
                                    AppManager.getInstance().removeActivity(LoginActivity.this);
                                    gotoActivity(BasicPersonalInformation.class, null);
                                    ToastUtils.showToastSafe(LoginActivity.this, "登录成功");
                                } else if(loginBean.getData().getStr().equals("账号不存在")){
                                    ToastUtils.showToastSafe(LoginActivity.this, "账号不存在");
                                }else if(loginBean.getData().getStr().equals("密码错误")){
                                    ToastUtils.showToastSafe(LoginActivity.this, "密码错误");
                                }else if(loginBean.getData().getStr().equals("您已进入黑名单")){
                                    ToastUtils.showToastSafe(LoginActivity.this, "您已进入黑名单");
                                }
                            }else{
                                // Any code other than 200 gets a generic failure toast, regardless
                                // of the data.
                                ToastUtils.showToastSafe(LoginActivity.this,"登录失败");
                            }

                        }
                    });
        }else{
            // Reached when either field is empty. No request is sent.
            showLoginDialog(this,"用户名和密码不能为空");
        }
    }

    /**
     * Shows an AlertDialog with the message and the login view, and schedules it to close after
     * 2000 ms.
     */
    private void showLoginDialog(Context context, String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message)
                .setView(login);

        final AlertDialog dlg = builder.create();
        dlg.show();
        // The Timer runs one task on its own thread. Cancelling it inside the task lets that
        // thread end once the dialog has been dismissed.
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                dlg.dismiss();      // when the task active then close the dialog
                t.cancel(); // also stop the timer thread
            }
        }, 2000);
    }

}
