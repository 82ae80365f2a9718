/*
 * Covers the shop against the test backend: product list and details, the cart, addresses, single
 * and cart checkout, payment through PayTask, and the order lists. A @Before logs the user in and
 * keeps the orderTable and orderDetail lists, the same lists the backend serves, so tests can seed
 * or change rows and see what the app writes. The @After clears the PayTask payer hook so one
 * test's payment result cannot answer another's. text returns null for a missing key, assertShows
 * waits for a value, and rows reads the recycler's item count, or -1 before an adapter exists.
 */
package com.example.dayangzhijia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.example.dayangzhijia.AppTest;
import com.example.dayangzhijia.home.activity.AddAddressActivity;
import com.example.dayangzhijia.home.activity.AddressUpdataActivity;
import com.example.dayangzhijia.home.activity.ChangeOrdersActivity;
import com.example.dayangzhijia.home.activity.LogisticsTrackingActivity;
import com.example.dayangzhijia.home.activity.MakeOrderActivity;
import com.example.dayangzhijia.home.activity.MakeOrdersActivity;
import com.example.dayangzhijia.home.activity.OrderDetailsActivity;
import com.example.dayangzhijia.home.activity.PayOkActivity;
import com.example.dayangzhijia.home.activity.ProductDetailsActivity;
import com.example.dayangzhijia.home.activity.ProductListActivity;
import com.example.dayangzhijia.home.activity.ShopCarActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** The shop: products, cart, addresses, checkout, payment, orders. The seeded user U0001 has a delivered and a done order. */
public class ShopTest extends AppTest {

    private List<JSONObject> orders;
    private List<JSONObject> lines;

    @Before
    public void logIn() {
        loggedIn("13800000005", "pw");
        // orders starts with the user's two existing orders and lines with three rows, so new ones
        // appear from index 2 and 3.
        orders = server.table("orderTable");
        lines = server.table("orderDetail");
    }

    @After
    public void noOnePays() {
        PayTask.setPayerForTests(null);
    }

    private String text(String key) {
        try {
            return ((TextView) phone.find(key)).getText().toString();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private void assertShows(String key, String expected) {
        phone.waitFor(() -> expected.equals(text(key)));
        assertEquals(expected, text(key));
    }

    private int rows() {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) phone.find("recycler_view")).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private void openProduct(String key, String name) {
        // Once the second item's name shows, the list has loaded and the tap lands on a real item.
        phone.waitFor(() -> text("tv_productName#2") != null);
        phone.tap(key);
        assertShows("tv_productName", name);
    }

    @Test
    public void browsesTheProductsAndOpensOne() {
        open(ProductListActivity.class);
        assertShows("tv_price#2", "68.0");
        // The grid holds five products; "#3" below taps the third picture.
        assertEquals(5, ((GridView) phone.find("gd_view")).getCount());
        openProduct("iv_product_picture#3", "维生素D");
        assertShows("tv_details", "每日一粒，帮助钙吸收。");
        // the hot sellers, less the product shown
        assertShows("tv_productName#2", "营养粉");
        assertEquals("膳食纤维", text("tv_productName#3"));
    }

    @Test
    public void fillsTheCartChangesItDeletesFromItAndChecksOut() {
        List<JSONObject> cart = server.table("shopCar");
        open(ProductListActivity.class);
        openProduct("iv_product_picture", "营养粉");
        phone.tap("add");
        assertToast("添加成功");
        phone.back();
        openProduct("iv_product_picture#2", "膳食纤维");
        phone.tap("add");
        // The second add shows the same toast, so the test waits on the cart rows instead.
        phone.waitFor(() -> cart.size() == 2);
        phone.tap("car");
        assertTrue(phone.top() instanceof ShopCarActivity);
        assertShows("tv_desc_gov#2", "膳食纤维");
        // tv_add on the first row raises its num to 2 on the backend.
        phone.tap("tv_add");
        phone.waitFor(() -> cart.get(0).getIntValue("num") == 2);
        phone.tap("tv_desc_gov");
        // With the first row selected, the total is its two units, 198.0, so 99.0 each.
        assertShows("tv_shopcart_total", "198.0");

        // In edit mode, tapping a row marks it for deletion, and the delete needs confirming.
        phone.tap("tv_shopcart_edit");
        phone.tap("tv_desc_gov#2");
        phone.tap("btn_delete");
        phone.tap("dialog_confirm");
        phone.waitFor(() -> text("tv_desc_gov#2") == null);
        assertEquals(1, cart.size());
        assertEquals("营养粉", cart.get(0).getString("shopName"));

        // 完成 leaves edit mode before checkout.
        phone.tap("完成");
        phone.tap("btn_check_out");
        // Checkout adds a third order of 198.0 and one line with num 2, and passes that order
        // number to MakeOrdersActivity.
        phone.waitFor(() -> phone.top() instanceof MakeOrdersActivity && lines.size() == 4);
        assertEquals(198.0, orders.get(2).getDoubleValue("price"), 0);
        assertEquals(orders.get(2).getString("orderNum"), phone.top().getIntent().getStringExtra("OrderNum"));
        assertEquals(orders.get(2).getString("orderNum"), lines.get(3).getString("orderNum"));
        assertEquals(2, lines.get(3).getIntValue("num"));
    }

    @Test
    public void aProductOffTheShelfAndACartNotLoadedCannotBeActedOn() {
        open(ProductListActivity.class);
        phone.waitFor(() -> text("tv_productName#2") != null);
        // The first product is taken off the shelf after the list loads, so its details cannot
        // load and pay and add must do nothing.
        server.table("productOnShelf").remove(0);
        phone.tap("iv_product_picture");
        phone.settle(500);
        phone.tap("pay");
        phone.tap("add");
        phone.settle(500);
        assertTrue(phone.top() instanceof ProductDetailsActivity);
        assertTrue(server.table("shopCar").isEmpty());

        // With the backend stopped, the cart never loads, so delete has nothing selected and no
        // confirm dialog opens.
        server.stop();
        phone.tap("car");
        phone.settle(500);
        phone.tap("tv_shopcart_edit");
        phone.tap("btn_delete");
        assertNull(text("dialog_confirm"));
    }

    @Test
    public void addsDecimalPricesToTheCentAndCountsTheRowThatMovedUp() {
        List<JSONObject> cart = server.table("shopCar");
        // Two decimal prices, 19.9 + 9.9, whose total must show to the cent as 29.8.
        cart.add(JSON.parseObject("{id:1, telphone:'13800000005', shopNum:'P1', shopName:'燕麦片', price:19.9, num:1, productType:'成品'}"));
        cart.add(JSON.parseObject("{id:2, telphone:'13800000005', shopNum:'P2', shopName:'坚果', price:9.9, num:1, productType:'成品'}"));
        open(ShopCarActivity.class);
        assertShows("tv_desc_gov#2", "坚果");
        phone.tap("tv_desc_gov");
        phone.tap("tv_desc_gov#2");
        assertShows("tv_shopcart_total", "29.8");

        // the first row deleted, one more of the row below it
        phone.tap("tv_shopcart_edit");
        phone.tap("tv_desc_gov");
        phone.tap("btn_delete");
        phone.tap("dialog_confirm");
        phone.waitFor(() -> text("tv_desc_gov#2") == null);
        // After the first row is deleted, the second moves up to position 0, so tv_add must raise
        // that row: 2 × 9.9 = 19.8.
        phone.tap("tv_add");
        phone.waitFor(() -> cart.get(0).getIntValue("num") == 2);
        assertEquals("坚果", cart.get(0).getString("shopName"));
        phone.tap("完成");
        assertShows("tv_shopcart_total", "19.8");
        phone.tap("btn_check_out");
        phone.waitFor(() -> orders.size() == 3);
        // The order price carries the same 19.8.
        assertEquals(19.8, orders.get(2).getDoubleValue("price"), 0);
    }

    private void addAddress(String name, String zipcode) {
        phone.tap("btn_addaddress");
        phone.type("et_name", name);
        phone.type("et_telphone", "13911112222");
        phone.type("et_address", "山西省太原市");
        phone.type("et_detailedaddress", "迎泽大街1号");
        phone.type("et_zipcode", zipcode);
        phone.tap("btn_submit");
    }

    @Test
    public void addsEditsDeletesAddressesAndChoosesTheDefault() {
        List<JSONObject> addresses = server.table("receivingAddress");
        open(AddAddressActivity.class);
        // A blank zip code leaves the form incomplete, so nothing is saved.
        addAddress("李四", "");
        assertToast("请输入完整内容");
        phone.type("et_zipcode", "030000");
        phone.tap("btn_submit");
        assertToast("保存成功");
        // The list joins the region and the detailed address with two spaces.
        assertShows("tv_address", "山西省太原市  迎泽大街1号");
        // The address is saved under the user number stored in preferences at login.
        assertEquals("U0001", addresses.get(0).getString("userNum"));
        addAddress("王五", "100000");
        assertShows("tv_name#2", "王五");

        // Makes the second address the default, which sets isdefault on that backend row.
        phone.tap("设为默认#2");
        assertToast("设为默认");
        assertTrue(addresses.get(1).getBooleanValue("isdefault"));
        // The first row's edit icon opens the update screen; after saving, the list starts with
        // the default address.
        phone.tap("iv_updata");
        assertTrue(phone.top() instanceof AddressUpdataActivity);
        phone.type("et_name", "李四四");
        phone.tap("btn_submit");
        assertToast("修改成功");
        assertEquals("李四四", addresses.get(0).getString("name"));
        assertShows("tv_name", "王五");

        // Deleting the second row, the one first added, leaves only the default on the backend.
        phone.tap("iv_delete#2");
        phone.tap("dialog_confirm");
        assertToast("删除成功");
        assertEquals("王五", addresses.get(0).getString("name"));
        assertEquals(1, addresses.size());
    }

    @Test
    public void buysOneProductNowAndPaymentEndsUnpaid() {
        open(ProductListActivity.class);
        openProduct("iv_product_picture", "营养粉");
        phone.tap("pay");
        assertTrue(phone.top() instanceof MakeOrderActivity);
        // Paying without an address is refused, and orderTable keeps its two existing rows.
        phone.tap("pay");
        assertToast("请添加地址");
        assertEquals(2, orders.size());

        server.table("receivingAddress").add(JSON.parseObject("{id:1, userNum:'U0001', name:'李四',"
                + " telphone:'139', nativePlace:'太原市', address:'迎泽大街1号'}"));
        // The address screen is opened and left so the order screen reloads and picks up the
        // address added to the backend.
        phone.tap("iv_addAddress");
        phone.back();
        assertShows("tv_name", "李四");
        // One more unit: two at 99.0 is 198.0.
        phone.tap("tv_add");
        phone.tap("pay");
        phone.waitFor(() -> lines.size() == 4);
        assertEquals("支付宝", orders.get(2).getString("payWay"));
        // teceivAddress joins nativePlace and address with two spaces.
        assertEquals("太原市  迎泽大街1号", orders.get(2).getString("teceivAddress"));
        assertEquals(198.0, orders.get(2).getDoubleValue("price"), 0);
        assertEquals(2, lines.get(3).getIntValue("num"));
        // With no payer set, payment does not succeed: the screen stays and the order stays
        // unpaid.
        phone.settle(500);
        assertTrue(phone.top() instanceof MakeOrderActivity);
        assertFalse(orders.get(2).getBooleanValue("isPay"));

        // WeChat: the request goes to no WeChat app, and the screen closes
        phone.tap("cb_gov");
        // Each pay tap creates a new order, so this one is at index 3.
        phone.tap("pay");
        phone.waitFor(() -> phone.top() instanceof ProductDetailsActivity);
        assertEquals("微信", orders.get(3).getString("payWay"));
        assertFalse(orders.get(3).getBooleanValue("isPay"));
    }

    @Test
    public void paysAnOrderOnlyWhenItIsPaid() {
        // Seeds one unpaid order with a single line, so it is the only row in the unpaid tab.
        JSONObject order = JSON.parseObject("{id:3, orderNum:'T3', userNum:'U0001', price:45.0, isPay:false}");
        orders.add(order);
        lines.add(JSON.parseObject("{id:4, orderNum:'T3', shopName:'维生素D', price:45.0, num:1}"));
        open(OrderDetailsActivity.class);
        phone.tap("rb_dfk");
        assertShows("tv_shopName", "维生素D");
        // btn_paytoo on an unpaid order opens its payment screen with the order total.
        phone.tap("btn_paytoo");
        assertShows("tv_totalPrice", "45.0");
        // ll_orders opens the order's lines, with the quantity shown as X1.
        phone.tap("ll_orders");
        assertShows("tv_num", "X1");
        phone.back();

        phone.tap("pay");
        // With no payer set, pay leaves the user on the payment screen.
        phone.settle(1000);
        assertTrue(phone.top() instanceof MakeOrdersActivity);
        // Alipay says paid, but the backend has no word of it
        PayTask.setPayerForTests(orderInfo -> "9000");
        phone.tap("pay");
        phone.waitFor(() -> String.valueOf(phone.toast()).contains("验签失败"));
        assertTrue(phone.toast().contains("验签失败"));

        PayTask.setPayerForTests(orderInfo -> {
            // This payer marks the order paid only when the order info passed to it names T3, so
            // success needs the right order to reach the payment call.
            order.put("isPay", orderInfo.contains("T3"));
            return "9000";
        });
        phone.tap("pay");
        phone.waitFor(() -> phone.top() instanceof PayOkActivity);
        phone.tap("btn_seedd");
        assertTrue(phone.top() instanceof OrderDetailsActivity);
        phone.tap("rb_dfk");
        // After payment, the unpaid tab is empty and shows its empty-list text.
        assertShows("还没有订单", "还没有订单");
    }

    @Test
    public void scrollsOrdersAndEachShowsItsOwnButtons() {
        // newest first: two unpaid orders, three done ones, the delivered and the done one
        for (int id = 3; id <= 7; id++) {
            // Ids 3 to 5 become done orders at 30.0, and ids 6 and 7 unpaid ones at 45.0.
            orders.add(JSON.parseObject("{id:" + id + ", orderNum:'T" + id + "', userNum:'U0001', "
                    + (id < 6 ? "price:30.0, isPay:true, isDone:true}" : "price:45.0, isPay:false}")));
        }
        open(OrderDetailsActivity.class);
        phone.waitFor(() -> rows() == 7);
        // At the bottom, recycled rows must be rebound: the second visible row is an older order
        // at 133.0 that offers logistics.
        phone.swipe("recycler_view", 0, -3000);
        assertShows("tv_price#2", "133.0");
        assertEquals("查看物流", text("btn_seewuliu#2"));
        // Back at the top, recycled rows must again show unpaid prices and the pay-now button, not
        // buttons left over from older rows.
        phone.swipe("recycler_view", 0, 3000);
        assertShows("tv_price#2", "45.0");
        assertEquals("立即付款", text("btn_paytoo#2"));
    }

    @Test
    public void listsOrdersByStatusAndActsOnThem() {
        open(OrderDetailsActivity.class);
        phone.waitFor(() -> text("tv_shopName#2") != null);
        // rb_ywc lists finished orders only, and a finished order has no confirm-receipt button.
        phone.tap("rb_ywc");
        phone.waitFor(() -> rows() == 1);
        assertEquals("膳食纤维", text("tv_shopName"));
        assertNull(text("btn_okorder"));
        phone.tap("rb_qb");
        phone.waitFor(() -> rows() == 2);
        // On the full list, the first row, the delivered order, offers logistics and
        // confirm-receipt.
        phone.tap("btn_seewuliu");
        assertTrue(phone.top() instanceof LogisticsTrackingActivity);
        assertEquals("SF1000000002", text("tv_logisticsnum"));
        phone.back();
        // Confirming receipt marks orders row 1 as done on the backend.
        phone.tap("btn_okorder");
        phone.waitFor(() -> orders.get(1).getBooleanValue("isDone"));
        assertTrue(orders.get(1).getBooleanValue("isDone"));

        // buy the done order again: a new order with its lines, to pay
        phone.tap("ll_orderdetail#2");
        assertShows("tv_orderNum", "202512201415300001");
        phone.tap("btn_paytoo");
        // Buying again copies the two lines of the 133.0 order, so orderDetail grows from 3 to 5
        // rows.
        phone.waitFor(() -> phone.top() instanceof MakeOrdersActivity && lines.size() == 5);
        assertEquals(orders.get(2).getString("orderNum"), phone.top().getIntent().getStringExtra("OrderNum"));
        assertEquals(133.0, orders.get(2).getDoubleValue("price"), 0);
        assertShows("tv_totalPrice", "133.0");

        phone.back();
        phone.back();
        // Back on the list, the unpaid tab now holds just that new order.
        phone.tap("rb_dfk");
        phone.waitFor(() -> rows() == 1);
        phone.tap("ll_orderdetail");
        phone.tap("btn_edt");
        assertTrue(phone.top() instanceof ChangeOrdersActivity);
        phone.type("et_name", "李四");
        phone.type("et_address", "北京市");
        phone.type("et_detailedaddress", "长安街2号");
        // the backend fails: the order is gone
        JSONObject order = orders.remove(2);
        phone.tap("btn_submit");
        phone.settle(300);
        assertNotEquals("修改成功", phone.toast());
        orders.add(order);
        phone.tap("btn_submit");
        assertToast("修改成功");
        assertEquals("李四", orders.get(2).getString("receivName"));
        // The new address is stored as region and detail joined by two spaces.
        assertEquals("北京市  长安街2号", orders.get(2).getString("teceivAddress"));
        phone.tap("iv_back");
        // btn_center on the unpaid order cancels it, which sets isCancels on its row.
        phone.tap("btn_center");
        assertToast("取消成功");
        assertTrue(orders.get(2).getBooleanValue("isCancels"));
    }
}
