/*
 * Tests the update screen that downloads a newer package and may pass it to the system installer.
 * One test reaches it from the home tab's offer of server version 2. Another leaves the screen
 * before the download can finish. A third makes the installed and downloaded signatures equal
 * through Robolectric's package manager shadow. Outcomes are judged by a ProgressDialog appearing,
 * by the file in the external cache directory, and by the intents collected in phone.outside.
 */
package com.example.dayangzhijia.home.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.alibaba.fastjson.JSONObject;
import com.example.dayangzhijia.AppTest;
import com.example.dayangzhijia.home.fragment.HomeXinFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The update: the package the stand-in serves goes to the installer only when it is signed as the app is. */
public class ShengjiActivityTest extends AppTest {

    /**
     * The place the screen is expected to save the download: app-debug.apk in the external cache
     * directory.
     */
    private File apk() {
        return new File(app().getExternalCacheDir(), "app-debug.apk");
    }

    /**
     * True once a ProgressDialog is the latest dialog; waitFor returns false if that never happens
     * in time.
     */
    private boolean downloaded() {
        return phone.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void theHomeTabOffersANewerVersionWhosePackageSignedOtherwiseIsDownloadedButNotInstalled() {
        // The url is a server path to the package, and version 2 is what the home tab must offer.
        server.table("appVersion").add(JSONObject.parseObject("{id:2,versionNumber:'2',url:'/User_App/app-debug.apk'}"));
        host(HomeXinFragment.class);
        assertTrue(phone.waitFor(() -> phone.screen().contains("新版本:2")));
        phone.tap("升级");
        assertEquals(ShengjiActivity.class, phone.top().getClass());
        assertTrue(downloaded());
        // With no matching signatures set up, no file remains at the cache path and phone.outside
        // receives no intent.
        assertFalse(apk().exists());
        assertTrue(phone.outside.isEmpty());
    }

    @Test
    public void leavingBeforeTheDownloadEndsShowsNoDialog() {
        // Holding the server's monitor while the screen opens and is left blocks any serving code
        // that locks the same object, so the screen is gone before the package can arrive.
        synchronized (server) { // the package is still on its way when the user leaves
            open(ShengjiActivity.class);
            phone.back();
        }
        // One second lets a delayed completion run; it must still show no dialog.
        phone.settle(1000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPackageSignedAsTheAppIsHandedToTheInstaller() throws Exception {
        // The installed app and the archive get this same single signature, so their signatures
        // compare equal.
        Signature signer = new Signature("0a0b0c");
        PackageManager pm = app().getPackageManager();
        shadowOf(pm).getInternalMutablePackageInfo(app().getPackageName()).signatures = new Signature[]{signer};
        PackageInfo archive = new PackageInfo();
        archive.signatures = new Signature[]{signer};
        shadowOf(pm).setPackageArchiveInfo(apk().getAbsolutePath(), archive);

        open(ShengjiActivity.class);
        assertTrue(downloaded());
        // The installer intent may come after the dialog, so the test waits for phone.outside to
        // fill.
        assertTrue(phone.waitFor(() -> !phone.outside.isEmpty()));
        Intent install = phone.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data is a content URI from the file provider with an apk path segment and the file
        // name, not a plain file path.
        assertEquals("content://com.example.myapplication.fileprovider/apk/app-debug.apk", install.getData().toString());
        // Byte-for-byte equality with the served file shows the download was written completely.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/app-debug.apk")), Files.readAllBytes(apk().toPath()));
    }
}
