// The orders' part of the backend stand-in: orders and their lines, and the two payments. It never
// marks an order paid itself (that is Alipay's or WeChat's word, which never comes here): a test may
// set an order's isPay in server.table("orderTable"). Contract: shared/notes/server-api.md, 1.G.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.BackendServer.str;
import static backend.Shop.given;

class Orders {

    private static final String WEB = "/OHES0501-web/";
    private static final String[] FLAGS = {"isPay", "isDelivery", "isDone", "isCancels"};
    private final BackendServer server;
    /** The order that order/alipay last made an order string for: order/alipay1 names none. */
    private String alipayOrderNum = "";

    Orders(BackendServer server) {
        this.server = server;
        server.apis.put(WEB + "orderTable/saveOrderTable", this::saveOrder);
        server.apis.put(WEB + "orderTable/getOrderTableList", this::orders);
        server.apis.put(WEB + "orderTable/updateOrderTable", this::updateOrder);
        server.apis.put(WEB + "orderTable/updateOrderTable1", this::updateProductType);
        server.apis.put(WEB + "orderDetail/saveOrderDetail", this::saveDetail);
        server.apis.put(WEB + "orderDetail/getOrderDetailList", p -> details(orderNum(p)));
        server.apis.put(WEB + "order/alipay", this::alipay);
        server.apis.put(WEB + "order/alipay1", this::alipayResult);
        server.apis.put(WEB + "orderwx/Wxpay", this::wxpay);
    }

    /** A new order, unpaid, with a new orderNum. */
    private Object saveOrder(Map<String, String> p) {
        JSONObject order = BackendServer.row(p, "userNum", "username", "telphone", "memberNum",
                "receivName", "teceivTelphone", "teceivAddress", "payWay", "productType");
        int id = Shop.nextId(server, "orderTable");
        Date now = new Date();
        order.put("id", id);
        order.put("orderNum", new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%04d", id));
        order.put("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        order.put("price", Shop.price(p.get("price")));
        for (String flag : FLAGS) order.put(flag, false);
        server.table("orderTable").add(order);
        return order;
    }

    /** The orders of a user or the one order named, newest first, with the flags asked for and their first line's product. */
    private Object orders(Map<String, String> p) {
        String userNum = given(p.get("userNum"));
        String orderNum = orderNum(p);
        List<JSONObject> out = new ArrayList<>();
        next:
        for (JSONObject order : server.table("orderTable")) {
            if (!userNum.isEmpty() && !userNum.equals(order.get("userNum"))
                    || !orderNum.isEmpty() && !orderNum.equals(order.get("orderNum"))) continue;
            for (String flag : FLAGS) {
                String wanted = given(p.get(flag));
                if (!wanted.isEmpty() && Boolean.parseBoolean(wanted) != order.getBooleanValue(flag)) continue next;
            }
            JSONObject row = new JSONObject(true);
            row.putAll(order);
            List<JSONObject> lines = details(str(order.get("orderNum")));
            if (!lines.isEmpty()) {
                for (String key : new String[]{"shopNum", "shopName", "url", "specifications"}) row.put(key, lines.get(0).get(key));
            }
            out.add(0, row);
        }
        return out;
    }

    /** Changes the receiver or the way to pay, or cancels or completes the order (by id, else by orderNum). */
    private Object updateOrder(Map<String, String> p) {
        JSONObject order = server.find("orderTable", "id", given(p.get("id")));
        if (order == null) order = server.find("orderTable", "orderNum", orderNum(p));
        if (order == null) throw new BackendServer.Fail("no such order");
        for (String key : new String[]{"receivName", "teceivTelphone", "teceivAddress", "payWay"}) {
            if (p.containsKey(key)) order.put(key, p.get(key));
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (String flag : new String[]{"isCancels", "isDone"}) {
            if ("true".equals(p.get(flag))) {
                order.put(flag, true);
                order.put(flag.substring(2).toLowerCase() + "Time", now);
            }
        }
        return null;
    }

    /** The order takes the product type of its lines. */
    private Object updateProductType(Map<String, String> p) {
        JSONObject order = server.find("orderTable", "orderNum", orderNum(p));
        if (order == null) throw new BackendServer.Fail("no such order");
        List<JSONObject> lines = details(orderNum(p));
        if (!lines.isEmpty()) order.put("productType", lines.get(0).get("productType"));
        return null;
    }

    private Object saveDetail(Map<String, String> p) {
        if (server.find("orderTable", "orderNum", orderNum(p)) == null) throw new BackendServer.Fail("no such order");
        JSONObject line = BackendServer.row(p, "orderNum", "shopNum", "shopName", "specifications", "productType");
        line.put("id", Shop.nextId(server, "orderDetail"));
        line.put("url", given(p.get("url")).isEmpty() ? null : p.get("url"));
        line.put("price", Shop.price(p.get("price")));
        line.put("num", Shop.count(p.get("num")));
        server.table("orderDetail").add(line);
        return null;
    }

    private List<JSONObject> details(String orderNum) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject line : server.table("orderDetail")) {
            if (orderNum.equals(line.get("orderNum"))) out.add(line);
        }
        return out;
    }

    // ---- payments ----

    /** The order string that the app hands to Alipay's PayTask. */
    private Object alipay(Map<String, String> p) {
        JSONObject order = order(p);
        alipayOrderNum = str(order.get("orderNum"));
        // Unlike a real Alipay order string, this one has no app_id, biz_content or sign, and
        // total_amount sits at the top level rather than inside biz_content.
        return "out_trade_no=" + alipayOrderNum + "&total_amount=" + order.get("price");
    }

    /** Whether the order last handed to Alipay is paid. */
    private Object alipayResult(Map<String, String> p) {
        JSONObject order = server.find("orderTable", "orderNum", alipayOrderNum);
        return order != null && order.getBooleanValue("isPay") ? "支付成功" : "验签失败";
    }

    /** WeChat's prepay parameters for the order, signed. */
    private Object wxpay(Map<String, String> p) {
        JSONObject order = order(p);
        JSONObject data = new JSONObject(true);
        data.put("appid", "wx-stand-in");
        data.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        data.put("package", "Sign=WXPay");
        data.put("partnerid", "stand-in");
        // The prepayid is made up from the orderNum, whereas WeChat Pay issues a real one from its
        // unified order call.
        data.put("prepayid", "wx" + order.get("orderNum"));
        data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (String key : data.keySet()) signed.append(key).append('=').append(data.get(key)).append('&');
        // The sign hashes only the sorted pairs. WeChat Pay also appends "&key=" and the
        // merchant's API key before hashing, so WeChat would not accept this sign.
        data.put("sign", md5(signed.substring(0, signed.length() - 1)));
        return data;
    }

    private JSONObject order(Map<String, String> p) {
        JSONObject order = server.find("orderTable", "orderNum", orderNum(p));
        if (order == null) throw new BackendServer.Fail("no such order");
        return order;
    }

    /** The app names the order as orderNum or OrderNum. */
    private static String orderNum(Map<String, String> p) {
        String orderNum = given(p.get("orderNum"));
        return orderNum.isEmpty() ? given(p.get("OrderNum")) : orderNum;
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
