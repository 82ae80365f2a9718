/*
 * Checks that the health monitoring screen shows the member's latest diet plan from the backend,
 * and stays blank for a user who is not a member.
 */
package com.example.dayangzhijia.home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.example.dayangzhijia.AppTest;
import com.example.dayangzhijia.home.activity.HealthMonitoringActivity;

import org.junit.Test;

public class HealthMonitoringActivityTest extends AppTest {

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    @Test
    public void showsTheMembersLastDietPlan() {
        loggedIn("13900000000", "123456");
        open(HealthMonitoringActivity.class);
        // The test waits until one field has filled from the backend's answer before it reads the
        // others.
        phone.waitFor(() -> text("tv_meat_for_dinner").length() > 0);
        assertEquals("牛奶鸡蛋", text("tv_breakfast"));
        assertEquals("清蒸鱼", text("tv_meat_for_lunch"));
        assertEquals("鸡胸肉", text("tv_meat_for_dinner"));
    }

    @Test
    public void showsNothingToAUserWhoIsNoMember() {
        loggedIn("13800000012", "pw");
        open(HealthMonitoringActivity.class);
        // With nothing to wait for, a fixed 500 ms pause lets any answer arrive before the field
        // is checked as empty.
        phone.settle(500);
        assertEquals("", text("tv_breakfast"));
    }
}
