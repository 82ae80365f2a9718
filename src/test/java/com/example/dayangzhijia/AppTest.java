package com.example.dayangzhijia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import backend.BackendServer;
import driver.FragmentHost;
import driver.Phone;

/** The app on the phone's stand-in, against a fresh backend stand-in for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendServer server;
    protected final Phone phone = new Phone();

    @Before
    public void startServer() {
        // Port 0 takes any free port. The proxy properties route plain HTTP requests made through
        // java.net to this server.
        server = BackendServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    /** FileProvider keeps the folders it found first for good; each test's phone has new ones. */
    @Before
    public void forgetFileProviderFolders() throws ReflectiveOperationException {
        // The field name must match the FileProvider class on the test classpath, or
        // getDeclaredField throws.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected Activity open(Class<? extends Activity> activity) {
        return phone.launch(new Intent(app(), activity));
    }

    /** The fragment in the phone's plain host activity. */
    protected Activity host(Class<? extends Fragment> fragment) {
        return phone.launch(new Intent(app(), FragmentHost.class).putExtra("fragment", fragment.getName()));
    }

    /** A registered user, logged in on this phone as LoginActivity leaves it. */
    protected JSONObject loggedIn(String telphone, String password) {
        // Key casing differs: the server row uses userNum and appNum, while the preferences use
        // usernum and appnum.
        JSONObject user = new JSONObject();
        user.put("telphone", telphone);
        user.put("password", password);
        user.put("userNum", "U0001");
        user.put("username", telphone);
        user.put("appNum", "A0001");
        // The same object goes into the table, so later puts on the returned user change the
        // server's row.
        server.table("user1").add(user);
        // commit, not apply, so the values are written before the screen under test opens.
        app().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putString("telphone", telphone).putString("password", password)
                .putString("usernum", "U0001").putString("username", telphone).putString("appnum", "A0001")
                .commit();
        return user;
    }

    /** The app's last request to another app, handed over as Android 7 and newer do: a file uri in it throws. */
    protected Intent sentOut() {
        // Takes the last request only; an empty list gives index -1 and get throws.
        Intent intent = phone.outside.get(phone.outside.size() - 1);
        StrictMode.enableDeathOnFileUriExposure();
        try {
            // EXTRA_STREAM is moved into ClipData first, as the platform does before sending, so
            // those uris are checked too.
            intent.migrateExtraStreamToClipData(app());
            intent.prepareToLeaveProcess(app());
        } finally {
            StrictMode.disableDeathOnFileUriExposure();
        }
        return intent;
    }

    protected void assertToast(String text) {
        // Wait first, then assert, so a timeout fails showing the expected and the actual toast.
        phone.waitFor(() -> text.equals(phone.toast()));
        assertEquals(text, phone.toast());
    }
}
