/*
 * Edits the delivery details of an order. The order number arrives in the launching Intent, and
 * the name, phone and address come from the form fields. Tapping submit posts these fields to the
 * update endpoint and shows a toast when the reply's code is "200"; back closes the screen.
 */
package com.example.dayangzhijia.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

public class ChangeOrdersActivity extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_telphone)
    EditText etTelphone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_fahuo)
    TextView etFahuo;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_detailedaddress)
    EditText etDetailedaddress;

    /**
     * Read from the "OrderNum" Intent extra in onCreate and sent as orderNum; it is null if the
     * launcher did not supply that extra.
     */
    private String OrderNum;
    private String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_orders);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        OrderNum = intent.getStringExtra("OrderNum");
        id = intent.getStringExtra("id");
    }

    /**
     * 修改地址
     */
    private void updateOrder() {
        // Sends the form text without checks; the address is the area field plus two spaces plus
        // the detailed field, so "A" and "B" become "A  B".
        OkHttpUtils.post()
                .url("http://203.0.113.1:9012/OHES0501-web/orderTable/updateOrderTable")
                .addParams("orderNum",OrderNum)
                .addParams("receivName",etName.getText().toString())
                .addParams("teceivTelphone", etTelphone.getText().toString())
                .addParams("teceivAddress",etAddress.getText().toString()+"  "+etDetailedaddress.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        Log.e("", "修改地址"+response);
                        // Only code "200" shows the toast; for other codes the only trace is the
                        // raw response logged above.
                        if (jsonObject.getString("code").equals("200")) {
                            Log.e("", "修改地址" );
                            ToastUtils.showToastSafe(ChangeOrdersActivity.this,"修改成功");
                        }
                    }
                });
    }

    /**
     * Back finishes the activity; submit posts the update, and the screen stays open after a
     * successful change.
     */
    @OnClick({R.id.iv_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                updateOrder();
                break;
        }
    }

}
