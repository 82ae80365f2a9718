/*
 * Shows the shop tab: a product grid loaded from the server, a search box that reloads the grid
 * for a typed name, and an image banner built from local test data. initView only finds the views,
 * then initData starts the full product load, wires the search icon and configures the banner.
 * Full load and search hit the same product endpoint and differ only in the productsName field.
 * Both replies go through processData, which replaces the grid's adapter with the newest result.
 */
package com.example.dayangzhijia.home.fragment;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.base.BaseFragment;
import com.example.dayangzhijia.home.adapter.ProductAdapter;
import com.example.dayangzhijia.home.banner.adapter.ImageAdapter;
import com.example.dayangzhijia.home.banner.bean.DataBean;
import com.example.dayangzhijia.home.bean.ProductBean;
import com.example.dayangzhijia.home.view.MyGridView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class ShopFragment extends BaseFragment {

    private ArrayList<Integer> imagePath;
    private ProductAdapter adapter1;
    private Banner mbanner;
    private MyGridView gdView;
    private ImageView ivSerch;
    private EditText etKnowledgeCx;


    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_shop, null);
        gdView = (MyGridView) view.findViewById(R.id.gd_view);
        mbanner = view.findViewById(R.id.banner);
        ivSerch = (ImageView) view.findViewById(R.id.iv_serch);
        etKnowledgeCx = (EditText) view.findViewById(R.id.et_zhishi_cx);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        showProduct();
        imagePath = new ArrayList<>();

        ivSerch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current box text; an empty box sends the same request as the initial
                // load.
                showSerchProduct(etKnowledgeCx.getText().toString());
            }
        });
        ivSerch.setEnabled(true);

        // The banner is bound to this fragment's lifecycle so it starts and stops with the
        // fragment; tapping an image only logs its position.
        mbanner.setAdapter(new ImageAdapter(DataBean.getTestData()))
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(getActivity()))
                .setOnBannerListener((data, position) -> LogUtils.d("position：" + position));
    }

    /**
     * An empty productsName asks for the unfiltered list.
     */
    private void showProduct() {
        OkHttpUtils.post()
                .url("http://203.0.113.11:9012/OHES0501-web/productOnShelf/getProductOnShelfList")
                .addParams("productsName", "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", e.getMessage());
            }

            @Override
            public void onResponse(String s, int i) {

                processData(s);
            }
        });
    }

    private void showSerchProduct(String productsName) {
        OkHttpUtils.post()
                .url("http://203.0.113.11:9012/OHES0501-web/productOnShelf/getProductOnShelfList")
                .addParams("productsName", productsName)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", e.getMessage());
            }

            @Override
            public void onResponse(String s, int i) {

                processData(s);
            }
        });
    }

    /**
     * A fresh ProductAdapter is built for each reply instead of updating the old one, so if a full
     * load and a search overlap, whichever reply arrives last decides what the grid shows.
     */
    private void processData(String s) {
        ProductBean bean = JSON.parseObject(s, new TypeReference<ProductBean>() {
        });
        adapter1 = new ProductAdapter(mContext, bean.getData());
        adapter1.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
            }
        });
        gdView.setAdapter(adapter1);

    }
}
