/*
 * Robolectric tests of MyFollowActivity's three lists: followed shops, collections and footprints.
 * Each fragment is found with MainTabsTest.fragment among the activity's nested fragments. setUp
 * starts a fresh ShopServer, stores the seed buyer as logged in and then builds the activity, so
 * the activity starts with a session. The tests call the fragments' click handlers directly and
 * check both the adapter data and the server's db tables.
 */
package com.zalronor.super_warehouse.ui.home;

import static com.zalronor.super_warehouse.ui.home.MainTabsTest.fragment;
import static com.zalronor.super_warehouse.ui.home.ShellTestSupport.logInSeedBuyer;
import static com.zalronor.super_warehouse.ui.home.ShellTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obterel.compiler.status.AppStatusManager;
import com.zalronor.super_warehouse.net.InFlightCalls;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.activity.MyFollowActivity;
import com.zalronor.super_warehouse.ui.home.fragment.CollectionFragment;
import com.zalronor.super_warehouse.ui.home.fragment.FollowFragment;
import com.zalronor.super_warehouse.ui.home.fragment.FootprintFragment;
import com.zalronor.super_warehouse.ui.home.model.CollectionRealModel;
import com.zalronor.super_warehouse.ui.home.model.FollowListModel;
import com.zalronor.super_warehouse.ui.home.model.FootprintRealModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/** Mine > 关注: followed shops, collections and footprints. */
@RunWith(RobolectricTestRunner.class)
public class MyFollowTest {

    private ShopServer server;
    private MyFollowActivity activity;

    @Before
    public void setUp() {
        server = ShopServer.start();
        // as WelcomeActivity leaves it; screens opened without it go back to the welcome screen
        AppStatusManager.getInstance().setAppStatus(1);
        // The user is stored before the activity is built, so the activity's first requests are
        // made as this buyer.
        logInSeedBuyer("小张");
        activity = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        InFlightCalls.stopServerWhenAnswered(server);
    }

    /**
     * All three fragments keep their list under R.id.recyclerView; the tests inspect the adapter's
     * data.
     */
    private static BaseQuickAdapter list(Fragment fragment) {
        return (BaseQuickAdapter) ((RecyclerView) fragment.getView().findViewById(R.id.recyclerView)).getAdapter();
    }

    @Test
    public void followedShopCanBePinnedAndUnfollowed() throws Exception {
        FollowFragment follows = fragment(activity, FollowFragment.class);
        BaseQuickAdapter adapter = list(follows);
        runUntil(() -> adapter.getData().size() == 1);
        FollowListModel.DataBean shop = (FollowListModel.DataBean) adapter.getData().get(0);

        // The handler is called directly with the follow id, without going through the row's
        // buttons.
        follows.onToTopClick(shop.getFollowId());
        // pinning reloads the list from the server
        runUntil(() -> adapter.getData().size() == 1
                && "00B".equals(((FollowListModel.DataBean) adapter.getData().get(0)).getStatus()));
        assertEquals("00B", server.db.find("follows", "id", "1").getString("status"));

        // Unfollowing goes by the shop URI and the row's position 0.
        follows.onDeleteClick(shop.getShopUri(), 0);
        runUntil(() -> adapter.getData().isEmpty());
        assertEquals(0, server.db.table("follows").size());
        // The shop's fan count drops to 0 along with the follow row.
        assertEquals(0, server.db.find("shops", "shopUri", "shop1001").getIntValue("fans"));
    }

    @Test
    public void collectionsAreGroupedUnderTheirDate() throws Exception {
        BaseQuickAdapter adapter = list(fragment(activity, CollectionFragment.class));
        // Two rows: a date header, followed by the one collected goods under it.
        runUntil(() -> adapter.getData().size() == 2);

        assertEquals("2020-06-01", ((CollectionRealModel) adapter.getData().get(0)).getTime());
        assertEquals("休闲牛仔裤", ((CollectionRealModel) adapter.getData().get(1)).getCollectionModel().getTitle());
    }

    @Test
    public void footprintCanBeCollected() throws Exception {
        FootprintFragment footprints = fragment(activity, FootprintFragment.class);
        BaseQuickAdapter adapter = list(footprints);
        // Four rows: two date headers, each followed by its goods, so index 1 is the bag.
        runUntil(() -> adapter.getData().size() == 4);
        // newest first: 2020-06-02 帆布双肩包, then 2020-06-01 纯棉短袖T恤
        FootprintRealModel bag = (FootprintRealModel) adapter.getData().get(1);
        assertEquals("帆布双肩包", bag.getFootprintModel().getTitle());

        // A detached ImageView is passed as the icon to update; only the toast and the server row
        // are checked.
        footprints.onCollectClick(bag.getFootprintModel(), new ImageView(activity));
        // the reply reaches the screen before the test ends
        runUntil(() -> "商品收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The collect call must leave a collections row for goodsId 3, the bag.
        assertNotNull(server.db.find("collections", "goodsId", "3"));
    }
}
