/*
 * Tests the profile editor. profile() logs in and appends a userNews row for that phone, and the
 * editor loads its fields from that row. The tests change the nickname and occupation, pick a file
 * as the avatar either from the gallery or through the camera path, and save. They then compare
 * the server row and the uploaded bytes with the picked file. Other tests leave the editor before
 * the profile arrives, and check that MyCaseActivity shows the row's isspecialcircumstances value.
 */
package com.example.dayangzhijia.personalcenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.dayangzhijia.AppTest;
import com.example.dayangzhijia.personalcenter.activity.MyCaseActivity;
import com.example.dayangzhijia.personalcenter.activity.TheEditorActivity;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

public class TheEditorActivityTest extends AppTest {

    private JSONObject profile() {
        loggedIn("13800000008", "pw");
        // vocation and url are JSON null, so the editor should start with an empty occupation and
        // no avatar. The row object itself is added to the table, so the server's later edits can
        // be read through the returned reference.
        JSONObject row = JSON.parseObject("{\"id\":2,\"telphone\":\"13800000008\",\"username\":\"老王\",\"name\":\"王五\","
                + "\"sex\":\"男\",\"age\":\"60\",\"height\":\"168\",\"weight\":\"65\",\"birthTime\":\"1960-01-01\","
                + "\"vocation\":null,\"isspecialcircumstances\":\"高血压\",\"url\":null}");
        server.table("userNews").add(row);
        return row;
    }

    private TextView field(String id) {
        return (TextView) phone.find(id);
    }

    @Test
    public void editsMyProfileWithANewAvatarAndSeesIt() throws Exception {
        JSONObject row = profile();
        // Granted before the screen opens, for the gallery path; the camera test runs without this
        // grant.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(TheEditorActivity.class);
        assertTrue(phone.waitFor(() -> field("et_uesername").getText().toString().equals("老王")));
        assertEquals("", field("et_work").getText().toString());
        assertNull(((ImageView) phone.find("upload_pic")).getDrawable());
        phone.tap("upload_pic");
        phone.tap("从相册选择");
        // The path is relative to the working directory of the test run.
        File picked = new File("stubs/server/files/knowledge1.png");
        phone.pick(picked);
        phone.type("et_uesername", "小王");
        phone.type("et_work", "退休");
        phone.tap("btn_save");
        assertToast("修改成功");
        assertEquals("小王", row.getString("username"));
        assertEquals("退休", row.getString("vocation"));
        // name was not edited, so it must survive the save unchanged.
        assertEquals("王五", row.getString("name"));
        // The saved url is a relative path. Appended to the upload base, it must serve exactly the
        // bytes of the picked file.
        try (InputStream in = new URL("http://203.0.113.11:9012/OHES0501-web/upload2/" + row.getString("url")).openStream()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), in.readAllBytes());
        }
        phone.back();
        // Reopening the editor reloads the profile from the server, so the saved avatar must now
        // arrive as a drawable and the nickname as it was saved.
        open(TheEditorActivity.class);
        assertTrue(phone.waitFor(() -> ((ImageView) phone.find("upload_pic")).getDrawable() != null));
        assertEquals("小王", field("et_uesername").getText().toString());
    }

    @Test
    public void takesANewAvatarWithTheCamera() throws Exception {
        JSONObject row = profile();
        open(TheEditorActivity.class);
        assertTrue(phone.waitFor(() -> field("et_uesername").getText().toString().equals("老王")));
        phone.tap("upload_pic");
        phone.tap("paizhao");
        sentOut();
        File taken = new File("stubs/server/files/knowledge1.png");
        phone.pick(taken);
        phone.tap("btn_save");
        assertToast("修改成功");
        try (InputStream in = new URL("http://203.0.113.11:9012/OHES0501-web/upload2/" + row.getString("url")).openStream()) {
            assertArrayEquals(Files.readAllBytes(taken.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void leavingBeforeMyProfileArrivesIsQuiet() {
        // An avatar url is set so that the late response also carries an image to load.
        profile().put("url", "/upload2/product1.png");
        // Once the block ends, the held-back response arrives after the editor is closed. Settling
        // must then finish with no activity on top and no exception.
        synchronized (server) { // the profile is still on its way when the user leaves
            open(TheEditorActivity.class);
            phone.back();
        }
        phone.settle(1000);
        assertNull(phone.top());
    }

    @Test
    public void myCaseShowsTheSpecialCaseOfMyProfile() {
        profile();
        open(MyCaseActivity.class);
        assertTrue(phone.waitFor(() -> field("tv_case").getText().toString().equals("高血压")));
    }
}
