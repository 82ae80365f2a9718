// The backend stand-in's member rows (memberTable): a user's membership, found by phone or member number.
package backend;

import static backend.BackendServer.str;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Members {

    Members(BackendServer server) {
        server.apis.put("/OHES0501-web/memberTable/getMemberTableList", p -> {
            String tel = str(p.get("telphone"));
            String memberNum = str(p.get("memberNum"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : server.table("memberTable")) {
                if (!tel.isEmpty() ? tel.equals(row.getString("telphone")) : !memberNum.isEmpty() && memberNum.equals(row.getString("memberNum"))) {
                    rows.add(row);
                }
            }
            return rows;
        });
    }
}
