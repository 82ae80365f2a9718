/*
 * Enters lab values on the home biochemical form, reads them back on the personal-center screen of
 * the same name, and opens a hospital report from the history list. Bad numeric input is refused
 * before any row is saved.
 */
package com.example.dayangzhijia.home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.example.dayangzhijia.AppTest;
import com.example.dayangzhijia.home.activity.BiochemicalTestRecordActivity;
import com.example.dayangzhijia.home.activity.InspectionReportActivity;

import org.junit.Test;

public class LabResultsTest extends AppTest {

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    @Test
    public void entersLabValuesReadsThemBackAndTheHospitalReports() {
        loggedIn("13800000011", "pw");
        open(BiochemicalTestRecordActivity.class);
        // A letter inside the number makes saving fail with a system-error toast.
        phone.type("et_xhdb", "12o");
        phone.tap("btn_submit");
        assertToast("系统错误");
        phone.type("et_xhdb", "130");
        phone.type("et_jia", "4.2");
        phone.tap("btn_submit");
        assertToast("保存成功");
        // Only the valid submit reached the backend, so the table holds one row.
        assertEquals(1, server.table("biochemicalTest").size());

        open(com.example.dayangzhijia.personalcenter.activity.BiochemicalTestRecordActivity.class);
        // Values come back as doubles, so 130 reads as 130.0 and a field never entered reads 0.0.
        phone.waitFor(() -> text("et_xhdb").equals("130.0"));
        assertEquals("4.2", text("et_jia"));
        assertEquals("0.0", text("et_na"));

        phone.back();
        phone.tap("history");
        // Waits until history rows with their tv_time views exist before tapping one by its date
        // text.
        phone.waitFor(() -> phone.window().findViewById(com.example.dayangzhijia.R.id.tv_time) != null);
        phone.tap("2026-11-20");
        phone.waitFor(() -> phone.top() instanceof InspectionReportActivity && phone.window().findViewById(com.example.dayangzhijia.R.id.ckz) != null);
        assertEquals("检查时间:2026-11-20", text("tv_jcsj"));
        phone.find("33g/L");
        phone.find("35~55");
    }
}
