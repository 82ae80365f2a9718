/*
 * Edits an existing receiving address. onCreate fills five text fields from the launching Intent's
 * extras, and submit posts the edited values, the record id and the account's user info to the
 * update endpoint. The Intent is kept in a field because the submit handler reads the "id" extra
 * from it later. A reply whose code is "200" shows a toast, takes this screen off the AppManager
 * stack and opens AddAddressActivity, which reloads the list as it starts.
 */
package com.example.dayangzhijia.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
 * 修改地址
 */
public class AddressUpdataActivity extends BaseActivity {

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
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private HashMap<String, String> map = new HashMap<>();
    private VersionUtils versionUtils = new VersionUtils();
    /**
     * Launching Intent, kept so the submit handler can read the record id after onCreate returns.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_updata);
        ButterKnife.bind(this);

        //将查看时候的值传过来
        intent = getIntent();
        etName.setText(intent.getStringExtra("name"));
        etTelphone.setText(intent.getStringExtra("telphone"));
        // Extra-to-field mapping: "address" fills etDetailedaddress, "jiguan" fills etAddress and
        // "youbian" fills etZipcode; submit sends them back as address, nativePlace and postcode.
        etDetailedaddress.setText(intent.getStringExtra("address"));
        etAddress.setText(intent.getStringExtra("jiguan"));
        etZipcode.setText(intent.getStringExtra("youbian"));

        //加入管理栈
        AppManager.getInstance().addActivity(this);
    }

    @OnClick({R.id.iv_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                //获取用户信息
                map =versionUtils.getUserInfoAll(this);

                // The id is read only at submit time, and no field is checked for empty input
                // before sending, unlike the add screen.
                String id = intent.getStringExtra("id");
                Log.e("!!!",id);
                String name = etName.getText().toString();
                String telphone = etTelphone.getText().toString();
                String address = etDetailedaddress.getText().toString();
                String nativePlace = etAddress.getText().toString();
                String postcode = etZipcode.getText().toString();

                //提交修改后的地址信息
                String url="http://203.0.113.10:9012/OHES0501-web/receivingAddress/updateReceivingAddress";
                // userNum, username and appNum come from the map refreshed above; memberNum comes
                // from a fresh VersionUtils.
                OkHttpUtils.post()
                        .url(url)
                        .addParams("userNum",map.get("usernum")) //传入参数
                        .addParams("username",map.get("username")) //传入参数
                        .addParams("appNum",map.get("appnum")) //传入参数
                        .addParams("id",id)
                        .addParams("name",name)
                        .addParams("telphone",telphone)
                        .addParams("address",address)
                        .addParams("nativePlace",nativePlace)
                        .addParams("postcode",postcode)
                        .addParams("memberNum",new VersionUtils().getMemberNum(this)) //传入参数
                        .build()
                        .execute(new StringCallback() {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A failure is only logged; the edit form stays open with its
                                // values.
                                Log.e("TAG", e.getMessage());
                            }


                            @Override
                            public void onResponse(String response, int id) {
                               JSONObject jsonObject = JSON.parseObject(response);
                               // Any code other than "200" leaves the screen open with no message.
                               if(jsonObject.getString("code").equals("200")){
                                   ToastUtils.showToastSafe(AddressUpdataActivity.this,"修改成功");
                                   //1.移出管理栈
                                   AppManager.getInstance().removeActivity(AddressUpdataActivity.this);

                                   //2.进入AddAddressActivity
                                   gotoActivity(AddAddressActivity.class, null);
                               }
                            }
                        });

                break;
        }
    }
}
