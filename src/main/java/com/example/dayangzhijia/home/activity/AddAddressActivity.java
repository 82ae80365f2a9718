/*
 * Shows the signed-in account's receiving addresses in a vertical list, or an empty-state layout
 * when there are none. Both onCreate and every onResume call showAddress, which reads user info
 * through VersionUtils and posts the user number and member number to the server's list endpoint.
 * The string reply goes to processData, which parses it with fastjson into AddAddressBean and
 * builds a new adapter and layout manager each time. Because the list reloads in onResume, coming
 * back from the add or edit screens shows fresh data. The add button takes this screen off the
 * AppManager stack and opens AddAddressSaveActivity.
 */
package com.example.dayangzhijia.home.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.base.BaseActivity;
import com.example.dayangzhijia.home.adapter.AddressAdapter;
import com.example.dayangzhijia.home.bean.AddAddressBean;
import com.example.dayangzhijia.utils.AppManager;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 接收地址
 */
public class AddAddressActivity extends BaseActivity {

    /**
     * Replaced by getUserInfoAll on every showAddress call; only the "usernum" key is read here.
     */
    private HashMap<String, String> map = new HashMap<>();
    private VersionUtils versionUtils = new VersionUtils();
    /**
     * Holds the entries of the latest reply; it is replaced wholesale on each processData call.
     */
    private List<AddAddressBean.DataBean> listData;
    private AddressAdapter addressAdapter;
    /**
     * Empty-state layout, looked up by id in onCreate rather than bound by ButterKnife;
     * processData toggles it.
     */
    private LinearLayout linearLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_addaddress)
    Button btnAddaddress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);


        // Reassigns the view ButterKnife already bound to the same id, so both refer to one
        // RecyclerView.
        recyclerView = findViewById(R.id.recycler_view);
        linearLayout = findViewById(R.id.LL_empty_address);
        // onResume also runs right after onCreate, so a first launch sends the list request twice.
        showAddress();
        AppManager.getInstance().addActivity(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        //一旦顺利地回到我们的activity，我们一定需要更新我们的数据
        showAddress();
    }

    private void showAddress() {

            //获取用户信息 userNum username appNum
            map =versionUtils.getUserInfoAll(this);


            //访问服务器获取相对应账号的接收地址信息
            new VersionUtils().getUserInfo(this);
            String url="http://203.0.113.10:9012/OHES0501-web/receivingAddress/getReceivingAddressList";
            OkHttpUtils.post()
                    .url(url)
                    .addParams("userNum",map.get("usernum")) //传入参数
                    .addParams("memberNum",new VersionUtils().getMemberNum(this)) //传入参数
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failure is only logged; the list and the empty layout keep their
                            // previous state.
                            Log.e("TAG", e.getMessage());
                        }


                        @Override
                        public void onResponse(String response, int id) {
                            processData(response);
                        }
                    });

    }


    private void processData(String response) {

        // The anonymous TypeReference keeps the generic type so fastjson can build the nested
        // DataBean list.
        AddAddressBean addAddressBean = JSON.parseObject(response, new TypeReference<AddAddressBean>() {
        });

        // A size of 0 takes the else branch and shows the empty layout; a size of 1 or more hides
        // it and builds a new adapter.
        listData = addAddressBean.getData();

        //判断
        if (listData.size()>0) {  //有数据

            Log.e("mei youshuju","youshuju");
            linearLayout.setVisibility(View.GONE); //隐藏空自布局
            // The activity is passed twice, as context and as the third constructor argument.
            addressAdapter = new AddressAdapter(this, listData,this);

            // The listener body is empty, so taps on an item do nothing in this screen.
            addressAdapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {
                @Override
                public void onClick(final int position) {

                }
            });
            recyclerView.setAdapter(addressAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        } else {  //没有数据

            Log.e("mei neirong", "meineirong");
            // The RecyclerView keeps whatever adapter the last non-empty reply set; only the empty
            // layout is shown over it.
            linearLayout.setVisibility(View.VISIBLE);  //显示空布局
        }

    }

    @OnClick({R.id.iv_back, R.id.btn_addaddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_addaddress:
                // Removed from the AppManager stack before the add screen opens; that screen comes
                // back here with gotoActivity after a successful save.
                AppManager.getInstance().removeActivity(this);
                gotoActivity(AddAddressSaveActivity.class, null);
                break;
        }
    }
}
