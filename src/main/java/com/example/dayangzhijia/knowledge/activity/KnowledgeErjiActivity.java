/*
 * Shows the knowledge entries for one classification. onCreate reads the classification name from
 * the launching Intent and shows it as the title. It then posts that name, with the current user's
 * phone number in the query string, to the list endpoint. The JSON reply is parsed into a
 * KnowledgeBean, and its data list is handed to a KnowledgeErjiAdapter in a vertical list.
 */
package com.example.dayangzhijia.knowledge.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.knowledge.adapter.KnowledgeErjiAdapter;
import com.example.dayangzhijia.knowledge.bean.KnowledgeBean;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class KnowledgeErjiActivity extends AppCompatActivity {
    @BindView(R.id.iv_fanhui)
    ImageView ivFanhui;
    @BindView(R.id.tv_erjibiaoti)
    TextView tvErjibiaoti;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private KnowledgeErjiAdapter adapter;
    /**
     * Replaced in onCreate by the "classificationname" Intent extra. The same value is both the
     * title text and the classificationname form parameter of the request.
     */
    private String classificationname="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_erji);
        ButterKnife.bind(this);

        classificationname = getIntent().getStringExtra("classificationname");

        tvErjibiaoti.setText(classificationname);

        // Runs after ButterKnife.bind, so recyclerView is already bound when the asynchronous
        // response later fills it.
        showErjiData();
    }

    private void showErjiData() {
        VersionUtils versionUtils = new VersionUtils();
        String username = versionUtils.getUserInfo(this);
        // The user info from VersionUtils goes into the telphone query parameter, and the
        // classification goes in the POST body.
        String ERJIDATA = "http://203.0.113.10:9012/OHES0501-web/nutritionKnowledgeTable/getNutritionKnowledgeTableList?telphone="+username;
        OkHttpUtils.post().url(ERJIDATA)
                .addParams("classificationname",classificationname)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.getMessage());

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("!!!", response);
                processData1(response);
            }
        });
    }

    private void processData1(String json) {
        KnowledgeBean knowledgeBean = JSON.parseObject(json, new TypeReference<KnowledgeBean>() {
        });
        // The adapter and layout manager are attached only when at least one entry comes back. An
        // empty list leaves the RecyclerView with no adapter, so nothing is drawn.
        if (knowledgeBean.getData().size() > 0) {
            adapter = new KnowledgeErjiAdapter(KnowledgeErjiActivity.this,knowledgeBean.getData());

            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(KnowledgeErjiActivity.this, LinearLayoutManager.VERTICAL, false));
        }
    }

    /**
     * System.exit(0) ends the whole app process, not just this screen, so the back icon does not
     * return to the previous activity.
     */
    @OnClick(R.id.iv_fanhui)
    public void onViewClicked() {

        //结束退出app
        System.exit(0);
    }
}
