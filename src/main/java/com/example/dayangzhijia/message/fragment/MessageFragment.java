/*
 * Builds the messages tab: three rows open the system message list, the dietitian message list and
 * the user's nutritionist page, and a text view is filled with the name of the dietitian linked to
 * the user. initView inflates the layout and keeps that text view, initData starts the lookup, and
 * onActivityCreated wires the row clicks. The lookup is two chained POST requests: the member list
 * for the user's phone, then the dietitian-member list for the first member number, whose first
 * dietitian name is shown.
 */
package com.example.dayangzhijia.message.fragment;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.base.BaseFragment;
import com.example.dayangzhijia.home.activity.MyNutritionistActivity;
import com.example.dayangzhijia.home.bean.DietitianMemberBean;
import com.example.dayangzhijia.home.bean.MemberNumBean;
import com.example.dayangzhijia.message.activity.DietitianActivity;
import com.example.dayangzhijia.message.activity.SystemMessageActivity;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class MessageFragment extends BaseFragment {


    @BindView(R.id.rl_myLog)
    RelativeLayout rlMyLog;
    @BindView(R.id.rl_myLog1)
    RelativeLayout rlMyLog1;
    @BindView(R.id.rl_myLog3)
    RelativeLayout rlMyLog3;
    private TextView name;
    private String usernum;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_message, null);

        // Kept in a field because the nested response callbacks write the dietitian name into it
        // later.
        name = view.findViewById(R.id.tv_mynutritionist);

        return view;
    }

    @Override
    public void initData() {
        super.initData();
        SharedPreferences sp = getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // Stored under the key usernum; the lookup below takes the phone from VersionUtils
        // instead.
        usernum = sp.getString("usernum","");
        getNutritionNum();


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // One shared listener dispatches on the clicked view's id, so adding a row means adding a
        // case here and registering the listener on that view.
        View.OnClickListener click = new View.OnClickListener() {
            public void onClick(View v ){
                switch (v.getId()) {
                    case R.id.rl_myLog1:
                        gotoActivity(SystemMessageActivity.class, null);

                        break;
                    case R.id.rl_myLog2:
                        gotoActivity(DietitianActivity.class, null);

                        break;
                    case R.id.rl_myLog3:
                        gotoActivity(MyNutritionistActivity.class, null);
                        break;
                }
            }
        };
        // Looked up through the host activity rather than the fragment's own view, so these rows
        // must already be in the activity's view tree when this runs, or findViewById returns null
        // and setOnClickListener throws.
        RelativeLayout system = (RelativeLayout)getActivity().findViewById(R.id.rl_myLog1);
        system.setOnClickListener(click);

        RelativeLayout dietitian = (RelativeLayout) getActivity().findViewById(R.id.rl_myLog2);
        dietitian.setOnClickListener(click);

        RelativeLayout nutritionist = (RelativeLayout) getActivity().findViewById(R.id.rl_myLog3);
        nutritionist.setOnClickListener(click);
        super.onActivityCreated(savedInstanceState);
    }
    private void getNutritionNum() {
        VersionUtils version = new VersionUtils();
        String telphone = version.getUserInfo(mContext);
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/memberTable/getMemberTableList")
                .addParams("telphone", telphone)
                .build()
                .execute(new StringCallback() {

                    // Network failures are ignored at both steps, so the name simply stays as the
                    // layout set it.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "请求成功" + response);
                        // The reply is parsed twice, as a raw JSONObject to read code and as
                        // MemberNumBean for the data list; only code 200 continues.
                        JSONObject jsonObject = JSON.parseObject(response);          //拿到整个字符串类型的json
                        MemberNumBean memberNumBean = JSON.parseObject(response, new TypeReference<MemberNumBean>() {
                        }); //结果类型
                        //解析json
                        if (jsonObject.getString("code").equals("200")) {
                            List<MemberNumBean.DataBean> data = memberNumBean.getData();
                            // With no member the chain stops; with several, only the first
                            // member's number, data.get(0), is used for the second request.
                            if (data.size() > 0) {
                                // The second request starts inside the first callback, so it runs
                                // only after the member number is known.
                                OkHttpUtils
                                        .post()
                                        .url("http://203.0.113.10:9012/OHES0501-web/dietitianMember/getDietitianMemberList")
                                        .addParams("memberNum", data.get(0).getMemberNum())

                                        .build()
                                        .execute(new StringCallback() {

                                            @Override
                                            public void onError(Call call, Exception e, int id) {

                                            }


                                            @Override
                                            public void onResponse(String response, int id) {
                                                Log.e(TAG, "请求成功" + response);
                                                JSONObject jsonObject = JSON.parseObject(response);          //拿到整个字符串类型的json
                                                DietitianMemberBean dietitianMemberBean = JSON.parseObject(response, new TypeReference<DietitianMemberBean>() {
                                                }); //结果类型
                                                //解析json
                                                if (jsonObject.getString("code").equals("200")) {
                                                    // Reached only when the second reply's code is 200;
                                                    // the first linked dietitian's name is shown and any
                                                    // others are ignored.
                                                    List<DietitianMemberBean.DataBean> list = dietitianMemberBean.getData();
                                                    if (list.size() > 0) {
                                                        name.setText(list.get(0).getDietitianName());
                                                    }
                                                }
                                            }
                                        });
                            }
                        }

                    }

                });


    }

}
