/*
 * Shows the user's special-circumstances entry. onCreate binds the view, then asks the server for
 * the user's record by phone number; the response is parsed into UserNewsBean and, on code 200,
 * its isspecialcircumstances value is written into tvCase. The back arrow only closes the page.
 */
package com.example.dayangzhijia.personalcenter.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.personalcenter.bean.UserNewsBean;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 我的病例：显示填写个人信息时选择的特殊情况
 */
public class MyCaseActivity extends AppCompatActivity {

    @BindView(R.id.tv_case)
    TextView tvCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_case);
        // Must follow setContentView, since binding looks up tvCase in the inflated layout.
        ButterKnife.bind(this);

        getUserNews();
    }

    private void getUserNews() {
        // The phone number is appended to the query string exactly as returned.
        String telphone = new VersionUtils().getUserInfo(this);
        OkHttpUtils.post().url("http://203.0.113.10:9012/OHES0501-web/userNews/getUserNewsList?telphone=" + telphone).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged; tvCase keeps its layout text.
                        Log.e("TAG", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The anonymous TypeReference subclass carries the target type to the
                        // parser.
                        UserNewsBean userNewsBean = JSON.parseObject(response, new TypeReference<UserNewsBean>() {
                        });
                        if (userNewsBean.getCode() == 200) {
                            List<UserNewsBean.DataBean> dataBeans = userNewsBean.getData();
                            for (int j = 0; j < dataBeans.size(); j++) {
                                // Each pass overwrites the text, so only the last entry shows;
                                // String.valueOf turns a null value into the text null, and an
                                // empty list leaves the text unchanged.
                                tvCase.setText(String.valueOf(dataBeans.get(j).getIsspecialcircumstances()));
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
