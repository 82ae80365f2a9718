/*
 * Shows one inspection report, chosen by the check time passed in the "jcsj" intent extra.
 * onCreate shows that time in the header and uses the same value as the "recordtime" parameter of
 * a POST request. The reply is parsed into InspectionBean, and its data entries are shown in a
 * vertical list through InspectionAdapter.
 */
package com.example.dayangzhijia.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.adapter.InspectionAdapter;
import com.example.dayangzhijia.home.bean.InspectionBean;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class InspectionReportActivity extends AppCompatActivity {

	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_jcsj)
	TextView tvJcsj;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	ImageView ivWssdzc;
	private InspectionAdapter adapter;
	private String recordtime = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inspection_report);
		ButterKnife.bind(this);
		Intent intent = getIntent();
		// The extra is read twice: once with a label for display and once raw for the request, so
		// both always match.
		tvJcsj.setText("检查时间:" + intent.getStringExtra("jcsj"));
		recordtime=intent.getStringExtra("jcsj");
		showData();
	}

	private void showData() {
		new VersionUtils().getUserInfo(this);
		OkHttpUtils
				.post()
				.url("http://192.168.100.187:8082/HIS0510-web/naBiochemicalExamination/getNaBiochemicalExaminationList")
				.addParams("recordtime",recordtime)
				.build()
				.execute(new StringCallback() {
					// A failed request is only logged, so the list stays empty.
					@Override
					public void onError(Call call, Exception e, int id) {
						Log.e("TAG",e.getMessage());
					}

					@Override
					public void onResponse(String response, int id) {
						Log.e("shuju",response);
						processData(response);
					}
				});
	}

	/**
	 * Parses the reply into InspectionBean and builds the adapter only when there is at least one
	 * entry; an empty result leaves the list blank.
	 */
	public void processData(String json) {
		InspectionBean inspectionBean = JSON.parseObject(json, new TypeReference< InspectionBean>() {
		});
		if (inspectionBean.getData().size() > 0){
			adapter = new InspectionAdapter(this,  inspectionBean.getData());
			recyclerView.setAdapter(adapter);
			recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		}
	}
	@OnClick(R.id.iv_back)
	public void onViewClicked() {
		finish();
	}
}
