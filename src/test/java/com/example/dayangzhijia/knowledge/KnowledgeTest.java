/*
 * Drives the knowledge screens by hosting the app's list adapters in a bare activity, tapping
 * rows, and reading back the article page that opens. rows filters a server table by its "types"
 * column and converts the rows into bean objects. showList hosts one adapter in a RecyclerView,
 * and shows polls until a piece of text can be found. shownPage waits for KnowledgeHtmlActivity,
 * then downloads the URL its WebView last loaded. The three list tests log in first and check
 * like, forward and collect counts both on screen and in the server rows.
 */
package com.example.dayangzhijia.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.AppTest;
import com.example.dayangzhijia.knowledge.activity.KnowledgeErjiActivity;
import com.example.dayangzhijia.knowledge.activity.KnowledgeHtmlActivity;
import com.example.dayangzhijia.knowledge.adapter.KnowledgeAdapter;
import com.example.dayangzhijia.knowledge.adapter.KnowledgeJbyyAdapter;
import com.example.dayangzhijia.knowledge.bean.KnowledgeBean;
import com.example.dayangzhijia.knowledge.bean.KnowledgeErBean;
import com.example.dayangzhijia.personalcenter.activity.MyCollectionActivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.function.Function;

public class KnowledgeTest extends AppTest {

    /** A list of the knowledge tab as its page shows it: the adapter in a RecyclerView. */
    private void showList(Function<Activity, RecyclerView.Adapter<?>> adapter) {
        // The adapter is built only after the page exists, because apply hands that page to it as
        // its context; the list then becomes the page's whole content view.
        Activity page = phone.launch(new Intent(app(), AppCompatActivity.class));
        RecyclerView list = new RecyclerView(page);
        list.setLayoutManager(new LinearLayoutManager(page));
        list.setAdapter(adapter.apply(page));
        page.setContentView(list);
        phone.settle(300);
    }

    /**
     * Rows are filtered and then round-tripped through JSON text so that fastjson maps the table's
     * JSONObjects onto the bean class. equals is called on the given types string, so rows whose
     * "types" is null or different are dropped, and table order is kept.
     */
    private <T> List<T> rows(String table, Class<T> type, String types) {
        return JSON.parseArray(JSON.toJSONString(server.table(table).stream()
                .filter(row -> types.equals(row.getString("types"))).toArray()), type);
    }

    /**
     * An IllegalArgumentException from find counts as "not shown yet", so a missing text keeps the
     * poll going instead of failing the test; the result is false if the text never appears.
     */
    private boolean shows(String text) {
        return phone.waitFor(() -> {
            try {
                return phone.find(text) != null;
            } catch (IllegalArgumentException e) {
                return false;
            }
        });
    }

    /** The page the WebView shows, as the stand-in serves it. */
    private String shownPage() throws Exception {
        // The article page opens after a tap, hence the wait. The whole response body is read as
        // one token, because the \A delimiter matches only at the start of input.
        assertTrue(phone.waitFor(() -> phone.top() instanceof KnowledgeHtmlActivity));
        String url = shadowOf((WebView) phone.find("wv_html")).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void opensACategoryAndReadsAnArticle() throws Exception {
        // Taps a category in the disease-nutrition list, checks that the second-level screen is
        // titled with it and lists its articles, then opens one article and checks the page served
        // for it.
        loggedIn("13800000007", "pw");
        showList(page -> new KnowledgeJbyyAdapter(page, rows("nutritionKnowledgeDetail1", KnowledgeErBean.DataBean.class, "疾病营养")));
        phone.tap("高血压");
        // Checked right after the tap without polling, so the tap has to start
        // KnowledgeErjiActivity at once.
        assertTrue(phone.top() instanceof KnowledgeErjiActivity);
        assertEquals("高血压", ((TextView) phone.find("tv_erjibiaoti")).getText().toString());
        // The article list of the category loads afterwards, so it is polled.
        assertTrue(shows("每天食盐不超过5克"));
        phone.tap("高血压患者的低盐饮食");
        assertTrue(shownPage().contains("每人每天食盐不超过5克"));
    }

    @Test
    public void playsAnArticleThatIsNoPage() {
        // With an htmlName of "talk.mp4" the screen is expected to show its video view and hide
        // the WebView; the WebView is looked up by resource id on the top activity.
        phone.launch(new Intent(app(), KnowledgeHtmlActivity.class).putExtra("htmlName", "talk.mp4"));
        assertEquals(View.VISIBLE, phone.find("vv_vidoe").getVisibility());
        assertEquals(View.GONE, phone.top().findViewById(R.id.wv_html).getVisibility());
    }

    @Test
    public void showsAPinnedArticleAboveThePlainOnesLikesOneAndOpensThePinnedOne() throws Exception {
        // Flagging the first article as top should make the adapter render it with the tv_title1
        // layout and the next article with tv_title. An empty item listener is installed, and the
        // article is opened by tapping its title view.
        loggedIn("13800000007", "pw");
        List<KnowledgeBean.DataBean> articles = rows("nutritionKnowledgeTable", KnowledgeBean.DataBean.class, "疾病营养");
        articles.get(0).setIsTop(true);
        showList(page -> {
            KnowledgeAdapter adapter = new KnowledgeAdapter(page, articles, 0);
            adapter.setOnItemClickListener(position -> { });
            return adapter;
        });
        assertEquals("糖尿病饮食原则", ((TextView) phone.find("tv_title1")).getText().toString());
        assertEquals("糖尿病患者怎样吃水果", ((TextView) phone.find("tv_title")).getText().toString());
        phone.tap("iv_dianzan");
        // The count is polled because it changes only after the server answers the like.
        assertTrue(phone.waitFor(() -> ((TextView) phone.find("tv_dianzan")).getText().toString().equals("6")));
        phone.tap("tv_title1");
        assertTrue(shownPage().contains("控制每日总热量"));
    }

    @Test
    public void likesForwardsAndCollectsAnArticleThenOpensItFromMyFavourites() throws Exception {
        // article is the live first row of the table, so the server's updates to likeNum,
        // retweetsnum and collectNum can be read through it directly. Collecting opens
        // MyCollectionActivity, adds a collectTable row for the logged-in phone, and the article
        // then opens from the favourites list.
        loggedIn("13800000007", "pw");
        JSONObject article = server.table("nutritionKnowledgeTable").get(0);
        showList(page -> {
            KnowledgeAdapter adapter = new KnowledgeAdapter(page, rows("nutritionKnowledgeTable", KnowledgeBean.DataBean.class, "疾病营养"), 5);
            adapter.setOnItemClickListener(position -> { });
            return adapter;
        });
        phone.tap("iv_dianzan1");
        assertTrue(phone.waitFor(() -> ((TextView) phone.find("tv_dianzan1")).getText().toString().equals("4")));
        // The count on screen and the count in the server row must agree after one like.
        assertEquals(4, article.getIntValue("likeNum"));
        phone.tap("iv_zhuanfa1");
        // Forwarding changes only the server row, so that row is polled.
        assertTrue(phone.waitFor(() -> article.getIntValue("retweetsnum") == 1));
        phone.tap("ll_shouchang");
        assertTrue(phone.waitFor(() -> phone.top() instanceof MyCollectionActivity));
        assertEquals(2, article.getIntValue("collectNum"));
        assertEquals("13800000007", server.table("collectTable").get(1).getString("telphone"));
        assertTrue(shows("糖尿病饮食原则"));
        phone.tap("糖尿病饮食原则");
        assertTrue(shownPage().contains("控制每日总热量"));
    }
}
