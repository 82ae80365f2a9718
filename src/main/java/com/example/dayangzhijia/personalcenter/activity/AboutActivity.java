/*
 * Shows an about screen: it binds the views, reads a version-info map from VersionUtils and writes
 * its "versionName" entry into tvBbh, loads a bundled HTML page into a WebView, and closes when
 * the back icon is tapped.
 */
package com.example.dayangzhijia.personalcenter.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.dayangzhijia.R;
import com.example.dayangzhijia.utils.VersionUtils;

import java.util.HashMap;

public class AboutActivity extends AppCompatActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_bbh)
    TextView tvBbh;
    @BindView(R.id.wv_html)
    WebView wvHtml;


    private VersionUtils versionUtils = new VersionUtils();
    private HashMap<String, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

        map = versionUtils.obtainSimpleInfo(this);
        tvBbh.setText(map.get("versionName"));
        wvHtml.loadUrl("file:///android_asset/about.html");

        mapCode = versionUtils.obtainSimpleInfo(this);
        tvBbh.setText(mapCode.get("versionName"));

    }

    private HashMap<String, String> mapCode;

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
