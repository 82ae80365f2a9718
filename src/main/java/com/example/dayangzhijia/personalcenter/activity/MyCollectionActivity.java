/*
 * Shows the current user's collected items as a vertical list of titles. onCreate binds views and
 * calls showData, which reads the user's phone number through VersionUtils, sends it to the
 * server, parses the JSON reply into a CollectionBean and appends each entry's title to the shared
 * list field. processData then attaches a CollectionAdapter and a LinearLayoutManager to the
 * RecyclerView, and only does so when that list has at least one title.
 */
package com.example.dayangzhijia.personalcenter.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.knowledge.adapter.CollectionAdapter;
import com.example.dayangzhijia.knowledge.bean.CollectionBean;
import com.example.dayangzhijia.knowledge.bean.KnowledgeBean;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的收藏列表
 */
public class MyCollectionActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private CollectionAdapter adapter;
    private List<KnowledgeBean.DataBean> listData;
    private List<CollectionBean.DataBean> listcollectionData;
    /**
     * Raw list of titles filled by the response callback. Nothing here clears it, so every
     * successful response appends to the titles already held.
     */
    private List list = new ArrayList();
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);

        recyclerView = findViewById(R.id.recycler_view);
        showData();
    }

    /**
     * 获得收藏列表数据
     */
    private void showData() {
        //根据用户手机号，查询收藏的知识
        String telphone = new VersionUtils().getUserInfo(MyCollectionActivity.this);

        // The phone number travels as a query string on a POST that has no body parameters, and
        // the reply arrives on the callback below.
        OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/collectTable/getCollectTableList?telphone="+telphone)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                CollectionBean collectionBean = JSONObject.parseObject(response, new TypeReference<CollectionBean>(){});
                // Only code 200 fills the list; any other code leaves the screen without an
                // adapter.
                if(collectionBean.getCode()==200){
                    listcollectionData = collectionBean.getData();
                    for (int j=0;j<listcollectionData.size();j++) {

                            list.add(listcollectionData.get(j).getTitle());

                    // This call sits inside the loop, so it runs once per title and builds a new
                    // adapter each time. With three titles, three adapters are created and the
                    // last one holds all three.
                    processData(list);
                }
                }
            }
        });
    }

    private void processData(List list) {
        // With zero titles, no adapter or layout manager is set and the RecyclerView draws
        // nothing.
        if (list.size() > 0) {
            adapter = new CollectionAdapter(this, list);
            recyclerView.setAdapter(adapter);
            // Item taps reach this listener but do nothing.
            adapter.setOnItemClickListener(new CollectionAdapter.OnItemClickListener() {

                @Override
                public void onClick(int position) {
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(MyCollectionActivity.this, RecyclerView.VERTICAL, false));
        }
    }


    /**
     * The back icon closes the screen and returns to the previous one.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
