// The backend stand-in's personal information (userNews): one row per user, by telphone, saved once
// with the first profile; the update
// takes the new avatar as the multipart file "file", kept in uploads and served back by its stored name.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class UserNews {

    UserNews(BackendServer server) {
        server.apis.put("/OHES0501-web/userNews/getUserNewsList", p -> {
            List<JSONObject> rows = new ArrayList<>();
            JSONObject row = server.find("userNews", "telphone", BackendServer.str(p.get("telphone")));
            if (row != null) rows.add(row);
            return rows;
        });
        server.apis.put("/OHES0501-web/userNews/saveUserNews", p -> {
            if (server.find("userNews", "telphone", BackendServer.str(p.get("telphone"))) != null) {
                throw new BackendServer.Fail("user information exists");
            }
            JSONObject row = BackendServer.row(p, "telphone", "userNum", "username", "appNum", "name", "sex",
                    "birthTime", "height", "weight", "isspecialcircumstances");
            row.put("id", server.table("userNews").size() + 1);
            server.table("userNews").add(row);
            return null;
        });
        server.apis.put("/OHES0501-web/userNews/updateUserNews", p -> {
            JSONObject row = server.find("userNews", "id", BackendServer.str(p.get("id")));
            if (row == null) row = server.find("userNews", "telphone", BackendServer.str(p.get("telphone")));
            if (row == null) throw new BackendServer.Fail("no such user information");
            for (String k : new String[]{"userNum", "username", "height", "sex", "weight", "birthTime", "age", "vocation", "name"}) {
                if (p.containsKey(k)) row.put(k, p.get(k));
            }
            if (p.get("file") != null) row.put("url", p.get("file"));
            return null;
        });
    }
}
