/*
 * Shows the signed-in user's past prescriptions in a list and lets the user delete the selected
 * ones. onCreate binds the views and starts a chain of two POST requests. The member-list request
 * supplies the user and member numbers, which are saved to the "user_info" preferences. Only after
 * that succeeds is the prescription list requested. The prescription list is then handed to
 * HistoricalPrescriptionAdapter together with the select-all checkbox. The delete button works
 * through that adapter, so it stays inactive until the list has loaded.
 */
package com.example.dayangzhijia.home.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.adapter.HistoricalPrescriptionAdapter;
import com.example.dayangzhijia.home.bean.MemberTableBean;
import com.example.dayangzhijia.home.bean.PrescriptionBean;
import com.example.dayangzhijia.home.bean.PrescriptionTableListBean;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import static android.content.ContentValues.TAG;

public class HistoricalPrescriptionActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private HistoricalPrescriptionAdapter adapter;
    private List<PrescriptionBean.DataBean> dataBeansList;
    private CheckBox checkboxAll;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    /**
     * Both codes are copied from the first entry of the member list response and written to the
     * "user_info" preferences under the same names.
     */
    private String user_code;
    private String members_code;
    private String prescriptionnum;
    /**
     * Holds the last prescription list that was parsed, and the same list object is passed to the
     * adapter.
     */
    private List<PrescriptionTableListBean.DataBean> beanList;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * The builder, dialog view and alert are rebuilt on every delete tap; the inner listeners read
     * the alert field, so they dismiss the dialog that is currently showing.
     */
    private AlertDialog alert = null;
    private AlertDialog.Builder builder = null;
    private View dialog;
    /**
     * Starts empty and is filled by getMembersCode; getPrescriptionNum also sends it as
     * "telphone", so it must run after getMembersCode.
     */
    private String username="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historical_prescription);
        ButterKnife.bind(this);

		recyclerView = findViewById(R.id.recycler_view);
		checkboxAll = findViewById(R.id.checkbox_all);
		// Starts the request chain; the list stays empty until both the member and prescription
		// requests return code 200.
		getMembersCode();
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				Log.e("delete", "点击");
				// The adapter is created only in processDataCfh, so a tap before the list loads
				// shows no dialog.
				if (adapter == null) return;
				builder = new AlertDialog.Builder(HistoricalPrescriptionActivity.this);
				LayoutInflater layoutInflater = getLayoutInflater();
				dialog = layoutInflater.inflate(R.layout.is_delete_address, null, false);
				builder.setView(dialog);
				builder.setCancelable(true);
				alert = builder.create();
				alert.show();
				dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						alert.dismiss();
					}
				});
				dialog.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The adapter's deleteData runs before checkAll, and only then is the
						// dialog closed; cancel closes it without touching the adapter.
						adapter.deleteData();
						adapter.checkAll();
						alert.dismiss();
					}
				});

            }
        });
    }

    /**
     * Reads the user's login value, posts it as "telphone" to the member list endpoint, and on
     * success stores the codes and calls getPrescriptionNum.
     */
    private void getMembersCode(){

		username=new VersionUtils().getUserInfo(this);

		//请求数据
		OkHttpUtils
				.post()
				.url("http://203.0.113.11:9012/OHES0501-web/memberTable/getMemberTableList")
				.addParams("telphone",username)
				.build()
				.execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MemberTableBean memberTableBean = JSON.parseObject(response, new TypeReference<MemberTableBean>() {
                        });
                        // The typed bean is used for the code and data, and the untyped object
                        // only for logging "code" and "msg" on a 500 reply.
                        JSONObject jsonObject = JSON.parseObject(response);
						// Only codes 200 and 500 are handled; any other code ends the chain with
						// no log and no list.
						if (memberTableBean.getCode() == 200) {
                            List<MemberTableBean.DataBean> data = memberTableBean.getData();
							// With an empty member list nothing is stored and the prescription
							// request is never sent.
							if (data.size() > 0) {
								user_code = data.get(0).getUserNum();
								members_code = data.get(0).getMemberNum();
								SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
								SharedPreferences.Editor editor = sp.edit();
								editor.putString("members_code", members_code);
								editor.putString("user_code", user_code);
								editor.apply();
								getPrescriptionNum();
                            }
                        } else if (memberTableBean.getCode() == 500) {
							Log.e(TAG, jsonObject.getString("code") + "失败");
							Log.e(TAG, jsonObject.getString("msg") + "失败");
                        }
                    }
                });
    }

	/**
	 * Looks up the member list by members_code, placed in the query string, so it needs
	 * getMembersCode to have set that field first; on 200 it refreshes user_code and reloads the
	 * prescriptions.
	 */
	public void membersNum() {
		OkHttpUtils
                .post()
                .url("http://203.0.113.11:9012/OHES0501-web/memberTable/getMemberTableList?memberNum="+ members_code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MemberTableBean memberTableBean = JSON.parseObject(response, new TypeReference<MemberTableBean>() {
                        });
                       JSONObject jsonObject = JSON.parseObject(response);
                        if (memberTableBean.getCode() == 200) {
                            List<MemberTableBean.DataBean> data = memberTableBean.getData();
                            user_code=data.get(0).getUserNum();
                            getPrescriptionNum();
                        } else if (memberTableBean.getCode() == 500) {
                            Log.e(TAG, jsonObject.getString("code")+"失败");
                            Log.e(TAG, jsonObject.getString("msg")+"失败");
                        }

                    }
                });
    }

    /**
     * Requests prescriptions by the same "telphone" value, not by user_code, and on a 200 reply
     * passes the raw response on to be parsed again.
     */
    public void getPrescriptionNum() {
		OkHttpUtils
				.post()
				.url("http://203.0.113.11:9012/OHES0501-web/prescriptionTable/getPrescriptionTableList")
				.addParams("telphone",username)
				.build()
				.execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PrescriptionTableListBean prescriptionTableListBean = JSON.parseObject(response, new TypeReference<PrescriptionTableListBean>() {
                        });
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (prescriptionTableListBean.getCode() == 200) {
                            processDataCfh(response);
                        } else if (prescriptionTableListBean.getCode() == 500) {
							Log.e(TAG, jsonObject.getString("code") + "失败");
							Log.e(TAG, jsonObject.getString("msg") + "失败");

                        }


                    }
                });
    }

    /**
     * 解析处方列表并显示
     */
    private void processDataCfh(String json) {

        PrescriptionTableListBean prescriptionTableListBean = JSON.parseObject(json, new TypeReference<PrescriptionTableListBean>() {
        });
        beanList = prescriptionTableListBean.getData();
        // A reply with no data array keeps any earlier adapter in place, and a first such reply
        // leaves the delete button inactive.
        if (beanList != null) {
            // The select-all checkbox is handed to the adapter, so select-all state is handled
            // there and not in this activity.
            adapter = new HistoricalPrescriptionAdapter(this, beanList, this, checkboxAll);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
	    finish();
    }
}
