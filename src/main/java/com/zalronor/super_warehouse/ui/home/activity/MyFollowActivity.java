/*
 * Views are looked up in initView and wired in initData, so initView must run first or the pager
 * and tab bar are null. The adapter creates the page fragments by position, and the titles list
 * gives each position its tab text.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.obterel.compiler.widget.tabLayout.SlidingTabLayout;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.ui.home.fragment.CollectionFragment;
import com.zalronor.super_warehouse.ui.home.fragment.FollowFragment;
import com.zalronor.super_warehouse.ui.home.fragment.FootprintFragment;
import com.zalronor.super_warehouse.utils.adapter.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * des:我的关注（我的 > 关注）：关注的店铺、收藏的商品、浏览足迹三页
 */
public class MyFollowActivity extends BaseActivity {

    /**
     * Set only in initView from the layout ids.
     */
    SlidingTabLayout stbTablayout;
    ViewPager vpViewpager;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyFollowActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_follow;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        stbTablayout = findViewById(R.id.stb_tablayout);
        vpViewpager = findViewById(R.id.vp_viewpager);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("我的关注");
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position decides the fragment: 0 gives FollowFragment, 1 gives
                // CollectionFragment, and any other value gives FootprintFragment. This order must
                // stay in step with the titles below.
                switch (position) {
                    case 0:
                        return FollowFragment.newInstance();
                    case 1:
                        return CollectionFragment.newInstance();
                    default:
                        return FootprintFragment.newInstance();
                }
            }
        };
        List<String> titles = new ArrayList<>();
        titles.add("店铺");
        titles.add("收藏");
        titles.add("足迹");
        adapter.setData(titles);
        vpViewpager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps the other two pages within range from any position,
        // so all three stay attached while switching tabs.
        vpViewpager.setOffscreenPageLimit(2);
        stbTablayout.setViewPager(vpViewpager);
    }
}
