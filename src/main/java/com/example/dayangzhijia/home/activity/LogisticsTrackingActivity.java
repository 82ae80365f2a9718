/*
 * Shows the tracking details of one order together with a grid of products. onCreate fills the
 * order number, delivery way and logistics number straight from intent extras. It then posts a
 * product list request that carries no order data, so every order shows the same product grid. The
 * reply is parsed into ProductBean and shown through ProductAdapter.
 */
package com.example.dayangzhijia.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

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

import java.util.List;

import okhttp3.Call;

public class LogisticsTrackingActivity extends AppCompatActivity {

    private GridView gridView;
    private ProductAdapter productAdapter;
    /**
     * Taken from the "id" extra and kept in this field, but not used in any request in this class.
     */
    private String id;
    private String OrderNum;
    private String distributionWay;
    private String logisticsnum;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_need)
    TextView tvNeed;
    @BindView(R.id.tv_orderNum)
    TextView tvOrderNum;
    @BindView(R.id.tv_orderWay)
    TextView tvOrderWay;
    @BindView(R.id.tv_logisticsnum)
    TextView tvLogisticsnum;
    @BindView(R.id.gd_view)
    GridView gdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logistics_tracking);
		ButterKnife.bind(this);
		// Looks up the same view that ButterKnife already bound to gdView; the adapter is set on
		// this reference.
		gridView = (GridView) findViewById(R.id.gd_view);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        OrderNum = intent.getStringExtra("OrderNum");
        tvOrderNum.setText(OrderNum);
        // The delivery way and logistics number are shown straight from the intent without being
        // stored; their fields stay unset.
        tvOrderWay.setText(intent.getStringExtra("distributionWay"));
        tvLogisticsnum.setText(intent.getStringExtra("logisticsnum"));
        Log.e("OrderNum", OrderNum);
        showProductTwo();
    }

    /**
     * Posts without parameters and hands the raw reply to processData; on failure only the error
     * message is logged.
     */
    private void showProductTwo() {
        OkHttpUtils
                .post()
                .url("http://203.0.113.11:9012/OHES0501-web/productOnShelf/getProductOnShelfList1")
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

    /**
     * Parses the reply into ProductBean and replaces the grid adapter each time with a new
     * ProductAdapter over the returned data.
     */
    private void processData(String json) {
        ProductBean productBean = JSON.parseObject(json, new TypeReference<ProductBean>() {
        });
        List<ProductBean.DataBean> data = productBean.getData();
        productAdapter = new ProductAdapter(this, data);
        productAdapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

            }
        });
        gridView.setAdapter(productAdapter);

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
	    finish();
    }
}
