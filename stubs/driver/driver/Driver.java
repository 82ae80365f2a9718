/*
 * The start (the phone's stand-in, run by README's run command): starts the backend stand-in, points
 * the app at it, launches the manifest's launcher activity (or -Dactivity=CLASS) in Robolectric and
 * plays the steps of -Dsteps=FILE, one a line, printing the screen after each. -Dextra=KEY=VALUE hands
 * the activity that string extra, as the screen that opens it would. -Dfragment=CLASS opens that
 * fragment (e.g. .home.fragment.ShopXinFragment) in a plain host activity of the phone's own.
 * -Duser=PHONE logs that user of the stand-in in first, as the login screen leaves the phone. Steps:
 *   tap X | type X TEXT | swipe X DX DY | back | open .ACTIVITY | away | start | wait MS | shot FILE.png | pick FILE
 * {sms:PHONE} in a step stands for the last SMS code the stand-in sent to PHONE, as its owner reads it.
 */
package driver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Driver {

    @Test
    public void run() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        try {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            String activity = System.getProperty("activity");
            String fragment = System.getProperty("fragment", "");
            Intent intent;
            if (!fragment.isEmpty()) {
                intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHost.class)
                        .putExtra("fragment", fragment.startsWith(".") ? pkg + fragment : fragment);
            } else if (activity == null || activity.isEmpty()) {
                intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            } else {
                intent = new Intent().setClassName(pkg, activity.startsWith(".") ? pkg + activity : activity);
            }
            String extra = System.getProperty("extra", "");
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
            String user = System.getProperty("user");
            if (user != null) {
                logIn(server, user);
            }
            Phone phone = new Phone();
            phone.launch(intent);
            phone.settle(500);
            System.out.println("== start\n" + phone.screen());
            String steps = System.getProperty("steps");
            List<String> lines = steps == null ? Collections.<String>emptyList()
                    : Files.readAllLines(Paths.get(steps), StandardCharsets.UTF_8);
            for (String line : lines) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                java.util.regex.Matcher sms = java.util.regex.Pattern.compile("\\{sms:(\\d+)}").matcher(line);
                if (sms.find()) {
                    line = line.replace(sms.group(), String.valueOf(server.lastCode(sms.group(1))));
                }
                try {
                    step(phone, line.trim());
                } catch (RuntimeException e) {
                    System.out.println("step failed: " + e);
                }
                phone.settle(500);
                System.out.println("== " + line + "\n" + phone.screen());
            }
        } finally {
            server.stop();
        }
    }

    private static void logIn(BackendServer server, String telphone) {
        for (JSONObject u : server.table("user1")) {
            if (telphone.equals(u.getString("telphone"))) {
                RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                        .putString("telphone", telphone).putString("password", u.getString("password"))
                        .putString("usernum", u.getString("userNum")).putString("username", u.getString("username"))
                        .putString("appnum", u.getString("appNum")).commit();
            }
        }
    }

    private static void step(Phone phone, String line) throws Exception {
        String[] w = line.split(" ", 3);
        switch (w[0]) {
            case "tap":
                phone.tap(line.substring(4));
                break;
            case "type":
                phone.type(w[1], w.length > 2 ? w[2] : "");
                break;
            case "swipe":
                String[] s = line.split(" ");
                phone.swipe(s[1], Float.parseFloat(s[2]), Float.parseFloat(s[3]));
                break;
            case "back":
                phone.back();
                break;
            case "open":
                String pkg = RuntimeEnvironment.getApplication().getPackageName();
                phone.launch(new Intent().setClassName(pkg, w[1].startsWith(".") ? pkg + w[1] : w[1]));
                break;
            case "away":
                phone.away();
                break;
            case "start":
                Application app = RuntimeEnvironment.getApplication();
                phone.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
                break;
            case "wait":
                phone.advance(Long.parseLong(w[1]));
                break;
            case "pick":
                phone.pick(new File(w[1]));
                break;
            case "shot":
                phone.shot(new File(w[1]));
                break;
            default:
                throw new IllegalArgumentException("unknown step " + w[0]);
        }
    }
}
