/*
 * Shows three tabbed pages in a ViewPager driven by a SlidingTabLayout. The caller picks the first
 * tab through the "currentTab" extra. The adapter creates a new fragment for position 0, 1 or 2,
 * and the tab titles come from tabTitles in the same order.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.obterel.compiler.widget.tabLayout.SlidingTabLayout;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.ui.mine.fragment.LiveSupFragment;
import com.zalronor.super_warehouse.ui.mine.fragment.MineLiveSaleFragment;
import com.zalronor.super_warehouse.ui.mine.fragment.MineLiveShopFragment;
import com.zalronor.super_warehouse.utils.adapter.TabFragmentAdapter;

import java.util.Arrays;

public class LiveLoanActivity extends BaseActivity {
    @BindView(R.id.stb_order)
    SlidingTabLayout stbOrder;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;
    /**
     * The order of these titles must match the positions handled in getItem.
     */
    String[] tabTitles = {"选择商品", "供货记录", "销售记录"};
    private int currentTab=0 ;

    /**
     * currentTab is an index into tabTitles, from 0 to 2.
     */
    public static void start(Context context, int currentTab) {
        Intent starter = new Intent(context, LiveLoanActivity.class);
        starter.putExtra("currentTab", currentTab);
        context.startActivity(starter);
    }
    private void setupViewPager() {
        // Creates a new fragment instance each time the adapter requests a position.
        TabFragmentAdapter tabPagerAdapter = new TabFragmentAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position){
                    case 0:
                        return new MineLiveShopFragment();
                    case 1:
                        return new LiveSupFragment();
                    case 2:
                        return new MineLiveSaleFragment();
                }
                return null;
            }
        };
        tabPagerAdapter.setData(Arrays.asList(tabTitles));
        vpOrder.setAdapter(tabPagerAdapter);

        // The tab strip is attached to the pager before the current tab is set, so the selection
        // applies to the pager's pages.
        stbOrder.setViewPager(vpOrder);
        stbOrder.setCurrentTab(currentTab);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_loan;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // Read before super.initData(); setupViewPager runs after it and uses this value.
        currentTab= getIntent().getIntExtra("currentTab", 0);
        super.initData();

        setupViewPager();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectTab(intent.getIntExtra("currentTab", 0));

    }

    public void selectTab(int tab){

    }
}
