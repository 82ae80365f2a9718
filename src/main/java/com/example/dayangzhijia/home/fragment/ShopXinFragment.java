/*
 * Shows another shop tab: a banner from local test data, a search box, and a two-column staggered
 * product list in a RecyclerView. initView sets up the views and the list's layout manager.
 * initData configures the banner, wires the search icon and then starts the unfiltered product
 * load. Both the full load and a search post to the same endpoint and pass the reply to
 * processData, which installs a new MyShopAdapter holding the result.
 */
package com.example.dayangzhijia.home.fragment;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.base.BaseFragment;
import com.example.dayangzhijia.home.adapter.MyShopAdapter;
import com.example.dayangzhijia.home.banner.adapter.ImageAdapter;
import com.example.dayangzhijia.home.banner.bean.DataBean;
import com.example.dayangzhijia.home.bean.ProductBean;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ShopXinFragment extends BaseFragment {
    private Banner mbanner;
    private ImageView ivSerch;
    private EditText etKnowledgeCx;
    private MyShopAdapter myShopAdapter;
    private RecyclerView recyclerView;
    private Banner mbanner2;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_shop_xin, null);
        mbanner = view.findViewById(R.id.banner);
        mbanner2 = view.findViewById(R.id.banner2);
        ivSerch = (ImageView) view.findViewById(R.id.iv_serch);
        etKnowledgeCx = (EditText) view.findViewById(R.id.et_zhishi_cx);
        recyclerView = view.findViewById(R.id.rv_rcv);
        // Two spans stacked vertically, so items of different heights fill two columns without
        // lining up in rows.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        return view;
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
                Log.e("234234", s);
                // A search reply first swaps in a fresh two-column layout manager, so the new
                // results are laid out from scratch instead of keeping the previous list's layout
                // state.
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
                processData(s);
            }
        });
    }

    /**
     * Same request as a search with an empty name, returning the unfiltered list.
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

    /**
     * Each reply replaces the adapter rather than updating it; with overlapping requests the last
     * reply to arrive decides what the list shows.
     */
    private void processData(String s) {
        ProductBean productBean = JSON.parseObject(s, new TypeReference<ProductBean>() {
        });
        myShopAdapter = new MyShopAdapter(mContext, productBean.getData());
        myShopAdapter.setOnItemClickListener(new MyShopAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

            }
        });

        recyclerView.setAdapter(myShopAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Unlike ShopFragment, the banner here observes the host activity's lifecycle, not this
        // fragment's.
        mbanner.setAdapter(new ImageAdapter(DataBean.getTestData()))
                .addBannerLifecycleObserver(getActivity())//添加生命周期观察者
                .setIndicator(new CircleIndicator(getActivity()))
                .setOnBannerListener((data, position) -> LogUtils.d("position：" + position));
        ivSerch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("123123", etKnowledgeCx.getText().toString());
                showSerchProduct(etKnowledgeCx.getText().toString());
            }
        });
        ivSerch.setEnabled(true);
        // Starts the unfiltered load only after the banner and search icon are set up.
        showProduct();
    }
}
