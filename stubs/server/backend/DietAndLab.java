// The backend stand-in's diet record (dietaryRecord), the lab values the user enters (biochemicalTest),
// the photo records (otherDetection) and the BMI worked out from the stored weights and the user's
// height (bmitable). Contract: shared/notes/server-api.md, 1.E.
package backend;

import static backend.BackendServer.row;
import static backend.BackendServer.str;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class DietAndLab {

    private static final String[] LAB = {"hemoglobin", "totalProtein", "albumin", "globulins", "triglyceride",
            "totalCholesterol", "ureaNitrogen", "creatinine", "potassium", "sodium", "calcium", "magnesium", "chlorine", "vitaminD"};
    private final BackendServer server;

    DietAndLab(BackendServer server) {
        this.server = server;
        server.apis.put("/OHES0501-web/dietaryRecord/batchsaveDietaryRecord", this::batchsaveDietaryRecord);
        server.apis.put("/OHES0501-web/dietaryRecord/getDietaryRecord1", this::getDietaryRecord1);
        server.apis.put("/OHES0501-web/dietaryRecord/getDietaryRecord2", this::getDietaryRecord2);
        server.apis.put("/OHES0501-web/biochemicalTest/saveBiochemicalTest", this::saveBiochemicalTest);
        server.apis.put("/OHES0501-web/biochemicalTest/getBiochemicalTestList", p -> newestFirst("biochemicalTest", p));
        server.apis.put("/OHES0501-web/otherDetection/saveOtherDetection", this::saveOtherDetection);
        server.apis.put("/OHES0501-web/otherDetection/getOtherDetectionList", p -> newestFirst("otherDetection", p));
        server.apis.put("/OHES0501-web/otherDetection/deleteOtherDetection", this::deleteOtherDetection);
        server.apis.put("/OHES0501-web/bmitable/getBmitable1", p -> bmi(str(p.get("telphone"))));
        server.apis.put("/OHES0501-web/bmitable/getBmitable2", this::getBmitable2);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private int nextId(String table) {
        int id = 0;
        for (JSONObject row : server.table(table)) id = Math.max(id, row.getIntValue("id"));
        return id + 1;
    }

    private List<JSONObject> rowsOf(String table, String telphone) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : server.table(table)) {
            if (telphone.equals(row.getString("telphone"))) rows.add(row);
        }
        return rows;
    }

    private Object newestFirst(String table, Map<String, String> p) {
        List<JSONObject> rows = rowsOf(table, str(p.get("telphone")));
        rows.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("id")).reversed());
        return rows;
    }

    // ---- dietaryRecord: one row per user, day and food group; a group rated again that day is replaced ----

    private Object batchsaveDietaryRecord(Map<String, String> p) {
        JSONArray records = JSON.parseArray(str(p.get("body")));
        if (records == null || records.isEmpty()) throw new BackendServer.Fail("no dietary record");
        String today = LocalDate.now().toString();
        for (int i = 0; i < records.size(); i++) {
            JSONObject in = records.getJSONObject(i);
            JSONObject row = null;
            for (JSONObject r : rowsOf("dietaryRecord", str(in.get("telphone")))) {
                if (today.equals(r.getString("recordTime")) && str(in.get("nutrients")).equals(r.getString("nutrients"))) row = r;
            }
            if (row == null) {
                row = new JSONObject(true);
                row.put("id", nextId("dietaryRecord"));
                server.table("dietaryRecord").add(row);
            }
            for (String k : new String[]{"appNum", "userNum", "username", "telphone", "memberNum", "nutrients", "dailyIntake"}) {
                row.put(k, in.get(k));
            }
            row.put("recordTime", today);
        }
        return null;
    }

    private static String avg(List<Integer> values) {
        double sum = 0;
        for (int v : values) sum += v;
        return String.format("%.4f", sum / values.size());
    }

    /** Each of the last 7 days: the average level over the food groups rated that day. */
    private Object getDietaryRecord1(Map<String, String> p) {
        String from = LocalDate.now().minusDays(6).toString();
        Map<String, List<Integer>> byDate = new TreeMap<>();
        for (JSONObject r : rowsOf("dietaryRecord", str(p.get("telphone")))) {
            if (r.getString("recordTime").compareTo(from) >= 0) {
                byDate.computeIfAbsent(r.getString("recordTime"), k -> new ArrayList<>()).add(r.getIntValue("dailyIntake"));
            }
        }
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<String, List<Integer>> e : byDate.entrySet()) {
            JSONObject row = new JSONObject(true);
            row.put("date", e.getKey());
            row.put("avgdailyIntake", avg(e.getValue()));
            out.add(row);
        }
        return out;
    }

    /** Each food group rated this month: its average level. */
    private Object getDietaryRecord2(Map<String, String> p) {
        String month = LocalDate.now().toString().substring(0, 7);
        Map<String, List<Integer>> byGroup = new LinkedHashMap<>();
        Map<String, String> last = new LinkedHashMap<>();
        for (JSONObject r : rowsOf("dietaryRecord", str(p.get("telphone")))) {
            if (r.getString("recordTime").startsWith(month)) {
                byGroup.computeIfAbsent(r.getString("nutrients"), k -> new ArrayList<>()).add(r.getIntValue("dailyIntake"));
                last.merge(r.getString("nutrients"), r.getString("recordTime"), (a, b) -> a.compareTo(b) > 0 ? a : b);
            }
        }
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<String, List<Integer>> e : byGroup.entrySet()) {
            JSONObject row = new JSONObject(true);
            row.put("nutrients", e.getKey());
            row.put("avgdailyIntake", avg(e.getValue()));
            row.put("monthtime", month);
            row.put("recordTime", last.get(e.getKey()));
            out.add(row);
        }
        return out;
    }

    // ---- biochemicalTest ----

    private Object saveBiochemicalTest(Map<String, String> p) {
        JSONObject row = row(p, "telphone", "userNum", "username", "appNum", "memberNum");
        for (String k : LAB) {
            String v = str(p.get(k)).trim();
            try {
                row.put(k, v.isEmpty() ? null : Double.valueOf(v));
            } catch (NumberFormatException e) {
                throw new BackendServer.Fail(k + " is not a number: " + v);
            }
        }
        row.put("id", nextId("biochemicalTest"));
        row.put("recordTime", now());
        server.table("biochemicalTest").add(row);
        return null;
    }

    // ---- otherDetection: one row per uploaded photo; url is the stored file's name ----

    private Object saveOtherDetection(Map<String, String> p) {
        String files = str(p.get("files"));
        if (files.isEmpty()) throw new BackendServer.Fail("no photo");
        for (String name : files.split(",")) {
            JSONObject row = row(p, "telphone", "userNum", "username", "appNum", "memberNum", "notes");
            row.put("id", nextId("otherDetection"));
            row.put("url", name);
            row.put("recordTime", now());
            server.table("otherDetection").add(row);
        }
        return null;
    }

    private Object deleteOtherDetection(Map<String, String> p) {
        JSONObject row = server.find("otherDetection", "id", str(p.get("id")));
        if (row == null) throw new BackendServer.Fail("no such record");
        server.table("otherDetection").remove(row);
        return null;
    }

    // ---- bmitable: weight / (height in m)², one row per stored weight, oldest first ----

    private List<JSONObject> bmi(String telphone) {
        List<JSONObject> out = new ArrayList<>();
        JSONObject news = server.find("userNews", "telphone", telphone);
        double height = news == null || str(news.get("height")).isEmpty() ? 0 : Double.parseDouble(str(news.get("height"))) / 100;
        if (height <= 0) return out;
        List<JSONObject> weights = rowsOf("weighttable", telphone);
        weights.sort(Comparator.comparing((JSONObject r) -> str(r.get("recordTime"))));
        for (JSONObject w : weights) {
            JSONObject row = new JSONObject(true);
            row.put("recordTime", str(w.get("recordTime")).substring(0, 10));
            row.put("bmi", Math.round(Double.parseDouble(str(w.get("weight"))) / (height * height) * 10) / 10.0);
            out.add(row);
        }
        return out;
    }

    /** Today's BMI rows; null when there are none. */
    private Object getBmitable2(Map<String, String> p) {
        List<JSONObject> today = new ArrayList<>();
        for (JSONObject row : bmi(str(p.get("telphone")))) {
            if (row.getString("recordTime").equals(LocalDate.now().toString())) today.add(row);
        }
        return today.isEmpty() ? null : today;
    }
}
