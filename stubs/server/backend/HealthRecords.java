// Stand-in endpoints of the health records: weight (weighttable), blood sugar (bloodSugartable) and
// blood pressure (bloodPressuretable). A user's (telphone's) records are kept one a day (recordTime,
// yyyy-MM-dd, today when not sent): a second record of a day replaces the first. The lists: "1" the
// last 7 days, "2" the last 30, "3" the last 90, ascending; "6" the monthly averages of the last 6 months.
package backend;

import static backend.BackendServer.str;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class HealthRecords {

    private final BackendServer server;

    HealthRecords(BackendServer server) {
        this.server = server;
        String w = "/OHES0501-web/weighttable/";
        server.apis.put(w + "saveWeighttable", p -> save("weighttable", p, "weight"));
        server.apis.put(w + "getWeighttable", p -> {
            List<JSONObject> rows = ofDay("weighttable", p);
            return rows.isEmpty() ? null : rows.get(0);
        });
        server.apis.put(w + "getWeighttable1", p -> since("weighttable", p, 7));
        server.apis.put(w + "getWeighttable3", p -> since("weighttable", p, 90));
        server.apis.put(w + "getWeighttable6", p -> monthly("weighttable", p, "weight"));
        lists("/OHES0501-web/bloodSugartable/", "bloodSugartable", "BloodSugartable",
                "fastingBloodGlucose", "postprandialBloodGlucose");
        lists("/OHES0501-web/bloodPressuretable/", "bloodPressuretable", "BloodPressuretable",
                "diastolicPressure", "systolicPressure");
        server.apis.put("/OHES0501-web/bloodSugartable/getBloodSugartableList", p -> ofDay("bloodSugartable", p));
    }

    private void lists(String path, String table, String name, String... values) {
        server.apis.put(path + "save" + name, p -> {
            save(table, p, values);
            return null;
        });
        String get = path + "get" + Character.toLowerCase(name.charAt(0)) + name.substring(1);
        server.apis.put(get + "1", p -> since(table, p, 7));
        server.apis.put(get + "2", p -> since(table, p, 30));
        server.apis.put(get + "3", p -> since(table, p, 90));
        server.apis.put(get + "6", p -> monthly(table, p, values));
    }

    /** The day as yyyy-MM-dd, also from an unpadded "2020-5-7"; today when empty. */
    private static String day(String recordTime) {
        if (recordTime.isEmpty()) return LocalDate.now().toString();
        try {
            return LocalDate.parse(recordTime, DateTimeFormatter.ofPattern("y-M-d")).toString();
        } catch (DateTimeParseException e) {
            throw new BackendServer.Fail("recordTime is not a date: " + recordTime);
        }
    }

    private JSONObject save(String table, Map<String, String> p, String... values) {
        String day = day(str(p.get("recordTime")));
        Map<String, Double> numbers = new TreeMap<>();
        for (String v : values) {
            try {
                numbers.put(v, Double.valueOf(str(p.get(v))));
            } catch (NumberFormatException e) {
                throw new BackendServer.Fail(v + " is not a number");
            }
        }
        List<JSONObject> same = ofDay(table, p, day);
        JSONObject row = same.isEmpty() ? null : same.get(0);
        if (row == null) {
            row = BackendServer.row(p, "appNum", "userNum", "username", "telphone", "memberNum");
            row.put("id", server.table(table).size() + 1);
            row.put("recordTime", day);
            server.table(table).add(row);
        }
        row.putAll(numbers);
        return row;
    }

    private List<JSONObject> ofDay(String table, Map<String, String> p) {
        return ofDay(table, p, day(str(p.get("recordTime"))));
    }

    private List<JSONObject> ofDay(String table, Map<String, String> p, String day) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : since(table, p, -1)) {
            if (day.equals(row.getString("recordTime"))) rows.add(row);
        }
        return rows;
    }

    /** The user's rows of the last days (all of them for days < 0), ascending by day. */
    private List<JSONObject> since(String table, Map<String, String> p, int days) {
        String from = days < 0 ? "" : LocalDate.now().minusDays(days - 1).toString();
        String tel = str(p.get("telphone"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : server.table(table)) {
            if (tel.equals(row.getString("telphone")) && row.getString("recordTime").compareTo(from) >= 0) rows.add(row);
        }
        rows.sort((a, b) -> a.getString("recordTime").compareTo(b.getString("recordTime")));
        return rows;
    }

    /** Per month of the last 6 (monthtime yyyy-MM), the average of each value as "avg" + its name. */
    private List<JSONObject> monthly(String table, Map<String, String> p, String... values) {
        String from = LocalDate.now().minusMonths(5).withDayOfMonth(1).toString();
        Map<String, List<JSONObject>> byMonth = new TreeMap<>();
        for (JSONObject row : since(table, p, -1)) {
            String day = row.getString("recordTime");
            if (day.compareTo(from) >= 0) byMonth.computeIfAbsent(day.substring(0, 7), m -> new ArrayList<>()).add(row);
        }
        List<JSONObject> months = new ArrayList<>();
        for (Map.Entry<String, List<JSONObject>> month : byMonth.entrySet()) {
            JSONObject avg = new JSONObject(true);
            avg.put("monthtime", month.getKey());
            for (String v : values) {
                double sum = 0;
                for (JSONObject row : month.getValue()) sum += row.getDoubleValue(v);
                avg.put("avg" + v, Math.round(sum / month.getValue().size() * 10) / 10.0);
            }
            months.add(avg);
        }
        return months;
    }
}
