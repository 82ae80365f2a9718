/*
 * Shows the three membership cards with prices from the server and lets the user pick one before
 * opening MakeMemberActivity. getMemberCards fills each price label whose card name matches a name
 * label's preset text. Tapping a card row stores that card's name and price, highlights the row
 * and updates the button text. The button then passes both values on as membershipCard and money.
 */
package com.example.dayangzhijia.personalcenter.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.base.BaseActivity;
import com.example.dayangzhijia.personalcenter.bean.MemberCardsBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class MembersActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_yueka)
    LinearLayout llYueka;
    @BindView(R.id.ll_jika)
    LinearLayout llJika;
    @BindView(R.id.ll_nianka)
    LinearLayout llNianka;
    @BindView(R.id.btn_member)
    Button btnMember;
    @BindView(R.id.tv_yueka)
    TextView tvYueka;
    @BindView(R.id.tv_yuekam)
    TextView tvYuekam;
    @BindView(R.id.tv_nianka)
    TextView tvNianka;
    @BindView(R.id.tv_niankam)
    TextView tvNiankam;
    @BindView(R.id.tv_jika)
    TextView tvJika;
    @BindView(R.id.tv_jikam)
    TextView tvJikam;
    /**
     * Both stay null until a card row is tapped, and the button passes them on as they are.
     */
    private String membershipCard;
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members);

        ButterKnife.bind(this);

        getMemberCards();
    }

    private void getMemberCards() {
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/membershipCard/getMembershipCardList")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MemberCardsBean memberCardsBean = JSON.parseObject(response, new TypeReference<MemberCardsBean>() {
                        });
                        JSON.parseObject(response);
                        // Each returned card is matched by name against the text the three name
                        // labels already hold, so those labels must start with the server's card
                        // names. A card matching none is skipped, and a later entry with the same
                        // name overwrites the earlier price.
                        if (memberCardsBean.getCode() == 200) {

                            List<MemberCardsBean.DataBean> data = memberCardsBean.getData();

                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).getName().equals(tvYueka.getText().toString())) {
                                    tvYueka.setText(data.get(i).getName());
                                    // The price appears as String.valueOf renders it, and a row
                                    // tap later copies that exact text as the money sent to
                                    // MakeMemberActivity.
                                    tvYuekam.setText(String.valueOf(data.get(i).getPrice()));
                                } else if (data.get(i).getName().equals(tvJika.getText().toString())) {
                                    tvJika.setText(data.get(i).getName());
                                    tvJikam.setText(String.valueOf(data.get(i).getPrice()));
                                } else if (data.get(i).getName().equals(tvNianka.getText().toString())) {
                                    tvNianka.setText(data.get(i).getName());
                                    tvNiankam.setText(String.valueOf(data.get(i).getPrice()));
                                }
                            }

                        }
                    }
                });
    }

    @OnClick(R.id.btn_member)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("membershipCard", membershipCard);
        bundle.putString("money", money);
        gotoDelActivity(MakeMemberActivity.class, bundle);
    }

    @OnClick({R.id.iv_back, R.id.ll_yueka, R.id.ll_jika, R.id.ll_nianka})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_yueka:
                // Each row copies its own name and price labels, so the money is whatever
                // getMemberCards last wrote there. A tap before the reply arrives takes the
                // layout's initial text.
                membershipCard = tvYueka.getText().toString();
                btnMember.setText("立即以" + tvYuekam.getText().toString() + "元开通");
                money = tvYuekam.getText().toString();
                // The tapped row gets one colour and the other two rows get the other, so only the
                // current choice is highlighted.
                llYueka.setBackgroundColor(0xffe5e5b2);
                llJika.setBackgroundColor(0xffededed);
                llNianka.setBackgroundColor(0xffededed);
                break;
            case R.id.ll_jika:
                membershipCard = tvJika.getText().toString();
                btnMember.setText("立即以" + tvJikam.getText().toString() + "元开通");
                money = tvJikam.getText().toString();
                llJika.setBackgroundColor(0xffe5e5b2);
                llYueka.setBackgroundColor(0xffededed);
                llNianka.setBackgroundColor(0xffededed);
                break;
            case R.id.ll_nianka:
                membershipCard = tvNianka.getText().toString();
                btnMember.setText("立即以" + tvNiankam.getText().toString() + "元开通");
                money = tvNiankam.getText().toString();
                llNianka.setBackgroundColor(0xffe5e5b2);
                llYueka.setBackgroundColor(0xffededed);
                llJika.setBackgroundColor(0xffededed);
                break;
        }
    }
}
