// The backend stand-in's member rows (memberTable): a user's membership, found by phone or member number;
// the membership cards on sale (membershipCard) and the dietitian of each member (dietitianMember).
package backend;

import static backend.BackendServer.str;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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
        server.apis.put("/OHES0501-web/memberTable/saveMemberTable", p -> saveMember(server, p));
        server.apis.put("/OHES0501-web/membershipCard/getMembershipCardList", p -> server.table("membershipCard"));
        server.apis.put("/OHES0501-web/dietitianMember/getDietitianMemberList", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : server.table("dietitianMember")) {
                if (str(p.get("memberNum")).equals(row.getString("memberNum"))) rows.add(row);
            }
            return rows;
        });
    }

    /** Makes the user a member for the months of the card from today on, or renews the membership so. */
    private static Object saveMember(BackendServer server, Map<String, String> p) {
        String tel = str(p.get("telphone"));
        JSONObject card = server.find("membershipCard", "name", str(p.get("membershipCard")));
        if (tel.isEmpty() || card == null) throw new BackendServer.Fail("no such user or card");
        JSONObject member = server.find("memberTable", "telphone", tel);
        if (member == null) {
            member = BackendServer.row(p, "telphone");
            member.put("id", server.table("memberTable").size() + 1);
            member.put("memberNum", server.nextNumber("memberTable", "memberNum", "M"));
            server.table("memberTable").add(member);
        }
        member.putAll(BackendServer.row(p, "userNum", "username", "appNum", "membershipCard", "memberType", "region"));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar date = Calendar.getInstance();
        member.put("beginTime", day.format(date.getTime()));
        date.add(Calendar.MONTH, card.getIntValue("months"));
        member.put("effectiveTime", day.format(date.getTime()));
        member.put("isEffective", true);
        return member;
    }
}
