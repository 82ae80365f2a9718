/*
 * Builds the personal-centre screen by inflating the layout, reading the stored phone number and
 * firing two asynchronous POST requests keyed by that number. One request fills the nickname and
 * avatar; the other switches the membership label when the first returned membership is effective.
 * Both requests run again in onResume, so the header reflects the server each time the fragment
 * resumes. onActivityCreated wires one shared click listener to the menu rows and icons, and each
 * of these opens another activity. Request failures are ignored and leave the views as they were.
 */
package com.example.dayangzhijia.personalcenter.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.base.BaseFragment;
import com.example.dayangzhijia.home.activity.AddAddressActivity;
import com.example.dayangzhijia.home.activity.HealthMonitoringActivity;
import com.example.dayangzhijia.home.activity.OrderDetailsActivity;
import com.example.dayangzhijia.home.activity.ShopCarActivity;
import com.example.dayangzhijia.home.bean.MemberNumBean;
import com.example.dayangzhijia.message.activity.SystemMessageActivity;
import com.example.dayangzhijia.personalcenter.activity.FeedBackActivity;
import com.example.dayangzhijia.personalcenter.activity.MembersActivity;
import com.example.dayangzhijia.personalcenter.activity.MyCaseActivity;
import com.example.dayangzhijia.personalcenter.activity.MyCollectionActivity;
import com.example.dayangzhijia.personalcenter.activity.PersonalActivity;
import com.example.dayangzhijia.personalcenter.activity.SetUpTheActivity;
import com.example.dayangzhijia.personalcenter.activity.TheEditorActivity;
import com.example.dayangzhijia.personalcenter.bean.UserNewsBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

/**
 * 个人中心
 */
public class UserFragment extends BaseFragment {

    private ImageView iv_msg;
    private String telphone;
    /**
     * Nickname label, written by the showData callback.
     */
    private TextView tv_nicheng;
    private TextView textView;
    private TextView tv_dyzjHy;
    private ImageView imageView;
    private String username;
    /**
     * Avatar view that the showData callback loads the server image into.
     */
    private RoundedImageView ivAvatar;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_user, null);
        // Empty string when no phone number has been saved under user_info; both requests are then
        // still sent with an empty telphone value.
        telphone = getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("telphone", "");
        Log.e("!!!!!!!!!!!!",telphone);
        // Both requests only enqueue here and answer later. Their callbacks write to tv_nicheng,
        // ivAvatar and tv_dyzjHy, which are assigned just below, so those lookups must complete
        // before any response is handled.
        showData();
        showMember();
        tv_nicheng = (TextView) view.findViewById(R.id.tv_nicheng);
        ivAvatar = (RoundedImageView) view.findViewById(R.id.iv_tx1);
        tv_dyzjHy = (TextView) view.findViewById(R.id.tv_dyzjhuiyuan);
        return view;
    }

    /**
     * Asks the server for this phone number's member table. On a 200 response whose first entry is
     * effective, it shows the member greeting; any other outcome leaves the label unchanged, since
     * nothing here resets it.
     */
    private void showMember() {
        OkHttpUtils.post().url("http://203.0.113.10:9012/OHES0501-web/memberTable/getMemberTableList")
                .addParams("telphone",telphone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw JSONObject is used only for the code check, compared as the
                        // string 200, while the typed MemberNumBean supplies the entry list.
                        JSONObject jsonObject = JSON.parseObject(response);
                        Log.e("huiyuan", "huiyuan" + response);
                        MemberNumBean memberNumBean = JSON.parseObject(response, new TypeReference<MemberNumBean>() {
                        });
                        if (jsonObject.getString("code").equals("200")) {
                            // Only element 0 is consulted; later entries have no effect even if
                            // they are effective.
                            if (memberNumBean.getData().size()>0) {
                                if (memberNumBean.getData().get(0).isIsEffective()) {
                                    tv_dyzjHy.setText("尊敬的DYZJ会员");
                                }
                            }

                        }
                    }
                });
    }

    /**
     * Requests the user profile list for the phone number. On code 200 each entry is applied in
     * turn, so with several entries the last one's name and avatar end up shown. Code 500 logs the
     * code and message; any other code is ignored.
     */
    private void showData() { OkHttpUtils

            .post()
            .url("http://203.0.113.10:9012/OHES0501-web/userNews/getUserNewsList")
            .addParams("telphone",telphone)
            .build()
            .execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    // Stops when the fragment is no longer attached, before
                    // Glide.with(UserFragment.this) and the view writes run.
                    if (getActivity() == null) return;
                    UserNewsBean userNewsBean = JSON.parseObject(response,new TypeReference<UserNewsBean>(){});
                    JSONObject jsonObject = JSON.parseObject(response);
                    if (userNewsBean.getCode()==200) {
                        List<UserNewsBean.DataBean> dataBeans = userNewsBean.getData();
                        for (int j = 0; j < dataBeans.size(); j++) {
                            // String.valueOf turns a null username into the text null rather than
                            // throwing.
                            tv_nicheng.setText(String.valueOf(dataBeans.get(j).getUsername()));
                            // Only the last path segment of the stored url is kept. For example,
                            // upload/img/a.png gives a.png, which is appended to the upload2 base
                            // address; a null url becomes the name null.
                            File file= new File(String.valueOf(dataBeans.get(j).getUrl()));
                            Glide.with(UserFragment.this).load("http://203.0.113.10:9012/OHES0501-web/upload2/"+file.getName()).into(ivAvatar);
                            Log.e("ContentValues", file.getName()+dataBeans.get(j).getUrl());
                        }
                    }else if (userNewsBean.getCode()==500){
                        Log.e("ContentValues", jsonObject.getString("code")+"失败");
                        Log.e("ContentValues", jsonObject.getString("msg")+"失败");

                    }


                }
            });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // One listener serves every clickable view and dispatches on the view id, so adding an
        // entry needs both a case here and a setOnClickListener call below.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_msg:
                        gotoActivity(SystemMessageActivity.class, null);
                        break;
                    case R.id.ll_huiyuan:
                        gotoActivity(MembersActivity.class, null);
                        break;
                    case R.id.iv_shezhi:
                        // Settings goes through gotoDelActivity, while every other entry uses
                        // gotoActivity.
                        gotoDelActivity(SetUpTheActivity.class, null);
                        break;
                    case R.id.iv_xiugai:
                        gotoActivity(TheEditorActivity.class, null);
                        break;
                    case R.id.rl_grzl:
                        gotoActivity(PersonalActivity.class, null);
                        break;
                    case R.id.rl_wdbl:
                        gotoActivity(MyCaseActivity.class, null);
                        break;
                    case R.id.rl_jcbg:
                        gotoActivity(HealthMonitoringActivity.class, null);
                        break;
                    case R.id.rl_wddd:
                        gotoActivity(OrderDetailsActivity.class, null);
                        break;
                    case R.id.rl_gwqd:
                        gotoActivity(ShopCarActivity.class, null);
                        break;
                    case R.id.rl_shdz:
                        gotoActivity(AddAddressActivity.class, null);
                        break;
                    case R.id.rl_wdsc:
                        gotoActivity(MyCollectionActivity.class, null);
                        break;
                    case R.id.rl_yjfk:
                        gotoActivity(FeedBackActivity.class, null);
                        break;
                    default:
                        break;
                }
            }
        };
//一体化处理一个界面的点击事件的响应，便于管理

        RelativeLayout personal = (RelativeLayout) getActivity().findViewById(R.id.rl_grzl);
        // The views are found through the activity rather than the fragment's own view, so they
        // must already be in the activity's hierarchy when this runs; a missing id makes
        // findViewById return null and the setOnClickListener call throw.
        personal.setOnClickListener(click);

        RelativeLayout mycase = (RelativeLayout) getActivity().findViewById(R.id.rl_wdbl);
        mycase.setOnClickListener(click);

        RelativeLayout checkReport = (RelativeLayout) getActivity().findViewById(R.id.rl_jcbg);
        checkReport.setOnClickListener(click);

        RelativeLayout myorder = (RelativeLayout) getActivity().findViewById(R.id.rl_wddd);
        myorder.setOnClickListener(click);

        RelativeLayout shoplist = (RelativeLayout) getActivity().findViewById(R.id.rl_gwqd);
        shoplist.setOnClickListener(click);

        RelativeLayout shippingaddress = (RelativeLayout) getActivity().findViewById(R.id.rl_shdz);
        shippingaddress.setOnClickListener(click);

        RelativeLayout mycollection = (RelativeLayout) getActivity().findViewById(R.id.rl_wdsc);
        mycollection.setOnClickListener(click);

        RelativeLayout feedback = (RelativeLayout) getActivity().findViewById(R.id.rl_yjfk);
        feedback.setOnClickListener(click);

        ImageView theeditor = (ImageView) getActivity().findViewById(R.id.iv_xiugai);
        theeditor.setOnClickListener(click);

        ImageView setupthe = (ImageView) getActivity().findViewById(R.id.iv_shezhi);
        setupthe.setOnClickListener(click);

        ImageView iv_msg = (ImageView) getActivity().findViewById(R.id.iv_msg);
        iv_msg.setOnClickListener(click);

        LinearLayout members = (LinearLayout) getActivity().findViewById(R.id.ll_huiyuan);
        members.setOnClickListener(click);

        // The parent callback runs only after all listeners are attached.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Re-fetches profile and membership every time the fragment resumes, so server-side
        // changes since the last visit show up on return.
        super.onResume();
        showData();
        showMember();
    }

}
