/*
 * Runs a chat screen between the signed-in user and their assigned dietitian, backed by HTTP
 * requests that fastjson parses. On create it starts a chain of requests: the user's phone number
 * gives a member number, the member number gives the assigned dietitian, and the dietitian's work
 * code gives the saved message history. Each step starts only when the one before it answers with
 * code "200" and a non-empty data list. The chain fills dietitianNum and dietitianName, and the
 * send button checks them. Every message from history, from the send button or from the broadcast
 * receiver is appended to one shared list, and the list view's adapter is rebuilt each time.
 */
package com.example.dayangzhijia.home.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.adapter.ChatMessageAdapter;
import com.example.dayangzhijia.home.bean.ChatMessageBean;
import com.example.dayangzhijia.home.bean.DietitianMemberBean;
import com.example.dayangzhijia.home.bean.MemberNumBean;
import com.example.dayangzhijia.home.bean.UserMessageBean;
import com.example.dayangzhijia.home.bean.UserMessageListBean;
import com.example.dayangzhijia.utils.ToastUtils;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MyNutritionistActivity extends AppCompatActivity {

    /**
     * Bound by ButterKnife; shows the dietitian's name once the request chain has resolved it.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    private ListView listView;
    private EditText et_content;
    private Button btn_send;
    private ChatMessageReceiver chatMessageReceiver;
    private ChatMessageAdapter chatMessageAdapter;
    /**
     * Backing list for the chat view. History, sent messages and received broadcasts all append to
     * it, and nothing in this class removes entries, so it only grows while the activity lives.
     */
    private List<ChatMessageBean> chatMessageList = new ArrayList<ChatMessageBean>();
    /**
     * Filled from the first member record returned by getNutritionNum and sent as the key for the
     * dietitian lookup.
     */
    private String memberNum = "";
    /**
     * Stays "" until a dietitian assignment is found. The send handler treats "" as no dietitian
     * assigned yet.
     */
    private String dietitianNum = "";
    private String dietitianName = "";
    private VersionUtils versionUtils = new VersionUtils();
    /**
     * Refreshed from getUserInfoAll before each request that needs it; the keys read are
     * "telphone", "usernum" and "username".
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Text that the broadcast receiver places in each incoming chat entry.
     */
    private String message = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_nutritionist);
        // Must run before tvName is used and before the @OnClick handler can fire; the other three
        // views are looked up by hand just after it.
        ButterKnife.bind(this);
        listView = (ListView) findViewById(R.id.chatmsg_listView);
        btn_send = (Button) findViewById(R.id.btn_send);
        et_content = (EditText) findViewById(R.id.et_content);

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Starts the request chain. Until it finishes, the header name is not set, history is not
        // loaded, and sending only shows a toast.
        getNutritionNum();
    }

    /**
     * Each call creates a new receiver and registers it for the given action string, replacing the
     * reference held in chatMessageReceiver.
     */
    private void doRegisterReceiver() {
        chatMessageReceiver = new ChatMessageReceiver();
        IntentFilter filter=new IntentFilter("com.xch.servicecallback.content");
        registerReceiver(chatMessageReceiver, filter);
    }

    private class ChatMessageReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Builds an incoming bubble (isMeSend 0, already read). Its content comes from the
            // message field rather than from the intent, and its time is the moment of receipt.
            ChatMessageBean chatMessage=new ChatMessageBean();
            chatMessage.setContent(message);
            chatMessage.setIsMeSend(0);
            chatMessage.setIsRead(1);
            chatMessage.setTime(System.currentTimeMillis()+"");
            chatMessageList.add(chatMessage);
            //刷新ListView
            initChatMsgListView();
        }

    }

    /**
     * Loads the stored conversation for this user and the current dietitian. It needs
     * dietitianNum, so it is only called after the dietitian lookup succeeds.
     */
    private void getUserMessage() {
        map = versionUtils.getUserInfoAll(MyNutritionistActivity.this);
        OkHttpUtils.post()
                .url("http://203.0.113.10:9012/OHES0501-web/userMessage/getUserMessageList")
                .addParams("telphone", map.get("telphone"))
                .addParams("userNum", map.get("usernum"))
                .addParams("workCode",dietitianNum )
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        Log.e("ContentValues", "请求成功" + response);
                        // The response is parsed twice: as a raw object to read "code", and as a
                        // typed bean to read the data list.
                        final JSONObject jsonObject = JSON.parseObject(response);

                        UserMessageListBean userMessageListBean = JSON.parseObject(response, new TypeReference<UserMessageListBean>() {
                        });
                        if (jsonObject.getString("code").equals("200")){
                            if (userMessageListBean.getData().size() > 0) {
                                List<UserMessageListBean.DataBean> userMessageListBeanData = userMessageListBean.getData();
                              // Walks the records from last to first, so the server's last record
                              // appears at the top of the chat. For records [A, B, C], the bubbles
                              // come from C, then B, then A.
                              for (int j = userMessageListBeanData.size() - 1; j >= 0; j--){
                                  // A record can give two bubbles. The user's own text becomes an
                                  // outgoing bubble (isMeSend 1) only when it is non-empty.
                                  if (!userMessageListBeanData.get(j).getMessage().equals("")){
                                      ChatMessageBean chatMessage = new ChatMessageBean();
                                      chatMessage.setContent(userMessageListBeanData.get(j).getMessage());
                                      chatMessage.setIsMeSend(1);
                                      chatMessage.setIsRead(1);
                                      // The timestamp is the load time, not the time the message
                                      // was first sent.
                                      chatMessage.setTime(System.currentTimeMillis() + "");
                                      chatMessageList.add(chatMessage);
                                      //刷新ListView
                                      initChatMsgListView();
                                      Log.e("asd","qwe");
                                  }
                                  // A non-null reply becomes an incoming bubble right after its
                                  // question. For example, a record with message "hi" and a reply
                                  // gives "hi" and then the reply text.
                                  if (userMessageListBeanData.get(j).getReplyDetails() != null){
                                      ChatMessageBean chatMessage = new ChatMessageBean();
                                      // The bubble text is the reply object's toString() value.
                                      chatMessage.setContent(userMessageListBeanData.get(j).getReplyDetails().toString());
                                      chatMessage.setIsMeSend(0);
                                      chatMessage.setIsRead(1);
                                      chatMessage.setTime(System.currentTimeMillis() + "");
                                      chatMessageList.add(chatMessage);
                                      //刷新ListView
                                      initChatMsgListView();
                                  }
                              }
                            }
                        }
                    }
                });
    }

    /**
     * First two links of the chain: phone number to member number, then member number to
     * dietitian. Each nested request runs only inside the previous success branch.
     */
    private void getNutritionNum() {
        // The phone number used as the lookup key comes from VersionUtils.getUserInfo.
        String telphone = new VersionUtils().getUserInfo(MyNutritionistActivity.this);
        OkHttpUtils.post()
                .url("http://203.0.113.10:9012/OHES0501-web/memberTable/getMemberTableList")
                .addParams("telphone", telphone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ContentValues", "请求成功" + response);
                        final JSONObject jsonObject = JSON.parseObject(response);

                        MemberNumBean memberNumBean = JSON.parseObject(response, new TypeReference<MemberNumBean>() {
                        });
                        if (jsonObject.getString("code").equals("200")){
                            if (memberNumBean.getData().size() > 0) {
                                // Only the first member record is used when several come back.
                                memberNum = memberNumBean.getData().get(0).getMemberNum();
                                OkHttpUtils.post()
                                        .url("http://203.0.113.10:9012/OHES0501-web/dietitianMember/getDietitianMemberList")
                                        .addParams("memberNum", memberNum)
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {

                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                Log.e("ContentValues", "请求成功" + response);
                                                final JSONObject jsonObject = JSON.parseObject(response);

                                                DietitianMemberBean dietitianMemberBean = JSON.parseObject(response, new TypeReference<DietitianMemberBean>() {
                                                });
                                                if (jsonObject.getString("code").equals("200")){
                                                    if (dietitianMemberBean.getData().size() > 0) {
                                                        // Only the first dietitian assignment is used. Its
                                                        // number is the workCode for history and sending,
                                                        // and its name goes into the header.
                                                        dietitianNum = dietitianMemberBean.getData().get(0).getDietitianNum();
                                                        dietitianName = dietitianMemberBean.getData().get(0).getDietitianName();
                                                        tvName.setText(dietitianName);
                                                        // History loading is deliberately placed after
                                                        // dietitianNum is set, because the request sends it
                                                        // as workCode.
                                                        getUserMessage();
                                                    }
                                                }
                                            }
                                        });
                            }
                        }

                    }
                });
    }

    //刷新ListView
    private void initChatMsgListView(){
        // Builds a new adapter over the shared list on every call instead of notifying the
        // existing one. setSelection is passed the list size, one past the last index, to scroll
        // to the bottom.
        chatMessageAdapter=new ChatMessageAdapter(this, chatMessageList);
        listView.setAdapter(chatMessageAdapter);
        listView.setSelection(chatMessageList.size());

    }

    @OnClick(R.id.btn_send)
    public void onViewClicked() {
        // User info is re-read on each send so the request carries the current usernum, username
        // and telphone.
        map = versionUtils.getUserInfoAll(MyNutritionistActivity.this);
        final String content = et_content.getText().toString();
        // Only fully empty input is rejected; text made only of spaces has a length above zero and
        // is sent.
        if (content.length() <= 0) {
            ToastUtils.showToastSafe(MyNutritionistActivity.this, "消息不能为空哟");
            return;
            //后台发送消息发给dietitian
        } else {
            // Sending waits until a dietitian has been resolved; until then a toast is shown and
            // nothing is posted.
            if (!dietitianNum.equals("")) {
                OkHttpUtils.post()
                        .url("http://203.0.113.10:9012/OHES0501-web/userMessage/saveUserMessage")
                        .addParams("workCode", dietitianNum)
                        .addParams("name", dietitianName)
                        .addParams("userNum", map.get("usernum"))
                        .addParams("username", map.get("username"))
                        .addParams("telphone", map.get("telphone"))
                        .addParams("message", content)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e("ContentValues", "请求成功" + response);
                                final JSONObject jsonObject = JSON.parseObject(response);

                                UserMessageBean userMessageBean = JSON.parseObject(response, new TypeReference<UserMessageBean>() {
                                });
                                if (jsonObject.getString("code").equals("200")) {
                                    ChatMessageBean chatMessage = new ChatMessageBean();
                                    // The bubble shows the message echoed back in the server's
                                    // data object, not the local content string.
                                    chatMessage.setContent(userMessageBean.getData().getMessage());
                                    chatMessage.setIsMeSend(1);
                                    chatMessage.setIsRead(1);
                                    chatMessage.setTime(System.currentTimeMillis() + "");
                                    chatMessageList.add(chatMessage);
                                    //刷新ListView
                                    initChatMsgListView();
                                    // The input is cleared only after a "200" reply, so the typed
                                    // text stays in the box when the save does not succeed.
                                    et_content.setText("");

                                }
                            }
                        });
            } else {
                ToastUtils.showToastSafe(MyNutritionistActivity.this, "后台正在努力为您分配营养师！");
            }

        }

    }

}
