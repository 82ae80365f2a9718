/*
 * Lists shelf products in a grid and closes when the back arrow is tapped. showProduct runs from
 * onCreate and again from onResume, so a fresh start sends the request twice. Each response that
 * parses to at least one item replaces the grid's adapter.
 */
package com.example.dayangzhijia.home.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.adapter.ProductAdapter;
import com.example.dayangzhijia.home.bean.ProductBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ProductListActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.gd_view)
    GridView gdView;
    private ProductAdapter productAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        ButterKnife.bind(this);
        showProduct();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the grid current after returning from another screen.
        showProduct();
    }

    private void showProduct() {
        OkHttpUtils.post()
                .url("http://203.0.113.11:9012/OHES0501-web/productOnShelf/getProductOnShelfList")
                .addParams("productsName", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("gouwu", response);
                        processData(response);
                    }
                });
    }

    private void processData(String response) {
        ProductBean productBean = JSON.parseObject(response, new TypeReference<ProductBean>() {
        });
        // The adapter is replaced only when parsing yields at least one item; a null or empty list
        // leaves the grid as it was.
        if (productBean != null && productBean.getData() != null && productBean.getData().size() > 0) {
            productAdapter = new ProductAdapter(this, productBean.getData());
            // The item listener has an empty body, so tapping a grid cell has no effect on this
            // screen.
            productAdapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {

                }
            });
            gdView.setAdapter(productAdapter);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Closing the activity returns to whichever screen started it.
        finish();
    }
}
