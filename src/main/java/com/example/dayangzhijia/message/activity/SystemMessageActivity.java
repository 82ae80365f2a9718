/*
 * Lists the user's system messages and refreshes them on a timer. onCreate reads the phone from
 * user_info, loads the list at once, then schedules a TimerTask that sends message 1 to the
 * handler, which reloads on the main thread. Each load posts the phone and the system message
 * type, and processData turns the reply into MessageTableBean and sets a new SystemMessageAdapter
 * over its data. The timer stops in onDestroy, and the back arrow closes the screen.
 */
package com.example.dayangzhijia.message.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.example.dayangzhijia.message.adapter.SystemMessageAdapter;
import com.example.dayangzhijia.message.bean.MessageTableBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 系统消息
 */

public class SystemMessageActivity extends AppCompatActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    private RecyclerView mRecyclerView, msg;
    private SystemMessageAdapter adapter;
    private List<MessageTableBean.DataBean> datas;
    private String usernum;


    /**
     * Bound to the looper of the constructing thread, the main one, so timer-triggered reloads and
     * their list updates do not run on the timer thread.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    update();
                    break;
            }
            super.handleMessage(msg);
        }

        void update() {
            showData();
        }

    };
    Timer timer = new Timer();  //定义为类级别变量
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();

            message.what = 1;

            handler.sendMessage(message);

        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_system_message);

        ButterKnife.bind(this);
        SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        usernum = sp.getString("telphone","");
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view1);
        // The first load starts before the timer is scheduled, so the list fills without waiting
        // out the 40 s initial delay.
        showData();
        msg = (RecyclerView) findViewById(R.id.recycler_view1);
        timer.schedule(task, 40000, 30000);     //初始延迟40秒+每隔30秒刷新一次

    }

    @Override
    protected void onDestroy() {
        // Cancel ends the timer thread, which otherwise keeps this activity reachable through the
        // inner task and keeps reloading after destroy; the field is nulled so a second call skips
        // this.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    private void showData() {

        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/messageTable/getMessageTableList")
                .addParams("telphone", usernum)
                .addParams("types", "消息，  系统消息")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("lishi", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw reply is logged before parsing, which shows it even when its
                        // shape does not fit MessageTableBean.
                        Log.e("@@@@@", response);
                        processData(response);

                    }
                });

    }

    public void processData(String json) {
        MessageTableBean messageTableBean = JSON.parseObject(json, new TypeReference< MessageTableBean>(){});
        datas = messageTableBean.getData();


        // Null data keeps the previous adapter and rows; otherwise the whole list is replaced, not
        // merged.
        if (datas != null) {
            adapter = new SystemMessageAdapter(SystemMessageActivity.this, datas);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(SystemMessageActivity.this, LinearLayoutManager.VERTICAL, false));

        }

    }




    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
