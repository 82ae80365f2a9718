/*
 * Tests the prescription screens: today's prescription with its items and total, adding it to the
 * cart, ordering it, and the history list where one prescription can be deleted. text returns null
 * when no view has the key, which lets tests wait for a row to vanish or check that a dialog never
 * opened.
 */
package com.example.dayangzhijia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.dayangzhijia.AppTest;
import com.example.dayangzhijia.home.activity.HistoricalPrescriptionActivity;
import com.example.dayangzhijia.home.activity.MakeOrderActivity;
import com.example.dayangzhijia.home.activity.MyPrescriptionActivity;

import org.junit.Test;

import java.util.List;

/** My prescription: the seeded member 13900000000 has CF0002 (the current one, 配置) and the older CF0001 (成品). */
public class PrescriptionTest extends AppTest {

    private String text(String key) {
        try {
            return ((TextView) phone.find(key)).getText().toString();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Test
    public void showsTodaysPrescriptionPutsItInTheCartAndBuysIt() {
        loggedIn("13900000000", "123456");
        open(MyPrescriptionActivity.class);
        // Waits on the second item's name so the list has loaded before the header fields are
        // read.
        phone.waitFor(() -> "低糖燕麦".equals(text("tv_foodname#2")));
        assertEquals("配置", text("history_cf1"));
        assertEquals("每日三次，每次一勺营养粉冲服；早餐以燕麦代替主食", text("tv_yizhu1"));
        // Totals and item prices show as doubles with one decimal, such as 164.0.
        assertEquals("164.0", text("tv_rmb1"));
        assertEquals("65.0", text("tv_money#2"));

        phone.tap("add");
        assertToast("添加成功");
        // The cart row takes the prescription number as shopNum, its type, its total as price and
        // the member number.
        JSONObject inCart = server.table("shopCar").get(0);
        assertEquals("CF0002", inCart.getString("shopNum"));
        assertEquals("配置", inCart.getString("productType"));
        assertEquals(164.0, inCart.getDoubleValue("price"), 0);
        assertEquals("M0001", inCart.getString("memberNum"));

        phone.tap("pay");
        assertTrue(phone.top() instanceof MakeOrderActivity);
        // The order screen gets the prescription number as an extra and shows the same total.
        assertEquals("CF0002", phone.top().getIntent().getStringExtra("prescriptionnum"));
        assertEquals("164.0", text("tv_totalPrice"));
    }

    @Test
    public void aUserWithNoPrescriptionHasNoneToBuy() {
        loggedIn("13800000031", "pw");
        open(MyPrescriptionActivity.class);
        phone.settle(500);
        // With no prescription loaded, adding is refused and nothing reaches the cart.
        phone.tap("add");
        assertToast("没有处方");
        assertTrue(server.table("shopCar").isEmpty());
        // nothing listed, nothing to delete
        phone.tap("history_cf");
        phone.settle(500);
        phone.tap("btn_delete");
        // An empty history gives delete nothing to act on, so no confirm dialog appears.
        assertNull(text("dialog_confirm"));
    }

    @Test
    public void listsThePastPrescriptionsWithTheirItemsAndDeletesOne() {
        List<JSONObject> prescriptions = server.table("prescriptionTable");
        loggedIn("13900000000", "123456");
        open(MyPrescriptionActivity.class);
        phone.tap("history_cf");
        assertTrue(phone.top() instanceof HistoricalPrescriptionActivity);
        phone.waitFor(() -> "158.0".equals(text("tv_rmb#2")) && "维生素D".equals(text("tv_foodname#3")));
        assertEquals("配置", text("history_cf"));
        assertEquals("成品", text("history_cf#2"));
        assertEquals("每日一粒维生素D，膳食纤维每日一袋", text("tv_yizhu#2"));

        // Selects the older prescription by its type label before deleting it.
        phone.tap("成品");
        phone.tap("btn_delete");
        phone.tap("dialog_confirm");
        phone.waitFor(() -> text("history_cf#2") == null);
        // The deletion sets isDel on the first table row, the older prescription, while the
        // current one stays listed.
        assertTrue(prescriptions.get(0).getBooleanValue("isDel"));
        assertFalse(prescriptions.get(1).getBooleanValue("isDel"));
        assertEquals("配置", text("history_cf"));
    }
}
