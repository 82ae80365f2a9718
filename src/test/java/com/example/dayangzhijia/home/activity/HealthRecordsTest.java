/*
 * Drives the weight, blood-sugar and blood-pressure recording screens, both the ruler-based ones
 * and the older dialog-based ones, as a logged-in user, then checks the rows the server tables
 * receive and the chart lists each screen fills when opened again. Each test seeds or leaves empty
 * a server table, opens a screen, and enters values by swiping rulers or typing. It then saves,
 * and reopens the screen or follows a curve button. Loading is asynchronous, so chart lists are
 * read only after phone.waitFor sees their expected sizes. One test renders a curve view to a
 * bitmap and finds its line by exact colour to check that dragging moves it.
 */
package com.example.dayangzhijia.home.activity;

import static com.example.dayangzhijia.home.utils.TimeBeforUtils.beforeAfterDate;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.dayangzhijia.AppTest;
import com.xuexiang.xui.widget.picker.RulerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

public class HealthRecordsTest extends AppTest {

    /**
     * Seeded rows carry this number in telphone so they match the user logged in before each test.
     */
    private static final String TEL = "13800000003";

    @Before
    public void logIn() {
        loggedIn(TEL, "pw");
    }

    /**
     * Reads the current text of the TextView found under the key; the cast fails if the key names
     * another kind of view.
     */
    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /**
     * Reads the value a RulerView currently points at, which is how the tests see what a screen
     * loaded back into it.
     */
    private float ruler(String id) {
        return ((RulerView) phone.find(id)).getCurrentValue();
    }

    /**
     * Asserts the table holds exactly one row and returns it, so a test fails both when nothing
     * was saved and when a save produced more than one row.
     */
    private JSONObject stored(String table) {
        assertEquals(1, server.table(table).size());
        return server.table(table).get(0);
    }

    /**
     * Opens the date picker behind a field, taps one relative step such as the previous day or
     * last month, then confirms; the chosen step decides the recordTime the save sends.
     */
    private void pickDate(String field, String step) {
        phone.tap(field);
        phone.tap(step);
        phone.tap("确定");
    }

    /**
     * Compares printed forms, so [70.0, 60.6] matches whatever list class and boxed number type
     * the screen uses, as long as order and printed values agree.
     */
    private static void assertChart(List<?> expected, List<?> values) {
        assertEquals(expected.toString(), values.toString());
    }

    @Test
    public void recordsAWeightOnAPickedDayAndChartsItWithTheMonthlyAverages() {
        // Forty days back puts the seeded row in a different month from yesterday's entry: two
        // dates 39 days apart cannot share a month of at most 31 days, so both the daily and the
        // monthly chart get two points.
        String earlier = LocalDate.now().minusDays(40).toString();
        JSONObject old = new JSONObject();
        old.put("telphone", TEL);
        old.put("recordTime", earlier);
        old.put("weight", 70.0);
        server.table("weighttable").add(old);
        open(WeightRecordXinActivity.class);
        // The swipe is expected to leave the ruler at 60.6 kg, the value checked below in both the
        // label and the saved row.
        phone.swipe("rulerView", -55, 0);
        pickDate("tv_jilu_time", "前一天");
        phone.tap("tv_save");
        assertToast("录入成功");
        String day = beforeAfterDate(-1);
        assertEquals(day + "体重为：60.6 kg", text("tv_weight_text"));
        // Index 1 is the new row, because the seeded one was added first at index 0.
        assertEquals(60.6, server.table("weighttable").get(1).getDoubleValue("weight"), 0);

        phone.back();
        // A fresh instance must load the two stored rows itself rather than reuse the values just
        // entered.
        WeightRecordXinActivity again = (WeightRecordXinActivity) open(WeightRecordXinActivity.class);
        // Both lists are awaited because the daily and monthly series are filled separately.
        phone.waitFor(() -> again.xValues.size() == 2 && again.xValues2.size() == 2);
        // Daily labels drop the year, yyyy-MM-dd becoming MM-dd via substring(5); monthly labels
        // keep only the month via substring(5, 7).
        assertChart(asList(earlier.substring(5), day.substring(5)), again.xValues);
        assertChart(asList(70.0f, 60.6f), again.yValues);
        assertChart(asList(earlier.substring(5, 7), day.substring(5, 7)), again.xValues2);
        // Each month holds a single reading, so each monthly average equals that day's weight.
        assertChart(asList(70.0f, 60.6f), again.yValues2);
    }

    @Test
    public void recordsTodaysBloodSugarAndShowsItAgainOnTheRulersAndCharts() {
        open(BloodSugarRecordXinActivity.class);
        // The two rulers move in opposite directions; the first is expected to end at 5.6, the
        // fasting value stored, and the second at 6.7.
        phone.swipe("rulerView", -56, 0);
        phone.swipe("rulerView1", 30, 0);
        phone.tap("save");
        assertToast("录入成功");
        JSONObject row = stored("bloodSugartable");
        // No date was picked, so the saved recordTime is today as formatted by beforeAfterDate(0).
        assertEquals(beforeAfterDate(0), row.getString("recordTime"));
        assertEquals(5.6, row.getDoubleValue("fastingBloodGlucose"), 0);

        phone.back();
        BloodSugarRecordXinActivity again = (BloodSugarRecordXinActivity) open(BloodSugarRecordXinActivity.class);
        // Waiting for the first ruler to leave 5 makes sure the stored reading was pushed back
        // into the ruler, not only into the chart lists.
        phone.waitFor(() -> again.xValuesN.size() == 1 && again.xValues.size() == 1 && ruler("rulerView") != 5);
        assertEquals(5.6f, ruler("rulerView"), 0);
        assertEquals(6.7f, ruler("rulerView1"), 0);
        // yValuesN and yValuesN2 hold the daily series and yValues2 a monthly one, one entry each
        // for the single row.
        assertChart(asList(5.6f), again.yValuesN);
        assertChart(asList(6.7f), again.yValuesN2);
        assertChart(asList(beforeAfterDate(0).substring(5, 7)), again.xValues);
        assertChart(asList(6.7f), again.yValues2);
    }

    @Test
    public void recordsBloodPressureForLastMonthAndChartsBothValues() {
        open(BloodPressureRecordXinActivity.class);
        phone.swipe("rulerView", -50, 0);
        phone.swipe("rulerView1", 20, 0);
        // The last-month step dates the row LocalDate.now().minusMonths(1), which is what the
        // saved recordTime is compared with.
        pickDate("tv_jilv_time", "上个月");
        phone.tap("tv_save");
        assertToast("录入成功");
        String day = LocalDate.now().minusMonths(1).toString();
        JSONObject row = stored("bloodPressuretable");
        assertEquals(day, row.getString("recordTime"));
        assertEquals(125.0, row.getDoubleValue("systolicPressure"), 0);

        phone.back();
        BloodPressureRecordXinActivity again = (BloodPressureRecordXinActivity) open(BloodPressureRecordXinActivity.class);
        phone.waitFor(() -> again.xValuesN.size() == 1 && again.xValues.size() == 1);
        assertChart(asList(day.substring(5)), again.xValuesN);
        // The daily series keep 78 and 125 apart, the latter matching the saved systolicPressure;
        // the monthly list checked holds 78.
        assertChart(asList(78.0f), again.yValuesN);
        assertChart(asList(125.0f), again.yValuesN2);
        assertChart(asList(day.substring(5, 7)), again.xValues);
        assertChart(asList(78.0f), again.yValues);
    }

    @Test
    public void oldWeightScreenRecordsFromThePopupRulerAndOpensTheCurve() {
        open(WeightRecordActivity.class);
        // The calendar must open on the current day; its epoch-millisecond date is converted in
        // the system zone before comparing with LocalDate.now().
        long shown = ((CalendarView) phone.find("calenderView")).getDate();
        assertEquals(LocalDate.now(), Instant.ofEpochMilli(shown).atZone(ZoneId.systemDefault()).toLocalDate());
        // The ruler lives in a popup opened by the record button, so the swipe and the save target
        // views inside it.
        phone.tap("record_weight_btn");
        phone.swipe("rulerView", -100, 0);
        phone.tap("save_weight_btn");
        assertToast("录入成功");
        assertEquals(beforeAfterDate(0) + "体重为：61.0 kg", text("tv_weight_text"));
        phone.tap("weight_curve_btn1");
        // The curve button starts a new activity, read as the top one, rather than changing this
        // screen.
        WeightCurveActivity curve = (WeightCurveActivity) phone.top();
        phone.waitFor(() -> curve.yValues.size() == 1 && curve.yValues2.size() == 1);
        assertChart(asList(61.0f), curve.yValues);
        assertChart(asList(beforeAfterDate(0).substring(5, 7)), curve.xValues2);
    }

    /** The x of the leftmost pixel of the chart's line colour. */
    private int lineStart(String id) {
        // Drawing the view into an ARGB bitmap of its own size lets the scan see exactly the
        // colours the chart paints.
        View chart = phone.find(id);
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        int line = Color.parseColor("#008C66");
        // Columns are scanned left to right and each column top to bottom, so the first match
        // gives the smallest x; only an exact colour match counts, and -1 comes back when nothing
        // matches.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == line) return x;
            }
        }
        return -1;
    }

    /**
     * NATIVE graphics mode makes Robolectric really rasterize the drawing; otherwise the bitmap
     * holds no line and lineStart finds nothing.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void weightCurveOfFiveDaysScrollsLeftWhenDragged() {
        for (int i = 0; i < 5; i++) {
            JSONObject row = new JSONObject();
            row.put("telphone", TEL);
            // Dates run from four days ago at i = 0 to today at i = 4, with weights 70 to 74,
            // giving the curve five points to drag.
            row.put("recordTime", LocalDate.now().minusDays(4 - i).toString());
            row.put("weight", 70.0 + i);
            server.table("weighttable").add(row);
        }
        WeightCurveActivity curve = (WeightCurveActivity) open(WeightCurveActivity.class);
        phone.waitFor(() -> curve.yValues.size() == 5);
        int start = lineStart("customView1");
        phone.swipe("customView1", -60, 0);
        // A leftward drag of 60 must move the first drawn line pixel further left, showing the
        // chart scrolled instead of staying put.
        assertTrue(lineStart("customView1") < start);
    }

    @Test
    public void oldSugarScreenKeepsTheDialogOnAnEmptyValueThenRecordsAndOpensTheCurve() {
        BloodSugarRecordActivity screen = (BloodSugarRecordActivity) open(BloodSugarRecordActivity.class);
        phone.tap("record_blood_sugar_btn");
        phone.type("et_after_meal", "8.1");
        // Only the after-meal field is filled, so confirming must keep the dialog open and save
        // nothing; settle gives any request time to arrive before the table is checked empty.
        phone.tap("dialog_confirm");
        phone.settle(500);
        assertTrue(server.table("bloodSugartable").isEmpty());
        // The dialog is still on screen, so the fasting value can be typed into it and confirmed
        // again.
        phone.type("et_empty_stomach", "5.2");
        phone.tap("dialog_confirm");
        phone.waitFor(() -> screen.yValuesN.size() == 1);
        assertChart(asList(5.2f), screen.yValuesN);
        assertChart(asList(8.1f), screen.yValuesN2);
        phone.tap("blood_sugar_curve_btn1");
        BloodSugarCureActivity curve = (BloodSugarCureActivity) phone.top();
        phone.waitFor(() -> curve.yValuesN.size() == 1 && curve.yValues2.size() == 1);
        assertChart(asList(5.2f), curve.yValuesN);
        assertChart(asList(8.1f), curve.yValues2);
    }

    @Test
    public void oldPressureScreenRecordsFromTheDialogAndOpensTheCurve() {
        BloodPressureRecordActivity screen = (BloodPressureRecordActivity) open(BloodPressureRecordActivity.class);
        phone.tap("record_blood_pressure_btn");
        phone.type("et_systolic", "130");
        phone.type("et_diastolic", "85");
        phone.tap("dialog_confirm");
        phone.waitFor(() -> screen.yValuesN.size() == 1);
        // The screen keeps the typed diastolic 85 in yValuesN and the systolic 130 in yValuesN2.
        assertChart(asList(85.0f), screen.yValuesN);
        assertChart(asList(130.0f), screen.yValuesN2);
        phone.tap("blood_pressure_curve_btn1");
        BloodPressureCurveActivity curve = (BloodPressureCurveActivity) phone.top();
        // Both curve series checked hold the systolic 130.
        phone.waitFor(() -> curve.yValuesN2.size() == 1 && curve.yValues2.size() == 1);
        assertChart(asList(130.0f), curve.yValuesN2);
        assertChart(asList(130.0f), curve.yValues2);
    }
}
