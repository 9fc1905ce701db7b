/*
 * Drives the two settlement screens against a ShopServer started fresh for each test, with the
 * seed buyer logged in through Shop. Orders are checked by reading the server's orders, users and
 * carts tables directly. Each test opens a screen and waits until the default address has loaded.
 * It then taps through the Shop helpers and polls until the expected dialog or started screen
 * appears before asserting. Money values are compared as the formatted strings the screen and
 * server produce.
 */
package com.zalronor.super_warehouse.ui.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.net.InFlightCalls;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.order.activity.OrderSettlementActivity;
import com.zalronor.super_warehouse.ui.order.activity.OrderSettlementBActivity;
import com.zalronor.super_warehouse.ui.order.activity.OrderStatusActivity;
import com.zalronor.super_warehouse.ui.order.model.OrderSettlementModel;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.ShopServer;

/** Buy now, cart settlement, paying from the balance: orders placed and paid on the server. */
@RunWith(RobolectricTestRunner.class)
public class OrderSettlementActivityTest {

    /**
     * Assigned anew in setUp before every test and read by lastOrder and by the assertions on
     * users and carts.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start();
        Shop.logIn();
    }

    @After
    public void tearDown() throws Exception {
        // Stopping is handed to InFlightCalls with the server, so it happens once outstanding
        // calls are answered rather than while a reply may still be on its way.
        InFlightCalls.stopServerWhenAnswered(server);
    }

    /** What the product page hands over for '立即购买' of one T-shirt. */
    private OrderSettlementModel buyNow(int stock) {
        OrderSettlementModel model = new OrderSettlementModel();
        model.setSupplierId("2");
        model.setShopUri("shop1001");
        model.setShopName("好货源批发");
        model.setChannelType("0");
        // One row of goods "1" at 59.00 and quantity 1; the last argument is the stock that the
        // quantity buttons are checked against, passed through from open.
        model.getOrderSettlementBeans().add(new OrderSettlementModel.OrderSettlementBean("1", "", "纯棉短袖T恤", "59.00", 1, "", stock));
        return model;
    }

    private OrderSettlementActivity open(int stock) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSettlementActivity.class)
                .putExtra("orderSettlementModel", buyNow(stock));
        OrderSettlementActivity activity = Robolectric.buildActivity(OrderSettlementActivity.class, intent).setup().get();
        // The address view filling in with the seed address shows that the screen's first replies
        // have arrived; tapping earlier would act on a screen still loading.
        Shop.runUntil(() -> Shop.text(activity, R.id.tv_address).contains("文三路"));
        return activity;
    }

    private JSONObject lastOrder() {
        // Reads the most recently appended order; with an empty orders table the index would be -1
        // and the call fails, so it is only used after an order has been placed.
        return server.db.table("orders").getJSONObject(server.db.table("orders").size() - 1);
    }

    @Test
    public void buyNowPlacesAnUnpaidOrderOfTheChosenQuantityToTheDefaultAddress() throws Exception {
        OrderSettlementActivity activity = open(100);
        // One tap raises the quantity from 1 to 2, so the total is 2 × 59.00 + 8.00 = 126.00.
        Shop.tap(activity, R.id.tv_add);
        // two T-shirts and the T-shirt's freight, 8.00
        assertEquals("¥126.00", Shop.text(activity, R.id.tv_total_price02));

        Shop.tap(activity, R.id.tv_sure_pay);
        // The payment dialog holding tv_money appears only after the place-order request has
        // answered, so the order row exists once this returns.
        Shop.runUntil(() -> Shop.dialogShows(R.id.tv_money));
        JSONObject order = lastOrder();
        // Status "1" is the unpaid state; the balance-pay test expects "2" once the order is paid.
        assertEquals("1", order.getString("status"));
        assertEquals("126.00", order.getString("payment"));
        assertEquals(2, order.getJSONArray("items").getJSONObject(0).getIntValue("num"));
        assertEquals("浙江省杭州市西湖区文三路 1 号", order.getString("receiverAreaName"));
    }

    @Test
    public void balancePayWithThePayPasswordPaysTheOrderAndOpensTheResult() throws Exception {
        OrderSettlementActivity activity = open(100);
        Shop.tap(activity, R.id.tv_sure_pay);
        Shop.runUntil(() -> Shop.dialogShows(R.id.tv_money));

        Shop.tapInDialog(R.id.tv_sure);
        // The password is handed to the activity's callback directly instead of being typed into a
        // keypad view.
        activity.onPasswordConfirmed("123456");
        Shop.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(OrderStatusActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", lastOrder().getString("status"));
        // One T-shirt costs 59.00 + 8.00 = 67.00, and 500.00 − 67.00 leaves the 433.00 expected,
        // 500.00 being the usable balance in the logged-in buyer record.
        assertEquals("433.00", server.db.find("users", "id", "1").getString("usableBalance"));
    }

    @Test
    public void quantityStaysBetweenOneAndTheStock() throws Exception {
        OrderSettlementActivity activity = open(2);
        // With stock 2 the quantity starts at 1, so reducing is refused with a toast and the count
        // stays at 1.
        Shop.tap(activity, R.id.tv_reduce);
        assertEquals("商品不能再减少了", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        Shop.tap(activity, R.id.tv_add);
        Shop.tap(activity, R.id.tv_add);
        // The first add reaches the stock of 2; the second is refused, leaving 2 and a total of
        // 126.00.
        assertEquals("商品库存不足", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals("2", Shop.text(activity, R.id.tv_num));
        assertEquals("¥126.00", Shop.text(activity, R.id.tv_total_price02));
    }

    @Test
    public void cartSettlementPlacesTheShopsOrderAndEmptiesItsCartRow() throws Exception {
        OrderSettlementModel shop = buyNow(100);
        // A second row from the same shop at 129.00; its sixth argument "1" is what the buy-now
        // row leaves empty, and cart row "1" is the one the test expects gone after settling.
        shop.getOrderSettlementBeans().add(new OrderSettlementModel.OrderSettlementBean("2", "", "休闲牛仔裤", "129.00", 1, "1", 50));
        ArrayList<OrderSettlementModel> shops = new ArrayList<>();
        shops.add(shop);
        Activity host = Shop.host();
        // The screen is started the way callers start it, from a host activity, and the intent
        // start built is then used to create it, so the extras start puts in are what the screen
        // reads.
        OrderSettlementBActivity.start(host, shops, 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        OrderSettlementBActivity activity = Robolectric.buildActivity(OrderSettlementBActivity.class, intent).setup().get();
        Shop.runUntil(() -> Shop.text(activity, R.id.tv_address).contains("文三路"));

        Shop.tap(activity, R.id.tv_sure_pay);
        Shop.runUntil(() -> Shop.dialogShows(R.id.tv_money));
        // the two goods and the higher of their freights, 10.00
        assertEquals("198.00", lastOrder().getString("payment"));
        assertEquals(2, lastOrder().getJSONArray("items").size());
        assertEquals(null, server.db.find("carts", "id", "1"));

        // the same rows again, no longer in the cart, are refused
        int placed = server.db.table("orders").size();
        Shop.tap(activity, R.id.tv_sure_pay);
        // Waiting is done on OkHttp's dispatcher rather than on a dialog, because a refused order
        // shows none; the count is compared once no call is running.
        Shop.runUntil(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        assertEquals(placed, server.db.table("orders").size());
    }
}
