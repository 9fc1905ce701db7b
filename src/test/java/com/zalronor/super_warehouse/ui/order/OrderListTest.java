/*
 * Checks the buyer's order list and the change-address screen opened from it. Both run against a
 * ShopServer started, with a login through Shop, before each test. Activities are launched the way
 * the app does: a static start method is called on the Shop host activity, and the captured intent
 * is used to build the real activity. shownOrders finds the list of the visible pager fragment, so
 * the assertions read the tab on show.
 */
package com.zalronor.super_warehouse.ui.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalronor.super_warehouse.net.InFlightCalls;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.order.activity.OrderActivity;
import com.zalronor.super_warehouse.ui.order.activity.UpdateReceiveAddress_orderListActivity;
import com.zalronor.super_warehouse.ui.order.model.OrderListModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ShopServer;

/** My orders by status (prize orders among them), changing an order's delivery address from the list. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start();
        Shop.logIn();
    }

    @After
    public void tearDown() throws Exception {
        InFlightCalls.stopServerWhenAnswered(server);
    }

    @Test
    public void toEvaluateTabListsTheReceivedOrdersPrizeOrdersAmongThem() throws Exception {
        Activity host = Shop.host();
        // Tab index 4 is passed to start; its list must end up with 2 orders, the prize order
        // first.
        OrderActivity.start(host, 4);
        Intent intent = shadowOf(host).getNextStartedActivity();
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();

        // shownOrders is checked for null first, since no tab may have a view yet on early rounds.
        Shop.runUntil(() -> shownOrders(activity) != null && shownOrders(activity).getData().size() == 2);
        OrderListModel.DataBean prize = (OrderListModel.DataBean) shownOrders(activity).getData().get(0);
        OrderListModel.DataBean order = (OrderListModel.DataBean) shownOrders(activity).getData().get(1);
        assertEquals("2", prize.getOrderType());
        assertEquals("SO202404200004", order.getOrderCode());
        assertEquals("好货源批发", order.getNickname());
    }

    /** The list of the tab on show. */
    private BaseQuickAdapter shownOrders(OrderActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // getUserVisibleHint singles out the current page; the first visible fragment with a
            // view wins, and null means none is ready.
            if (fragment.getUserVisibleHint() && fragment.getView() != null) {
                RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
                return (BaseQuickAdapter) list.getAdapter();
            }
        }
        return null;
    }

    @Test
    public void changingTheAddressOfAnUnshippedOrderSendsTheChosenAddress() throws Exception {
        // An old address is put on order 2 first, so the assertion passes only once the update has
        // replaced it.
        server.db.find("orders", "id", "2").put("receiverAreaName", "上海市浦东新区旧地址 9 号");
        Activity host = Shop.host();
        UpdateReceiveAddress_orderListActivity.start(host, "2", "1", "2");
        Intent intent = shadowOf(host).getNextStartedActivity();
        UpdateReceiveAddress_orderListActivity activity = Robolectric.buildActivity(UpdateReceiveAddress_orderListActivity.class, intent).setup().get();
        // selectedAddress is read straight from the activity and must be set before the confirm
        // tap, which sends it.
        Shop.runUntil(() -> activity.selectedAddress != null);
        Shop.tap(activity, R.id.stb_sure);

        Shop.runUntil(() -> activity.isFinishing());
        // The order now holds the address the screen had selected.
        assertEquals("浙江省杭州市西湖区文三路 1 号", server.db.find("orders", "id", "2").getString("receiverAreaName"));
    }
}
