/*
 * Shows the user's log page: a ViewPager holding one DayLogFragment behind an EasyIndicator tab
 * bar, plus a header with the latest BMI and a label for it. getBmi runs in onCreate and again in
 * every onResume, so the first display sends two requests. Each reply writes into the two header
 * text views.
 */
package com.example.dayangzhijia.home.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.bean.BMIListBean;
import com.example.dayangzhijia.home.fragment.DayLogFragment;
import com.example.dayangzhijia.home.utils.ContentPage;
import com.example.dayangzhijia.utils.VersionUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyLogActivity extends AppCompatActivity{
    EasyIndicator mEasyIndicator ;
    ViewPager mViewPager;
    @BindView(R.id.bmi_is)
    TextView bmiIs;
    /**
     * Looked up by hand in onCreate, while bmiIs is bound by ButterKnife.
     */
    private  TextView tvBmi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_log);
        ButterKnife.bind(this);
        tvBmi = (TextView) findViewById(R.id.bmi_v);
        mEasyIndicator = findViewById(R.id.easy_indicator);
        mViewPager = findViewById(R.id.view_pager_log);
        List<Fragment> list = new ArrayList<>();
        //在这里只提供一种类型的视图
        list.add(new DayLogFragment());
        // Tab titles come from ContentPage.getPageNames(), while the adapter holds the single
        // fragment in the list.
        mEasyIndicator.setTabTitles(ContentPage.getPageNames());
        mEasyIndicator.setViewPager(mViewPager, new FragmentAdapter(getSupportFragmentManager(), list));
        // Keeps ContentPage.size() - 1 pages on each side of the current page alive when they
        // scroll off screen.
        mViewPager.setOffscreenPageLimit(ContentPage.size() - 1);
        getBmi();

    }

    /**
     * Registers the app ID with WeChat before sending a PayReq built from fixed field values.
     */
    private void startWechatPay() {
        final String APP_ID = "YOUR_WECHAT_APP_ID"; //appid
        IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.registerApp(APP_ID);
        PayReq payRequest = new PayReq();
        payRequest.appId = APP_ID;
        payRequest.partnerId = "YOUR_WECHAT_PARTNER_ID";
        payRequest.prepayId = "";
        payRequest.packageValue = "Sign=WXPay";
        payRequest.nonceStr = "";
        payRequest.timeStamp = "";
        payRequest.sign = "";
        api.sendReq(payRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the BMI each time the screen returns to the front, for example after a new
        // measurement is entered elsewhere.
        getBmi();
    }

    /**
     * Sends the phone number from VersionUtils in the query string and the member number as a form
     * parameter.
     */
    private void getBmi() {
        String username = new VersionUtils().getUserInfo(MyLogActivity.this);
        OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/bmitable/getBmitable2"+"?telphone="+username)
                .addParams("memberNum",new VersionUtils().getMemberNum(MyLogActivity.this))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("ContentValues",String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String s, int i) {
                BMIListBean bmiListBean = JSON.parseObject(s, new TypeReference<BMIListBean>() {
                });
                Log.e("ContentValues","请求成功");
                JSONObject jsonObject = JSON.parseObject(s);
                if (bmiListBean.getCode() == 200){
                    List<BMIListBean.DataBean> dataBeans = bmiListBean.getData();
                    if (dataBeans!=null){
                        // Each entry overwrites both text views, so the last entry in the list
                        // decides what is shown. Values from 20 to 25 inclusive get the first
                        // label, and values above 25 get the second. For example, 23.5 shows the
                        // first label and 27 the second. A value below 20, such as 18, leaves the
                        // label from before.
                        for (int j=0;j<dataBeans.size();j++){
                            tvBmi.setText(String.valueOf(dataBeans.get(j).getBmi()));
                            float bmiF = Float.parseFloat(String.valueOf(dataBeans.get(j).getBmi()));
                            if (20.0<=bmiF && bmiF<=25){
                                bmiIs.setText("正常");
                            }
                            if (bmiF>25) {
                                bmiIs.setText("超量");

                            }
                        }

                    }
                }else if (bmiListBean.getCode() == 500){
                    Log.e("ContentValues",jsonObject.getString("code")+"失败");
                    Log.e("ContentValues",jsonObject.getString("msg")+"失败");
                }
            }
        });
    }
}
