/*
 * Submits one feedback text and checks the server row it produces: the text, the logged-in phone,
 * the user's number, and a time equal to TimeBeforUtils.beforeAfterDate(0). The release button is
 * expected to be disabled afterwards.
 */
package com.example.dayangzhijia.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSONObject;
import com.example.dayangzhijia.AppTest;
import com.example.dayangzhijia.home.utils.TimeBeforUtils;
import com.example.dayangzhijia.personalcenter.activity.FeedBackActivity;

import org.junit.Test;

public class FeedBackActivityTest extends AppTest {

    @Test
    public void sendsFeedback() {
        loggedIn("13800000003", "pw");
        open(FeedBackActivity.class);
        phone.type("et_yjfk", "希望增加早餐推荐");
        phone.tap("btn_release");
        assertToast("提交成功");
        JSONObject row = server.table("userFeedback").get(0);
        assertEquals("希望增加早餐推荐", row.getString("feedbackDetails"));
        assertEquals("13800000003", row.getString("telphone"));
        assertEquals("U0001", row.getString("userNum"));
        assertEquals(TimeBeforUtils.beforeAfterDate(0), row.getString("feedbackTime"));
        assertFalse(phone.find("btn_release").isEnabled());
    }
}
