/*
 * Hosts the seller's order lists in a swipeable pager with five titled tabs, each page a
 * SellerOrderListFragment filtered by a status argument. start passes the tab to open, and
 * initData reads it and then builds the pager. The pager's tab strip then selects that tab.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.obterel.compiler.widget.tabLayout.SlidingTabLayout;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.ui.seller.fragment.SellerOrderListFragment;
import com.zalronor.super_warehouse.utils.adapter.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * des  卖家订单Activity
 */
public class SellerOrderActivity extends BaseActivity {

    @BindView(R.id.stb_order)
    SlidingTabLayout stbOrder;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;

    private int currentTab;
    /**
     * Titles go to the adapter in this order, so index i here labels the page built for position i
     * in getItem.
     */
    String[] tabTitles = new String[]{"全部", "待付款", "待发货", "待收货", "待评价"};

    ArrayList<Fragment> fragments = new ArrayList<>();

    public static void start(Context mContext, int tab) {
        Intent intent = new Intent(mContext, SellerOrderActivity.class);
        intent.putExtra("currentTab", tab);
        mContext.startActivity(intent);
    }

    private void setupPager() {
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager()){
            @Override
            public Fragment getItem(int position) {
                // Position 0 passes "" and positions 1 to 4 pass "1", "2", "4" and "8". Only the
                // first two positions pass true as the last argument.
                switch (position) {
                    case 0:
                        return SellerOrderListFragment.newInstance(true, "", true);
                    case 1:
                        return SellerOrderListFragment.newInstance(true, "1", true);
                    case 2:
                        return SellerOrderListFragment.newInstance(true, "2", false);
                    case 3:
                        return SellerOrderListFragment.newInstance(true, "4", false);
                    case 4:
                        return SellerOrderListFragment.newInstance(true, "8", false);
                    default:
                        return null;
                }
            }
        };
        adapter.setData(Arrays.asList(tabTitles));
        vpOrder.setAdapter(adapter);
        // The strip is linked to the pager before the tab is selected, so setCurrentTab moves the
        // attached pager.
        stbOrder.setViewPager(vpOrder);
        stbOrder.setCurrentTab(currentTab);
    }

    /**
     * 获取布局
     *
     * @return
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    /**
     * 是否使用沉浸式
     *
     * @return
     */
    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Defaults to the first tab when the extra is absent; it must be read before setupPager
        // uses it.
        currentTab = getIntent().getIntExtra("currentTab", 0);
        super.initData();
        setupPager();
    }
}
