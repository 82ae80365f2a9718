/*
 * Places an order for one product, or for the items of one prescription, described by the
 * launching Intent, then starts payment through WeChat or Alipay. onCreate fills the views from
 * the Intent extras, and showAddress loads the receiving address on create and on every resume; it
 * fills dataBeans, which the pay button checks first. saveOrder posts the order header and stores
 * the returned OrderNum, then starts wxPay or payV2 together with saveOrderDetail, all three of
 * which send that OrderNum. payV2 runs the Alipay SDK on a worker thread and passes the result to
 * mHandler, which confirms with the server and opens PayOkActivity. Shared state is OrderNum,
 * payWay, dataBeans, map and the text of the views, which supply the posted values.
 */
package com.example.dayangzhijia.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.base.BaseActivity;
import com.example.dayangzhijia.home.bean.AddAddressBean;
import com.example.dayangzhijia.home.bean.OrderDetailsBean;
import com.example.dayangzhijia.home.bean.PrescriptionDetailListBean;
import com.example.dayangzhijia.home.pay.PayResult;
import com.example.dayangzhijia.home.view.AddSubView;
import com.example.dayangzhijia.personalcenter.bean.WxPayBean;
import com.example.dayangzhijia.utils.AppManager;
import com.example.dayangzhijia.utils.ToastUtils;
import com.example.dayangzhijia.utils.VersionUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 创建订单
 */
public class MakeOrderActivity extends BaseActivity {
    /**
     * Value of Message.what that tags an Alipay result sent from the payment thread to mHandler;
     * handleMessage acts only on this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.iv_product_pic)
    ImageView ivProductPic;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.tv_specifications)
    TextView tvSpecifications;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * The same view is looked up again by id into addSubView in onCreate; quantity is read and
     * observed through that field.
     */
    @BindView(R.id.ddSubView)
    AddSubView ddSubView;
    /**
     * Its text is the order price posted by saveOrder and saveFalseOrder, and the price passed to
     * PayOkActivity after an Alipay payment succeeds.
     */
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    //收货地址
    @BindView(R.id.tv_telphone)
    TextView tvTelphone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_addAddress)
    ImageView ivAddAddress;
    /**
     * Address panel, made visible by showAddress when the user has at least one receiving address.
     */
    private LinearLayout linearLayout;
    /**
     * Add-address panel, made visible by showAddress when the address list is empty; once a
     * response arrives, exactly one of the two panels is shown.
     */
    private LinearLayout linearLayout1;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.pay)
    TextView pay;
    private AddSubView addSubView;
    private CheckBox vxCheckbox;
    private CheckBox zfbCheckbox;
    /**
     * Overwritten in onCreate by the "isconfiguration" extra, so it is null when that extra is
     * absent; null makes saveOrder send "成品" as the product type.
     */
    private String productType="";
    /**
     * Text label of the chosen channel, sent with the order; the checkbox listeners and
     * showAddress keep it in step with vxCheckbox.
     */
    private String payWay;
    private String url="";
    /**
     * Product number from the Intent; the non-prescription branch of saveOrderDetail sends it as
     * the item's shopNum.
     */
    private String shopNum;
    private VersionUtils versionUtils = new VersionUtils();
    /**
     * Replaced in onCreate with the logged-in user's info; showAddress reads its "usernum" key and
     * saveOrder its "telphone" key.
     */
    private HashMap<String, String> map = new HashMap<>();
    private String isConfiguration ="true";
    /**
     * A non-null value sends saveOrderDetail down the prescription branch, which fetches the item
     * list from the server.
     */
    private String prescriptionnum;
    /**
     * Null until a saveOrder or saveFalseOrder response with code 200 sets it; wxPay, payV2 and
     * saveOrderDetail all send it, so they are only called from those responses.
     */
    private String OrderNum;
    /**
     * Address list from the latest showAddress response. It starts empty, so pressing pay before
     * the first response shows the "请添加地址" toast.
     */
    private List<AddAddressBean.DataBean> dataBeans = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_order);
        ButterKnife.bind(this);
        // Extras read: name, specifications, prescriptionnum, shopNum, price, url and
        // isconfiguration; any missing one yields null.
        Intent intent = getIntent();
        tvShopName.setText(intent.getStringExtra("name"));
        tvSpecifications.setText(intent.getStringExtra("specifications"));//规格
        prescriptionnum = intent.getStringExtra("prescriptionnum");//成药订单号
        shopNum = intent.getStringExtra("shopNum");
        // The price text must parse as a double, because the quantity listener multiplies it.
        tvPrice.setText(intent.getStringExtra("price"));//单价
        url=intent.getStringExtra("url");//图片路径
        productType= intent.getStringExtra("isconfiguration");
        // Only the file name of the path is kept and appended to the server's upload folder, e.g.
        // "a/b/pic.png" loads ".../upload/pic.png".
        if(url!=null){
            File file =new File(url);
            Glide.with(this).load("http://203.0.113.11:9012/OHES0504-web/upload/"+file.getName())
                    .into(ivProductPic);
        }

        linearLayout = (LinearLayout) findViewById(R.id.ll_address);
        linearLayout1 = (LinearLayout) findViewById(R.id.ll_add);
        addSubView = (AddSubView) findViewById(R.id.ddSubView);
        vxCheckbox = (CheckBox) findViewById(R.id.cb_gov);
        zfbCheckbox = (CheckBox) findViewById(R.id.cb_gov1);
        // Must run before showAddress, which reads map.get("usernum").
        map = versionUtils.getUserInfoAll(this);//获取登录的用户信息
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(AddAddressActivity.class,null);
            }
        });
        // The two checkboxes behave like a radio pair: each click sets the other one to the
        // opposite state. Unchecking WeChat therefore checks Alipay and sets payWay to "支付宝", so
        // one channel is always selected.
        vxCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vxCheckbox.isChecked()) {
                    zfbCheckbox.setChecked(false);
                    payWay="微信";
                }else {
                    zfbCheckbox.setChecked(true);
                    payWay="支付宝";
                }
            }
        });
        zfbCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zfbCheckbox.isChecked()) {
                    vxCheckbox.setChecked(false);
                    payWay="支付宝";
                }else {
                    vxCheckbox.setChecked(true);
                    payWay="微信";
                }
            }
        });
        //总价（数量跟价格）
        //先读一次进入把价格显示
        tvTotalPrice.setText(tvPrice.getText().toString());

        // The total is recomputed from scratch on every change as quantity times unit price, e.g.
        // 3 × 12.5 gives "37.5" and 3 × 12 gives "36.0". A non-numeric price text throws
        // NumberFormatException here.
        addSubView.setOnNumberChangeListener(new AddSubView.OnNumberChangeListener() {
            @Override
            public void onNumberChange(int value) {
                double totalPrice=0d;
                totalPrice += Double.valueOf(value)*Double.valueOf(tvPrice.getText().toString());
                tvTotalPrice.setText(String.valueOf(totalPrice));
            }
        });
        //先判断地址是否已有
        showAddress();
        // Registers with AppManager; wxPay removes it after sending the request, and mHandler
        // removes it after an Alipay payment succeeds.
        AppManager.getInstance().addActivity(this);

    }
    //转跳页面重新获取数据
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on resume, so an address just added in AddAddressActivity appears when the user
        // comes back.
        showAddress();
    }
    private void showAddress() {
        // Resyncs payWay from the WeChat checkbox before loading, so the label matches the visible
        // selection after returning to the screen.
        if (vxCheckbox.isChecked()) {
            payWay="微信";
        }else {
            payWay="支付宝";
        }
        String username = new VersionUtils().getUserInfo(this);
        // The user's phone goes in the query string, and userNum and memberNum go as form
        // parameters.
        OkHttpUtils.post()
                .url("http://203.0.113.11:9012/OHES0501-web/receivingAddress/getReceivingAddressList?telphone="+username)
                .addParams("userNum",map.get("usernum"))
                .addParams("memberNum",new VersionUtils().getMemberNum(this))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", e.getMessage());

            }

            @Override
            public void onResponse(String s, int i) {
                AddAddressBean addAddressBean = JSON.parseObject(s, new TypeReference<AddAddressBean>() {
                });

                dataBeans =addAddressBean.getData();
                // Only the first address is displayed. saveOrder later reads it back from these
                // TextViews, not from dataBeans.
                if (dataBeans.size() > 0) {//有地址
                    linearLayout.setVisibility(View.VISIBLE);
                    linearLayout1.setVisibility(View.GONE);
                    tvName.setText(dataBeans.get(0).getName());
                    tvAddress.setText(dataBeans.get(0).getNativePlace()+"  "+dataBeans.get(0).getAddress());
                    tvTelphone.setText(dataBeans.get(0).getTelphone());
                } else {//无地址
                    linearLayout.setVisibility(View.GONE);
                    linearLayout1.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Both checkbox branches do the same thing: pay needs at least one loaded address. saveOrder
     * picks the channel later, when its response arrives.
     */
    @OnClick({R.id.iv_addAddress, R.id.pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_addAddress:
                gotoActivity(AddAddressActivity.class,null);
                break;
            case R.id.pay:
                if (vxCheckbox.isChecked()){
                    if (dataBeans.size()>0){
                        saveOrder();
                    }else {
                        ToastUtils.showToastSafe(this,"请添加地址");
                    }
                }else {
                    if (dataBeans.size()>0){
                        saveOrder();
                    }else {
                        ToastUtils.showToastSafe(this,"请添加地址");
                    }
                }
                break;
        }
    }
    private IWXAPI api;
    /**
     * Asks the server to create a WeChat prepay order for OrderNum and sends the returned signed
     * fields to the WeChat app as a PayReq. No payment result is handled in this class; the
     * activity leaves AppManager once the request is sent.
     */
    private void wxPay() {

        OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/orderwx/Wxpay")
                .addParams("orderNum", OrderNum)//传订单号
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", "请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        com.alibaba.fastjson.JSONObject js = JSON.parseObject(response);
                        WxPayBean wxPayBean = JSON.parseObject(response, new TypeReference<WxPayBean>() {});

                        Toast.makeText(MakeOrderActivity.this, "获取订单中...", Toast.LENGTH_SHORT).show();

                        // A new IWXAPI is created on each response and kept in api.
                        api = WXAPIFactory.createWXAPI(MakeOrderActivity.this, "YOUR_WX_APP_ID");

                        // Any exception while building or sending the request is logged and shown
                        // as a toast, so the callback does not crash.
                        try {
                            // Null data means the server returned no prepay information; its
                            // "retmsg" is logged and the raw response is shown.
                            if (wxPayBean.getData() != null) {
                                PayReq req = new PayReq();
                                req.appId = wxPayBean.getData().getAppid();
                                req.partnerId = wxPayBean.getData().getPartnerid();
                                req.prepayId =wxPayBean.getData().getPrepayid();
                                req.nonceStr = wxPayBean.getData().getNoncestr();
                                req.timeStamp = wxPayBean.getData().getTimestamp();
                                req.packageValue = wxPayBean.getData().getPackageX();
                                req.sign = wxPayBean.getData().getSign();
                                // extData marks the request as an order payment, so whichever code
                                // receives the WeChat result can tell it apart.
                                req.extData = "OrderPay";
                                api.sendReq(req);
                                AppManager.getInstance().removeActivity(MakeOrderActivity.this);


                            } else {
                                Log.d("PAY_GET", "返回错误" + js.getString("retmsg"));
                                Toast.makeText(MakeOrderActivity.this, "返回错误" + response, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Log.e("PAY_GET", "异常：" + e.getMessage());
                            Toast.makeText(MakeOrderActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });

    }
    /**
     * Asks the server for signed Alipay order info for OrderNum, taken from the response's "data"
     * string. PayTask.payV2 blocks until the user leaves the Alipay screen, so it runs on a new
     * thread; the true argument asks the SDK to show its loading indicator.
     */
    public void payV2() {
        Log.e("OrderNum", OrderNum);
        OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/order/alipay")
                .addParams("orderNum",OrderNum)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("ContentValues", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject data = JSON.parseObject(response);
                String orderInfo =data.getString("data");

                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(MakeOrderActivity.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Log.i("msp", result.toString());

                        // The result map travels in obj and is tagged with SDK_PAY_FLAG, so
                        // handleMessage can read it back on the main thread.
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
    //获取阿里返回值
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {

            // This Handler is built while the activity is constructed on the main thread, so it
            // binds to that Looper, and these UI calls run there.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payResult.toString().replace(";","&");

                        // After a successful status, the server's "data" decides the next step.
                        // "验签失败" shows the raw response, and "支付成功" closes this flow and opens
                        // PayOkActivity. Any other status or reply leaves the screen unchanged.
                        OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/order/alipay1")
                                .build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                Log.e("ContentValues", e.getMessage());
                            }

                            @Override
                            public void onResponse(String s, int i) {
                                com.alibaba.fastjson.JSONObject js = JSON.parseObject(s);
                                if(js.getString("code").equals("200")){
                                    if(js.getString("data").equals("验签失败")){
                                        ToastUtils.showToastSafe(MakeOrderActivity.this,s);
                                    }else if(js.getString("data").equals("支付成功")){


                                        AppManager.getInstance().removeActivity(MakeOrderActivity.this);
                                        Intent intent = new Intent();
                                        // NO_HISTORY keeps PayOkActivity off the back stack once
                                        // the user navigates away from it.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        // Passes the displayed total, i.e. quantity × unit price,
                                        // as shown by the quantity listener.
                                        intent.putExtra("price",tvTotalPrice.getText().toString());
                                        intent.setClass(MakeOrderActivity.this,PayOkActivity.class);
                                        startActivity(intent);


                                    }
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
/*保存未支付订单*/
    private void saveFalseOrder() {
        //获取登录的用户名
        SharedPreferences sp = getSharedPreferences("user_info",MODE_PRIVATE);
        // Missing preference keys fall back to "" rather than null, so addParams always gets a
        // string.
        String userNum = sp.getString("usernum","");
        String username = sp.getString("username","");
        String telphone = new VersionUtils().getUserInfo(this);
        // Posts to the same endpoint as saveOrder but with isPay "false" and no productType. On
        // code 200 it stores OrderNum and saves the detail rows without starting any payment.
        OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/orderTable/saveOrderTable")
                .addParams("userNum",userNum)
                .addParams("username",username)
                .addParams("price",tvTotalPrice.getText().toString())
                .addParams("receivName",tvName.getText().toString())
                .addParams("teceivTelphone",tvTelphone.getText().toString())
                .addParams("teceivAddress",tvAddress.getText().toString())
                .addParams("payWay",payWay)
                .addParams("telphone",telphone)
                .addParams("isPay","false")

                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String s, int i) {
                OrderDetailsBean orderDetailsBean = JSON.parseObject(s, new TypeReference<OrderDetailsBean>() {});
                com.alibaba.fastjson.JSONObject js = JSON.parseObject(s);
                Log.e("neir",js.getString("code")+js.getString("data"));

                // Other response codes are ignored, and OrderNum keeps its previous value.
                if(orderDetailsBean.getCode()==200){
                    ToastUtils.showToastSafe(MakeOrderActivity.this,"保存成功");
                    OrderNum=orderDetailsBean.getData().getOrderNum();
                    saveOrderDetail();
                }
            }
        });



    }
    /**
     * Creates the order header, then starts payment and the detail rows. The two branches differ
     * only in productType: the Intent value, or the fixed "成品" when that value is null.
     */
    private void saveOrder() {
        //获取登录的用户名
        SharedPreferences sp = getSharedPreferences("user_info",MODE_PRIVATE);
        String userNum = sp.getString("usernum","");
        String username = sp.getString("username","");
        String telphone = new VersionUtils().getUserInfo(this);
        // productType is null only when the launching Intent lacked the "isconfiguration" extra.
        if (productType!=null){
            Log.e("productType",productType);
            // Receiver name, phone and address come from the TextViews filled by showAddress, and
            // price comes from tvTotalPrice.
            OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/orderTable/saveOrderTable")
                    .addParams("userNum",userNum)
                    .addParams("username",username)
                    .addParams("price",tvTotalPrice.getText().toString())
                    .addParams("telphone",telphone)
                    .addParams("receivName",tvName.getText().toString())
                    .addParams("teceivTelphone",tvTelphone.getText().toString())
                    .addParams("teceivAddress",tvAddress.getText().toString())
                    .addParams("payWay",payWay)
                    .addParams("telphone",map.get("telphone"))
                    .addParams("productType",productType)
                    .addParams("memberNum",new VersionUtils().getMemberNum(this))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.e("TAG", e.getMessage());

                }

                @Override
                public void onResponse(String s, int i) {
                    Log.e("JSON", s);
                    OrderDetailsBean orderDetailsBean = JSON.parseObject(s, new TypeReference<OrderDetailsBean>() {});
                    com.alibaba.fastjson.JSONObject js = JSON.parseObject(s);
                    Log.e("neir",js.getString("code")+js.getString("data"));

                    // OrderNum must be stored before wxPay, payV2 and saveOrderDetail run, because
                    // each of them sends it. The channel is read from vxCheckbox when the response
                    // arrives, not when pay was pressed.
                    if(orderDetailsBean.getCode()==200){
                        OrderNum=orderDetailsBean.getData().getOrderNum();
                        if (vxCheckbox.isChecked()) {
                            wxPay();
                        }else {
                            payV2();
                        }
                        // Runs right after the payment request starts; both are asynchronous, so
                        // the detail rows are saved while payment is in progress.
                        saveOrderDetail();

                    }


                }
            });


        }else{
            // Branch for an Intent without "isconfiguration"; the order is recorded as a finished
            // product.
            Log.e("productType","!!!!!!!!!!!!!!!!!!");


            OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/orderTable/saveOrderTable")
                    .addParams("userNum",userNum)
                    .addParams("username",username)
                    .addParams("price",tvTotalPrice.getText().toString())
                    .addParams("telphone",telphone)
                    .addParams("receivName",tvName.getText().toString())
                    .addParams("teceivTelphone",tvTelphone.getText().toString())
                    .addParams("teceivAddress",tvAddress.getText().toString())
                    .addParams("payWay",payWay)
                    .addParams("telphone",map.get("telphone"))
                    .addParams("productType","成品")
                    .addParams("memberNum",new VersionUtils().getMemberNum(this))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.e("TAG", e.getMessage());

                }

                @Override
                public void onResponse(String s, int i) {
                    Log.e("JSON", s);
                    OrderDetailsBean orderDetailsBean = JSON.parseObject(s, new TypeReference<OrderDetailsBean>() {});
                    com.alibaba.fastjson.JSONObject js = JSON.parseObject(s);
                    Log.e("neir",js.getString("code")+js.getString("data"));

                    // Same sequence as the other branch: store OrderNum, start the chosen payment,
                    // then save the detail rows.
                    if(orderDetailsBean.getCode()==200){
                        OrderNum=orderDetailsBean.getData().getOrderNum();
                        Log.e("productType",OrderNum);

                        if (vxCheckbox.isChecked()) {
                            wxPay();
                        }else {
                            payV2();
                        }
                        saveOrderDetail();

                    }


                }
            });


        }


    }

    /**
     * Writes the order's line items under OrderNum. A prescription order gets one row per item
     * from the server's prescription detail list, and any other order gets a single row built from
     * this screen.
     */
    private void saveOrderDetail() {

        //成药必须提供订单号prescriptionnum不是空,判断是不是成药 传成药订单号
        String value = null;
        if(null!=shopNum&&!shopNum.equals("")&& null!=shopNum ) {
            value = shopNum;
        }
        else {
            value = prescriptionnum;
        }

        // A null prescriptionnum means a single-product purchase, handled in the else branch.
        if(prescriptionnum!=null){

            SharedPreferences sp = getSharedPreferences("user_info",MODE_PRIVATE);
            String userNum = sp.getString("usernum","");
            String username = sp.getString("username","");
            String telphone = new VersionUtils().getUserInfo(this);
            //成药
            OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/prescriptionDetail/getPrescriptionDetailList")
                    .addParams("prescriptionNum",prescriptionnum)

                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {

                }

                @Override
                public void onResponse(String s, int i) {
                    PrescriptionDetailListBean PrescriptionDetailListBean = JSON.parseObject(s, new TypeReference<PrescriptionDetailListBean>() {});
                    com.alibaba.fastjson.JSONObject js = JSON.parseObject(s);
                    if (PrescriptionDetailListBean.getCode()==200){
                        List<PrescriptionDetailListBean.DataBean> detailListBeanList = PrescriptionDetailListBean.getData();
                        // One saveOrderDetail request is fired per item, without waiting for the
                        // previous one, so they finish in any order. An empty list posts nothing.
                        for (int j = 0; j < detailListBeanList.size(); j++) {
                            OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/orderDetail/saveOrderDetail")
                                    .addParams("orderNum", OrderNum)
                                    .addParams("shopNum", String.valueOf(detailListBeanList.get(j).getShopNum()))//商品编号
                                    .addParams("shopName", String.valueOf(detailListBeanList.get(j).getShopName()))
                                    .addParams("price",String.valueOf( detailListBeanList.get(j).getPrice()))
                                    .addParams("url",String.valueOf( detailListBeanList.get(j).getUrl()))
                                    .addParams("specifications", String.valueOf(detailListBeanList.get(j).getSpecifications()))//多选数据
                                    .addParams("num",String.valueOf(detailListBeanList.get(j).getNum()))
                                    .addParams("productType", productType)
                                    .build().execute(new StringCallback() {

                                @Override
                                public void onError(Call call, Exception e, int i) {
                                    Log.e("TAG", e.getMessage());

                                }

                                @Override
                                public void onResponse(String s, int i) {
                                    OrderDetailsBean orderDetailsBean = JSON.parseObject(s, new TypeReference<OrderDetailsBean>() {});
                                    com.alibaba.fastjson.JSONObject js = JSON.parseObject(s);
                                    Log.e("neir",prescriptionnum+js.getString("code")+js.getString("data"));

                                    orderDetailsBean.getCode();
                                }});



                        }
                    }else if (PrescriptionDetailListBean.getCode()==500){
                        Log.e("ContentValues", js.getString("code")+"失败");
                        Log.e("ContentValues", js.getString("msg")+"失败");

                    }


                }
            });


        }else {
            // Single-product row: price is the unit price text, not the total, and num is the
            // current quantity. For example, 3 units at 12.5 send price "12.5" and num "3".
            OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/orderDetail/saveOrderDetail")
                    .addParams("orderNum", OrderNum)
                    .addParams("shopNum",shopNum)//商品编号
                    .addParams("shopName", tvShopName.getText().toString())
                    .addParams("price",tvPrice.getText().toString())
                    .addParams("url",url)
                    .addParams("specifications", tvSpecifications.getText().toString())//多选数据
                    .addParams("num", String.valueOf(addSubView.getValue()))
                    .addParams("productType","成品")
                    .build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.e("TAG", e.getMessage());

                }

                @Override
                public void onResponse(String s, int i) {
                    // The parsed response is only logged; a failed row does not stop payment or
                    // alter the order.
                    OrderDetailsBean orderDetailsBean = JSON.parseObject(s, new TypeReference<OrderDetailsBean>() {});
                    com.alibaba.fastjson.JSONObject js = JSON.parseObject(s);
                    Log.e("neir",prescriptionnum+js.getString("code")+js.getString("data"));

                    orderDetailsBean.getCode();
                }});
        }

    }

}
