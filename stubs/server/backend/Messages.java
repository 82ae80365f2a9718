// The backend stand-in's messages: the chat between a user and the dietitian (userMessage; the
// dietitian's replies come from the back office, as seed) and the notices of each kind (messageTable),
// for one user or, with no telphone, for all.
package backend;

import static backend.BackendServer.str;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

class Messages {

    private static final String WEB = "/OHES0501-web/";
    private final BackendServer server;

    Messages(BackendServer server) {
        this.server = server;
        server.apis.put(WEB + "userMessage/getUserMessageList", this::chat);
        server.apis.put(WEB + "userMessage/saveUserMessage", this::send);
        server.apis.put(WEB + "messageTable/getMessageTableList", this::notices);
    }

    /** The user's messages (to the dietitian named by workCode, if given), newest first. */
    private Object chat(Map<String, String> p) {
        String workCode = str(p.get("workCode"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : server.table("userMessage")) {
            if (str(p.get("telphone")).equals(row.getString("telphone"))
                    && (workCode.isEmpty() || workCode.equals(row.getString("workCode")))) rows.add(row);
        }
        rows.sort(Comparator.comparing((JSONObject row) -> row.getIntValue("id")).reversed());
        return rows;
    }

    private Object send(Map<String, String> p) {
        if (str(p.get("telphone")).isEmpty() || str(p.get("workCode")).isEmpty()) throw new BackendServer.Fail("no user or dietitian");
        JSONObject row = BackendServer.row(p, "telphone", "userNum", "username", "workCode", "name", "message");
        row.put("id", server.table("userMessage").size() + 1);
        row.put("replyDetails", null);
        row.put("recordTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        server.table("userMessage").add(row);
        return row;
    }

    /** The notices of the kind asked for, to this user or to all, newest first. */
    private Object notices(Map<String, String> p) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : server.table("messageTable")) {
            String to = str(row.get("telphone"));
            if (str(p.get("types")).equals(row.getString("types")) && (to.isEmpty() || to.equals(p.get("telphone")))) rows.add(row);
        }
        rows.sort(Comparator.comparing((JSONObject row) -> str(row.get("recordTime"))).reversed());
        return rows;
    }
}
