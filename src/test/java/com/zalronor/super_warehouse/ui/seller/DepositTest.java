/*
 * Covers the seller's asset page and the consumer-protection deposit. The tests pay into the
 * deposit from the usable balance, try a wrong pay password, withdraw a paid deposit and filter
 * the list of deposit movements. Each test opens a screen through Seller, waits for its replies to
 * fill the views, and acts through taps and onPasswordConfirmed. It then checks the users,
 * warrants and warrantLogs rows on the server and, after a payment, the locally stored user. User
 * 2's deposit starts at 1000.00 in each test.
 */
package com.zalronor.super_warehouse.ui.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalronor.super_warehouse.net.InFlightCalls;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.ui.seller.activity.CancellationDepositActivity;
import com.zalronor.super_warehouse.ui.seller.activity.CancellationDepositDetailsActivity;
import com.zalronor.super_warehouse.ui.seller.activity.ExtractCancellationDepositActivity;
import com.zalronor.super_warehouse.ui.seller.activity.PaymentCancellationDepositActivity;
import com.zalronor.super_warehouse.ui.seller.activity.SellerAssetDetailsActivity;
import com.zalronor.super_warehouse.ui.seller.activity.WarrantListActivivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The seller's assets and the consumer-protection deposit: pay, withdraw, movements. */
@RunWith(RobolectricTestRunner.class)
public class DepositTest extends SellerTestBase {

    /**
     * Every screen here is opened with a bare intent except the withdrawal screen, which takes the
     * intent the list screen started.
     */
    private static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void assetsShowTheShopsOrdersToShipAndToReceiveAndOpenTheDeposit() throws Exception {
        SellerAssetDetailsActivity activity = Seller.open(SellerAssetDetailsActivity.class, intent(SellerAssetDetailsActivity.class));
        TextView toShip = activity.findViewById(R.id.tv_send_num);
        // The count of orders to ship is polled because it appears only when the assets request
        // answers.
        Seller.runUntil(() -> "1".equals(toShip.getText().toString()));
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_receive_num)).getText().toString());

        Seller.tap(activity.findViewById(R.id.stv_consumer_protection_fund));
        assertEquals(CancellationDepositActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payingFromTheBalanceMovesTheAmountIntoTheDeposit() throws Exception {
        PaymentCancellationDepositActivity activity = Seller.open(PaymentCancellationDepositActivity.class,
                intent(PaymentCancellationDepositActivity.class));
        // The payment screen's opening requests are waited out before typing: first the
        // warrantLogs row with id 2, then every outstanding call being answered.
        Seller.runUntil(() -> server.db.find("warrantLogs", "id", "2") != null);
        InFlightCalls.awaitAnswered();
        ((EditText) activity.findViewById(R.id.et_money)).setText("100");
        // Pay opens a dialog choosing the payment type; its confirm button leads to the password
        // step, which is answered by calling onPasswordConfirmed directly.
        Seller.tap(activity.findViewById(R.id.sbtn_pay));
        Dialog payType = ShadowDialog.getLatestDialog();
        Seller.tap(payType.findViewById(R.id.tv_sure));
        activity.onPasswordConfirmed("123456");

        Seller.runUntil(activity::isFinishing);
        assertEquals("支付成功", Seller.toast());
        // 1000.00 + 100 = 1100.00 in the deposit, and the usable balance ends at 1900.00; the same
        // deposit figure is also expected in the user row LitePal keeps locally.
        assertEquals("1100.00", server.db.find("users", "id", "2").getString("warrantBalance"));
        assertEquals("1900.00", server.db.find("users", "id", "2").getString("usableBalance"));
        assertEquals("1100.00", LitePal.findFirst(UserInfoModel.class).getWarrantBalance());
    }

    @Test
    public void aWrongPayPasswordPaysNothing() throws Exception {
        PaymentCancellationDepositActivity activity = Seller.open(PaymentCancellationDepositActivity.class,
                intent(PaymentCancellationDepositActivity.class));
        Seller.runUntil(() -> server.db.find("warrantLogs", "id", "2") != null);
        InFlightCalls.awaitAnswered();
        ((EditText) activity.findViewById(R.id.et_money)).setText("100");
        Seller.tap(activity.findViewById(R.id.sbtn_pay));
        Seller.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // "000000" is not the pay password, so the server refuses it and the deposit stays at
        // 1000.00.
        activity.onPasswordConfirmed("000000");

        Seller.runUntil(() -> "支付密码错误".equals(Seller.toast()));
        assertEquals("1000.00", server.db.find("users", "id", "2").getString("warrantBalance"));
    }

    @Test
    public void withdrawingAPaidDepositTakesItOutOfTheDepositBalance() throws Exception {
        WarrantListActivivty list = Seller.open(WarrantListActivivty.class, intent(WarrantListActivivty.class));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The first row is a normally paid deposit; tapping it starts the withdrawal screen for a
        // result, and that intent is reused below.
        Seller.runUntil(() -> Seller.withText(rows, "正常缴纳") != null);
        Seller.tap(rows.getChildAt(0));
        Intent extract = shadowOf(list).getNextStartedActivityForResult().intent;

        ExtractCancellationDepositActivity activity = Seller.open(ExtractCancellationDepositActivity.class, extract);
        assertEquals("1000.00元", ((TextView) activity.findViewById(R.id.tv_extract_money)).getText().toString());
        Seller.tap(activity.findViewById(R.id.sbtn_extract));
        // Withdrawing asks for the pay password straight away, with no payment-type dialog in
        // between.
        activity.onPasswordConfirmed("123456");

        Seller.runUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The warrant moves to "00B", and the whole 1000.00 leaves the deposit balance, giving
        // 0.00.
        assertEquals("00B", server.db.find("warrants", "id", "1").getString("status"));
        assertEquals("0.00", server.db.find("users", "id", "2").getString("warrantBalance"));
    }

    @Test
    public void detailsListTheDepositMovements() throws Exception {
        CancellationDepositDetailsActivity activity = Seller.open(CancellationDepositDetailsActivity.class,
                intent(CancellationDepositDetailsActivity.class));
        // The 1000.00 payment shows as a 缴纳保证金 movement with a plus sign.
        Seller.runUntil(() -> Seller.withText(activity, "缴纳保证金") != null);
        assertNotNull(Seller.withText(activity, "+1000.00"));
    }

    @Test
    public void aStartDateAfterTheMovementHidesIt() throws Exception {
        CancellationDepositDetailsActivity activity = Seller.open(CancellationDepositDetailsActivity.class,
                intent(CancellationDepositDetailsActivity.class));
        Seller.runUntil(() -> Seller.withText(activity, "+1000.00") != null);

        // The filter icon opens a dialog whose start field opens a DatePickerDialog.
        Seller.tap(activity.findViewById(R.id.all_right));
        Seller.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_start));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 5 is the sixth month; the date chosen lies after
        // the movement listed.
        picker.updateDate(2024, 5, 1);
        // Confirming through the positive button applies the date the way a user's tap would.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The movement disappearing shows the list was reloaded with the start date applied.
        Seller.runUntil(() -> Seller.withText(activity, "+1000.00") == null);
    }
}
