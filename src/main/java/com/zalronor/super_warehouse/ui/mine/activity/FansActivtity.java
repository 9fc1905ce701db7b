/*
 * Shows the fan list in two tabs: supplier fans at position 0 and exclusive fans at position 1.
 * The tab titles carry the counts that start passes as intent extras. initData reads those counts
 * before setupViewPager builds the titles, and getItem returns null for any position other than 0
 * or 1.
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
import com.zalronor.super_warehouse.ui.mine.fragment.ExclusiveFansFragment;
import com.zalronor.super_warehouse.ui.mine.fragment.SupplierFansFragment;
import com.zalronor.super_warehouse.utils.adapter.TabFragmentAdapter;

import java.util.ArrayList;

/**
 * <p>
 * 粉丝
 *
 */

public class FansActivtity extends BaseActivity {
    @BindView(R.id.stb_order)
    SlidingTabLayout stbOrder;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;
    ArrayList<String> titles = new ArrayList<>();
    /**
     * Both counts are 0 when the activity is opened without the extras.
     */
    private int fansNum, exclusiveFansNum;

    public static void start(Context context, int fansNum, int exclusiveFansNum) {
        Intent intent = new Intent(context, FansActivtity.class);
        intent.putExtra("fansNum", fansNum);
        intent.putExtra("exclusiveFansNum", exclusiveFansNum);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Read before setupViewPager, because the tab titles are built from these counts.
        fansNum = getIntent().getIntExtra("fansNum", 0);
        exclusiveFansNum = getIntent().getIntExtra("exclusiveFansNum", 0);
        super.initData();
        setupViewPager();
    }

    private void setupViewPager() {
        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return SupplierFansFragment.newInstance();
                    case 1:
                        return ExclusiveFansFragment.newInstance();
                }
                // Reached only for positions above 1. The two titles added below keep the page
                // count at two.
                return null;
            }
        };
        // For example, a fansNum of 12 gives the title "粉丝（12）", with full-width brackets.
        titles.add("粉丝（" + fansNum + "）");
        titles.add("专属粉丝（" + exclusiveFansNum + "）");
        tabFragmentAdapter.setData(titles);
        vpOrder.setAdapter(tabFragmentAdapter);
        stbOrder.setViewPager(vpOrder);
    }


    @Override
    public int getLayoutId() {
        // Reuses the order screen layout, which supplies the stb_order and vp_order ids bound
        // here.
        return R.layout.activity_order;
    }


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

}
