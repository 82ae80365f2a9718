/*
 * Rates the day's meals on the diet record screen, then checks the backend's dietaryRecord rows
 * and the month shown on the analysis screen the app moves to.
 */
package com.example.dayangzhijia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.dayangzhijia.AppTest;
import com.example.dayangzhijia.home.activity.DietAnalysisActivity;
import com.example.dayangzhijia.home.activity.DietRecordActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

public class DietRecordActivityTest extends AppTest {

    @Test
    public void ratesTodaysMealsAndShowsTheMonthsAnalysis() {
        loggedIn("13800000010", "pw");
        open(DietRecordActivity.class);
        // Submitting before anything is chosen must keep the user on the record screen.
        phone.tap("btn_submit");
        phone.settle(300);
        assertTrue(phone.top() instanceof DietRecordActivity);
        phone.tap("vd_same");
        phone.tap("rb_dmcl");
        phone.tap("rb_xmbz");
        // After these taps, rb_gslbzhun must read as checked, in line with the grain rating stored
        // below.
        assertTrue(((RadioButton) phone.find("rb_gslbzhun")).isChecked());
        phone.tap("rb_yancl");
        phone.tap("btn_submit");
        phone.waitFor(() -> phone.top() instanceof DietAnalysisActivity
                && ((TextView) phone.find("tv_diettime")).getText().length() > 0);
        // The analysis screen shows the current month as yyyy-MM, the first seven characters of
        // today's ISO date.
        assertEquals(LocalDate.now().toString().substring(0, 7), ((TextView) phone.find("tv_diettime")).getText().toString());
        Map<String, String> stored = new HashMap<>();
        for (JSONObject row : server.table("dietaryRecord")) {
            assertEquals("13800000010", row.getString("telphone"));
            stored.put(row.getString("nutrients"), row.getString("dailyIntake"));
        }
        // Only two rows are stored, one per rated group with its rating as dailyIntake, and
        // comparing the maps ignores row order.
        Map<String, String> rated = new HashMap<>();
        rated.put("谷薯类", "2");
        rated.put("盐", "3");
        assertEquals(rated, stored);
    }
}
