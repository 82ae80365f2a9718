/*
 * Shows the privacy policy from an HTML file bundled in the app's assets; the back arrow closes
 * the page.
 */
package com.example.dayangzhijia.personalcenter.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.dayangzhijia.R;

/**
 * 隐私政策
 */
public class PrivacyActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.wv_html)
    WebView wvHtml;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
        wvHtml.loadUrl("file:///android_asset/yinsizhengce.html");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
