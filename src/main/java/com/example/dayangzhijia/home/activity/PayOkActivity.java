/*
 * Payment-success screen that shows the paid amount and a grid of on-shelf products, with a button
 * that leads to the order list. onCreate starts the product request, fills the amount from the
 * "price" extra of the launching intent, and registers the screen with AppManager. When the button
 * is tapped, the screen removes itself from AppManager and opens OrderDetailsActivity, whose
 * onCreate then calls removeAll on the same manager.
 */
package com.example.dayangzhijia.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.base.BaseActivity;
import com.example.dayangzhijia.home.adapter.ProductAdapter;
import com.example.dayangzhijia.home.bean.ProductBean;
import com.example.dayangzhijia.utils.AppManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PayOkActivity extends BaseActivity {

    @BindView(R.id.tv_rmb)
    TextView tvRmb;
    @BindView(R.id.btn_seedd)
    Button btnSeedd;
    @BindView(R.id.tv_need)
    TextView tvNeed;
    /**
     * Refers to the same gd_view widget as gdView; processData uses this reference.
     */
    private GridView gridView;
    private ProductAdapter productAdapter;
    @BindView(R.id.gd_view)
    GridView gdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_ok);
        ButterKnife.bind(this);

        gridView = (GridView) findViewById(R.id.gd_view);
        // The product request is started before the price text is set; its reply is handled later,
        // so the order here does not affect the display.
        showProductTwo();
        Intent intent = getIntent();
        // With no "price" extra, getStringExtra returns null and the TextView shows empty text.
        tvRmb.setText(intent.getStringExtra("price"));

        // Registers this screen so AppManager can later remove it.
        AppManager.getInstance().addActivity(this);
    }

    private void showProductTwo() {
        String uri = "http://203.0.113.10:9012/OHES0501-web/productOnShelf/getProductOnShelfList1";
        // The request carries no parameters; every user sees the same product list.
        OkHttpUtils.post().url(uri)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processData(response);
                    }
                });
    }

    private void processData(String json) {
        ProductBean productBean = JSON.parseObject(json, new TypeReference<ProductBean>() {
        });
        // One adapter is built from the whole data list of the reply, and no status code is
        // checked first.
        productAdapter = new ProductAdapter(this, productBean.getData());
        gridView.setAdapter(productAdapter);
    }

    @OnClick(R.id.btn_seedd)
    public void onViewClicked() {
        // leave this screen and open the order list
        AppManager.getInstance().removeActivity(this);
        // gotoDelActivity comes from BaseActivity and is given null as its second argument; the
        // target's onCreate then calls removeAll on AppManager.
        gotoDelActivity(OrderDetailsActivity.class, null);

    }

}
