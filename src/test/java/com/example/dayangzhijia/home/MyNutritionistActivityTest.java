/*
 * Tests the chat with a member's dietitian: the screen loads the dietitian and the member's
 * messages, and sending adds a message row addressed to that dietitian. text and bubbles read
 * views by key, and a "#n" suffix names the nth view with that id.
 */
package com.example.dayangzhijia.home;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.dayangzhijia.AppTest;
import com.example.dayangzhijia.home.activity.MyNutritionistActivity;

import org.junit.Test;

/** The chat with my dietitian: the seeded member 13900000000 has 李营养师 (D001) and two messages, one answered. */
public class MyNutritionistActivityTest extends AppTest {

    private String text(String key) {
        return ((TextView) phone.find(key)).getText().toString();
    }

    private int bubbles() {
        return ((ListView) phone.find("chatmsg_listView")).getCount();
    }

    @Test
    public void readsTheChatAndSendsAMessage() {
        loggedIn("13900000000", "123456");
        // Adds a message sent to an earlier work code, so the test can check that this chat leaves
        // it out.
        server.table("userMessage").add(JSONObject.parseObject("{id:0,telphone:'13900000000',workCode:'D000',message:'给前一位营养师',replyDetails:null}"));
        open(MyNutritionistActivity.class);
        // Three bubbles come from two messages and one reply, in the order asked, answered, asked.
        phone.waitFor(() -> "李营养师".equals(text("tv_name")) && bubbles() == 3);
        assertEquals(3, bubbles()); // not the message to a former dietitian
        assertEquals("我血糖偏高怎么办", text("tv_content"));
        assertEquals("少吃甜食，主食换成粗粮", text("tv_content#2"));
        assertEquals("晚饭可以吃水果吗", text("tv_content#3"));

        phone.tap("btn_send");
        // An empty message is refused before anything is sent.
        assertToast("消息不能为空哟");
        phone.type("et_content", "早餐吃什么好");
        phone.tap("btn_send");
        phone.waitFor(() -> bubbles() == 4);
        assertEquals("早餐吃什么好", text("tv_content#4"));
        assertEquals("", text("et_content"));
        // Index 3 is the new row, after the backend's two rows and the one added above. It carries
        // the current dietitian's work code and name.
        JSONObject sent = server.table("userMessage").get(3);
        assertEquals("早餐吃什么好", sent.getString("message"));
        assertEquals("D001", sent.getString("workCode"));
        assertEquals("李营养师", sent.getString("name"));
    }

    @Test
    public void aUserWithNoDietitianYetSendsNothing() {
        loggedIn("13800000032", "pw");
        open(MyNutritionistActivity.class);
        phone.settle(500);
        phone.type("et_content", "你好");
        phone.tap("btn_send");
        assertToast("后台正在努力为您分配营养师！");
        // The table still holds only its two backend rows, so a user without a dietitian sends
        // nothing.
        assertEquals(2, server.table("userMessage").size());
    }
}
