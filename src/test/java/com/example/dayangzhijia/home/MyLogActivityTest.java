/*
 * Checks that the log screen works out today's BMI from the stored height and weight, shows the
 * weight records, and opens the weight, diet-analysis and upload screens.
 */
package com.example.dayangzhijia.home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.dayangzhijia.AppTest;
import com.example.dayangzhijia.home.activity.DietAnalysisActivity;
import com.example.dayangzhijia.home.activity.MyLogActivity;
import com.example.dayangzhijia.home.activity.UploadActivity;
import com.example.dayangzhijia.home.activity.WeightRecordActivity;

import org.junit.Test;

import java.time.LocalDate;

public class MyLogActivityTest extends AppTest {

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    @Test
    public void showsTodaysBmiAndRecordsAndOpensTheRecordScreens() {
        loggedIn("13800000014", "pw");
        // Height 170 cm with 80.0 kg today gives 80 / 1.7² = 27.68, shown rounded as 27.7 and
        // rated "超量".
        server.table("userNews").add(JSONObject.parseObject("{\"telphone\":\"13800000014\",\"height\":\"170\"}"));
        server.table("weighttable").add(JSONObject.parseObject(
                "{\"id\":1,\"telphone\":\"13800000014\",\"weight\":80.0,\"recordTime\":\"" + LocalDate.now() + "\"}"));
        open(MyLogActivity.class);
        phone.waitFor(() -> text("bmi_is").length() > 0 && text("tv_weightThree").endsWith("kg"));
        assertEquals("27.7", text("bmi_v"));
        assertEquals("超量", text("bmi_is"));
        assertEquals("80.0kg", text("tv_weightThree"));
        // Only today's weight exists, so the other weight slot shows "无".
        assertEquals("无", text("tv_weightTwo"));

        // The 日志 text is tapped first, before the record-screen buttons are tapped.
        phone.tap("日志");
        phone.tap("weight_record_btn");
        assertEquals(WeightRecordActivity.class, phone.top().getClass());
        phone.back();
        phone.tap("diet_analysis_btn");
        assertEquals(DietAnalysisActivity.class, phone.top().getClass());
        phone.back();
        phone.tap("upload");
        assertEquals(UploadActivity.class, phone.top().getClass());
    }
}
