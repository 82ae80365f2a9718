/*
 * Runs the paid-membership checkout for the card chosen on the previous screen. On creation it
 * reads the card name and price from the intent and ticks exactly one pay-method box. It then
 * saves an order and its single detail line on the server, keeping the returned order number in
 * OrderNum. The pay button sends that number to the WeChat or Alipay endpoint and hands the
 * server's reply to the matching SDK. Each time the screen resumes with an order number, it asks
 * the server whether the order is paid, and a paid order makes makeMember record the membership.
 */
package com.example.dayangzhijia.personalcenter.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.bean.OrderDetailsBean;
import com.example.dayangzhijia.home.bean.OrderTableBean;
import com.example.dayangzhijia.home.pay.PayResult;
import com.example.dayangzhijia.personalcenter.bean.MemberBean;
import com.example.dayangzhijia.personalcenter.bean.WxPayBean;
import com.example.dayangzhijia.utils.AppManager;
import com.example.dayangzhijia.utils.ToastUtils;
import com.example.dayangzhijia.utils.VersionUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 会员开通页
 */

public class MakeMemberActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.btn_member_pay)
    Button btnMemberPay;
    private VersionUtils versionUtils = new VersionUtils();
    /**
     * Replaced in onCreate by the user fields from getUserInfoAll; makeMember reads its usernum,
     * username, appnum and telphone keys.
     */
    private HashMap<String, String> map = new HashMap<>();
    @BindView(R.id.cb_gov)
    CheckBox vxCheckbox;
    @BindView(R.id.cb_gov1)
    CheckBox zfbCheckbox;
    /**
     * Set by saveOrder and by the box listeners, but only saveOrder sends it, so the order records
     * the method ticked when it was created; the pay button reads the boxes directly.
     */
    private String payWay = ""; //支付方式
    private String shopNum; //商品id
    private String prescriptionnum; //药方id
    /**
     * Stays empty until saveOrder's reply arrives. wxPay, payV2, saveOrderDetail and the onResume
     * query all send it, and onResume skips its query while it is empty.
     */
    private String OrderNum = ""; //订单号
    /**
     * Created again in wxPay's reply handler each time a WeChat payment is started.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_member);
        ButterKnife.bind(this);
        // Expects the extras membershipCard and money, as MembersActivity puts them. If the intent
        // carries no extras, getExtras returns null and these calls throw.
        Bundle extras = getIntent().getExtras();
        tvShopName.setText(extras.getString("membershipCard"));
        tvTotalPrice.setText(extras.getString("money"));
        // For money "30" the button reads 立即以30元开通.
        btnMemberPay.setText("立即以" + extras.getString("money") + "元开通");
        map = versionUtils.getUserInfoAll(MakeMemberActivity.this);
        //支付方式选择，选择其中一个后，另一个自动取消
        vxCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two boxes act as a pair: ticking one clears the other and unticking one
                // ticks the other, so after any click exactly one is ticked and payWay names it.
                if (vxCheckbox.isChecked()) {
                    zfbCheckbox.setChecked(false);
                    payWay = "微信";
                } else {
                    zfbCheckbox.setChecked(true);
                    payWay = "支付宝";
                }

            }
        });
        //支付方式选择，选择其中一个后，另一个自动取消
        zfbCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zfbCheckbox.isChecked()) {
                    vxCheckbox.setChecked(false);
                    payWay = "支付宝";
                } else {
                    vxCheckbox.setChecked(true);
                    payWay = "微信";
                }
            }
        });
        // Must run after ButterKnife.bind and the extras are shown, because saveOrder reads the
        // boxes and the price text. Its reply comes back later, so OrderNum is still empty when
        // onCreate returns.
        saveOrder();

        //将此activity放入栈中，开通成功后从栈中移除
        AppManager.getInstance().addActivity(MakeMemberActivity.this);
    }


    /**
     * cb_gov and cb_gov1 are listed here but have no case; their pairing is handled by the
     * listeners set in onCreate.
     */
    @OnClick({R.id.cb_gov, R.id.cb_gov1, R.id.btn_member_pay, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_member_pay:
                // Any state other than a ticked WeChat box goes to Alipay, which fits the pairing
                // that keeps one box ticked.
                if (vxCheckbox.isChecked()) {
                    //调用微信支付
                    wxPay();
                } else {
                    //调用支付宝支付
                    payV2(view);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 微信支付
     */
    private void wxPay() {
        // Asks the server to prepare a WeChat payment for OrderNum. A tap before saveOrder has
        // answered sends an empty order number.
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/orderwx/Wxpay")
                .addParams("orderNum", OrderNum)
                .addParams("membertype", "付费")
                .addParams("region", "山西")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // jsonObject is read only for its retmsg text when no payment data comes
                        // back.
                        JSONObject jsonObject = JSON.parseObject(response);
                        WxPayBean wxPayBean = JSON.parseObject(response, new TypeReference<WxPayBean>() {
                        });
                        Toast.makeText(MakeMemberActivity.this, "获取订单中...", Toast.LENGTH_SHORT).show();
                        api = WXAPIFactory.createWXAPI(MakeMemberActivity.this, "YOUR_WECHAT_APP_ID");
                        try {
                            // A reply without data means no payment was prepared, so retmsg is
                            // logged and the raw reply is shown instead.
                            if (wxPayBean.getData() != null) {
                                // The request fields are copied one for one from the server's
                                // data; extData is a fixed tag that the WeChat SDK hands back with
                                // its result.
                                PayReq req = new PayReq();
                                req.appId = wxPayBean.getData().getAppid();
                                req.partnerId = wxPayBean.getData().getPartnerid();
                                req.prepayId = wxPayBean.getData().getPrepayid();
                                req.nonceStr = wxPayBean.getData().getNoncestr();
                                req.timeStamp = wxPayBean.getData().getTimestamp();
                                req.packageValue = wxPayBean.getData().getPackageX();
                                req.sign = wxPayBean.getData().getSign();
                                req.extData = "RechargePay";
                                // sendReq hands the request to the WeChat app. This class does not
                                // read the WeChat result itself; payment is confirmed through the
                                // order query in onResume.
                                api.sendReq(req);
                            } else {
                                Log.d("PAY_GET", "返回错误" + jsonObject.getString("retmsg"));
                                Toast.makeText(MakeMemberActivity.this, "返回错误" + response, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Log.e("PAY_GET", "异常：" + e.getMessage());
                            Toast.makeText(MakeMemberActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 订单状态刷新
     */
    @Override
    protected void onResume() {
        // Runs on first start and on every return to this screen, for example after a payment
        // screen closes. The order query runs only once saveOrder has stored an order number.
        super.onResume();
        ToastUtils.showToastSafe(this, "刷新");
        if (!OrderNum.equals("")) {
            ToastUtils.showToastSafe(this, "查询是否支付");
            SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
            String usernum = sp.getString("usernum", "");
            String username = sp.getString("username", "");
            VersionUtils versionUtils = new VersionUtils();
            String telphone = versionUtils.getUserInfo(MakeMemberActivity.this);
            OkHttpUtils
                    .post()
                    .url("http://203.0.113.10:9012/OHES0501-web/orderTable/getOrderTableList")
                    .addParams("userNum", usernum)
                    .addParams("orderNum", OrderNum)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            OrderTableBean orderTableBean = JSON.parseObject(response, new TypeReference<OrderTableBean>() {
                            });
                            JSONObject jsonObject = JSON.parseObject(response);
                            Log.e("neir", jsonObject.getString("code") + jsonObject.getString("data") + response);

                            // With code 200 the reply must hold at least one order, and the first
                            // entry's isPay decides the outcome. makeMember is called on each
                            // resume that finds the order paid.
                            if (orderTableBean.getCode() == 200) {
                                if (orderTableBean.getData().get(0).isIsPay()) {
                                    ToastUtils.showToastSafe(MakeMemberActivity.this, "已支付");
                                    makeMember();
                                } else if (!orderTableBean.getData().get(0).isIsPay()) {
                                    ToastUtils.showToastSafe(MakeMemberActivity.this, "订单未支付");
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 调用开通会员接口
     */
    public void makeMember() {
        // Records the membership from the user fields loaded in onCreate and the card name shown
        // at the top, so tvShopName must still hold the name taken from the intent.
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/memberTable/saveMemberTable")
                .addParams("userNum", map.get("usernum"))
                .addParams("username", map.get("username"))
                .addParams("appNum", map.get("appnum"))
                .addParams("telphone", map.get("telphone"))
                .addParams("membershipCard", tvShopName.getText().toString())
                .addParams("memberType", "付费")
                .addParams("region", "山西")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ContentValues", String.valueOf(e.getMessage()));
                        ToastUtils.showToastSafe(MakeMemberActivity.this, "开通会员cuowu" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MemberBean memberBean = new MemberBean();
                        memberBean = JSON.parseObject(response, new TypeReference<MemberBean>() {
                        });
                        JSONObject jsonObject = JSON.parseObject(response);
                        // On code 200 the activity is passed to AppManager.removeActivity, the
                        // counterpart of the addActivity call in onCreate; other codes and errors
                        // only log or toast.
                        if (memberBean.getCode() == 200) {
                            ToastUtils.showToastSafe(MakeMemberActivity.this, "开通会员成功" + tvShopName.getText().toString());
                            AppManager.getInstance().removeActivity(MakeMemberActivity.this);
                        }
                    }
                });
    }

    /**
     * Tags the message the Alipay worker thread posts to mHandler; handleMessage does nothing for
     * any other value.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Fetches the Alipay order string for OrderNum from the server, and its data field is passed
     * unchanged to the SDK.
     */
    public void payV2(View v) {
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/order/alipay")
                .addParams("orderNum", OrderNum)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ContentValues", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        final String orderInfo = jsonObject.getString("data");
                        Log.e("Orderinfo", response);
                        Log.e("Orderinfo", orderInfo);
                        // PayTask.payV2 blocks until the user leaves the Alipay payment screen, so
                        // it runs on a new thread, and its result map returns to the main thread
                        // through mHandler.
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(MakeMemberActivity.this);
                                // The true flag asks the SDK to show its loading indicator while
                                // it works.
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Log.i("msp", result.toString());

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                });
    }

    /**
     * 客户端支付宝返回数据进行处理
     */
    private Handler mHandler = new Handler() {
        // The handler is created while the activity is constructed on the main thread, so
        // handleMessage runs there and may show toasts and start requests.
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only status 9000 leads to the follow-up request; any other status ends here,
                    // and the order stays as the server has it for the next onResume query.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

                        String s = payResult.toString();
                        String s1 = s.replace(";", "&");

                        // Sends a request with no form fields. From the reply, 验签失败 in data is
                        // shown as a toast, 支付成功 shows nothing, and any code other than 200 shows
                        // code = 500.
                        OkHttpUtils
                                .post()
                                .url("http://203.0.113.10:9012/OHES0501-web/order/alipay1")
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Log.e("ContentValues", String.valueOf(e.getMessage()));
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        JSONObject jsonObject = JSON.parseObject(response);
                                        if (jsonObject.getString("code").equals("200")) {
                                            if (jsonObject.getString("data").equals("验签失败")) {
                                                ToastUtils.showToastSafe(MakeMemberActivity.this, "验签失败");
                                            } else if (jsonObject.getString("data").equals("支付成功")) {
                                            }
                                        } else {
                                            ToastUtils.showToastSafe(MakeMemberActivity.this, "code = 500");
                                        }
                                    }
                                });

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 保存订单
     */
    private void saveOrder() {

        // Applies the box pairing once at start: if WeChat is not ticked, Alipay is ticked. This
        // way exactly one box is ticked and payWay matches it before the order is sent.
        if (vxCheckbox.isChecked()) {
            zfbCheckbox.setChecked(false);
            payWay = "微信";
        } else {
            zfbCheckbox.setChecked(true);
            payWay = "支付宝";
        }


        // User number and name come from the user_info preferences, empty when absent; the phone
        // comes from VersionUtils.
        SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        final String usernum = sp.getString("usernum", "");
        String username = sp.getString("username", "");
        VersionUtils versionUtils = new VersionUtils();
        String telphone = versionUtils.getUserInfo(MakeMemberActivity.this);
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/orderTable/saveOrderTable")
                .addParams("userNum", usernum)
                .addParams("username", username)
                .addParams("price", tvTotalPrice.getText().toString())
                .addParams("payWay", payWay)
                .addParams("telphone", telphone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        OrderDetailsBean orderDetailsBean = JSON.parseObject(response, new TypeReference<OrderDetailsBean>() {
                        });
                        JSONObject jsonObject = JSON.parseObject(response);
                        Log.e("neir", jsonObject.getString("code") + jsonObject.getString("data"));
                        // Only a 200 reply stores the order number and goes on to save the detail
                        // line. On an error or any other code, OrderNum stays empty and the pay
                        // requests later send it empty.
                        if (orderDetailsBean.getCode() == 200) {
                            OrderNum = orderDetailsBean.getData().getOrderNum();
                            saveOrderDetail();
                        }
                    }
                });
    }

    /**
     * 保存订单，向后台返回isPay = false
     */
    private void saveFalseOrder() {

        SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String usernum = sp.getString("usernum", "");
        String username = sp.getString("username", "");
        VersionUtils versionUtils = new VersionUtils();
        String telphone = versionUtils.getUserInfo(MakeMemberActivity.this);
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/orderTable/saveOrderTable")
                .addParams("userNum", usernum)
                .addParams("username", username)
                .addParams("price", tvTotalPrice.getText().toString())
                .addParams("payWay", payWay)
                .addParams("telphone", telphone)
                .addParams("isPay", "false")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        OrderDetailsBean orderDetailsBean = JSON.parseObject(response, new TypeReference<OrderDetailsBean>() {
                        });
                        JSONObject jsonObject = JSON.parseObject(response);
                        Log.e("neir", jsonObject.getString("code") + jsonObject.getString("data"));
                        if (orderDetailsBean.getCode() == 200) {
                            ToastUtils.showToastSafe(MakeMemberActivity.this, "保存成功");
                            OrderNum = orderDetailsBean.getData().getOrderNum();
                            saveOrderDetail();
                        }
                    }
                });
    }

    /**
     * 保存订单明细
     */
    private void saveOrderDetail() {

        String id;
        if (shopNum != null && !shopNum.equals("")) {
            id = shopNum;
        } else {
            id = prescriptionnum;
        }
        SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String usernum = sp.getString("usernum", "");
        String username = sp.getString("username", "");
        VersionUtils versionUtils = new VersionUtils();
        String telphone = versionUtils.getUserInfo(MakeMemberActivity.this);
        // Saves one detail line for OrderNum with the quantity fixed at 1 and the card name and
        // price as shown on screen; the reply is checked only for code 200.
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/orderDetail/saveOrderDetail")
                .addParams("orderNum", OrderNum)
                .addParams("shopName", tvShopName.getText().toString())
                .addParams("price", tvTotalPrice.getText().toString())
                .addParams("num", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        OrderDetailsBean orderDetailsBean = JSON.parseObject(response, new TypeReference<OrderDetailsBean>() {
                        });
                        JSONObject jsonObject = JSON.parseObject(response);
                        Log.e("neir", jsonObject.getString("code") + jsonObject.getString("data"));
                        if (orderDetailsBean.getCode() == 200) {
                            ToastUtils.showToastSafe(MakeMemberActivity.this, "保存成功");
                        }
                    }
                });
    }
}
