/*
 * Shows one order's details and offers edit, cancel and pay-again actions, all through HTTP
 * requests parsed with fastjson. The launching intent supplies the order's id, order number and
 * recipient details. onCreate then starts three independent requests: recommended products for a
 * grid, the order header, and the order's line items for a RecyclerView. Their responses can
 * arrive in any order. Pay again saves a new order using the displayed total, copies every loaded
 * line item into it, and opens MakeOrdersActivity. That path depends on listBean, so it only works
 * after the line-item request has returned items.
 */
package com.example.dayangzhijia.home.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.adapter.OrdersAdapter;
import com.example.dayangzhijia.home.adapter.ProductAdapter;
import com.example.dayangzhijia.home.bean.OrderDatialTableBean;
import com.example.dayangzhijia.home.bean.OrderDetailsBean;
import com.example.dayangzhijia.home.bean.OrderTableBean;
import com.example.dayangzhijia.home.bean.ProductBean;
import com.example.dayangzhijia.utils.ToastUtils;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class MyOrederDetailActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_telphone)
    TextView tvTelphone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_orderNum)
    TextView tvOrderNum;
    @BindView(R.id.tv_orderTime)
    TextView tvOrderTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_need)
    TextView tvNeed;
    @BindView(R.id.btn_center)
    Button btnCenter;
    @BindView(R.id.btn_paytoo)
    Button btnPaytoo;
    @BindView(R.id.btn_edt)
    Button btnEdt;

    private RecyclerView mRecyclerView;
    private OrdersAdapter adapter;
    private ProductAdapter productAdapter;
    private GridView gridView;
    /**
     * Database id of the order on screen, taken from the intent and sent when cancelling.
     */
    private String id;
    /**
     * Order number from the intent; it keys the header, line-item and edit requests.
     */
    private String OrderNum;
    /**
     * Number of the new order created by saveOrder; getPayProduct sends it with each copied line
     * item.
     */
    private String OrderNum1;
    /**
     * Id of that new order, passed on to MakeOrdersActivity.
     */
    private String id1;
    /**
     * Null until showShopDetail gets a "200" reply. Afterwards it holds that order's line items,
     * which getPayProduct copies.
     */
    private List<OrderDatialTableBean.DataBean> listBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_oreder_detail);
        ButterKnife.bind(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        gridView = (GridView) findViewById(R.id.gd_view);
        final Intent intent = getIntent();
        // The extra keys must match exactly, spelling included, the ones the launching screen puts
        // into the intent.
        id = intent.getStringExtra("id");
        OrderNum = intent.getStringExtra("OrderNum");
        tvName.setText(intent.getStringExtra("receivName"));
        tvTelphone.setText(intent.getStringExtra("teceivTelphone"));
        tvAddress.setText(intent.getStringExtra("teceivAddress"));
        Log.e("OrderNum", OrderNum);
        // The three loads start one after another without waiting, so none of them can rely on
        // another having finished.
        showProductTwo();
        showShop();
        showShopDetail();
    }


    /*
   获取订单表
    */
    private void showShop() {
        OkHttpUtils.post()
                .url("http://203.0.113.10:9012/OHES0501-web/orderTable/getOrderTableList")
                .addParams("OrderNum", OrderNum)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        OrderTableBean orderTableBean = JSON.parseObject(response, new TypeReference<OrderTableBean>() {
                        });
                        // The code here is checked as an int on the typed bean, unlike the string
                        // comparison used in centerOrder.
                        if (orderTableBean.getCode() == 200) {
                            if (orderTableBean.getData().size() > 0) {
                                // Only the first returned record fills the header fields.
                                tvOrderNum.setText(orderTableBean.getData().get(0).getOrderNum());
                                tvOrderTime.setText(orderTableBean.getData().get(0).getOrderTime());
                                tvPrice.setText(String.valueOf(orderTableBean.getData().get(0).getPrice()));
                                // The total shows the same order price as the price field. This
                                // text is later sent as the price of the pay-again order.
                                tvTotalPrice.setText(String.valueOf(orderTableBean.getData().get(0).getPrice()));
                                // Orders already marked as delivered hide the edit button; the
                                // other buttons stay visible.
                                if(orderTableBean.getData().get(0).isIsDelivery()){
                                    btnEdt.setVisibility(View.GONE);
                                }
                            }

                        }
                    }
                });
    }


    /*
   获取某个订单的详细
    */
    private void showShopDetail() {
        // The value from getUserInfo is used only in the log line below; the request itself is
        // keyed by OrderNum alone.
        String username = new VersionUtils().getUserInfo(MyOrederDetailActivity.this);
        OkHttpUtils.post()
                .url("http://203.0.113.10:9012/OHES0501-web/orderDetail/getOrderDetailList")
                .addParams("OrderNum", OrderNum)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("购物车", response + username);

                        OrderDatialTableBean orderDatialTableBean = JSON.parseObject(response,
                                new TypeReference<OrderDatialTableBean>() {
                        });
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (orderDatialTableBean.getCode() == 200) {
                            // listBean is assigned on any "200" reply, so an empty list is stored
                            // as empty rather than left null.
                            listBean = orderDatialTableBean.getData();
                            // With no items, the RecyclerView is left without an adapter and shows
                            // nothing.
                            if (listBean.size() > 0) {
                                adapter = new OrdersAdapter(MyOrederDetailActivity.this, listBean);
                                mRecyclerView.setAdapter(adapter);
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(MyOrederDetailActivity.this, LinearLayoutManager.VERTICAL, false));
                            }


                        }
                    }
                });
    }


  /*
    推荐商品
     */
    private void showProductTwo() {
        OkHttpUtils.post()
                .url("http://203.0.113.10:9012/OHES0501-web/productOnShelf/getProductOnShelfList1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processData(response);
                    }
                });
    }

    /**
     * Fills the recommendation grid straight from the parsed data without checking the response
     * code. The item click listener does nothing.
     */
    private void processData(final String response) {
        final ProductBean productBean = JSON.parseObject(response, new TypeReference<ProductBean>() {
        });
        productAdapter = new ProductAdapter(MyOrederDetailActivity.this, productBean.getData());
        productAdapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
            }
        });
        gridView.setAdapter(productAdapter);
    }

    /**
     * One handler serves the three action buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.btn_edt, R.id.btn_center, R.id.btn_paytoo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_edt:
                Intent intent = new Intent();
                intent.setClass(MyOrederDetailActivity.this, ChangeOrdersActivity.class);
                // The edit screen receives only the order number.
                intent.putExtra("OrderNum", OrderNum);
                startActivity(intent);
                break;
            case R.id.btn_center:
                centerOrder();
                break;
            case R.id.btn_paytoo:
                saveOrder();
                break;
        }

    }

    /*
    取消订单
     */
    private void centerOrder() {
        // Marks the order as cancelled by sending its id with isCancels "true". On success it only
        // shows a toast; the screen is not refreshed.
        OkHttpUtils.post()
                .url("http://203.0.113.10:9012/OHES0501-web/orderTable/updateOrderTable")
                .addParams("id",id)
                .addParams("isCancels","true")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                       if (jsonObject.getString("code").equals("200")){
                           ToastUtils.showToastSafe(MyOrederDetailActivity.this, "取消成功");
                       }

                    }
                });
    }
    /*
    保存订单表
     */
    public void saveOrder() {
        // userNum and username come from the "user_info" preferences and default to "" when
        // missing. The phone number comes from VersionUtils.
        SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
        String userNum = sp.getString("usernum", "");
        String username = sp.getString("username", "");
        String telphone = new VersionUtils().getUserInfo(MyOrederDetailActivity.this);
        OkHttpUtils.post()
                .url("http://203.0.113.10:9012/OHES0501-web/orderTable/saveOrderTable")
                .addParams("userNum", userNum)
                .addParams("username", username)
                .addParams("price", tvTotalPrice.getText().toString())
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
                        final JSONObject jsonObject = JSON.parseObject(response);

                        Log.e("neir", jsonObject.getString("code") + jsonObject.getString("data"));
                        if (orderDetailsBean.getCode() == 200) {
                            ToastUtils.showToastSafe(MyOrederDetailActivity.this, "保存成功");
                            // The new order's number and id must be stored before getPayProduct
                            // runs, because it reads both fields.
                            OrderNum1 = orderDetailsBean.getData().getOrderNum();
                            id1 = String.valueOf(orderDetailsBean.getData().getId());
                            getPayProduct();
                        }
                    }
                });
    }







    public void getPayProduct() {
        // Does nothing when the line items are not loaded yet or the order has none, so no next
        // screen opens in that case.
        if (listBean != null && listBean.size() > 0) {
            for (int i = 0; i < listBean.size(); i++) {
                // Sends one save request per line item, each copying the item's fields under the
                // new order number. String.valueOf turns a null object field into the text "null".
                OkHttpUtils.post()
                        .url("http://203.0.113.10:9012/OHES0501-web/orderDetail/saveOrderDetail")
                        .addParams("orderNum", OrderNum1)
                        .addParams("shopNum", String.valueOf(listBean.get(i).getShopNum()))
                        .addParams("shopName", String.valueOf(listBean.get(i).getShopName()))
                        .addParams("price", String.valueOf(listBean.get(i).getPrice()))
                        .addParams("url", String.valueOf(listBean.get(i).getUrl()))
                        .addParams("specifications", String.valueOf(listBean.get(i).getSpecifications()))
                        .addParams("num", String.valueOf(listBean.get(i).getNum()))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                OrderDetailsBean orderDetailsBean = JSON.parseObject(response, new TypeReference<OrderDetailsBean>() {
                                });
                                final JSONObject jsonObject = JSON.parseObject(response);

                                Log.e("neir", jsonObject.getString("code") + jsonObject.getString("data"));
                                if (orderDetailsBean.getCode() == 200) {
                                    // A success toast appears once for each saved line item.
                                    ToastUtils.showToastSafe(MyOrederDetailActivity.this, "保存成功");
                                }
                            }
                        });
            }

            // Starts right after all line-item requests are queued, without waiting for their
            // replies, so the next screen may open before the details are saved.
            Intent intent = new Intent();
            intent.setClass(MyOrederDetailActivity.this, MakeOrdersActivity.class);
            intent.putExtra("OrderNum",OrderNum1);
            intent.putExtra("id",id1);
            intent.putExtra("price",tvTotalPrice.getText().toString());
            startActivity(intent);

        }

    }

    /**
     * The back icon closes this screen and returns to the previous activity.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
