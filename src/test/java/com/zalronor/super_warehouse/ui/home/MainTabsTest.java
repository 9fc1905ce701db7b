/*
 * Robolectric tests that drive the app's start-up and main screen against a ShopServer that is
 * started fresh for each test and stopped in tearDown. setUp puts shared singletons into the state
 * of a returning user who has accepted the agreement: the app status, the agreement flag, the
 * first-run flag and the tap guard. Each test then overrides what it needs before it builds an
 * activity. Replies arrive off the main thread, so tests poll with runUntil, which gives up
 * silently after 1000 rounds; a timeout therefore shows up as the assertion after it failing.
 * launch, homeFeedOfTheSeedBuyer, scrollToEnd and fragment are shared steps, and MyFollowTest and
 * TabListsTest also use fragment.
 */
package com.zalronor.super_warehouse.ui.home;

import static com.zalronor.super_warehouse.ui.home.ShellTestSupport.logInSeedBuyer;
import static com.zalronor.super_warehouse.ui.home.ShellTestSupport.runUntil;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obterel.compiler.status.AppStatusManager;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.StatLogger;
import com.obterel.compiler.widget.CustomViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalronor.super_warehouse.constant.ApiConfig.ApiPath;
import com.zalronor.super_warehouse.net.InFlightCalls;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.activity.GoldCoinAreaActivity;
import com.zalronor.super_warehouse.ui.home.activity.LiveBroadActivity;
import com.zalronor.super_warehouse.ui.home.activity.MainActivity;
import com.zalronor.super_warehouse.ui.home.activity.ProductDetailActivity;
import com.zalronor.super_warehouse.ui.home.activity.SelectedGoodsActivity;
import com.zalronor.super_warehouse.ui.home.activity.SuperPopularityActivity;
import com.zalronor.super_warehouse.ui.home.fragment.HomeFragment;
import com.zalronor.super_warehouse.ui.home.model.HomeListItemModel;
import com.zalronor.super_warehouse.ui.index.activity.GuideActivity;
import com.zalronor.super_warehouse.ui.index.activity.WelcomeActivity;
import com.zalronor.super_warehouse.ui.mine.activity.LoginActivity;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.utils.version.UpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Reply;
import server.ShopServer;

/** Start-up, the main tabs and their login gate, the update check and the first-run agreement. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Started anew in setUp; tests read and edit its db directly, either to set backend data or to
     * check what the app wrote.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        server = ShopServer.start();
        // as WelcomeActivity leaves it; screens opened without it go back to the welcome screen
        AppStatusManager.getInstance().setAppStatus(1);
        // Storing 1 keeps MainActivity from raising the agreement dialog;
        // agreementIsAskedUntilAccepted stores 0 to bring it back.
        StatLogger.getInstance("AGREEMENT").put("agree", 1);
        // a returning user: the first-run guide was gone through (GuideActivity keeps isOpen)
        StatLogger.getInstance().put("isOpen", "1");
        // ClickUtils keeps the last tap's time across tests while each test's clock starts over
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
    }

    @After
    public void tearDown() throws Exception {
        InFlightCalls.stopServerWhenAnswered(server);
    }

    /** Starts the app from the launcher; the screen the welcome screen opens. */
    private static Intent launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The three permissions are granted before the welcome screen is built, so it runs with
        // them already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        // This is the launcher intent for the app's own package, as the home screen would send it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        // The one-element array lets the polling lambda keep the intent it finds. The welcome
        // screen starts its next screen later, not inside setup.
        final Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void launchLogsTheStoredUserInAgainAndOpensTheHomeTab() throws Exception {
        // The stored nickname differs from the server's, so the nickname assertion below shows
        // that the login reply overwrote the local user.
        logInSeedBuyer("旧昵称");
        Intent next = launch();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from tab 0.
        assertEquals(0, next.getIntExtra("currentTab", -1));
        assertEquals("小张", LitePal.findFirst(UserInfoModel.class).getNickname());
    }

    @Test
    public void launchGoesOnWhenTheLoginReplyHasNoUser() throws Exception {
        logInSeedBuyer("旧昵称");
        // The reply succeeds but has a null body, and start-up must still reach MainActivity.
        server.route(ApiPath.DEFAULT_LOGIN, req -> Reply.ok(null));
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void firstStartShowsTheGuideUntilItsLastPageOpensMain() throws Exception {
        // An empty isOpen is read as a first start, so launch goes to GuideActivity.
        StatLogger.getInstance().put("isOpen", "");
        Intent next = launch();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        // The pager is taken as the first child of the guide's layout container.
        ViewPager pages = (ViewPager) ((ViewGroup) guide.findViewById(R.id.bl_guide)).getChildAt(0);
        View experience = guide.findViewById(R.id.btn_experience);
        // swiped page by page until the last page shows its button
        for (int i = 0; i < 4 && experience.getVisibility() != View.VISIBLE; i++) {
            // There are at most four turns, and the loop stops as soon as the button shows, so the
            // page count need not be known.
            pages.setCurrentItem(pages.getCurrentItem() + 1);
        }
        experience.performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // A second launch goes straight to MainActivity, which shows the guide stored its finished
        // state.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void homeTabShowsTheAgentsGoodsThenTheGoodsList() throws Exception {
        HomeFragment home = homeFeedOfTheSeedBuyer();
        RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        RecyclerView sorts = home.getView().findViewById(R.id.rl_sort);
        // scrolling to the end: the agent has no second page, so the next page starts the goods list
        scrollToEnd(list);
        // Four items: the one agent card from the first page, plus the three goods of the next
        // page.
        runUntil(() -> adapter.getData().size() == 4);

        List<String> titles = new ArrayList<>();
        for (Object item : adapter.getData()) {
            titles.add(((HomeListItemModel.InfosBean) item).getTitle());
        }
        // the agent's goods (seed goods 1) first, then the goods on sale
        assertEquals("纯棉短袖T恤", titles.get(0));
        // The agent's T-shirt appears both as the agent card and among the goods on sale, so after
        // index 0 only membership is checked, not order.
        assertTrue(titles.subList(1, titles.size()).containsAll(Arrays.asList("纯棉短袖T恤", "休闲牛仔裤", "帆布双肩包")));
        assertEquals(10, sorts.getAdapter().getItemCount());
    }

    /** Goods collected on the product page opened from a home card show as collected on that card. */
    @Test
    public void collectingOnTheProductPageMarksTheHomeCard() throws Exception {
        HomeFragment home = homeFeedOfTheSeedBuyer();
        RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // The first item is the agent card; the test keeps its model object to watch its collect
        // flag change.
        HomeListItemModel.InfosBean card = (HomeListItemModel.InfosBean) adapter.getData().get(0);
        assertFalse(card.isCollect());
        // The paused clock is moved forward before the tap, because the tap guard compares against
        // the last tap time that setUp reset to 0.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Position 1 is scrolled into view and waited for, because
        // findViewHolderForAdapterPosition returns null until the row is laid out.
        list.scrollToPosition(1);
        runUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(home.getActivity()).getNextStartedActivity();
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, next).setup().get();
        // The wait ends when the product page shows the card's title, so the collect tap acts on
        // loaded goods.
        runUntil(() -> card.getTitle().equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
        detail.findViewById(R.id.iv_collection).performClick();
        // The card object held from the home list changes without reopening home, so the product
        // page's collect result reaches that list's model.
        runUntil(card::isCollect);
        assertTrue(card.isCollect());
    }

    @Test
    public void activityTilesAreTitledAfterTheScreensTheyOpen() throws Exception {
        logInSeedBuyer("小张");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = fragment(main, HomeFragment.class).getView().findViewById(R.id.rl_activity);
        // There are four tiles once the activity entries have loaded.
        runUntil(() -> tiles.getChildCount() == 4);
        List<String> titles = Arrays.asList("直播精选", "超级人气", "精选好货", "金币专区");
        List<Class<?>> screens = Arrays.asList(LiveBroadActivity.class, SuperPopularityActivity.class,
                SelectedGoodsActivity.class, GoldCoinAreaActivity.class);
        // Tiles and screens are paired by index; each tile's label is checked, and then the tile
        // is tapped.
        for (int i = 0; i < 4; i++) {
            assertEquals(titles.get(i), ((TextView) tiles.getChildAt(i).findViewById(R.id.tv_01)).getText().toString());
            // A one-second clock step keeps consecutive tile taps apart for the tap guard.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            tiles.getChildAt(i).findViewById(R.id.arl_activtiy_item).performClick();
            assertEquals(screens.get(i).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void homeFeedScrollsToTheGoodsCardsAgainAfterAPullToRefresh() throws Exception {
        HomeFragment home = homeFeedOfTheSeedBuyer();
        RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        assertTrue(scrollToEnd(list).contains("帆布双肩包"));

        // the refreshed feed updates its load-more row while the cards are on the screen
        ((SmartRefreshLayout) home.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        // A pageIndex of 1 shows the refresh restarted paging. A size of 4 again, not 8, means the
        // first page and the load-more page were reloaded rather than appended to the old data.
        runUntil(() -> home.pageIndex == 1 && adapter.getData().size() == 4);
        assertTrue(scrollToEnd(list).contains("帆布双肩包"));
    }

    /** The seed buyer logged in opens the main screen; its home tab, once the feed's first page (the agent's goods) has come. */
    private static HomeFragment homeFeedOfTheSeedBuyer() throws Exception {
        logInSeedBuyer("小张");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = fragment(main, HomeFragment.class);
        BaseQuickAdapter adapter = (BaseQuickAdapter) ((RecyclerView) home.getView().findViewById(R.id.recyclerView)).getAdapter();
        // A size of 1 is the first page alone, the agent card, before any load-more.
        runUntil(() -> adapter.getData().size() == 1);
        return home;
    }

    /** Scrolls the list down as a finger would, to its end, and gives the titles of the cards shown there. */
    private static List<String> scrollToEnd(RecyclerView list) throws Exception {
        // Fifteen steps of 400 px each, 6000 px in all. Each step gets five rounds of a 20 ms real
        // sleep and 50 ms of looper time, about 100 ms of wall time and 250 ms of main-thread
        // time. This gives load-more replies time to arrive and be shown before the next step.
        for (int i = 0; i < 15; i++) {
            list.scrollBy(0, 400);
            for (int wait = 0; wait < 5; wait++) {
                Thread.sleep(20);
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        }
        List<String> titles = new ArrayList<>();
        // Rows without a tv_product_title view are skipped, so only card titles are returned.
        for (int child = 0; child < list.getChildCount(); child++) {
            TextView titleView = list.getChildAt(child).findViewById(R.id.tv_product_title);
            if (titleView != null) {
                titles.add(titleView.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void lockedTabsAskForLoginAndStayOnHome() {
        // No user is stored in this test, so the locked tab has no session to use.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ViewGroup tabs = main.findViewById(R.id.bottomTabLayout);
        // Child 3 of the tab bar is one of the tabs that needs a login.
        tabs.getChildAt(3).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After the redirect to login, the pager must still be on page 0.
        assertEquals(0, ((CustomViewPager) main.findViewById(R.id.vp_home)).getCurrentItem());
    }

    @Test
    public void backTwiceQuitsTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The clock moves on before the first press, and the second press comes with no clock
        // step, so it falls right after the first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        main.onBackPressed();
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void expiredSessionClearsTheUserAndReopensHome() throws Exception {
        // These are the same fields as in logInSeedBuyer except for a token the server does not
        // accept, and 0 in place of 320.
        new UserInfoModel("1", "小张", "expired-token", "1", "", "0", "500.00", "", "", "u10001", "0",
                0, 0, 0, 0, 0, 0, 0, 0, "0.00", "", "", "13800000001", false, false, 0, true).save();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(4);
        final Intent[] next = new Intent[1];
        // Rejecting the token ends in MainActivity being restarted, which is caught here as the
        // next started activity.
        runUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);

        assertNull(LitePal.findFirst(UserInfoModel.class));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(0, next[0].getIntExtra("currentTab", -1));
    }

    @Test
    public void newerVersionOffersTheUpdate() throws Exception {
        // This raises the version the server reports, so the app's version check finds a newer one
        // and shows UpdateDialog.
        server.db.object("appVersion").put("version", 18);
        Robolectric.buildActivity(MainActivity.class).setup();
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);

        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }

    @Test
    public void agreementIsAskedUntilAccepted() {
        // Storing 0 makes the agreement dialog come up as the activity is built.
        StatLogger.getInstance("AGREEMENT").put("agree", 0);
        Robolectric.buildActivity(MainActivity.class).setup();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        android.widget.CheckBox check = dialog.findViewById(R.id.cb_check);
        // Confirming without ticking the box leaves the dialog open.
        dialog.findViewById(R.id.stb_sure).performClick();
        assertTrue(dialog.isShowing());

        check.setChecked(true);
        dialog.findViewById(R.id.stb_sure).performClick();
        // This runs the main-looper work the confirm queued, before the stored flag is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, StatLogger.getInstance("AGREEMENT").getInt("agree", 0));
    }

    /** The shown fragment of that type, a page of the main tabs or a page inside one. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // The search is breadth-first: each fragment's children are appended to the list being
        // walked, so nested pages are reached after all top-level ones. The first match in that
        // order is returned.
        List<Fragment> shown = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < shown.size(); i++) {
            if (type.isInstance(shown.get(i))) {
                return (T) shown.get(i);
            }
            shown.addAll(shown.get(i).getChildFragmentManager().getFragments());
        }
        // If no fragment of the type is found anywhere in the tree, the test fails with the type's
        // name.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
