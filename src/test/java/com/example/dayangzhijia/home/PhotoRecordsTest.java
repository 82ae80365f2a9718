/*
 * Publishes photos from the upload screen, then checks the photo-records list, the backend's
 * otherDetection rows and the bytes of the uploaded files. photo writes a small temp file whose
 * text lets each upload be matched to its stored file. rows reads the item count of the recycler
 * on the top activity, or -1 before it has an adapter.
 */
package com.example.dayangzhijia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.dayangzhijia.AppTest;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.activity.OtherHistoricalRecordsActivity;
import com.example.dayangzhijia.home.activity.UploadActivity;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Scanner;

public class PhotoRecordsTest extends AppTest {

    private File photo(String name, String bytes) throws IOException {
        File file = new File(Files.createTempDirectory("photos").toFile(), name);
        Files.write(file.toPath(), bytes.getBytes());
        return file;
    }

    private int rows() {
        RecyclerView list = phone.top().findViewById(R.id.recycler_view);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void publishesPickedPhotosWithANoteListsThemAndDeletesOne() throws IOException {
        loggedIn("13800000013", "pw");
        open(UploadActivity.class);
        // The chooser is opened and the gallery picked twice before the first photo arrives, and
        // the test still expects exactly two rows in the end.
        phone.tap("upload_pic");
        phone.tap("tv_choose");
        phone.tap("upload_pic");
        phone.tap("tv_choose");
        phone.pick(photo("a.png", "first"));
        phone.tap("btn_add");
        phone.pick(photo("b.png", "second"));
        phone.type("tv_notes", "血常规单");
        phone.tap("tv_upload");
        // Publishing moves to OtherHistoricalRecordsActivity, which must list one row per photo,
        // both with the typed note.
        phone.waitFor(() -> phone.top() instanceof OtherHistoricalRecordsActivity && rows() == 2);
        assertEquals(2, rows());
        phone.find("血常规单");
        for (JSONObject row : server.table("otherDetection")) {
            assertEquals("13800000013", row.getString("telphone"));
            assertEquals("血常规单", row.getString("notes"));
        }
        // Stored files are served under the upload path by each row's url, so reading the first
        // back must give the first photo's text.
        URL first = new URL("http://127.0.0.1:" + server.port() + "/OHES0501-web/upload/" + server.table("otherDetection").get(0).getString("url"));
        assertEquals("first", new Scanner(first.openStream(), "UTF-8").useDelimiter("\\A").next());

        // Deleting asks for confirmation; afterwards the backend and the list each hold one row.
        phone.tap("iv_shanchu");
        phone.tap("确定");
        assertToast("删除成功");
        assertEquals(1, server.table("otherDetection").size());
        assertEquals(1, rows());
    }

    @Test
    public void publishesAPhotoTakenWithTheCameraAndAJpegFromTheGallery() throws IOException {
        loggedIn("13800000013", "pw");
        open(UploadActivity.class);
        phone.tap("upload_pic");
        phone.tap("paizhao");
        // The camera request is checked as it leaves the app: with file-uri exposure made fatal, a
        // file uri in it would throw.
        sentOut();
        phone.pick(photo("taken.jpg", "taken"));
        phone.tap("btn_add");
        // btn_add is tapped twice, and only the last request sent out is checked for a JPEG type.
        phone.tap("btn_add");
        assertTrue(ClipDescription.compareMimeTypes("image/jpeg", sentOut().getType()));
        phone.pick(photo("picked.jpg", "picked"));
        phone.tap("tv_upload");
        phone.waitFor(() -> phone.top() instanceof OtherHistoricalRecordsActivity && rows() == 2);
        assertEquals(2, rows());
        Set<String> stored = new HashSet<>();
        for (JSONObject row : server.table("otherDetection")) {
            URL url = new URL("http://127.0.0.1:" + server.port() + "/OHES0501-web/upload/" + row.getString("url"));
            stored.add(new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A").next());
        }
        // Both files' texts are compared as a set, so the order of the rows does not matter.
        assertEquals(new HashSet<>(Arrays.asList("taken", "picked")), stored);
    }
}
