/*
 * Collects a new receiving address from five text fields and posts it, with the account's user
 * info, to the server's save endpoint. A submit tap installs a listener on the submit button and
 * fires it at once with callOnClick; that listener requires every field to be non-empty and then
 * sends the request. A reply whose code is "200" shows a toast, takes this screen off the
 * AppManager stack and opens AddAddressActivity. The hardware back key is consumed by onKeyDown,
 * which only removes the screen from that stack, while the on-screen back arrow calls finish.
 */
package com.example.dayangzhijia.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.base.BaseActivity;
import com.example.dayangzhijia.utils.AppManager;
import com.example.dayangzhijia.utils.ToastUtils;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 增加新地址
 */
public class AddAddressSaveActivity extends BaseActivity {


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_telphone)
    EditText etTelphone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_detailedaddress)
    EditText etDetailedaddress;
    @BindView(R.id.et_zipcode)
    EditText etZipcode;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_submit)
    Button btnSubmit;


    /**
     * Refilled from getUserInfoAll on every submit attempt; the keys "usernum", "username" and
     * "appnum" are read.
     */
    private HashMap<String, String> map = new HashMap<>();
    private VersionUtils versionUtils = new VersionUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address_save);
        ButterKnife.bind(this);



        //加入管理栈
        AppManager.getInstance().addActivity(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key the screen is removed from the AppManager stack and true is returned,
        // so the superclass's default back handling is skipped; every other key goes to the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK )){
            AppManager.getInstance().removeActivity(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The on-screen arrow finishes directly and leaves the AppManager stack untouched,
                // unlike the key handler above.
                finish();
                break;
            case R.id.btn_submit:
                // Each tap on submit replaces the button's click listener with this one, and the
                // callOnClick after it runs the listener right away so the first tap also submits;
                // later taps reach this listener directly.
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //Editext获取文本内容
                        String textName=etName.getText().toString();
                        String textTelphone=etTelphone.getText().toString();
                        String textAddress=etAddress.getText().toString();
                        String textDetailedaddress=etDetailedaddress.getText().toString();
                        String textZipcode=etZipcode.getText().toString();

                        //获取用户信息
                        map =versionUtils.getUserInfoAll(AddAddressSaveActivity.this);

                    // All five fields must be non-empty; TextUtils.isEmpty only tests for zero
                    // length, so a field holding just spaces passes.
                    if(TextUtils.isEmpty(textName)||TextUtils.isEmpty(textTelphone)||TextUtils.isEmpty(textAddress)
                        ||TextUtils.isEmpty(textDetailedaddress)||TextUtils.isEmpty(textZipcode)){
                        //输入的内容不完整
                        ToastUtils.showToastSafe(AddAddressSaveActivity.this,"请输入完整内容");
                    }else {
                        //保存地址
                        new VersionUtils().getUserInfo(AddAddressSaveActivity.this);
                        // Save endpoint; the fields map to name, telphone, nativePlace (the
                        // address field), address (the detailed address) and postcode.
                        String url="http://203.0.113.10:9012/OHES0501-web/receivingAddress/saveReceivingAddress";
                        OkHttpUtils.post()
                                .url(url)
                                .addParams("name",textName)
                                .addParams("telphone",textTelphone)
                                .addParams("nativePlace",textAddress)
                                .addParams("address",textDetailedaddress)
                                .addParams("postcode",textZipcode)
                                .addParams("userNum",map.get("usernum")) //传入参数
                                .addParams("username",map.get("username")) //传入参数
                                .addParams("appNum",map.get("appnum")) //传入参数
                                .addParams("memberNum",new VersionUtils().getMemberNum(AddAddressSaveActivity.this)) //传入参数
                                .build()
                                .execute(new StringCallback() {

                                    // Errors produce no message or log, and the form stays as
                                    // typed.
                                    @Override
                                    public void onError(Call call, Exception e, int id) {

                                    }


                                    @Override
                                    public void onResponse(String response, int id) {

                                        // getString turns a numeric code into text, so a JSON code
                                        // of 200 and a code of "200" both match the check below.
                                        JSONObject jsonObject = JSON.parseObject(response);
                                        Log.e("neir",jsonObject.getString("code")+jsonObject.getString("data"));
                                        // Any other code leaves the screen open with no message.
                                        if(jsonObject.getString("code").equals("200")){
                                            ToastUtils.showToastSafe(AddAddressSaveActivity.this,"保存成功");
                                            //1.移出管理栈
                                            AppManager.getInstance().removeActivity(AddAddressSaveActivity.this);

                                            //2.进入AddAddressActivity
                                            gotoActivity(AddAddressActivity.class, null);
                                        }
                                    }
                                });
                    }
                    }
                });
                //第一次点击也要提交
                btnSubmit.callOnClick();
                break;
        }
    }
}
