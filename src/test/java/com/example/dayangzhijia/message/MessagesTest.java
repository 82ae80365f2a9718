/*
 * Logs in, then opens the system-message screen and the dietitian screen in turn and reads the
 * rows bound into their recycler_view1 lists. showsMessages waits for the list to get an adapter
 * before it compares the adapter's item count.
 */
package com.example.dayangzhijia.message;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.dayangzhijia.AppTest;
import com.example.dayangzhijia.message.activity.DietitianActivity;
import com.example.dayangzhijia.message.activity.SystemMessageActivity;

import org.junit.Test;

/** System messages (one to all, one to the seeded user) and dietitian events. */
public class MessagesTest extends AppTest {

    private String text(String key) {
        return ((TextView) phone.find(key)).getText().toString();
    }

    private void showsMessages(int count) {
        // The result of waitFor is ignored, so if no adapter is ever set, the next line throws
        // instead of failing an assertion.
        phone.waitFor(() -> ((RecyclerView) phone.find("recycler_view1")).getAdapter() != null);
        assertEquals(count, ((RecyclerView) phone.find("recycler_view1")).getAdapter().getItemCount());
    }

    @Test
    public void readsSystemMessagesAndDietitianEvents() {
        loggedIn("13900000000", "123456");
        open(SystemMessageActivity.class);
        showsMessages(2);
        assertEquals("系统将于12月10日凌晨升级维护", text("tv_content"));
        assertEquals("2026-12-01 09:00", text("tv_data#2"));
        assertEquals("您的处方已更新，请到我的处方查看", text("tv_content#2"));
        phone.back();

        open(DietitianActivity.class);
        showsMessages(1);
        assertEquals("12月12日营养师线上讲座：冬季控糖饮食", text("tv_content"));
        phone.back();
    }
}
