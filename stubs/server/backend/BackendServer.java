// Stand-in for the app's backend (OHES0501/0502/0504-web and HIS0510-web): a small HTTP server on the
// JDK's com.sun.net.httpserver that keeps its records in memory, seeded from stubs/server/seed.json
// (system property backend.seed overrides the path). The app reaches it through http.proxyHost/Port,
// so requests arrive in proxy form; they are routed by the URI's path only, whatever the host.
// Every API answer is HTTP 200 with {"code":200|500,"msg":...,"data":...}. Contract: shared/notes/server-api.md.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;

public class BackendServer {

    /** An endpoint: request params in, response data out; throw {@link Fail} to answer code 500. */
    interface Api {
        Object call(Map<String, String> p);
    }

    /** Thrown by an endpoint to answer {"code":500,"msg":message}. */
    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    final Map<String, Api> apis = new HashMap<>();
    /** Uploaded files by their stored name. */
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> yzmByTelphone = new HashMap<>();
    /** Each request's URI as it arrived (query included): what travels in the address. */
    public final List<String> uris = new java.util.concurrent.CopyOnWriteArrayList<>();
    static final String FILES = "stubs/server/files";
    private HttpServer server;
    private ExecutorService pool;

    private BackendServer() {
        apis.put("/OHES0501-web/App/saveApp", this::saveApp);
        apis.put("/OHES0501-web/appVersion/getAppVersionList", this::getAppVersionList);
        apis.put("/OHES0501-web/user1/getYzm", this::getYzm);
        apis.put("/OHES0501-web/user1/saveUser", this::saveUser);
        apis.put("/OHES0501-web/user1/getUser", this::getUser);
        apis.put("/OHES0501-web/user1/updatePassword", this::updatePassword);
        apis.put("/OHES0501-web/user1/updatePassword1", this::updatePassword1);
        apis.put("/OHES0501-web/userFeedback/saveUserFeedback", this::saveUserFeedback);
        // each area of the backend registers its endpoints in its own class
        new HealthRecords(this);
        new Shop(this);
        new Orders(this);
        new DietAndLab(this);
        new Members(this);
        new His(this);
        new Knowledge(this);
        new UserNews(this);
        new Prescriptions(this);
        new Messages(this);
    }

    // ---- public API ----

    /** Starts on 127.0.0.1:port (0 = any free port), seeded from the seed file. */
    public static BackendServer start(int port) {
        try {
            BackendServer b = new BackendServer();
            b.seed(System.getProperty("backend.seed", "stubs/server/seed.json"));
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            b.server.createContext("/", b::serve);
            b.pool = Executors.newFixedThreadPool(4);
            b.server.setExecutor(b.pool);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdown();
    }

    /** The live rows of a table (created empty if unknown). */
    public synchronized List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The last SMS code sent to the phone, as its owner reads it. */
    public synchronized String lastCode(String telphone) {
        return yzmByTelphone.get(telphone);
    }

    public static void main(String[] args) {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 9012);
        System.out.println("backend stand-in listening on 127.0.0.1:" + b.port());
    }

    // ---- endpoints: App, appVersion ----

    private Object saveApp(Map<String, String> p) {
        JSONObject row = row(p, "telmodel", "os", "versioncode", "apptime");
        row.put("appNum", nextNumber("App", "appNum", "A"));
        table("App").add(row);
        return row.getString("appNum");
    }

    private Object getAppVersionList(Map<String, String> p) {
        List<JSONObject> rows = new ArrayList<>(table("appVersion"));
        if (rows.isEmpty()) throw new Fail("no app version");
        rows.sort((a, b) -> Integer.compare(b.getIntValue("versionNumber"), a.getIntValue("versionNumber")));
        return rows;
    }

    // ---- endpoints: user1 ----

    private Object getYzm(Map<String, String> p) {
        String tel = str(p.get("telphone"));
        if (tel.isEmpty()) throw new Fail("telphone is empty");
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
        yzmByTelphone.put(tel, code);
        System.out.println("[sms] to " + tel + ": " + code);
        return code;
    }

    private Object saveUser(Map<String, String> p) {
        String tel = str(p.get("telphone"));
        if (find("user1", "telphone", tel) != null) return strData("该手机号已注册过");
        if (!str(p.get("yzm")).equals(yzmByTelphone.get(tel))) throw new Fail("验证码不正确");
        JSONObject user = new JSONObject(true);
        user.put("telphone", tel);
        user.put("password", str(p.get("password")));
        user.put("userNum", nextNumber("user1", "userNum", "U"));
        user.put("username", tel);
        user.put("appNum", str(p.get("appnum")));
        user.put("isBlacklist", false);
        table("user1").add(user);
        return strData("注册成功");
    }

    private Object getUser(Map<String, String> p) {
        String tel = str(p.get("telphone"));
        JSONObject user = find("user1", "telphone", tel);
        JSONObject data = strData("账号不存在");
        data.put("usernum", "");
        data.put("username", "");
        data.put("appnum", "");
        if (user == null) return data;
        if (!str(user.get("password")).equals(str(p.get("password")))) {
            data.put("str", "密码错误");
        } else if (user.getBooleanValue("isBlacklist")) {
            data.put("str", "您已进入黑名单");
        } else {
            data.put("str", find("userNews", "telphone", tel) != null ? "已有个人信息" : "没有个人信息");
            data.put("usernum", str(user.get("userNum")));
            data.put("username", str(user.get("username")));
            String appNum = str(user.get("appNum"));
            data.put("appnum", appNum.isEmpty() || appNum.equals("null") ? str(p.get("appnum")) : appNum);
        }
        return data;
    }

    private Object updatePassword(Map<String, String> p) {
        String tel = str(p.get("telphone"));
        JSONObject user = find("user1", "telphone", tel);
        if (user == null || !str(p.get("yzm")).equals(yzmByTelphone.get(tel))) throw new Fail("验证码不正确");
        user.put("password", str(p.get("password")));
        return "密码修改成功";
    }

    private Object updatePassword1(Map<String, String> p) {
        JSONObject user = find("user1", "telphone", str(p.get("telphone")));
        if (user == null || !str(user.get("password")).equals(str(p.get("password")))) return "原密码错误";
        user.put("password", str(p.get("newpassword")));
        return "密码修改成功";
    }

    // ---- endpoints: userFeedback ----

    private Object saveUserFeedback(Map<String, String> p) {
        table("userFeedback").add(row(p, "appNum", "userNum", "username", "telphone", "feedbackDetails", "feedbackTime"));
        return null;
    }

    // ---- helpers for endpoints ----

    static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    static JSONObject strData(String s) {
        JSONObject data = new JSONObject(true);
        data.put("str", s);
        return data;
    }

    /** A new row holding the named params. */
    static JSONObject row(Map<String, String> p, String... keys) {
        JSONObject row = new JSONObject(true);
        for (String k : keys) row.put(k, p.get(k));
        return row;
    }

    /** The first row of the table whose field equals value, or null. */
    JSONObject find(String table, String field, String value) {
        for (JSONObject row : table(table)) {
            if (value.equals(row.getString(field))) return row;
        }
        return null;
    }

    /** The first unused number of the form prefix + 4 digits, e.g. "U0001". */
    String nextNumber(String table, String field, String prefix) {
        int n = table(table).size() + 1;
        while (find(table, field, String.format("%s%04d", prefix, n)) != null) n++;
        return String.format("%s%04d", prefix, n);
    }

    // ---- HTTP plumbing ----

    private void seed(String path) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        JSONObject seed = JSON.parseObject(text, Feature.OrderedField);
        for (String name : seed.keySet()) {
            JSONArray rows = seed.getJSONArray(name);
            for (int i = 0; i < rows.size(); i++) table(name).add(rows.getJSONObject(i));
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            uris.add(ex.getRequestURI().toString());
            // Proxy form carries an absolute URI; only its path counts. Trailing spaces/%20 are dropped.
            String path = ex.getRequestURI().getRawPath().replaceAll("(%20|\\s)+$", "");
            Api api = apis.get(path);
            if (api == null) {
                file(ex, path.substring(path.lastIndexOf('/') + 1));
                return;
            }
            Map<String, String> p = params(ex);
            String json;
            synchronized (this) {
                JSONObject answer = new JSONObject(true);
                try {
                    Object data = api.call(p);
                    answer.put("code", 200);
                    answer.put("msg", "ok");
                    answer.put("data", data);
                } catch (RuntimeException e) {
                    if (!(e instanceof Fail)) e.printStackTrace();
                    answer.put("code", 500);
                    answer.put("msg", String.valueOf(e.getMessage()));
                    answer.put("data", null);
                }
                json = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue);
            }
            byte[] out = json.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    /** A static file (image, page, package): an uploaded one, or one of stubs/server/files. */
    private void file(HttpExchange ex, String name) throws IOException {
        byte[] out;
        synchronized (this) {
            out = uploads.get(name);
        }
        java.nio.file.Path seeded = Paths.get(FILES, name);
        if (out == null && !name.isEmpty() && Files.isRegularFile(seeded)) {
            out = Files.readAllBytes(seeded);
        }
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * The request's params: the query string, then (for POST) the body's params, later ones winning.
     * A JSON body comes whole as param "body". Each file of a multipart body is kept in uploads under a
     * new name, and its part's param holds the stored names, joined with ','.
     */
    private Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), p);
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            String type = str(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = readAll(ex.getRequestBody());
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, "--" + type.substring(type.indexOf("boundary=") + 9), p);
            } else if (type.startsWith("application/json")) {
                p.put("body", new String(body, StandardCharsets.UTF_8));
            } else {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), p);
            }
        }
        return p;
    }

    private void parseMultipart(byte[] body, String boundary, Map<String, String> into) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = new String(part.substring(0, end).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] value = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String name = headerValue(head, "name");
            String filename = headerValue(head, "filename");
            if (filename == null) {
                into.put(name, new String(value, StandardCharsets.UTF_8));
            } else {
                String stored = System.nanoTime() + "_" + filename;
                synchronized (this) {
                    uploads.put(stored, value);
                }
                into.merge(name, stored, (a, b) -> a + "," + b);
            }
        }
    }

    private static String headerValue(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static void parseUrlEncoded(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
