/*
 * Exercises the super partner screens as the token-u10003 user, logged in before every test. The
 * first test reads the coin total and the earnings lists. It switches pager tabs and a sub-kind
 * filter, then follows the row and withdrawal buttons to the activities they start. The tab and
 * rows helpers find a tab's fragment by its "id" argument and count its adapter data. The
 * withdrawal tests fill an amount, submit it, and check the partner's coin count in the server db.
 */
package com.zalronor.super_warehouse.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.mine.activity.SuperPartnerActivity;
import com.zalronor.super_warehouse.ui.mine.activity.WithdrawalActivity_Partner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The super partner's coins and earnings rows, and withdrawing coins. */
@RunWith(RobolectricTestRunner.class)
public class PartnerTest extends MineSocialTestBase {

    @Before
    public void logIn() throws Exception {
        login("token-u10003");
    }

    /** The page of the tab whose category id is given ("" is the added 全部 tab). */
    private static View tab(SuperPartnerActivity activity, String categoryId) {
        // Only fragments whose view exists are matched, since pager pages not yet created have
        // none; every fragment here must carry arguments, or getArguments().getString throws.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (categoryId.equals(fragment.getArguments().getString("id")) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static int rows(SuperPartnerActivity activity, String categoryId) {
        View tab = tab(activity, categoryId);
        // -1 stands for a tab without a view yet, so a wait on a row count keeps looping instead
        // of failing.
        return tab == null ? -1 : count(tab.findViewById(R.id.recyclerView));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void partnerSeesCoinsAndEarningsBySubKind() throws Exception {
        // The qualifier fixes the screen at 360 by 640 dp, so the pager and lists lay out at a
        // known size.
        SuperPartnerActivity activity = Robolectric.buildActivity(SuperPartnerActivity.class).setup().get();
        TextView coins = activity.findViewById(R.id.tv_change_num);
        // 52000 coins are shown next to 520.00 yuan, i.e. 52000 / 100 = 520.00; the "" tab must
        // also have its 2 rows.
        waitFor(() -> coins.getText().toString().equals("52000") && rows(activity, "") == 2);
        assertEquals("（520.00元）", ((TextView) activity.findViewById(R.id.tv_change_money)).getText().toString());

        ((ViewPager) activity.findViewById(R.id.vp_viewpager)).setCurrentItem(1);
        // Page 1 is the category "1" tab, which starts with 2 rows.
        waitFor(() -> rows(activity, "1") == 2);
        RecyclerView subKinds = tab(activity, "1").findViewById(R.id.rl_sub_title);
        // Clicking the sub-kind at adapter position 2 filters that tab down to 1 row.
        subKinds.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> rows(activity, "1") == 1);

        assertEquals(1, rows(activity, "1"));
        // the row opens the order it was earned on
        ((RecyclerView) tab(activity, "1").findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // getNextStartedActivity consumes the intent, so the next call below sees only the
        // withdrawal screen.
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
        activity.findViewById(R.id.sbtn_chang).performClick();
        assertEquals(WithdrawalActivity_Partner.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private WithdrawalActivity_Partner openWithdrawal(String coins) throws Exception {
        WithdrawalActivity_Partner activity = Robolectric.buildActivity(WithdrawalActivity_Partner.class).setup().get();
        TextView max = activity.findViewById(R.id.tv_max_money);
        // Waits until the maximum shows all 52000 coins, then types and submits; the caller checks
        // either a refusal toast or continues with the password.
        waitFor(() -> max.getText().toString().equals("最多可提现：52000"));
        ((EditText) activity.findViewById(R.id.et_money)).setText(coins);
        activity.findViewById(R.id.stb_withdrawal).performClick();
        return activity;
    }

    @Test
    public void withdrawingCoinsTakesThemFromThePartner() throws Exception {
        WithdrawalActivity_Partner activity = openWithdrawal("1200");
        // Calls the password callback directly instead of going through the password dialog.
        activity.onPasswordConfirmed("123456");
        waitFor(() -> "提现成功".equals(toast()));

        assertEquals("提现成功", toast());
        assertTrue(activity.isFinishing());
        // 52000 - 1200 = 50800 coins remain on the partner row.
        assertEquals(50800, server.db.find("partners", "userId", "3").getIntValue("partnerCoinNum"));
    }

    @Test
    public void withdrawalBelowTheMinimumIsRefused() throws Exception {
        openWithdrawal("50");

        // 50 is below the 100-coin minimum, so the refusal toast appears and the balance stays at
        // 52000.
        assertEquals("最低提现金币为100", toast());
        assertEquals(52000, server.db.find("partners", "userId", "3").getIntValue("partnerCoinNum"));
    }
}
