// The backend stand-in's hospital system (/HIS0510-web/): lab examinations (naBiochemicalExamination)
// and diet plans (dietaryTable with their dietaryDetail), read from the seed data.
package backend;

import static backend.BackendServer.str;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class His {

    private final BackendServer server;

    His(BackendServer server) {
        this.server = server;
        server.apis.put("/HIS0510-web/naBiochemicalExamination/getNaBiochemicalExaminationList",
                p -> where("naBiochemicalExamination", "recordtime", str(p.get("recordtime"))));
        server.apis.put("/HIS0510-web/naBiochemicalExamination/getNaBiochemicalExaminationList1", p -> exams());
        server.apis.put("/HIS0510-web/naBiochemicalExamination/getNaBiochemicalExaminationList2", p -> exams());
        server.apis.put("/HIS0510-web/dietaryTable/getDietaryTableList", p -> {
            List<JSONObject> rows = where("dietaryTable", "memberNum", str(p.get("memberNum")));
            rows.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("id")).reversed());
            return rows;
        });
        server.apis.put("/HIS0510-web/dietaryDetail/getDietaryDetailList", p -> where("dietaryDetail", "masterId", str(p.get("masterId"))));
    }

    private List<JSONObject> where(String table, String field, String value) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : server.table(table)) {
            if (value.equals(row.getString(field))) rows.add(row);
        }
        return rows;
    }

    /** One row per examination day, the latest first. */
    private List<JSONObject> exams() {
        Map<String, JSONObject> byDay = new LinkedHashMap<>();
        for (JSONObject row : server.table("naBiochemicalExamination")) byDay.putIfAbsent(row.getString("recordtime"), row);
        List<JSONObject> rows = new ArrayList<>(byDay.values());
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("recordtime")).reversed());
        return rows;
    }
}
