/*
 * Buys a membership card, with PayTask's static payer hook deciding whether payment happens.
 * Choosing a card and tapping the button opens MakeMemberActivity, which writes an order row and
 * its detail rows. The first payment runs with no payer, so PayTask answers unpaid and no member
 * row appears. A payer is then installed that marks the order paid and answers "9000", after which
 * the member row exists. noOnePays clears the static payer after each test so that later tests do
 * not inherit it.
 */
package com.example.dayangzhijia.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.example.dayangzhijia.AppTest;
import com.example.dayangzhijia.personalcenter.activity.MakeMemberActivity;
import com.example.dayangzhijia.personalcenter.activity.MembersActivity;

import org.junit.After;
import org.junit.Test;

/** Membership: choose a card and pay; only a paid order makes the user a member. */
public class MembershipTest extends AppTest {

    @After
    public void noOnePays() {
        PayTask.setPayerForTests(null);
    }

    private String text(String key) {
        return ((TextView) phone.find(key)).getText().toString();
    }

    /**
     * Linear scan of memberTable by phone; null means no row matches, which is how "not a member"
     * is asserted.
     */
    private JSONObject member(String telphone) {
        for (JSONObject row : server.table("memberTable")) {
            if (telphone.equals(row.getString("telphone"))) return row;
        }
        return null;
    }

    @Test
    public void paysForACardAndBecomesAMemberOnlyWhenPaid() {
        loggedIn("13800000033", "pw");
        open(MembersActivity.class);
        phone.waitFor(() -> "80.0".equals(text("tv_jikam")));
        assertEquals("300.0", text("tv_niankam"));
        phone.tap("季卡");
        assertEquals("立即以80.0元开通", text("btn_member"));
        phone.tap("btn_member");
        assertTrue(phone.top() instanceof MakeMemberActivity);
        // The order is written asynchronously. Once the detail table has grown to four rows, the
        // new order and its detail are read at fixed indexes.
        phone.waitFor(() -> server.table("orderDetail").size() == 4);
        JSONObject order = server.table("orderTable").get(2);
        assertEquals(80.0, order.getDoubleValue("price"), 0);
        assertEquals("季卡", server.table("orderDetail").get(3).getString("shopName"));

        // no one pays: back from Alipay the order is unpaid
        phone.tap("btn_member_pay");
        phone.settle(300);
        phone.away();
        assertToast("订单未支付");
        assertNull(member("13800000033"));

        PayTask.setPayerForTests(orderInfo -> {
            // isPay becomes true only if the order string contains this order's orderNum. A string
            // built for another order would leave the order unpaid, and the following wait would
            // not end successfully.
            order.put("isPay", orderInfo.contains(order.getString("orderNum")));
            return "9000";
        });
        phone.tap("btn_member_pay");
        phone.waitFor(() -> order.getBooleanValue("isPay"));
        phone.away();
        assertToast("开通会员成功季卡");
        assertEquals("季卡", member("13800000033").getString("membershipCard"));
        assertTrue(member("13800000033").getBooleanValue("isEffective"));
        assertEquals("M0002", member("13800000033").getString("memberNum"));
    }
}
