/*
 * Opens the user tab of HomeActivity as a logged-in member whose profile row has an avatar url.
 * The setup waits for the member greeting and the nickname before any test runs. opens taps a view
 * and asserts the class of the new top activity, naming what opened if it is wrong. The tests walk
 * each row of the tab, leave the tab while its profile load is held back, and go through the
 * settings screen and back home.
 */
package com.example.dayangzhijia.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.example.dayangzhijia.AppTest;
import com.example.dayangzhijia.activity.HomeActivity;
import com.example.dayangzhijia.home.activity.AddAddressActivity;
import com.example.dayangzhijia.home.activity.HealthMonitoringActivity;
import com.example.dayangzhijia.home.activity.OrderDetailsActivity;
import com.example.dayangzhijia.home.activity.ShopCarActivity;
import com.example.dayangzhijia.message.activity.SystemMessageActivity;
import com.example.dayangzhijia.personalcenter.activity.AboutActivity;
import com.example.dayangzhijia.personalcenter.activity.ChangePasswordActivity;
import com.example.dayangzhijia.personalcenter.activity.FeedBackActivity;
import com.example.dayangzhijia.personalcenter.activity.MembersActivity;
import com.example.dayangzhijia.personalcenter.activity.MyCaseActivity;
import com.example.dayangzhijia.personalcenter.activity.MyCollectionActivity;
import com.example.dayangzhijia.personalcenter.activity.PersonalActivity;
import com.example.dayangzhijia.personalcenter.activity.SetUpTheActivity;
import com.example.dayangzhijia.personalcenter.activity.TheEditorActivity;
import com.example.dayangzhijia.personalcenter.fragment.UserFragment;

import org.junit.Before;
import org.junit.Test;

/** The user tab of the home screen, and the settings it opens. The seeded user 张三 is a member. */
public class UserTabTest extends AppTest {

    @Before
    public void openUserTab() {
        loggedIn("13900000000", "123456");
        // Set before the tab opens, so that iv_tx1 can be checked for a drawable.
        server.table("userNews").get(0).put("url", "/upload2/product1.png");
        open(HomeActivity.class);
        phone.tap("rb_user");
        phone.waitFor(() -> "尊敬的DYZJ会员".equals(text("tv_dyzjhuiyuan")) && "张三".equals(text("tv_nicheng")));
        phone.settle(300);
    }

    private String text(String key) {
        return ((TextView) phone.find(key)).getText().toString();
    }

    private void opens(String row, Class<?> screen) {
        phone.tap(row);
        // The failure message names the tapped view and the activity that actually came to the
        // top.
        assertTrue(row + " opened " + phone.top(), screen.isInstance(phone.top()));
    }

    @Test
    public void showsMeAndEachRowOpensItsScreen() {
        assertEquals("张三", text("tv_nicheng"));
        assertEquals("尊敬的DYZJ会员", text("tv_dyzjhuiyuan"));
        assertTrue(phone.waitFor(() -> ((ImageView) phone.find("iv_tx1")).getDrawable() != null));
        String[] rows = {"rl_grzl", "rl_wdbl", "rl_jcbg", "rl_gwqd", "rl_shdz", "rl_wdsc", "rl_yjfk", "iv_xiugai", "iv_msg", "ll_huiyuan"};
        Class<?>[] screens = {PersonalActivity.class, MyCaseActivity.class, HealthMonitoringActivity.class, ShopCarActivity.class,
                AddAddressActivity.class, MyCollectionActivity.class, FeedBackActivity.class, TheEditorActivity.class,
                SystemMessageActivity.class, MembersActivity.class};
        // rows[i] pairs with screens[i]. Each opened screen is finished directly and settled, so
        // the next tap lands on the user tab again.
        for (int i = 0; i < rows.length; i++) {
            opens(rows[i], screens[i]);
            phone.settle(300);
            phone.top().finish();
            phone.settle(300);
        }
        // Checked after the loop, so its screen is not finished.
        opens("rl_wddd", OrderDetailsActivity.class);
    }

    @Test
    public void theTabLeftBeforeMyProfileArrivesIsGoneQuietly() {
        synchronized (server) { // the profile is still on its way when the user leaves
            // The fragment is hosted and its activity finished, with pending work pumped, while
            // the lock holds the profile response back. After the block the late response must
            // leave HomeActivity from the setup on top.
            host(UserFragment.class);
            phone.top().finish();
            phone.pump();
        }
        phone.settle(1000);
        assertEquals(HomeActivity.class, phone.top().getClass());
    }

    @Test
    public void settingsChangeThePasswordShowAboutAndGoBackHome() {
        opens("iv_shezhi", SetUpTheActivity.class);
        opens("rl_change_password", ChangePasswordActivity.class);
        phone.back();
        opens("rl_about", AboutActivity.class);
        phone.back();
        // The settings screen's back icon must bring HomeActivity back to the top.
        opens("iv_back", HomeActivity.class);
    }
}
