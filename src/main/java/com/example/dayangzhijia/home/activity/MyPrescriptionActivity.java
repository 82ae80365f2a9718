/*
 * Shows the signed-in user's current prescription next to a grid of products, and lets the user
 * pay for it, add it to the cart, open the shop or history, or dial support. The grid is filled by
 * one request in onCreate. The prescription comes from a chain of four requests, each started from
 * the success callback of the one before: member record, then current prescription entry, then
 * prescription summary, then its detail list. The chain leaves prescriptionnum, dataBeanList and
 * the bound text views filled in, and the pay and add-to-cart buttons read those values.
 * getMembersCode runs in both onCreate and onResume, so on first launch the chain runs twice and
 * the later responses overwrite the earlier ones.
 */
package com.example.dayangzhijia.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.base.BaseActivity;
import com.example.dayangzhijia.home.adapter.HistoryPerscriptionAdapter;
import com.example.dayangzhijia.home.adapter.PrescriptionAdapter;
import com.example.dayangzhijia.home.adapter.ProductAdapter;
import com.example.dayangzhijia.home.bean.MemberTableBean;
import com.example.dayangzhijia.home.bean.PrescriptionBean;
import com.example.dayangzhijia.home.bean.PrescriptionDetailListBean;
import com.example.dayangzhijia.home.bean.PrescriptionTableListBean;
import com.example.dayangzhijia.home.bean.ProductBean;
import com.example.dayangzhijia.utils.AppManager;
import com.example.dayangzhijia.utils.ToastUtils;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class MyPrescriptionActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private PrescriptionAdapter adapter;
    private GridView gridView;
    private ProductAdapter productAdapter;
    private TextView textView;
    private LinearLayout tvNeed;
    /**
     * Set only by processData2, from the data list of a prescription summary response.
     */
    private List<PrescriptionBean.DataBean> listData;
    private TranslateAnimation animation;
    private View popupView;
    private PopupWindow popupWindow;
    private TextView moneyGray;
    /**
     * A single Intent field that each click branch replaces before starting its activity, so a
     * value never carries over from one click to the next.
     */
    private Intent intent;
    private HistoryPerscriptionAdapter historyPerscriptionAdapter;
    /**
     * user_code and members_code come from the first member record returned by getMembersCode and
     * are also saved under the "user_info" preferences.
     */
    private String user_code;
    private String members_code;
    /**
     * Stays null until the detail request succeeds; the pay and add-to-cart branches treat
     * non-null as "a prescription is loaded".
     */
    private List<PrescriptionDetailListBean.DataBean> dataBeanList;
    /**
     * An empty string means no current prescription has been found yet; saveShopCar then sends
     * "1", and the pay branch leaves out the extra.
     */
    private String prescriptionnum="";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Shows "配置" or "成品" depending on the current prescription entry, and that text is sent on as
     * isconfiguration or productType.
     */
    @BindView(R.id.history_cf1)
    TextView historyCf;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.tv_yizhu1)
    TextView tvYizhu1;
    @BindView(R.id.tv_rmb1)
    TextView tvRmb1;
    /**
     * Holds the first table entry's configuration status as a string; it is written in
     * showPressceiptionToday.
     */
    private String configurationstatus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_prescription);
        // Must come after setContentView, because the bound views are looked up in the layout
        // inflated there.
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        /*
         *获取组件
         * */
        mRecyclerView = findViewById(R.id.recycler_view);
        gridView = findViewById(R.id.gd_view);
        tvNeed = findViewById(R.id.tv_need);
        /*九宫格展示*/
        showProductTwo();
        // Starts the member, current prescription, summary and detail chain that fills the
        // prescription views.
        getMembersCode();

        // One listener for all the buttons, which branches on the clicked view's id; the ids are
        // distinct, so at most one branch runs per click.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (v.getId() == R.id.history_cf) {//查看历史处方
                    intent = new Intent();
                    intent.setClass(MyPrescriptionActivity.this, HistoricalPrescriptionActivity.class);
                    // With NO_HISTORY the history screen is not kept in the back stack once the
                    // user leaves it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(intent);
                }
                if (v.getId() == R.id.gd_view) {//商城
                    intent = new Intent();
                    intent.setClass(MyPrescriptionActivity.this, ProductListActivity.class);
                    startActivity(intent);
                }

                if (v.getId() == R.id.car) {//购物车
                    intent = new Intent();
                    intent.setClass(MyPrescriptionActivity.this, ShopCarActivity.class);
                    startActivity(intent);

                }
                // Copies the texts currently on screen (name, advice, price, type) into the order
                // screen, so it reflects whatever the last chain run displayed.
                if (v.getId() == R.id.pay) {//点击支付
                    Log.e("dianji", "dianshizhifu" + prescriptionnum);//当前处方定制id
                    if (dataBeanList != null) {
                        intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.setClass(MyPrescriptionActivity.this, MakeOrderActivity.class);
                        intent.putExtra("name", tvShopName.getText().toString());
                        intent.putExtra("specifications", tvYizhu1.getText().toString());
                        intent.putExtra("price", tvRmb1.getText().toString());
                        intent.putExtra("isconfiguration", historyCf.getText().toString());
                        // The prescription number is passed only once showPressceiptionToday has
                        // found a current entry.
                        if (!prescriptionnum.equals("")) {
                            intent.putExtra("prescriptionnum", prescriptionnum);
                        }
                        startActivity(intent);
                    } else {
                        ToastUtils.showToastSafe(MyPrescriptionActivity.this, "没有处方");
                    }

                }
                if (v.getId() == R.id.tv_need) {//逛商城
                    intent = new Intent();
                    intent.setClass(MyPrescriptionActivity.this, ProductListActivity.class);
                    startActivity(intent);

                }
                // Adding to the cart uses the same guard as paying: no detail list loaded means
                // only a toast is shown.
                if (v.getId() == R.id.add) {//添加购物车
                    if (dataBeanList != null) {
                        saveShopCar();
                    } else {
                        ToastUtils.showToastSafe(MyPrescriptionActivity.this, "没有处方");
                    }
                }
                if (v.getId() == R.id.iv_kefu) {//客服
                    //拨打电话
                    callPhone("01000000000");
                }
            }
        };


        // Every button routes to the shared listener; the view ids here decide which branch above
        // runs.
        findViewById(R.id.tv_need).setOnClickListener(click);
        findViewById(R.id.pay).setOnClickListener(click);
        findViewById(R.id.history_cf).setOnClickListener(click);
        findViewById(R.id.car).setOnClickListener(click);
        findViewById(R.id.add).setOnClickListener(click);
        findViewById(R.id.iv_kefu).setOnClickListener(click);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            //点击事件
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                startActivity(intent);
            }
        };

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the prescription each time the screen returns to the foreground, for example
        // after coming back from the order or history screen.
        getMembersCode();
    }

    /*
     * 拨打电话
     * */
    public void callPhone(String phone) {
        Intent intent = new Intent();//顾名思义就是：我有一个意图
        intent.setAction(Intent.ACTION_DIAL);//指定具体意图
        intent.setData(Uri.parse("tel:" + phone));//跳转到拨号界面
        startActivity(intent);
    }

    /*
     * 添加购物车
     **/
    private void saveShopCar() {
        String shopNum;
        // Uses the current prescription number as shopNum, or "1" when none is loaded. With
        // prescriptionnum "" the request sends shopNum=1, and with any other value it sends that
        // value.
        if (prescriptionnum.equals("")) {
            shopNum = 1 + "";
        } else {
            shopNum = prescriptionnum;
        }
        // The stored user phone, from VersionUtils, identifies the cart owner; the member number
        // is read through VersionUtils as well.
        String username = new VersionUtils().getUserInfo(MyPrescriptionActivity.this);
        OkHttpUtils
                .post()
                .url("http://203.0.113.11:9012/OHES0501-web/shopCar/saveShopCar")
                .addParams("telphone", username)
                .addParams("shopName", tvShopName.getText().toString())
                .addParams("shopNum", shopNum)
                .addParams("specifications", tvYizhu1.getText().toString())
                .addParams("price", tvRmb1.getText().toString())
                .addParams("productType", historyCf.getText().toString())
                .addParams("memberNum", new VersionUtils().getMemberNum(MyPrescriptionActivity.this))
                .addParams("num", 1 + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged; the user gets no toast.
                        Log.e("TAG", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Success is decided by comparing the code field as the string "200". Any
                        // other code logs the server's msg and shows the failure toast.
                        if (jsonObject.getString("code").equals("200")) {//成功
                            Log.e("json", response);
                            ToastUtils.showToastSafe(MyPrescriptionActivity.this, "添加成功");
                        } else {
                            Log.e("msg", jsonObject.getString("msg"));
                            ToastUtils.showToastSafe(MyPrescriptionActivity.this, "添加失败");
                        }
                    }
                });

    }


    /**
     * 获取个人信息的接口
     */

    private void getMembersCode() {
        String username = new VersionUtils().getUserInfo(MyPrescriptionActivity.this);
        OkHttpUtils
                .post()
                .url("http://203.0.113.11:9012/OHES0501-web/memberTable/getMemberTableList")
                .addParams("telphone", username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // The response is parsed twice: as a typed bean to read code and data, and
                        // as a raw JSONObject only to log code and msg on failure.
                        MemberTableBean memberTableBean = JSON.parseObject(response, new TypeReference<MemberTableBean>() {
                        });
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (memberTableBean.getCode() == 200) {
                            List<MemberTableBean.DataBean> dataBeans = memberTableBean.getData();
                            if (dataBeans.size() > 0) {
                                user_code = dataBeans.get(0).getUserNum();
                                members_code = dataBeans.get(0).getMemberNum();
                                SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putString("members_code", members_code);
                                editor.putString("user_code", user_code);
                                // apply writes the preferences in the background; the fields above
                                // are already set in memory for this activity.
                                editor.apply();

                                // The next step of the chain starts only after the member data has
                                // been stored.
                                showPressceiptionToday();

                            }
                        } else if (memberTableBean.getCode() == 500) {
                            Log.e("ContentValues", "" + jsonObject.getString("code") + "失败");
                            Log.e("ContentValues", "" + jsonObject.getString("msg") + "失败");
                        }
                    }
                });

    }


    /**
     * 获取当前处方
     */

    private void showPressceiptionToday() {
        String username = new VersionUtils().getUserInfo(MyPrescriptionActivity.this);
        OkHttpUtils
                .post()
                .url("http://203.0.113.11:9012/OHES0501-web/prescriptionTable/getPrescriptionTableList1" + "?telphone=" + username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        PrescriptionTableListBean prescriptionTableListBean = JSON.parseObject(response, new TypeReference<PrescriptionTableListBean>() {
                        });
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (prescriptionTableListBean.getCode() == 200) {
                            List<PrescriptionTableListBean.DataBean> dataBeans = prescriptionTableListBean.getData();
                            if (dataBeans.size() > 0) {
                                // Every later request in this chain, and the pay and cart actions,
                                // key on this number.
                                prescriptionnum = dataBeans.get(0).getPrescriptionNum();

                                // Concatenating with "" turns whatever getConfigurationstatus
                                // returns into its string form.
                                configurationstatus = dataBeans.get(0).getConfigurationstatus() + "";
                                // Maps the boolean flag to the label: true gives "配置" and false
                                // gives "成品".
                                if (dataBeans.get(0).isIsconfiguration()) {
                                    historyCf.setText("配置");
                                } else {
                                    historyCf.setText("成品");
                                }

                                /*
                                 * 获取处方
                                 * */
                                OkHttpUtils
                                        .post()
                                        .url("http://203.0.113.11:9012/OHES0501-web/prescription/getPrescriptionList")
                                        .addParams("prescriptionNum", prescriptionnum)
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {

                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                PrescriptionBean prescriptionBean = JSON.parseObject(response, new TypeReference<PrescriptionBean>() {
                                                });
                                                JSONObject jsonObject = JSON.parseObject(response);
                                                // Both conditions are needed. With code 200 and an
                                                // empty list, neither branch runs and nothing is
                                                // displayed or logged.
                                                if (prescriptionBean.getCode() == 200 && prescriptionBean.getData().size() > 0) {
                                                    List<PrescriptionBean.DataBean> dataBeans1 = prescriptionBean.getData();
                                                    // Only the first summary record is shown: its orders
                                                    // text as the advice line and its total price as the
                                                    // amount.
                                                    tvYizhu1.setText(dataBeans1.get(0).getOrders() + "");
                                                    Log.e("!!!!!!!!!!!!!!!", "" + dataBeans1.get(0).getOrders() + dataBeans1.get(0).isIsconfiguration() + response);
                                                    tvRmb1.setText(dataBeans1.get(0).getTotalPrescriptionPrice() + "");
                                                    /*
                                                     * 获取处方明细
                                                     * */
                                                    OkHttpUtils
                                                            .post()
                                                            .url("http://203.0.113.11:9012/OHES0501-web/prescriptionDetail/getPrescriptionDetailList")
                                                            .addParams("prescriptionNum", prescriptionnum)
                                                            .build()
                                                            .execute(new StringCallback() {
                                                                @Override
                                                                public void onError(Call call, Exception e, int id) {

                                                                }

                                                                @Override
                                                                public void onResponse(String response, int id) {
                                                                    PrescriptionDetailListBean prescriptionDetailListBean = JSON.parseObject(response, new TypeReference<PrescriptionDetailListBean>() {
                                                                    });
                                                                    JSONObject jsonObject = JSON.parseObject(response);
                                                                    // The raw response is passed on, and processData1
                                                                    // parses it again on its own.
                                                                    if (prescriptionDetailListBean.getCode() == 200) {
                                                                        processData1(response);

                                                                    } else if (prescriptionDetailListBean.getCode() == 500) {
                                                                        Log.e("ContentValues", "" + jsonObject.getString("code") + "失败");
                                                                        Log.e("ContentValues", "" + jsonObject.getString("msg") + "失败");
                                                                    }
                                                                }
                                                            });

                                                } else if (prescriptionBean.getCode() == 500) {
                                                    Log.e("ContentValues", "" + jsonObject.getString("code") + "失败");
                                                    Log.e("ContentValues", "" + jsonObject.getString("msg") + "失败");
                                                }
                                            }
                                        });


                            }
                        } else if (prescriptionTableListBean.getCode() == 500) {
                            Log.e("ContentValues", "" + jsonObject.getString("code") + "失败");
                            Log.e("ContentValues", "" + jsonObject.getString("msg") + "失败");
                        }
                    }
                });
    }


    /**
     * 处方明细
     *
     * @param response
     */
    private void processData1(String response) {
        PrescriptionDetailListBean prescriptionDetailListBean = JSON.parseObject(response, new TypeReference<PrescriptionDetailListBean>() {
        });
        dataBeanList = prescriptionDetailListBean.getData();
        if (dataBeanList != null) {
            historyPerscriptionAdapter = new HistoryPerscriptionAdapter(MyPrescriptionActivity.this, dataBeanList);
            mRecyclerView.setAdapter(historyPerscriptionAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }
    }


    /**
     * 处方
     *
     * @param response
     */
    private void processData2(String response) {
        PrescriptionBean prescriptionBean = JSON.parseObject(response, new TypeReference<PrescriptionBean>() {
        });
        listData = prescriptionBean.getData();
        if (listData.size() > 0) {
            adapter = new PrescriptionAdapter(MyPrescriptionActivity.this, listData);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }
    }

    /*
     * 获取商品列表
     * */
    private void showProductTwo() {
        OkHttpUtils
                .post()
                .url("http://203.0.113.11:9012/OHES0501-web/productOnShelf/getProductOnShelfList1")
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
     * Builds the grid adapter from the product data and attaches it. Each response creates a new
     * adapter, so a repeat call replaces the whole grid.
     */
    private void processData(String response) {
        ProductBean productBean = JSON.parseObject(response, new TypeReference<ProductBean>() {
        });
        productAdapter = new ProductAdapter(this, productBean.getData());
        productAdapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                //点击事件
            }
        });
        gridView.setAdapter(productAdapter);

    }

    /**
     * The back arrow just finishes this activity.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
