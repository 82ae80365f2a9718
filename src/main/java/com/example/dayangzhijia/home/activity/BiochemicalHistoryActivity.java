/*
 * Lists blood test records from a server in a vertical RecyclerView, reached from the history
 * button on the record entry screen. onCreate binds the views and calls showData once, which posts
 * to the list endpoint with no parameters. processData parses the reply with fastjson as
 * InspectionBean and, when its data list is non-empty, attaches a new BiochemicalTestAdapter. With
 * an empty list no adapter is attached and the list stays blank.
 */
package com.example.dayangzhijia.home.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.adapter.BiochemicalTestAdapter;
import com.example.dayangzhijia.home.bean.BiochemicalGetBean;
import com.example.dayangzhijia.home.bean.InspectionBean;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 血化验记录历史查看
 */
public class BiochemicalHistoryActivity extends AppCompatActivity {


    /**
     * Looked up by id in onCreate rather than bound by ButterKnife.
     */
    private RecyclerView mRecyclerView;
    private BiochemicalTestAdapter adapter;
    private List<BiochemicalGetBean.DataBean> listData;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biochemical_history);
        ButterKnife.bind(this);
        mRecyclerView = findViewById(R.id.recycler_view);

        showData();
    }

    //进行网络请求，展示数据
    private void showData() {

        // The return value is not used, and the request below sends no user fields.
        new VersionUtils().getUserInfo(this);
        String url = "http://203.0.113.20:8082/HIS0510-web/naBiochemicalExamination/getNaBiochemicalExaminationList1";
        OkHttpUtils.post()
                .url(url)
               .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // String.valueOf turns a null exception message into the text "null"
                        // before it is logged.
                        Log.e("TAG", String.valueOf(e.getMessage()));
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        processData(response);
                    }
                });

    }


    public void processData(String response) {
        // The anonymous TypeReference keeps the generic type so fastjson can build the nested data
        // list.
        InspectionBean inspectionBean = JSON.parseObject(response, new TypeReference<InspectionBean>() {
        });

        //有数据时显示列表
        if (inspectionBean.getData()
                .size() > 0) {

            // A new adapter is built on each reply from the parsed list; the click listener
            // registered next has an empty body.
            adapter = new BiochemicalTestAdapter(this, inspectionBean.getData());
            adapter.setOnItemClickListener(new BiochemicalTestAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {

                }
            });
            mRecyclerView.setAdapter(adapter);
            // Vertical and not reversed, set after the adapter is attached.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        }

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
