/*
 * Tests the password-reset screen against the test backend: a reset needs the phone number, a new
 * password and the SMS code the backend issued. smsCode requests a code and waits until the
 * backend has recorded one. Each test then checks whether the stored user row's password changed.
 */
package com.example.dayangzhijia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.example.dayangzhijia.AppTest;

import org.junit.Test;

public class ForgotPasswordActivityTest extends AppTest {

    /** The code the stand-in sent to the phone's owner. */
    private String smsCode(String telphone) {
        phone.type("et_username", telphone);
        phone.tap("btn_verificationCode");
        String[] code = new String[1];
        // Each poll stores its result in the one-element array, so the code seen by the check that
        // succeeded can be returned.
        phone.waitFor(() -> (code[0] = server.lastCode(telphone)) != null);
        // Gives the screen a short extra pause after the code is recorded, before the test goes on
        // typing.
        phone.settle(200);
        return code[0];
    }

    @Test
    public void resetsThePasswordWithTheSmsCode() {
        JSONObject user = loggedIn("13800000001", "old");
        open(ForgotPasswordActivity.class);
        String code = smsCode("13800000001");
        assertNotNull(code);
        phone.type("et_password", "new");
        phone.type("et_verificationCode", code);
        phone.tap("tv_reset");
        assertToast("密码修改成功");
        assertEquals("new", user.getString("password"));
        // No request URI may contain the text "password", so the new password must not be sent in
        // the URL.
        assertTrue(server.uris.stream().noneMatch(uri -> uri.contains("password")));
    }

    @Test
    public void refusesAWrongCode() {
        JSONObject user = loggedIn("13800000001", "old");
        open(ForgotPasswordActivity.class);
        smsCode("13800000001");
        phone.type("et_password", "new");
        phone.type("et_verificationCode", "wrong");
        phone.tap("tv_reset");
        assertToast("验证码不正确");
        // After a wrong code, the code field must be cleared.
        assertEquals("", ((EditText) phone.find("et_verificationCode")).getText().toString());
        assertEquals("old", user.getString("password"));
    }

    @Test
    public void refusesEmptyFields() {
        JSONObject user = loggedIn("13800000001", "old");
        open(ForgotPasswordActivity.class);
        String code = smsCode("13800000001");
        phone.type("et_verificationCode", code);
        phone.tap("tv_reset");
        assertToast("手机号密码不能为空");
        assertEquals("old", user.getString("password"));
        phone.type("et_username", "");
        // Moves the phone clock on 60000 ms before the second code request, past the countdown
        // that keeps the button unclickable after the first request.
        phone.advance(60000);
        phone.tap("btn_verificationCode");
        assertToast("手机号不能为空");
    }
}
