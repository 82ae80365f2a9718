// The shop's part of the backend stand-in: the products on the shelf (seed data, their images in
// stubs/server/files), the cart and the receiving addresses. Contract: shared/notes/server-api.md, 1.G.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.str;

class Shop {

    private static final String WEB = "/OHES0501-web/";
    private final BackendServer server;

    Shop(BackendServer server) {
        this.server = server;
        server.apis.put(WEB + "productOnShelf/getProductOnShelfList", this::products);
        server.apis.put(WEB + "productOnShelf/getProductOnShelfList1", this::hotProducts);
        server.apis.put(WEB + "productOnShelf/getProductOnShelf", this::product);
        server.apis.put(WEB + "shopCar/saveShopCar", this::saveShopCar);
        server.apis.put(WEB + "shopCar/getShopCarList", this::shopCar);
        server.apis.put(WEB + "shopCar/updateShopCar", this::updateShopCar);
        server.apis.put(WEB + "shopCar/deleteShopCar", p -> remove("shopCar", p));
        server.apis.put(WEB + "receivingAddress/getReceivingAddressList", this::addresses);
        server.apis.put(WEB + "receivingAddress/saveReceivingAddress", this::saveAddress);
        server.apis.put(WEB + "receivingAddress/updateReceivingAddress", this::updateAddress);
        server.apis.put(WEB + "receivingAddress/deleteReceivingAddress", p -> remove("receivingAddress", p));
    }

    // ---- products ----

    /** The products whose name holds productsName (all when it is empty). */
    private Object products(Map<String, String> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : server.table("productOnShelf")) {
            if (str(row.get("productsName")).contains(given(p.get("productsName")))) out.add(row);
        }
        return out;
    }

    /** The four best sellers, less the product being looked at (id1). */
    private Object hotProducts(Map<String, String> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : server.table("productOnShelf")) {
            if (!str(row.get("id")).equals(p.get("id1"))) out.add(row);
        }
        out.sort((a, b) -> b.getIntValue("sales") - a.getIntValue("sales"));
        return new ArrayList<>(out.subList(0, Math.min(4, out.size())));
    }

    private Object product(Map<String, String> p) {
        List<JSONObject> out = new ArrayList<>();
        JSONObject row = server.find("productOnShelf", "id", given(p.get("id")));
        if (row != null) out.add(row);
        return out;
    }

    // ---- cart ----

    /** Puts a product in the user's cart; one already there gets the new number added. */
    private Object saveShopCar(Map<String, String> p) {
        String telphone = given(p.get("telphone"));
        if (telphone.isEmpty()) throw new BackendServer.Fail("telphone is empty");
        for (JSONObject row : server.table("shopCar")) {
            if (telphone.equals(row.get("telphone")) && str(p.get("shopNum")).equals(row.get("shopNum"))
                    && str(p.get("shopName")).equals(row.get("shopName"))) {
                row.put("num", row.getIntValue("num") + count(p.get("num")));
                return null;
            }
        }
        JSONObject row = BackendServer.row(p, "telphone", "memberNum", "shopNum", "shopName", "specifications", "productType");
        row.put("id", nextId(server, "shopCar"));
        row.put("url", given(p.get("url")).isEmpty() ? null : p.get("url"));
        row.put("price", price(p.get("price")));
        row.put("num", count(p.get("num")));
        server.table("shopCar").add(row);
        return null;
    }

    private Object shopCar(Map<String, String> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : server.table("shopCar")) {
            if (given(p.get("telphone")).equals(row.get("telphone"))) out.add(row);
        }
        return out;
    }

    private Object updateShopCar(Map<String, String> p) {
        byId("shopCar", p).put("num", count(p.get("num")));
        return null;
    }

    // ---- receiving addresses ----

    /** A user's addresses, the default first: by userNum, or by the account's telphone. */
    private Object addresses(Map<String, String> p) {
        String userNum = given(p.get("userNum"));
        if (userNum.isEmpty()) {
            JSONObject user = server.find("user1", "telphone", given(p.get("telphone")));
            userNum = user == null ? "" : str(user.get("userNum"));
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : server.table("receivingAddress")) {
            if (!userNum.isEmpty() && userNum.equals(row.get("userNum"))) out.add(row);
        }
        out.sort((a, b) -> Boolean.compare(b.getBooleanValue("isdefault"), a.getBooleanValue("isdefault")));
        return out;
    }

    private Object saveAddress(Map<String, String> p) {
        if (given(p.get("userNum")).isEmpty()) throw new BackendServer.Fail("userNum is empty");
        JSONObject row = BackendServer.row(p, "userNum", "username", "appNum", "memberNum",
                "name", "telphone", "nativePlace", "address", "postcode");
        row.put("id", nextId(server, "receivingAddress"));
        row.put("isdefault", false);
        server.table("receivingAddress").add(row);
        return null;
    }

    /** Changes the fields given; isdefault=true makes it the owner's only default address. */
    private Object updateAddress(Map<String, String> p) {
        JSONObject row = byId("receivingAddress", p);
        for (String key : new String[]{"name", "telphone", "nativePlace", "address", "postcode"}) {
            if (p.containsKey(key)) row.put(key, p.get(key));
        }
        if ("true".equals(p.get("isdefault"))) {
            for (JSONObject other : server.table("receivingAddress")) {
                if (str(other.get("userNum")).equals(row.get("userNum"))) other.put("isdefault", false);
            }
            row.put("isdefault", true);
        }
        return null;
    }

    // ---- helpers ----

    private JSONObject byId(String table, Map<String, String> p) {
        JSONObject row = server.find(table, "id", given(p.get("id")));
        if (row == null) throw new BackendServer.Fail("no " + table + " " + p.get("id"));
        return row;
    }

    private Object remove(String table, Map<String, String> p) {
        server.table(table).remove(byId(table, p));
        return null;
    }

    /** The param, or "" when it is missing or "null" (the app sends String.valueOf(null)). */
    static String given(String value) {
        return value == null || value.equals("null") ? "" : value.trim();
    }

    static double price(String value) {
        try {
            return Double.parseDouble(given(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int count(String value) {
        try {
            return Integer.parseInt(given(value));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    static int nextId(BackendServer server, String table) {
        int max = 0;
        for (JSONObject row : server.table(table)) max = Math.max(max, row.getIntValue("id"));
        return max + 1;
    }
}
