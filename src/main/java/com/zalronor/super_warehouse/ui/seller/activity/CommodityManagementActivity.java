/*
 * Shows the seller's products in three tabs inside one pager. Each pager position maps through two
 * parallel arrays to a tab title and a status code. The pager creates a
 * CommodityManagementFragment for that code. The sliding tab strip is then tied to the pager, so
 * tapping a tab and swiping the pager stay in step.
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
import com.zalronor.super_warehouse.ui.seller.fragment.CommodityManagementFragment;
import com.zalronor.super_warehouse.utils.adapter.TabFragmentAdapter;

import java.util.Arrays;

/**
 * 商品管理
 */
public class CommodityManagementActivity extends BaseActivity {

    @BindView(R.id.stb_order)
    SlidingTabLayout stbOrder;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;

    /**
     * 商品状态："" 全部，00A 出售中，00B 已下架
     */
    private String[] tabTitles = new String[]{"全部", "出售中", "已下架"};
    /**
     * Must keep the same length and order as tabTitles, because getItem indexes this array with
     * the same pager position that picks the title.
     */
    private String[] tabStatus = new String[]{"", "00A", "00B"};

    public static void start(Context context) {
        Intent intent = new Intent(context, CommodityManagementActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commodity_management;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each requested position gets a new fragment holding that position's status code;
                // position 1, for example, gets 00A.
                return CommodityManagementFragment.newInstance(tabStatus[position]);
            }
        };
        adapter.setData(Arrays.asList(tabTitles));
        vpOrder.setAdapter(adapter);
        // The strip is linked only after the pager has its adapter and titles.
        stbOrder.setViewPager(vpOrder);
    }
}
