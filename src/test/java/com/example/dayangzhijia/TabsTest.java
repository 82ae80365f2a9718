package com.example.dayangzhijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.dayangzhijia.home.activity.ProductDetailsActivity;
import com.example.dayangzhijia.home.fragment.ShopFragment;
import com.example.dayangzhijia.home.fragment.ShopXinFragment;
import com.example.dayangzhijia.knowledge.activity.KnowledgeErjiActivity;
import com.example.dayangzhijia.knowledge.fragment.KnowledgeFragment;
import com.example.dayangzhijia.knowledge.fragment.KnowledgeXinFragment;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;

/** The tabs of the home screen and their older versions, each in the phone's plain host activity. */
public class TabsTest extends AppTest {

    @Before
    public void logIn() {
        loggedIn("13800000008", "pw");
    }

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

    private int rows(String list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) phone.find(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void shopTabShowsTheBannerAndTheProductsSearchesAndOpensAProduct() {
        host(ShopXinFragment.class);
        assertTrue(phone.waitFor(() -> rows("rv_rcv") == 5));
        assertEquals(3, ((Banner) phone.find("banner")).getRealCount());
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
        phone.tap("疾病营养");
        assertTrue(phone.waitFor(() -> shows("高血压")));
        assertFalse(shows("营养素"));
        phone.tap("糖尿病");
        assertEquals(KnowledgeErjiActivity.class, phone.top().getClass());
        assertEquals("糖尿病", text("tv_erjibiaoti"));
        assertTrue(phone.waitFor(() -> shows("糖尿病饮食原则")));
        phone.settle(300); // the pictures of the articles
        phone.back();
        phone.type("et_zhishi_cx", "高血压");
        phone.tap("iv_serch");
        assertTrue(phone.waitFor(() -> rows("recycler_ss_view") == 1));
        assertTrue(shows("高血压患者的低盐饮食"));
    }

    @Test
    public void olderPagesShowProductsAndArticlesAndSearchThem() {
        host(ShopFragment.class);
        assertTrue(phone.waitFor(() -> shows("乳清蛋白")));
        phone.type("et_zhishi_cx", "维生素");
        phone.tap("iv_serch");
        assertTrue(phone.waitFor(() -> !shows("乳清蛋白")));
        assertEquals("维生素D", text("tv_productName"));

        host(KnowledgeFragment.class);
        phone.settle(500); // both loads of the list, on create and on resume
        assertTrue(shows("社区营养讲座开课了"));
        phone.type("et_zhishi_cx", "膳食");
        assertTrue(phone.waitFor(() -> !shows("社区营养讲座开课了")));
        assertTrue(shows("认识膳食纤维"));
        phone.tap("疾病营养");
        assertTrue(phone.waitFor(() -> shows("高血压患者的低盐饮食")));
        assertEquals("高血压", text("tv_erjibiaoti#2"));
    }
}
