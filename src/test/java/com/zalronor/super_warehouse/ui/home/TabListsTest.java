/*
 * Robolectric tests of MainActivity's super purchase, daily lottery and cart tabs. Each tab is
 * opened with selectTab and its fragment found with MainTabsTest.fragment. setUp starts a fresh
 * ShopServer, accepts the agreement, stores the seed buyer, resets the tap guard and only then
 * builds MainActivity, so the activity starts logged in with no agreement dialog. The cart test
 * goes on into OrderSettlementBActivity and checks that paying empties the cart tab.
 */
package com.zalronor.super_warehouse.ui.home;

import static com.zalronor.super_warehouse.ui.home.MainTabsTest.fragment;
import static com.zalronor.super_warehouse.ui.home.ShellTestSupport.logInSeedBuyer;
import static com.zalronor.super_warehouse.ui.home.ShellTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obterel.compiler.status.AppStatusManager;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.StatLogger;
import com.zalronor.super_warehouse.net.InFlightCalls;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.activity.MainActivity;
import com.zalronor.super_warehouse.ui.home.fragment.DailyLotteryFragment;
import com.zalronor.super_warehouse.ui.home.fragment.ShoppingCartFragment;
import com.zalronor.super_warehouse.ui.home.fragment.SuperPurchaseFragment;
import com.zalronor.super_warehouse.ui.home.model.DailyLotteryItemModel;
import com.zalronor.super_warehouse.ui.home.model.ShoppingCartListModel;
import com.zalronor.super_warehouse.ui.home.model.SuperPurchaseItemModel;
import com.zalronor.super_warehouse.ui.order.activity.OrderSettlementBActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import server.ShopServer;

/** The super purchase, daily lottery and cart tabs against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TabListsTest {

    private ShopServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = ShopServer.start();
        // as WelcomeActivity leaves it; screens opened without it go back to the welcome screen
        AppStatusManager.getInstance().setAppStatus(1);
        StatLogger.getInstance("AGREEMENT").put("agree", 1);
        logInSeedBuyer("小张");
        // the double-tap guard's last tap time outlives a test, while the clock starts again
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        InFlightCalls.stopServerWhenAnswered(server);
    }

    /**
     * The tab fragments share the list id R.id.recyclerView.
     */
    private static BaseQuickAdapter list(android.support.v4.app.Fragment fragment) {
        return (BaseQuickAdapter) ((RecyclerView) fragment.getView().findViewById(R.id.recyclerView)).getAdapter();
    }

    @Test
    public void superPurchaseTabListsTheSeededGoods() throws Exception {
        // The list fills from the server, so its size is polled before the titles are read.
        main.selectTab(1);
        BaseQuickAdapter adapter = list(fragment(main, SuperPurchaseFragment.class));
        runUntil(() -> adapter.getData().size() == 2);

        assertEquals("休闲牛仔裤", ((SuperPurchaseItemModel.DataBean) adapter.getData().get(0)).getTitle());
        assertEquals("帆布双肩包", ((SuperPurchaseItemModel.DataBean) adapter.getData().get(1)).getTitle());
    }

    @Test
    public void dailyLotteryTabShowsTheDrawsLeftAndTheLotteries() throws Exception {
        main.selectTab(2);
        DailyLotteryFragment lottery = fragment(main, DailyLotteryFragment.class);
        TextView drawsLeft = lottery.getView().findViewById(R.id.tv_lottery_num);
        // The draws-left label and the list load separately, so the test waits for both.
        runUntil(() -> "3".contentEquals(drawsLeft.getText()) && !list(lottery).getData().isEmpty());

        // 1 free + 2 prize draws of seed user 1
        assertEquals("3", drawsLeft.getText().toString());
        assertEquals("帆布双肩包", ((DailyLotteryItemModel.DataBean) list(lottery).getData().get(0)).getTitle());
        // the drawn lottery is among the winners, not here
        assertEquals(1, list(lottery).getData().size());
    }

    @Test
    public void cartQuantityAndSelectionMakeTheTotalAndSettle() throws Exception {
        main.selectTab(3);
        // This runs the tab switch's queued main-thread work, so the cart fragment is in place
        // before it is searched for.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShoppingCartFragment cart = fragment(main, ShoppingCartFragment.class);
        BaseQuickAdapter adapter = list(cart);
        runUntil(() -> adapter.getData().size() == 1);
        // The adapter holds groups; the goods under test is the first item of the first group.
        ShoppingCartListModel.DataBean.ItemsBean item =
                ((ShoppingCartListModel.DataBean) adapter.getData().get(0)).getItems().get(0);

        // New detached views are passed in place of the row's views; only the model and the server
        // row are checked.
        cart.onItemIncrease(item, new TextView(main), new EditText(main));
        // The test waits for the model's count to reach 2, then checks that the server's cart row
        // agrees.
        runUntil(() -> item.getNum() == 2);
        assertEquals(2, server.db.find("carts", "id", "1").getIntValue("num"));

        // Select-all makes the total cover the goods at the new quantity of 2.
        cart.getView().findViewById(R.id.cb_all_check).performClick();
        assertEquals("¥258.00", ((TextView) cart.getView().findViewById(R.id.tv_total_price)).getText().toString());
        cart.getView().findViewById(R.id.tv_settlement).performClick();
        // The started intent is kept so the settlement screen can be built from it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderSettlementBActivity.class.getName(), next.getComponent().getClassName());

        // placing the order empties the cart tab of the goods bought
        OrderSettlementBActivity settle = Robolectric.buildActivity(OrderSettlementBActivity.class, next).setup().get();
        // The test waits until the address field shows the seeded address before it pays.
        runUntil(() -> ((TextView) settle.findViewById(R.id.tv_address)).getText().toString().contains("文三路"));
        // A clock step for the tap guard comes before the pay tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        settle.findViewById(R.id.tv_sure_pay).performClick();
        // The cart tab's adapter, still held from before, empties once the order is placed.
        runUntil(() -> adapter.getData().isEmpty());
        assertEquals(0, adapter.getData().size());
    }
}
