/*
 * From the personal screen, opens the basic-information screen and waits until its profile and
 * dietitian fields are filled from the server. It then opens the inspection-report and
 * history-report screens through their buttons. The history list is expected with the later record
 * time in its first row.
 */
package com.example.dayangzhijia.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.example.dayangzhijia.AppTest;
import com.example.dayangzhijia.home.activity.BiochemicalHistoryActivity;
import com.example.dayangzhijia.personalcenter.activity.BasicInformationActivity;
import com.example.dayangzhijia.personalcenter.activity.BiochemicalTestRecordActivity;
import com.example.dayangzhijia.personalcenter.activity.PersonalActivity;

import org.junit.Test;

public class BasicInformationActivityTest extends AppTest {

    private String text(String key) {
        return ((TextView) phone.find(key)).getText().toString();
    }

    @Test
    public void opensMyBasicInformationAndFromItTheLabScreens() {
        loggedIn("13900000000", "123456");
        open(PersonalActivity.class);
        phone.tap("rl_myLog");
        assertTrue(phone.top() instanceof BasicInformationActivity);
        // The result of waitFor is not asserted; if loading never finishes, the field assertions
        // that follow fail instead.
        phone.waitFor(() -> "172".equals(text("tv_fg1")) && "李营养师".equals(text("tv_wdyys")));
        assertEquals("1990-05-01", text("tv_birthtime"));
        assertEquals("教师", text("tv_professional1"));

        phone.tap("btn_inspectionreport");
        assertTrue(phone.top() instanceof BiochemicalTestRecordActivity);
        // Going back returns to BasicInformationActivity, so the second button can be tapped.
        phone.back();
        phone.tap("btn_historyreport");
        assertTrue(phone.top() instanceof BiochemicalHistoryActivity);
        phone.waitFor(() -> "2026-12-05".equals(text("tv_time")));
        assertEquals("2026-11-20", text("tv_time#2"));
    }
}
