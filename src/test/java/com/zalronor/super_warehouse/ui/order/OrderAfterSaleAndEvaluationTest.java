/*
 * Covers the after-sale screens reached from the buyer's order detail. Each test opens
 * OrderDetailActivity for a seed order, waits for a given button label and taps it. It then builds
 * the started activity from the captured intent. That screen is driven next, and the test checks
 * both its views and the order, refund and comment rows in the ShopServer db. Setup starts the
 * server and logs in through Shop before each test, and teardown passes the server to
 * InFlightCalls.stopServerWhenAnswered.
 */
package com.zalronor.super_warehouse.ui.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalronor.super_warehouse.net.InFlightCalls;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.order.activity.CompleteEvaluationActivity;
import com.zalronor.super_warehouse.ui.order.activity.OrderDetailActivity;
import com.zalronor.super_warehouse.ui.order.activity.PublicationEvaluationActivity;
import com.zalronor.super_warehouse.ui.order.activity.ReturnRequestActivity;
import com.zalronor.super_warehouse.ui.order.model.OrderCommentInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ShopServer;

/** Apply for a return, write an evaluation, read it, each entered from the order detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderAfterSaleAndEvaluationTest {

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

    /** Taps the detail's button and answers the screen it starts. */
    private Intent fromDetail(String id, int button, String label) throws InterruptedException {
        // The "id" and "type" extras are the ones the order list passes; type "1" opens a normal
        // order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("id", id).putExtra("type", "1");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // Only two buttons are used: fl_01 is paired with its label tv_01, and any other button is
        // taken as fl_04 with tv_04.
        int text = button == R.id.fl_01 ? R.id.tv_01 : R.id.tv_04;
        // Waits until the order has loaded and the button reads the expected label, so the tap
        // never hits an empty detail.
        Shop.runUntil(() -> label.equals(Shop.text(detail, text)));
        Shop.tap(detail, button);
        // The intent the tap started, or null if the tap started nothing.
        return shadowOf(detail).getNextStartedActivity();
    }

    private JSONObject order(String id) {
        return server.db.find("orders", "id", id);
    }

    @Test
    public void returnRequestWithAReasonOpensTheAfterSaleCase() throws Exception {
        // Order 3 offers the return button on fl_01.
        Intent intent = fromDetail("3", R.id.fl_01, "申请退货");
        ReturnRequestActivity activity = Robolectric.buildActivity(ReturnRequestActivity.class, intent).setup().get();
        // The return type and the 139.00 amount are prefilled from the order, not typed.
        assertEquals("退货退款", Shop.text(activity, R.id.tv_refund_type));
        assertEquals("139.00", Shop.text(activity, R.id.et_refund_money));

        Shop.tap(activity, R.id.rl_refund_reason);
        // The reason list is filled from a server reply, so the wait needs both the dialog and a
        // non-empty adapter before confirming.
        Shop.runUntil(() -> Shop.dialogShows(R.id.rl_cancle_order)
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rl_cancle_order)).getAdapter().getItemCount() > 0);
        // Confirming without touching a row still leaves the reason text asserted below in the
        // field.
        Shop.tapInDialog(R.id.tv_sure);
        assertEquals("多拍/拍错/不想要", Shop.text(activity, R.id.tv_refund_reason));
        Shop.tap(activity, R.id.stb_commit);

        // After commit, the order's status becomes "64", and a refund row carries the prefilled
        // money and reason.
        Shop.runUntil(() -> activity.isFinishing());
        JSONObject refund = server.db.find("refunds", "orderId", "3");
        assertEquals("64", order("3").getString("status"));
        assertEquals("1", refund.getString("status"));
        assertEquals("2", refund.getString("type"));
        assertEquals("139.00", refund.getString("money"));
        assertEquals("多拍/拍错/不想要", refund.getString("refundReason"));
    }

    @Test
    public void evaluationIsSavedAndTheOrderIsDone() throws Exception {
        // Order 4 shows the evaluate button; nothing is typed or rated before submitting, so the
        // default content and score 5 are saved.
        Intent intent = fromDetail("4", R.id.fl_04, "立即评价");
        PublicationEvaluationActivity activity = Robolectric.buildActivity(PublicationEvaluationActivity.class, intent).setup().get();
        Shop.tap(activity, R.id.stb_immediate_purchase);

        // Success shows as the start of the completed-evaluation screen.
        Shop.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CompleteEvaluationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("32", order("4").getString("status"));
        JSONObject comment = server.db.find("comments", "orderId", "4");
        assertEquals("默认好评", comment.getString("content"));
        assertEquals("5", comment.getString("score"));
    }

    @Test
    public void evaluationOfAFinishedOrderIsShown() throws Exception {
        // Order 6 already has a comment, so fl_04 reads the view-evaluation label.
        Intent intent = fromDetail("6", R.id.fl_04, "查看评价");
        CompleteEvaluationActivity activity = Robolectric.buildActivity(CompleteEvaluationActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rl_evaluation);

        // Counts the adapter's data rather than getItemCount, so exactly one comment must have
        // loaded.
        Shop.runUntil(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        OrderCommentInfoModel.DataBean shown = (OrderCommentInfoModel.DataBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(0);
        assertEquals("面料舒服，尺码标准", shown.getContent());
        assertEquals("纯棉短袖T恤", shown.getGoodsTitle());
    }
}
