/*
 * Follows a supplier lending goods to its live streamer, as account u10002, who is logged in
 * before every test. Goods are picked on the shop tab of LiveLoanActivity, reached either through
 * its start helper with a tab index or through MainActivity's seller grid. LiveSupActivity then
 * takes a courier, a tracking number (typed or scanned through ScanActivity) and an address, and
 * submits. The records tab opens a LiveSupDetailActivity where a return is confirmed, and the
 * sales tab shows the counts. Each test checks the UI and then the test server's liveBorrows,
 * liveInventories or liveSupAddresses tables.
 */
package com.zalronor.super_warehouse.ui.mine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obterel.compiler.utils.ClickUtils;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.activity.MainActivity;
import com.zalronor.super_warehouse.ui.home.fragment.SellerFragment;
import com.zalronor.super_warehouse.ui.mine.activity.LiveLoanActivity;
import com.zalronor.super_warehouse.ui.mine.activity.LiveSupActivity;
import com.zalronor.super_warehouse.ui.mine.activity.LiveSupDetailActivity;
import com.zalronor.super_warehouse.ui.mine.activity.ScanActivity;
import com.zalronor.super_warehouse.ui.mine.fragment.LiveSupFragment;
import com.zalronor.super_warehouse.ui.mine.fragment.MineLiveSaleFragment;
import com.zalronor.super_warehouse.ui.mine.fragment.MineLiveShopFragment;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** A supplier lends goods to its live streamer and follows the records and sales. */
@RunWith(RobolectricTestRunner.class)
public class LiveSupplyTest extends MineSocialTestBase {

    /**
     * Every test runs as u10002, so each request the screens make carries that account's token.
     */
    @Before
    public void logIn() throws Exception {
        login("token-u10002");
    }

    /**
     * The tab index goes through LiveLoanActivity.start, and the Intent it records is replayed so
     * the activity gets the same "currentTab" extra the app would send.
     */
    private LiveLoanActivity openLoan(int tab) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveLoanActivity.start(host, tab);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(LiveLoanActivity.class, intent).setup().get();
    }

    /** Main > 我的 > 我是卖家, the seller page's 直播供货 entry. */
    private LiveLoanActivity openLoanFromTheSellerPage() throws Exception {
        // ClickUtils.lastClickTime is static and outlives a test, so it is zeroed here; otherwise
        // the seller-grid tap below could be taken as a repeat click.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        // The fifth bottom tab and page 1 of vp_mine reach SellerFragment, whose grid entries are
        // found by their text tags.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomTabLayout)).getChildAt(4).performClick();
        ((ViewPager) main.findViewById(R.id.vp_mine)).setCurrentItem(1);
        RecyclerView grid = page(main, SellerFragment.class).findViewById(R.id.rl_mine_sort);
        // The grid fills asynchronously, so the test waits until it is visible and the tagged
        // entry exists.
        waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.findViewWithTag("直播供货") != null);
        // Advancing the main looper by 600 ms lets the click debounce window pass before the entry
        // is tapped.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        grid.findViewWithTag("直播供货").performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The seller entry opens the loan screen on tab 0, the shop tab, which the next test uses.
        assertEquals(0, intent.getIntExtra("currentTab", -1));
        return Robolectric.buildActivity(LiveLoanActivity.class, intent).setup().get();
    }

    private LiveSupActivity openSupply() throws Exception {
        LiveSupActivity activity = Robolectric.buildActivity(LiveSupActivity.class).setup().get();
        RecyclerView couriers = activity.findViewById(R.id.crl_courier);
        // The form counts as loaded only when ll_contain has one child, six couriers are listed
        // and the address text is non-empty. The tests below that submit need all three.
        waitFor(() -> ((LinearLayout) activity.findViewById(R.id.ll_contain)).getChildCount() == 1
                && count(couriers) == 6
                && ((TextView) activity.findViewById(R.id.tv_address)).length() > 0);
        return activity;
    }

    @Test
    public void pickedGoodsAreCountedAndLeadToTheSupplyForm() throws Exception {
        LiveLoanActivity activity = openLoanFromTheSellerPage();
        View shop = page(activity, MineLiveShopFragment.class);
        RecyclerView goods = shop.findViewById(R.id.recyclerView);
        TextView selected = shop.findViewById(R.id.live_select);
        // Both the two goods rows and the "selected" label load from the server, so the test waits
        // for both before tapping.
        waitFor(() -> count(goods) == 2 && selected.length() > 0);
        // Adding the second row's goods raises the label to 3 pieces and creates a liveBorrows row
        // for goodsId "2" with num 1.
        goods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_add).performClick();
        waitFor(() -> selected.getText().toString().equals("已选：3件"));

        assertEquals("已选：3件", selected.getText().toString());
        assertEquals(1, server.db.find("liveBorrows", "goodsId", "2").getIntValue("num"));
        // The live_sup button leads to the supply form.
        shop.findViewById(R.id.live_sup).performClick();
        assertEquals(LiveSupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void supplyingSendsThePickedGoodsAndOpensTheRecords() throws Exception {
        LiveSupActivity activity = openSupply();
        ((EditText) activity.findViewById(R.id.et_courier_number)).setText("SF1234567890");
        activity.findViewById(R.id.stb_courier_number).performClick();
        // peek leaves the started Intent in place, so getNextStartedActivity can still take it
        // below.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent records = shadowOf(activity).getNextStartedActivity();
        // A successful submission opens the records tab (currentTab 1) and shows a toast.
        // Inventory "4" is stored with status "4", address "11", the typed tracking number and an
        // item num of 2, and user 2's borrows are cleared.
        assertEquals(LiveLoanActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(1, records.getIntExtra("currentTab", 0));
        assertEquals("供货成功", toast());
        JSONObject record = server.db.find("liveInventories", "inventoryId", "4");
        assertEquals("4", record.getString("status"));
        assertEquals("11", record.getString("receiverAddressId"));
        assertEquals("SF1234567890", record.getString("shippingNum"));
        assertEquals(2, record.getJSONArray("items").getJSONObject(0).getIntValue("num"));
        assertTrue(server.db.where("liveBorrows", "userId", "2").isEmpty());
    }

    @Test
    public void courierDeliveryWithoutTrackingNumberIsRefused() throws Exception {
        LiveSupActivity activity = openSupply();
        // Submitting with no tracking number only shows the toast; no inventory "4" is created.
        activity.findViewById(R.id.stb_courier_number).performClick();
        waitFor(() -> "请填写快递单号".equals(toast()));

        assertEquals("请填写快递单号", toast());
        assertEquals(null, server.db.find("liveInventories", "inventoryId", "4"));
    }

    @Test
    public void supplyFormOpensWithoutAReceivingAddress() throws Exception {
        // With no saved addresses, openSupply would never finish its wait on a non-empty address,
        // so this test builds the activity directly and waits only for the container and the six
        // couriers.
        server.db.table("liveSupAddresses").clear();
        LiveSupActivity activity = Robolectric.buildActivity(LiveSupActivity.class).setup().get();
        RecyclerView couriers = activity.findViewById(R.id.crl_courier);
        waitFor(() -> ((LinearLayout) activity.findViewById(R.id.ll_contain)).getChildCount() == 1 && count(couriers) == 6);

        assertEquals(6, count(couriers));
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void scannedBarcodeFillsTheTrackingNumber() throws Exception {
        LiveSupActivity activity = openSupply();
        activity.findViewById(R.id.fl_scan_qrcode).performClick();
        // The scan button starts ScanActivity for a result. The test builds ScanActivity from that
        // Intent and feeds the code to its ZXingView directly, so no camera is needed.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, scan).setup().get();
        ((ZXingView) scanner.findViewById(R.id.zxingview)).onScanResult("YT3000000002");

        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // ScanActivity finishes with RESULT_OK, and its result Intent is handed back to the form,
        // which puts the code into et_courier_number.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        assertEquals("YT3000000002", ((EditText) activity.findViewById(R.id.et_courier_number)).getText().toString());
    }

    @Test
    public void recordOpensItsDetailWhereTheReturnIsConfirmed() throws Exception {
        // The records tab lists three inventories, and the first row's detail button passes
        // inventoryId "3".
        LiveLoanActivity loan = openLoan(1);
        RecyclerView records = page(loan, LiveSupFragment.class).findViewById(R.id.recyclerView);
        waitFor(() -> count(records) == 3);
        records.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sup_detail).performClick();
        Intent detail = shadowOf(loan).getNextStartedActivity();
        assertEquals("3", detail.getStringExtra("inventoryId"));

        LiveSupDetailActivity activity = Robolectric.buildActivity(LiveSupDetailActivity.class, detail).setup().get();
        TextView status = activity.findViewById(R.id.details_status);
        // The status text acts as the button. Once it reads "确认退回", tapping it opens a dialog
        // whose tv_sure confirms, and the text then changes to "已退回".
        waitFor(() -> status.getText().toString().equals("确认退回"));
        status.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> status.getText().toString().equals("已退回"));

        // The confirmation sets the server status to "128", and the detail screen shows the
        // return's tracking number with its ems_lin_b block visible.
        assertEquals("128", server.db.find("liveInventories", "inventoryId", "3").getString("status"));
        assertEquals("YT3000000001", ((TextView) activity.findViewById(R.id.ems_code)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ems_lin_b).getVisibility());
    }

    @Test
    public void salesTabShowsTheCountsAndSales() throws Exception {
        View sale = page(openLoan(2), MineLiveSaleFragment.class);
        TextView lent = sale.findViewById(R.id.live_zjz);
        RecyclerView sales = sale.findViewById(R.id.recyclerView);
        // Both the label and the list load asynchronously, so the test waits for text and for one
        // sale row.
        waitFor(() -> lent.length() > 0 && count(sales) == 1);

        assertEquals("在借中：7件", lent.getText().toString());
        assertEquals("已结算：1件", ((TextView) sale.findViewById(R.id.live_yjs)).getText().toString());
        // Here the remaining 6 equals the 7 lent minus the 1 settled.
        assertEquals("剩余：6件", ((TextView) sale.findViewById(R.id.live_tjz)).getText().toString());
        assertEquals(1, count(sales));
    }
}
