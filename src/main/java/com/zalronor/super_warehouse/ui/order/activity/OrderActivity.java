/*
 * Shows the user's orders in five swipeable tabs. start passes the index of the tab to open, and
 * initData reads it before the pager is built. setupViewPager creates an adapter whose getItem
 * makes a new OrderListFragment per position, each with its own status string. It then gives the
 * adapter the titles, links the tab strip to the pager and selects the tab.
 */
package com.zalronor.super_warehouse.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.obterel.compiler.widget.tabLayout.SlidingTabLayout;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.ui.order.fragment.OrderListFragment;
import com.zalronor.super_warehouse.utils.adapter.TabFragmentAdapter;

import java.util.Arrays;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.stb_order)
    SlidingTabLayout stbOrder;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;


    /**
     * The index of each title matches a position in the getItem switch, so reordering one needs
     * the same change in the other.
     */
    String[] tabTitles = {"全部", "待付款", "待发货", "待收货", "待评价"};
    /**
     * Comes from the intent and defaults to 0, the first tab.
     */
    private int currentTab;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    public static void start(Context context, int tab) {
        Intent starter = new Intent(context, OrderActivity.class);
        starter.putExtra("currentTab", tab);
        context.startActivity(starter);
    }

    @Override
    public void initData() {
        currentTab = getIntent().getIntExtra("currentTab", 0);
        super.initData();
        setupViewPager();
    }

    private void setupViewPager() {
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        // Position 0 passes an empty status and positions 1 to 4 pass "1", "2",
                        // "4" and "8"; the third argument is true only for the first two tabs.
                        return OrderListFragment.newInstance(true, "", true);
                    case 1:
                        return OrderListFragment.newInstance(true, "1", true);
                    case 2:
                        return OrderListFragment.newInstance(true, "2", false);
                    case 3:
                        return OrderListFragment.newInstance(true, "4", false);
                    case 4:
                        return OrderListFragment.newInstance(true, "8", false);
                    default:
                        // Any position outside the five tabs gets no fragment.
                        return null;
                }
            }
        };

        adapter.setData(Arrays.asList(tabTitles));
        vpOrder.setAdapter(adapter);
        // Linked only after the pager has its adapter, so the tab strip can read the pages and
        // titles from it.
        stbOrder.setViewPager(vpOrder);
        // For example, start(context, 2) selects the third tab here.
        stbOrder.setCurrentTab(currentTab);
    }
}
