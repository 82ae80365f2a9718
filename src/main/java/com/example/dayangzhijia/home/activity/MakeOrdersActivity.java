/*
 * Runs the checkout screen for an order that already exists. The order number, id and price arrive
 * through the launching Intent and stay in fields used by every request. The screen loads the
 * user's first saved delivery address and offers two payment checkboxes that exclude each other.
 * On pay it posts the address and payment choice to the order-update endpoint, then starts either
 * WeChat Pay, from server-signed fields, or Alipay, whose result comes back from a worker thread
 * through mHandler. Tapping the order row opens a bottom popup listing the order's items.
 */
package com.example.dayangzhijia.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.base.BaseActivity;
import com.example.dayangzhijia.home.adapter.OrdersAdapter;
import com.example.dayangzhijia.home.bean.AddAddressBean;
import com.example.dayangzhijia.home.bean.OrderDatialTableBean;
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

import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Uses BaseActivity's gotoActivity and gotoDelActivity helpers to open AddAddressActivity with no
 * extras.
 */
public class MakeOrdersActivity extends BaseActivity {

    /**
     * Read from the "OrderNum" extra in onCreate and null if that extra is missing. It is posted
     * as "orderNum" to the update, WeChat and Alipay endpoints and as "OrderNum" to the
     * detail-list endpoint.
     */
    private String OrderNum;
    private String prescriptionnum;//处方号
    private String shopNum;//张店号
    private LinearLayout linearLayout;
    private LinearLayout linearLayout1;
    private CheckBox vxCheckbox;
    private CheckBox zfbCheckbox;
    private RecyclerView mRecyclerView;
    private List<OrderDatialTableBean.DataBean> listBean;
    private OrdersAdapter adapter;
    private ImageView ivCenter;
    private TranslateAnimation animation;
    private AddSubView addSubView;
    private PopupWindow popupWindow ;
    private View popupView;
    /**
     * Holds the WeChat or Alipay label shown in the strings below. showAddress sets it from the
     * checkbox state, the two checkbox listeners update it, and updateOrder sends it to the
     * server.
     */
    private String payWay;
    /**
     * Value of Message.what that marks the Alipay result passed from the pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Rebuilt from WXAPIFactory on every WeChat order response, so it is null until the first one
     * arrives.
     */
    private IWXAPI api;
    private String id;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_telphone)
    TextView tvTelphone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_addAddress)
    ImageView ivAddAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.ll_orders)
    LinearLayout llOrders;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.cb_gov)
    CheckBox cbGov;
    @BindView(R.id.cb_gov1)
    CheckBox cbGov1;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.tv_specifications)
    TextView tvSpecifications;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_orders);
        ButterKnife.bind(this);
        // These look up the same ids already bound by ButterKnife to llAddress, llAdd, cbGov and
        // cbGov1, so each pair of names points at one view.
        linearLayout = findViewById(R.id.ll_address);
        linearLayout1 = findViewById(R.id.ll_add);
        vxCheckbox = findViewById(R.id.cb_gov);
        zfbCheckbox = findViewById(R.id.cb_gov1);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(AddAddressActivity.class,null);
            }
        });
        // Clearing one box checks the other, so after a click on either box exactly one of them is
        // checked and payWay names it. For example, unticking WeChat ticks Alipay and sets the
        // Alipay label.
        vxCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(vxCheckbox.isChecked()){
                    zfbCheckbox.setChecked(false);
                    payWay = "微信";
                }else {
                    zfbCheckbox.setChecked(true);
                    payWay = "支付宝";
                }
            }
        });
        zfbCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(zfbCheckbox.isChecked()){
                    vxCheckbox.setChecked(false);
                    payWay = "支付宝";
                }else {
                    vxCheckbox.setChecked(true);
                    payWay = "微信";
                }
            }
        });
        // The same "price" extra fills both the unit price and the total. A missing extra gives
        // null, which the TextView shows as empty.
        Intent intent=getIntent();
        OrderNum = intent.getStringExtra("OrderNum");

        tvPrice.setText(intent.getStringExtra("price"));
        tvTotalPrice.setText(intent.getStringExtra("price"));
        id = intent.getStringExtra("id");
        // Only payWay is set synchronously here. The address request completes later, so the name,
        // phone and address logged on the next line are whatever the layout held before the
        // response.
        showAddress();
        Log.e("~~~",id+"id"+OrderNum+"OrderNum"+tvName.getText().toString()+"tvName"+tvTelphone.getText().toString()+"tvTelphone"
                +tvAddress.getText().toString()+"tvAddress"+payWay+"payWay");
        // Registers this screen with AppManager. wxPay removes it again after handing the request
        // to WeChat.
        AppManager.getInstance().addActivity(MakeOrdersActivity.this);
    }


    /**
     * Sends the order id, the order number, the receiver fields as currently shown in the three
     * text views, and payWay. Parameter names go exactly as written. The reply is only logged, and
     * nothing on screen changes whatever the code.
     */
    private void updateOrder(){
        Log.e("id",id);
        OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/orderTable/updateOrderTable")
                .addParams("id",id)
                .addParams("orderNum",OrderNum)
                .addParams("receivName",tvName.getText().toString())
                .addParams("teceivTelphone",tvTelphone.getText().toString())
                .addParams("teceivAddress",tvAddress.getText().toString())
                .addParams("payWay",payWay)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG",String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String s, int i) {
                JSONObject jsonObject = JSON.parseObject(s);
                Log.e("","修改地址"+s);
                if (jsonObject.getString("code").equals("200")){
                    Log.e("","修改地址");
                }
            }
        });
    }
    /**
     * Sets payWay from the WeChat checkbox, then fetches the saved addresses. The request uses the
     * phone number from VersionUtils, passed in the query string rather than as a form parameter.
     */
    private void showAddress() {
        if (vxCheckbox.isChecked()){
            payWay = "微信";
        }else{
            payWay = "支付宝";
        }
        String username = new VersionUtils().getUserInfo(this);
        OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/receivingAddress/getReceivingAddressList"+"?telphone="+username)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG",String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String s, int i) {
                AddAddressBean addAddressBean = JSON.parseObject(s, new TypeReference<AddAddressBean>() {
                });
                List<AddAddressBean.DataBean> dataBeans = addAddressBean.getData();
                // Only the first returned address is shown; the address line joins the native
                // place and the address with two spaces. An empty list hides the address row and
                // shows the add-address row instead.
                if (dataBeans.size()>0){
                    linearLayout.setVisibility(View.VISIBLE);
                    linearLayout1.setVisibility(View.GONE);
                    tvName.setText(dataBeans.get(0).getName());
                    tvAddress.setText(dataBeans.get(0).getNativePlace()+"  "+dataBeans.get(0).getAddress());
                    tvTelphone.setText(dataBeans.get(0).getTelphone());
                }else{
                    linearLayout.setVisibility(View.GONE);
                    linearLayout1.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * ButterKnife binds this handler to four ids. R.id.ll_payway has no case, so a click on it
     * changes nothing here.
     */
    @OnClick({R.id.ll_orders, R.id.iv_addAddress,R.id.pay, R.id.ll_payway})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_orders:
                showOrders();
                break;
            case R.id.iv_addAddress:
                gotoDelActivity(AddAddressActivity.class, null);
                break;
            // Both branches post the order update and then start payment at once. Each call only
            // queues an asynchronous request, and neither waits for the other's reply.
            case R.id.pay:
                if (vxCheckbox.isChecked()) {
                    updateOrder();
                    wxPay();
                }else {
                    updateOrder();
                payV2(view);
                }
                break;
        }
    }

    /**
     * Posts the order number and parses the reply twice: as a raw JSONObject for "retmsg" and as a
     * WxPayBean for the payment fields. Non-null data fills a PayReq that goes to the WeChat app.
     * Null data shows the whole reply in a toast. Any exception while building or sending is
     * caught and toasted.
     */
    private void wxPay() {
        OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/orderwx/Wxpay")
                .addParams("orderNum",OrderNum)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG","请求失败");
            }

            @Override
            public void onResponse(String s, int i) {
                JSONObject jsonObject = JSON.parseObject(s);
                WxPayBean wxPayBean = JSON.parseObject(s, new TypeReference<WxPayBean>() {
                });
                Toast.makeText(MakeOrdersActivity.this, "获取订单中...", Toast.LENGTH_SHORT).show();
                api = WXAPIFactory.createWXAPI(MakeOrdersActivity.this, "YOUR_WECHAT_APP_ID");
                try {
                    if(wxPayBean.getData() != null){
                        PayReq request = new PayReq();
                        request.appId = wxPayBean.getData().getAppid();//微信平台appid
                        request.partnerId =wxPayBean.getData().getPartnerid() ;// 微信支付分配的商户号
                        request.prepayId= wxPayBean.getData().getPrepayid() ;// 预支付订单号，app服务器调用“统一下单”接口获取
                        request.nonceStr= wxPayBean.getData().getNoncestr();//随机字符串，不长于32位，服务器小哥会给咱生成
                        request.timeStamp= wxPayBean.getData().getTimestamp() ;//时间戳，app服务器小哥给出
                        request.packageValue = wxPayBean.getData().getPackageX() ;//扩展字段，由服务器给出
                        request.sign= wxPayBean.getData().getSign() ;//商家根据财付通文档填写的数据和签名
                        request.extData      = "app data"; // optional
                        api.sendReq(request);
                        // Drops this screen from AppManager's list once the request is handed to
                        // WeChat. The activity itself is not finished here.
                        AppManager.getInstance().removeActivity(MakeOrdersActivity.this);
                    }else{
                        Log.d("PAY_GET", "返回错误"+jsonObject.getString("retmsg"));
                        Toast.makeText(MakeOrdersActivity.this, "返回错误"+s, Toast.LENGTH_SHORT).show();
                    }
                }catch(Exception e){
                    Log.e("PAY_GET", "异常："+e.getMessage());
                    Toast.makeText(MakeOrdersActivity.this, "异常："+e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds a new popup on every tap. It is shown at once, while the item list is filled only
     * when the detail request answers. The slide animation moves the content from one parent
     * height below (Y from 1f to 0f) up to its resting place.
     */
    private void showOrders() {
        popupView = View.inflate(this,R.layout.popupwindow_orders,null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置popupWindow显示的动画
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
        // The slide lasts 200 ms and starts slowly, then speeds up.
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        mRecyclerView = popupView.findViewById(R.id.recycler_view);
        ivCenter = popupView.findViewById(R.id.tv_center);//中间看不到的
        // A background drawable, together with focusable and outside-touchable, lets a touch
        // outside the popup or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        String username = new VersionUtils().getUserInfo(this);
        OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/orderDetail/getOrderDetailList")
                .addParams("OrderNum",OrderNum)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG",String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String s, int i) {
                Log.e("购物车",s+username);
                OrderDatialTableBean orderDatialTableBean = JSON.parseObject(s, new TypeReference<OrderDatialTableBean>() {
                });
                JSONObject jsonObject = JSON.parseObject(s);
                // The adapter is set only for code 200 with a non-empty list. Any other reply
                // leaves the RecyclerView without an adapter, so the popup shows no items.
                if (orderDatialTableBean.getCode()==200){
                    listBean = orderDatialTableBean.getData();;
                    if (listBean.size()>0){
                        adapter = new OrdersAdapter(MakeOrdersActivity.this, listBean);
                        mRecyclerView.setAdapter(adapter);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(MakeOrdersActivity.this, LinearLayoutManager.VERTICAL, false));
                    }
                }
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOutsideTouchable(true);

        // The hidden centre view closes the popup. It plays the slide animation on the content and
        // dismisses the window right away.
        ivCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupView.startAnimation(animation);
                popupWindow.dismiss();
            }
        });
        //设置PopupWindow显示在底部居中位置
        popupWindow.showAtLocation((View) findViewById(R.id.ll_orders), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
        // The ll_orders view only supplies the window token. Gravity places the popup at the
        // bottom centre of the screen, and the slide starts after it is shown.
        popupView.startAnimation(animation);
    }

    /**
     * Created as a field initializer while the activity is built on the main thread, so it binds
     * to the main Looper. handleMessage can therefore touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the success status leads to the server check below; any other status
                    // ends the message with no feedback to the user.
                    final String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        String rawniu = payResult.toString();
                        String raw = rawniu.replace(";","&");
                        // Asks the server to confirm the payment. A code of "200" with data
                        // meaning "signature check failed" toasts the whole reply. Data meaning
                        // "payment succeeded" opens PayOkActivity with the shown total. Any other
                        // reply does nothing.
                        OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/order/alipay1")
                                .build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                Log.e("ContentValues",String.valueOf(e.getMessage()));
                            }

                            @Override
                            public void onResponse(String s, int i) {
                                JSONObject jsonObject = JSON.parseObject(s);
                                if (jsonObject.getString("code").equals("200")){
                                    if (jsonObject.getString("data").equals("验签失败")){
                                        ToastUtils.showToastSafe(MakeOrdersActivity.this, s);
                                    }else if (jsonObject.getString("data").equals("支付成功")){
                                        Intent intent = new Intent();
                                        // NO_HISTORY keeps PayOkActivity out of the back stack
                                        // once the user leaves it.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        intent.putExtra("price",tvTotalPrice.getText().toString());
                                        intent.setClass(MakeOrdersActivity.this, PayOkActivity.class);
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

    /**
     * Posts the order number and reads the signed Alipay order string from the reply's "data"
     * field. PayTask.payV2 blocks until the user leaves the Alipay flow, so it runs on a new
     * thread. Its result map goes to mHandler under SDK_PAY_FLAG.
     */
    public void payV2(View v) {
        OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/order/alipay")
                .addParams("orderNum",OrderNum)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("ContentValues",String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String s, int i) {
                JSONObject jsonObject = JSON.parseObject(s);
                final String orderInfo = jsonObject.getString("data");
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(MakeOrdersActivity.this);
                        // The true argument asks the SDK to show its own loading indicator while
                        // it starts the payment.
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
}
