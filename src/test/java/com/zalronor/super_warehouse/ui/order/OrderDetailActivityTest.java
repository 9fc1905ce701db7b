/*
 * Tests the buyer's OrderDetailActivity against seed orders in a per-test ShopServer, logged in
 * through Shop before each test. The open helpers build the activity with the same id and type
 * extras the list uses. They then wait until the order code from the db appears, so every test
 * starts from a loaded order. Each test taps a bottom button, answers the dialog it shows, and
 * checks one of these: order or refund fields in the db, the user's balance, the clipboard, or the
 * activity's result intent.
 */
package com.zalronor.super_warehouse.ui.order;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.net.InFlightCalls;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.order.activity.OrderDetailActivity;
import com.zalronor.super_warehouse.ui.order.activity.OrderStatusActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ShopServer;

/** The buyer's order detail: pay, a prize order, cancel, confirm receipt, send the return back. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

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

    /**
     * Opens a normal order, type "1".
     */
    private OrderDetailActivity open(String id) throws InterruptedException {
        return open(id, "1");
    }

    /** The detail as the order list opens it (extras "id" and "type", 2 for a prize order), once the order has loaded. */
    private OrderDetailActivity open(String id, String type) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("id", id).putExtra("type", type);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The expected code is read from the seed row, so the wait matches whatever order id is
        // passed.
        String code = server.db.find("orders", "id", id).getString("orderCode");
        Shop.runUntil(() -> code.equals(Shop.text(activity, R.id.tv_order_id_02)));
        return activity;
    }

    private JSONObject order(String id) {
        return server.db.find("orders", "id", id);
    }

    @Test
    public void payingAnUnpaidOrderFromTheBalanceOpensThePurchaseResult() throws Exception {
        OrderDetailActivity activity = open("2");
        // Order 2 is unpaid, so the fifth button reads the pay label.
        assertEquals("付款", Shop.text(activity, R.id.tv_05));
        // the 30 minutes to pay, from the server's start
        assertTrue(Shop.text(activity, R.id.cdv_time).matches("29:\\d\\d|30:00"));
        Shop.tap(activity, R.id.fl_05);
        // The pay tap first shows an amount dialog; after confirming it, the password is supplied
        // by calling onPasswordConfirmed directly.
        Shop.runUntil(() -> Shop.dialogShows(R.id.tv_money));
        Shop.tapInDialog(R.id.tv_sure);
        activity.onPasswordConfirmed("123456");

        Shop.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(OrderStatusActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", order("2").getString("status"));
        // The paid amount is taken from user 1's usable balance.
        assertEquals("232.00", server.db.find("users", "id", "1").getString("usableBalance"));
    }

    @Test
    public void aReceivedPrizeOrderShowsWhenItWasPaidShippedAndReceived() throws Exception {
        // Type "2" opens order 7 as a prize order, whose pay, delivery and receipt times come from
        // the seed row.
        OrderDetailActivity activity = open("7", "2");
        assertEquals("2024-05-03 20:00:00", Shop.text(activity, R.id.tv_pay_time_02));
        assertEquals("2024-05-04 10:00:00", Shop.text(activity, R.id.tv_delivery_time_02));
        assertEquals("2024-05-06 16:00:00", Shop.text(activity, R.id.tv_receiving_time_02));
    }

    @Test
    public void copyingAPrizeOrdersTrackingNumberPutsItOnTheClipboard() throws Exception {
        OrderDetailActivity activity = open("7", "2");
        Shop.tap(activity, R.id.tv_logistics_number_copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void cancellingWithTheThirdReasonsBoxClosesTheOrderForThatReason() throws Exception {
        OrderDetailActivity activity = open("2");
        assertEquals("取消订单", Shop.text(activity, R.id.tv_04));
        Shop.tap(activity, R.id.fl_04);
        // More than 2 rows must be laid out, so child 2 exists below.
        Shop.runUntil(() -> Shop.dialogShows(R.id.rl_cancle_order)
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rl_cancle_order)).getChildCount() > 2);
        // a finger on the third reason's box
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.rl_cancle_order);
        // The check box is hit with a down/up pair sent to the root view at its window position
        // plus 5 px, 50 ms apart, so the touch goes through the normal dispatch to the box.
        View box = reasons.getChildAt(2).findViewById(R.id.cb_choose);
        int[] at = new int[2];
        box.getLocationInWindow(at);
        box.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        box.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        // Runs what the touch posted before the dialog is confirmed.
        shadowOf(getMainLooper()).idle();
        Shop.tapInDialog(R.id.tv_sure);

        // Cancelling finishes the activity with a result intent whose OperationType is "cancle";
        // the order stores the third row's reason text.
        Shop.runUntil(() -> activity.isFinishing());
        assertEquals("16", order("2").getString("status"));
        assertEquals("卖家缺货", order("2").getString("cancelReason"));
        assertEquals("cancle", shadowOf(activity).getResultIntent().getStringExtra("OperationType"));
    }

    @Test
    public void confirmingReceiptMovesTheOrderToEvaluation() throws Exception {
        OrderDetailActivity activity = open("3");
        assertEquals("确认收货", Shop.text(activity, R.id.tv_04));
        Shop.tap(activity, R.id.fl_04);
        // Answers the confirmation dialog the receipt tap shows.
        Shop.tapInDialog(R.id.tv_sure);

        // Waits until the reloaded status text reads the to-evaluate label.
        Shop.runUntil(() -> "待评价".equals(Shop.text(activity, R.id.tv_status)));
        assertEquals("8", order("3").getString("status"));
    }

    @Test
    public void sendingTheReturnBackRecordsCourierAndTrackingNumber() throws Exception {
        OrderDetailActivity activity = open("5");
        RecyclerView couriers = activity.findViewById(R.id.crl_courier);
        // The courier list loads from a server reply, so the submit waits until it has items; no
        // courier is tapped.
        Shop.runUntil(() -> couriers.getAdapter() != null && couriers.getAdapter().getItemCount() > 0);
        ((EditText) activity.findViewById(R.id.et_courier_number)).setText("SF0001");
        Shop.tap(activity, R.id.stb_courier_number);

        JSONObject refund = server.db.find("refunds", "id", "1");
        // The wait polls this same row object's status until it reads "4".
        Shop.runUntil(() -> "4".equals(refund.getString("status")));
        assertEquals("SF0001", refund.getString("shippingNum"));
        assertEquals("顺丰速运", refund.getString("shippingName"));
        // The order's refundStatus follows the refund row's status.
        assertEquals("4", order("5").getString("refundStatus"));
    }
}
