package com.zalronor.super_warehouse.ui.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.seller.activity.SellerOrderActivity;
import com.zalronor.super_warehouse.ui.seller.activity.SellerAgreeRefundActivity;
import com.zalronor.super_warehouse.ui.seller.activity.SellerOrderDetailActivity;
import com.zalronor.super_warehouse.ui.seller.activity.SellerRefuseRefundActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The shop's orders, shipping one and answering an after-sale case. */
@RunWith(RobolectricTestRunner.class)
public class SellerOrderTest extends SellerTestBase {

    /**
     * The detail screen of one order, opened as a seller's normal order ("type" 1); the prize
     * order test builds its own intent with type "2".
     */
    private SellerOrderDetailActivity detail(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellerOrderDetailActivity.class)
                .putExtra("id", orderId).putExtra("type", "1");
        return Seller.open(SellerOrderDetailActivity.class, intent);
    }

    @Test
    public void ordersToShipListTheShopsPaidOrderAndOpenItsDetail() throws Exception {
        // the 待发货 tab, as the Mine page's order cell opens it
        SellerOrderActivity activity = Seller.open(SellerOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SellerOrderActivity.class).putExtra("currentTab", 2));
        // The list loads over the network, so the test waits for the ship button's text instead of
        // asserting at once.
        Seller.runUntil(() -> Seller.withText(activity, "立即发货") != null);
        // the card shows the buyer, not the shop
        assertEquals("小张", ((TextView) activity.findViewById(R.id.civ_order_shop_name)).getText().toString());

        // The button's text view is found by its text, but the tap goes to its parent, the view
        // that carries the click listener.
        Seller.tap((View) Seller.withText(activity, "立即发货").getParent());
        // The list starts the detail screen for a result, so it is read from the
        // started-for-result queue and not with getNextStartedActivity.
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SellerOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The extra is the order's id as a string, the same key that detail() passes.
        assertEquals("1", opened.getStringExtra("id"));
    }

    @Test
    public void shippingWithACourierAndTrackingNumberSendsTheOrder() throws Exception {
        SellerOrderDetailActivity activity = detail("1");
        RecyclerView couriers = activity.findViewById(R.id.crl_courier);
        // Both conditions are needed: a courier cell must be in the list before it can be tapped,
        // and the status text shows the order itself has loaded.
        Seller.runUntil(() -> couriers.getAdapter().getItemCount() > 0
                && "待发货".equals(((TextView) activity.findViewById(R.id.tv_status)).getText().toString()));

        // withText searches only the courier list, so a matching text elsewhere on the screen
        // cannot be picked.
        Seller.tap(Seller.withText(couriers, "中通快递"));
        ((EditText) activity.findViewById(R.id.et_courier_number)).setText("ZT7000123456");
        Seller.tap(activity.findViewById(R.id.stb_courier_number));

        // Polled below until the server's update shows in this row, so the assertions read the
        // stored shipping fields.
        JSONObject order = server.db.find("orders", "id", "1");
        // Status "4" is the value the server writes once the order is shipped.
        Seller.runUntil(() -> "4".equals(order.getString("status")));
        assertEquals("ZT7000123456", order.getString("shippingCode"));
        assertEquals("中通快递", order.getString("shippingName"));
    }

    @Test
    public void shippingAWonPrizeSendsIt() throws Exception {
        // the prize order waiting to be shipped
        JSONObject order = server.db.find("orders", "id", "7");
        // The seed prize order is moved to the awaiting-shipment status "2" before the screen
        // loads it.
        order.put("status", "2");
        // subList(1, 3).clear() removes the second and third entries of the cycles array; a list
        // of four entries keeps its first and last.
        order.getJSONArray("cycles").subList(1, 3).clear();
        SellerOrderDetailActivity activity = Seller.open(SellerOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SellerOrderDetailActivity.class).putExtra("id", "7").putExtra("type", "2"));
        RecyclerView couriers = activity.findViewById(R.id.crl_courier);
        // The pay-time field is filled from the prize order's data, so its seed value marks that
        // the detail has loaded.
        Seller.runUntil(() -> couriers.getAdapter().getItemCount() > 0
                && "2024-05-03 20:00:00".equals(((TextView) activity.findViewById(R.id.tv_pay_time_02)).getText().toString()));

        Seller.tap(Seller.withText(couriers, "顺丰速运"));
        ((EditText) activity.findViewById(R.id.et_courier_number)).setText("SF7000123456");
        Seller.tap(activity.findViewById(R.id.stb_courier_number));
        Seller.runUntil(() -> "4".equals(order.getString("status")));
        assertEquals("SF7000123456", order.getString("shippingCode"));
    }

    @Test
    public void confirmingTheReturnedGoodsRefundsTheBuyerAndClosesTheOrder() throws Exception {
        // the buyer has sent the goods back
        JSONObject refund = server.db.find("refunds", "id", "1");
        // The refund row and the order's refundStatus are set to the same value, since the screen
        // and the server read them from different rows.
        refund.put("status", "4");
        server.db.find("orders", "id", "5").put("refundStatus", "4");
        SellerOrderDetailActivity activity = detail("5");
        Seller.runUntil(() -> Seller.withText(activity, "确认收货") != null);

        // fl_04 is the same view the agree test taps; which action it runs depends on the refund's
        // status, here confirming receipt.
        Seller.tap(activity.findViewById(R.id.fl_04));
        Seller.runUntil(() -> "8".equals(refund.getString("status")));
        // Closing the order after the refund gives status "16", and the buyer's balance is checked
        // against the value the seed data and the refund give.
        assertEquals("16", server.db.find("orders", "id", "5").getString("status"));
        assertEquals("629.00", server.db.find("users", "id", "1").getString("usableBalance"));
    }

    /** The buyer has asked to return the goods of order 5 (seed refund 1). */
    private JSONObject returnAsked() {
        // Must run before detail("5"), because the screen shows the return actions only for the
        // status it reads on load.
        JSONObject refund = server.db.find("refunds", "id", "1");
        refund.put("status", "1");
        server.db.find("orders", "id", "5").put("refundStatus", "1");
        return refund;
    }

    @Test
    public void refusingAReturnSendsTheReasonAndAnEvidencePhoto() throws Exception {
        JSONObject refund = returnAsked();
        SellerOrderDetailActivity activity = detail("5");
        Seller.runUntil(() -> Seller.withText(activity, "拒绝退货") != null);
        // fl_01 carries the refuse action while the return is asked.
        Seller.tap(activity.findViewById(R.id.fl_01));
        Intent refuse = shadowOf(activity).getNextStartedActivityForResult().intent;

        SellerRefuseRefundActivity screen = Seller.open(SellerRefuseRefundActivity.class, refuse);
        ((EditText) screen.findViewById(R.id.et_content)).setText("商品已拆封影响二次销售");
        // the add cell offers 从相册选择, and the system picker answers with one photo
        RecyclerView photos = screen.findViewById(R.id.rv_imglist);
        // With no photos yet, the list's only child is the add cell.
        Seller.tap(photos.getChildAt(0).findViewById(R.id.iv_photo));
        // The first entry of the chooser dialog is the album choice, which starts the system
        // picker.
        Seller.tap(((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.compiler_dialog_container)).getChildAt(0));
        File photo = File.createTempFile("evidence", ".png");
        ImageIO.write(new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB), "png", photo);
        // The picker answers with a single data uri, not clip data as in Seller.pickPictures.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // Two items: the one photo plus the add cell.
        Seller.runUntil(() -> photos.getAdapter().getItemCount() == 2);
        // the button answers once the OSS account has come
        Seller.runUntil(() -> {
            // Before the OSS account arrives, a tap only shows a toast starting with "oss", so the
            // tap is repeated.
            Seller.tap(screen.findViewById(R.id.stb_commit));
            // String.valueOf turns a missing toast into "null", which does not start with "oss",
            // so no toast also ends the loop.
            return !String.valueOf(Seller.toast()).startsWith("oss");
        });
        Seller.runUntil(() -> "16".equals(refund.getString("status")));
        assertEquals("商品已拆封影响二次销售", refund.getString("sellerRejectReason"));
        // The evidence photo is stored under an upload path containing "/refund/".
        assertTrue(refund.getJSONArray("sellerRejectCredence").getString(0).contains("/refund/"));
    }

    @Test
    public void agreeingToAReturnGivesTheBuyerTheShopsReturnAddress() throws Exception {
        JSONObject refund = returnAsked();
        SellerOrderDetailActivity activity = detail("5");
        Seller.runUntil(() -> Seller.withText(activity, "同意退货") != null);
        // While the return is asked, fl_04 runs the agree action.
        Seller.tap(activity.findViewById(R.id.fl_04));
        Intent agree = shadowOf(activity).getNextStartedActivityForResult().intent;

        SellerAgreeRefundActivity screen = Seller.open(SellerAgreeRefundActivity.class, agree);
        // No field is filled: the agree screen submits the address it already holds.
        Seller.tap(screen.findViewById(R.id.stb_commit));
        Seller.runUntil(() -> "2".equals(refund.getString("status")));
        // The receiver and mobile are the seed seller's return-address contact.
        assertEquals("王经理", refund.getString("receiver"));
        assertEquals("13800000002", refund.getString("receiverMobile"));
    }
}
