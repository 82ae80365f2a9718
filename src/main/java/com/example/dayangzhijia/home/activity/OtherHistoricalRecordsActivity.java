/*
 * Shows the user's history records from one endpoint in a vertical list, with a back button that
 * closes the screen. showData gets the user string and member number from VersionUtils, puts the
 * user string in the URL query and the member number in the POST body, and hands the reply to
 * processData. processData parses it into OtherRecordsBean and binds a new OtherRecordsAdapter
 * only when the data list is non-null.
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
import com.example.dayangzhijia.home.adapter.OtherRecordsAdapter;
import com.example.dayangzhijia.home.bean.OtherRecordsBean;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class OtherHistoricalRecordsActivity extends AppCompatActivity {

    /**
     * Tag used only by the network error log in showData.
     */
    private static final String TAG = "TangramActivity";
    private RecyclerView mRecyclerView;
    private OtherRecordsAdapter adapter;
    /**
     * Holds the most recently parsed record list; it stays null until a reply with data arrives.
     */
    private List<OtherRecordsBean.DataBean> listData;

    @BindView(R.id.iv_back)
    ImageView ivBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_other_historical_records);
        ButterKnife.bind(this);
        // The list is looked up by id rather than through ButterKnife, so it must come after
        // setContentView.
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        Log.e("TAG","!!!!!!!!!!!jineu\u754c\u9762~~~~~~~~~~~~~~~~~");

        // Records are loaded once per creation; there is no reload on resume.
        showData();

    }


    private void showData() {

        VersionUtils versionUtils = new VersionUtils();
        // The value returned by getUserInfo is the one placed in the telphone query parameter.
        String username = versionUtils.getUserInfo(this);

        String memNum = new VersionUtils().getMemberNum(this);

        // The user string is concatenated into the query as is, while memberNum goes in the form
        // body, so one request carries both.
        String uri = "http://203.0.113.10:9012/OHES0501-web/otherDetection/getOtherDetectionList?telphone="+username+"";

            OkHttpUtils.post().url(uri)
                .addParams("memberNum", memNum)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply string goes straight to processData with no check of any
                        // status code.
                        processData(response);
                    }
                });
    }

    public void processData(String json) {
        OtherRecordsBean otherRecordsBean = JSON.parseObject(json, new TypeReference<OtherRecordsBean>() {
        });
        // A reply whose data field is missing or null leaves the list with no adapter, so nothing
        // is shown.
        listData = otherRecordsBean.getData();
        if (listData != null) {
            adapter = new OtherRecordsAdapter(this, listData, this);
            // Item taps are received but ignored here.
            adapter.setOnItemClickListener(new OtherRecordsAdapter.OnItemClickListener() {
                @Override
                public void onClick(int i) {

                }
            });
            mRecyclerView.setAdapter(adapter);
            // vertical list
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        }

    }

    /**
     * The back icon simply finishes this activity.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
