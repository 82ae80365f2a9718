// The backend stand-in's prescriptions, which the back office writes (seed): their headers
// (prescriptionTable, with the doctor's orders), their items (prescriptionDetail) and the two joined
// (prescription, with the total of the items). The app reads them and deletes headers (kept, marked isDel).
package backend;

import static backend.BackendServer.str;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

class Prescriptions {

    private static final String WEB = "/OHES0501-web/";
    private final BackendServer server;

    Prescriptions(BackendServer server) {
        this.server = server;
        server.apis.put(WEB + "prescriptionTable/getPrescriptionTableList", this::prescriptions);
        server.apis.put(WEB + "prescriptionTable/getPrescriptionTableList1", this::current);
        server.apis.put(WEB + "prescriptionTable/deletePrescriptionTable", this::delete);
        server.apis.put(WEB + "prescription/getPrescriptionList", this::withTotal);
        server.apis.put(WEB + "prescriptionDetail/getPrescriptionDetailList", p -> items(str(p.get("prescriptionNum"))));
    }

    /** The one named by prescriptionNum, or the user's not deleted ones, newest first. */
    private Object prescriptions(Map<String, String> p) {
        String number = str(p.get("prescriptionNum"));
        if (!number.isEmpty()) {
            JSONObject row = server.find("prescriptionTable", "prescriptionNum", number);
            if (row == null) throw new BackendServer.Fail("no such prescription");
            List<JSONObject> one = new ArrayList<>();
            one.add(row);
            return one;
        }
        return ofUser(str(p.get("telphone")), false);
    }

    /** The user's current prescriptions: the default one first, then the newest of those not obsolete. */
    private Object current(Map<String, String> p) {
        List<JSONObject> rows = ofUser(str(p.get("telphone")), true);
        rows.sort(Comparator.comparing((JSONObject row) -> !row.getBooleanValue("isDefault")));
        return rows;
    }

    private List<JSONObject> ofUser(String telphone, boolean liveOnly) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : server.table("prescriptionTable")) {
            if (telphone.equals(row.getString("telphone")) && !row.getBooleanValue("isDel")
                    && !(liveOnly && row.getBooleanValue("isObsolete"))) rows.add(row);
        }
        rows.sort(Comparator.comparing((JSONObject row) -> str(row.get("prescriptionDate"))).reversed());
        return rows;
    }

    private Object delete(Map<String, String> p) {
        JSONObject row = server.find("prescriptionTable", "id", str(p.get("id")));
        if (row == null) throw new BackendServer.Fail("no such prescription");
        row.put("isDel", true);
        row.put("delTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return null;
    }

    /** The header with the total price of its items. */
    private Object withTotal(Map<String, String> p) {
        String number = str(p.get("prescriptionNum"));
        List<JSONObject> out = new ArrayList<>();
        JSONObject header = server.find("prescriptionTable", "prescriptionNum", number);
        if (header == null) return out;
        JSONObject row = new JSONObject(true);
        row.putAll(header);
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject item : items(number)) total = total.add(item.getBigDecimal("totalPrice"));
        row.put("totalPrescriptionPrice", total.doubleValue());
        out.add(row);
        return out;
    }

    private List<JSONObject> items(String prescriptionNum) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject item : server.table("prescriptionDetail")) {
            if (prescriptionNum.equals(item.getString("prescriptionNum"))) out.add(item);
        }
        return out;
    }
}
