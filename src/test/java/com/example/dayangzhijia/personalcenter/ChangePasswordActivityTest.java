/*
 * Tests the change-password screen. change fills in the old password, the new one and its repeat,
 * then taps update. A correct change updates both the server's user row and the "password" entry
 * of the user_info preferences and disables the new-password field. A mismatch, empty fields or a
 * wrong old password leave the stored password unchanged.
 */
package com.example.dayangzhijia.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.example.dayangzhijia.AppTest;
import com.example.dayangzhijia.personalcenter.activity.ChangePasswordActivity;

import org.junit.Test;

public class ChangePasswordActivityTest extends AppTest {

    private void change(String old, String fresh, String again) {
        phone.type("et_jiumima", old);
        phone.type("et_xinmima", fresh);
        phone.type("et_mima", again);
        phone.tap("btn_update_password");
    }

    @Test
    public void changesTheLoggedInUsersPassword() {
        JSONObject user = loggedIn("13800000002", "old");
        open(ChangePasswordActivity.class);
        change("old", "new", "new");
        assertToast("密码修改成功");
        assertEquals("new", user.getString("password"));
        assertEquals("new", app().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("password", ""));
        assertFalse(phone.find("et_xinmima").isEnabled());
    }

    @Test
    public void refusesMismatchedOrEmptyFieldsAndAWrongOldPassword() {
        JSONObject user = loggedIn("13800000002", "old");
        open(ChangePasswordActivity.class);
        change("old", "new", "other");
        assertToast("两次密码输入不一致！");
        change("old", "", "");
        assertToast("输入框不能为空！");
        // A wrong old password raises no new toast: after settling, the last toast is still the
        // empty-field one, and the row keeps "old".
        change("bad", "new", "new");
        phone.settle(500);
        assertEquals("输入框不能为空！", phone.toast());
        assertEquals("old", user.getString("password"));
    }
}
