/*
 * Shows the signed-in user's orders in a vertical list, with five radio buttons that each reload
 * it under a different filter. Each loader reads the user number from the "user_info" preferences,
 * posts it with its own filter flags to the same order-list endpoint, and on a reply with code 200
 * either fills the RecyclerView with a new OrderDetailsAdapter or shows the empty-state layout
 * instead. The unfiltered list loads from onCreate and again from every onResume, so on first
 * launch two identical requests go out and whichever reply lands last sets the adapter. The list
 * view and the empty view are always switched as a pair, so exactly one of them is visible after a
 * successful reply.
 */
package com.example.dayangzhijia.home.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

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
import com.example.dayangzhijia.home.adapter.OrderDetailsAdapter;
import com.example.dayangzhijia.home.bean.OrderTableBean;
import com.example.dayangzhijia.utils.AppManager;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class OrderDetailsActivity extends AppCompatActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Replaced with a new instance on every successful non-empty reply, whichever filter made the
     * request.
     */
    private OrderDetailsAdapter adapter;
    @BindView(R.id.rb_qb)
    RadioButton rbQb;
    @BindView(R.id.rb_dfk)
    RadioButton rbDfk;
    @BindView(R.id.rb_dsk)
    RadioButton rbDsk;
    @BindView(R.id.rb_ywc)
    RadioButton rbYwc;
    @BindView(R.id.rb_yqx)
    RadioButton rbYqx;
    /**
     * Empty-state layout shown in place of the list when a reply carries zero orders; it is looked
     * up by hand, not through ButterKnife.
     */
    private LinearLayout linearLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // Views must be bound before any reply arrives, since every response handler touches
        // recyclerView.
        ButterKnife.bind(this);
        // load all orders
        showOrderDetail();
        linearLayout = (LinearLayout) findViewById(R.id.LL_empty_address);

        // Calls removeAll on the shared AppManager, the same registry PayOkActivity adds itself to
        // before opening this screen.
        AppManager.getInstance().removeAll();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Always reloads the unfiltered list on return to this screen, whichever radio button was
        // last chosen.
        showOrderDetail();
    }

    /**
     * Loads every order for the user, as sent with no filter flag besides userNum.
     */
    private void showOrderDetail() {
        SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // With no stored user number the default "" is still sent as userNum.
        String userNum = sp.getString("usernum", "");
        sp.getString("username", "");
        VersionUtils versionUtils = new VersionUtils();
        versionUtils.getUserInfo(this);


        String uri = "http://203.0.113.10:9012/OHES0501-web/orderTable/getOrderTableList";
        // The user number travels as a POST form field, not in the URL.
        OkHttpUtils.post().url(uri)
                .addParams("userNum", userNum)
                .build()
                .execute(new StringCallback() {
                    // A failed request leaves the current list and visibility exactly as they
                    // were.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is parsed twice: the typed bean drives the logic and the raw
                        // JSONObject only feeds the log line below.
                        OrderTableBean orderTableBean = JSON.parseObject(response, new TypeReference<OrderTableBean>() {
                        });
                        JSONObject jsonObject = JSON.parseObject(response);
                        Log.e("neir", jsonObject.getString("code") + jsonObject.getString("data") + response);
                        // Any code other than 200 leaves the screen unchanged, so a previous
                        // filter's results can stay visible.
                        if (orderTableBean.getCode() == 200) {
                            List<OrderTableBean.DataBean> dataBeanList = orderTableBean.getData();
                            // An empty list, for example a reply with code 200 and data [], hides
                            // the list and shows the empty-state layout.
                            if (dataBeanList.size() > 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                linearLayout.setVisibility(View.GONE);
                                adapter = new OrderDetailsAdapter(OrderDetailsActivity.this, dataBeanList);
                                // Item taps are received but do nothing on this screen.
                                adapter.setOnItemClickListener(new OrderDetailsAdapter.OnItemClickListener() {

                                    @Override
                                    public void onClick(int i) {

                                    }
                                });
                                // The adapter is set before the layout manager; both are recreated
                                // on each reply, so scroll position is not kept across reloads.
                                recyclerView.setAdapter(adapter);
                                // vertical list
                                recyclerView.setLayoutManager(new LinearLayoutManager(OrderDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
                            } else {
                                // Both views are switched together so the empty layout never
                                // overlaps a stale list.
                                linearLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }


                    }
                });
    }

    /**
     * Same flow as showOrderDetail but adds isPay=false, so the server is asked only for orders
     * with that payment flag.
     */
    private void showOrderDfkDetail() {
        SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userNum = sp.getString("usernum", "");
        sp.getString("username", "");
        VersionUtils versionUtils = new VersionUtils();
        versionUtils.getUserInfo(this);


        String uri = "http://203.0.113.10:9012/OHES0501-web/orderTable/getOrderTableList";
        // Filter values are sent as the strings "false" and "true", not as booleans.
        OkHttpUtils.post().url(uri)
                .addParams("userNum", userNum)
                .addParams("isPay", "false")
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
                        // Same rule as the other loaders: only code 200 touches the views.
                        if (orderTableBean.getCode() == 200) {
                            List<OrderTableBean.DataBean> dataBeanList = orderTableBean.getData();
                            if (dataBeanList.size() > 0) {
                                linearLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                adapter = new OrderDetailsAdapter(OrderDetailsActivity.this, dataBeanList);
                                adapter.setOnItemClickListener(new OrderDetailsAdapter.OnItemClickListener() {

                                    @Override
                                    public void onClick(int i) {

                                    }
                                });
                                recyclerView.setAdapter(adapter);
                                // vertical list
                                recyclerView.setLayoutManager(new LinearLayoutManager(OrderDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
                            } else {
                                linearLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }


                    }
                });
    }

    /**
     * Same flow with isPay=true and isDelivery=true sent together; the server applies both flags
     * to one request.
     */
    private void showOrderDshDetail() {
        SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userNum = sp.getString("usernum", "");
        sp.getString("username", "");
        VersionUtils versionUtils = new VersionUtils();
        versionUtils.getUserInfo(this);


        String uri = "http://203.0.113.10:9012/OHES0501-web/orderTable/getOrderTableList";
        // Both flags are form fields on a single POST, so this is one query, not two merged lists.
        OkHttpUtils.post().url(uri)
                .addParams("userNum", userNum)
                .addParams("isPay", "true")
                .addParams("isDelivery", "true")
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
                        if (orderTableBean.getCode() == 200) {
                            List<OrderTableBean.DataBean> dataBeanList = orderTableBean.getData();
                            if (dataBeanList.size() > 0) {
                                linearLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                adapter = new OrderDetailsAdapter(OrderDetailsActivity.this, dataBeanList);
                                adapter.setOnItemClickListener(new OrderDetailsAdapter.OnItemClickListener() {

                                    @Override
                                    public void onClick(int i) {

                                    }
                                });
                                recyclerView.setAdapter(adapter);
                                // vertical list
                                recyclerView.setLayoutManager(new LinearLayoutManager(OrderDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
                            } else {
                                linearLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }


                    }
                });
    }

    /**
     * Same flow with isPay=true and isDone=true; unlike the other loaders, it logs failures.
     */
    private void showOrderYwcDetail() {
        SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userNum = sp.getString("usernum", "");
        sp.getString("username", "");
        VersionUtils versionUtils = new VersionUtils();
        versionUtils.getUserInfo(this);


        String uri = "http://203.0.113.10:9012/OHES0501-web/orderTable/getOrderTableList";
        OkHttpUtils.post().url(uri)
                .addParams("userNum", userNum)
                .addParams("isPay", "true")
                .addParams("isDone", "true")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // String.valueOf turns a null exception message into the text "null", so
                        // the log call always gets a non-null string.
                        Log.e("TAG", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The parsed bean and its code decide what is shown; the JSONObject is
                        // again only for logging.
                        OrderTableBean orderTableBean = JSON.parseObject(response, new TypeReference<OrderTableBean>() {
                        });
                        JSONObject jsonObject = JSON.parseObject(response);
                        Log.e("neir", jsonObject.getString("code") + jsonObject.getString("data") + response);
                        if (orderTableBean.getCode() == 200) {
                            List<OrderTableBean.DataBean> dataBeanList = orderTableBean.getData();
                            if (dataBeanList.size() > 0) {
                                linearLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                adapter = new OrderDetailsAdapter(OrderDetailsActivity.this, dataBeanList);
                                adapter.setOnItemClickListener(new OrderDetailsAdapter.OnItemClickListener() {

                                    @Override
                                    public void onClick(int i) {

                                    }
                                });
                                recyclerView.setAdapter(adapter);
                                // vertical list
                                recyclerView.setLayoutManager(new LinearLayoutManager(OrderDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
                            } else {
                                linearLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }


                    }
                });
    }

    /**
     * Same flow with only isCancels=true added; no isPay flag is sent for this filter.
     */
    private void showOrderYqxDetail() {
        SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userNum = sp.getString("usernum", "");
        sp.getString("username", "");
        VersionUtils versionUtils = new VersionUtils();
        versionUtils.getUserInfo(this);


        String uri = "http://203.0.113.10:9012/OHES0501-web/orderTable/getOrderTableList";
        // Unlike the paid filters, this request does not constrain payment state.
        OkHttpUtils.post().url(uri)
                .addParams("userNum", userNum)
                .addParams("isCancels", "true")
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
                        if (orderTableBean.getCode() == 200) {
                            List<OrderTableBean.DataBean> dataBeanList = orderTableBean.getData();
                            if (dataBeanList.size() > 0) {
                                linearLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                adapter = new OrderDetailsAdapter(OrderDetailsActivity.this, dataBeanList);
                                adapter.setOnItemClickListener(new OrderDetailsAdapter.OnItemClickListener() {

                                    @Override
                                    public void onClick(int i) {

                                    }
                                });
                                recyclerView.setAdapter(adapter);
                                // vertical list
                                recyclerView.setLayoutManager(new LinearLayoutManager(OrderDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
                            } else {
                                linearLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }


                    }
                });
    }

    /**
     * Routes each radio button to its loader by view id; each call starts a new request, and the
     * reply that arrives last sets the list, which need not match the button tapped last.
     */
    @OnClick({R.id.rb_qb, R.id.rb_dfk, R.id.rb_dsk, R.id.rb_ywc, R.id.rb_yqx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_qb:
                // The "rb_qb" button reruns the same unfiltered load used by onCreate and
                // onResume.
                showOrderDetail();
                break;
            case R.id.rb_dfk:
                showOrderDfkDetail();
                break;
            case R.id.rb_dsk:
                showOrderDshDetail();
                break;
            case R.id.rb_ywc:
                showOrderYwcDetail();
                break;
            case R.id.rb_yqx:
                showOrderYqxDetail();
                break;
        }
    }
}
