/*
 * Displays the signed-in user's profile and assigned dietitian. onCreate reads the phone number
 * saved under "telphone" in the "user_info" preferences and then starts two independent POST
 * requests. getUserNews fills height, sex, age, weight, birth time, phone and occupation from the
 * user-news list. getNutritionNum first looks up the member number and, only if one comes back,
 * queries the dietitian-member list and shows the first dietitian's name. The two buttons open the
 * biochemical history and test record screens, and the back icon finishes the activity.
 */
package com.example.dayangzhijia.personalcenter.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.base.BaseActivity;
import com.example.dayangzhijia.home.activity.BiochemicalHistoryActivity;
import com.example.dayangzhijia.home.bean.DietitianMemberBean;
import com.example.dayangzhijia.home.bean.MemberNumBean;
import com.example.dayangzhijia.personalcenter.bean.UserNewsBean;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class BasicInformationActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_wdyys)
    TextView tvWdyys;

    /**
     * 身高
     */
    @BindView(R.id.tv_fg)
    TextView tvFg;
    @BindView(R.id.tv_fg1)
    TextView tvFg1;
    @BindView(R.id.rl_fg)
    RelativeLayout rlFg;

    /**
     * 性别
     */
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_sex1)
    TextView tvSex1;
    @BindView(R.id.rl_mysex)
    RelativeLayout rlMysex;

    /**
     * 年龄
     */
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_age1)
    TextView tvAge1;
    @BindView(R.id.rl_myage)
    RelativeLayout rlMyage;

    /**
     * 体重
     */
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_weight1)
    TextView tvWeight1;
    @BindView(R.id.rl_myweight)
    RelativeLayout rlMyweight;

    /**
     * 出生日期
     */
    @BindView(R.id.tv_csrq)
    TextView tvCsrq;
    @BindView(R.id.tv_birthtime)
    TextView tvBirthtime;
    @BindView(R.id.rl_myname)
    RelativeLayout rlMyname;

    @BindView(R.id.tv_pbg)
    TextView tvPbg;
    @BindView(R.id.tv_telphone)
    TextView tvTelphone;
    @BindView(R.id.rl_lxfs)
    RelativeLayout rlLxfs;
    @BindView(R.id.tv_zy)
    TextView tvZy;

    @BindView(R.id.tv_professional1)
    TextView tvProfessional1;
    @BindView(R.id.rl_zy)
    RelativeLayout rlZy;

    @BindView(R.id.btn_inspectionreport)
    Button btnInspectionreport;
    @BindView(R.id.btn_historyreport)
    Button btnHistoryreport;

    /**
     * Holds the phone number read from preferences in onCreate, or an empty string when nothing
     * was saved; getUserNews puts it in the query string, so it must be set before that call.
     */
    private String telphone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_information);
        ButterKnife.bind(this);


        // MODE_PRIVATE makes the file readable only by this app, and a missing key yields the
        // empty-string default, so telphone is never null here.
        SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        telphone = sp.getString("telphone", "");
        Log.e("usernum", telphone);

        // Both requests are asynchronous and their callbacks may finish in either order; each
        // writes only to its own views, so neither depends on the other.
        getUserNews();
        getNutritionNum();

        // Both buttons pass null as the second argument to BaseActivity.gotoActivity and differ
        // only in the target class.
        btnHistoryreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(BiochemicalHistoryActivity.class, null);
            }
        });
        btnInspectionreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(BiochemicalTestRecordActivity.class, null);
            }
        });
    }

    /**
     * 查询会员编号，再查询对应的营养师
     */
    private void getNutritionNum() {
        VersionUtils versionUtils = new VersionUtils();
        // Unlike getUserNews, this lookup takes the phone value from VersionUtils.getUserInfo
        // rather than from the telphone field, and sends it as a form parameter.
        String userInfo = versionUtils.getUserInfo(this);
        OkHttpUtils.post()
                .url("http://203.0.113.10:9012/OHES0501-web/memberTable/getMemberTableList")
                .addParams("telphone", userInfo)
                .build()
                .execute(new StringCallback() {
                    // Request failures are ignored, so tvWdyys keeps whatever text the layout gave
                    // it.
                    @Override
                    public void onError(Call call, Exception e, int id) {


                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ContentValues", "请求成功" + response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        MemberNumBean memberNumBean = JSON.parseObject(response, new TypeReference<MemberNumBean>() {
                        });
                        // The nested request runs only when the response code string equals "200"
                        // and the member list is non-empty; otherwise the chain stops here.
                        if (jsonObject.getString("code").equals("200") && memberNumBean.getData().size() > 0) {

                            OkHttpUtils.post()
                                    .url("http://203.0.113.10:9012/OHES0501-web/dietitianMember/getDietitianMemberList")
                                    .addParams("memberNum", memberNumBean.getData().get(0).getMemberNum())
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {

                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            Log.e("ContentValues", "请求成功" + response);
                                            JSONObject jsonObject = JSON.parseObject(response);
                                            DietitianMemberBean dietitianMemberBean = JSON.parseObject(response, new TypeReference<DietitianMemberBean>() {
                                            });
                                            // This uses the same guard as the outer call: code
                                            // "200" plus at least one entry, and only entry 0's
                                            // dietitian name is shown.
                                            if (jsonObject.getString("code").equals("200") && dietitianMemberBean.getData().size() > 0) {
                                                tvWdyys.setText(dietitianMemberBean.getData().get(0).getDietitianName());
                                            }
                                        }
                                    });

                        }
                    }
                });
    }


    private void getUserNews() {
        // The phone number is concatenated into the URL query string instead of being added with
        // addParams, so an empty telphone sends "telphone=" with no value.
        OkHttpUtils.post().url("http://203.0.113.10:9012/OHES0501-web/userNews/getUserNewsList?telphone=" + telphone).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UserNewsBean userNewsBean = JSON.parseObject(response, new TypeReference<UserNewsBean>() {
                        });
                        JSONObject jsonObject = JSON.parseObject(response);
                        // The code is compared as an int here, unlike the string comparison in
                        // getNutritionNum.
                        if (userNewsBean.getCode() == 200) {
                            List<UserNewsBean.DataBean> dataBeans = userNewsBean.getData();
                            // Every record overwrites the same seven views, so the last record in
                            // the list is what stays on screen: with two records, the second
                            // record's values are shown. An empty list leaves the views unchanged.
                            for (int j = 0; j < dataBeans.size(); j++) {
                                tvFg1.setText(String.valueOf(dataBeans.get(j).getHeight()));
                                tvSex1.setText(String.valueOf(dataBeans.get(j).getSex()));
                                tvAge1.setText(String.valueOf(dataBeans.get(j).getAge()));
                                tvWeight1.setText(String.valueOf(dataBeans.get(j).getWeight()));
                                tvBirthtime.setText(String.valueOf(dataBeans.get(j).getBirthTime()));
                                tvTelphone.setText(String.valueOf(dataBeans.get(j).getTelphone()));
                                tvProfessional1.setText(String.valueOf(dataBeans.get(j).getVocation()));
                            }


                        } else if (userNewsBean.getCode() == 500) {
                            Log.e("ContentValues", jsonObject.getString("code") + "失败");
                            Log.e("ContentValues", jsonObject.getString("msg") + "失败");
                        }
                    }
                });
    }


    /**
     * Finishing returns to the previous screen on the back stack; nothing here cancels the
     * requests still in flight.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {

        finish();
    }
}
