/*
 * Walks the app from its launcher intent through login, registration, the first profile and the
 * home screen, while the backend records device and user rows. The helpers start the app, wait
 * until a given activity is on top, fill the login form and find which fragment tab is visible.
 * text returns null when no view has the key, so a test can wait for a view to go away.
 */
package com.example.dayangzhijia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.example.dayangzhijia.AppTest;
import com.example.dayangzhijia.home.fragment.HomeXinFragment;
import com.example.dayangzhijia.home.fragment.ShopXinFragment;
import com.example.dayangzhijia.knowledge.fragment.KnowledgeXinFragment;
import com.example.dayangzhijia.message.fragment.MessageFragment;
import com.example.dayangzhijia.personalcenter.fragment.UserFragment;

import org.junit.Test;

/** The splash, registration, login, the first profile and the home screen. */
public class StartTest extends AppTest {

    private void start() {
        // Launches whatever the package manager lists as the launcher activity, as a cold start
        // would.
        phone.launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    private void waitForScreen(Class<?> screen) {
        phone.waitFor(() -> screen.isInstance(phone.top()));
        // The check is repeated after waiting, so a timeout fails with the current top activity in
        // the message.
        assertTrue(String.valueOf(phone.top()), screen.isInstance(phone.top()));
    }

    private void logIn(String telphone, String password) {
        phone.type("et_username", telphone);
        phone.type("et_password", password);
        phone.tap("btn_login");
    }

    private Class<?> shownTab() {
        // Returns the class of the first visible fragment in the top activity's support manager,
        // or null if none is visible. The cast means the top activity must be a FragmentActivity.
        for (Fragment tab : ((FragmentActivity) phone.top()).getSupportFragmentManager().getFragments()) {
            if (tab.isVisible()) {
                return tab.getClass();
            }
        }
        return null;
    }

    @Test
    public void firstStartRegistersTheDeviceAndLaterStartsKeepTheLogin() {
        start();
        waitForScreen(LoginActivity.class);
        // The first start registers the device with the backend, and the appNum it gets must be
        // saved locally under "appnum".
        phone.waitFor(() -> server.table("App").size() == 1);
        String appNum = server.table("App").get(0).getString("appNum");
        assertEquals(appNum, app().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("appnum", ""));
        logIn("13900000000", "123456");
        waitForScreen(HomeActivity.class);
        // Home needs two back presses to close, so after these no activity remains.
        phone.back();
        phone.back();
        assertNull(phone.top());
        // The second start uses the stored login, goes straight to home and must not register the
        // device again, so the App table still has one row.
        start();
        waitForScreen(HomeActivity.class);
        assertEquals(1, server.table("App").size());
    }

    @Test
    public void registersWithAnSmsCode() {
        open(RegisteredActivity.class);
        // Registering with nothing filled in is refused with the wrong-code toast.
        phone.tap("btn_login");
        assertToast("验证码不正确");
        phone.type("et_username", "13900000000");
        phone.tap("btn_yzm");
        phone.waitFor(() -> server.lastCode("13900000000") != null);
        phone.settle(200);
        phone.type("et_verificationCode", server.lastCode("13900000000"));
        phone.tap("btn_login");
        // The first number already belongs to a user on the backend, so registration is refused
        // even with a valid code.
        assertToast("该手机号已注册过");
        phone.type("et_username", "13800000009");
        // Moves the clock on 60000 ms so the code button can be tapped again for the second
        // number.
        phone.advance(60000);
        phone.tap("btn_yzm");
        phone.waitFor(() -> server.lastCode("13800000009") != null);
        phone.settle(200);
        phone.type("et_verificationCode", server.lastCode("13800000009"));
        phone.type("et_password", "abc");
        phone.tap("btn_login");
        assertToast("注册成功");
        waitForScreen(LoginActivity.class);
        // Index 1, because the user1 table already held one user before this registration added
        // its row.
        JSONObject user = server.table("user1").get(1);
        assertEquals("13800000009", user.getString("telphone"));
        assertEquals("abc", user.getString("password"));
        assertTrue(server.uris.stream().noneMatch(uri -> uri.contains("password")));
    }

    @Test
    public void logsInAndFillsTheFirstProfile() {
        loggedIn("13800000007", "pw");
        open(LoginActivity.class);
        // Empty fields show a message view rather than a toast.
        logIn("", "");
        phone.waitFor(() -> "用户名和密码不能为空".equals(text("message")));
        // waitFor returns whether its condition came true, so the message must really disappear
        // before the next try.
        assertTrue(phone.waitFor(() -> text("message") == null));
        logIn("13800000008", "pw");
        assertToast("账号不存在");
        logIn("13800000007", "bad");
        assertToast("密码错误");
        logIn("13800000007", "pw");
        // A user with no profile yet lands on the first-profile screen, not on home.
        waitForScreen(BasicPersonalInformation.class);
        phone.tap("btn_save");
        assertToast("请输入个人信息");
        phone.type("et_name", "王五");
        phone.tap("rb_woman");
        phone.tap("ll_date");
        // Accepting the date dialog unchanged gives the birth date that the stored profile is
        // expected to have below.
        phone.tap("OK");
        phone.type("et_height", "165");
        phone.type("et_weight", "55");
        phone.tap("btn_save");
        waitForScreen(HomeActivity.class);
        // Row 1 is the new profile, after one existing row; the special-circumstances field keeps
        // its default "无".
        JSONObject profile = server.table("userNews").get(1);
        assertEquals("王五 女 2014-02-07 165 55 U0001 无", profile.getString("name") + " " + profile.getString("sex") + " "
                + profile.getString("birthTime") + " " + profile.getString("height") + " " + profile.getString("weight")
                + " " + profile.getString("userNum") + " " + profile.getString("isspecialcircumstances"));
    }

    @Test
    public void homeSwitchesTabsDialsAndLeavesOnTheSecondBack() {
        loggedIn("13900000000", "123456");
        open(HomeActivity.class);
        // Home opens on the home tab, and each tap below must make the matching fragment in pages
        // the visible one.
        assertEquals(HomeXinFragment.class, shownTab());
        String[] tabs = {"rb_knowledge", "rb_messg", "rb_shop", "rb_user", "rb_home"};
        Class<?>[] pages = {KnowledgeXinFragment.class, MessageFragment.class, ShopXinFragment.class, UserFragment.class, HomeXinFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            phone.tap(tabs[i]);
            assertEquals(pages[i], shownTab());
        }
        phone.tap("iv_kefu");
        // The customer-service icon hands a dial intent to another app; phone.outside keeps such
        // intents in order, newest last.
        Intent dial = phone.outside.get(phone.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL + " tel:01000000000", dial.getAction() + " " + dial.getData());
        // The first back only shows the exit prompt and leaves HomeActivity on top; the second
        // closes it.
        phone.back();
        assertEquals("再按一次退出程序", phone.toast());
        assertTrue(phone.top() instanceof HomeActivity);
        phone.back();
        assertNull(phone.top());
    }

    private String text(String key) {
        try {
            return ((TextView) phone.find(key)).getText().toString();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Test
    public void aStoredLoginThatNoLongerWorksGoesBackToLogin() {
        // The backend password changes after the login was stored, so home rejects the stored
        // credentials.
        loggedIn("13800000007", "pw").put("password", "changed");
        open(HomeActivity.class);
        assertToast("密码错误");
        waitForScreen(LoginActivity.class);
        // Back on the login screen, the password field is left empty.
        assertEquals("", ((EditText) phone.find("et_password")).getText().toString());
    }
}
