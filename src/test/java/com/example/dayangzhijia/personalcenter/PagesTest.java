/*
 * Checks each static screen: it must load its HTML file from the app assets into wv_html, the
 * asset must contain the expected title, and the back icon must finish the activity.
 * showsPageAndGoesBack checks all three for one screen. The about test reads the version label
 * first.
 */
package com.example.dayangzhijia.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.dayangzhijia.AppTest;
import com.example.dayangzhijia.personalcenter.activity.AboutActivity;
import com.example.dayangzhijia.personalcenter.activity.PrivacyActivity;
import com.example.dayangzhijia.personalcenter.activity.YhfwxyActivity;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/** The agreement, privacy and about pages show their asset page, and go back. */
public class PagesTest extends AppTest {

    private void showsPageAndGoesBack(Class<? extends Activity> screen, String asset, String title) throws IOException {
        Activity activity = open(screen);
        WebView page = (WebView) phone.find("wv_html");
        // This checks only the URL the WebView was asked to load, so the asset's content is read
        // separately through the asset manager.
        assertEquals("file:///android_asset/" + asset, shadowOf(page).getLastLoadedUrl());
        try (InputStream in = app().getAssets().open(asset)) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains(title));
        }
        phone.tap("iv_back");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void userAgreement() throws IOException {
        showsPageAndGoesBack(YhfwxyActivity.class, "yonghuxieyi.html", "用户服务协议");
    }

    @Test
    public void privacyPolicy() throws IOException {
        showsPageAndGoesBack(PrivacyActivity.class, "yinsizhengce.html", "隐私政策");
    }

    @Test
    public void aboutShowsTheVersion() throws IOException {
        // AboutActivity is opened twice: here for the version label, and again inside the helper,
        // which opens its own instance.
        open(AboutActivity.class);
        assertEquals("1.0", ((TextView) phone.find("tv_bbh")).getText().toString());
        showsPageAndGoesBack(AboutActivity.class, "about.html", "关于我们");
    }
}
