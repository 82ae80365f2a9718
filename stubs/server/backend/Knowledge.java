// The backend stand-in's nutrition knowledge: articles (nutritionKnowledgeTable, with like, collect and
// forward counts), their pictures and pages (nutritionKnowledgeDetail), the categories
// (nutritionKnowledgeDetail1), the last-seen id per user and category (nutritionKnowledgeMaxid) and the
// favourites (collectTable). Articles, pages and categories are seed data.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Knowledge {

    private final BackendServer server;

    Knowledge(BackendServer server) {
        this.server = server;
        String k = "/OHES0501-web/nutritionKnowledgeTable/";
        server.apis.put(k + "getNutritionKnowledgeTableList", this::articles);
        server.apis.put(k + "getNutritionKnowledgeTableList1", p -> {
            List<JSONObject> rows = articles(p);
            return rows.subList(0, Math.min(4, rows.size()));
        });
        server.apis.put(k + "getTotal", p -> {
            int seen = Integer.parseInt(BackendServer.str(p.get("id")).isEmpty() ? "0" : p.get("id"));
            return articles(p).stream().filter(a -> a.getIntValue("id") > seen).count();
        });
        server.apis.put(k + "getId", p -> {
            List<JSONObject> rows = articles(p);
            if (rows.isEmpty()) throw new BackendServer.Fail("no article");
            return rows.stream().mapToInt(a -> a.getIntValue("id")).max().getAsInt();
        });
        server.apis.put(k + "updateNutritionKnowledgeTable1", p -> count(p, "likeNum"));
        server.apis.put(k + "updateNutritionKnowledgeTable2", p -> count(p, "collectNum"));
        server.apis.put(k + "updateNutritionKnowledgeTable3", p -> count(p, "retweetsnum"));
        server.apis.put("/OHES0501-web/nutritionKnowledgeDetail/getNutritionKnowledgeDetailList",
                p -> rows("nutritionKnowledgeDetail", p, "title"));
        server.apis.put("/OHES0501-web/nutritionKnowledgeDetail1/getNutritionKnowledgeDetail1List",
                p -> rows("nutritionKnowledgeDetail1", p, "types"));
        server.apis.put("/OHES0501-web/nutritionKnowledgeMaxid/getNutritionKnowledgeMaxidList",
                p -> rows("nutritionKnowledgeMaxid", p, "telphone", "classificationname"));
        server.apis.put("/OHES0501-web/nutritionKnowledgeMaxid/saveNutritionKnowledgeMaxid", this::saveMaxid);
        server.apis.put("/OHES0501-web/collectTable/getCollectTableList", p -> rows("collectTable", p, "telphone"));
        server.apis.put("/OHES0501-web/collectTable/saveCollectTable", this::collect);
    }

    private static boolean given(String v) {
        return v != null && !v.isEmpty() && !v.equals("null");
    }

    /** Articles, newest first: title contains, types and classificationname equal, isDel as given. */
    private List<JSONObject> articles(Map<String, String> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : server.table("nutritionKnowledgeTable")) {
            if (given(p.get("title")) && !BackendServer.str(a.get("title")).contains(p.get("title"))) continue;
            if (given(p.get("isDel")) && Boolean.parseBoolean(p.get("isDel")) != a.getBooleanValue("isDel")) continue;
            if (!matches(a, p, "types", "classificationname")) continue;
            out.add(a);
        }
        out.sort((a, b) -> Integer.compare(b.getIntValue("id"), a.getIntValue("id")));
        return out;
    }

    private static boolean matches(JSONObject row, Map<String, String> p, String... fields) {
        for (String f : fields) {
            if (given(p.get(f)) && !p.get(f).equals(BackendServer.str(row.get(f)))) return false;
        }
        return true;
    }

    private List<JSONObject> rows(String table, Map<String, String> p, String... fields) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : server.table(table)) {
            if (matches(row, p, fields)) out.add(row);
        }
        return out;
    }

    /** Adds one to the article's counter. */
    private Object count(Map<String, String> p, String field) {
        JSONObject a = server.find("nutritionKnowledgeTable", "id", BackendServer.str(p.get("id")));
        if (a == null) throw new BackendServer.Fail("no such article");
        a.put(field, a.getIntValue(field) + 1);
        return a.getIntValue(field);
    }

    private Object saveMaxid(Map<String, String> p) {
        List<JSONObject> seen = rows("nutritionKnowledgeMaxid", p, "telphone", "classificationname");
        JSONObject row = seen.isEmpty() ? BackendServer.row(p, "telphone", "classificationname") : seen.get(0);
        if (seen.isEmpty()) server.table("nutritionKnowledgeMaxid").add(row);
        row.putAll(BackendServer.row(p, "userNum", "username", "appNum"));
        row.put("maxid", Integer.parseInt(p.get("maxid")));
        return null;
    }

    private Object collect(Map<String, String> p) {
        if (!given(p.get("telphone")) || !given(p.get("title"))) throw new BackendServer.Fail("telphone or title is empty");
        if (rows("collectTable", p, "telphone", "title").isEmpty()) {
            server.table("collectTable").add(BackendServer.row(p, "userNum", "username", "appNum", "telphone", "title"));
        }
        return null;
    }
}
