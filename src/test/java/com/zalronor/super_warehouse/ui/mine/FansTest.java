/*
 * Drives the fans screen under Robolectric against the test server, logging in with a token before
 * each test so the server answers with that account's fans. open() starts FansActivtity through
 * its own start helper and then moves its ViewPager to the wanted tab: tab 0 holds the supplier's
 * list and tab 1 the exclusive fans. The exclusive tests wait for the "all" child list and the tab
 * titles, whose counts sit in full-width parentheses. From there they follow a row's button into
 * the shop homepage, search the list, and confirm agent status through a dialog, checking both the
 * UI and the server's fans table.
 */
package com.zalronor.super_warehouse.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.obterel.compiler.widget.tabLayout.SlidingTabLayout;
import com.obterel.compiler.widget.title.TitleBar;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.activity.ShopHomepageActivity;
import com.zalronor.super_warehouse.ui.mine.activity.FansActivtity;
import com.zalronor.super_warehouse.ui.mine.fragment.ExclusiveFansChildFragment;
import com.zalronor.super_warehouse.ui.mine.fragment.ExclusiveFansFragment;
import com.zalronor.super_warehouse.ui.mine.fragment.SupplierFansFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A supplier's fans, a partner's exclusive fans by kind, and opening agent status for one. */
@RunWith(RobolectricTestRunner.class)
public class FansTest extends MineSocialTestBase {

    /**
     * Calling FansActivtity.start from a throwaway host and replaying the Intent it recorded gives
     * the activity the extras that start puts in (from 2 and 3). A bare buildActivity would start
     * it with none of them.
     */
    private FansActivtity open(int tab) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FansActivtity.start(host, 2, 3);
        Intent intent = shadowOf(host).getNextStartedActivity();
        FansActivtity activity = Robolectric.buildActivity(FansActivtity.class, intent).setup().get();
        ((ViewPager) activity.findViewById(R.id.vp_order)).setCurrentItem(tab);
        return activity;
    }

    /** The exclusive fans' "all" list, once its rows and the tab counts are in. */
    private RecyclerView exclusiveFans(FansActivtity activity, int rows) throws Exception {
        // The child fragment only exists once the pager has built it, so the lookup is retried
        // until it is non-null before its RecyclerView is read.
        waitFor(() -> page(activity, ExclusiveFansChildFragment.class) != null);
        RecyclerView list = page(activity, ExclusiveFansChildFragment.class).findViewById(R.id.recyclerView);
        // Waiting for the expected row count lets callers index view holders at once; with three
        // rows, positions 0 to 2 can be looked up.
        waitFor(() -> count(list) == rows);
        return list;
    }

    private static String tabTitle(FansActivtity activity, int index) {
        // The titles come from the SlidingTabLayout inside ExclusiveFansFragment, and each one
        // carries its count, so tests poll this text to see a server change show up.
        SlidingTabLayout tabs = page(activity, ExclusiveFansFragment.class).findViewById(R.id.stb_exclusive_fans);
        return tabs.getTitleView(index).getText().toString();
    }

    @Test
    public void supplierSeesItsFans() throws Exception {
        // The u10002 token gets two rows in SupplierFansFragment, and the title bar of that screen
        // is asserted too.
        login("token-u10002");
        FansActivtity activity = open(0);
        RecyclerView list = page(activity, SupplierFansFragment.class).findViewById(R.id.recyclerView);
        // Rows arrive asynchronously, so the count is awaited before the assertions read it.
        waitFor(() -> count(list) == 2);

        assertEquals(2, count(list));
        assertEquals("粉丝", ((TitleBar) activity.findViewById(R.id.title_bar)).getTitleView().getText().toString());
    }

    @Test
    public void exclusiveFansAreCountedByKindAndOpenTheirShop() throws Exception {
        login("token-u10003");
        FansActivtity activity = open(1);
        RecyclerView list = exclusiveFans(activity, 3);

        // Indexes 0 to 2 are the three kinds, and the total of 3 matches the rows awaited in
        // exclusiveFans.
        assertEquals("全部（3）", tabTitle(activity, 0));
        assertEquals("代理（1）", tabTitle(activity, 1));
        assertEquals("商家（1）", tabTitle(activity, 2));
        // The stb_submission button on the second row starts ShopHomepageActivity and passes that
        // fan's shop as the "shopUri" extra, here "shop1001".
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.stb_submission).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopHomepageActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("shop1001", shop.getStringExtra("shopUri"));
    }

    @Test
    public void searchNarrowsTheExclusiveFans() throws Exception {
        login("token-u10003");
        FansActivtity activity = open(1);
        RecyclerView list = exclusiveFans(activity, 3);
        EditText search = page(activity, ExclusiveFansFragment.class).findViewById(R.id.live_search);
        // Setting the text alone does not search: the IME search action sent next does, and it
        // narrows the three rows to the two that match.
        search.setText("小");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> count(list) == 2);

        assertEquals(2, count(list));
    }

    @Test
    public void partnerOpensAgentStatusForAFan() throws Exception {
        login("token-u10003");
        FansActivtity activity = open(1);
        RecyclerView list = exclusiveFans(activity, 3);
        // The first row's agent button must be visible before it is tapped; the tap opens a dialog
        // whose sbtn_sure confirms.
        View agent = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.stb_agent);
        assertEquals(View.VISIBLE, agent.getVisibility());
        agent.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sbtn_sure).performClick();
        // After confirming, the agent tab count goes from 1 to 2, and fan u10001's row in the
        // server's fans table has type "1".
        waitFor(() -> "代理（2）".equals(tabTitle(activity, 1)));

        assertEquals("代理（2）", tabTitle(activity, 1));
        assertEquals("1", server.db.find("fans", "userAccountId", "u10001").getString("type"));
    }
}
