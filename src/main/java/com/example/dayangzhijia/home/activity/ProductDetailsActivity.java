/*
 * Shows one shelf product, chosen by the "id" string extra of the launching intent, and a grid of
 * related products below it. From this screen the user can add the product to the cart, open the
 * cart, or move to ordering. onCreate and onResume each send two independent POST requests: one
 * fills productBean and the header views from the first element of its data list, and the other
 * builds a fresh ProductAdapter for the grid. productBean is the state the click handlers share.
 * The pay and add actions return early while it is null or has no items, so they do nothing until
 * a details response has been parsed.
 */
package com.example.dayangzhijia.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.base.BaseActivity;
import com.example.dayangzhijia.home.adapter.ProductAdapter;
import com.example.dayangzhijia.home.bean.ProductBean;
import com.example.dayangzhijia.utils.ToastUtils;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

/**
 * 商品详情界面
 */
public class ProductDetailsActivity extends BaseActivity {

    /**
     * ButterKnife fills these view fields during the bind call in onCreate, so they are null
     * before it runs.
     */
    @BindView(R.id.iv_product_picture)
    ImageView ivProductPicture;
    @BindView(R.id.car)
    ImageView car;
    @BindView(R.id.gd_view)
    GridView gdView;
    @BindView(R.id.pay)
    Button pay;
    @BindView(R.id.add)
    Button add;
    @BindView(R.id.tv_productName)
    TextView tvProductName;
    @BindView(R.id.tv_specifications)
    TextView tvSpecifications;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.tv_need)
    TextView tvNeed;
    private ProductAdapter productAdapter;
    /**
     * Holds the last parsed details response; each details callback overwrites it, and the click
     * handlers read it to decide whether a product is loaded.
     */
    private ProductBean productBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        // Binding has to come before the requests, because their callbacks write into the bound
        // views.
        ButterKnife.bind(this);
        showDetailsData();
        showProductTwo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate on a fresh start, so both requests are sent twice
        // then; on a return from the cart or order screen the data is reloaded.
        showDetailsData();
        showProductTwo();
    }

    /**
     * 获取商品接口并展示数据
     */
    private void showDetailsData() {
        // Only the first item of the response's data list is ever displayed or used by the
        // buttons.
        String productId = getIntent().getStringExtra("id");
        OkHttpUtils.post()
                .url("http://203.0.113.11:9012/OHES0501-web/productOnShelf/getProductOnShelf")
                .addParams("id", productId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // productBean is replaced before the checks below, so later clicks see
                        // whatever this response held even when its code is not 200.
                        productBean = JSON.parseObject(response, new TypeReference<ProductBean>() {
                        });
                        // Views change only when the code is 200 and there is at least one item;
                        // otherwise the previous contents stay on screen.
                        if (productBean.getCode() == 200 && productBean.getData() != null && productBean.getData().size() > 0) {
                            if (productBean.getData().get(0).getUrl() != null) {
                                // The stored url is used as a path and only its last segment is
                                // kept; for example "a/b/pic.jpg" gives "pic.jpg", which is
                                // appended to the image server's upload directory.
                                File file = new File(productBean.getData().get(0).getUrl());
                                Glide.with(ProductDetailsActivity.this).load("http://203.0.113.11:9012/OHES0504-web/upload/" + file.getName()).into(ivProductPicture);
                            }
                            // Each field is set only when it is non-null, so a missing field
                            // leaves the layout text or the value from an earlier load.
                            if (productBean.getData().get(0).getProductsName() != null) {
                                tvProductName.setText(String.valueOf(productBean.getData().get(0).getProductsName()));
                            }
                            if (productBean.getData().get(0).getSpecifications() != null) {
                                tvSpecifications.setText(String.valueOf(productBean.getData().get(0).getSpecifications()));
                            }
                            if (productBean.getData().get(0).getPrice() != null) {
                                tvPrice.setText(String.valueOf(productBean.getData().get(0).getPrice()));
                            }

                            if (productBean.getData().get(0).getSales() != null) {
                                tvSales.setText(String.valueOf(productBean.getData().get(0).getSales()));
                            }
                            if (productBean.getData().get(0).getProductsdetails() != null) {
                                tvDetails.setText(String.valueOf(productBean.getData().get(0).getProductsdetails()));
                            }
                        }
                    }
                });
    }

    /**
     * One handler serves four ids; iv_back has no field in this class, and ButterKnife binds its
     * click by id from the layout.
     */
    @OnClick({R.id.add, R.id.car, R.id.iv_back, R.id.pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                saveShopCar();
                break;
            case R.id.car:
                gotoActivity(ShopCarActivity.class, null);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.pay:
                // Ordering needs the loaded item's url and product number, so the click does
                // nothing before a details response with items has arrived.
                if (productBean == null || productBean.getData() == null || productBean.getData().isEmpty()) return;
                Intent intent = new Intent();
                intent.setClass(this, MakeOrderActivity.class);
                // Name, specifications and price are read back from the text views, so the order
                // screen gets whatever was last displayed.
                intent.putExtra("name", tvProductName.getText().toString());
                intent.putExtra("specifications", tvSpecifications.getText().toString());
                intent.putExtra("price", tvPrice.getText().toString());
                intent.putExtra("url", productBean.getData().get(0).getUrl());
                intent.putExtra("shopNum", String.valueOf(productBean.getData().get(0).getProductsNum()));
                startActivity(intent);
                break;
        }
    }

    /**
     * 添加到购物车
     */
    private void saveShopCar() {
        // Same guard as for paying, because every cart field below is read from the first loaded
        // item.
        if (productBean == null || productBean.getData() == null || productBean.getData().isEmpty()) return;
        VersionUtils versionUtils = new VersionUtils();
        String username = versionUtils.getUserInfo(ProductDetailsActivity.this);
        String price;
        // A null price makes String.valueOf return the text "null", which is caught here and sent
        // as 0; a price of 12.5 is sent as "12.5".
        if (String.valueOf(productBean.getData().get(0).getPrice()).equals("null")) {
            price = String.valueOf(0);
        } else {
            price = String.valueOf(productBean.getData().get(0).getPrice());
        }
        // The cart entry uses getUserInfo's value as telphone, a fixed product type and a quantity
        // of 1; the other fields go through String.valueOf, so a null one would be sent as the
        // text "null", unlike price.
        OkHttpUtils.post()
                .url("http://203.0.113.11:9012/OHES0501-web/shopCar/saveShopCar")
                .addParams("telphone", username)
                .addParams("shopNum", String.valueOf(productBean.getData().get(0).getProductsNum()))
                .addParams("shopName", String.valueOf(productBean.getData().get(0).getProductsName()))
                .addParams("url", String.valueOf(productBean.getData().get(0).getUrl()))
                .addParams("specifications", String.valueOf(productBean.getData().get(0).getSpecifications()))
                .addParams("price", price)
                .addParams("productType", "成品")
                .addParams("num", String.valueOf(1))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Success depends only on the code field equalling the string "200"; any
                        // other code logs msg and shows the failure toast.
                        if (jsonObject.getString("code").equals("200")) {
                            Log.e("json", response);
                            ToastUtils.showToastSafe(ProductDetailsActivity.this, "添加成功");
                        } else {
                            Log.e("msg", jsonObject.getString("msg"));
                            ToastUtils.showToastSafe(ProductDetailsActivity.this, "添加失败");
                        }
                    }
                });


    }

    /**
     * 热销专区
     */
    private void showProductTwo() {
        // Sends the same id extra as the details request, but under the parameter name id1.
        String productId = getIntent().getStringExtra("id");
        OkHttpUtils.post()
                .url("http://203.0.113.11:9012/OHES0501-web/productOnShelf/getProductOnShelfList1")
                .addParams("id1", productId)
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

    private void processData(String response) {
        // This local bean shadows the field, so the grid data never changes the productBean that
        // the buttons use.
        ProductBean productBean = JSON.parseObject(response, new TypeReference<ProductBean>() {
        });
        Log.e("!!!!", String.valueOf(productBean.getData().size()));
        // A new adapter is built for every response and replaces the grid's previous one; tapping
        // a grid item triggers no action here.
        productAdapter = new ProductAdapter(this, productBean.getData());
        productAdapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

            }
        });
        gdView.setAdapter(productAdapter);
    }
}
