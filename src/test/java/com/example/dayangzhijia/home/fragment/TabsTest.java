/*
 * Hosts each home-screen tab fragment, new and old, and drives it as the seeded user, checking the
 * text, lists and chart it loads from the server and that its views open the expected activities.
 * Rows added through record() are dated today so the home tabs show them. Helpers read texts,
 * count RecyclerView rows and render the chart view customView1 to pixels. With those pixels a
 * test finds the line colour and, for BMI, the green reference line. Loading is asynchronous, so
 * every check of loaded data first waits through phone.waitFor.
 */
package com.example.dayangzhijia.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.dayangzhijia.AppTest;
import com.example.dayangzhijia.home.activity.BiochemicalHistoryActivity;
import com.example.dayangzhijia.home.activity.BloodPressureRecordXinActivity;
import com.example.dayangzhijia.home.activity.BloodSugarRecordXinActivity;
import com.example.dayangzhijia.home.activity.DietAnalysisActivity;
import com.example.dayangzhijia.home.activity.DietRecordActivity;
import com.example.dayangzhijia.home.activity.HealthMonitoringActivity;
import com.example.dayangzhijia.home.activity.InspectionReportActivity;
import com.example.dayangzhijia.home.activity.MyLogActivity;
import com.example.dayangzhijia.home.activity.MyNutritionistActivity;
import com.example.dayangzhijia.home.activity.MyPrescriptionActivity;
import com.example.dayangzhijia.home.activity.OtherHistoricalRecordsActivity;
import com.example.dayangzhijia.home.activity.ProductDetailsActivity;
import com.example.dayangzhijia.home.activity.ProductListActivity;
import com.example.dayangzhijia.home.activity.UploadActivity;
import com.example.dayangzhijia.home.activity.WeightRecordXinActivity;
import com.example.dayangzhijia.knowledge.activity.KnowledgeErjiActivity;
import com.example.dayangzhijia.knowledge.fragment.KnowledgeFragment;
import com.example.dayangzhijia.knowledge.fragment.KnowledgeXinFragment;
import com.example.dayangzhijia.message.activity.DietitianActivity;
import com.example.dayangzhijia.message.activity.SystemMessageActivity;
import com.example.dayangzhijia.message.fragment.MessageFragment;
import com.example.dayangzhijia.personalcenter.activity.MembersActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;

/**
 * The tabs of the home screen and their older versions, each in the phone's plain host activity, for
 * the seeded user 13900000000: a member, with the dietitian 李营养师 and a chat with her.
 */
public class TabsTest extends AppTest {

    @Before
    public void logIn() {
        loggedIn("13900000000", "123456");
    }

    /**
     * Parses the JSON values and adds the user's number and today's date, so the row counts as
     * today's record; a second call adds another row rather than replacing one.
     */
    private void record(String table, String values) {
        JSONObject row = JSONObject.parseObject(values);
        row.put("telphone", "13900000000");
        row.put("recordTime", LocalDate.now().toString());
        server.table(table).add(row);
    }

    /**
     * The exact colour of the chart's line and points; pixels are compared with ==, so only exact
     * matches count.
     */
    private static final int LINE = Color.parseColor("#008C66");

    /** The chart's pixels, row by row. */
    private int[] chart() {
        // Renders the view into a bitmap of its size and copies it out row-major, so pixel i sits
        // at column i % width and row i / width.
        View chart = phone.find("customView1");
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /** Whether the chart draws, within its bounds, a point of its line's colour. */
    private boolean drawsPoint() {
        // Without NATIVE graphics mode nothing is rasterized and this stays false.
        return Arrays.stream(chart()).anyMatch(pixel -> pixel == LINE);
    }

    /** Each view opens its screen, which back then leaves. */
    private void opens(Object[][] screens) {
        // Each entry pairs a view key with the activity class expected on top after tapping it;
        // the key is the assertion message, and back returns to the tab before the next entry.
        for (Object[] screen : screens) {
            phone.tap((String) screen[0]);
            assertEquals(screen[0].toString(), screen[1], phone.top().getClass());
            phone.back();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeTabShowsTodaysRecordsMembershipLabAndChatSwitchesPagesAndOpensItsScreens() {
        record("weighttable", "{weight:80.0}");
        record("bloodSugartable", "{fastingBloodGlucose:6.1,postprandialBloodGlucose:8.2}");
        record("bloodPressuretable", "{diastolicPressure:80,systolicPressure:125}");
        record("dietaryRecord", "{nutrients:'谷薯类',dailyIntake:3}");
        // A chat row addressed to another work code, stored alongside the seeded chat; the chat
        // count checked below is still 3.
        server.table("userMessage").add(JSONObject.parseObject("{id:0,telphone:'13900000000',workCode:'D000',message:'给前一位营养师'}"));
        // host returns the activity, and the fragment is taken as the first in its support
        // fragment manager so its chart lists can be read.
        HomeXinFragment home = (HomeXinFragment) ((FragmentActivity) host(HomeXinFragment.class)).getSupportFragmentManager().getFragments().get(0);
        String[] shown = {"tv_bmiis", "tv_weightNum", "tv_kongfu", "tv_shousuoya", "tv_ys", "tv_dyzjhuiyuan", "tv_shjc_time", "tv_name"};
        // Waits until every listed label is filled, the chat content shows and the BMI chart has a
        // value, since these arrive from separate loads.
        assertTrue(phone.waitFor(() -> Arrays.stream(shown).noneMatch(id -> text(id).isEmpty()) && shows("tv_content") && !home.yValues.isEmpty()));
        assertEquals("27.0", text("tv_bmi"));
        assertEquals("超重", text("tv_bmiis"));
        assertEquals(Collections.singletonList(LocalDate.now().toString().substring(5)), home.xValues);
        // One weight row today gives one chart point, labelled with today's MM-dd and valued at
        // the BMI 27.0 rather than the weight.
        assertEquals(Collections.singletonList(27.0f), home.yValues);
        assertTrue(drawsPoint());
        assertEquals("80.0kg", text("tv_weightNum"));
        assertEquals("6.1", text("tv_kongfu"));
        assertEquals("8.2", text("tv_canhou"));
        assertEquals("125", text("tv_shousuoya"));
        assertEquals("80", text("tv_shuzhangya"));
        assertEquals("超量", text("tv_ys"));
        assertEquals("尊敬的DYZJ会员", text("tv_dyzjhuiyuan"));
        assertEquals("2026-12-05", text("tv_shjc_time"));
        assertEquals("我血糖偏高怎么办", text("tv_content"));
        assertFalse(shows("升级")); // the stand-in's version is the app's own

        // Tapping a page title switches the home pager; the same loaded values show in that page's
        // own views.
        phone.tap("我的健康日志");
        assertEquals("80.0kg", text("tv_weightNum"));
        assertEquals("6.1", text("tv_kongfu1"));
        phone.tap("我的营养医师");
        assertTrue(phone.waitFor(() -> text("tv_name1").equals("李营养师") && chat().getAdapter() != null));
        assertEquals(3, chat().getAdapter().getCount());
        phone.tap("全部");
        opens(new Object[][]{{"btn_addtz", WeightRecordXinActivity.class}, {"btn_xuetang_add", BloodSugarRecordXinActivity.class},
                {"btn_xyadd", BloodPressureRecordXinActivity.class}, {"btn_ysadd", DietRecordActivity.class},
                {"ll_yscx", DietAnalysisActivity.class}, {"btn_shjccx", InspectionReportActivity.class},
                {"ll_shjclssj", BiochemicalHistoryActivity.class}, {"btn_qtsc", UploadActivity.class},
                {"ll_lsjlcx", OtherHistoricalRecordsActivity.class}, {"btn_send", MyNutritionistActivity.class},
                {"ll_kaitonghuiyuan", MembersActivity.class}, {"ll_wodechufang", MyPrescriptionActivity.class},
                {"ll_shop", ProductListActivity.class}});

        // Two more rows today, 120 and 71 kg. At the height that gave BMI 27.0 for 80 kg, 71 kg
        // gives 71 / 80 × 27 ≈ 24.0, the value expected in tv_bmi. 120 kg gives about 40.5, which
        // widens the scale.
        record("weighttable", "{weight:120.0}");
        record("weighttable", "{weight:71.0}");
        // Opening and leaving a record screen resumes the tab, which reloads and now charts three
        // points.
        phone.tap("btn_addtz");
        phone.back();
        assertTrue(phone.waitFor(() -> text("tv_bmi").equals("24.0") && home.yValues.size() == 3));
        assertEquals("超重", text("tv_bmiis"));
        // the point of BMI 24.0 lies on the green line marked 24, with the scale widened to 40.6
        int width = phone.find("customView1").getWidth();
        // The column of the third point: 50 dp of left offset converted to pixels with rounding,
        // plus two 90-pixel steps; at density 1.0 that is 50 + 180 = 230.
        int x = (int) (50 * phone.find("customView1").getResources().getDisplayMetrics().density + 0.5) + 2 * 90;
        int[] pixels = chart();
        // One flag per pixel row, set when the row holds a pure green pixel of the reference line.
        boolean[] green = new boolean[pixels.length / width];
        int top = Integer.MAX_VALUE, bottom = 0;
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] == Color.GREEN) green[i / width] = true;
            // Only the chosen column is checked for the line colour; the topmost and bottommost
            // matching rows bound the drawn point there.
            if (i % width == x && pixels[i] == LINE) {
                top = Math.min(top, i / width);
                bottom = Math.max(bottom, i / width);
            }
        }
        // The midpoint of that span is taken as the point's centre, and one row of tolerance
        // either way absorbs rounding in placing the point and the line.
        int centre = (top + bottom) / 2;
        assertTrue(green[centre - 1] || green[centre] || green[centre + 1]);
    }

    @Test
    public void messagesTabShowsMyDietitianAndOpensTheMessagesAndTheChat() {
        host(MessageFragment.class);
        // The dietitian's name comes from the server, so the test waits for it before tapping.
        assertTrue(phone.waitFor(() -> text("tv_mynutritionist").equals("李营养师")));
        opens(new Object[][]{{"系统消息", SystemMessageActivity.class}, {"营养师活动", DietitianActivity.class},
                {"我的营养师", MyNutritionistActivity.class}});
    }

    /**
     * phone.find signals an absent key with IllegalArgumentException, turned here into false so it
     * can be polled inside waitFor.
     */
    private boolean shows(String key) {
        try {
            return phone.find(key) != null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private String text(String key) {
        return ((TextView) phone.find(key)).getText().toString();
    }

    private ListView chat() {
        return (ListView) phone.find("chatmsg_listView");
    }

    /**
     * Counts 0 while the list has no adapter yet, so waitFor can poll before the first load.
     */
    private int rows(String list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) phone.find(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void shopTabShowsTheBannerAndTheProductsSearchesAndOpensAProduct() {
        host(ShopXinFragment.class);
        // Five products load into the list, and the banner's real count is three.
        assertTrue(phone.waitFor(() -> rows("rv_rcv") == 5));
        assertEquals(3, ((Banner) phone.find("banner")).getRealCount());
        // A search for 维生素 narrows the list to one product, whose name and details are checked.
        phone.type("et_zhishi_cx", "维生素");
        phone.tap("iv_serch");
        assertTrue(phone.waitFor(() -> rows("rv_rcv") == 1));
        assertEquals("维生素D", text("tv_productName"));
        phone.tap("iv_product_picture");
        assertEquals(ProductDetailsActivity.class, phone.top().getClass());
        assertTrue(phone.waitFor(() -> text("tv_details").equals("每日一粒，帮助钙吸收。")));
    }

    @Test
    public void knowledgeTabSwitchesPagesOpensACategoryAndSearches() {
        host(KnowledgeXinFragment.class);
        assertTrue(phone.waitFor(() -> shows("社区营养讲座开课了") && shows("营养素")));
        // Switching tabs replaces the category list: 高血压 appears and 营养素 is gone.
        phone.tap("疾病营养");
        assertTrue(phone.waitFor(() -> shows("高血压")));
        assertFalse(shows("营养素"));
        // Tapping a category opens the second-level screen titled with it.
        phone.tap("糖尿病");
        assertEquals(KnowledgeErjiActivity.class, phone.top().getClass());
        assertEquals("糖尿病", text("tv_erjibiaoti"));
        assertTrue(phone.waitFor(() -> shows("糖尿病饮食原则")));
        phone.settle(300); // the pictures of the articles
        phone.back();
        // Searches run through the search icon, with one hit for 高血压 and none for 痛风, counted by
        // the result list's rows.
        phone.type("et_zhishi_cx", "高血压");
        phone.tap("iv_serch");
        assertTrue(phone.waitFor(() -> rows("recycler_ss_view") == 1));
        assertTrue(shows("高血压患者的低盐饮食"));
        phone.type("et_zhishi_cx", "痛风");
        phone.tap("iv_serch");
        assertTrue(phone.waitFor(() -> rows("recycler_ss_view") == 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void olderPagesOpenTheirScreensAndShowAndSearchProductsAndArticles() {
        record("weighttable", "{weight:80.0}");
        // The older home fragment is read the same way as the new one, as the host's first
        // fragment.
        HomeFragment home = (HomeFragment) ((FragmentActivity) host(HomeFragment.class)).getSupportFragmentManager().getFragments().get(0);
        assertTrue(phone.waitFor(() -> !home.yValues.isEmpty()));
        assertTrue(drawsPoint());
        opens(new Object[][]{{"健康监测", HealthMonitoringActivity.class}, {"我的日志", MyLogActivity.class},
                {"我的营养医师", MyNutritionistActivity.class}, {"我的处方", MyPrescriptionActivity.class},
                {"tv_msg", SystemMessageActivity.class}});

        host(ShopFragment.class);
        assertTrue(phone.waitFor(() -> shows("乳清蛋白")));
        // The older shop filters through the search icon as well, and 乳清蛋白 must drop out.
        phone.type("et_zhishi_cx", "维生素");
        phone.tap("iv_serch");
        assertTrue(phone.waitFor(() -> !shows("乳清蛋白")));
        assertEquals("维生素D", text("tv_productName"));

        host(KnowledgeFragment.class);
        phone.settle(500); // both loads of the list, on create and on resume
        assertTrue(shows("社区营养讲座开课了"));
        // Typing alone filters the older knowledge list, with no tap on the search icon: 膳食 keeps
        // 认识膳食纤维, and 痛风 removes it too.
        phone.type("et_zhishi_cx", "膳食");
        assertTrue(phone.waitFor(() -> !shows("社区营养讲座开课了")));
        assertTrue(shows("认识膳食纤维"));
        phone.type("et_zhishi_cx", "痛风");
        assertTrue(phone.waitFor(() -> !shows("认识膳食纤维")));
        phone.tap("疾病营养");
        assertTrue(phone.waitFor(() -> shows("高血压患者的低盐饮食")));
        assertEquals("高血压", text("tv_erjibiaoti#2"));
    }
}
